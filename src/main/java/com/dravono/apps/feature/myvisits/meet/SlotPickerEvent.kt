/*
 * The one navigation event the slot picker emits carries the chosen slot.
 */
package com.dravono.apps.feature.myvisits.meet

sealed class SlotPickerEvent {
    data class OpenSelectPlaceScreen(val slot: Slot) : SlotPickerEvent()
}
