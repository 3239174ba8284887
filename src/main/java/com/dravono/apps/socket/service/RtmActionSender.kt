/*
 * Turns each watch or leave Action into a typed ServiceRequest and pushes it over RtmService.
 * buildRequest chooses the request class on two levels, first the action kind and then the payload
 * kind, and copies the single id field across under a freshly drawn request id. send builds the
 * request first, then sends it, then logs it, so the log line shows the exact request that was
 * handed to the service, id included.
 */
package com.dravono.apps.socket.service

import com.dravono.apps.socket.model.EventRequestPayload
import com.dravono.apps.socket.model.ExhibitorRequestPayload
import com.dravono.apps.socket.model.LeaveEventRequest
import com.dravono.apps.socket.model.LeaveExhibitorRequest
import com.dravono.apps.socket.model.LeavePlanningRequest
import com.dravono.apps.socket.model.LeaveStreamRequest
import com.dravono.apps.socket.model.PlanningRequestPayload
import com.dravono.apps.socket.model.StreamRequestPayload
import com.dravono.apps.socket.model.WatchEventRequest
import com.dravono.apps.socket.model.WatchExhibitorRequest
import com.dravono.apps.socket.model.WatchPlanningRequest
import com.dravono.apps.socket.model.WatchStreamRequest
import rtm.Action
import rtm.ActionPayload
import rtm.LeaveAction
import rtm.ServiceRequest
import rtm.WatchAction
import app.logging.Logger

/**
 * Holds no mutable state of its own, so each send call is independent of earlier ones.
 */
class RtmActionSender(
    private val rtmService: RtmService,
    private val uuidGenerator: UuidGenerator
) : ActionSender {

    override fun send(action: Action) {
        val message = buildRequest(action)

        // The Boolean returned by the Scarlet send method is not inspected here.
        rtmService.sendRequest(message)

        Logger.log("RTM_sendAction: $message")
    }

    private fun buildRequest(action: Action): ServiceRequest<*> {
        // A new id is drawn on every call, so sending the same action twice produces two requests
        // with different ids.
        val requestId = uuidGenerator.generate()

        // Both when expressions return a value without an else branch, so they compile only while
        // each branch list covers every subtype; a new action or payload kind needs a new branch
        // here. Example: a LeaveAction carrying StreamPayload with streamId "s1" becomes
        // LeaveStreamRequest(id = the new uuid, payload = StreamRequestPayload(streamId = "s1")).
        return when (action) {
            is WatchAction -> when (val payload = action.payload) {
                is ActionPayload.EventPayload -> WatchEventRequest(
                    id = requestId,
                    payload = EventRequestPayload(eventId = payload.eventId)
                )
                is ActionPayload.ExhibitorPayload -> WatchExhibitorRequest(
                    id = requestId,
                    payload = ExhibitorRequestPayload(exhibitorId = payload.exhibitorId)
                )
                is ActionPayload.StreamPayload -> WatchStreamRequest(
                    id = requestId,
                    payload = StreamRequestPayload(streamId = payload.streamId)
                )
                is ActionPayload.PlanningPayload -> WatchPlanningRequest(
                    id = requestId,
                    payload = PlanningRequestPayload(planningId = payload.planningId)
                )
            }
            is LeaveAction -> when (val payload = action.payload) {
                is ActionPayload.EventPayload -> LeaveEventRequest(
                    id = requestId,
                    payload = EventRequestPayload(eventId = payload.eventId)
                )
                is ActionPayload.ExhibitorPayload -> LeaveExhibitorRequest(
                    id = requestId,
                    payload = ExhibitorRequestPayload(exhibitorId = payload.exhibitorId)
                )
                is ActionPayload.StreamPayload -> LeaveStreamRequest(
                    id = requestId,
                    payload = StreamRequestPayload(streamId = payload.streamId)
                )
                is ActionPayload.PlanningPayload -> LeavePlanningRequest(
                    id = requestId,
                    payload = PlanningRequestPayload(planningId = payload.planningId)
                )
            }
        }
    }
}
