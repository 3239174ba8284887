/*
 * Checks Moshi's JSON for WatchPlanningRequest. The payload's field must be written as
 * planning_id, JSON without a payload must fail to parse, and a request written through
 * JsonAdapterProvider's ServiceRequest adapter must still carry its own class's fields.
 */
package com.dravono.apps.socket.model

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Test
import rtm.JsonAdapterProvider
import rtm.ServiceRequest

class SocketRequestJsonTest {
    private val adapter = Moshi.Builder().build().adapter(WatchPlanningRequest::class.java)

    @Test
    fun watchRequestRoundTripsThroughItsAdapter() {
        val json = adapter.toJson(WatchPlanningRequest("r1", PlanningRequestPayload("p9")))
        assertEquals("""{"id":"r1","payload":{"planning_id":"p9"}}""", json)
        assertEquals(WatchPlanningRequest("r1", PlanningRequestPayload("p9")), adapter.fromJson(json))
    }

    /**
     * The test expects Moshi to reject this JSON because the required payload property is absent.
     */
    @Test(expected = JsonDataException::class)
    fun aRequestWithoutPayloadIsRejected() {
        adapter.fromJson("""{"id":"r1"}""")
    }

    @Test
    fun aRequestSentAsServiceRequestIsWrittenByItsOwnClass() {
        val moshi = Moshi.Builder().add(JsonAdapterProvider().create()).build()
        val json = moshi.adapter(ServiceRequest::class.java).toJson(WatchPlanningRequest("r2", PlanningRequestPayload("p1")))
        assertEquals("""{"id":"r2","payload":{"planning_id":"p1"}}""", json)
    }
}
