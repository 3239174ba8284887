/*
 * Input object for extra data attached to a connection. Each of its three optional fields is
 * written only when its Input is defined. Tags are nested input objects, each serialised by its
 * own marshaller.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class Core_ConnectionDataInput(
    val company: Input<String> = Input.absent(),
    val tags: Input<List<Core_TagInput>> = Input.absent(),
    val lat: Input<Double> = Input.absent()
) : InputType {
    override fun marshaller(): InputFieldMarshaller {
        return InputFieldMarshaller {
            if (company.defined) {
                it.writeString("company", this@Core_ConnectionDataInput.company.value)
            }
            if (tags.defined) {
                // Each tag writes itself as an object list item. A defined null list passes a null
                // ListWriter.
                it.writeList("tags", this@Core_ConnectionDataInput.tags.value?.let { value ->
                    InputFieldWriter.ListWriter { listItemWriter ->
                        value.forEach { value ->
                            listItemWriter.writeObject(value.marshaller())
                        }
                    }
                })
            }
            // lat is written as a double. A defined Input holding null passes null to the writer.
            if (lat.defined) {
                it.writeDouble("lat", this@Core_ConnectionDataInput.lat.value)
            }
        }
    }
}
