/*
 * Row for editing an image field. Depending on the stored value it shows a placeholder, a remote
 * image or a local URI. Tapping the image or the add button opens a list of choices. Gallery and
 * camera choices hand the current item to the callbacks. Removing builds a copy with a null URL
 * and reports it as a change.
 */
package com.dravono.apps.core.ui.adapter.customField.edit

import android.content.DialogInterface
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.coloring.AppColoring
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.dravono.apps.core.ui.base.ColoringAlertDialogBuilder
import customfield.ImageCustomField
import app.common2.Drawables
import app.common2.Ids
import app.common2.LayoutIds
import app.common2.StringIds
import app.imagepicker.context
import app.imagepicker.inflate
import app.imagepicker.loadOptimizedImage

class ImageCustomFieldViewHolder private constructor(
    view: View,
    override val callbacks: ImageCustomFieldCallbacks
) :
    BaseCustomFieldViewHolder<ImageCustomField>(view, callbacks) {

    companion object ImageCustomFieldViewHolderFactory {
        fun create(parent: ViewGroup, callbacks: ImageCustomFieldCallbacks): ImageCustomFieldViewHolder {
            return ImageCustomFieldViewHolder(parent.inflate(LayoutIds.imageCustomField), callbacks)
        }
    }

    interface ImageCustomFieldCallbacks : BaseCustomFieldViewHolder.CustomFieldValueListener {
        fun onGalleryPicked(item: ImageCustomField)
        fun onCameraCaptured(item: ImageCustomField)
    }

    private val imageView = view.findViewById<ImageView>(Ids.image).apply {
        setOnClickListener { onImageClicked(it) }
        // Clips the drawn image to the view's outline shape.
        clipToOutline = true
    }
    private val addButton = view.findViewById<FloatingActionButton>(Ids.addButton).apply {
        setOnClickListener { onAddClicked(it) }
    }

    private fun onImageClicked(v: View) {
        showImageOptions()
    }

    private fun onAddClicked(v: View) {
        showImageOptions()
    }

    private fun clearImage() {
        val updated = item.copy(imageUrl = null)
        callbacks.onItemChanged(updated)
    }

    private fun showImageOptions() {
        val imageUrl = item.imageUrl
        val activity = context
        ColoringAlertDialogBuilder(activity)
            .setItems((if (imageUrl.isNullOrEmpty()) {
                arrayOf(activity.getString(StringIds.pickFromGallery), activity.getString(StringIds.takePhoto))
            } else {
                arrayOf(
                    activity.getString(StringIds.pickFromGallery),
                    activity.getString(StringIds.takePhoto),
                    activity.getString(StringIds.removeImage)
                )
            })) { dialog: DialogInterface, which: Int -> this.onImageOptionSelected(dialog, which) }
            .show()
    }

    private fun onImageOptionSelected(
        dialog: DialogInterface,
        which: Int
    ) {
        // Any index other than 0, 1 or 2 does nothing.
        when (which) {
            0 -> callbacks.onGalleryPicked(item)
            1 -> callbacks.onCameraCaptured(item)
            2 -> clearImage()
        }
    }

    override fun bind(item: ImageCustomField, coloring: AppColoring) {
        super.bind(item, coloring)
        addButton.visibility = if (item.imageUrl.isNullOrEmpty()) View.VISIBLE else View.GONE
        val imageUrl = item.imageUrl
        if (imageUrl.isNullOrEmpty()) {
            imageView.setImageResource(Drawables.ic_camera_colorable)
        } else if (imageUrl.startsWith("http")) {
            imageView.loadOptimizedImage(imageUrl)
        } else {
            val uri = Uri.parse(imageUrl)
            imageView.setImageURI(uri)
        }
        for (v in arrayOf<View>(imageView, addButton)) {
            // Disabled views ignore clicks, so a non-editable field cannot open the options
            // dialog.
            v.isEnabled = item.isEditable
        }
    }
}
