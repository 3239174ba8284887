/*
 * Exposes an RtmConfig and declares a factory that wraps a given config.
 */
package com.dravono.apps.socket

interface RtmConfigHolder {
    interface Factory {
        fun create(rtmConfig: RtmConfig): RtmConfigHolder
    }

    val config: RtmConfig
}
