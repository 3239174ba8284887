/*
 * Input object for an address. type is always written as its raw enum string. Each optional part
 * is written only when its Input is defined, so absent parts are omitted from the request.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class Core_AddressInput(
    val type: Core_AddressEnum,
    val street: Input<String> = Input.absent(),
    val city: Input<String> = Input.absent(),
    val state: Input<String> = Input.absent(),
    val zipCode: Input<String> = Input.absent(),
    val country: Input<String> = Input.absent()
) : InputType {
    override fun marshaller(): InputFieldMarshaller {
        return InputFieldMarshaller {
            // The enum is sent by rawValue; UNKNOWN__ would be sent as the literal string
            // "UNKNOWN__".
            it.writeString("type", this@Core_AddressInput.type.rawValue)
            // This check repeats for every optional field. Input.absent() skips the field, while a
            // defined Input holding null still passes null to the writer, which lets a caller
            // clear a value.
            if (street.defined) {
                it.writeString("street", this@Core_AddressInput.street.value)
            }
            if (city.defined) {
                it.writeString("city", this@Core_AddressInput.city.value)
            }
            if (state.defined) {
                it.writeString("state", this@Core_AddressInput.state.value)
            }
            if (zipCode.defined) {
                it.writeString("zipCode", this@Core_AddressInput.zipCode.value)
            }
            if (country.defined) {
                it.writeString("country", this@Core_AddressInput.country.value)
            }
        }
    }
}
