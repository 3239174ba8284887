/*
 * Assembles the ordered section list for an exhibitor screen from one ExhibitorQuery result,
 * delegating each section to an injected generator. Most generators run independently, but the
 * meeting and info sections are chained: pending meetings are built first, the available-meeting
 * section uses them, and the info section reads that section to decide whether its booking button
 * shows. Optional sections come back as null and stay in the list as nulls, while array results
 * are spread in place.
 */
package app.exhibitor.convert

import com.dravono.apps.android.coreapi.ExhibitorQuery
import ui.sections.PendingMeetingSection
import ui.sections.Section

class ExhibitorSectionsGenerator internal constructor(
    private val advertisementGenerator: AdvertisementConverter,
    private val contactDetailsGenerator: ExhibitorContactConverter,
    private val detailsGenerator: CustomFieldConverter,
    private val documentGenerator: DocumentSectionGenerator,
    private val fieldsGenerator: CustomFieldsGenerator,
    private val linkedBravanoGenerator: LinkedBravanoGenerator,
    private val meetingGenerator: MeetingGenerator,
    private val membersGenerator: MembersGenerator,
    private val onDemandProgramGenerator: OnDemandProgramGenerator,
    private val productsGenerator: ProductsGenerator,
    private val programSectionGenerator: ProgramConverter,
    private val socialMediaGenerator: SocialNetworksConverter,
    private val infoGenerator: InfoSectionGenerator
) {

    fun buildExhibitorSections(data: ExhibitorQuery.Data): List<Section?> {
        // If the response has no exhibitor, no generator runs and an empty list is returned.
        val exhibitor = data.exhibitor?.fragments?.exhibitorData ?: return emptyList()

        val eventId = data.event.id

        // Combine all the generators to produce a list of section.
        // Ordering of the creation of the section is performed below.
        // Ordering of the section in the list at the end

        val fieldSections = fieldsGenerator.buildCustomFieldSections(exhibitor)
        val details = detailsGenerator.convertFields(exhibitor)
        val linkSocial = socialMediaGenerator.convertSocialNetworks(exhibitor)
        val contactInfo = contactDetailsGenerator.convertContactInfo(exhibitor)
        val documents = documentGenerator.buildDocumentSection(exhibitor.documents)
        val productsSection = productsGenerator.buildProducts(data.products)
        val membersSection = membersGenerator.buildMembersSection(data.exhibitorMembers)
        val programCard = programSectionGenerator.convertProgram(data.program)
        val linkedBravano = linkedBravanoGenerator.buildLinkedBravano(exhibitor, eventId)
        val advertisement = advertisementGenerator.convertAdvertisement(exhibitor.advertisements)

        val onDemandProgramCard = onDemandProgramGenerator.buildOnDemandProgram(data.onDemand)

        // This must be done before the InfoSection
        val pendingMeetings: Array<PendingMeetingSection> = meetingGenerator.buildPendingMeetings(data.pendingMeetings)
        // Receiving the pending meetings lets the generator return null here whenever at least one
        // pending meeting exists.
        val availableMeeting = meetingGenerator.buildMeetingSection(data, pendingMeetings)
        val info = infoGenerator.buildInfoSection(exhibitor, availableMeeting, data.event)

        // Spread arrays add zero or more entries each, so later positions shift. For example, two
        // pending meetings and three field sections put details at index 4 and linkSocial at index
        // 8.
        val res = listOf(
            info,
            availableMeeting,
            *pendingMeetings,
            details,
            *fieldSections,
            linkSocial,
            contactInfo,
            documents,
            *productsSection,
            membersSection,
            linkedBravano,
            programCard,
            onDemandProgramCard,
            advertisement,
        )
        return res
    }
}
