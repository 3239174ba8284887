/*
 * Input object holding a list of strings for a custom field. The list is written only when its
 * Input is defined, and a defined null passes a null ListWriter.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class Core_CustomFieldTextsInput(
    val value: Input<List<String>> = Input.absent()
) : InputType {
    override fun marshaller(): InputFieldMarshaller {
        return InputFieldMarshaller {
            if (value.defined) {
                // The outer value is the Input and the inner value is its list, so value.value is
                // the list itself. Each string becomes one list item, in order.
                it.writeList("value", this@Core_CustomFieldTextsInput.value.value?.let { value ->
                    InputFieldWriter.ListWriter { listItemWriter ->
                        value.forEach { value ->
                            listItemWriter.writeString(value)
                        }
                    }
                })
            }
        }
    }
}
