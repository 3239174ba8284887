/*
 * Filters events by an optional status, which the marshaller sends as its rawValue only when the
 * Input is defined.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class Core_EventsFilterInput(
    val status: Input<Core_EventStatusEnum> = Input.absent()
) : InputType {
    override fun marshaller(): InputFieldMarshaller {
        return InputFieldMarshaller {
            if (status.defined) {
                // A defined status whose value is null is written as an explicit null.
                it.writeString("status", this@Core_EventsFilterInput.status.value?.rawValue)
            }
        }
    }
}
