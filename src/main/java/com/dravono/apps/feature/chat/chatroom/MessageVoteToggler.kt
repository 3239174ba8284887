/*
 * Toggles the current user's vote on a question message and returns a stream that first emits a
 * locally computed result, then the server's. When the app is offline it fails at once with
 * UnknownHostException and sends no request.
 */
package com.dravono.apps.feature.chat.chatroom

import appstate.AppStateManager
import messaging.QuestionMessage as VotableMessage
import com.dravono.apps.android.chatapi.type.VoteState
import com.dravono.apps.core.data.ChatRepository
import io.reactivex.rxjava3.core.Observable
import extensions.mapNotNull
import rxextensions.withFallback
import java.net.UnknownHostException

class MessageVoteToggler(
    private val chatsRepository: ChatRepository,
    private val appStateManager: AppStateManager,
    private val mapper: MessageMapper
) {

    fun toggleVote(message: VotableMessage): Observable<VotableMessage> {

        if (!appStateManager.isConnected()) {
            return Observable.error(UnknownHostException())
        }

        val meUp = message.isVoted
        // For example, a voted message with 5 votes is emitted straight away as not voted with 4,
        // and VoteState.NONE is sent.
        val voteDelta = if (meUp) -1 else 1
        val newVoteCount = message.voteCount + voteDelta
        val optimisticMessage = message.copy(isVoted = !meUp, voteCount = newVoteCount)
        val voteState = if (meUp) VoteState.NONE else VoteState.UP
        // The optimistic state is emitted first, the server result follows
        return chatsRepository.voteOnMessage(message.id, voteState)
            .toObservable()
            .mapNotNull { fragment -> mapper.mapMessage(fragment) as? VotableMessage }
            .startWithItem(optimisticMessage)
            .withFallback(message)
    }

}
