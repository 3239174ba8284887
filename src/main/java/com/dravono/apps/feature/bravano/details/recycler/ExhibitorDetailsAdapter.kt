/*
 * Drives the exhibitor details screen as one RecyclerView of Section items. getItemViewType turns
 * each section's runtime type into a number, onCreateViewHolder turns that number into a holder,
 * and onBindViewHolder casts the holder back and binds the section with the adapter's coloring.
 * These three when tables must agree for every supported type. One callbacks object is handed to
 * nearly every holder, while InfoSectionViewHolder receives the adapter itself and reads the
 * callbacks through it. When lists are diffed, a section counts as unchanged if it has the same
 * class, except for pending meetings.
 */
package com.dravono.apps.feature.bravano.details.recycler

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.agenda.ui.ProgramAdapter
import app.agenda.ui.ProgramSectionViewHolder
import app.imagepicker.inflate
import app.meeting.booking.MeetingViewHolder
import app.people.PeopleCardViewHolder
import app.ui.diff.BaseListAdapter
import app.ui.diff.ShimmerViewHolder
import com.dravono.apps.core.ui.adapter.vh.document.DocumentItem
import com.dravono.apps.core.ui.adapter.vh.document.DocumentViewHolder
import com.dravono.apps.core.ui.adapter.vh.document.DocumentsAdapter
import com.dravono.apps.feature.bravano.R
import com.dravono.apps.feature.bravano.details.model.InfoSection
import com.dravono.apps.feature.myvisits.meet.slot.SlotsCardHolder
import customfield.FieldGroupViewHolder
import contactdetails.ContactDetailsViewHolder
import socialmedia.SocialMediaViewHolder
import databinding.SlotsCardBinding
import ui.sections.AdvertisementSection
import ui.sections.ContactDetailsSection
import ui.sections.CustomFieldSection
import ui.sections.DetailsSection
import ui.sections.DocumentsSectionWrapper as DocumentsSection
import ui.sections.LinkedBravanoWrapper as LinkedBravanoSection
import ui.sections.MapConfig
import ui.sections.MeetingSectionWrapper as MeetingSection
import ui.sections.MembersSection
import ui.sections.PendingMeetingSection
import ui.sections.ProductsSectionWrapper as ProductsSection
import ui.sections.ProgramCardSection
import ui.sections.Section
import ui.sections.LoadingSection
import ui.sections.SocialMediaSection
import exhibitorsbinding.InfoSectionBinding

class ExhibitorDetailsAdapter(val callbacks: ExhibitorDetailsCallbacks) : BaseListAdapter<Section, RecyclerView.ViewHolder>() {
    /**
     * Joins the callback interfaces of the holders this adapter creates, so the single callbacks
     * value can be passed to each factory; the extra methods below serve the info header and
     * document clicks.
     */
    interface ExhibitorDetailsCallbacks : ProgramAdapter.Callbacks, MeetingViewHolder.Callbacks, PeopleCardViewHolder.PeopleCardCallbacks,
        ProgramSectionViewHolder.Callbacks, SlotsCardHolder.CardCallbacks, ExhibitorSectionViewHolder.SectionCallbacks, ProductsSectionViewHolder.Callbacks,
        LinkedBravanoViewHolder.LinkedBravanoCallbacks, DocumentsAdapter.DocumentCallbacks, AdViewHolder.AdClickListener,
        FieldGroupViewHolder.GroupCallbacks {
        fun onTalkNowClick()
        fun onLocationClick(exhibitorMap: MapConfig)
        fun onBookmarkClick()
        fun onBookMeetingClick()
        fun onDocumentClick(document: DocumentItem)
    }

    /**
     * These numbers are the view types that onCreateViewHolder switches on, so both tables must
     * change together. A Section subtype without a number throws.
     */
    override fun getItemViewType(position: Int): Int {
        // Example: an InfoSection at position 0 yields 1, onCreateViewHolder turns 1 into an
        // InfoSectionViewHolder, and onBindViewHolder later casts that holder back to the same
        // class.
        return when (items[position]) {
            is LoadingSection -> 0
            is InfoSection -> 1
            is MeetingSection -> 2
            is DetailsSection -> 3
            is MembersSection -> 4
            is DocumentsSection -> 5
            is PendingMeetingSection -> 6
            is ProgramCardSection -> 7
            is ProductsSection -> 8
            is CustomFieldSection -> 9
            is SocialMediaSection -> 10
            is ContactDetailsSection -> 11
            is LinkedBravanoSection -> 12
            is AdvertisementSection -> 13
            else -> throw IllegalArgumentException("Not supported section: ${items[position]}")
        }
    }

    override fun areContentsTheSame(
        oldItem: Section,
        newItem: Section
    ): Boolean {
        // Two pending meetings have the same content only when their meeting ids match. Any other
        // pair counts as the same once both are of one class, so a DetailsSection whose fields
        // change still compares equal here.
        return if ((oldItem is PendingMeetingSection) && (newItem is PendingMeetingSection)) oldItem.meeting.id == newItem.meeting.id
        else oldItem::class == newItem::class
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> ShimmerViewHolder(parent.inflate(R.layout.shimmer_section))
            // Gets the adapter rather than callbacks, so the holder reaches the callbacks through
            // parentAdapter.
            1 -> InfoSectionViewHolder(InfoSectionBinding.bind(parent.inflate(R.layout.info_section)), this)
            2 -> SlotsCardHolder(SlotsCardBinding.bind(parent.inflate(R.layout.slots_card)), callbacks)
            3 -> ExhibitorSectionViewHolder.create(parent, callbacks)
            4 -> PeopleCardViewHolder.create(parent, callbacks)
            5 -> DocumentViewHolder.create(parent, callbacks)
            6 -> MeetingViewHolder.create(parent, callbacks, true)
            7 -> ProgramSectionViewHolder.create(parent, callbacks)
            8 -> ProductsSectionViewHolder.create(parent, callbacks)
            9 -> FieldGroupViewHolder.create(parent, callbacks)
            10 -> SocialMediaViewHolder.create(parent)
            11 -> ContactDetailsViewHolder.create(parent)
            12 -> LinkedBravanoViewHolder.create(parent, callbacks)
            13 -> AdViewHolder.create(parent, callbacks)
            else -> throw IllegalArgumentException("Not supported view type: $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each cast relies on getItemViewType having chosen the holder for this same position, and
        // a section type mapped to a different holder would throw ClassCastException. A section
        // type with no branch here is left unbound.
        when (val item = items[position]) {
            is AdvertisementSection -> (holder as AdViewHolder).bind(item, coloring)
            is ContactDetailsSection -> (holder as ContactDetailsViewHolder).bind(item.section, coloring)
            is CustomFieldSection -> (holder as FieldGroupViewHolder).bind(item.customField, coloring)
            is DetailsSection -> (holder as ExhibitorSectionViewHolder).bind(item, coloring)
            is DocumentsSection -> (holder as DocumentViewHolder).run {
                bind(item.documents, coloring)
                // Set again on every bind, so a recycled holder forwards clicks to these
                // callbacks; the second lambda argument is ignored.
                setOnDocumentClickListener { document, _ -> callbacks.onDocumentClick(document) }
            }
            is InfoSection -> (holder as InfoSectionViewHolder).bind(item, coloring)
            is LinkedBravanoSection -> (holder as LinkedBravanoViewHolder).bind(item.wrapped, coloring)
            is MeetingSection -> (holder as SlotsCardHolder).bind(item.meeting, coloring)
            is MembersSection -> (holder as PeopleCardViewHolder).bind(item.members, coloring)
            is PendingMeetingSection -> (holder as MeetingViewHolder).bind(item.meeting, coloring)
            is ProductsSection -> (holder as ProductsSectionViewHolder).bind(item.wrapped, coloring)
            is ProgramCardSection -> (holder as ProgramSectionViewHolder).bind(item.wrapped, coloring)
            is LoadingSection -> (holder as ShimmerViewHolder).bind(coloring)
            is SocialMediaSection -> (holder as SocialMediaViewHolder).bind(item.socialLinks, coloring)
        }
    }
}
