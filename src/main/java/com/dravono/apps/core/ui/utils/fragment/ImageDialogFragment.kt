/*
 * Bottom sheet that shows a single image full screen in a zoomable PhotoView on a transparent
 * window. newInstance stores the Uri and an optimize flag, and both are read lazily on first use,
 * so arguments must be set beforehand. onViewCreated chooses the loader by scheme: http and https
 * Uris go through loadOptimizedImage or loadImageWithListener depending on the flag. Other schemes
 * are set directly on the view.
 */
package com.dravono.apps.core.ui.utils.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.core.os.bundleOf
import io.getstream.photoview.PhotoView
import com.dravono.apps.core.R
import com.dravono.apps.core.ui.base.SimpleBaseBottomSheet
import app.imagepicker.loadImageWithListener
import app.imagepicker.loadOptimizedImage

class ImageDialogFragment : SimpleBaseBottomSheet() {

    /**
     * The !! throws if key_uri is missing; this is first read in onViewCreated.
     */
    private val uri: Uri by lazy { requireArguments().getParcelable<Uri>("key_uri")!! }
    /**
     * The default of true applies when the key is absent, matching the default in newInstance.
     */
    private val optimizeLoad: Boolean by lazy { requireArguments().getBoolean("key_optimize_load", true) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_image, container, false)
        return view
    }

    override fun onStart() {
        super.onStart()

        // Fullscreen
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        // Transparent background/border
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Cannot be canceled without the close button
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A local copy resolves the lazy property once for the checks below.
        val uri = uri
        // This is a prefix test, so both "http" and "https" match; a null scheme, "content" or
        // "file" falls through to setImageURI.
        if (uri.scheme?.startsWith("http") == true) {
            if (optimizeLoad) {
                requireView().findViewById<PhotoView>(R.id.image).loadOptimizedImage(
                    uri.toString(),
                    placeholder = R.drawable.image_placeholder
                )
            } else {
                requireView().findViewById<PhotoView>(R.id.image).loadImageWithListener(
                    uri.toString(),
                    placeholder = R.drawable.image_placeholder
                )
            }
        } else {
            // Local Uris are decoded by the view itself, with no placeholder and no size
            // optimization.
            requireView().findViewById<PhotoView>(R.id.image).setImageURI(uri)
        }

        requireView().findViewById<ImageButton>(R.id.closeButton).setOnClickListener {
            onCloseClick(it)
        }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        /**
         * optimizeLoad defaults to true, which selects loadOptimizedImage for remote Uris.
         */
        fun newInstance(sourceUri: Uri, optimizeLoad: Boolean = true): ImageDialogFragment {
            return ImageDialogFragment().apply {
                arguments = bundleOf(
                    "key_uri" to sourceUri,
                    "key_optimize_load" to optimizeLoad
                )
            }
        }

    }

}
