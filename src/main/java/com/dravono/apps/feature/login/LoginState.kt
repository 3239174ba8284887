package com.dravono.apps.feature.login

/** The sign-in page's `state` parameter: the event to open after login. */
data class LoginState(val eventId: String)
