package com.dravono.apps.android.ui.me

/**
 * The web pages the Me screen links to; MeViewModel maps each one to its URL and title.
 */
enum class MeMenuItem {
    CONTACT_US,
    RESOURCE_CENTER,
    TERMS_OF_USE,
    PRIVACY_POLICY,
    COOKIE_POLICY,
    LEGAL_NOTICE
}
