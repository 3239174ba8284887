/*
 * Input object for one custom field value. The id is always written as an ID scalar. Each typed
 * member is written only when its Input is defined. Nested members serialise through their own
 * marshallers, and the texts list writes each element as an object.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * One custom field value; exactly one of the typed members is expected to be defined.
 * number takes an Input of a nullable value because ProfileEditPresenter builds it with
 * fromNullable (toOptional), which types it Input<Core_CustomFieldNumberInput?>.
 */
data class Core_CustomFieldUnionInput(
    val id: String,
    val choices: Input<Core_CustomFieldChoicesInput> = Input.absent(),
    val text: Input<Core_CustomFieldTextInput> = Input.absent(),
    val texts: Input<List<Core_CustomFieldTextsInput>> = Input.absent(),
    val number: Input<Core_CustomFieldNumberInput?> = Input.absent(),
    val date: Input<Core_CustomFieldDateInput> = Input.absent()
) : InputType {
    override fun marshaller(): InputFieldMarshaller {
        return InputFieldMarshaller {
            // id is the only required field, so it is written before any optional member.
            it.writeCustom("id", CustomType.ID, this@Core_CustomFieldUnionInput.id)
            // A defined member holding null reaches the writer as a null marshaller. The member's
            // key is still written.
            if (choices.defined) {
                it.writeObject("choices", this@Core_CustomFieldUnionInput.choices.value?.marshaller())
            }
            if (text.defined) {
                it.writeObject("text", this@Core_CustomFieldUnionInput.text.value?.marshaller())
            }
            if (texts.defined) {
                it.writeList("texts", this@Core_CustomFieldUnionInput.texts.value?.let { value ->
                    InputFieldWriter.ListWriter { listItemWriter ->
                        value.forEach { value ->
                            listItemWriter.writeObject(value.marshaller())
                        }
                    }
                })
            }
            // number is typed as Input<Core_CustomFieldNumberInput?>. A value built with
            // fromNullable(null) is therefore defined and writes number as null.
            if (number.defined) {
                it.writeObject("number", this@Core_CustomFieldUnionInput.number.value?.marshaller())
            }
            if (date.defined) {
                it.writeObject("date", this@Core_CustomFieldUnionInput.date.value?.marshaller())
            }
        }
    }
}
