/*
 * Builds an Exhibitor for the given event from a BasicExhibitorInfo. It maps type to group and
 * logoUrl to image, treats a null bookmark flag as false, and takes groupBy's name.
 */
package bravano

import com.dravono.apps.android.coreapi.fragment.BasicExhibitorInfo

class ExhibitorMapper {
    fun toExhibitor(info: BasicExhibitorInfo, eventId: String) = with(info) {
        Exhibitor(
            id = id,
            eventId = eventId,
            name = name,
            description = description,
            booth = booth,
            group = type,
            image = logoUrl,
            isBookmarked = isBookmarked ?: false,
            groupBy = groupBy?.name
        )
    }
}
