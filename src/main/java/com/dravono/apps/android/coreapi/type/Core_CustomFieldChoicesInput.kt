package com.dravono.apps.android.coreapi.type

import f3.j_2
import f3.k_2
import h3.f_2

data class Core_CustomFieldChoicesInput(
    val overwrite: j_2<Boolean> = j_2.c.c(true),
    val keys: List<String>
) : k_2 {
    override fun marshaller(): f_2 {
        return f_2 {
            // Only overwrite depends on overwrite.b. keys is always written, in list order, even
            // when empty.
            if (overwrite.b) {
                it.h("overwrite", this@Core_CustomFieldChoicesInput.overwrite.a)
            }
            it.c("keys") { listItemWriter ->
                this@Core_CustomFieldChoicesInput.keys.forEach { item -> listItemWriter.a(item) }
            }
        }
    }
}
