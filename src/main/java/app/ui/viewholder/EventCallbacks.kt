/*
 * Reports a tapped event summary; the card, large and small event holders all call it.
 */
package app.ui.viewholder

import app.event.model.EventSummary

interface EventCallbacks {
    fun onEventSelected(event: EventSummary)
}
