/*
 * Input object for a span in message text. Its marshaller writes start and end unchanged as
 * integers; MessageMentionInput nests it as position.
 */
package com.dravono.apps.android.chatapi.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class MessageMetaPositionInput(
    val start: Int,
    val end: Int
) : InputType {
    override fun marshaller(): InputFieldMarshaller {
        return InputFieldMarshaller {
            it.writeInt("start", this@MessageMetaPositionInput.start)
            it.writeInt("end", this@MessageMetaPositionInput.end)
        }
    }
}
