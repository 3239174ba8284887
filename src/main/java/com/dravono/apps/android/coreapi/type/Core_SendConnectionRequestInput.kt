/*
 * Describes a connection request. The marshaller always writes userId and adds eventId and message
 * only when they are defined.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/**
 * Built positionally by ContactRepository.sendConnectionRequest: the receiving user, then the
 * optional event and message.
 */
data class Core_SendConnectionRequestInput(
    val userId: String,
    val eventId: Input<String> = Input.absent(),
    val message: Input<String> = Input.absent()
) : InputType {
    override fun marshaller(): InputFieldMarshaller {
        return InputFieldMarshaller {
            // Both identifiers go through writeCustom with CustomType.ID, while message is plain
            // text written with writeString.
            it.writeCustom("userId", CustomType.ID, this@Core_SendConnectionRequestInput.userId)
            if (eventId.defined) {
                it.writeCustom("eventId", CustomType.ID, this@Core_SendConnectionRequestInput.eventId.value)
            }
            // A defined null message is sent as an explicit null, whereas the absent default omits
            // it.
            if (message.defined) {
                it.writeString("message", this@Core_SendConnectionRequestInput.message.value)
            }
        }
    }
}
