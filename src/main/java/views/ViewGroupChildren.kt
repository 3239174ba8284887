package views

import android.view.View
import android.view.ViewGroup

/**
 * Every descendant view, depth first: each child, then the children of a child that is a ViewGroup.
 */
fun ViewGroup.allChildren(): List<View> =
    (0 until childCount).map { getChildAt(it) }.flatMap { child ->
        listOf(child) + ((child as? ViewGroup)?.allChildren() ?: emptyList())
    }
