package com.dravono.apps.core.ui.base.recycler.adapter

import androidx.recyclerview.widget.DiffUtil
import app.ui.diff.ColoringHolder
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter

/**
 * A delegation adapter whose items are diffed off the main thread; rows are rebound when the
 * holder's coloring changes.
 */
open class BaseDelegateAdapter<T : Any>(
    diffCallback: DiffUtil.ItemCallback<T>,
    coloringHolder: ColoringHolder,
    vararg delegates: AdapterDelegate<List<T>>
) : AsyncListDifferDelegationAdapter<T>(diffCallback, *delegates) {

    init {
        coloringHolder.setColoringListener { notifyDataSetChanged() }
    }
}
