/*
 * Maps StreamRequestPayload to and from a JSON object with one known key, "stream_id", whose value
 * is read and written by a String adapter from Moshi. Other keys are discarded while reading, and
 * the payload is built only after the object ends with a non-null "stream_id" found.
 */
package com.dravono.apps.socket.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StreamRequestPayloadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StreamRequestPayload>() {
    private val options: JsonReader.Options = JsonReader.Options.of("stream_id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "streamId")

    public override fun fromJson(reader: JsonReader): StreamRequestPayload {
        var streamId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Index 0 is "stream_id", the sole entry in options; an explicit null there throws
                // at once, while an absent key is only detected after the loop.
                0 -> streamId = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("streamId", "stream_id", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return StreamRequestPayload(
            streamId = streamId ?: throw Util.missingProperty("streamId", "stream_id", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: StreamRequestPayload?) {
        requireNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("stream_id")
        stringAdapter.toJson(writer, value_.streamId)
        writer.endObject()
    }

    /**
     * 42 is the exact length: 21 for "GeneratedJsonAdapter(", 20 for "StreamRequestPayload" and 1
     * for ")".
     */
    public override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("StreamRequestPayload").append(')')
    }
}
