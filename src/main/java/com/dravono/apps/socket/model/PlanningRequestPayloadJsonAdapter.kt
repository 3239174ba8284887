/*
 * Maps PlanningRequestPayload to and from a JSON object whose only known key is "planning_id",
 * using a Moshi String adapter for the value. Unknown keys are skipped, and the payload is built
 * after endObject only if "planning_id" appeared with a non-null string.
 */
package com.dravono.apps.socket.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PlanningRequestPayloadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PlanningRequestPayload>() {
    private val options: JsonReader.Options = JsonReader.Options.of("planning_id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "planningId")

    public override fun fromJson(reader: JsonReader): PlanningRequestPayload {
        var planningId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Errors name both the Kotlin property planningId and the JSON key planning_id, so
                // a message can be traced to either side.
                0 -> planningId = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("planningId", "planning_id", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PlanningRequestPayload(
            planningId = planningId ?: throw Util.missingProperty("planningId", "planning_id",
                    reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: PlanningRequestPayload?) {
        requireNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("planning_id")
        stringAdapter.toJson(writer, value_.planningId)
        writer.endObject()
    }

    /**
     * 44 is the exact length: 21 for "GeneratedJsonAdapter(", 22 for "PlanningRequestPayload" and
     * 1 for ")".
     */
    public override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("PlanningRequestPayload").append(')')
    }
}
