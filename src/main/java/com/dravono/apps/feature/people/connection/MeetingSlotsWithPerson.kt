package com.dravono.apps.feature.people.connection

import android.os.Parcelable
import androidx.annotation.Keep
import com.dravono.apps.feature.myvisits.meet.MeetingRequestTarget
import com.dravono.apps.feature.myvisits.meet.SlotsGroup
import kotlinx.parcelize.Parcelize

/**
 * A person's name and event person together with the meeting slots available with them.
 */
@Keep
@Parcelize
class MeetingSlotsWithPerson(val name: String, val allSlots: SlotsGroup, val eventPerson: MeetingRequestTarget.EventPerson) : Parcelable
