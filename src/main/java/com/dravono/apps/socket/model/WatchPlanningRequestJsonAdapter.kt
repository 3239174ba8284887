/*
 * Converts WatchPlanningRequest to and from a two-key JSON object holding "id" and "payload". The
 * id goes through Moshi's String adapter and the payload through the PlanningRequestPayload
 * adapter, both kept as fields for reuse across calls. fromJson tolerates extra keys and any key
 * order but requires both known keys with non-null values, while toJson refuses a null request.
 */
package com.dravono.apps.socket.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WatchPlanningRequestJsonAdapter(moshi: Moshi) : JsonAdapter<WatchPlanningRequest>() {
    /**
     * Matching is by exact key name; a differently cased key such as "ID" gets -1 and is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "payload")

    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val payloadAdapter: JsonAdapter<PlanningRequestPayload> =
        moshi.adapter(
            PlanningRequestPayload::class.java,
            emptySet(),
            "payload",
        )

    override fun fromJson(reader: JsonReader): WatchPlanningRequest {
        var id: String? = null
        // Stays null until the "payload" key is read, which the later missingProperty check relies
        // on.
        var payload: PlanningRequestPayload? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id =
                    idAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id",
                        "id",
                        reader,
                    )

                // A JSON null for payload throws here, because the nullable adapter result is
                // checked before assignment.
                1 ->
                    payload =
                        payloadAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "payload",
                            "payload",
                            reader,
                        )

                -1 -> {
                    // Skipping the name and then its value keeps the reader aligned on the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Construction happens only after the whole object is read, so either missing key makes
        // this throw instead of returning a partial request.
        return WatchPlanningRequest(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            payload = payload ?: throw Util.missingProperty("payload", "payload", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: WatchPlanningRequest?,
    ) {
        // Rejects a null request, because this adapter never writes a JSON null; nullSafe() is
        // needed for that.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in a fixed order, id then payload, whatever order they had when read.
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("payload")
        payloadAdapter.toJson(writer, value.payload)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(WatchPlanningRequest)"
}
