/*
 * Renders a details section made of HTML description text and a list of custom fields. The init
 * block wires a nested RecyclerView to a FieldAdapter built from the callbacks and hides the edit
 * button once. bind then fills the text and fields and applies the app coloring. Each part is
 * hidden when it has nothing to show, and the header shows when either part has content.
 */
package com.dravono.apps.feature.bravano.details.recycler

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.coloring.AppColoring
import com.dravono.apps.core.ui.widget.ExpandableTextLayout
import com.dravono.apps.feature.bravano.R
import customfield.FieldAdapter
import databinding.SectionDetailsBinding
import app.ui.diff.BaseViewHolder
import app.imagepicker.context
import app.imagepicker.fromHtml
import app.imagepicker.inflate
import ui.sections.DetailsSection
import app.tag.TextTagAdapter

/**
 * The callbacks are handed straight to the FieldAdapter, so interactions with field rows reach
 * whoever created this holder.
 */
class ExhibitorSectionViewHolder private constructor(binding: SectionDetailsBinding, callbacks: SectionCallbacks)
    : BaseViewHolder<DetailsSection>(binding.root) {

    private val expandableState = TextTagAdapter()
    private val customFieldsAdapter: FieldAdapter
    private val customFieldsRecyclerView: RecyclerView
    private val description: ExpandableTextLayout
    private val header: TextView

    companion object {
        fun create(parent: ViewGroup, callbacks: SectionCallbacks): ExhibitorSectionViewHolder {
            val binding = SectionDetailsBinding.bind(parent.inflate(R.layout.section_details))
            return ExhibitorSectionViewHolder(binding, callbacks)
        }
    }

    init {
        customFieldsAdapter = FieldAdapter(callbacks)
        customFieldsRecyclerView = binding.customFieldsRecyclerView
        customFieldsRecyclerView.adapter = customFieldsAdapter
        customFieldsRecyclerView.layoutManager = LinearLayoutManager(context)
        description = binding.description
        header = binding.header
        // Editing is never offered from this holder, and the button stays hidden for the holder's
        // whole lifetime.
        binding.editButton.visibility = View.GONE
    }

    override fun bind(item: DetailsSection, coloring: AppColoring) {
        super.bind(item, coloring)
        val descriptionText = item.description
        // A null description sets empty text. Whitespace at either end of the converted HTML is
        // trimmed.
        description.setText((descriptionText?.fromHtml()?.trim()) ?: "")
        // Visibility depends on null only, so an empty description string still keeps the view
        // visible.
        description.visibility = if (descriptionText != null) View.VISIBLE else View.GONE
        val customFields = item.customFields
        // A null list and an empty list both hide the list.
        customFieldsRecyclerView.visibility = if (customFields?.isNotEmpty() == true) View.VISIBLE else View.GONE
        // The adapter still receives an empty list, which clears rows left over from a previously
        // bound item.
        customFieldsAdapter.setItems(customFields ?: emptyList())
        customFieldsAdapter.coloring = coloring
        // For example, a null description with two custom fields still shows the header.
        header.visibility = if (descriptionText != null || customFields?.isNotEmpty() == true) View.VISIBLE else View.GONE

        expandableState.coloring = coloring
        expandableState.coloring = coloring
        description.setSeeMorePressedColor(coloring.secondaryColor)
        description.setTextColors(coloring.textColor, coloring.secondaryColor)
    }

    interface SectionCallbacks : FieldAdapter.Callbacks
}
