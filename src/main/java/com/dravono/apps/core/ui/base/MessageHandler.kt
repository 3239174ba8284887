package com.dravono.apps.core.ui.base

/**
 * A handler declines a message by returning false.
 */
interface MessageHandler {
    /**
     * @param message message to handle
     * @return true if message was handled by this handler, otherwise false.
     */
    fun handleMessage(message: String): Boolean
}
