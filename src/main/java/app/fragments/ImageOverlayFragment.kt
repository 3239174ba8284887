/*
 * Full-screen, transparent bottom sheet that draws a bitmap snapshot of another view at that
 * view's on-screen position. setSourceView records the source location and snapshot. If the
 * sheet's view already exists, it positions the image at once; otherwise onViewCreated does it
 * later, guarded by transitionStarted. Tapping the backdrop dismisses the sheet. Tapping the image
 * goes to the listener set through setImageClickListener, or dismisses when none is set. The
 * layout comes from the "layout" argument and defaults to imageOverlay.
 */
package app.fragments

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.annotation.LayoutRes
import androidx.core.os.bundleOf
import androidx.core.view.drawToBitmap
import app.common2.Ids
import app.common2.LayoutIds
import com.dravono.apps.core.ui.base.SimpleBaseBottomSheet

class ImageOverlayFragment : SimpleBaseBottomSheet() {
    private var transitionStarted = false

    private var snapshot: Bitmap? = null
    private var startLocation = intArrayOf(0, 0)
    private var endLocation = intArrayOf(0, 0)


    /**
     * Falls back to the imageOverlay layout when no "layout" argument was given.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(requireArguments().getInt("layout", layoutResId), container, false)

    // Shifts the overlay image so it starts at the source view's on-screen position.
    private fun updateImagePosition() {
        val rootView = view ?: return
        val snapshot = snapshot ?: return

        rootView.getLocationOnScreen(intArrayOf(0, 0))
        requireView().findViewById<ImageView>(Ids.overlayImage).getLocationOnScreen(endLocation)

        // The current translation is added back because getLocationOnScreen already includes it.
        // For example, a source at x 100 and an image measured at 40 with translation 0 gives a
        // translation of 60.
        requireView().findViewById<ImageView>(Ids.overlayImage).translationX = startLocation[0] - endLocation[0] + requireView().findViewById<ImageView>(
            Ids.overlayImage
        ).translationX
        // The status bar height is subtracted as well, so start y 500, end y 300, translation 0
        // and a 24 px bar give 176.
        requireView().findViewById<ImageView>(Ids.overlayImage).translationY =
            startLocation[1] - endLocation[1] + requireView().findViewById<ImageView>(
                Ids.overlayImage
            ).translationY - statusBarHeight
        requireView().findViewById<ImageView>(Ids.overlayImage).setImageBitmap(snapshot)
        transitionStarted = true
    }

    private val statusBarHeight: Int
        get() {
            // A zero id means the system dimen was not found, so the offset becomes 0.
            val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
            return if (resourceId > 0) {
                resources.getDimensionPixelSize(resourceId)
            } else 0
        }

    private var clickListener: View.OnClickListener? = null

    /**
     * A set listener takes over the tap entirely; only a missing listener falls back to
     * dismissing.
     */
    private fun onImageClick(view: View) {
        clickListener?.onClick(view)
        if (clickListener == null) {
            dismiss()
        }
    }

    fun setImageClickListener(clickListener: View.OnClickListener?) {
        this.clickListener = clickListener
    }

    override fun onStart() {
        super.onStart()
        // Match-parent size and a transparent background leave only the image visible over the
        // screen.
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The root is made clickable so taps outside the image dismiss the sheet.
        view.isClickable = true
        view.setOnClickListener { dismiss() }

        requireView().findViewById<ImageView>(Ids.overlayImage).setOnClickListener { onImageClick(it) }

        // Applies a snapshot that setSourceView supplied before this view existed.
        if (!transitionStarted) {
            updateImagePosition()
        }
    }


    fun setSourceView(view: View) {
        // Fresh arrays ensure that no location from an earlier source carries over.
        startLocation = intArrayOf(0, 0)
        endLocation = intArrayOf(0, 0)

        view.getLocationOnScreen(startLocation)
        snapshot = view.drawToBitmap()

        // Before the view exists, positioning is deferred to onViewCreated.
        if (this.view != null) {
            updateImagePosition()
        }
    }

    companion object {
        @LayoutRes
        private val layoutResId = LayoutIds.imageOverlay

        fun newInstance(@LayoutRes layout: Int) = ImageOverlayFragment().apply {
            arguments = bundleOf("layout" to layout)
        }
    }
}
