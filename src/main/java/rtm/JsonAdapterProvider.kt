package rtm

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types

/**
 * The socket's Moshi adapters: a [ServiceRequest] is written with the adapter of its own class
 * (the generated watch/leave request adapters). Requests are only sent, never read.
 */
class JsonAdapterProvider {

    fun create(): JsonAdapter.Factory = JsonAdapter.Factory { type, _, moshi ->
        if (Types.getRawType(type) != ServiceRequest::class.java) {
            null
        } else {
            object : JsonAdapter<ServiceRequest<*>>() {
                override fun toJson(writer: JsonWriter, value: ServiceRequest<*>?) {
                    moshi.adapter<Any>(value!!.javaClass).toJson(writer, value)
                }

                override fun fromJson(reader: JsonReader): ServiceRequest<*> =
                    throw UnsupportedOperationException("Socket requests are only sent")
            }
        }
    }
}
