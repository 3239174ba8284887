/*
 * Holds one bookable time range of an event and its places; Serializable so it can travel in
 * navigation arguments.
 */
package com.dravono.apps.feature.myvisits.meet

import androidx.annotation.Keep
import java.io.Serializable
import org.threeten.bp.ZonedDateTime as DateTime

@Keep
data class Slot(
    val eventId: String,
    val id: String,
    val beginsAt: DateTime,
    val endsAt: DateTime,
    val places: List<Place>
): Serializable
