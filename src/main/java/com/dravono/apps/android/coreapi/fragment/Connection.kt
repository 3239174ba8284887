/*
 * Carries the Connection fragment of a Core_ConnectionInterface: note, tags, creation time, the
 * related event, vcardUrl, isScanned and rating. The companion's invoke reads these with
 * type-specific reader calls, handing each tags item to Tag and the event object to Event, each of
 * which reads only its own object's fields. marshaller walks the same path, with Tag and Event
 * supplying marshallers for their objects. Each type's RESPONSE_FIELDS indices must therefore stay
 * aligned between its read and write methods.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.type.CustomType

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
data class Connection(
  val __typename: String = "Core_ConnectionInterface",
  val note: String?,
  val tags: List<Tag?>?,
  val createdAt: String?,
  val event: Event?,
  val vcardUrl: String?,
  val isScanned: Boolean?,
  val rating: Double?
) {
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@Connection.__typename)
    writer.writeString(RESPONSE_FIELDS[1], this@Connection.note)
    // A null tag entry passes a null marshaller to writeObject, mirroring the nullable items
    // invoke can produce.
    writer.writeList(RESPONSE_FIELDS[2], this@Connection.tags) { value, listItemWriter ->
      value?.forEach { value ->
        listItemWriter.writeObject(value?.marshaller())
      }
    }
    // createdAt is a CORE_DATETIME custom scalar requested with format ISO8601, so it goes through
    // writeCustom with the cast descriptor rather than writeString.
    writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, this@Connection.createdAt)
    writer.writeObject(RESPONSE_FIELDS[4], this@Connection.event?.marshaller())
    writer.writeString(RESPONSE_FIELDS[5], this@Connection.vcardUrl)
    writer.writeBoolean(RESPONSE_FIELDS[6], this@Connection.isScanned)
    writer.writeDouble(RESPONSE_FIELDS[7], this@Connection.rating)
  }

  companion object {
    /**
     * Every field except __typename is nullable, so invoke uses !! only for __typename; the
     * argument map on createdAt mirrors createdAt(format: ISO8601) in FRAGMENT_DEFINITION.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("note", "note", null, true, null),
      ResponseField.forList("tags", "tags", null, true, null),
      ResponseField.forCustomType("createdAt", "createdAt", mapOf<String, Any>("format" to "ISO8601"), true, CustomType.CORE_DATETIME, null),
      ResponseField.forObject("event", "event", null, true, null),
      ResponseField.forString("vcardUrl", "vcardUrl", null, true, null),
      ResponseField.forBoolean("isScanned", "isScanned", null, true, null),
      ResponseField.forDouble("rating", "rating", null, true, null)
    )

    val FRAGMENT_DEFINITION: String = """
        |fragment Connection on Core_ConnectionInterface {
        |  __typename
        |  note
        |  tags {
        |    __typename
        |    value
        |  }
        |  createdAt(format: ISO8601)
        |  event {
        |    __typename
        |    id: _id
        |    title
        |  }
        |  vcardUrl
        |  isScanned
        |  rating
        |}
        """.trimMargin()

    operator fun invoke(reader: ResponseReader): Connection = reader.run {
      val __typename = readString(RESPONSE_FIELDS[0])!!
      val note = readString(RESPONSE_FIELDS[1])
      // Each list item is read as an object scoped to that tag; the outer list and its items both
      // stay nullable.
      val tags = readList<Tag>(RESPONSE_FIELDS[2]) { reader ->
        reader.readObject<Tag> { reader ->
          Tag(reader)
        }
      }
      // The custom scalar is read as a String; a missing createdAt yields null instead of
      // throwing.
      val createdAt = readCustomType<String>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)
      val event = readObject<Event>(RESPONSE_FIELDS[4]) { reader ->
        Event(reader)
      }
      val vcardUrl = readString(RESPONSE_FIELDS[5])
      val isScanned = readBoolean(RESPONSE_FIELDS[6])
      val rating = readDouble(RESPONSE_FIELDS[7])
      Connection(
        __typename = __typename,
        note = note,
        tags = tags,
        createdAt = createdAt,
        event = event,
        vcardUrl = vcardUrl,
        isScanned = isScanned,
        rating = rating
      )
    }

    @Suppress("FunctionName")
    fun Mapper(): ResponseFieldMapper<Connection> = ResponseFieldMapper { invoke(it) }
  }

  /**
   * One element of tags; both its fields are required, so a tag object lacking value throws at !!
   * in invoke.
   */
  data class Tag(
    val __typename: String = "Core_Tag",
    val value: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Tag.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@Tag.value)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("value", "value", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Tag = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val value = readString(RESPONSE_FIELDS[1])!!
        Tag(
          __typename = __typename,
          value = value
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Tag> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * The related event: id is aliased from the server field _id, as in FRAGMENT_DEFINITION, and is
   * required, while title may be null.
   */
  data class Event(
    val __typename: String = "Core_Event",
    val id: String,
    val title: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Event.__typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@Event.id)
      writer.writeString(RESPONSE_FIELDS[2], this@Event.title)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "_id", null, false, CustomType.ID, null),
        ResponseField.forString("title", "title", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Event = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val title = readString(RESPONSE_FIELDS[2])
        Event(
          __typename = __typename,
          id = id,
          title = title
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Event> = ResponseFieldMapper { invoke(it) }
    }
  }
}
