/*
 * Shows the web login page and watches its URLs for a redirect that carries both tokens. When one
 * arrives, it either logs in through LoginViewModel, whose didLogIn state finishes this screen, or
 * starts LoginNavigator's login intent, depending on the flag stored by createIntent. createIntent
 * builds the login URL and extras, and the url override may append an encoded event state.
 */
package com.dravono.apps.feature.login

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Base64
import androidx.lifecycle.ViewModelProvider
import app.config.Config as AppConfig
import com.google.gson.Gson
import com.dravono.apps.core.ui.web.web.BaseWebActivity
import javax.inject.Inject

class LoginWebViewActivity : BaseWebActivity<LoginViewState, LoginViewModel>() {

  @Inject
  lateinit var navigator: LoginNavigator

  @Inject
  lateinit var gson: Gson

  override fun onLoggedOut(forced: Boolean) {}

  /**
   *  Finishes the screen once the view model reports a successful login.
   */
  override fun renderState(state: LoginViewState) {
    if (state.didLogIn) {
      finish()
    }
  }

  override fun shouldHandleUrl(url: String): Boolean {
    val uri = Uri.parse(url)
    val signup = uri.getBooleanQueryParameter("signup", false)
    val extractedAccessToken = uri.getQueryParameter("access_token")
    val extractedRefreshToken = uri.getQueryParameter("refresh_token")

    // Only this scheme with the "registration" authority counts as the login redirect; any other
    // URL, or one missing either token, goes to the base handling.
    val isDravonoUrl = uri.scheme == "dravono" && uri.authority == "registration"

    return if (isDravonoUrl && extractedAccessToken != null && extractedRefreshToken != null) {
      when (performLogin) {
        true -> viewModel.loginWithTokens(extractedRefreshToken, extractedAccessToken)
        false -> {
          val intent = navigator.createLoginIntent(
            this, extractedRefreshToken, extractedAccessToken, signup)
          startActivity(intent)
        }
      }
      true
    } else {
      super.shouldHandleUrl(url)
    }
  }

  override val url: String get() {
    val url = super.url

    // The `state` URL param is only added if an `eventId` was passed to the `createIntent` method.

    val eventId = intent.extras?.getString(KEY_EVENT_ID) ?: return url

    // The event id is wrapped in LoginState, turned into JSON and Base64 encoded without line
    // breaks, so it stays a single query value.
    val json = gson.toJson(LoginState(eventId))
    // The state is passed Base64 encoded.
    val base64StringState = Base64.encodeToString(json.toByteArray(), Base64.NO_WRAP)

    return "$url&state=$base64StringState"
  }

  companion object {

    private const val KEY_PERFORM_LOGIN = "key_perform_login"
    private const val KEY_EVENT_ID = "key_event_id"

    fun createIntent(
      context: Context,
      config: AppConfig,
      eventId: String?,
      performLogin: Boolean,
    ): Intent {
      val intent = Intent(context, LoginWebViewActivity::class.java)

      // The redirect_url uses the scheme and authority that shouldHandleUrl checks, so the tokens
      // come back through that method.
      val url = "https://${config.universalLinkHost}/login?include_refresh_token=true&redirect_url=dravono://registration/signup"
      val args = createArguments(url, null, true)
      args.putBoolean(KEY_PERFORM_LOGIN, performLogin)
      args.putString(KEY_EVENT_ID, eventId)
      intent.putExtras(args)
      return intent
    }
  }

  /**
   * Read lazily from the launch extras; if the extra is absent it is false, so the tokens go to
   * the navigator's intent.
   */
  private val performLogin: Boolean by lazy {
    intent.getBooleanExtra(KEY_PERFORM_LOGIN, false)
  }

  override fun createViewModel(): LoginViewModel =
    ViewModelProvider(this, viewModelFactory).get(LoginViewModel::class.java)
}
