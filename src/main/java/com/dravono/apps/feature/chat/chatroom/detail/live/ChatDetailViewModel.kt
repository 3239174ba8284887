/*
 * Loads a public channel's details for the chat detail screen, turns them into UI sections and
 * keeps program bookmark flags current. invoke() needs an id from setChannelId first: it posts a
 * shimmer placeholder, fetches details for the current user and channel on the io scheduler, and
 * onChatDetails builds a description section and a program section. onStart resets the screen to
 * the shimmer state and subscribes to the bookmark stream. Each (id, flag) pair from that stream
 * goes through updateBookmarkedProgram, which rewrites the matching program inside the existing
 * program section. Load and bookmark errors clear the refreshing flag and set an error message.
 */
package com.dravono.apps.feature.chat.chatroom.detail.live

import app.agenda.ui.BookmarkToggleUseCase
import app.agenda.ui.Program
import app.agenda.ui.ProgramCard
import app.agenda.ui.ProgramItem
import com.dravono.apps.core.data.ChatRepository
import com.dravono.apps.core.data.EventRepository2
import app.chat.ChatDetailsQueryData
import com.dravono.apps.core.ui.base.ActionCallback
import com.dravono.apps.core.ui.base.BaseEventViewModel
import com.dravono.apps.feature.chat.chatroom.ChatRoomController
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.logging.Logger
import reactive.toObservable
import app.chat2.DescriptionSection
import app.chat2.ShimmerSection
import app.chat2.ProgramSection

class ChatDetailViewModel(
    private val chatsRepository: ChatRepository,
    private val apiFacade: ChatRoomController,
    private val bookmarkProgramUseCase: BookmarkToggleUseCase,
    eventsRepository: EventRepository2
) : BaseEventViewModel<ChatDetailsViewState>(), ActionCallback {

    private var channelId: String? = null

    private var bookmarksDisposable: Disposable? = null

    private fun onChatDetails(data: ChatDetailsQueryData) {

        // Only the first public channel is used; if it or its channel fragment is missing, no
        // state is posted and the shimmer stays on screen.
        data.channelDetails.publicChannels.firstOrNull()?.channel?.fragments?.channelFragment?.let { channel ->

            val channelUser = data.channelDetails.publicChannels.firstOrNull()?.channelUser
            val userId = channelUser?.id

            // listOfNotNull drops the description section when the description or name is null;
            // the program section is always added, even when empty, so the result has one or two
            // sections.
            val lastSections = listOfNotNull(
                channel.description?.let { description ->
                    val name = channel.name ?: return@let null
                    DescriptionSection(description, name, data.eventTitle)
                },
                run {
                    val programs = mutableListOf<ProgramItem>()

                    // Null plannings leave the list empty and null nodes are skipped, so three
                    // non-null nodes give totalCount 3.
                    data.programs?.core_plannings?.nodes?.filterNotNull()?.mapTo(programs) {
                        Program.fromBasicInfo(it.fragments.programBasicInfo)
                    }

                    ProgramSection(ProgramCard(items = programs, totalCount = programs.size, hasMore = false))
                }
            )

            postState(state.copy(sections = lastSections, isRefreshing = false))
        }
    }

    private fun onError(err: Throwable) {
        Logger.logException(err)
        postState(
            state.copy(
                isRefreshing = false,
                errorMessage = exceptionHandler.getErrorMessage(err)
            )
        )
    }

    private fun onProgramBookmarkError(programBookmarkError: Throwable) {
        Logger.logError(programBookmarkError, "Error bookmarking program!")
        postState(
            state.copy(
                isRefreshing = false,
                errorMessage = if (handleThrowable(programBookmarkError))
                    null
                else
                    exceptionHandler.getErrorMessage(programBookmarkError)
            )
        )
    }

    /**
     * Replaces the program with the given id in the program section,
     * applying the new bookmark state when one is given.
     */
    private fun updateBookmarkedProgram(
        updatedProgramId: String,
        programIsBookmarked: Boolean? = null
    ) {
        // The chain yields null when there is no program section or no program with the id, and
        // the fallback below then keeps the current sections. For the pair ("p1", true), the
        // Program p1 becomes isBookmarked = true and every item with that id is replaced; with a
        // null flag the program is re-posted unchanged.
        val lastSections = state.sections.filterIsInstance<ProgramSection>()
            .firstOrNull()
            ?.programCard
            ?.items
            ?.lastOrNull { it is Program && it.id == updatedProgramId }
            ?.let { if (it is Program && programIsBookmarked != null) it.copy(isBookmarked = programIsBookmarked) else it }
            ?.let { program ->
                state.sections.filterIsInstance<ProgramSection>()
                    .firstOrNull()
                    ?.programCard
                    ?.items
                    ?.map { if (it is Program && it.id == (program as Program).id) program else it }
            }
            ?.let { items ->
                ProgramSection(ProgramCard(items = items, totalCount = items.size, hasMore = false))
            }
            ?.let { card ->
                state.sections.map { if (it is ProgramSection) card else it }
            }
        postState(state.copy(sections = lastSections ?: state.sections, isRefreshing = false, errorMessage = null))
    }

    /**
     * The success callback passes no flag, so the bookmark flag itself changes only through the
     * stream subscribed in onStart.
     */
    fun bookmarkProgram(program: Program) {
        bookmarkProgramUseCase.toggleBookmark(program)
            .subscribeOn(schedulerProvider.ioScheduler)
            .subscribeBy(this::onProgramBookmarkError) { updateBookmarkedProgram(program.id) }
            .addTo()
    }

    override fun onStart() {
        super.onStart()
        postState(ChatDetailsViewState(listOf(ShimmerSection)))
        // Disposing the earlier subscription stops duplicate updates when onStart runs again.
        bookmarksDisposable?.dispose()
        bookmarksDisposable = eventsRepository.getProgramBookmarks()
            .subscribeBy { updateBookmarkedProgram(it.first, it.second) }
            .also { it.addTo() }
    }

    override fun invoke() {
        // Does nothing until setChannelId has stored a non-null id.
        channelId?.let { channelId ->
            postState(ChatDetailsViewState(listOf(ShimmerSection), isRefreshing = true))
            apiFacade.currentUser?.id
                .toObservable()
                .flatMap { userUuid -> chatsRepository.publicChannelDetails(userUuid, channelId) }
                .subscribeOn(schedulerProvider.ioScheduler)
                .subscribeBy(onError = ::onError, onNext = ::onChatDetails)
        }
    }

    fun setChannelId(channelId: String?) {
        this.channelId = channelId
    }
}
