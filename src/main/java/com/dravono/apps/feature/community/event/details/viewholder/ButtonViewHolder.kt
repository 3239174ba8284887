/*
 * Draws a ButtonItem as a button made of an icon image, a title, a colored overlay and a tinted
 * ripple, and passes taps to CommunityActions.onGroupSelected. Holders are made only through
 * create, which inflates the layout without attaching it to the parent. Each bind sets every
 * visual again, because a holder can be reused for another item.
 */
package com.dravono.apps.feature.community.event.details.viewholder

import android.graphics.drawable.RippleDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import app.ui.viewholder.CommunityActions
import app.coloring.AppColoring
import databinding.ButtonBinding
import model.ButtonItem
import app.ui.diff.BaseViewHolder
import res.Drawables
import app.imagepicker.context
import extensions.getLayoutInflater
import app.imagepicker.loadOptimizedImage
import extensions.toColorStateList
import app.imagepicker.withAlpha

class ButtonViewHolder private constructor(
    binding: ButtonBinding,
    private val callback: CommunityActions,
) : BaseViewHolder<ButtonItem>(binding.root) {

    private val overlay: View = binding.overlayLayer
    private val title: TextView = binding.buttonTitle
    private val icon: ImageView = binding.icon

    override fun bind(item: ButtonItem, coloring: AppColoring) {
        super.bind(item, coloring)

        icon.loadOptimizedImage(item.iconUrl)

        title.text = item.title
        val overlayColor: Int
        // With an icon, the overlay color gets an alpha of 164 so the image shows through. Without
        // one, the item color is used unchanged. An empty URL counts as no icon.
        if (!item.iconUrl.isNullOrEmpty()) {
            overlayColor = item.color.withAlpha(164)
        } else {
            overlayColor = item.color
        }
        overlay.setBackgroundColor(overlayColor)
        val rippleShadowColor = item.color.withAlpha(90)

        // The drawable is mutated before it is recolored, so the new color does not spread to
        // other drawables that share its state. If the resource is not a RippleDrawable, no
        // foreground is set.
        val ripple = AppCompatResources.getDrawable(context, Drawables.button_ripple) as? RippleDrawable
        ripple?.let {
            it.mutate()
            it.setColor(rippleShadowColor.toColorStateList())
            itemView.foreground = it
        }

        // The listener is set again on every bind, so a tap always reports the item bound most
        // recently.
        itemView.setOnClickListener {
            callback.onGroupSelected(item)
        }
    }

    companion object {
        fun create(parent: ViewGroup, callback: CommunityActions): ButtonViewHolder {
            val binding = ButtonBinding.inflate(parent.getLayoutInflater(), parent, false)
            return ButtonViewHolder(binding, callback)
        }
    }
}
