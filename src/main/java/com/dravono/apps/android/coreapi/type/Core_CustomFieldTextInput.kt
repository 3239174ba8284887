package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class Core_CustomFieldTextInput(
    val language: Input<Core_LanguageEnum> = Input.absent(),
    val value: Input<String> = Input.absent()
) : InputType {
    override fun marshaller(): InputFieldMarshaller {
        return InputFieldMarshaller {
            if (language.defined) {
                // The constant's rawValue is written, not its name. A null language.value is passed on
                // as null.
                it.writeString("language", this@Core_CustomFieldTextInput.language.value?.rawValue)
            }
            if (value.defined) {
                it.writeString("value", this@Core_CustomFieldTextInput.value.value)
            }
        }
    }
}
