package analytics

/**
 * One tracking event ready to be stored and sent: body is the event as JSON.
 */
data class TrackingRequest(val body: String)
