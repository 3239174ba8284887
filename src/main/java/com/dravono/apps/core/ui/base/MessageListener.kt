package com.dravono.apps.core.ui.base

/**
 * Listens for received messages
 */
interface MessageListener {
    /**
     * @param message received message
     */
    fun onMessage(message: String)
}
