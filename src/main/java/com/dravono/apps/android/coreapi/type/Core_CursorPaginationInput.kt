package com.dravono.apps.android.coreapi.type

import f3.j_2
import f3.k_2
import h3.f_2

data class Core_CursorPaginationInput(
    val after: j_2<String> = j_2.c.a(),
    val first: j_2<Int> = j_2.c.a(),
    val before: j_2<String> = j_2.c.a(),
    val last: j_2<Int> = j_2.c.a()
) : k_2 {
    override fun marshaller(): f_2 {
        // Each field is written only when its own b is true, so any mix of after, first, before
        // and last can go out.
        return f_2 {
            if (after.b) {
                it.g("after", this@Core_CursorPaginationInput.after.a)
            }
            if (first.b) {
                it.a("first", this@Core_CursorPaginationInput.first.a)
            }
            if (before.b) {
                it.g("before", this@Core_CursorPaginationInput.before.a)
            }
            if (last.b) {
                it.a("last", this@Core_CursorPaginationInput.last.a)
            }
        }
    }
}
