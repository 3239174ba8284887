/*
 * Draws a ButtonItem as a tile: an icon whose background is tinted with the item color, a title in
 * the same color, and a ripple background in the item color at alpha 90. Taps go to
 * CommunityActions.onGroupSelected. Unlike the button holder, it replaces the view's background
 * instead of its foreground and draws no overlay.
 */
package com.dravono.apps.feature.community.event.details.viewholder

import android.graphics.drawable.RippleDrawable
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import app.ui.viewholder.CommunityActions
import app.coloring.AppColoring
import databinding.TileBinding
import model.ButtonItem
import app.ui.diff.BaseViewHolder
import res.Drawables
import app.imagepicker.context
import extensions.getLayoutInflater
import app.imagepicker.loadOptimizedImage
import extensions.toColorStateList
import app.imagepicker.withAlpha

class TileViewHolder private constructor(
    binding: TileBinding,
    private val callback: CommunityActions,
) : BaseViewHolder<ButtonItem>(binding.root) {
    private val title = binding.buttonTitle
    private val icon = binding.icon

    override fun bind(item: ButtonItem, coloring: AppColoring) {
        super.bind(item, coloring)

        icon.loadOptimizedImage(item.iconUrl)
        // If the icon view has no background, no tint is applied.
        icon.background?.setTint(item.color)
        title.text = item.title
        title.setTextColor(item.color)

        val rippleShadowColor = item.color.withAlpha(90)
        // The ripple is mutated before it is recolored, so other views made from tile_background
        // keep their own color. If the resource is not a RippleDrawable, the layout's background
        // stays as it is.
        val ripple = AppCompatResources.getDrawable(context, Drawables.tile_background) as? RippleDrawable
        ripple?.let {
            it.mutate()
            it.setColor(rippleShadowColor.toColorStateList())
            itemView.background = it
        }

        itemView.setOnClickListener {
            callback.onGroupSelected(item)
        }
    }

    companion object {
        fun create(parent: ViewGroup, callback: CommunityActions): TileViewHolder {
            val binding = TileBinding.inflate(parent.getLayoutInflater(), parent, false)
            return TileViewHolder(binding, callback)
        }
    }
}
