/*
 * Input object for a mention: the mentioned user's id plus the span it covers, written as a nested
 * "position" object by MessageMetaPositionInput's own marshaller.
 */
package com.dravono.apps.android.chatapi.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class MessageMentionInput(
    val position: MessageMetaPositionInput,
    val userId: String
) : InputType {
    override fun marshaller(): InputFieldMarshaller {
        return InputFieldMarshaller {
            it.writeObject("position", this@MessageMentionInput.position.marshaller())
            it.writeString("userId", this@MessageMentionInput.userId)
        }
    }
}
