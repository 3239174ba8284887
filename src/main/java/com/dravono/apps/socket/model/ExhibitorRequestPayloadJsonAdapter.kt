/*
 * Converts ExhibitorRequestPayload to and from a JSON object with the single string key
 * exhibitor_id. Reading skips unknown keys and throws when exhibitor_id is null or absent. Writing
 * always emits that one key and rejects a null value.
 */
package com.dravono.apps.socket.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ExhibitorRequestPayloadJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ExhibitorRequestPayload>() {
  private val options: JsonReader.Options = JsonReader.Options.of("exhibitor_id")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "exhibitorId")

  override fun fromJson(reader: JsonReader): ExhibitorRequestPayload {
    var exhibitorId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is exhibitor_id and -1 marks an unknown key; a repeated exhibitor_id keeps the
      // last value read.
      when (reader.selectName(options)) {
        0 -> {
          exhibitorId = stringAdapter.fromJson(reader)
          if (exhibitorId == null) {
            // An explicit null fails immediately, naming both the property and its JSON key.
            throw Util.unexpectedNull("exhibitorId", "exhibitor_id", reader)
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
    return ExhibitorRequestPayload(
        exhibitorId = exhibitorId ?: throw Util.missingProperty("exhibitorId", "exhibitor_id",
        reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ExhibitorRequestPayload?): Unit = with(writer) {
    if (value_ == null) {
      // Callers needing null support must wrap this adapter with nullSafe(), which intercepts
      // nulls first.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    beginObject()
    name("exhibitor_id")
    stringAdapter.toJson(writer, value_.exhibitorId)
    endObject()
  }

  /**
   * Capacity 45 matches the result length exactly: 21 prefix characters, 23 for the class name and
   * 1 closing parenthesis.
   */
  override fun toString(): String = buildString(45) { append("GeneratedJsonAdapter(").append("ExhibitorRequestPayload").append(')') }
}
