/*
 * Wraps a single required Int value for a numeric custom field.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class Core_CustomFieldNumberInput(
    val value: Int
) : InputType {
    override fun marshaller(): InputFieldMarshaller {
        return InputFieldMarshaller {
            // Always written; zero and negative numbers pass through unchanged.
            it.writeInt("value", this@Core_CustomFieldNumberInput.value)
        }
    }
}
