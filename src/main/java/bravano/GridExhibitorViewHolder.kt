/*
 * One holder serves three exhibitor layouts: grid, list and compact. Each factory inflates its
 * binding and pulls out a DetailsBinder renderer and the bookmark SparkButton. bind pushes name,
 * group, booth and image through the renderer, applies coloring, sets the button's checked state
 * from isBookmarked, and installs a new event listener. Clicks and bookmark toggles go back to the
 * adapter with the current adapterPosition, and the adapter resolves that position to the
 * Exhibitor.
 */
package bravano

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.coloring.AppColoring
import app.imagepicker.layoutInflater
import app.ui.binding.ExhibitorCompactBinding
import app.ui.binding.ExhibitorGridBinding
import app.ui.binding.ExhibitorListBinding
import app.ui.diff.BaseViewHolder
import com.dravono.apps.core.ui.utils.SparkButton
import exhibitor.views.DetailsBinder
import spark.SparkEventListener

internal class GridExhibitorViewHolder(
    view: View,
    private val exhibitorDataRenderer: DetailsBinder,
    private val iconButton: SparkButton,
    private val adapter: ExhibitorAdapter,
    private val animated: Boolean = false
) : BaseViewHolder<Exhibitor>(view) {
    init {
        // Clips the row's children to the view's outline.
        itemView.clipToOutline = true
        view.setOnClickListener {
            adapter.onItemClick(adapterPosition)
        }
    }

    override fun bind(item: Exhibitor, coloring: AppColoring) {
        super.bind(item, coloring)
        exhibitorDataRenderer.bindInfo(item.name, item.group, item.booth, item.image)
        exhibitorDataRenderer.applyColoring(coloring)
        // animated is fixed per holder and set to true by createGrid and createList, so the type
        // stays hidden on every bind of those holders.
        if (animated) {
            exhibitorDataRenderer.hideType()
        }
        bindIcon(item.isBookmarked, coloring)
        // The listener is replaced on every bind, so toggles report against the position this
        // holder holds now. Each toggle is reported once, on the event.
        iconButton.setEventListener(object : SparkEventListener {
            override fun onEvent(button: ImageView, checked: Boolean) {
                onToggleChanged(checked)
            }

            override fun onAnimationEnd(button: ImageView, checked: Boolean) {
            }

            override fun onAnimationStart(button: ImageView, checked: Boolean) {
            }
        })
    }

    private fun bindIcon(visited: Boolean, coloring: AppColoring) {
        // Both colors and the active tint use secondaryColor, and the checked state follows the
        // exhibitor's bookmark flag.
        iconButton.setColors(coloring.secondaryColor, coloring.secondaryColor)
        iconButton.setActiveImageTint(coloring.secondaryColor)
        iconButton.isChecked = visited
    }

    private fun onToggleChanged(checked: Boolean) {
        // The adapter checks this position and ignores it unless it points at an Exhibitor row.
        adapter.onBookmarkToggled(adapterPosition, checked)
    }

    companion object Factory {
        /**
         * Grid layout; its bookmark button comes from infoView's binding, and the holder is
         * animated.
         */
        fun createGrid(parent: ViewGroup, adapter: ExhibitorAdapter): GridExhibitorViewHolder {
            val binding = ExhibitorGridBinding.inflate(parent.layoutInflater, parent, false)
            val view = binding.root
            val renderer = binding.infoView.renderer
            val iconButton = binding.infoView.binding.iconButton
            return GridExhibitorViewHolder(view, renderer, iconButton, adapter, true)
        }

        /**
         * List layout; like the grid layout, it takes its button from infoView's binding and is
         * animated.
         */
        fun createList(parent: ViewGroup, adapter: ExhibitorAdapter): GridExhibitorViewHolder {
            val binding = ExhibitorListBinding.inflate(parent.layoutInflater, parent, false)
            with(binding) {
                val view = root
                val renderer = infoView.renderer
                val iconButton = infoView.binding.iconButton
                return GridExhibitorViewHolder(view, renderer, iconButton, adapter, true)
            }
        }

        /**
         * Compact layout; the button is the binding's own icon, not infoView's, and animated keeps
         * its false default.
         */
        fun createCompact(parent: ViewGroup, adapter: ExhibitorAdapter): GridExhibitorViewHolder {
            val binding = ExhibitorCompactBinding.inflate(parent.layoutInflater, parent, false)
            with(binding) {
                val view = root
                val renderer = infoView.renderer
                val iconButton = icon
                return GridExhibitorViewHolder(view, renderer, iconButton, adapter)
            }
        }
    }

}
