/*
 * Holds a name and slots, with a fixed maxSlots of 3 kept outside equality.
 */
package com.dravono.apps.feature.myvisits.meet

data class MeetingCard(
    val name: String,
    val slots: List<Slot>,
) {
    val maxSlots: Int = 3
}
