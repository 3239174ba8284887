/*
 * Shows a list that mixes company rows with loading placeholder rows, using one view type for
 * each. Each item's class decides its view type, `onCreateViewHolder` builds the matching holder,
 * and `onBindViewHolder` binds it with the adapter's current `coloring`.
 */
package com.dravono.apps.feature.people.company

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.diff.BaseListAdapter
import app.ui.diff.ShimmerViewHolder
import com.dravono.apps.feature.people.R
import com.dravono.apps.feature.people.databinding.ItemCompanyBinding
import app.imagepicker.inflate

class CompanyListAdapter : BaseListAdapter<HeaderItem, RecyclerView.ViewHolder>() {

    override fun getItemViewType(position: Int): Int {
        // The `when` has no `else` branch, so it has to cover every `HeaderItem` subtype. A new
        // subtype needs a branch here and a matching one in `onBindViewHolder`.
        return when (items[position]) {
            is CompanyItem -> {
                VIEW_TYPE_ITEM
            }
            is ShimmerItem -> {
                VIEW_TYPE_LOADING
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // The casts work because the holder was created for the view type derived from this same
        // item. If the two disagree, the cast throws `ClassCastException`.
        if (item is CompanyItem) {
            (holder as CompanyViewHolder).bind(item.company, coloring)
        } else if (item is ShimmerItem) {
            (holder as ShimmerViewHolder).bind(coloring)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            VIEW_TYPE_ITEM -> {
                val itemView = parent.inflate(R.layout.item_company)
                // The adapter is passed in so the holder can report its clicks through
                // `onItemClick`.
                return CompanyViewHolder(ItemCompanyBinding.bind(itemView), this)
            }
            VIEW_TYPE_LOADING -> return ShimmerViewHolder(
                parent.inflate(R.layout.item_company_shimmer),
            )
            else -> throw IllegalArgumentException("Unknown viewType: $viewType")
        }
    }

    private companion object {
        const val VIEW_TYPE_ITEM = 0
        const val VIEW_TYPE_LOADING = 1
    }
}
