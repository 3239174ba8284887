/*
 * Sealed base type of the entries held in MeetingViewState.Loaded.meetingItems.
 */
package com.dravono.apps.feature.meetings

sealed class MeetingItem
