/*
 * Minimal ViewState that carries only an optional error message, null by default.
 */
package com.dravono.apps.core.ui.base

data class SimpleViewState(override val errorMessage: String? = null) : ViewState
