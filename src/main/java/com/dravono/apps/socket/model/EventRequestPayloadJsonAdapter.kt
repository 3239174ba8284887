/*
 * Converts EventRequestPayload to and from a JSON object with the single string key event_id.
 * Reading ignores unknown keys and fails on a null or missing event_id. Writing emits exactly that
 * one key.
 */
package com.dravono.apps.socket.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class EventRequestPayloadJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<EventRequestPayload>() {
  /**
   * selectName returns the index into this list, so 0 means event_id and -1 means any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("event_id")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "eventId")

  override fun fromJson(reader: JsonReader): EventRequestPayload {
    var eventId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If event_id appears twice, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> {
          eventId = stringAdapter.fromJson(reader)
          if (eventId == null) {
            // An explicit JSON null is rejected here with the Kotlin and JSON names; an absent key
            // is caught after the loop instead.
            throw Util.unexpectedNull("eventId", "event_id", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return EventRequestPayload(
        eventId = eventId ?: throw Util.missingProperty("eventId", "event_id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: EventRequestPayload?): Unit = with(writer) {
    if (value_ == null) {
      // A null value cannot be written directly; wrapping this adapter with nullSafe() handles
      // nulls before this method is called.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    beginObject()
    name("event_id")
    stringAdapter.toJson(writer, value_.eventId)
    endObject()
  }

  /**
   * Capacity 41 is the exact length of the result: 21 characters of prefix, 19 for the class name
   * and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(41) { append("GeneratedJsonAdapter(").append("EventRequestPayload").append(')') }
}
