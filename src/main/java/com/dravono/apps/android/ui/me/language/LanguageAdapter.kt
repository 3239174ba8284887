/*
 * Shows language rows and section headers in one RecyclerView list. getItemViewType maps each
 * item's class to a view-type code, and onCreateViewHolder builds the holder for that code.
 * onBindViewHolder then casts the holder back by item class, so all three methods must stay in
 * step.
 */
package com.dravono.apps.android.ui.me.language

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ImageTextItemBinding
import app.coloring.AppColoring
import app.databinding.LanguageItemBinding
import app.ui.diff.BaseViewHolder
import app.imagepicker.context
import extensions.getLayoutInflater
import app.ui.diff.BaseListAdapter

class LanguageAdapter
    : BaseListAdapter<LanguageListItem, RecyclerView.ViewHolder>() {

    // The when has no else, so items can only be LanguageItem or Header; any new item type needs a
    // code here and a case in onCreateViewHolder.
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is LanguageItem -> 0
            is Header -> Int.MAX_VALUE
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (items[position]) {
            is LanguageItem -> {
                (holder as LanguageViewHolder).bind(items[position] as LanguageItem, coloring)
            }
            is Header -> {
                (holder as HeaderViewHolder).bind((items[position] as Header))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                LanguageViewHolder(LanguageItemBinding.inflate(parent.getLayoutInflater(), parent, false))
            }
            Int.MAX_VALUE -> {
                HeaderViewHolder(ImageTextItemBinding.inflate(parent.getLayoutInflater(), parent, false))
            }
            else -> throw IllegalArgumentException("Unknown viewType: $viewType")
        }
    }

    inner class LanguageViewHolder(
        private val binding: LanguageItemBinding,
    ) : BaseViewHolder<LanguageItem>(binding.root) {

        /**
         * The listener is set once per holder, and the row position is read only at click time, so
         * a recycled holder reports the row it currently shows.
         */
        init {
            binding.root.setOnClickListener { onItemClick(this@LanguageAdapter, this, it) }
        }

        override fun bind(item: LanguageItem, coloring: AppColoring) {
            super.bind(item, coloring)
            // languageName is a string resource id resolved through the row's context, while the
            // native name is shown exactly as stored.
            binding.languageText.text = context.getString(item.language.languageName)
            binding.languageNativeText.text = item.language.languageNameNative
            binding.activeLanguageImage.visibility = if (item.isSelected) View.VISIBLE else View.GONE
            binding.activeLanguageImage.setColorFilter(coloring.secondaryColor)

        }
    }

    private fun onItemClick(
        adapter: LanguageAdapter,
        holder: LanguageViewHolder,
        view: View
    ) {
        // Forwards the holder's current adapter position to the adapter's position-based
        // onItemClick.
        adapter.onItemClick(holder.adapterPosition)
    }
}
