package com.dravono.apps.android.coreapi.type

import f3.k_2
import h3.f_2

data class Core_CustomFieldDateInput(
    val value: String
) : k_2 {
    override fun marshaller(): f_2 {
        return f_2 {
            // value is tagged CustomType.CORE_DATETIME rather than written as a plain string.
            it.b("value", CustomType.CORE_DATETIME, this@Core_CustomFieldDateInput.value)
        }
    }
}
