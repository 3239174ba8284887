package com.dravono.apps.socket

/**
 * Settings of the RTM socket: appId is the socket URL it connects to.
 */
data class RtmConfig(val appId: String)
