package com.dravono.apps.tracking.event

/**
 * What closed or opened an advertisement; text is the value sent.
 */
enum class AdvertisementEventSource(val text: String) {
    EXPIRED("expired"),
    SKIP("skip"),
    IMAGE("image"),
    LEARN_MORE("learn_more"),
}
