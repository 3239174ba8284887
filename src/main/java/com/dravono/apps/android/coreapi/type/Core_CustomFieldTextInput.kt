package com.dravono.apps.android.coreapi.type

import f3.j_2
import f3.k_2
import h3.f_2

data class Core_CustomFieldTextInput(
    val language: j_2<Core_LanguageEnum> = j_2.c.a(),
    val value: j_2<String> = j_2.c.a()
) : k_2 {
    override fun marshaller(): f_2 {
        return f_2 {
            if (language.b) {
                // The constant's rawValue is written, not its name. A null language.a is passed on
                // as null.
                it.g("language", this@Core_CustomFieldTextInput.language.a?.rawValue)
            }
            if (value.b) {
                it.g("value", this@Core_CustomFieldTextInput.value.a)
            }
        }
    }
}
