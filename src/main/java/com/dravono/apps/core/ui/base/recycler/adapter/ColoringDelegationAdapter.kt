package com.dravono.apps.core.ui.base.recycler.adapter

import app.ui.diff.ColoringHolder
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

/**
 * A delegation adapter over a plain list (setItems replaces it); rows are rebound when the holder's
 * coloring changes.
 */
open class ColoringDelegationAdapter<T : Any>(
    coloringHolder: ColoringHolder,
    vararg delegates: AdapterDelegate<List<T>>
) : ListDelegationAdapter<List<T>>(*delegates) {

    init {
        coloringHolder.setColoringListener { notifyDataSetChanged() }
    }

    override fun setItems(items: List<T>?) {
        super.setItems(items)
        notifyDataSetChanged()
    }
}
