/*
 * Wraps an account with its moderator flags as a member list item, with value equality over all
 * three fields.
 */
package com.dravono.apps.feature.chat.chatroom.detail.group

import app.chat2.Account

class ParticipantExtended(
        val participant: Account,
        val isModerator: Boolean,
        val isSelfUserModerator: Boolean
) : MemberListItem() {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is ParticipantExtended) {
            return false
        }

        // Account's own equals decides whether the participants match.
        if (participant != other.participant) {
            return false
        }
        if (isModerator != other.isModerator) {
            return false
        }
        if (isSelfUserModerator != other.isSelfUserModerator) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Worked example: a participant hash of 5 with isModerator true and isSelfUserModerator
        // false gives 31*5+1 = 156, then 31*156+0 = 4836.
        var result = participant.hashCode()
        result = 31 * result + (if (isModerator) 1 else 0)
        result = 31 * result + (if (isSelfUserModerator) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "ParticipantExtended(participant=$participant, isModerator=$isModerator, isSelfUserModerator=$isSelfUserModerator)"
    }

}
