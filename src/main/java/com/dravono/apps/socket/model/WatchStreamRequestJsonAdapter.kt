/*
 * Serializes WatchStreamRequest to a JSON object with "id" and "payload" keys, and parses that
 * shape back. Parsing stores each recognized value in a local, skips everything else, and checks
 * for missing keys once the object is closed. The payload is delegated to the adapter Moshi
 * provides for StreamRequestPayload, and the id to its String adapter.
 */
package com.dravono.apps.socket.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WatchStreamRequestJsonAdapter(moshi: Moshi) : JsonAdapter<WatchStreamRequest>() {
    /**
     * Position in this list decides the when branch: "id" selects 0 and "payload" selects 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "payload")

    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val payloadAdapter: JsonAdapter<StreamRequestPayload> =
        moshi.adapter(
            StreamRequestPayload::class.java,
            emptySet(),
            "payload",
        )

    override fun fromJson(reader: JsonReader): WatchStreamRequest {
        // Null means not yet seen; a duplicated "id" key keeps only the last value read.
        var id: String? = null
        var payload: StreamRequestPayload? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id =
                    idAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id",
                        "id",
                        reader,
                    )

                // A present key holding null fails immediately, unlike an absent key, which fails
                // only after the loop.
                1 ->
                    payload =
                        payloadAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "payload",
                            "payload",
                            reader,
                        )

                -1 -> {
                    // Any key other than the two listed lands here and is discarded along with its
                    // value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For input {"payload":{...}} with no id, this throws missingProperty for "id".
        return WatchStreamRequest(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            payload = payload ?: throw Util.missingProperty("payload", "payload", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: WatchStreamRequest?,
    ) {
        // Passing null throws NullPointerException; nullable values need nullSafe() around this
        // adapter.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Output always has id before payload, each written by the matching field adapter.
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("payload")
        payloadAdapter.toJson(writer, value.payload)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(WatchStreamRequest)"
}
