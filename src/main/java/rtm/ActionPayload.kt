/*
 * Four payload kinds, each wrapping the id of one type of element: an event, an exhibitor, a
 * stream or a planning.
 */
package rtm

/**
 * The element an Action is about.
 */
sealed class ActionPayload {
    data class EventPayload(val eventId: String) : ActionPayload()
    data class ExhibitorPayload(val exhibitorId: String) : ActionPayload()
    data class StreamPayload(val streamId: String) : ActionPayload()
    data class PlanningPayload(val planningId: String) : ActionPayload()
}
