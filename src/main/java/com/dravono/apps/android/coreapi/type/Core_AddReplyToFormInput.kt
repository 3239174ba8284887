/*
 * Input object for adding replies to a form. marshaller writes formId as an ID scalar, then writes
 * replies as a list in which each element writes itself through its own marshaller.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class Core_AddReplyToFormInput(
    val formId: String,
    val replies: List<Core_ReplyFormFieldInput>
) : InputType {
    override fun marshaller(): InputFieldMarshaller {
        return InputFieldMarshaller {
            it.writeCustom("formId", CustomType.ID, this@Core_AddReplyToFormInput.formId)
            // replies is non-null and is written on every call. An empty list still produces the
            // field, with no items.
            it.writeList("replies") { listItemWriter ->
                this@Core_AddReplyToFormInput.replies.forEach { value -> listItemWriter.writeObject(value.marshaller()) }
            }
        }
    }
}
