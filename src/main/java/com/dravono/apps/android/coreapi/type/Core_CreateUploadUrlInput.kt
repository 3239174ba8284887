/*
 * Input object for requesting an upload URL; mimeType is typed Any and goes out through the
 * CORE_MIMETYPE custom scalar, so its conversion is decided there, not here.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class Core_CreateUploadUrlInput(
    val fileName: Input<String> = Input.absent(),
    val mimeType: Any
) : InputType {
    override fun marshaller(): InputFieldMarshaller {
        return InputFieldMarshaller {
            // fileName is omitted unless fileName.defined is true, while mimeType is always written.
            if (fileName.defined) {
                // A defined but null value reaches writeString as null rather than being skipped.
                it.writeString("fileName", this@Core_CreateUploadUrlInput.fileName.value)
            }
            it.writeCustom("mimeType", CustomType.CORE_MIMETYPE, this@Core_CreateUploadUrlInput.mimeType)
        }
    }
}
