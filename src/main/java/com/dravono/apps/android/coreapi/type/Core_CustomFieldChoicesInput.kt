/*
 * Input object holding custom field choice keys plus an overwrite flag; overwrite defaults to
 * Input.optional(true), so unless a caller passes Input.absent() the flag is sent as true.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class Core_CustomFieldChoicesInput(
    val overwrite: Input<Boolean> = Input.optional(true),
    val keys: List<String>
) : InputType {
    override fun marshaller(): InputFieldMarshaller {
        return InputFieldMarshaller {
            // Only overwrite depends on overwrite.defined. keys is always written, in list order, even
            // when empty.
            if (overwrite.defined) {
                it.writeBoolean("overwrite", this@Core_CustomFieldChoicesInput.overwrite.value)
            }
            // Each key becomes one list element and duplicates are kept, so ["a", "a"] writes two
            // strings.
            it.writeList("keys") { listItemWriter ->
                this@Core_CustomFieldChoicesInput.keys.forEach { item -> listItemWriter.writeString(item) }
            }
        }
    }
}
