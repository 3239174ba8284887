/*
 * Converts LeaveExhibitorRequest to and from a JSON object holding an "id" string and a "payload"
 * object. Each value goes to an adapter that the supplied Moshi instance resolves once, at
 * construction. Reading walks the keys in any order, keeps the known ones and discards the rest,
 * then builds the request only after the closing brace, so both keys must be present and non-null.
 * Writing emits "id" then "payload" and rejects a null request.
 */
package com.dravono.apps.socket.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class LeaveExhibitorRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LeaveExhibitorRequest>() {
    /**
     * The order here fixes the indexes selectName returns: 0 for "id" and 1 for "payload",
     * matching the when branches below, so reordering one without the other swaps the fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "payload")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")
    private val exhibitorRequestPayloadAdapter: JsonAdapter<ExhibitorRequestPayload> =
            moshi.adapter(ExhibitorRequestPayload::class.java, emptySet(), "payload")

    public override fun fromJson(reader: JsonReader): LeaveExhibitorRequest {
        // A value still null after the loop means its key never appeared, which is reported as a
        // missing property rather than an unexpected null; if a key repeats, the last value wins.
        var id: String? = null
        var payload: ExhibitorRequestPayload? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                        id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)

                1 ->
                    payload = exhibitorRequestPayloadAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("payload", "payload", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LeaveExhibitorRequest(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: LeaveExhibitorRequest?) {
        requireNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("payload")
        exhibitorRequestPayloadAdapter.toJson(writer, value_.payload)
        writer.endObject()
    }

    /**
     * Capacity 43 is the exact result length: 21 characters for "GeneratedJsonAdapter(", 21 for
     * "LeaveExhibitorRequest" and 1 for ")".
     */
    public override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("LeaveExhibitorRequest").append(')')
    }
}
