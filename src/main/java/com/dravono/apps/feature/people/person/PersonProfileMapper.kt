/*
 * Builds the cards and edit state shown on one person's profile as an RxJava stream of immutable
 * PersonProfile values. observeProfile picks a source stream by identifier kind: the event person
 * query combined with meeting slot data, the user query with optional self custom fields, or the
 * connection query. Each query result goes to one mapper branch. Every non-event branch starts
 * from a header built by personalProfileFrom and adds sections through plusCards, while
 * mapEventProfile builds its whole list at once; cards are ordered by viewType. Each resulting
 * profile is then combined with the exported contact stream, which can force on the header's
 * connect link and sets the PDF URL on the connection details card.
 */
package com.dravono.apps.feature.people.person

import android.content.res.Resources

import com.dravono.apps.android.coreapi.ConnectionQuery
import com.dravono.apps.android.coreapi.EventPersonQuery
import com.dravono.apps.android.coreapi.FetchSelfCustomFieldsQuery
import com.dravono.apps.android.coreapi.UserQuery
import com.dravono.apps.android.coreapi.fragment.Address
import com.dravono.apps.android.coreapi.fragment.Connection
import com.dravono.apps.android.coreapi.fragment.ConnectionContact
import com.dravono.apps.android.coreapi.fragment.ConnectionUser
import com.dravono.apps.android.coreapi.fragment.FieldUnion
import com.dravono.apps.android.coreapi.fragment.PublicPerson
import com.dravono.apps.android.coreapi.fragment.PublicUser
import com.dravono.apps.android.coreapi.fragment.SelfUser
import com.dravono.apps.android.coreapi.fragment.SocialNetwork
import com.dravono.apps.android.coreapi.fragment.UserInfo
import com.dravono.apps.android.coreapi.type.Core_CompanyUserStatus
import com.dravono.apps.android.coreapi.type.Core_PhoneNumberEnum
import com.dravono.apps.core.data.ContactRepository
import com.dravono.apps.core.data.EventRepository
import com.dravono.apps.core.ui.adapter.tags.TextTag
import com.dravono.apps.data.SessionManager
import com.dravono.apps.feature.people.R

import time.DateProvider
import util.nullIfEmpty
import app.people.PeopleCard as ConnectionsCardValue
import contactdetail.ContactDetail
import customfield.CustomField
import customfield.FieldMapper as CustomFieldConverter
import customfield.CustomFieldsSection as CustomFieldsSectionValue
import network.toDate
import profileedit.EditPeopleState
import editprofile.EditableCustomFields
import editprofile.EventPersonReference
import app.presentation.ExhibitorListSection as ExhibitorCardValue
import bravano.ExhibitorMapper as ExhibitorConverter
import app.datetime.DatePattern as DateFormatType
import app.datetime.DateFormatter
import app.meetings.rate.UserMeetingDataLoader as MeetingCardsProvider
import app.meetings.rate.MeetingRatePromptResolver
import app.meetings.rate.BookedMeetingConverter as UserProfileBookedMeetingConverter
import app.meeting3.MeetingConverter as MeetingDetailsQueryConverter
import app.model2.Address as AddressModel
import app.identity.Keyed as ConnectionIdentifier
import app.identity.EventUserKey as EventPersonIdentifier
import app.identity.Key as PersonIdentifier
import app.identity.UserKey as UserIdentifier
import reactive.toOptional
import app.agenda.ui.Program as SessionItem
import app.agenda.ui.ProgramCard as SessionsCardValue
import social.SocialLink
import social.SocialNetwork as SocialNetworkType
import app.imagepicker.IntentFactory as IntentCreator
import util.getColorInt
import app.imagepicker.formatAddress
import app.imagepicker.toUserInfo
import com.apollographql.apollo.api.internal.Optional
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.Observables
import org.threeten.bp.ZonedDateTime
import com.dravono.apps.feature.people.person.PersonCard as ProfileCard
import com.dravono.apps.feature.people.person.GeneralSection
import com.dravono.apps.feature.people.person.DetailsSection
import com.dravono.apps.feature.people.person.ContactInfoSection
import com.dravono.apps.feature.people.person.BravanoSectionWrapper as BravanoSection
import com.dravono.apps.feature.people.person.ProgramCardWrapper as SessionsSection
import com.dravono.apps.feature.people.person.CustomFieldsSectionWrapper as CustomFieldsCard
import com.dravono.apps.feature.people.person.AboutMeSection as PersonalSection
import com.dravono.apps.feature.people.person.CompanySection as CompanyCard
import com.dravono.apps.feature.people.person.MeetingCardWrapper
import com.dravono.apps.feature.people.person.BookedMeetingCardWrapper as BookedMeetingCardSection
import com.dravono.apps.feature.people.person.MeetingDataMapper as MeetingToPastMeetingConverter

import java.util.HashMap

/**
 * All fields are read-only and set at construction, and every mapping step returns a new
 * PersonProfile copy, so any emission from the combined streams can safely rebuild the profile
 * from scratch.
 */
class PersonProfileMapper(
    private val resources: Resources,
    private val userRepository: ContactRepository,
    private val eventsMemoryCache: EventRepository,
    private val dateProvider: DateProvider,
    private val sessionManager: SessionManager,
    private val dateFormatter: DateFormatter,
    private val customFieldConverter: CustomFieldConverter,
    private val personRequestsConverter: RequestMapper,
    private val meetingCardsProvider: MeetingCardsProvider,
    private val meetingToPastMeetingConverter: MeetingToPastMeetingConverter,
    private val meetingDetailsQueryConverter: MeetingDetailsQueryConverter,
    private val userProfileBookedMeetingConverter: UserProfileBookedMeetingConverter,
    private val meetingRatePromptResolver: MeetingRatePromptResolver,
    private val exhibitorConverter: ExhibitorConverter,
    private val intentCreator: IntentCreator
) {
    /**
     * Returned whenever the query data lacks the fragment a mapper needs, such as no user or no
     * public person. It has no cards and no ids, so the later header and contact info copy steps
     * find nothing to change.
     */
    private val emptyProfile = PersonProfile(
        emptyList(),
        MeetingVisibilityState.Hidden,
        connectionId = null,
        userId = null,
        editableProfile = null,
        hintState = RateHintState.HIDDEN
    )
    /**
     * Resolved once from resources and used for connection tag chips; company tags use app
     * coloring instead.
     */
    private val tagColor = resources.getColorInt(R.color.profile_tag)

    /**
     * Emits a new profile whenever either the chosen source stream or the exported contact stream
     * emits, and an unsupported identifier type gives an error stream. The eventId argument drives
     * the meeting button and link decisions even when the identifier carries its own event id.
     */
    fun observeProfile(person: PersonIdentifier, eventId: String?): Observable<PersonProfile> {
        // Only user and event person identifiers carry a user id. For any other identifier
        // personId stays null, so it is never treated as the current user and gets no exported
        // contact URL.
        val personId = when (person) {
            is UserIdentifier -> person.userId
            is EventPersonIdentifier -> person.userId
            else -> null
        }
        // Kotlin equality is null-safe, so a null personId would match a null self id; the self
        // branch below therefore also requires personId to be non-null.
        val isCurrentUser = userRepository.getSelfId() == personId

        // Order matters: an event person is checked first, so even the signed-in user's event
        // profile comes from the event query. A self user identifier is next and passes eventId
        // for custom fields. Any other user identifier loads without custom fields.
        val profileFlow: Observable<PersonProfile> = when {
            person is EventPersonIdentifier -> {
                // combineLatest waits until both the event person and meeting slot streams have
                // emitted once, then rebuilds the profile from the latest pair on each later
                // emission.
                Observable.combineLatest(
                    eventPersonFlow(person),
                    meetingCardsProvider.getUserMeetingData(person.userId, person.eventId, person.token)
                ) { profile, userMeetingData ->
                    applyMeetingData(eventId, profile, userMeetingData)
                }
            }

            isCurrentUser && personId != null -> {
                selfCustomFieldsFlow(personId, eventId)
            }

            // A user who is not the signed-in user gets a null event id here, so
            // selfCustomFieldsFlow emits an absent custom fields value and the profile comes from
            // the user query alone.
            person is UserIdentifier -> {
                selfCustomFieldsFlow(person.userId, null)
            }

            person is ConnectionIdentifier -> {
                connectionQueryFlow(person, eventId)
            }

            else -> Observable.error(IllegalArgumentException("Not supported user class: ${person::class.java.name}"))
        }

        // When not logged in, or with a null id, the exported contact stream emits a single absent
        // value, so the profile still emits instead of waiting on that stream.
        return Observable.combineLatest(
            profileFlow,
            exportedContactStream(personId)
        ) { profile, optionalUrl -> applyOptionalUrl(eventId, profile, optionalUrl) }
    }

    /**
     * Adds meeting state to an event person profile. It sets the header's meeting button, adds
     * slot or booked meeting cards, and stores the slot data and feedback hint on the result.
     */
    private fun applyMeetingData(
        eventId: String?, profile: PersonProfile, userMeetingData: MeetingSlotsState
    ): PersonProfile {
        // Holds the first GeneralSection header card. With no header the button step is skipped,
        // but meeting cards and the hint are still applied.
        val currentCustomFields = profile.cards.filterIsInstance<GeneralSection>().firstOrNull()
        var updatedProfile = profile

        if (currentCustomFields != null) {
            // Hidden takes priority over slot data, so a guest or a non-attendee of the cached
            // event never sees the button. Example: AvailableSlots for an attending, logged-in
            // user gives VisibleWithSlots, and EmptySlotsState gives Inactive.
            val buttonState = when {
                isEventAttendingOrGuest(eventId) -> MeetingButtonState.Hidden
                userMeetingData is MeetingSlotsState.AvailableSlots ->
                    MeetingButtonState.VisibleWithSlots(userMeetingData.availableSlots.slots)
                else -> MeetingButtonState.Inactive
            }
            // The message action stays visible only if the button is Inactive and it was already
            // visible, so a Hidden or slot button always hides it.
            val modifiedCustomFields = currentCustomFields.copy(
                messageVisible = buttonState is MeetingButtonState.Inactive &&
                        currentCustomFields.messageVisible,
                meetingButtonState = buttonState
            )
            updatedProfile = profile.copy(
                cards = profile.cards.map { if (it is GeneralSection) modifiedCustomFields else it }
            )
        }

        // Past meetings are read from the original profile. The header copy above leaves them
        // unchanged, so the result matches reading from updatedProfile.
        val feedbackHint = meetingRatePromptResolver.resolve(
            profile.cards.filterIsInstance<PastMeetingsSection>().firstOrNull()?.meetings.orEmpty(),
            userMeetingData
        )

        // Available slots add a single MeetingCardWrapper, and future meetings add one card per
        // meeting. Both the plus functions re-sort by position.
        updatedProfile = when (userMeetingData) {
            is MeetingSlotsState.AvailableSlots -> updatedProfile.plusCard(MeetingCardWrapper(userMeetingData.availableSlots))
            is MeetingSlotsState.FutureMeetings -> updatedProfile.plusCards(
                userMeetingData.futureMeetings.map {
                    BookedMeetingCardSection(
                        userProfileBookedMeetingConverter.convert(userMeetingData.eventId, it)
                    )
                }
            )

            is MeetingSlotsState.EmptySlotsState -> updatedProfile
        }

        // The feedback hint is replaced here; mapEventProfile, which feeds this method, always
        // sets it to Hidden first.
        return updatedProfile.copy(displayMeetingFeedbackHint = feedbackHint, userMeetingData = userMeetingData)
    }

    /**
     * Maps each emission of the connection lookup by key. A connection of neither known type maps
     * to emptyProfile.
     */
    private fun connectionQueryFlow(connection: ConnectionIdentifier, eventId: String?): Observable<PersonProfile> {
        return userRepository.getConnection(connection.key).map { data -> data.mapToPersonProfile(eventId) }
    }

    /**
     * Loads by the event person's token and maps with the identifier's own event id, which decides
     * whether mapEventProfile builds the exhibitor section.
     */
    private fun eventPersonFlow(eventPerson: EventPersonIdentifier): Observable<PersonProfile> {
        return userRepository.getUser2(eventPerson.token)
            .map { data -> data.mapToPersonProfile(eventPerson.eventId) }
    }

    /**
     * Without an event id, the custom fields stream is a single absent value. combineLatest then
     * emits as soon as the user query does, and the self profile gets no custom field cards.
     */
    private fun selfCustomFieldsFlow(userId: String, eventId: String?): Observable<PersonProfile> {
        val optionalCustomFields: Observable<Optional<FetchSelfCustomFieldsQuery.Data>> = if (eventId != null) {
            userRepository.getSelfCustomFields(eventId).map { Optional.of(it) }
        } else {
            Observable.just(Optional.absent())
        }

        // Each new user or custom fields emission rebuilds the whole profile through the Pair
        // extension below.
        return Observables.combineLatest(
            userRepository.getUser(userId),
            optionalCustomFields
        ).map { it.mapToPersonProfile(eventId) }
    }

    /**
     * A contact connection is checked before a user connection. If neither fragment is present,
     * the empty profile is returned.
     */
    private fun ConnectionQuery.Data.mapToPersonProfile(eventId: String?): PersonProfile {
        val connectionUser = connection?.asCore_ConnectionUser?.fragments?.connectionUser
        val connectionContact = connection?.asCore_ConnectionContact?.fragments?.connectionContact

        return when {
            connectionContact != null -> toEventPersonCard(connectionContact)
            connectionUser != null -> connectionUserToProfile(connectionUser, eventId)
            else -> emptyProfile
        }
    }

    private fun EventPersonQuery.Data.mapToPersonProfile(eventId: String?): PersonProfile {
        return mapEventProfile(profile, eventId)
    }

    /**
     * Tries the user fragments in the order public, connection, self. Only the self branch uses
     * the custom fields, and only the public and connection branches use eventId.
     */
    private fun Pair<UserQuery.Data, Optional<FetchSelfCustomFieldsQuery.Data>>.mapToPersonProfile(
        eventId: String?
    ): PersonProfile {
        val (data, customFields) = this
        val publicUser = data.user?.asCore_PublicUser?.fragments?.publicUser
        val connectionUser = data.user?.asCore_ConnectionUser?.fragments?.connectionUser
        val selfUser = data.user?.asCore_SelfUser?.fragments?.selfUser

        return when {
            publicUser != null -> publicUserToProfile(publicUser, eventId)
            connectionUser != null -> connectionUserToProfile(connectionUser, eventId)
            selfUser != null -> selfUserToProfile(selfUser, customFields)
            else -> emptyProfile
        }
    }

    /**
     * Runs on every profile after the source mapping. The connect link stays on if it already was,
     * and is turned on for guests and non-attendees of the cached event; this step never turns it
     * off.
     */
    private fun applyOptionalUrl(
        eventId: String?,
        profile: PersonProfile,
        optionalUrl: Optional<String>
    ): PersonProfile {
        var updatedProfile = profile

        val modifiedCustomFields = profile.cards.filterIsInstance<GeneralSection>().firstOrNull()?.let {
            val shouldDisplayLink = isEventAttendingOrGuest(eventId) || it.connectVisible
            it.copy(connectVisible = shouldDisplayLink)
        }

        if (modifiedCustomFields != null) {
            updatedProfile = profile.copy(
                cards = profile.cards.map { section ->
                    if (section is GeneralSection) modifiedCustomFields else section
                }
            )
        }

        // Only the last ContactInfoSection receives the URL, but every ContactInfoSection card is then
        // replaced by it. The mappers in this class add at most one ContactInfoSection per profile.
        val modifiedConnectionInfo = updatedProfile.cards
            .filterIsInstance<ContactInfoSection>()
            .lastOrNull()
            ?.let { section -> section.copy(pdfUrl = optionalUrl.orNull()) }

        if (modifiedConnectionInfo != null) {
            updatedProfile = updatedProfile.copy(
                cards = updatedProfile.cards.map { section ->
                    if (section is ContactInfoSection) modifiedConnectionInfo else section
                }
            )
        }

        return updatedProfile
    }

    /**
     * Builds the full card list for an event person from one query profile. Sections appear only
     * when they have content, with these exceptions: the header and about card are always added,
     * and the self user keeps the contact card even when it is empty so it can be edited.
     */
    private fun mapEventProfile(profile: EventPersonQuery.Profile, eventId: String?): PersonProfile {
        val userInfo = profile.userInfo?.fragments?.userInfo
        val connectionInfo = profile.connectionInfo
        val isConnection = profile.connectionInfo != null
        val (icon, label) = connectionBadgeIds(userInfo)
        // Without a user id, the profile id is only used for connections
        val connectionId = profile.userId ?: profile.id.takeIf { isConnection }
        val isSelf = userInfo != null && userInfo.isSelf
        // The rate hint shows only for an unrated connection whose connectedAt is after
        // ratingCutoffTime. Rated, older and non-connection profiles keep it hidden.
        val hintState = if (connectionInfo != null && connectionInfo.rating == null &&
            connectionInfo.connectedAt.toDate().isAfter(ratingCutoffTime())
        ) {
            RateHintState.NOT_RATED
        } else {
            RateHintState.HIDDEN
        }
        // Guests always get the full connect link; everyone else gets it only when
        // canSendConnectionRequest passes for this user info.
        val displayFullLink = sessionManager.isInGuestMode() || canSendConnectionRequest(userInfo)

        // currentUserState supplies the initial meeting button state: Hidden for guests, Inactive
        // otherwise. applyMeetingData later replaces it in the event person flow.
        val header = GeneralSection(
            profile.firstName,
            profile.lastName,
            profile.jobTitle.nullIfEmpty(),
            profile.type?.value,
            profile.organization.nullIfEmpty(),
            profile.photoUrl,
            icon,
            label,
            hasConnectionOrRequest(userInfo),
            displayFullLink,
            isSelf,
            currentUserState()
        )

        // Mobile comes before landline and a missing phone is dropped. Blank numbers are filtered
        // out later in buildContactInfo.
        val phoneNumbers = listOfNotNull(
            profile.mobilePhone?.formattedNumber,
            profile.landlinePhone?.formattedNumber
        )

        // Requests the converter returns null for are dropped. The array is spread into the card
        // list below, one card per request.
        val pendingRequests = (profile.userInfo?.pendingRequests?.mapNotNull { pendingRequest ->
            personRequestsConverter.toConnectionRequest(pendingRequest.fragments.request)
        } ?: emptyList()).toTypedArray()

        val socialNetworks = profile.socialNetworks.map { it.fragments.socialNetwork }

        // A missing address gives an empty list, which nullIfEmpty turns into null. An empty
        // contact card is dropped for others but kept in edit mode for the self user.
        val contactInfo = buildContactInfo(
            socialNetworks,
            profile.email,
            phoneNumbers,
            profile.websiteUrl,
            listOfNotNull(profile.address?.fragments?.address).nullIfEmpty()
        ).copy(isEditMode = isSelf).takeIf { !it.empty || isSelf }

        // Exhibitor mapping needs an event id, so without one this section is never built.
        val bravanoSection = if (eventId != null) {
            profile.memberOnBravano
                .map { exhibitorConverter.toExhibitor(it.fragments.basicExhibitorInfo, eventId) }
                .nullIfEmpty()
                ?.let { bravano ->
                    BravanoSection(
                        ExhibitorCardValue(
                            resources.getString(R.string.profile_exhibitor_section_title),
                            bravano,
                            bravano.size
                        )
                    )
                }
        } else {
            null
        }

        // Only connections get this details card, and its pdfUrl starts as null until
        // applyOptionalUrl fills it. connectedAt must be zoned ISO date-time text; otherwise
        // ZonedDateTime.parse throws and the stream errors.
        val feedbackInfo = connectionInfo?.let { info ->
            val connectionTags = info.tags.map { tag -> TextTag(tag.value, tagColor) }.nullIfEmpty()
            val connectedAt = ZonedDateTime.parse(info.connectedAt)
            val connectedAtEvent = info.connectedAtEvent
            ContactInfoSection(
                connectionTags?.nullIfEmpty(),
                info.note.nullIfEmpty(),
                connectedAtEvent?.title,
                connectedAtEvent?.id,
                connectedAt,
                info.rating?.toFloat(),
                info.vcardUrl,
                null
            )
        }

        // Sessions keep query order, and an empty speaker list yields no section.
        val speakerSection = profile.speakerOnPlannings
            .map { SessionItem.fromBasicInfo(it.fragments.programBasicInfo) }
            .nullIfEmpty()
            ?.let { sessions ->
                SessionsSection(
                    SessionsCardValue(R.string.profile_speaker_sessions_title, sessions, sessions.size, false)
                )
            }

        // Attended sessions are only listed when the person speaks in none
        val attendeeSection = profile.attendeeOnPlannings
            .takeIf { speakerSection == null }
            ?.map { SessionItem.fromBasicInfo(it.fragments.programBasicInfo) }
            ?.nullIfEmpty()
            ?.let { sessions ->
                SessionsSection(
                    SessionsCardValue(R.string.profile_attendee_sessions_title, sessions, sessions.size, false)
                )
            }

        // Shown only when userInfo exists and is not the self user. Each meeting passes through
        // two converters: query fragment to meeting, then meeting to past meeting item.
        val pastMeetingsSection = if (userInfo != null && !userInfo.isSelf) {
            profile.pastMeetings
                ?.map { meeting ->
                    meetingToPastMeetingConverter.map(
                        meetingDetailsQueryConverter.convert(meeting.fragments.meeting)
                    )
                }
                ?.nullIfEmpty()
                ?.let { PastMeetingsSection(it) }
        } else {
            null
        }

        // Fields are grouped by their definition's section name. Fields with no definition or no
        // section fall under the null key.
        var customFields = profile.fields.map { it.fragments.fieldUnion }.groupFieldsBySection()
        // Others see only public fields, while the self user sees all of them. The filter runs
        // over every group, including the null key group used for the about card.
        if (!isSelf) {
            customFields = HashMap(customFields.mapValues { (_, fields) -> fields.filter { it.isPublic } })
        }

        // Each named section becomes a card, skipping the null key and any section left empty
        // after filtering. Example: {null:[a], Work:[b], Hobby:[]} gives one card, for Work.
        val customFieldsSections = customFields.entries
            .mapNotNull { (section, fields) ->
                if (section == null || fields.isEmpty()) {
                    null
                } else {
                    CustomFieldsCard(CustomFieldsSectionValue(section, fields, isSelf))
                }
            }
            .toTypedArray()

        // Unsectioned fields go to the about card, which is always added even when biography and
        // fields are both absent.
        val personalSection = PersonalSection(profile.biography, customFields[null]?.nullIfEmpty(), isSelf)

        // listOfNotNull drops absent sections. The final order comes from viewType, not argument
        // order, so a card type's viewType decides where it appears.
        val cards = listOfNotNull<ProfileCard>(
            header,
            *pendingRequests,
            contactInfo,
            bravanoSection,
            feedbackInfo,
            attendeeSection,
            speakerSection,
            pastMeetingsSection,
            *customFieldsSections,
            personalSection
        ).sortedBy { it.viewType }

        // Only the self user gets edit state. It reuses the customFields map, which for the self
        // user holds every field unfiltered.
        val editableProfile = if (isSelf) {
            val event = profile.event.fragments.eventBasicInfo
            val editableCustomFields = EditableCustomFields(
                EventPersonReference(event.id, event.title, profile.id),
                customFields
            )
            EditPeopleState(
                firstName = profile.firstName,
                lastName = profile.lastName,
                email = profile.email,
                photoUrl = profile.photoUrl,
                jobTitle = profile.jobTitle,
                organization = profile.organization,
                biography = profile.biography,
                socialProfileLinks = contactInfo?.socialMedia,
                mobilePhone = profile.mobilePhone?.formattedNumber,
                landlinePhone = profile.landlinePhone?.formattedNumber,
                websiteUrl = profile.websiteUrl,
                address = profile.address?.fragments?.address?.let { AddressModel.fromAddressFragment(it) },
                customFields = editableCustomFields
            )
        } else {
            null
        }

        return PersonProfile(
            cards,
            MeetingVisibilityState.Hidden,
            connectionId = connectionId,
            userId = profile.userId,
            editableProfile = editableProfile,
            hintState = hintState
        )
    }

    private fun connectionUserToProfile(connectionUser: ConnectionUser, eventId: String?): PersonProfile {
        // Without a public user or public person there is nothing to show, so the empty profile is
        // returned.
        val publicUser = connectionUser.fragments.publicUser ?: return emptyProfile
        val publicPerson = publicUser.fragments.publicPerson ?: return emptyProfile
        val connection = connectionUser.fragments.connection
        val rateHint = getRateHint(connection)

        // The public user id serves as both the connection id and the user id.
        val personalProfile = personalProfileFrom(
            publicPerson,
            connectionId = publicUser.id,
            userId = publicUser.id,
            hintState = rateHint
        )

        return personalProfile.plusCards(
            listOfNotNull<ProfileCard>(
                *publicUser.toPendingRequestArray(),
                connectionUserContactInfo(connectionUser),
                publicUserToProfileFields(publicUser, eventId),
                companyCard(publicPerson),
                toConnectionInfo(connection),
                commonConnectionsCard(publicUser),
            )
        )
    }

    /**
     * Returns NOT_RATED only for a connection with a createdAt after the cutoff and no rating. A
     * null connection or null createdAt gives HIDDEN.
     */
    private fun getRateHint(connection: Connection?) =
        connection?.createdAt
            ?.let { it.toDate() }
            ?.takeIf {
                connection?.rating == null && it.isAfter(ratingCutoffTime())
            }
            ?.let { RateHintState.NOT_RATED }
            ?: RateHintState.HIDDEN

    /**
     * Uses the connection user's email, phones, website and addresses, plus the public user's
     * social networks. Blank phone text becomes null and is dropped, and null is returned when
     * nothing remains.
     */
    private fun connectionUserContactInfo(connectionUser: ConnectionUser): DetailsSection? {
        return buildContactInfo(
            connectionUser.fragments.publicUser?.socialNetworks?.filterNotNull()?.map { it.fragments.socialNetwork },
            connectionUser.email,
            connectionUser.phoneNumbers?.mapNotNull { it?.formattedNumber.nullIfEmpty() },
            connectionUser.websiteUrl,
            connectionUser.addresses?.mapNotNull { it?.fragments?.address }
        ).takeIf { !it.empty }
    }

    /**
     * A plain public user shows only social links; no email, phones, website or addresses are
     * passed.
     */
    private fun publicUserContactInfo(publicUser: PublicUser): DetailsSection? {
        return buildContactInfo(
            publicUser.socialNetworks?.filterNotNull()?.map { it.fragments.socialNetwork },
            null,
            null,
            null,
            null
        ).takeIf { !it.empty }
    }

    /**
     * Always returns a section, possibly an empty one, and callers decide whether to keep it using
     * its empty flag. Details are ordered email, phones, website, addresses.
     */
    private fun buildContactInfo(
        socialNetworks: List<SocialNetwork>?,
        email: String?,
        phoneNumbers: List<String>?,
        websiteUrl: String?,
        addresses: List<Address>?,
        scannedBusinessCardUrl: String? = null
    ): DetailsSection {
        // Links without a profile, a type or a known network type are dropped. A null input list
        // gives null links, not an empty list.
        val links = socialNetworks?.mapNotNull { socialNetwork -> toSocialLink(socialNetwork) }

        val details = mutableListOf<ContactDetail>()

        email?.let {
            details.add(ContactDetail(R.drawable.ic_email, it))
        }

        // Each non-blank number gets its own row with a dial intent and room for three lines.
        phoneNumbers?.filter { it.isNotBlank() }?.forEach { phoneNumber ->
            val intent = intentCreator.createDialIntent(phoneNumber)
            details.add(
                ContactDetail(
                    R.drawable.ic_phone,
                    phoneNumber,
                    maxLines = 3,
                    intent = intent
                )
            )
        }

        // Unlike email, an empty website string is skipped.
        websiteUrl?.nullIfEmpty()?.let {
            details.add(ContactDetail(R.drawable.ic_website, it))
        }

        // Addresses that format to an empty string are skipped. The formatted text also serves as
        // the map search query.
        addresses?.forEach { address ->
            val displayValue = address.formatAddress().nullIfEmpty() ?: return@forEach

            details.add(
                ContactDetail(
                    R.drawable.ic_address,
                    displayValue,
                    intent = intentCreator.createMapIntent(query = displayValue)
                )
            )
        }

        return DetailsSection(links, details, scannedBusinessCardUrl)
    }

    /**
     * Returns the signed-in user's contact card, always in edit mode and kept even when empty,
     * together with the edit form state.
     */
    private fun selfUserContactAndFields(
        selfUser: SelfUser,
        selfUserCustomFields: Optional<FetchSelfCustomFieldsQuery.Data>
    ): Pair<DetailsSection, EditPeopleState> {
        val publicUser = selfUser.fragments.publicUser
        val publicPerson = publicUser?.fragments?.publicPerson
        val addresses = selfUser.addresses?.filterNotNull()?.map { it.fragments.address }

        val contactInfo = buildContactInfo(
            socialNetworks = publicUser?.socialNetworks?.filterNotNull()?.map { it.fragments.socialNetwork },
            email = selfUser.email,
            phoneNumbers = selfUser.phoneNumbers?.filterNotNull()?.mapNotNull { it.formattedNumber },
            websiteUrl = selfUser.websiteUrl,
            addresses = addresses
        ).copy(isEditMode = true)

        // Custom fields need both the fetched data and an event person on its event; otherwise the
        // edit state's custom fields are null.
        val customFields = selfUserCustomFields.orNull()?.let { data ->
            val event = data.core_event
            data.core_event.eventPerson?.let { eventPerson ->
                EditableCustomFields(
                    EventPersonReference(event._id, event.title, eventPerson.id),
                    eventPerson.fields
                        .map { it.fragments.fieldUnion }
                        .groupFieldsBySection()
                )
            }
        }

        // First and last names default to empty strings. Mobile and landline each take the first
        // number of that type, and only the first address is used, passed through orNullIfEmpty.
        val editableProfile = EditPeopleState(
            firstName = publicPerson?.firstName.orEmpty(),
            lastName = publicPerson?.lastName.orEmpty(),
            email = selfUser.email,
            photoUrl = publicPerson?.photoUrl,
            jobTitle = publicPerson?.jobTitle,
            organization = publicPerson?.organization,
            biography = publicUser?.biography,
            socialProfileLinks = contactInfo.socialMedia,
            mobilePhone = selfUser.phoneNumbers?.firstOrNull { it?.type == Core_PhoneNumberEnum.MOBILE }?.formattedNumber,
            landlinePhone = selfUser.phoneNumbers?.firstOrNull { it?.type == Core_PhoneNumberEnum.LANDLINE }?.formattedNumber,
            websiteUrl = selfUser.websiteUrl,
            address = addresses?.firstOrNull()?.let { AddressModel.fromAddressFragment(it).orNullIfEmpty() },
            customFields = customFields
        )

        return contactInfo to editableProfile
    }

    /**
     * Starts every non-event profile with just the header card, and the caller adds the rest with
     * plusCards. isEditingProfile fills the header's edit flag, and the meeting feedback hint is
     * Hidden.
     */
    private fun personalProfileFrom(
        person: PublicPerson,
        connectionId: String? = null,
        userId: String? = null,
        isEditingProfile: Boolean = false,
        hintState: RateHintState = RateHintState.HIDDEN
    ): PersonProfile {
        val info = person.userInfo.fragments.userInfo
        val (icon, label) = connectionBadgeIds(info)
        val displayFullLink =
            sessionManager.isInGuestMode() || canSendConnectionRequest(info)

        // The fourth argument, which mapEventProfile fills with the profile type, is null for
        // these profiles.
        val customFields = GeneralSection(
            person.firstName.orEmpty(),
            person.lastName.orEmpty(),
            person.jobTitle.nullIfEmpty(),
            null,
            person.organization.nullIfEmpty(),
            person.photoUrl,
            icon,
            label,
            hasConnectionOrRequest(info),
            displayFullLink,
            isEditingProfile,
            currentUserState()
        )

        return PersonProfile(
            cards = listOf(customFields),
            displayMeetingFeedbackHint = MeetingVisibilityState.Hidden,
            connectionId = connectionId,
            userId = userId,
            editableProfile = null,
            hintState = hintState
        )
    }

    /**
     * Maps each pending request on the public user and drops those the converter returns null for;
     * the result is spread into a card list.
     */
    private fun PublicUser.toPendingRequestArray() = this.pendingRequests
        .mapNotNull { pendingRequest ->
            val request = pendingRequest.fragments.request
            personRequestsConverter.toConnectionRequest(request)
        }
        .toTypedArray()

    /**
     * Public users get no connection details card and no rate hint, and connectionId stays null.
     */
    private fun publicUserToProfile(publicUser: PublicUser, eventId: String?): PersonProfile {
        val publicPerson = publicUser.fragments.publicPerson ?: return emptyProfile
        val personalProfile = personalProfileFrom(
            publicPerson,
            userId = publicUser.id,
            hintState = RateHintState.HIDDEN
        )

        return personalProfile.plusCards(
            listOfNotNull<ProfileCard>(
                *publicUser.toPendingRequestArray(),
                publicUserContactInfo(publicUser),
                publicUserToProfileFields(publicUser, eventId),
                companyCard(publicPerson),
                commonConnectionsCard(publicUser)
            )
        )
    }

    /**
     * Self profiles always get an about card, a contact card and a company card, all in edit mode,
     * even when those are empty or the company is missing.
     */
    private fun selfUserToProfile(
        selfUser: SelfUser,
        selfUserCustomFields: Optional<FetchSelfCustomFieldsQuery.Data>
    ): PersonProfile {
        val publicUser = selfUser.fragments.publicUser ?: return emptyProfile
        val publicPerson = publicUser.fragments.publicPerson ?: return emptyProfile

        val (contactInfo, editableProfile) = selfUserContactAndFields(selfUser, selfUserCustomFields)

        // No public filter is applied here, so the self user sees all fields. Absent custom fields
        // give a null map.
        val customFields = selfUserCustomFields.orNull()
            ?.core_event
            ?.eventPerson
            ?.fields
            ?.map { it.fragments.fieldUnion }
            ?.groupFieldsBySection()

        val customFieldsSection = PersonalSection(
            publicPerson.biography,
            customFields?.get(null),
            true
        )

        // Only named sections become cards. Unlike mapEventProfile, a section with an empty field
        // list is not skipped here.
        val customFieldsSectionList = customFields.orEmpty().entries
            .mapNotNull {
                val section = it.key ?: return@mapNotNull null
                CustomFieldsCard(
                    CustomFieldsSectionValue(
                        section,
                        it.value,
                        true
                    )
                )
            }
            .toTypedArray()

        // The edit state from selfUserContactAndFields is set last, replacing the null that
        // personalProfileFrom sets.
        return personalProfileFrom(
            publicPerson,
            userId = publicUser.id,
            isEditingProfile = true,
            hintState = RateHintState.HIDDEN
        ).plusCards(
            listOfNotNull<ProfileCard>(
                customFieldsSection,
                *customFieldsSectionList,
                contactInfo,
                companyCard(publicPerson, isEditingProfile = true)
            )
        ).copy(editableProfile = editableProfile)
    }

    // True for guests and for users who don't attend the given event
    private fun isEventAttendingOrGuest(eventId: String?): Boolean {
        // Without an event id, or with no cached event for it, only guest mode makes this true.
        val event = eventId?.let { eventsMemoryCache.getCachedEvent(it) }

        return sessionManager.isInGuestMode() || (event != null && !event.isAttending)
    }

    /**
     * An immutable card list plus ids and hint state. plusCard and plusCards return sorted copies,
     * so a profile grown only through them keeps its cards in viewType order.
     */
    data class PersonProfile(
        val cards: List<ProfileCard>,
        val displayMeetingFeedbackHint: MeetingVisibilityState,
        val userMeetingData: MeetingSlotsState = MeetingSlotsState.EmptySlotsState,
        val connectionId: String?,
        val userId: String?,
        val editableProfile: EditPeopleState?,
        val hintState: RateHintState
    ) {
        fun plusCard(card: ProfileCard): PersonProfile {
            val result = cards + card
            // sortedBy is stable, so cards with equal viewType, such as several booked meeting
            // cards, keep their insertion order.
            return copy(cards = result.sortedBy { it.viewType })
        }

        fun plusCards(cards: List<ProfileCard>): PersonProfile {
            // An empty list returns this same instance without re-sorting.
            if (cards.isEmpty()) return this

            val newCards = this.cards + cards
            return copy(cards = newCards.sortedBy { it.viewType })
        }
    }

    /**
     * Requests the export only for a logged-in user with a known id; the result is wrapped by
     * toOptional and turned into an Observable. Otherwise a single absent value is emitted.
     */
    private fun exportedContactStream(userId: String?): Observable<Optional<String>> {
        return userId?.takeIf { sessionManager.isLoggedIn() }
            ?.let { userRepository.exportContact(it).toOptional().toObservable() }
            ?: Observable.just(Optional.absent())
    }

    /**
     * Connections created after this instant still qualify for the rate hint; the window reaches
     * 2400 minutes back from the provider's current time.
     */
    private fun ratingCutoffTime() =
        dateProvider.now().minusMinutes(2400L)

    /**
     * Maps a connection to the details card with a null pdfUrl. Null tags are skipped, the rest
     * are colored with tagColor, and an empty tag list becomes null.
     */
    private fun toConnectionInfo(connection: Connection?): ContactInfoSection? =
        connection?.let {
            val connectionTags = it.tags?.filterNotNull()?.map { tag ->
                TextTag(tag.value, tagColor)
            }?.nullIfEmpty()
            ContactInfoSection(
                connectionTags,
                it.note.nullIfEmpty(),
                it.event?.title,
                it.event?.id,
                it.createdAt?.let { createdAt -> createdAt.toDate() },
                it.rating?.toFloat(),
                it.vcardUrl,
                null
            )
        }

    /**
     * Returns null when the common connections data is missing or has no convertible nodes. The
     * count comes from page info totalEdges, or 0 when absent, so it can differ from the number of
     * nodes shown.
     */
    private fun commonConnectionsCard(publicUser: PublicUser): CommonConnectionsSection? {
        val commonConnections = publicUser.commonConnections ?: return null
        val connections = commonConnections.nodes?.filterNotNull()?.mapNotNull {
            it.fragments.basicUserInfo?.toUserInfo()
        }?.nullIfEmpty() ?: return null
        val commonConnectionsCount = commonConnections.pageInfo?.fragments?.pageInfo?.totalEdges ?: 0

        return CommonConnectionsSection(
            ConnectionsCardValue(
                R.string.card_profile_item_connections,
                connections,
                commonConnectionsCount
            )
        )
    }

    /**
     * Outside edit mode, no company fragment means no card. In edit mode, a missing company still
     * yields a card with a default Company so it can be filled in.
     */
    private fun companyCard(person: PublicPerson, isEditingProfile: Boolean = false): CompanyCard? {
        val publicCompany = person.company?.fragments?.company
        var company: com.dravono.apps.core.ui.model.Company? = null

        if (publicCompany != null) {
            company = com.dravono.apps.core.ui.model.Company(
                publicCompany.id,
                publicCompany.name,
                publicCompany.description,
                publicCompany.websiteUrl,
                publicCompany.industry,
                publicCompany.logoUrl,
                publicCompany.size,
                publicCompany.tags?.filterNotNull()?.map {
                    TextTag(it, followAppColoring = true)
                }?.nullIfEmpty(),
                publicCompany.userStatus == Core_CompanyUserStatus.ADMIN
            )
        }

        return if (isEditingProfile && company == null) {
            CompanyCard(com.dravono.apps.core.ui.model.Company(), true)
        } else {
            company?.let { data ->
                CompanyCard(data, isEditingProfile)
            }
        }
    }

    /**
     * Returns null when the profile or type is missing, or when fromEnum finds no known network.
     */
    private fun toSocialLink(network: SocialNetwork): SocialLink? {
        val profile = network.profile ?: return null
        val type = network.type ?: return null
        val networkType = SocialNetworkType.fromEnum(type, false) ?: return null

        return SocialLink(profile, networkType)
    }

    /**
     * A contact connection has only the contact's id as connection id and no user id. It gets no
     * pending request, exhibitor or common connection cards.
     */
    private fun toEventPersonCard(connectionContact: ConnectionContact): PersonProfile {
        val publicPerson = connectionContact.fragments.publicPerson ?: return emptyProfile
        val connection = connectionContact.fragments.connection
        val hintState = getRateHint(connection)
        val personalProfile = personalProfileFrom(
            publicPerson,
            hintState = hintState,
            connectionId = connectionContact.id
        )

        return personalProfile
            .plusCards(
                listOfNotNull<ProfileCard>(
                    contactToProfile(connectionContact),
                    companyCard(publicPerson),
                    toConnectionInfo(connection),
                )
            )
    }

    /**
     * The only contact builder that passes a scanned card URL. The section is still dropped
     * whenever its empty flag is set.
     */
    private fun contactToProfile(contact: ConnectionContact): DetailsSection? {
        val scannedCardUrl = contact.scannedCardUrl

        return buildContactInfo(
            socialNetworks = contact.socialNetworks?.map { it?.fragments?.socialNetwork }?.filterNotNull(),
            email = contact.email,
            phoneNumbers = contact.phoneNumbers?.mapNotNull { it?.formattedNumber?.nullIfEmpty() },
            websiteUrl = contact.websiteUrl,
            addresses = contact.addresses?.mapNotNull { it?.fragments?.address },
            scannedBusinessCardUrl = scannedCardUrl
        ).takeIf { !it.empty }
    }

    /**
     * Returns null without an event id or when the person is on no bravano.
     */
    private fun publicUserToProfileFields(
        publicUser: PublicUser,
        eventId: String?,
    ): BravanoSection? {
        if (eventId == null) {
            return null
        }

        // Null exhibitor entries are skipped, and the card count is the number of mapped
        // exhibitors.
        val bravano = publicUser.exhibitorList
            ?.filterNotNull()
            ?.map { exhibitor ->
                val info = exhibitor.fragments.basicExhibitorInfo
                exhibitorConverter.toExhibitor(info, eventId)
            }
            ?.takeIf { it.isNotEmpty() }
            ?: return null

        val exhibitorCardValue = ExhibitorCardValue(
            resources.getString(R.string.profile_exhibitor_section_title),
            bravano,
            bravano.size
        )

        return BravanoSection(exhibitorCardValue)
    }

    /**
     * Picks the header badge in this order: connected non-user, connected, request received,
     * request sent. Example: isConnected true and isUser false gives the contact badge, while both
     * true gives the connected badge.
     */
    private fun connectionBadgeIds(info: UserInfo?): Pair<Int?, Int?> =
        if (info != null) {
            if (info.isConnected && !info.isUser) {
                R.drawable.ic_contact to R.string.profile_status_contact
            } else if (info.isConnected) {
                R.drawable.ic_connected to R.string.profile_status_connected
            } else if (info.hasReceivedRequest) {
                R.drawable.ic_request_received to R.string.profile_status_request_received
            } else if (info.hasSentRequest) {
                R.drawable.ic_request_sent to R.string.profile_status_request_sent
            } else {
                null to null
            }
        } else {
            null to null
        }

    /**
     * True only for another user with no connection and no request in either direction.
     */
    private fun canSendConnectionRequest(info: UserInfo?) =
        info != null &&
                info.isUser &&
                !info.isConnected &&
                !info.isSelf &&
                !info.hasSentRequest &&
                !info.hasReceivedRequest

    /**
     * Only users count, so a connected contact who is not a user gives false.
     */
    private fun hasConnectionOrRequest(info: UserInfo?) =
        info?.let {
            it.isUser && (it.isConnected || it.hasSentRequest || it.hasReceivedRequest)
        } ?: false

    /**
     * Initial meeting button state for headers; applyMeetingData may replace it later.
     */
    private fun currentUserState(): MeetingButtonState =
        if (sessionManager.isInGuestMode()) {
            MeetingButtonState.Hidden
        } else {
            MeetingButtonState.Inactive
        }

    /**
     * Fields that mapField returns null for are dropped, so a group can end up empty. The date
     * formatter is fetched once per group. As a HashMap, section iteration order is not the
     * grouping order, so section cards with equal viewType have no fixed order.
     */
    private fun List<FieldUnion>.groupFieldsBySection(): HashMap<String?, List<CustomField>> {
        return HashMap(
            groupBy { field ->
                customFieldConverter.findDefinition(field)
                    ?.section
                    ?.name
            }
                .mapValues { fieldsBySection ->
                    val formatter = dateFormatter.getFormatter(DateFormatType.DATE_FULL)
                    fieldsBySection.value.mapNotNull { fieldUnion ->
                        customFieldConverter.mapField(fieldUnion, formatter, true)
                    }
                }
        )
    }
}
