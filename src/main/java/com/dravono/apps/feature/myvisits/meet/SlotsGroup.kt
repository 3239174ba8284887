/*
 * Wraps a slot list as a picker state; Serializable for arguments.
 */
package com.dravono.apps.feature.myvisits.meet

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class SlotsGroup(val slots: List<Slot>) : SlotPickerBaseState(), Serializable
