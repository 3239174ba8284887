/*
 * Converts app interactions into tracking events and hands them to an EventDatabaseStore. Each
 * public track method builds one event object from its arguments, serializes it to JSON through
 * toRequest, and passes the resulting TrackingRequest to store. The two flush methods only
 * delegate to the store. Every JSON body is produced by the one Gson instance configured in the
 * constructor.
 */
package com.dravono.apps.tracking

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.dravono.apps.tracking.event.AdvertisementEventSource
import com.dravono.apps.tracking.event.AdvertisementOpenEvent
import com.dravono.apps.tracking.event.AdvertisementShowEvent
import com.dravono.apps.tracking.event.DocumentOpenEvent
import com.dravono.apps.tracking.event.EventShowEvent
import com.dravono.apps.tracking.event.EventViewShowEvent
import com.dravono.apps.tracking.event.ExhibitorAdvertisementOpenEvent
import com.dravono.apps.tracking.event.ExhibitorAdvertisementShowEvent
import com.dravono.apps.tracking.event.ExhibitorShowEvent
import com.dravono.apps.tracking.event.BravanoViewFilterEvent
import com.dravono.apps.tracking.event.BravanoViewQueryEvent
import com.dravono.apps.tracking.event.PeopleViewFilter
import com.dravono.apps.tracking.event.PeopleViewQueryEvent
import com.dravono.apps.tracking.event.PlanningStreamStart
import com.dravono.apps.tracking.event.PlanningStreamStop
import com.dravono.apps.tracking.event.PlanningViewSearch
import com.dravono.apps.tracking.event.PlanningsViewFilterEvent
import com.dravono.apps.tracking.event.ProductShowEvent
import com.dravono.apps.tracking.event.ProductsViewFilterEvent
import com.dravono.apps.tracking.event.ProductsViewQueryEvent
import com.dravono.apps.tracking.event.SponsorOpenEvent
import com.dravono.apps.tracking.event.TrackingEvent
import com.dravono.apps.tracking.event.UserShowEvent
import analytics.TrackingRequest

/**
 * Each track method returns whatever client.store returns, and each flush method returns the
 * matching client result.
 */
class AnalyticsTracker(
    private val client: EventDatabaseStore,
    gson: Gson
) {
    private val gson = gson.newBuilder()
        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        .disableHtmlEscaping()
        .create()

    /**
     * The source is stored through its text property rather than the enum value itself.
     */
    fun trackAdvertisementOpen(eventId: String, advertisementId: String, source: AdvertisementEventSource) = client.store(
        toRequest(AdvertisementOpenEvent(eventId, advertisementId, source.text))
    )

    /**
     * Duration is sent as a string with an ms suffix: a duration of 1500 becomes "1500ms". The
     * number is written as given, with no unit conversion.
     */
    fun trackAdvertisementShow(eventId: String, advertisementId: String, source: AdvertisementEventSource, duration: Long) = client.store(
        toRequest(AdvertisementShowEvent(eventId, advertisementId, source.text, "${duration}ms"))
    )

    /**
     * Delegates directly to the store; when and what it sends is decided there.
     */
    fun flushEvents() = client.flushEvents()

    fun trackDocumentOpen(eventId: String, documentId: String) = client.store(
        toRequest(DocumentOpenEvent(eventId, documentId))
    )

    fun trackEventShow(eventId: String) = client.store(
        toRequest(EventShowEvent(eventId))
    )

    fun trackEventViewShow(eventId: String, viewId: String) = client.store(
        toRequest(EventViewShowEvent(eventId, viewId))
    )

    fun trackExhibitorAdvertisementOpen(eventId: String, exhibitorId: String, informationId: String) = client.store(
        toRequest(ExhibitorAdvertisementOpenEvent(
            eventId, exhibitorId, informationId
        ))
    )

    fun trackExhibitorAdvertisementShow(eventId: String, exhibitorId: String, informationId: String) = client.store(
        toRequest(ExhibitorAdvertisementShowEvent(
            eventId, exhibitorId, informationId
        ))
    )

    /**
     * eventId comes first in every event built here, so each tracked item is scoped to an event.
     */
    fun trackExhibitorShow(eventId: String, exhibitorId: String) = client.store(
        toRequest(ExhibitorShowEvent(eventId, exhibitorId))
    )

    /**
     * The filter and query methods for bravano, people, plannings and products take the same
     * three strings, but each builds its own event type.
     */
    fun trackBravanoViewFilter(eventId: String, viewId: String, fieldValueId: String) = client.store(
        toRequest(BravanoViewFilterEvent(eventId, viewId, fieldValueId))
    )

    fun trackBravanoViewQuery(eventId: String, viewId: String, query: String) = client.store(
        toRequest(BravanoViewQueryEvent(eventId, viewId, query))
    )

    /**
     * A second flush entry point that calls flushPending on the store, separate from flushEvents;
     * the difference between the two is defined by the store.
     */
    fun flushPending() = client.flushPending()

    /**
     * The event class here is PeopleViewFilter, which has no Event suffix, unlike the other filter
     * events.
     */
    fun trackPeopleViewFilter(eventId: String, viewId: String, fieldValueId: String) = client.store(
        toRequest(PeopleViewFilter(eventId, viewId, fieldValueId))
    )

    fun trackPeopleViewQuery(eventId: String, viewId: String, query: String) = client.store(
        toRequest(PeopleViewQueryEvent(eventId, viewId, query))
    )

    fun trackPlanningStreamStart(eventId: String, planningId: String) = client.store(
        toRequest(PlanningStreamStart(eventId, planningId))
    )

    /**
     * Same formatting as the advertisement duration: durationMs 42000 becomes "42000ms".
     */
    fun trackPlanningStreamStop(eventId: String, planningId: String, durationMs: Long) = client.store(
        toRequest(PlanningStreamStop(eventId, planningId, "${durationMs}ms"))
    )

    /**
     * Search on the planning view goes through PlanningViewSearch, not through a query event like
     * the other views.
     */
    fun trackPlanningViewSearch(eventId: String, viewId: String, query: String) = client.store(
        toRequest(PlanningViewSearch(eventId, viewId, query))
    )

    fun trackPlanningsViewFilter(eventId: String, viewId: String, fieldValueId: String) = client.store(
        toRequest(PlanningsViewFilterEvent(eventId, viewId, fieldValueId))
    )

    fun trackProductShow(eventId: String, productId: String) = client.store(
        toRequest(ProductShowEvent(eventId, productId))
    )

    fun trackProductsViewFilter(eventId: String, viewId: String, fieldValueId: String) = client.store(
        toRequest(ProductsViewFilterEvent(eventId, viewId, fieldValueId))
    )

    fun trackProductsViewQuery(eventId: String, viewId: String, query: String) = client.store(
        toRequest(ProductsViewQueryEvent(eventId, viewId, query))
    )

    fun trackSponsorOpen(eventId: String, sponsorId: String) = client.store(
        toRequest(SponsorOpenEvent(eventId, sponsorId))
    )

    fun trackUserShow(eventId: String, userId: String) = client.store(
        toRequest(UserShowEvent(eventId, userId))
    )

    /**
     * Serializes the whole event with the snake-case Gson and wraps the JSON string as the request
     * body. Every track method funnels through here, so changing this Gson setup changes the body
     * format of every event.
     */
    private fun toRequest(event: TrackingEvent) = TrackingRequest(
        body = gson.toJson(event)
    )
}
