/*
 * Stateless singleton MeetingItem subtype that carries no data.
 */
package com.dravono.apps.feature.meetings

object EmptyMeetingItem : MeetingItem()
