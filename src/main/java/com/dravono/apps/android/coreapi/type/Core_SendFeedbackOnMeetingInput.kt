/*
 * Carries feedback on a meeting. The meeting identifier and the showMeeting flag are always
 * written; the rating is written only when defined.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class Core_SendFeedbackOnMeetingInput(
    val meetingId: String,
    val showMeeting: Boolean,
    val rating: Input<Double> = Input.absent()
) : InputType {
    override fun marshaller(): InputFieldMarshaller {
        return InputFieldMarshaller {
            it.writeCustom("meetingId", CustomType.ID, this@Core_SendFeedbackOnMeetingInput.meetingId)
            it.writeBoolean("showMeeting", this@Core_SendFeedbackOnMeetingInput.showMeeting)
            if (rating.defined) {
                // No range is checked here, so a rating such as 4.5 or -1.0 is passed on as given.
                it.writeDouble("rating", this@Core_SendFeedbackOnMeetingInput.rating.value)
            }
        }
    }
}
