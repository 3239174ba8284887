/*
 * Carries the same single optional certifiedAvailable flag as Core_UpdateHostMeetingInput, under
 * its own type name, and writes it only when defined.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class Core_UpdateHostMeetingsByEventInput(
    val certifiedAvailable: Input<Boolean> = Input.absent()
) : InputType {
    override fun marshaller(): InputFieldMarshaller {
        return InputFieldMarshaller {
            if (certifiedAvailable.defined) {
                // Input.fromNullable(null) sends certifiedAvailable as an explicit null.
                it.writeBoolean("certifiedAvailable", this@Core_UpdateHostMeetingsByEventInput.certifiedAvailable.value)
            }
        }
    }
}
