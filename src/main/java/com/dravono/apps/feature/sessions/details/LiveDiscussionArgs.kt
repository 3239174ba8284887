/*
 * Turns LiveDiscussionArgs into a Bundle for navigation and back again. The Discussion is
 * flattened into four keys and rebuilt from them, so only its id, name, image URL and user count
 * make the trip. The stream travels as a Serializable.
 */
package com.dravono.apps.feature.sessions.details

import android.os.Bundle
import com.dravono.apps.core.data.model.general.Discussion
import com.dravono.apps.core.ui.adapter.vh.VideoStream

/**
 * Navigation arguments of the live discussion: the session's chat channel, its stream, and in
 * programId the image the player shows before the stream plays (the summary's thumbnail).
 */
data class LiveDiscussionArgs(
    val session: Discussion,
    val videoStream: VideoStream?,
    val programId: String?
) {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("discussionId", session.id)
        result.putString("discussionName", session.name)
        result.putString("discussionImageUrl", session.imageUrl)
        result.putInt("discussionUserCount", session.channelUserCount)
        result.putSerializable("videoStream", videoStream)
        result.putString("programId", programId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LiveDiscussionArgs {
            // Sets the class loader so that getSerializable can resolve the VideoStream class.
            bundle.classLoader = LiveDiscussionArgs::class.java.classLoader
            // Only the discussion id is required. A missing name or image comes back as null, and
            // a missing user count comes back as 0.
            val id = requireNotNull(bundle.getString("discussionId")) { "Required argument \"session\" is missing" }
            val session = Discussion(id, bundle.getString("discussionName"), bundle.getString("discussionImageUrl"),
                bundle.getInt("discussionUserCount"))
            return LiveDiscussionArgs(session, bundle.getSerializable("videoStream") as VideoStream?, bundle.getString("programId"))
        }
    }
}
