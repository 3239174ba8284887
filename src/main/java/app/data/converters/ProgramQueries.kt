package app.data.converters

import entities.ParticipantInfo
import si.b_2
import si.s_2

/**
 * Queries over participant programs, their sync state and bookmark counts.
 */
interface ProgramQueries {

    fun observePrograms(): s_2<List<ParticipantInfo>>

    fun observeSyncState(): b_2

    /**
     * Bookmark count for one participant.
     */
    fun countBookmarks(participant: ParticipantInfo): s_2<Long>
}
