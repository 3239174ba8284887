package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class Core_CursorPaginationInput(
    val after: Input<String> = Input.absent(),
    val first: Input<Int> = Input.absent(),
    val before: Input<String> = Input.absent(),
    val last: Input<Int> = Input.absent()
) : InputType {
    override fun marshaller(): InputFieldMarshaller {
        // Each field is written only when its own defined is true, so any mix of after, first, before
        // and last can go out.
        return InputFieldMarshaller {
            if (after.defined) {
                it.writeString("after", this@Core_CursorPaginationInput.after.value)
            }
            if (first.defined) {
                it.writeInt("first", this@Core_CursorPaginationInput.first.value)
            }
            if (before.defined) {
                it.writeString("before", this@Core_CursorPaginationInput.before.value)
            }
            if (last.defined) {
                it.writeInt("last", this@Core_CursorPaginationInput.last.value)
            }
        }
    }
}
