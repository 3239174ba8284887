package com.dravono.apps.feature.myvisits.meet.meeting

/**
 * What the day header's button offers for that day's slots.
 */
enum class ToggleButtonState {
    HIDE,
    MAKE_ALL_AVAILABLE,
    MAKE_ALL_UNAVAILABLE
}
