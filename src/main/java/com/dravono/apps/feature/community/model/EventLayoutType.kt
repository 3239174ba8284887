package com.dravono.apps.feature.community.model

/**
 * How an event row is drawn (EventAdapter's view types are the ordinals).
 */
enum class EventLayoutType {
    BIG,
    SMALL,
    CARD
}
