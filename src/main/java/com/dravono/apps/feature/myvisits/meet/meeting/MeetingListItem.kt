/*
 * Sealed base of every meeting list row; rows that don't override it keep a null beginsAt.
 */
package com.dravono.apps.feature.myvisits.meet.meeting

import org.threeten.bp.ZonedDateTime as DateTime

sealed class MeetingListItem {

    open val beginsAt: DateTime? = null
}
