/*
 * Shows one list row whose switch mirrors an item's isPast flag and reports the user's flips to a
 * PastToggleListener. bind sets the checked state while isBinding is raised, so the listener
 * registered in init can tell its own updates apart from user input. Instances come only from
 * create, because the constructor is private.
 */
package com.dravono.apps.feature.myvisits.schedule

import android.view.ViewGroup
import app.coloring.AppColoring
import com.dravono.apps.core.ui.widget.SwapSwitch
import com.dravono.apps.feature.myvisits.R
import databinding.PastToggleBinding
import app.imagepicker.inflate as inflateView
import app.ui.diff.BaseViewHolder

class PastToggleViewHolder private constructor(
    binding: PastToggleBinding,
    private val callbacks: PastToggleListener
) : BaseViewHolder<PastToggleItem>(binding.root) {

    private val pastToggle: SwapSwitch = binding.pastToggle

    /**
     * True only while bind assigns the checked state; the init listener drops any change it sees
     * while this is set.
     */
    private var isBinding = false

    init {
        // Registered once per holder, not in bind, so recycled holders don't stack listeners;
        // user check changes go to onPastChanged, not those made in bind.
        pastToggle.setOnCheckedChangeListener { _, isChecked ->
            if (!isBinding) callbacks.onPastChanged(isChecked)
        }
    }

    override fun bind(item: PastToggleItem, coloring: AppColoring) {
        super.bind(item, coloring)

        isBinding = true
        pastToggle.isChecked = item.isPast
        isBinding = false
        pastToggle.applyColoring(coloring)
    }

    companion object {

        fun create(parent: ViewGroup, callbacks: PastToggleListener): PastToggleViewHolder {
            val binding = PastToggleBinding.bind(
                parent.inflateView(R.layout.item_past_toggle)
            )
            return PastToggleViewHolder(binding, callbacks)
        }
    }

    interface PastToggleListener {
        fun onPastChanged(past: Boolean)
    }
}
