package app.http

import kotlin.coroutines.CoroutineContext
import okhttp3.Response

/**
 * A coroutine context element built from a response.
 *
 * The response is copied without its body, and the same is done recursively for the responses
 * it links to.
 */
internal class ResponseStrippingContext(response: Response) : CoroutineContext.Element {

    /**
     * Companion doubles as the key, so context[ResponseStrippingContext] looks this element up.
     */
    override val key: CoroutineContext.Key<*> get() = Key

    private val response: Response = sanitizeResponse(response)

    /**
     * Drops the body at every level, so the kept copy never references a body, while status and
     * headers stay.
     */
    private fun sanitizeResponse(response: Response): Response {
        val builder = response.newBuilder()
        if (response.body != null) {
            builder.body(null)
        }
        if (response.networkResponse != null) {
            builder.networkResponse(sanitizeResponse(response.networkResponse!!))
        }
        if (response.priorResponse != null) {
            builder.priorResponse(sanitizeResponse(response.priorResponse!!))
        }

        return builder.build()
    }

    companion object Key : CoroutineContext.Key<ResponseStrippingContext>
}
