/*
 * Loads the people of one program page by page with a cursor, maps them to list items and groups
 * them under type headers. nextPageSource fetches a page for programId and the current cursor.
 * While that page is pending, onNextPageStart appends skeleton placeholders, and onPageError
 * strips them again and posts the error message. mergeItems rebuilds the grouped list from the old
 * and new items. programId has to be set before the first page is requested.
 */
package com.dravono.apps.feature.sessions.details.speakers

import com.dravono.apps.android.coreapi.fragment.BasicEventPersonInfo
import com.dravono.apps.android.coreapi.type.Core_CursorPaginationInput
import com.dravono.apps.core.ui.base.list.ListState
import com.dravono.apps.core.ui.base.list.PagingViewModel
import com.apollographql.apollo.api.Input
import javax.inject.Inject
import app.logging.Logger
import data.people.mapper.BasicEventPersonMapper
import app.model2.EventParticipant
import app.paging.CursorPaginatedResponse
import app.people.ClassNameScreenKey
import app.people.Header as HeaderItem
import app.people.ScreenKey
import resources.StringResourceProvider
import io.reactivex.rxjava3.core.Observable as Observable2
import resources.ResourceIds
import util.repeated

class ProgramSpeakersViewModel @Inject constructor(
    private val stringResourceProvider: StringResourceProvider,
    private val eventPersonConverter: BasicEventPersonMapper
) : PagingViewModel<ScreenKey, ListState<ScreenKey>>() {

    /**
     * Set by the fragment in onAttach; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var programId: String
    /**
     * The initial state with no items; createState returns this one shared instance.
     */
    private val emptyState = ListState<ScreenKey>(emptyList())

    override fun nextPageSource(): Observable2<CursorPaginatedResponse<ScreenKey>> {
        // Input.optional sends currentKey as an absent value when it is null.
        val pagination = Core_CursorPaginationInput(Input.optional(currentKey))
        return eventsRepository.getProgramPeople(programId, pagination)
            .map { response: CursorPaginatedResponse<BasicEventPersonInfo> ->
                response.map { eventPersonConverter.map(it) }
            }
    }

    /**
     * Override to display placeholder skeletons while waiting for data.
     */
    override fun onNextPageStart() {
        super.onNextPageStart()
        // Don't add more skeletons if we are already there
        val currentList = state.items.toMutableList()
        // Only the last item is checked, so when the list already ends in a skeleton a repeated
        // call posts the list unchanged.
        if (currentList.lastOrNull() !is ClassNameScreenKey) {
            // A reload appends seven skeletons and a following page appends one. For example,
            // three loaded people plus a next-page start give four items, the last one a skeleton.
            val placeholdersCount = if (isReloading) 7 else 1
            currentList.addAll(ClassNameScreenKey.repeated(placeholdersCount))
        }

        postState(ListState(currentList, isReloading))
    }

    override fun publishItems(items: List<ScreenKey>) {
        postState(ListState(items))
    }

    override fun onPageError(throwable: Throwable) {
        Logger.d(throwable, "Error fetching attendees next page")

        val errorMessage = exceptionHandler.getErrorMessage(throwable)
        // Every skeleton is removed, not only the trailing ones, so the people already loaded stay
        // visible next to the error.
        val currentList = state.items.filter { it !is ClassNameScreenKey }
        // false clears the reloading flag that onNextPageStart set.
        postState(state = ListState(currentList, false, errorMessage))
    }

    override fun createState(): ListState<ScreenKey> = emptyState

    override fun notifyItemsInserted(startIndex: Int, count: Int) {
        // Not used
    }

    /**
     * Only EventParticipant items survive, so the old headers and skeletons are dropped and
     * rebuilt, and a person seen twice keeps their first position. groupBy keeps groups in order
     * of first appearance, and each group gets a header; a null type is labelled with the unknown
     * speaker type string. For example, speakers A and B plus moderator C give Header, A, B,
     * Header, C. If all three were speakers, the single header would be removed.
     */
    override fun mergeItems(current: List<ScreenKey>, new: List<ScreenKey>): List<ScreenKey> =
        (current.asSequence() + new)
            .filterIsInstance<EventParticipant>()
            .distinctBy { it.id }
            .groupBy { it.type }
            .map { (type, peopleList) ->
                listOf<ScreenKey>(HeaderItem(type ?: stringResourceProvider.getString(ResourceIds.unknownSpeakerType))) + peopleList
            }
            .flatten()
            .let { items ->
                if (items.count { it is HeaderItem } == 1) {
                    // If we have only one type (no type) no need to display header
                    items.filterNot { it is HeaderItem }
                } else items
            }
}
