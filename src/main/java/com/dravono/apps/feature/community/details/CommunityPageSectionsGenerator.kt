/*
 * Assembles the community page from one query result by asking each generator for its section and
 * keeping a fixed top-to-bottom order. Before returning, it also starts loading the first ongoing
 * or upcoming event through the repository.
 */
package com.dravono.apps.feature.community.details

import com.dravono.apps.android.coreapi.CommunityQuery
import com.dravono.apps.android.coreapi.fragment.Community
import com.dravono.apps.core.data.EventRepository2
import sections.CommunitySection
import sections.CommunitySummary
import sections.EventGroup
import sections.EmptyState

class CommunityPageSectionsGenerator(
    private val eventsRepository: EventRepository2,
    private val communitySummaryGenerator: CommunitySummaryGenerator,
    private val joinEventGenerator: CommunitySectionProvider,
    private val communityEventsGenerator: CommunityEventSectionsGenerator
) {

    /**
     * Create the ordered list of sections for the community page.
     */
    fun buildSections(data: CommunityQuery.Data): List<CommunitySection?> {
        // first() throws NoSuchElementException when the query returns no community nodes.
        val community: Community = data.core_communities.nodes.first().fragments.community

        val summarySection: CommunitySummary?
        val joinEventSection: EmptyState?
        val upcomingSection: EventGroup?
        val ongoingSection: EventGroup?
        val pastSection: EventGroup?
        val suggestedSection: EventGroup?

        summarySection = communitySummaryGenerator.buildSummary(community)
        upcomingSection = communityEventsGenerator.buildUpcomingSection(community.upcoming)
        ongoingSection = communityEventsGenerator.buildOngoingSection(community.ongoing)
        pastSection = communityEventsGenerator.buildPastSection(community.past)
        suggestedSection = communityEventsGenerator.buildSuggestedSection(community.suggestedEvents)
        // The empty-state section is derived from the four event groups, and any of them may be
        // null.
        joinEventSection = joinEventGenerator.getEmptyState(
            listOf(
                ongoingSection,
                upcomingSection,
                suggestedSection,
                pastSection
            )
        )
        val offlineSection = joinEventGenerator.getOfflineSection()

        // prefetch Event data for an event that is ongoing or upcoming :
        val firstEvent =
            ongoingSection?.events?.firstOrNull()?.id ?: upcomingSection?.events?.firstOrNull()?.id
        firstEvent?.let { id ->
            eventsRepository.fetchEvent(id)
        }

        // Null sections stay in the list, and the presenter drops them with filterNotNull.
        return listOf(
            summarySection,
            joinEventSection,
            ongoingSection,
            upcomingSection,
            suggestedSection,
            pastSection,
            offlineSection
        )
    }
}
