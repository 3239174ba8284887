/*
 * Bundles public channel details, optional plannings data and an event title for chat details.
 */
package app.chat

import com.dravono.apps.android.chatapi.PublicChannelDetailsQuery
import com.dravono.apps.android.coreapi.PlanningsQuery

data class ChatDetailsQueryData(
    val channelDetails: PublicChannelDetailsQuery.Data,
    val programs: PlanningsQuery.Data?,
    val eventTitle: String
)
