/*
 * Input object holding an external link's id and type. The id goes out as a plain string and the
 * enum as its rawValue, so UNKNOWN__ is sent literally.
 */
package com.dravono.apps.android.chatapi.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class ExternalLinkInput(
    val id: String,
    val type: ExternalLinkType
) : InputType {
    override fun marshaller(): InputFieldMarshaller {
        return InputFieldMarshaller {
            it.writeString("id", this@ExternalLinkInput.id)
            it.writeString("type", this@ExternalLinkInput.type.rawValue)
        }
    }
}
