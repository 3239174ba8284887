/*
 * Carries the optional user preference fields as a GraphQL input object whose marshaller writes
 * only the fields that were set.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class Core_UserPreferencesInput(
    val hidePresenceStatus: Input<Boolean> = Input.absent()
) : InputType {
    override fun marshaller(): InputFieldMarshaller {
        return InputFieldMarshaller {
            // An absent value is left out of the written input entirely, rather than being sent as
            // null.
            if (hidePresenceStatus.defined) {
                it.writeBoolean("hidePresenceStatus", this@Core_UserPreferencesInput.hidePresenceStatus.value)
            }
        }
    }
}
