/*
 * Converts one link preview attached to a chat message between Apollo's GraphQL response reader
 * and writer and a Kotlin value. The companion's invoke reads the fields in the order of
 * RESPONSE_FIELDS, and Mapper wraps that read as a ResponseFieldMapper. marshaller writes the same
 * fields back using the same indices. The nested Position type reads and writes its position
 * sub-object in the same way, and the outer methods call it inside their own reader or writer
 * pass.
 */
package com.dravono.apps.android.chatapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class MessageLinkFragment(
  val __typename: String = "MessageLink",
  val author: String?,
  val date: String?,
  val description: String?,
  val imageUrl: String?,
  val lang: String?,
  val logoUrl: String?,
  val position: Position,
  val publisher: String?,
  val title: String?,
  val url: String
) {
  /**
   * Writes each field by its RESPONSE_FIELDS index, so the array order and these indices must stay
   * in step. position is written as a nested object through its own marshaller.
   */
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@MessageLinkFragment.__typename)
    writer.writeString(RESPONSE_FIELDS[1], this@MessageLinkFragment.author)
    writer.writeString(RESPONSE_FIELDS[2], this@MessageLinkFragment.date)
    writer.writeString(RESPONSE_FIELDS[3], this@MessageLinkFragment.description)
    writer.writeString(RESPONSE_FIELDS[4], this@MessageLinkFragment.imageUrl)
    writer.writeString(RESPONSE_FIELDS[5], this@MessageLinkFragment.lang)
    writer.writeString(RESPONSE_FIELDS[6], this@MessageLinkFragment.logoUrl)
    writer.writeObject(RESPONSE_FIELDS[7], this@MessageLinkFragment.position.marshaller())
    writer.writeString(RESPONSE_FIELDS[8], this@MessageLinkFragment.publisher)
    writer.writeString(RESPONSE_FIELDS[9], this@MessageLinkFragment.title)
    writer.writeString(RESPONSE_FIELDS[10], this@MessageLinkFragment.url)
  }

  companion object {
    /**
     * Reading and writing both look up these descriptors by index. The fourth argument says
     * whether the field may be null. It is false for exactly __typename, position and url, the
     * three properties whose Kotlin types are not nullable.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("author", "author", null, true, null),
      ResponseField.forString("date", "date", null, true, null),
      ResponseField.forString("description", "description", null, true, null),
      ResponseField.forString("imageUrl", "imageUrl", null, true, null),
      ResponseField.forString("lang", "lang", null, true, null),
      ResponseField.forString("logoUrl", "logoUrl", null, true, null),
      ResponseField.forObject("position", "position", null, false, null),
      ResponseField.forString("publisher", "publisher", null, true, null),
      ResponseField.forString("title", "title", null, true, null),
      ResponseField.forString("url", "url", null, false, null)
    )

    /**
     * GraphQL text of the fragment. It selects the same eleven fields that RESPONSE_FIELDS
     * describes, plus the three that Position describes. A field added here also needs a
     * descriptor, a property, and a read step and a write step.
     */
    val FRAGMENT_DEFINITION: String = """
        fragment MessageLinkFragment on MessageLink {
          __typename
          author
          date
          description
          imageUrl
          lang
          logoUrl
          position {
            __typename
            end
            start
          }
          publisher
          title
          url
        }
    """.trimIndent()

    operator fun invoke(reader: ResponseReader): MessageLinkFragment = reader.run {
      // The non-null assertion throws NullPointerException when the response has no __typename,
      // which matches its non-nullable descriptor.
      val __typename = readString(RESPONSE_FIELDS[0])!!
      val author = readString(RESPONSE_FIELDS[1])
      val date = readString(RESPONSE_FIELDS[2])
      val description = readString(RESPONSE_FIELDS[3])
      val imageUrl = readString(RESPONSE_FIELDS[4])
      val lang = readString(RESPONSE_FIELDS[5])
      val logoUrl = readString(RESPONSE_FIELDS[6])
      // Passes a reader scoped to the position object to Position's invoke. The trailing assertion
      // makes the whole read fail when position is null.
      val position = readObject<Position>(RESPONSE_FIELDS[7]) { reader ->
        Position(reader)
      }!!
      val publisher = readString(RESPONSE_FIELDS[8])
      val title = readString(RESPONSE_FIELDS[9])
      // url is the last required field. The optional strings read before it simply stay null when
      // they are missing.
      val url = readString(RESPONSE_FIELDS[10])!!
      MessageLinkFragment(
        __typename = __typename,
        author = author,
        date = date,
        description = description,
        imageUrl = imageUrl,
        lang = lang,
        logoUrl = logoUrl,
        position = position,
        publisher = publisher,
        title = title,
        url = url
      )
    }

    @Suppress("FunctionName")
    fun Mapper(): ResponseFieldMapper<MessageLinkFragment> = ResponseFieldMapper { invoke(it) }
  }

  data class Position(
    val __typename: String = "MessageMetaPosition",
    val end: Int,
    val start: Int
  ) {
    /**
     * Uses the same index-based writing as the outer marshaller, writing end before start in
     * descriptor order.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Position.__typename)
      writer.writeInt(RESPONSE_FIELDS[1], this@Position.end)
      writer.writeInt(RESPONSE_FIELDS[2], this@Position.start)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forInt("end", "end", null, false, null),
        ResponseField.forInt("start", "start", null, false, null)
      )

      /**
       * Reads all three fields as required. For example, an object with start 4 and end 19 yields
       * Position(end = 19, start = 4). A missing end or start throws at its assertion.
       */
      operator fun invoke(reader: ResponseReader): Position = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val end = readInt(RESPONSE_FIELDS[1])!!
        val start = readInt(RESPONSE_FIELDS[2])!!
        Position(
          __typename = __typename,
          end = end,
          start = start
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Position> = ResponseFieldMapper { invoke(it) }
    }
  }
}
