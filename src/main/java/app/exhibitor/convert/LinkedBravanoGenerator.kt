/*
 * Builds the linked-exhibitors section. It keeps at most four linked entries, maps each through
 * ExhibitorMapper with the event id, and lays them out as a flat list of header items and entries
 * grouped by each exhibitor's groupBy value. If there are no linked entries, it returns null.
 */
package app.exhibitor.convert

import com.dravono.apps.android.coreapi.fragment.ExhibitorData
import com.dravono.apps.feature.bravano.ExhibitorResources
import com.dravono.apps.feature.bravano.linked.LinkedBravanoSection
import bravano.Exhibitor
import bravano.ExhibitorMapper
import bravano.Header as HeaderItem
import bravano.ListItem
import ui.sections.LinkedBravanoWrapper as LinkedExhibitorsSection
import utils.CollectionUtils
import resources.StringResourceProvider

class LinkedBravanoGenerator(
    private val exhibitorConverter: ExhibitorMapper,
    private val stringResourceProvider: StringResourceProvider
) {
    companion object {
        private const val LINKED_BRAVANO_MAX_NUMBER_TO_SHOW = 4
    }

    fun buildLinkedBravano(
        data: ExhibitorData,
        eventId: String
    ): LinkedExhibitorsSection? {
        if (data.linkedBravano.isEmpty()) {
            return null
        }

        // seeMore counts the full list before truncation. With 6 linked bravano, 4 are shown
        // and seeMore is true. With exactly 4, all 4 are shown and seeMore is false.
        val seeMore = data.linkedBravano.size > LINKED_BRAVANO_MAX_NUMBER_TO_SHOW

        val linkedBravano =
            data.linkedBravano
                .take(LINKED_BRAVANO_MAX_NUMBER_TO_SHOW)
                .map { it.fragments.basicExhibitorInfo }
                .map { exhibitorConverter.toExhibitor(it, eventId) }

        val listItems = mutableListOf<ListItem>()
        val groupedBravano = linkedBravano
            .groupBy {
                // A mapped entry that is not an Exhibitor gets a null key and lands in the same
                // bucket as exhibitors whose groupBy nullIfBlank turns into null.
                CollectionUtils.nullIfBlank((it as? Exhibitor)?.groupBy)
            }
        // Groups are emitted in first-seen order. The null bucket gets the "other" header only
        // when other groups exist, and if every entry is ungrouped the items are listed with no
        // header. For example, with group A seen first, the list is Header(A), A's items,
        // Header(other), then the ungrouped items.
        groupedBravano.onEach { (group, bravano) ->
                if (group != null) {
                    listItems.add(HeaderItem(group))
                } else if (groupedBravano.size > 1) {
                    listItems.add(
                        HeaderItem(stringResourceProvider.getString(ExhibitorResources.otherBravanoTitle))
                    )
                }
                listItems.addAll(bravano)
            }

        return LinkedExhibitorsSection(
            LinkedBravanoSection(
                bravano = listItems,
                shouldDisplaySeeMore = seeMore
            )
        )
    }
}
