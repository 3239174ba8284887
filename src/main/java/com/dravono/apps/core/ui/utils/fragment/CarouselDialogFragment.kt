/*
 * Bottom sheet shown full screen that pages through a list of image Uris with a ViewPager2 and
 * mirrors each page as a thumbnail tab. newInstance packs the uris, the starting index and the
 * title into arguments. onAttach reads the uris into UriCarouselAdapter and sets its click handler
 * to dismiss, so the adapter has data before onViewCreated attaches it to the pager. onStart sizes
 * and styles the dialog window, and onColoringChanged tints the tab indicator.
 */
package com.dravono.apps.core.ui.utils.fragment

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.viewpager2.widget.ViewPager2
import app.coloring.AppColoring
import com.google.android.material.tabs.TabLayout
import com.dravono.apps.core.R
import com.dravono.apps.core.ui.base.SimpleBaseBottomSheet
import extensions.attachViewPager
import app.imagepicker.getColorCompat

class CarouselDialogFragment : SimpleBaseBottomSheet() {

    private val pagerAdapter = UriCarouselAdapter()

    companion object {

        // The list is stored as a Serializable, to match the getSerializable cast in onAttach;
        // position is the page shown first.
        fun newInstance(uris: List<Uri>, position: Int, title: String): CarouselDialogFragment {
            return CarouselDialogFragment().apply {
                arguments = bundleOf(
                    "uris" to uris,
                    "initial_position" to position,
                    "title" to title
                )
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_carousel, container, false)
        return view
    }

    override fun onStart() {
        super.onStart()
        // Without a context the window is left unstyled.
        val context = context ?: return

        // Fullscreen
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        // Cannot be canceled without the close button
        dialog?.setCanceledOnTouchOutside(false)

        dialog?.window?.setBackgroundDrawable(ColorDrawable(context.getColorCompat(R.color.dialog_background)))
        // Clearing FLAG_FULLSCREEN keeps the status bar visible while the window still fills the
        // screen.
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing title argument leaves the text empty.
        requireView().findViewById<TextView>(R.id.title).text = arguments?.getString("title")

        // images
        requireView().findViewById<ViewPager2>(R.id.viewPager).adapter = pagerAdapter
        // Keeps up to five pages on each side bound, so swiping between nearby images does not
        // rebind them.
        requireView().findViewById<ViewPager2>(R.id.viewPager).offscreenPageLimit = 5
        requireView().findViewById<ViewPager2>(R.id.viewPager).orientation = ViewPager2.ORIENTATION_HORIZONTAL
        // Must come after the adapter is set, and passes false so the carousel opens directly at
        // the page without scrolling to it.
        requireView().findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(requireArguments().getInt("initial_position"), false)
        requireView().findViewById<ViewPager2>(R.id.viewPager).registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Rebinds the newly selected page; selecting page 2, for example, calls bind again
                // with the Uri at index 2.
                pagerAdapter.notifyItemChanged(position)
            }
        })

        val tabLayout = requireView().findViewById<TabLayout>(R.id.tabLayout)
        val viewPager = requireView().findViewById<ViewPager2>(R.id.viewPager)

        // Each tab gets a standalone preview built from the same Uri list, so the tab at position
        // n shows items[n].
        tabLayout.attachViewPager(viewPager) { tab, position ->
            val customView = pagerAdapter.createPageView(view.context, position)
            tab.customView = customView
        }

        requireView().findViewById<ImageButton>(R.id.closeButton).setOnClickListener {
            onCloseClick(it)
        }
    }

    private fun onCloseClick(view: View) {
        dialog?.dismiss()
    }

    override fun onColoringChanged(coloring: AppColoring) {
        super.onColoringChanged(coloring)

        // Tabs
        requireView().findViewById<TabLayout>(R.id.tabLayout).setSelectedTabIndicatorColor(coloring.secondaryColor)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The cast relies on the list written by newInstance, so arguments must be set before the
        // fragment attaches.
        @Suppress("UNCHECKED_CAST") val data = requireArguments().getSerializable("uris") as List<Uri>
        pagerAdapter.setItems(data)
        // Tapping any page closes the sheet, just as the close button does.
        pagerAdapter.itemClickListener = { _, _ ->
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
