/*
 * Single-method callback that can be called with plain call syntax, as callback(), through its
 * operator invoke.
 */
package com.dravono.apps.core.ui.base

interface ActionCallback {

    operator fun invoke()
}
