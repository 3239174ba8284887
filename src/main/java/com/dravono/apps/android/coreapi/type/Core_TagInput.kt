/*
 * Describes a tag as a required text value and a required type. Both are always written, the type
 * as its rawValue.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class Core_TagInput(
    val value: String,
    val type: Core_TagTypeEnum
) : InputType {
    override fun marshaller(): InputFieldMarshaller {
        return InputFieldMarshaller {
            it.writeString("value", this@Core_TagInput.value)
            it.writeString("type", this@Core_TagInput.type.rawValue)
        }
    }
}
