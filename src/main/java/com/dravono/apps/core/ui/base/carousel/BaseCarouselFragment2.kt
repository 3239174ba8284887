/*
 * Shows a ViewPager2 of pages built by fragmentFactory through CarouselFragmentAdapter, and keeps
 * the toolbar title, a floating action button and page visibility callbacks in step with paging.
 * onViewCreated sets up the adapter and a page change callback: scrolling goes through
 * handlePageScroll, selection goes through selectPage, and both end in updateTitle. updateTitle
 * fades the toolbar's TextView and, after a delay on handler, sends the new text to the activity
 * if it is a MessageListener. lastPosition, currentTitle and titleVisible are shared between these
 * paths. animateSlide fades out the current page, removes it and slides a neighbour into place.
 */
package com.dravono.apps.core.ui.base.carousel

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.floatingactionbutton.FloatingActionButton
import app.coloring.AppColoring
import app.common2.Ids
import app.common2.LayoutIds
import app.imagepicker.dpToPx
import androidx.core.view.isVisible
import com.dravono.apps.core.ui.base.HasToolbar
import com.dravono.apps.core.ui.base.MessageListener
import com.dravono.apps.core.ui.base.SimpleBaseFragment

/**
 * Base fragment for a carousel of pages created by [fragmentFactory].
 */
abstract class BaseCarouselFragment2 : SimpleBaseFragment(), HasToolbar {

    /**
     * Decides if the title should be visible
     */
    protected open val isTitleEnabled = true

    /**
     * Together with currentTitle, records the last values applied by updateTitle, so repeated
     * scroll events with the same title and visibility do not restart the fade.
     */
    private var titleVisible = true

    private var currentTitle = ""

    private lateinit var adapter: CarouselFragmentAdapter

    // Delays title updates until the fade-out has finished
    private val handler = Handler()

    /**
     * Shown without animation in onViewCreated. When it is nonzero, selectPage also runs once
     * after layout.
     */
    abstract val initialPage: Int

    abstract val fragmentFactory: FragmentFactory

    /**
     * Looked up on every access. requireView throws when there is no view.
     */
    private val pager: ViewPager2
        get() = requireView().findViewById(Ids.viewPager)

    /**
     * Null when the fragment has no view, which makes the safe calls in updateTitle do nothing.
     */
    private val fab: FloatingActionButton?
        get() = view?.findViewById(Ids.fab)

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View {
        return (inflater.inflate(if (isTitleEnabled) LayoutIds.carouselWithTitle else LayoutIds.carousel, group, false))
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        // Clear the title
        if (isTitleEnabled) {
            (activity as? MessageListener)?.onMessage("")
        }

        // With more than one page, 16dp of padding on the inner RecyclerView lets neighbouring
        // pages peek in at each side, and the transformer puts 8dp between pages. Disabling
        // clipping lets those pages draw inside the padding.
        if (fragmentFactory.count > 1) {
            val spacing = view.context.dpToPx(16f)
            val margin = spacing / 2

            pager.setPageTransformer(MarginPageTransformer(margin))
            (pager.children.first { it is RecyclerView } as? RecyclerView)?.let { recycler ->
                recycler.setPadding(spacing, 0, spacing, 0)
                recycler.clipToPadding = false
                recycler.clipChildren = false
            }
        }
        adapter = CarouselFragmentAdapter(fragmentFactory, childFragmentManager, lifecycle)
        // Keeps one page on each side of the current one alive, so that neighbours can be queried
        // while scrolling.
        pager.offscreenPageLimit = 1
        pager.adapter = adapter
        pager.setCurrentItem(initialPage, false)

        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                handlePageScroll(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                selectPage(position)
            }
        })

        // Each click tells the current page onVisibilityUpdated.
        fab!!.setOnClickListener {
            val page = adapter.getPageAt(pager.currentItem)
            page?.onVisibilityUpdated()
        }

        // Posting defers the call until the pager has laid out at initialPage. When initialPage is
        // 0 this explicit call is skipped.
        pager.post {
            if (initialPage != 0) {
                selectPage(pager.currentItem)
            }
        }
    }

    override fun onColoringChanged(coloring: AppColoring) {
        super.onColoringChanged(coloring)
        fab!!.backgroundTintList = ColorStateList.valueOf(coloring.secondaryColor)
    }

    /**
     * Computed once, on first use, from the default display height in pixels. It needs an attached
     * activity.
     */
    private val screenHeight: Int by lazy {
        val wm = requireActivity().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        @Suppress("DEPRECATION")
        wm.defaultDisplay.height
    }

    /**
     * Null until the first selection, so that first selection hides no earlier page.
     */
    private var lastPosition: Int? = null

    private fun handlePageScroll(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // The title switches halfway through a swipe. From position 2, an offset of 0.3 picks page
        // 2 and an offset of 0.7 picks page 3.
        val nextPosition = if (positionOffset < 0.5f) position else position + 1
        val page = adapter.getPageAt(nextPosition)
        // When the page is missing or its title is null, nothing is updated.
        page?.getScreenTitle()?.let { title ->
            updateTitle(title, !isPageHidden(nextPosition), position)
        }
    }

    private fun selectPage(position: Int) {
        lastPosition?.let { lastPosition ->
            if (lastPosition != position) {
                // The previous page is told it is hidden only when the selection actually moved,
                // so reselecting the same position does not switch it off.
                adapter.getPageAt(lastPosition)?.onVisibilityChanged(false)
            }
        }

        lastPosition = position
        val selectedPage = adapter.getPageAt(position)
        selectedPage?.let { page ->
            page.onVisibilityChanged(true)
            // Lets the selected page report an offset. A positive offset hides the FAB through
            // updateTitle.
            page.pageChangeListener = { offset ->
                updateTitle(page.getScreenTitle().orEmpty(), !isPageHidden(position), position, offset)
            }
            updateTitle(page.getScreenTitle().orEmpty(), !isPageHidden(position), position)
        }
    }

    private fun isPageHidden(position: Int): Boolean {
        // A missing page counts as hidden. Otherwise a page is hidden when carousel mode is off
        // for it.
        val page = adapter.getPageAt(position) ?: return true
        return !page.isCarouselEnabled()
    }

    private fun updateTitle(title: String, titleVisible: Boolean, position: Int, offset: Int = 0) {
        // Show the FAB only when the title is visible, the offset is not positive and the page is taller than twice the screen
        val layoutResId = adapter.getPageAt(position)?.getLayoutResId() ?: 0
        // Evaluated on every call, even when the title is unchanged or there is no toolbar.
        fab?.isVisible = titleVisible && offset <= 0 && layoutResId > screenHeight * 2

        val toolbar = toolbar ?: return
        // The title lives in the toolbar's first TextView child.
        val tv = toolbar.children.find { it is TextView } ?: return
        if (currentTitle != title || titleVisible != this.titleVisible) {
            val duration = 100L
            // hide title
            val handlerTask = if (!titleVisible) {
                // Both branches fade out first. This branch leaves alpha at 0 after the title is
                // sent.
                tv.animate().setDuration(duration).alpha(0f)
                // Update title if it should not be visible anymore
                Runnable {
                    (activity as? MessageListener)?.onMessage(title)
                }
            } else {
                tv.animate().setDuration(duration).alpha(0f)
                Runnable {
                    (activity as? MessageListener)?.onMessage(title)
                    tv.animate().setDuration(duration).alpha(1f)
                }
            }

            // Dropping pending tasks means that when updates arrive faster than 100 ms, only the
            // latest title is sent.
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed(handlerTask, duration)

            // Stored right away, not when the delayed task runs.
            currentTitle = title
            this.titleVisible = titleVisible
        }
    }

    fun animateSlide() {
        var index = pager.currentItem
        // Captured before the page is removed.
        val singlePage = adapter.itemCount == 1
        // The target is the next page if one exists, otherwise the previous one. With 3 pages,
        // current 2 gives 1 and current 0 gives 1. With a single page it stays 0.
        if (index < adapter.itemCount - 1) {
            index++
        } else if (index > 0) {
            index--
        }
        adapter.getPageAt(pager.currentItem)?.view?.let { firstPage ->
            firstPage.animate()
                .translationY(-firstPage.height.toFloat())
                .alpha(0f)
                .setDuration(250L)
                .withEndAction {
                    // Runs after the 250 ms fade and uses the current item at that moment. The
                    // view is reset for reuse.
                    adapter.removePage(pager.currentItem)
                    firstPage.translationY = 0f
                    firstPage.alpha = 1f

                    // onSlideFinished is called only when the carousel had a single page.
                    if (singlePage) {
                        onSlideFinished()
                    }
                }
        }
        val targetPage = adapter.getPageAt(index)?.view ?: return
        if (!singlePage) {
            // The target moves toward the current slot. With a width of 1080 and a target after
            // the current page, w is -1080. The offset is cleared when the animation ends.
            val w = targetPage.width * if (index < pager.currentItem) 1 else -1
            targetPage.animate()
                .translationX(w.toFloat())
                .alpha(1f)
                .setDuration(250L)
                .withEndAction { targetPage.translationX = 0f }
        }
    }

    fun setHidden(isHidden: Boolean) {
        // Toggles only the toolbar, then asks the current page's view to take focus and redraw.
        toolbar?.visibility = if (isHidden) View.GONE else View.VISIBLE
        adapter.getPageAt(pager.currentItem)?.view?.requestFocus()
        adapter.getPageAt(pager.currentItem)?.view?.invalidate()
    }

    /**
     * Empty hook for subclasses.
     */
    open fun onSlideFinished() {
    }

    /**
     * Null when the title is disabled, which makes updateTitle return before touching any title.
     */
    override val toolbar: Toolbar?
        get() = if (isTitleEnabled) view?.findViewById(Ids.toolbar) else null
}
