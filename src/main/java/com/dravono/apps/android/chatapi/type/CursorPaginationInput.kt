package com.dravono.apps.android.chatapi.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/**
 * after is left out of the request while absent, so the first page is asked for.
 */
data class CursorPaginationInput(
    val first: Int,
    val after: Input<String> = Input.absent()
) : InputType {
    override fun marshaller(): InputFieldMarshaller {
        return InputFieldMarshaller {
            it.writeInt("first", this@CursorPaginationInput.first)
            if (this@CursorPaginationInput.after.defined) {
                it.writeString("after", this@CursorPaginationInput.after.value)
            }
        }
    }
}
