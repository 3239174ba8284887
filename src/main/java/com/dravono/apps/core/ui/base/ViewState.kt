/*
 * State contract for screens; BaseStateFragment shows any non-null errorMessage before it renders
 * the state.
 */
package com.dravono.apps.core.ui.base

interface ViewState {
    val errorMessage: String?
}
