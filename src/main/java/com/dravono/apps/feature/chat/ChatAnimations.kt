package com.dravono.apps.feature.chat

/**
 * Animations of the chat room's pages (the mention list fades in and out).
 */
object ChatAnimations {
    const val ENTER = android.R.anim.fade_in
    const val EXIT = android.R.anim.fade_out
}
