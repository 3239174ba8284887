/*
 * A RecyclerView row built only through its Factory, which inflates the binding against the parent
 * without attaching it. Clicks on the whole row and on its button both call the same
 * Listener.onLearnMore.
 */
package app.ui.viewholder

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.LearnMoreBinding
import extensions.getLayoutInflater

class LearnMoreViewHolder private constructor(
    binding: LearnMoreBinding,
    private val callbacks: Listener
) : RecyclerView.ViewHolder(binding.root) {

    private val learnMoreButton = binding.learnMoreButton

    /**
     * Clicks do nothing until this runs; the constructor sets no click handlers.
     */
    fun bindListeners() {
        itemView.setOnClickListener(::onLearnMoreClick)
        learnMoreButton.setOnClickListener(::onLearnMoreButtonClick)
    }

    private fun onLearnMoreClick(view: View) {
        callbacks.onLearnMore()
    }

    private fun onLearnMoreButtonClick(view: View) {
        callbacks.onLearnMore()
    }

    interface Listener {

        fun onLearnMore()
    }

    companion object Factory {
        fun create(parent: ViewGroup, callbacks: Listener): LearnMoreViewHolder =
            LearnMoreViewHolder(
                binding = LearnMoreBinding.inflate(parent.getLayoutInflater(), parent, false),
                callbacks = callbacks,
            )
    }
}
