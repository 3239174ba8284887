/*
 * Identifies whom a meeting is requested with, an event person or an exhibitor, each carrying its
 * event id; parcelable so it can be passed as an argument.
 */
package com.dravono.apps.feature.myvisits.meet

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
sealed class MeetingRequestTarget : Parcelable {
    abstract val eventId: String

    @Keep
    @Parcelize
    data class EventPerson(
        val eventPersonId: String,
        override val eventId: String
    ) : MeetingRequestTarget()

    @Keep
    @Parcelize
    data class Exhibitor(
        val exhibitorId: String,
        override val eventId: String
    ) : MeetingRequestTarget()
}
