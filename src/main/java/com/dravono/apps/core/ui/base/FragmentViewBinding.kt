/*
 * Creates a view binding delegate for this fragment, where clearBinding defaults to doing nothing.
 */
package com.dravono.apps.core.ui.base

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

fun <T : ViewBinding> Fragment.fragmentViewBinding(clearBinding: (T) -> Unit = { _: T -> }): FragmentViewBindingDelegate<T> {
    return FragmentViewBindingDelegate(this, clearBinding)
}
