/*
 * Holds one answered form question: its required question identifier and the required list of
 * chosen answer identifiers. Both are written through writeCustom with CustomType.ID.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class Core_ReplyFormFieldInput(
    val questionId: String,
    val answerIds: List<String>
) : InputType {
    override fun marshaller(): InputFieldMarshaller {
        return InputFieldMarshaller {
            it.writeCustom("questionId", CustomType.ID, this@Core_ReplyFormFieldInput.questionId)
            // The list is always written, so an empty answerIds sends an empty list.
            it.writeList("answerIds") { listItemWriter ->
                this@Core_ReplyFormFieldInput.answerIds.forEach { value -> listItemWriter.writeCustom(CustomType.ID, value) }
            }
        }
    }
}
