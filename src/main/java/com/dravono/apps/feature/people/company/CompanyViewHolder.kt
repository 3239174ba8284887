/*
 * Binds one `Company` to a row showing a logo or letter placeholder, a name, a description and a
 * separator. The constructor wires the row click to the adapter, and `bind` applies the data and
 * the coloring each time the row is reused.
 */
package com.dravono.apps.feature.people.company

import androidx.core.view.isVisible
import app.ui.diff.BaseListAdapter
import app.ui.diff.BaseViewHolder
import app.coloring.AppColoring
import com.dravono.apps.core.ui.model.Company
import com.dravono.apps.feature.people.databinding.ItemCompanyBinding
import app.imagepicker.loadOptimizedImage
import app.imagepicker.setTextOrHide

class CompanyViewHolder(
    binding: ItemCompanyBinding,
    adapter: BaseListAdapter<*, *>,
) : BaseViewHolder<Company>(binding.root) {

    private val separator = binding.separator.root
    private val icon = binding.icon
    private val iconPlaceholder = binding.iconPlaceholder
    private val name = binding.name
    private val description = binding.description

    init {
        // `position` is read when the click happens, not at bind time, so the adapter gets the
        // row's current position.
        binding.root.setOnClickListener { adapter.onItemClick(position) }
    }

    override fun bind(item: Company, coloring: AppColoring) {
        super.bind(item, coloring)

        icon.loadOptimizedImage(item.logoUrl)
        name.setTextOrHide(item.name)
        description.setTextOrHide(item.description)

        // The placeholder shows the first character of the name; a null or empty name leaves its
        // text null.
        iconPlaceholder.text = item.name?.firstOrNull()?.toString()
        // The placeholder is shown only when `logoUrl` is null.
        iconPlaceholder.isVisible = item.logoUrl == null

        // Separators are hidden on the first row (position 0) and shown on every later row.
        separator.isVisible = position > 0

        listOf(name, description, iconPlaceholder).forEach { view ->
            view.setTextColor(coloring.textColor)
        }
    }
}
