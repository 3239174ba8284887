/*
 * Shows a person's profile as a RecyclerView list of PersonCard sections, each a different kind of
 * row. getItemViewType maps each item's subtype to an integer, onCreateViewHolder turns that
 * integer into a matching holder, and onBindViewHolder casts the holder back and binds the item
 * with the shared coloring, so all three mappings must agree. One PeopleAdapterCallbacks object is
 * handed to every holder that takes callbacks. After each list update, setItems also forces a
 * rebind of the contact info row and of the first row.
 */
package app.people.view

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.agenda.ui.ProgramSectionViewHolder
import app.meeting.booking.MeetingViewHolder
import app.people.PeopleCardViewHolder
import app.presentation.ExhibitorSectionViewHolder
import app.ui.diff.BaseListAdapter
import app.ui.diff.ShimmerViewHolder
import app.imagepicker.inflate
import com.dravono.apps.feature.myvisits.meet.slot.SlotsCardHolder
import com.dravono.apps.feature.people.R
import com.dravono.apps.feature.people.person.AboutMeSection
import com.dravono.apps.feature.people.person.BookedMeetingCardWrapper as BookedMeetingCardSection
import com.dravono.apps.feature.people.person.CommonConnectionsSection
import com.dravono.apps.feature.people.person.CompanySection
import com.dravono.apps.feature.people.person.ConnectionRequestSection
import com.dravono.apps.feature.people.person.ContactInfoSection
import com.dravono.apps.feature.people.person.CustomFieldsSectionWrapper
import com.dravono.apps.feature.people.person.DetailsSection
import com.dravono.apps.feature.people.person.BravanoSectionWrapper
import com.dravono.apps.feature.people.person.GeneralSection
import com.dravono.apps.feature.people.person.LastSection
import com.dravono.apps.feature.people.person.MeetingCardWrapper
import com.dravono.apps.feature.people.person.PastMeetingsSection
import com.dravono.apps.feature.people.person.PersonCard
import com.dravono.apps.feature.people.person.ProgramCardWrapper
import customfield.FieldAdapter
import customfield.FieldGroupViewHolder
import databinding.CompanyBinding
import databinding.PersonContactsBinding
import databinding.PersonInviteBinding
import databinding.PersonNotesBinding
import databinding.SlotsCardBinding

class PeopleAdapter(private val callbacks: PeopleAdapterCallbacks) : BaseListAdapter<PersonCard, RecyclerView.ViewHolder>() {

    /**
     * Applies the new list through the base adapter first, then sends two extra change
     * notifications against the updated items, so those rows are redrawn even if the base
     * adapter's comparison found nothing to update.
     */
    override fun setItems(items: List<PersonCard>, animate: Boolean) {
        super.setItems(items, animate)

        // Refresh the contact info section with a payload
        val indexOfAboutMeContactInfo = this.items.indexOfFirst { it is ContactInfoSection }
        // indexOfFirst returns -1 when the list has no ContactInfoSection, and this check skips
        // that case. The payload 0 marks a partial change, which lets RecyclerView rebind the
        // existing holder instead of swapping in a new one.
        if (indexOfAboutMeContactInfo > -1) {
            notifyItemChanged(indexOfAboutMeContactInfo, 0)
        }

        // Position 0 is notified on every call, whatever section sits there. For example, a list
        // starting with a GeneralSection rebinds its PersonCardHolder.
        notifyItemChanged(0)
    }

    /**
     * Any two ContactInfoSection items count as the same row regardless of their contents, so the
     * diff never removes and reinserts that row. All other pairs fall back to the base comparison.
     */
    override fun areItemsTheSame(oldItem: PersonCard, newItem: PersonCard): Boolean {
        if (oldItem is ContactInfoSection &&
                newItem is ContactInfoSection) {
            return true
        }
        return super.areItemsTheSame(oldItem, newItem)
    }

    /**
     * This when is an expression with no else branch, so it must cover every PersonCard subtype.
     * LastSection maps to -1, which sits outside the companion constants. Example: a
     * CompanySection yields 6, and onCreateViewHolder turns 6 into a CompanyHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = items[position]) {
            is GeneralSection -> VIEW_PERSON_CARD
            is DetailsSection -> VIEW_PERSON_CONTACTS
            is ContactInfoSection -> VIEW_CONTACT_INFO
            is CompanySection -> VIEW_PERSON_COMPANY
            is ProgramCardWrapper -> VIEW_PERSON_PROGRAMS
            is ConnectionRequestSection -> VIEW_PERSON_INVITE
            is MeetingCardWrapper -> VIEW_PERSON_SLOT
            is BookedMeetingCardSection -> VIEW_EXHIBITOR_VIEW_HOLDER
            is CommonConnectionsSection -> VIEW_PERSON_PARTICIPANT_LIST
            is PastMeetingsSection -> VIEW_PAST_MEETINGS
            is BravanoSectionWrapper -> VIEW_EXHIBITOR_CARD
            is AboutMeSection -> VIEW_ABOUT_ME
            is CustomFieldsSectionWrapper -> VIEW_CUSTOM_FIELDS
            is LastSection -> -1
        }
    }

    /**
     * Each cast relies on onCreateViewHolder having built the holder for this item's view type; if
     * the two mappings disagree, the cast throws ClassCastException. Wrapper sections pass their
     * wrapped value to holders from other packages, while the other sections are bound directly.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items[position]) {
            is GeneralSection -> (holder as PersonCardHolder).bind(item, coloring)
            is ContactInfoSection -> (holder as PersonNotesViewHolder).bind(item, coloring)
            is CompanySection -> (holder as CompanyHolder).bind(item, coloring)
            is ProgramCardWrapper -> (holder as ProgramSectionViewHolder).bind(item.wrapped, coloring)
            is ConnectionRequestSection -> (holder as PersonInviteViewHolder).bind(item, coloring)
            is MeetingCardWrapper -> (holder as SlotsCardHolder).bind(item.wrapped, coloring)
            is BookedMeetingCardSection -> (holder as MeetingViewHolder).bind(item.wrapped, coloring)
            is DetailsSection -> (holder as PersonContactsViewHolder).bind(item, coloring)
            is CommonConnectionsSection -> (holder as PeopleCardViewHolder).bind(item.wrapped, coloring)
            is BravanoSectionWrapper -> (holder as ExhibitorSectionViewHolder).bind(item.wrapped, coloring)
            is PastMeetingsSection -> (holder as PastMeetingsHolder).bind(item, coloring)
            is CustomFieldsSectionWrapper -> (holder as FieldGroupViewHolder).bind(item.wrapped, coloring)
            is AboutMeSection -> (holder as PersonBioHolder).bind(item, coloring)
            is LastSection -> (holder as ShimmerViewHolder).bind(coloring)
        }
    }

    /**
     * Some holders are built from a view binding over the inflated layout, and others through
     * their own create factory. Every holder except ShimmerViewHolder receives callbacks. Any type
     * that getItemViewType doesn't produce throws IllegalArgumentException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_PERSON_CARD -> PersonCardHolder.create(parent, callbacks)
            VIEW_PERSON_INVITE -> PersonInviteViewHolder(
                    PersonInviteBinding.bind(parent.inflate(R.layout.person_invite)), callbacks)
            VIEW_PERSON_CONTACTS -> PersonContactsViewHolder(
                    PersonContactsBinding.bind(parent.inflate(R.layout.person_contacts)), callbacks)
            VIEW_CONTACT_INFO -> PersonNotesViewHolder(
                    PersonNotesBinding.bind(parent.inflate(R.layout.person_notes)), callbacks)
            VIEW_PERSON_COMPANY -> CompanyHolder(
                    CompanyBinding.bind(parent.inflate(R.layout.company)), callbacks)
            VIEW_PERSON_PROGRAMS -> ProgramSectionViewHolder.create(parent, callbacks)
            VIEW_PERSON_SLOT -> SlotsCardHolder(
                    SlotsCardBinding.bind(parent.inflate(R.layout.slots_card)), callbacks)
            VIEW_EXHIBITOR_VIEW_HOLDER -> MeetingViewHolder.create(parent, callbacks, true)
            VIEW_EXHIBITOR_CARD -> ExhibitorSectionViewHolder.create(parent, callbacks)
            VIEW_PAST_MEETINGS -> PastMeetingsHolder.create(parent, callbacks)
            VIEW_CUSTOM_FIELDS -> FieldGroupViewHolder.create(parent, callbacks)
            VIEW_ABOUT_ME -> PersonBioHolder.create(parent, callbacks)
            VIEW_PERSON_PARTICIPANT_LIST -> PeopleCardViewHolder(
                    parent.inflate(R.layout.people_card), callbacks)
            -1 -> ShimmerViewHolder(
                    parent.inflate(R.layout.view_shimmer_error_card))
            else -> throw IllegalArgumentException("Unknown viewTye=$viewType")
        }
    }

    /**
     * These are view type ids, one per section kind. They only need to be distinct from each other
     * and from -1, the id used for LastSection.
     */
    private companion object PeopleAdapterCompanion {
        const val VIEW_PERSON_CARD = 0
        const val VIEW_PERSON_SLOT = 1
        const val VIEW_EXHIBITOR_VIEW_HOLDER = 2
        const val VIEW_PERSON_INVITE = 3
        const val VIEW_PERSON_CONTACTS = 4
        const val VIEW_EXHIBITOR_CARD = 5
        const val VIEW_PERSON_COMPANY = 6
        const val VIEW_PERSON_PARTICIPANT_LIST = 7
        const val VIEW_CONTACT_INFO = 8
        const val VIEW_PERSON_PROGRAMS = 9
        const val VIEW_PAST_MEETINGS = 10
        const val VIEW_CUSTOM_FIELDS = 11
        const val VIEW_ABOUT_ME = 12
    }

    /**
     * Combines the callback interfaces of all the holders created above, so one implementation can
     * be passed to each of them. A new holder that needs another callback type must have that type
     * added to this list.
     */
    interface PeopleAdapterCallbacks :
            PersonCardHolder.Callbacks,
            SlotsCardHolder.CardCallbacks,
            MeetingViewHolder.Callbacks,
            PersonInviteViewHolder.PersonActionListener,
            PeopleCardViewHolder.PeopleCardCallbacks,
            PersonNotesViewHolder.NotesCallbacks,
            PersonContactsViewHolder.ContactsCallbacks,
            CompanyHolder.Callbacks,
            ProgramSectionViewHolder.Callbacks,
            ExhibitorSectionViewHolder.SectionCallbacks,
            PastMeetingsHolder.Callbacks,
            FieldAdapter.Callbacks,
            PersonBioHolder.Callbacks,
            FieldGroupViewHolder.GroupCallbacks
}
