/*
 * View state with a loading flag that defaults to not loading with no error.
 */
package com.dravono.apps.core.ui.base

data class LoadingViewState(
      val isLoading: Boolean = false,
      override val errorMessage: String? = null
) : ViewState
