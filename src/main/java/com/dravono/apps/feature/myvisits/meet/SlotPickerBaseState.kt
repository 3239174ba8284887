/*
 * Declares an empty sealed base type for slot-picker states.
 */
package com.dravono.apps.feature.myvisits.meet

sealed class SlotPickerBaseState
