/*
 * Declares reactive queries for participant records, sync state and per-participant bookmark
 * counts.
 */
package app.data.converters

import entities.ParticipantInfo
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface ProgramQueries {

    fun observePrograms(): Single<List<ParticipantInfo>>

    fun observeSyncState(): Completable

    fun countBookmarks(participant: ParticipantInfo): Single<Long>
}
