/*
 * Reads and writes LeavePlanningRequest as a JSON object with an "id" string and a "payload"
 * object, handing each value to an adapter obtained from Moshi when this adapter is built.
 * fromJson gathers values into nullable locals while scanning keys, then constructs the request
 * after endObject, throwing for a key that is absent or explicitly null. toJson writes the two
 * keys in a fixed order, "id" first.
 */
package com.dravono.apps.socket.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LeavePlanningRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LeavePlanningRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "payload")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")
    private val planningRequestPayloadAdapter: JsonAdapter<PlanningRequestPayload> =
            moshi.adapter(PlanningRequestPayload::class.java, emptySet(), "payload")

    public override fun fromJson(reader: JsonReader): LeavePlanningRequest {
        var id: String? = null
        var payload: PlanningRequestPayload? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                        id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)

                1 ->
                    payload = planningRequestPayloadAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("payload", "payload", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // An unrecognized key and its whole value, nested objects included, are
                    // skipped, so extra fields do not fail the parse.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LeavePlanningRequest(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: LeavePlanningRequest?) {
        // A null request throws IllegalArgumentException here; callers that need null written as
        // JSON null wrap this adapter with nullSafe().
        requireNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("payload")
        planningRequestPayloadAdapter.toJson(writer, value_.payload)
        writer.endObject()
    }

    /**
     * 42 is the exact length: 21 characters of "GeneratedJsonAdapter(", 20 of
     * "LeavePlanningRequest" and 1 for ")".
     */
    public override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("LeavePlanningRequest").append(')')
    }
}
