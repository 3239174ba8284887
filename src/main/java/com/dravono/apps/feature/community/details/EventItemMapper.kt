package com.dravono.apps.feature.community.details

import com.dravono.apps.android.coreapi.fragment.EventBasicInfo
import com.dravono.apps.core.data.db.room.model.event.EventType
import com.dravono.apps.feature.community.model.EventItemType
import dates.DateParser
import sections.EventSummary

class EventItemMapper() {

    /**
     * Maps the API fragment to an EventSummary; eventItemType comes from the caller, not from
     * eventBasicInfo.
     */
    fun toEventItem(
        eventBasicInfo: EventBasicInfo,
        eventItemType: EventItemType
    ): EventSummary {
        // Both date strings and the type value are converted before the summary is built.
        val startDate = DateParser.parse(eventBasicInfo.beginsAt)
        val endDate = DateParser.parse(eventBasicInfo.endsAt)
        val type = EventType.fromValue(eventBasicInfo.type)
        return EventSummary(
            id = eventBasicInfo.id,
            name = eventBasicInfo.title,
            imageUrl = eventBasicInfo.bannerUrl,
            startDate = startDate,
            endDate = endDate,
            itemType = eventItemType,
            type = type
        )
    }
}
