/*
 * Shares the latest participant list between a producer and its observers through a BehaviorRelay.
 * Each publishParticipants call replaces the held list, and each new subscriber to the stream
 * first receives the most recent list, if one was published.
 */
package com.dravono.apps.feature.chat.video

import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.Observable
import reactive.asObservable

class ParticipantsCommunicator {

    private val participantsRelay: BehaviorRelay<List<Participant>> =
        BehaviorRelay.create<List<Participant>>()

    private val participantsStream: Observable<List<Participant>> =
        participantsRelay.asObservable()

    fun getParticipantsStream(): Observable<List<Participant>> {
        return participantsStream
    }

    fun publishParticipants(participants: List<Participant>) {
        participantsRelay.accept(participants)
    }

}
