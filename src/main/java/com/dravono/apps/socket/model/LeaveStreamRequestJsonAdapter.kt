/*
 * Serializes LeaveStreamRequest as a JSON object with an "id" string and a "payload" object, and
 * parses it back. The string and payload adapters come from the given Moshi instance once and are
 * reused for every call. Parsing tolerates unknown keys and any key order but needs both fields,
 * non-null, before the request is built after the object closes.
 */
package com.dravono.apps.socket.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LeaveStreamRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LeaveStreamRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "payload")
    /**
     * The third argument names the property for Moshi's error reporting about this value.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")
    private val streamRequestPayloadAdapter: JsonAdapter<StreamRequestPayload> =
            moshi.adapter(StreamRequestPayload::class.java, emptySet(), "payload")

    public override fun fromJson(reader: JsonReader): LeaveStreamRequest {
        var id: String? = null
        var payload: StreamRequestPayload? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                        id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)

                // An explicit JSON null for "payload" throws here at once, before the rest of the
                // object is read.
                1 ->
                    payload = streamRequestPayloadAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("payload", "payload", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LeaveStreamRequest(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: LeaveStreamRequest?) {
        requireNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("payload")
        streamRequestPayloadAdapter.toJson(writer, value_.payload)
        writer.endObject()
    }

    /**
     * 40 is the exact length: 21 for "GeneratedJsonAdapter(", 18 for "LeaveStreamRequest" and 1
     * for ")".
     */
    public override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("LeaveStreamRequest").append(')')
    }
}
