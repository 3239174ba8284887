package com.dravono.apps.android.coreapi.type

import f3.j_2
import f3.k_2
import h3.f_2

data class Core_CreateUploadUrlInput(
    val fileName: j_2<String> = j_2.c.a(),
    val mimeType: Any
) : k_2 {
    override fun marshaller(): f_2 {
        return f_2 {
            // fileName is omitted unless fileName.b is true, while mimeType is always written.
            if (fileName.b) {
                it.g("fileName", this@Core_CreateUploadUrlInput.fileName.a)
            }
            it.b("mimeType", CustomType.CORE_MIMETYPE, this@Core_CreateUploadUrlInput.mimeType)
        }
    }
}
