/*
 * A RecyclerView placeholder row built only through its Factory, which inflates the binding
 * against the parent without attaching it; bind starts the placeholder animation and then applies
 * the given coloring.
 */
package app.ui.viewholder

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.coloring.AppColoring
import databinding.PlaceholderBinding
import extensions.getLayoutInflater

class PlaceholderViewHolder private constructor(
    binding: PlaceholderBinding
) : RecyclerView.ViewHolder(binding.root) {

    private val placeholderView = binding.placeholderView

    fun bind(coloring: AppColoring) {
        placeholderView.playAnimation()
            placeholderView.applyColoring(coloring)
    }

    companion object Factory {
        fun create(parent: ViewGroup): PlaceholderViewHolder =
            PlaceholderViewHolder(
                binding = PlaceholderBinding.inflate(parent.getLayoutInflater(), parent, false),
            )
    }
}
