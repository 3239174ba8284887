/*
 * Gson adapter that reads a ZonedDateTime by parsing a JSON string. It writes the value back as
 * its offset date-time string, which keeps only the offset and drops any region zone ID.
 */
package com.dravono.apps.core.di

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import org.threeten.bp.ZonedDateTime

class ZonedDateTimeSerializer : TypeAdapter<ZonedDateTime>() {

    override fun read(input: JsonReader): ZonedDateTime {
        return ZonedDateTime.parse(input.nextString())
    }

    override fun write(out: JsonWriter, value: ZonedDateTime) {
        out.value(value.toOffsetDateTime().toString())
    }
}
