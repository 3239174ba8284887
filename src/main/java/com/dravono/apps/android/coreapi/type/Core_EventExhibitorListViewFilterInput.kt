/*
 * Input object filtering the exhibitor list view. It has a single optional list of filter
 * conditions, which is written only when defined, with each condition written as an object by its
 * own marshaller.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class Core_EventExhibitorListViewFilterInput(
    val mustEventFiltersIn: Input<List<Core_EventFilterInInput>> = Input.absent()
) : InputType {
    override fun marshaller(): InputFieldMarshaller {
        return InputFieldMarshaller {
            if (mustEventFiltersIn.defined) {
                // An absent Input omits the key, and a defined null passes a null ListWriter. Each
                // element writes its id and its values.
                it.writeList("mustEventFiltersIn", this@Core_EventExhibitorListViewFilterInput.mustEventFiltersIn.value?.let { value ->
                    InputFieldWriter.ListWriter { listItemWriter ->
                        value.forEach { value ->
                            listItemWriter.writeObject(value.marshaller())
                        }
                    }
                })
            }
        }
    }
}
