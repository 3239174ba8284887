package app.model

/**
 * Where a received request stands while the user answers it.
 */
enum class RequestState {
    IDLE, LOADING, ACCEPTED, REJECTED
}
