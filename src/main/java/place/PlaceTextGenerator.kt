package place

import com.dravono.apps.android.coreapi.fragment.MeetingPlace

/**
 * The text shown for a meeting place: its group and name, or the name alone when it has no group.
 */
class PlaceTextGenerator {
    fun generate(meetingPlace: MeetingPlace): String = format(meetingPlace.group, meetingPlace.name)

    fun format(group: String?, name: String): String =
        group?.takeIf { it.isNotBlank() }?.let { "$it, $name" } ?: name
}
