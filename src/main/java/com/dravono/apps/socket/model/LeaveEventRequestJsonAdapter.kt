/*
 * Converts LeaveEventRequest to and from JSON shaped like {"id":"r1","payload":{"event_id":"e1"}}.
 * The id string is read directly, and the nested object is delegated to the EventRequestPayload
 * adapter obtained from Moshi, so that adapter's null and missing-key rules apply inside payload.
 * Both top-level keys are required and non-null, while unknown keys are skipped.
 */
package com.dravono.apps.socket.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class LeaveEventRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LeaveEventRequest>() {
  /**
   * The order here fixes the indices: 0 is id and 1 is payload.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("id", "payload")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")
  /**
   * Resolved through Moshi at construction, so the nested object is read and written by whichever
   * adapter Moshi registers for EventRequestPayload.
   */
  private val eventRequestPayloadAdapter: JsonAdapter<EventRequestPayload> =
      moshi.adapter(EventRequestPayload::class.java, emptySet(), "payload")

  override fun fromJson(reader: JsonReader): LeaveEventRequest {
    var id: String? = null
    var payload: EventRequestPayload? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader)
          if (id == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }
        }
        1 -> {
          // A nested object that lacks event_id fails inside this call, before the null check
          // below.
          payload = eventRequestPayloadAdapter.fromJson(reader)
          if (payload == null) {
            throw Util.unexpectedNull("payload", "payload", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are consumed with their whole value, including nested objects or arrays.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each required key is checked separately, so the error names whichever of id or payload is
    // absent first.
    return LeaveEventRequest(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: LeaveEventRequest?): Unit = with(writer) {
    if (value_ == null) {
      // Wrap with nullSafe() to allow writing a null request.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    beginObject()
    name("id")
    stringAdapter.toJson(writer, value_.id)
    name("payload")
    // Written after id, so the output key order is always id then payload.
    eventRequestPayloadAdapter.toJson(writer, value_.payload)
    endObject()
  }

  /**
   * Capacity 39 is the exact length: 21 prefix characters, 17 for the class name and 1 closing
   * parenthesis.
   */
  override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(").append("LeaveEventRequest").append(')') }
}
