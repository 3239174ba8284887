/*
 * Binds a language-list header row: its title, and an info icon shown only when the header has
 * non-empty info text. Tapping the row toggles a popup with that text below the icon. The holder
 * keeps the toggle flag and the last shown popup between clicks.
 */
package com.dravono.apps.android.ui.me.language

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.graphics.ColorUtils
import app.ui.binding.ImageTextItemBinding
import app.ui.binding.PopupInfoBinding
import app.coloring.AppColoring
import com.dravono.apps.android.gulfood.R
import app.ui.diff.BaseViewHolder
import app.imagepicker.dpToPx
import app.imagepicker.getColorCompat
import app.imagepicker.context

class HeaderViewHolder(
    private val binding: ImageTextItemBinding,
) : BaseViewHolder<Header>(binding.root) {

    /**
     * true means the next tap shows a popup and false means it dismisses infoPopup; bind does not
     * reset it, so the flag carries over when the holder is reused.
     */
    private var popupShown = true

    /** The popup currently shown from the info button, if any. */
    private var infoPopup: PopupWindow? = null

    override fun bind(item: Header, coloring: AppColoring) {
        super.bind(item, coloring)

        binding.titleText.layoutDirection = View.LAYOUT_DIRECTION_LOCALE
        binding.titleText.text = item.text
        binding.imageView.visibility = when {
            item.info.isNullOrEmpty() -> View.GONE
            else -> View.VISIBLE
        }
        // The listener is replaced on each bind, so a tap always refers to the item bound last.
        binding.container.setOnClickListener { onInfoClicked(item, this, it) }

        // Theme background with alpha 0xE0
        binding.container.setBackgroundColor(
            ColorUtils.setAlphaComponent(context.getColorCompat(R.color.theme_background), 0xE0)
        )
    }

    companion object {

        private fun onInfoClicked(
            item: Header,
            holder: HeaderViewHolder,
            view: View
        ) {
            item.info?.let { info ->
                holder.createInfoPopup(info).let { popupWindow ->
                    when (holder.binding.imageView.visibility) {
                        View.VISIBLE -> {

                            when (holder.popupShown) {
                                true -> {
                                    popupWindow.showAsDropDown(holder.binding.imageView)
                                    holder.infoPopup = popupWindow
                                }
                                false -> holder.infoPopup?.dismiss()
                            }
                            // Flipping after each handled tap alternates the two actions: the
                            // first tap shows, the second dismisses, and the third shows a newly
                            // built popup.
                            holder.popupShown = !holder.popupShown
                        }
                    }
                }
            }
        }

        private fun onPopupClick(
            popupWindow: PopupWindow,
            view: View
        ) {
            popupWindow.dismiss()
        }
    }

    /**
     * Builds a new popup on every call, 204 dp wide and as tall as its text; tapping the popup
     * itself dismisses it.
     */
    private fun createInfoPopup(message: String): PopupWindow =

        PopupInfoBinding.inflate(LayoutInflater.from(context)).let {

            it.infoMessage.text = message
            PopupWindow(
                it.root,
                context.dpToPx(204f),
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                elevation = 10f
                isOutsideTouchable = true

                it.root.setOnClickListener { onPopupClick(this, it) }
            }
        }
}
