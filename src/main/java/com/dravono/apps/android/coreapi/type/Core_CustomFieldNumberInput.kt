package com.dravono.apps.android.coreapi.type

import f3.k_2
import h3.f_2

data class Core_CustomFieldNumberInput(
    val value: Int
) : k_2 {
    override fun marshaller(): f_2 {
        return f_2 {
            // value is a non-null Int and is always written.
            it.a("value", this@Core_CustomFieldNumberInput.value)
        }
    }
}
