/*
 * Shows a session's detail rows in a RecyclerView. Each Section subtype maps to a view-type
 * number, and each number maps to a holder. getItemViewType, onCreateViewHolder and
 * onBindViewHolder must agree on that mapping, and shows lists the same eight types so that
 * callers can drop rows that would throw. Callbacks joins every holder's callback interface, so
 * one object serves all rows.
 */
package com.dravono.apps.feature.sessions.details.recycler

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.agenda.ui.ProgramSectionViewHolder
import app.people.PeopleCardViewHolder
import app.presentation.ExhibitorSectionViewHolder
import app.ui.diff.BaseListAdapter
import com.dravono.apps.core.ui.adapter.vh.document.DocumentViewHolder
import com.dravono.apps.core.ui.adapter.vh.document.DocumentsAdapter
import com.dravono.apps.feature.sessions.details.CustomField
import com.dravono.apps.feature.sessions.details.SessionItem
import com.dravono.apps.feature.sessions.details.VideoItem
import customfield.FieldGroupViewHolder
import ui.sections.CustomFieldSection
import ui.sections.DetailsSection
import ui.sections.DocumentsSectionWrapper
import ui.sections.MembersSection
import ui.sections.ProgramCardSection
import ui.sections.Section
import com.dravono.apps.feature.bravano.details.recycler.ExhibitorSectionViewHolder as DetailsViewHolder

/**
 * The rows of a session's details page (SessionDetailsMapper's items), each with its own holder.
 */
class SessionDetailsAdapter(private val callbacks: Callbacks) : BaseListAdapter<Section, RecyclerView.ViewHolder>() {

    /**
     * One interface that extends every holder's callback type, so the same callbacks object can be
     * passed to each create call.
     */
    interface Callbacks : VideoViewHolder.Callbacks, DetailsViewHolder.SectionCallbacks, FieldGroupViewHolder.GroupCallbacks,
        ExhibitorSectionViewHolder.SectionCallbacks, ProgramSectionViewHolder.Callbacks, PeopleCardViewHolder.PeopleCardCallbacks,
        DocumentsAdapter.DocumentCallbacks, SessionSummaryViewHolder.Callbacks

    /**
     * Equality of the two sections; for data-class rows, every field must match.
     */
    override fun areContentsTheSame(oldItem: Section, newItem: Section): Boolean = oldItem == newItem

    /**
     * Any section outside these eight types throws, so the list must be filtered with shows first.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is VideoItem -> 0
        is DetailsSection -> 1
        is CustomFieldSection -> 2
        is CustomField -> 3
        is ProgramCardSection -> 4
        is MembersSection -> 5
        is DocumentsSectionWrapper -> 6
        is SessionItem -> 7
        else -> throw IllegalArgumentException("Not supported section: ${items[position]}")
    }

    /**
     * Type 6 (documents) is handled by the else branch.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        0 -> VideoViewHolder.create(parent, callbacks)
        // DetailsViewHolder is the bravano ExhibitorSectionViewHolder imported under another name.
        // It is a different class from the app.presentation holder used for type 3.
        1 -> DetailsViewHolder.create(parent, callbacks)
        2 -> FieldGroupViewHolder.create(parent, callbacks)
        3 -> ExhibitorSectionViewHolder.create(parent, callbacks)
        4 -> ProgramSectionViewHolder.create(parent, callbacks)
        5 -> PeopleCardViewHolder.create(parent, callbacks)
        7 -> SessionSummaryViewHolder.create(parent, callbacks)
        else -> DocumentViewHolder.create(parent, callbacks)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each cast relies on onCreateViewHolder having built the holder for this item's type. A
        // section type not listed here binds nothing.
        when (val item = items[position]) {
            is VideoItem -> (holder as VideoViewHolder).bind(item, coloring)
            is DetailsSection -> (holder as DetailsViewHolder).bind(item, coloring)
            is CustomFieldSection -> (holder as FieldGroupViewHolder).bind(item.customField, coloring)
            is CustomField -> (holder as ExhibitorSectionViewHolder).bind(item.section, coloring)
            is ProgramCardSection -> (holder as ProgramSectionViewHolder).bind(item.wrapped, coloring)
            is MembersSection -> (holder as PeopleCardViewHolder).bind(item.members, coloring)
            is DocumentsSectionWrapper -> (holder as DocumentViewHolder).bind(item.documents, coloring)
            is SessionItem -> (holder as SessionSummaryViewHolder).bind(item, coloring)
        }
    }

    companion object {
        /** The rows this adapter shows; the others (rating, event views) have no holder yet. */
        fun shows(item: Section): Boolean = item is VideoItem || item is DetailsSection || item is CustomFieldSection ||
            item is CustomField || item is ProgramCardSection || item is MembersSection || item is DocumentsSectionWrapper ||
            item is SessionItem
    }
}
