/*
 * Input object naming one uploaded file by its uploadId. CreateMessageInput writes one of these
 * for each entry in its files list.
 */
package com.dravono.apps.android.chatapi.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class MessageFileInput(
    val uploadId: String
) : InputType {
    override fun marshaller(): InputFieldMarshaller {
        return InputFieldMarshaller {
            it.writeString("uploadId", this@MessageFileInput.uploadId)
        }
    }
}
