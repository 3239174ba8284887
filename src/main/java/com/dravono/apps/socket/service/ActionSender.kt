/*
 * Contract for handing a watch or leave Action to the socket layer.
 */
package com.dravono.apps.socket.service

import rtm.Action

interface ActionSender {
    fun send(action: Action)
}
