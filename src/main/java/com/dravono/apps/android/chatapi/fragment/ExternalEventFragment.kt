/*
 * Maps an event's id, display name and optional picture URL between a GraphQL response and an
 * immutable Kotlin value. invoke and marshaller share the RESPONSE_FIELDS indexes, and
 * FRAGMENT_DEFINITION is the selection those indexes mirror.
 */
package com.dravono.apps.android.chatapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class ExternalEventFragment(
  val __typename: String = "Event",
  val id: String,
  val displayName: String,
  val pictureUrl: String?
) {
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@ExternalEventFragment.__typename)
    writer.writeString(RESPONSE_FIELDS[1], this@ExternalEventFragment.id)
    writer.writeString(RESPONSE_FIELDS[2], this@ExternalEventFragment.displayName)
    writer.writeString(RESPONSE_FIELDS[3], this@ExternalEventFragment.pictureUrl)
  }

  companion object {
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("id", "id", null, false, null),
      ResponseField.forString("displayName", "displayName", null, false, null),
      ResponseField.forString("pictureUrl", "pictureUrl", null, true, null)
    )

    val FRAGMENT_DEFINITION: String = """
        fragment ExternalEventFragment on Event {
          __typename
          id
          displayName
          pictureUrl
        }
    """.trimIndent()

    /**
     * Reads the four fields in table order. Null in __typename, id or displayName throws at its
     * !!, while a null pictureUrl is stored as null.
     */
    operator fun invoke(reader: ResponseReader): ExternalEventFragment = reader.run {
      val __typename = readString(RESPONSE_FIELDS[0])!!
      val id = readString(RESPONSE_FIELDS[1])!!
      val displayName = readString(RESPONSE_FIELDS[2])!!
      val pictureUrl = readString(RESPONSE_FIELDS[3])
      ExternalEventFragment(
        __typename = __typename,
        id = id,
        displayName = displayName,
        pictureUrl = pictureUrl
      )
    }

    /**
     * Adapts invoke to the ResponseFieldMapper interface.
     */
    @Suppress("FunctionName")
    fun Mapper(): ResponseFieldMapper<ExternalEventFragment> = ResponseFieldMapper { invoke(it) }
  }
}
