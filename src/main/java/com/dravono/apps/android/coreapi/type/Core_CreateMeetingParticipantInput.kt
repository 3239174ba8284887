/*
 * Input object for creating a meeting participant; its marshaller writes id through the ID custom
 * scalar and adds message only when that Input is set.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class Core_CreateMeetingParticipantInput(
    val id: String,
    val message: Input<String> = Input.absent()
) : InputType {
    override fun marshaller(): InputFieldMarshaller {
        return InputFieldMarshaller {
            // id is a plain required String, so it is written on every call, even when empty.
            it.writeCustom("id", CustomType.ID, this@Core_CreateMeetingParticipantInput.id)
            // message is written only when message.defined is true. Otherwise the key is left out.
            if (message.defined) {
                it.writeString("message", this@Core_CreateMeetingParticipantInput.message.value)
            }
        }
    }
}
