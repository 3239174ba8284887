/*
 * Shows a switch for a Boolean item and reports user changes through EmptySlotsCallbacks. The
 * change listener is installed once in init. While bind sets the checked state, the isBinding flag
 * is raised so that programmatic updates are ignored and only user taps reach onDisplayToggled.
 */
package com.dravono.apps.feature.myvisits.meet.meeting

import android.view.LayoutInflater
import android.view.ViewGroup
import com.dravono.apps.core.ui.widget.SwapSwitch
import databinding.EmptySlotsBinding
import app.ui.diff.BaseViewHolder
import app.coloring.AppColoring

class EmptySlotsViewHolder(binding: EmptySlotsBinding,
                           private val callbacks: EmptySlotsCallbacks
) : BaseViewHolder<Boolean>(binding.root) {

    companion object {

        fun create(parent: ViewGroup, callbacks: EmptySlotsCallbacks): EmptySlotsViewHolder {
            val binding = EmptySlotsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return EmptySlotsViewHolder(binding, callbacks)
        }
    }

    private val toggle: SwapSwitch = binding.emptySlotsToggle

    /**
     * True only between the two assignments in bind; without it, every rebind would echo the bound
     * value back as a user toggle.
     */
    private var isBinding = false

    init {
        toggle.setOnCheckedChangeListener { _, isChecked ->
            if (!isBinding) callbacks.onDisplayToggled(isChecked)
        }
    }

    override fun bind(item: Boolean, coloring: AppColoring) {
        super.bind(item, coloring)
        isBinding = true
        toggle.isChecked = item
        isBinding = false
        toggle.applyColoring(coloring)
    }

    interface EmptySlotsCallbacks {

        fun onDisplayToggled(display: Boolean)
    }
}
