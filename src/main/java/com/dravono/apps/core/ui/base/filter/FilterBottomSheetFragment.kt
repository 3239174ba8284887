/*
 * A base fragment that puts a content fragment and a filter fragment inside a bottom sheet, and
 * morphs the sheet header's colors, alphas, card radius and height as the sheet slides.
 * onViewCreated binds the BottomSheetBehavior, adds the child fragments and subscribes to three
 * relays on filterCommunicator. Filter-list updates are debounced into showing or hiding the whole
 * sheet, selected options rewrite the subtitle, and search text toggles the reset button.
 * hasSelectedFilters, searchQuery and the behavior's state together decide that button's
 * visibility. filterCommunicator must be assigned before onViewCreated, which reads it without a
 * check.
 */
package com.dravono.apps.core.ui.base.filter

import android.animation.ArgbEvaluator
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.coloring.AppColoring
import app.common2.ColorRes
import common.DimenIds
import app.common2.Ids
import app.common2.LayoutIds
import app.common2.StringIds
import app.imagepicker.setTextColorWithState
import app.imagepicker.ViewUtils
import io.reactivex.rxjava3.kotlin.subscribeBy
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dravono.apps.android.coreapi.fragment.EventFilter
import com.dravono.apps.core.ui.base.BaseEventViewModel
import com.dravono.apps.core.ui.base.BaseStateFragment
import com.dravono.apps.core.ui.base.HasToolbar
import com.dravono.apps.core.ui.base.ViewState
import com.dravono.apps.core.ui.widget.ButtonUnderlined
import androidx.core.graphics.ColorUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * Base for screens with a filter bottom sheet. Filter content comes from [FilterFragment]; the header
 * animates between its collapsed and expanded look while the sheet is dragged or toggled.
 */
abstract class FilterBottomSheetFragment<S : ViewState, VM : BaseEventViewModel<S>> :
    BaseStateFragment<S, VM>(), HasToolbar {

    /**
     * Must be set before onViewCreated runs; it is passed to the filter fragment, and its relays
     * are subscribed there.
     */
    lateinit var filterCommunicator: FilterCommunicator
    /**
     * Kept across view recreation: it is looked up by tag or created only while still
     * uninitialized.
     */
    private lateinit var filterFragment: FilterFragment
    /**
     * Like the filter fragment, it is obtained at most once per fragment instance, either restored
     * by its "content" tag or newly created.
     */
    private var contentFragment: Fragment? = null
    /**
     * Rebound in every onViewCreated; reading it before the first view exists throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var behavior: BottomSheetBehavior<*>
    private var hasSelectedFilters = false
    private var searchQuery: String? = null
    /**
     * The pending debounce timer; it is replaced on each filter update and disposed in
     * onDestroyView.
     */
    private var timerDisposable: Disposable? = null
    /**
     * Captured in onCreateOptionsMenu and stays null until then, so setMenuItemsHidden does
     * nothing before a menu exists.
     */
    private var menu: Menu? = null
    /**
     * Saved in onDestroyView so that a sheet hidden before the view was destroyed is hidden again
     * when the view is rebuilt.
     */
    private var wasHiddenBeforeDestroy = false

    /**
     * Title and subtitle color at slide offset 0; endColor is the color at offset 1. Both are
     * lazy, so they are resolved once and later theme changes do not update them.
     */
    private val startColor by lazy { ViewUtils.resolveThemeColor(requireContext(), ColorRes.textColor) }
    private val endColor by lazy { ViewUtils.resolveThemeColor(requireContext(), ColorRes.primaryColor) }
    private val argbEvaluator = ArgbEvaluator()
    /**
     * Full card corner radius at offset 0, set from 8dp in onViewCreated.
     */
    private var cornerRadiusPx: Int = 0
    /**
     * Header color at offset 0; applySlideOffset blends from it toward the plain surface color.
     */
    private var backgroundColor: Int = 0

    private val animationDuration = 100L

    /**
     * Header height when collapsed, and also the bottom padding the content container keeps while
     * the sheet is visible.
     */
    private val peekHeight by lazy {
        resources.getDimensionPixelSize(DimenIds.filter_peek_height)
    }

    /**
     * Falls back to 0 while no toolbar is found, in which case a fully expanded header gets zero
     * height.
     */
    private val toolbarHeight: Int
        get() = toolbar?.height ?: 0

    /**
     * When this returns null, nothing is added to the content container.
     */
    abstract fun createContentFragment(): Fragment?

    open val subtitleResId: Int? = null

    /**
     * Mixes 2% of the toolbar color into the surface color, so the result is 98% surface. It is
     * stored so that applySlideOffset can fade back to pure surface on expansion.
     */
    protected fun updateBackgroundColor(toolbarBackgroundColor: Int) {
        backgroundColor = ColorUtils.blendARGB(
            ViewUtils.resolveThemeColor(requireContext(), ColorRes.surfaceColor),
            toolbarBackgroundColor,
            0.02f
        )
        // Only the header is repainted now; header_background picks up the new color on the next
        // slide.
        view?.findViewById<ConstraintLayout>(Ids.filter_header)?.setBackgroundColor(backgroundColor)
    }

    override val toolbar: Toolbar?
        get() = view?.findViewById(Ids.toolbar)

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        this.menu = menu
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(LayoutIds.fragment_filter, container, false)
    }

    /**
     * Collapses an expanded sheet; returns whether it did.
     */
    override fun shouldRetainState(): Boolean {
        // Only a fully expanded sheet is consumed; collapsed, hidden, dragging and settling states
        // return false.
        return if (behavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            setSheetState(BottomSheetBehavior.STATE_COLLAPSED)
            true
        } else {
            false
        }
    }

    override fun onDestroyView() {
        // The state is captured before super because the behavior still refers to the old view at
        // this point.
        wasHiddenBeforeDestroy = behavior.state == BottomSheetBehavior.STATE_HIDDEN
        // Stops a pending debounce so it cannot show or hide a sheet whose view is gone.
        timerDisposable?.dispose()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        cornerRadiusPx = ViewUtils.dpToPx(view.context, 8f)
        // A new behavior instance for each new view, so all state-dependent logic below reads the
        // current sheet.
        behavior = BottomSheetBehavior.from(requireView().findViewById<ConstraintLayout>(Ids.bottom_sheet))

        // Runs before the child fragments and relays are set up. It returns early if
        // content_container is missing.
        if (wasHiddenBeforeDestroy) {
            hideSheetAnimated()
        }

        setupFilterFragments()

        // Returning false lets the touch continue to the views underneath after the search input
        // is focused.
        requireView().findViewById<View?>(Ids.touch_overlay)?.setOnTouchListener { _, _ ->
            filterFragment.focusSearchInput()
            false
        }

        // Header, title and subtitle all toggle the sheet; the toggle has no effect while the
        // sheet is hidden or mid-drag.
        listOf<View>(
            requireView().findViewById<ConstraintLayout>(Ids.filter_header),
            requireView().findViewById<TextView>(Ids.filter_title),
            requireView().findViewById<TextView>(Ids.filter_subtitle)
        ).forEach { it.setOnClickListener { toggleSheetState() } }

        requireView().findViewById<Button?>(Ids.show_filters_button)?.setOnClickListener { setSheetState(BottomSheetBehavior.STATE_EXPANDED) }

        requireView().findViewById<ButtonUnderlined?>(Ids.reset_filters_button)?.setOnClickListener {
            resetFilters()
        }

        // The subtitle set here is only a default; onSelectedFilters replaces it once options
        // arrive.
        requireView().findViewById<TextView>(Ids.filter_title).setText(getString(StringIds.filters_title))
        requireView().findViewById<TextView>(Ids.filter_subtitle).setText(getString(StringIds.discover_filters_text))

        updateBackgroundColor(ViewUtils.resolveThemeColor(view.context, ColorRes.primaryColor))
        // onSlide covers drags, and onStateChanged snaps the look to exactly 0 or 1 when the sheet
        // settles, whatever the last slide offset was.
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                applySlideOffset(slideOffset)
            }

            @SuppressLint("SwitchIntDef")
            override fun onStateChanged(bottomSheet: View, newState: Int) = when (newState) {
                BottomSheetBehavior.STATE_COLLAPSED -> applySlideOffset(0f)
                BottomSheetBehavior.STATE_EXPANDED -> applySlideOffset(1f)
                else -> Unit
            }

        })

        // Each emitted filter list restarts the debounce in scheduleFilterUpdate.
        filterCommunicator.eventFiltersRelay
            .subscribeBy(onNext = { scheduleFilterUpdate(it) }).bindPauseDisposable()

        filterCommunicator.selectedOptionsRelay
            .subscribeBy(onNext = ::onSelectedFilters).bindPauseDisposable()

        // Only stores the query and refreshes the reset button; the subtitle is left unchanged.
        filterCommunicator.searchRelay.subscribeBy(onNext = { search ->
            searchQuery = search.query
            view?.findViewById<ButtonUnderlined?>(Ids.reset_filters_button)?.let {
                it.visibility = if (shouldShowFilterButton()) View.VISIBLE else View.GONE
            }
        }).bindPauseDisposable()

        // The content starts padded by peekHeight so the collapsed sheet does not cover it; the
        // show and hide animations move this padding between 0 and peekHeight.
        getBottomSheetContainer()?.setPadding(0, 0, 0, peekHeight)
    }

    open fun resetFilters() {
        // Only the search is cleared here, and the subtitle is set straight to the default text.
        filterFragment.clearSearch()
        requireView().findViewById<TextView>(Ids.filter_subtitle).text = getString(StringIds.discover_filters_text)
    }

    private fun getBottomSheetContainer() = view?.findViewById<ViewGroup>(Ids.content_container)

    /**
     * Maps offset 0 (collapsed) to 1 (expanded) onto every header view. At 0.25, the title alpha
     * is 0, the subtitle, handle and show button are at 0.5, and with peekHeight 120 and toolbar
     * 56 the header height is 120 - 64 * 0.25 = 104.
     */
    private fun applySlideOffset(slideOffset: Float) {
        // ArgbEvaluator returns Any, so the interpolated color is cast to Int.
        val titleColor = argbEvaluator.evaluate(slideOffset, startColor, endColor) as Int

        val containerColor = argbEvaluator.evaluate(
            slideOffset,
            backgroundColor,
            ViewUtils.resolveThemeColor(requireContext(), ColorRes.surfaceColor)
        ) as Int

        view?.findViewById<TextView?>(Ids.filter_title)?.setTextColor(titleColor)
        view?.findViewById<TextView?>(Ids.filter_subtitle)?.setTextColor(titleColor)
        view?.findViewById<ConstraintLayout?>(Ids.filter_header)?.setBackgroundColor(containerColor)
        view?.findViewById<View?>(Ids.header_background)?.setBackgroundColor(containerColor)

        // A crossfade: the title appears only over the second half and the subtitle fades only
        // over the first, so at 0.5 both are invisible.
        view?.findViewById<TextView?>(Ids.filter_title)?.alpha = (2 * slideOffset - 1).coerceAtLeast(0f)
        view?.findViewById<TextView?>(Ids.filter_subtitle)?.alpha = (1 - 2 * slideOffset).coerceAtLeast(0f)
        view?.findViewById<View?>(Ids.sheet_shadow)?.alpha = (1 - slideOffset).coerceAtLeast(0f)
        view?.findViewById<View?>(Ids.drag_handle)?.alpha = (1 - 2 * slideOffset).coerceAtLeast(0f)
        view?.findViewById<Button?>(Ids.show_filters_button)?.alpha = (1 - 2 * slideOffset).coerceAtLeast(0f)
        view?.findViewById<ButtonUnderlined?>(Ids.reset_filters_button)?.alpha = (2 * slideOffset - 1).coerceAtLeast(0f)

        // Buttons at zero alpha are set to GONE so that invisible buttons stop taking clicks.
        view?.findViewById<Button?>(Ids.show_filters_button)?.let { it.visibility = if (it.alpha > 0f) View.VISIBLE else View.GONE }
        // The reset button also needs shouldShowFilterButton, so a visible alpha alone does not
        // reveal it.
        view?.findViewById<ButtonUnderlined?>(Ids.reset_filters_button)?.let { it.visibility = if (shouldShowFilterButton() && it.alpha > 0f) View.VISIBLE else View.GONE }

        view?.findViewById<CardView?>(Ids.filter_card)?.let { cardView ->
            cardView.radius = (1 - 2 * slideOffset) * cornerRadiusPx
        }

        // The header height moves linearly from peekHeight at 0 to toolbarHeight at 1.
        view?.findViewById<ConstraintLayout?>(Ids.filter_header)?.let { container ->
            container.layoutParams.height = (peekHeight - (peekHeight - toolbarHeight) * slideOffset).toInt()
        }
        // Changing layoutParams.height does not relayout by itself, so a layout pass is requested.
        view?.findViewById<ConstraintLayout?>(Ids.filter_header)?.requestLayout()
    }

    private fun setupFilterFragments() {
        childFragmentManager.beginTransaction().apply {
            // The tag lookup reuses a fragment the manager restored after recreation, so a second
            // copy is not added.
            if (!::filterFragment.isInitialized) {
                filterFragment = (childFragmentManager.findFragmentByTag("filters") as? FilterFragment)
                    ?: FilterFragment.newInstance()
            }
            if (!filterFragment.isAdded) {
                add(Ids.filters_container, filterFragment, "filters")
            }
            // The communicator and callbacks are reassigned on every view creation so that they
            // act on the current behavior and view.
            filterFragment.communicator = filterCommunicator
            filterFragment.showResultsCallback = {
                setSheetState(BottomSheetBehavior.STATE_COLLAPSED)
            }
            // Restores the menu items in every case and collapses an expanded sheet; it returns
            // true only when the sheet was not expanded.
            filterFragment.collapseCallback = {
                val wasExpanded = behavior.state == BottomSheetBehavior.STATE_EXPANDED
                if (wasExpanded) toggleSheetState()
                setMenuItemsHidden(false)

                !wasExpanded
            }
            // Hides the menu items and refreshes the reset button; it always returns true.
            filterFragment.expandCallback = {
                setMenuItemsHidden(true)
                view?.findViewById<ButtonUnderlined?>(Ids.reset_filters_button)?.let {
                    it.visibility = if (shouldShowFilterButton()) View.VISIBLE else View.GONE
                }
                true
            }
            if (contentFragment == null) {
                contentFragment = childFragmentManager.findFragmentByTag("content") ?: createContentFragment()
            }
            contentFragment?.let { if (!it.isAdded) add(Ids.content_container, it, "content") }
            // commit is asynchronous, so the children are attached after this method returns.
            commit()
        }
    }

    /**
     * The pinned item is never touched. invalidateOptionsMenu runs only when items are shown
     * again, which rebuilds the menu through onCreateOptionsMenu.
     */
    private fun setMenuItemsHidden(hidden: Boolean) {
        menu?.let { menu ->
            for (i in 0 until menu.size()) {
                val item = menu.getItem(i)
                if (item.itemId != Ids.pinned_menu_item) {
                    item.isVisible = !hidden
                }
            }
            if (!hidden) activity?.invalidateOptionsMenu()

        }
    }

    /**
     * The reset button is shown only when the sheet isn't collapsed and filters are selected or a search query is set.
     */
    private fun shouldShowFilterButton(): Boolean {
        val notCollapsed = behavior.state != BottomSheetBehavior.STATE_COLLAPSED
        val hasContent = hasSelectedFilters || !searchQuery.isNullOrBlank()

        return notCollapsed && hasContent
    }

    /**
     * Both filter buttons follow the coloring's secondary color.
     */
    override fun onColoringChanged(coloring: AppColoring) {
        super.onColoringChanged(coloring)
        view?.findViewById<ButtonUnderlined?>(Ids.reset_filters_button)?.let { button ->
            button.setTextColorWithState(coloring.secondaryColor)
        }
        view?.findViewById<Button?>(Ids.show_filters_button)?.let { button ->
            button.backgroundTintList = ViewUtils.colorStateList(coloring.secondaryColor)
        }
    }

    // After a short delay, hides the sheet when there are no filters and shows it otherwise.
    private fun scheduleFilterUpdate(eventFilters: List<EventFilter>) {
        // Disposing the previous timer means only the last list within 300ms takes effect: updates
        // at 0ms and 200ms produce a single action at 500ms, using the second list.
        timerDisposable?.dispose()
        // The timer fires off the main thread, so observeOn moves the sheet changes onto the main
        // thread.
        timerDisposable = Single.timer(300, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onSuccess = {
                if (eventFilters.isEmpty()) {
                    hideSheetAnimated()
                } else {
                    showSheetAnimated()
                }
            })
    }

    private fun onSelectedFilters(options: List<String>) {
        hasSelectedFilters = options.isNotEmpty()
        view?.findViewById<ButtonUnderlined?>(Ids.reset_filters_button)?.let {
            it.visibility = if (shouldShowFilterButton()) View.VISIBLE else View.GONE
        }

        // With no options, the subclass's subtitleResId is shown, falling back to the default
        // text.
        if (options.isEmpty()) {
            val subtitle = getString(subtitleResId ?: StringIds.discover_filters_text)
            view?.findViewById<TextView?>(Ids.filter_subtitle)?.text = subtitle
            return
        }

        // joinToString uses ", " by default, so ["A", "B"] becomes "A, B".
        view?.findViewById<TextView?>(Ids.filter_subtitle)?.text = options.joinToString()
    }

    private fun setSheetState(newState: Int) {
        behavior.state = newState
        // Every state change goes through here, so the shadow is GONE only while the sheet is
        // hidden.
        view?.findViewById<View?>(Ids.sheet_shadow)?.visibility = if (newState == BottomSheetBehavior.STATE_HIDDEN) View.GONE else View.VISIBLE
    }

    private fun showSheetAnimated() {
        val container = getBottomSheetContainer() ?: return
        val state = behavior.state
        // Showing starts only from hidden; a collapsed or expanded sheet is left as it is.
        if (state != BottomSheetBehavior.STATE_HIDDEN) {
            return
        }

        setSheetState(BottomSheetBehavior.STATE_COLLAPSED)
        // Turning hiding off after collapsing keeps the user from dragging the sheet away.
        behavior.isHideable = false

        val openAnimation = object : Animation() {
            override fun applyTransformation(percentage: Float, transformation: Transformation) {
                // The padding grows from 0 to peekHeight over animationDuration.
                val bottomPadding = peekHeight * percentage
                container.setPadding(0, 0, 0, bottomPadding.toInt())
            }
        }
        openAnimation.duration = animationDuration
        // Cancels a running hide animation so the two do not fight over the padding.
        container.clearAnimation()
        container.startAnimation(openAnimation)
    }

    private fun hideSheetAnimated() {
        val container = getBottomSheetContainer() ?: return
        if (behavior.state == BottomSheetBehavior.STATE_HIDDEN) {
            return
        }

        // Must come before the state change, because BottomSheetBehavior does not enter
        // STATE_HIDDEN while it is not hideable.
        behavior.isHideable = true
        setSheetState(BottomSheetBehavior.STATE_HIDDEN)
        val closeAnimation = object : Animation() {
            override fun applyTransformation(percentage: Float, transformation: Transformation) {
                // The padding shrinks from peekHeight to 0, freeing the space the collapsed sheet
                // used.
                val bottomPadding = peekHeight - (peekHeight * percentage)
                container.setPadding(0, 0, 0, bottomPadding.toInt())
            }
        }
        closeAnimation.duration = animationDuration
        container.clearAnimation()
        container.startAnimation(closeAnimation)
    }

    /**
     * Only toggles between collapsed and expanded; any other state is left unchanged.
     */
    private fun toggleSheetState() {
        if (behavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
            setSheetState(BottomSheetBehavior.STATE_EXPANDED)
        } else if (behavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            setSheetState(BottomSheetBehavior.STATE_COLLAPSED)
        }
    }
}
