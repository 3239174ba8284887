package com.dravono.apps.data

/**
 * The session state SessionManager reports: signed in, browsing as a guest, or signed out.
 */
enum class SessionMode {
    LOGGED_IN,
    GUEST_MODE,
    LOGGED_OUT
}
