/*
 * Converts a meeting's roundtable component into RoundtableData, parsing availability times
 * through DateTimeConverter.
 */
package app.meeting3

import com.dravono.apps.android.coreapi.fragment.Meeting
import converter.DateTimeConverter

class RoundtableDataConverter(private val dateTimeConverter: DateTimeConverter) {

    fun convert(roundtable: Meeting.Roundtable): RoundtableData {
        val component = roundtable.fragments.roundtableComponent
        return RoundtableData(
            startDateTime = component.availableAt?.let {
                dateTimeConverter.convert(it)
            },
            endDateTime = component.availableUntil?.let {
                dateTimeConverter.convert(it)
            },
            canJoin = component.canJoin ?: false,
            audioOnly = component.audioOnly,
            canModerate = component.canModerate ?: false,
            moderatedStage = component.moderatedStage,
            backgroundImageUrl = component.videoBackgroundImageUrl
        )
    }
}
