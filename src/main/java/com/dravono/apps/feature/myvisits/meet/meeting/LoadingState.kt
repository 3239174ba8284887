/*
 * Singleton list row that the adapter draws as a shimmer placeholder.
 */
package com.dravono.apps.feature.myvisits.meet.meeting

object LoadingState : MeetingListItem()
