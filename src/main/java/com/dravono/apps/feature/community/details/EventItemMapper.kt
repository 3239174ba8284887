/*
 * Turns an EventBasicInfo into an EventSummary. The begin and end times become dates through
 * toDate, the raw type value is looked up with EventType.fromValue, and the slug becomes the uid.
 * The caller chooses the layout type.
 */
package com.dravono.apps.feature.community.details

import com.dravono.apps.android.coreapi.fragment.EventBasicInfo
import com.dravono.apps.core.data.db.room.model.event.EventType
import com.dravono.apps.feature.community.model.EventLayoutType
import network.toDate
import app.event.model.EventSummary

class EventItemMapper() {

    fun toEventItem(
        eventBasicInfo: EventBasicInfo,
        eventItemType: EventLayoutType
    ): EventSummary {
        val startDate = eventBasicInfo.beginsAt.toDate()
        val endDate = eventBasicInfo.endsAt.toDate()
        val type = EventType.fromValue(eventBasicInfo.type)
        return EventSummary(
            id = eventBasicInfo.id,
            title = eventBasicInfo.title,
            imageUrl = eventBasicInfo.bannerUrl,
            startDate = startDate,
            endDate = endDate,
            layoutType = eventItemType,
            type = type,
            uid = eventBasicInfo.slug
        )
    }
}
