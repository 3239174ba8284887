/*
 * Converts an exhibitor info fragment into ExhibitorData, attaching an event id supplied by the
 * caller.
 */
package app.event.model

import com.dravono.apps.android.coreapi.fragment.BasicExhibitorInfo

class ExhibitorMapper {

    fun map(info: BasicExhibitorInfo, eventId: String): ExhibitorData {
        // A missing bookmark flag becomes false, and the type field is stored as group.
        return ExhibitorData(
            id = info.id,
            eventId = eventId,
            name = info.name,
            description = info.description,
            booth = info.booth,
            group = info.type,
            imageUrl = info.logoUrl,
            bookmarked = info.isBookmarked ?: false,
            groupBy = info.groupBy?.name,
            bannerUrl = info.banner?.imageUrl
        )
    }
}
