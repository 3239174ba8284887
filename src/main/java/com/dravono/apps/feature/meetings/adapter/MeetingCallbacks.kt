/*
 * Joins the participant, click and event listeners into the one type that MeetingsAdapter passes
 * to its delegates.
 */
package com.dravono.apps.feature.meetings.adapter

interface MeetingCallbacks : ParticipantActionListener, ItemClickListener, ItemEventHandler
