package com.dravono.apps.feature.chat.video

import android.view.View
import com.dravono.apps.core.ui.base.HasId

/**
 * This sealed class is the representation of a participant in a video call.
 *
 * @see ConnectionItem, SubscriberVideo, PublisherVideo
 */
sealed class ParticipantItem : HasId {
    abstract val isVideoEnabled: Boolean
    abstract val isAudioEnabled: Boolean
    abstract val name: String
    abstract val isHandRaised: Boolean
    abstract val participant: Participant
    abstract val isModerator: Boolean
    open val view: View? = null

    /**
     * Checks whether this item shows the same content as [other]
     */
    fun isSameAs(other: ParticipantItem): Boolean {
        // The view is compared as well, so an item that gets a new view counts as changed even
        // when every other field matches.
        return id == other.id &&
            view == other.view &&
            isVideoEnabled == other.isVideoEnabled &&
            isAudioEnabled == other.isAudioEnabled &&
            name == other.name &&
            isHandRaised == other.isHandRaised &&
            participant == other.participant &&
            isModerator == other.isModerator
    }
}
