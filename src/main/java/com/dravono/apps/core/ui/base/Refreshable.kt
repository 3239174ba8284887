package com.dravono.apps.core.ui.base

/**
 * A screen model that can load its content again on request (pull to refresh, return to screen).
 */
interface Refreshable {
    fun refresh()
}
