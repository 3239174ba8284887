package com.dravono.apps.feature.login

import com.dravono.apps.core.ui.base.ViewState

/**
 * ViewState used to render the [LoginWebViewActivity].
 */
data class LoginViewState(
  val isLoading: Boolean = false,
  val didLogIn: Boolean = false,
  override val errorMessage: String? = null,
) : ViewState
