/*
 * Reads and writes WatchExhibitorRequest as a JSON object with exactly two keys, "id" and
 * "payload". The nested ExhibitorRequestPayload is handled by whatever adapter the given Moshi
 * instance resolves for that class. Reading fills two nullable locals in one pass over the object
 * and builds the request only after the object is closed. Writing requires a non-null value and
 * always emits id first.
 */
package com.dravono.apps.socket.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class WatchExhibitorRequestJsonAdapter(moshi: Moshi) : JsonAdapter<WatchExhibitorRequest>() {
    /**
     * Indexes follow this list: "id" is 0 and "payload" is 1, and any unlisted key yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "payload")

    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val payloadAdapter: JsonAdapter<ExhibitorRequestPayload> =
        moshi.adapter(
            ExhibitorRequestPayload::class.java,
            emptySet(),
            "payload",
        )

    override fun fromJson(reader: JsonReader): WatchExhibitorRequest {
        // Both locals start unset, so a key missing from the input is still null after the loop.
        var id: String? = null
        var payload: ExhibitorRequestPayload? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id =
                    idAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id",
                        "id",
                        reader,
                    )

                // A present but null payload, such as {"id":"x","payload":null}, throws here.
                1 ->
                    payload =
                        payloadAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "payload",
                            "payload",
                            reader,
                        )

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The object must be closed before the request is built, so the reader stays positioned
        // after the object even when a missing key then throws.
        reader.endObject()
        // Absent keys are caught only here; for example, {"id":"x"} reaches this point and throws
        // missingProperty for payload.
        return WatchExhibitorRequest(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            payload = payload ?: throw Util.missingProperty("payload", "payload", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: WatchExhibitorRequest?,
    ) {
        // This adapter does not write JSON null itself; callers with a nullable value must wrap it
        // with nullSafe().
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

    override fun toString(): String = "GeneratedJsonAdapter(WatchExhibitorRequest)"
}
