/*
 * Renders an AboutMeSection: a fixed header, the biography as expandable text, a list of custom
 * fields and an edit button. The factory inflates the bio layout, and init gives the field list a
 * FieldAdapter that shares this holder's callbacks. Each bind converts the biography from HTML,
 * falls back to a placeholder string when there is none, and sets visibility from the biography,
 * the fields and edit mode. Callbacks adds onEditClick to FieldAdapter.Callbacks, so one listener
 * serves both the field rows and the edit button.
 */
package app.people.view

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.coloring.AppColoring
import app.imagepicker.context
import app.imagepicker.inflate
import app.imagepicker.fromHtml
import app.ui.diff.BaseViewHolder
import com.dravono.apps.core.ui.widget.ExpandableTextLayout
import com.dravono.apps.feature.people.PeopleStrings
import com.dravono.apps.feature.people.PeopleTagConfig
import com.dravono.apps.feature.people.person.AboutMeSection
import customfield.FieldAdapter
import databinding.PersonBioBinding

class PersonBioHolder(
    binding: PersonBioBinding,
    private val callbacks: Callbacks,
) : BaseViewHolder<AboutMeSection>(binding.root) {
    private val recyclerview: RecyclerView = binding.customFieldsRecyclerView
    private val header: TextView = binding.header
    private val description: ExpandableTextLayout = binding.description
    private val edit: Button = binding.editButton
    private val adapter = FieldAdapter(callbacks)

    internal companion object Factory {
        fun create(
            parent: ViewGroup,
            callbacks: Callbacks,
        ): PersonBioHolder = PersonBioHolder(PersonBioBinding.bind(parent.inflate(PeopleTagConfig.section_person_bio)), callbacks)
    }

    init {
        recyclerview.adapter = adapter
        recyclerview.layoutManager = LinearLayoutManager(context)
    }

    /**
     * Used as a method reference for the edit button; the clicked view is ignored.
     */
    private fun onEditClicked(view: View) {
        callbacks.onEditClick()
    }

    override fun bind(
        item: AboutMeSection,
        coloring: AppColoring,
    ) {
        super.bind(item, coloring)
        header.setText(PeopleStrings.bio_section_header)

        // The biography is parsed as HTML and trimmed. Only a null biography gets the placeholder,
        // while a blank one is parsed and trimmed like any other.
        val content =
            item.biography?.let {
                it.fromHtml().trim()
            } ?: context.getString(PeopleStrings.empty_profile_bio_section)
        description.setText(content)
        // In edit mode the placeholder text stays visible even without a biography
        description.isVisible = !item.biography.isNullOrBlank() || item.isEditMode

        val fields = item.customFields
        // A null or empty field list hides the list view.
        recyclerview.isVisible = !fields.isNullOrEmpty()

        // orEmpty still clears the adapter when the fields are null, so rows from an earlier item
        // do not linger.
        adapter.setItems(fields.orEmpty())
        adapter.coloring = coloring

        edit.isVisible = item.isEditMode
        // The listener is set again on each bind but always points to the same method.
        edit.setOnClickListener(this::onEditClicked)
        description.setSeeMorePressedColor(coloring.secondaryColor)
        description.setTextColors(coloring.textColor, coloring.secondaryColor)
    }

    interface Callbacks : FieldAdapter.Callbacks {
        fun onEditClick()
    }
}
