/*
 * Reads and writes WatchEventRequest as a JSON object with "id" and "payload" keys, passing each
 * value to a Moshi adapter looked up once when this adapter is built. fromJson accepts the keys in
 * any order, drops unknown keys, and throws if either key is null or absent. toJson writes id
 * before payload and rejects a null request.
 */
package com.dravono.apps.socket.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class WatchEventRequestJsonAdapter(moshi: Moshi) : JsonAdapter<WatchEventRequest>() {
    /**
     * selectName returns 0 for "id", 1 for "payload" and -1 for any other key, so this order must
     * match the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "payload")

    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val payloadAdapter: JsonAdapter<EventRequestPayload> =
        moshi.adapter(
            EventRequestPayload::class.java,
            emptySet(),
            "payload",
        )

    override fun fromJson(reader: JsonReader): WatchEventRequest {
        // A null here means the key has not been read yet; if a key appears twice, the later value
        // overwrites the earlier one.
        var id: String? = null
        var payload: EventRequestPayload? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null, as in {"id": null}, fails here instead of being treated as a
                // missing key.
                0 -> id =
                    idAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id",
                        "id",
                        reader,
                    )

                1 ->
                    payload =
                        payloadAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "payload",
                            "payload",
                            reader,
                        )

                -1 -> {
                    // Both calls are needed to consume an unknown key together with its whole
                    // value, nested or not, so extra fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return WatchEventRequest(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            payload = payload ?: throw Util.missingProperty("payload", "payload", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: WatchEventRequest?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("payload")
        payloadAdapter.toJson(writer, value.payload)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(WatchEventRequest)"
}
