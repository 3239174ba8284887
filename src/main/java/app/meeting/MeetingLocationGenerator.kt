/*
 * Wraps the place text from PlaceTextGenerator in a virtual or a physical Location, chosen only by
 * the place's isVirtual flag.
 */
package app.meeting

import place.PlaceTextGenerator
import com.dravono.apps.android.coreapi.fragment.MeetingPlace
import com.dravono.apps.feature.meetings.Location
import javax.inject.Inject

class MeetingLocationGenerator @Inject constructor(private val placeTextGenerator: PlaceTextGenerator) {

    fun generate(meetingPlace: MeetingPlace): Location {
        val placeName = placeTextGenerator.generate(meetingPlace)
        return if (meetingPlace.isVirtual) Location.VirtualLocation(placeName)
        else Location.PhysicalLocation(placeName)
    }
}
