/*
 * Wraps a MeetingCard as a Section subtype for section lists.
 */
package ui.sections

import com.dravono.apps.feature.myvisits.meet.MeetingCard

data class MeetingSectionWrapper(
    val meeting: MeetingCard
) : Section()
