package com.dravono.apps.tracking.event

/**
 * An analytics event. AnalyticsTracker serializes the subclass's fields with snake_case names.
 */
abstract class TrackingEvent
