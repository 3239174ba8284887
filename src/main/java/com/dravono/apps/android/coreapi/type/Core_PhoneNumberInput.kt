/*
 * Describes one phone number. The type is required and always written as its rawValue; the number
 * is written only when defined.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class Core_PhoneNumberInput(
    val type: Core_PhoneNumberEnum,
    val number: Input<String> = Input.absent()
) : InputType {
    override fun marshaller(): InputFieldMarshaller {
        return InputFieldMarshaller {
            it.writeString("type", this@Core_PhoneNumberInput.type.rawValue)
            if (number.defined) {
                // A defined number whose value is null is sent as an explicit null.
                it.writeString("number", this@Core_PhoneNumberInput.number.value)
            }
        }
    }
}
