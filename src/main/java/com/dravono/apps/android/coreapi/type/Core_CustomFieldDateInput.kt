/*
 * Wraps a single date value for a custom field, sent as the CORE_DATETIME custom scalar.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class Core_CustomFieldDateInput(
    val value: String
) : InputType {
    override fun marshaller(): InputFieldMarshaller {
        return InputFieldMarshaller {
            // No format check happens here; any String, even an empty one, goes to writeCustom.
            it.writeCustom("value", CustomType.CORE_DATETIME, this@Core_CustomFieldDateInput.value)
        }
    }
}
