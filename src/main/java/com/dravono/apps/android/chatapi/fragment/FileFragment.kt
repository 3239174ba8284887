/*
 * Maps a stored file's id, name, content type and download URL between a GraphQL response object
 * and an immutable Kotlin value. invoke and marshaller share the RESPONSE_FIELDS indexes, and
 * FRAGMENT_DEFINITION is the selection they mirror.
 */
package com.dravono.apps.android.chatapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class FileFragment(
  val __typename: String = "File",
  val id: String,
  val name: String,
  val contentType: String,
  val downloadUrl: String
) {
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@FileFragment.__typename)
    writer.writeString(RESPONSE_FIELDS[1], this@FileFragment.id)
    writer.writeString(RESPONSE_FIELDS[2], this@FileFragment.name)
    writer.writeString(RESPONSE_FIELDS[3], this@FileFragment.contentType)
    writer.writeString(RESPONSE_FIELDS[4], this@FileFragment.downloadUrl)
  }

  companion object {
    /**
     * Every entry is marked non-optional, unlike the other small fragments in this package, which
     * each allow a null pictureUrl.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("id", "id", null, false, null),
      ResponseField.forString("name", "name", null, false, null),
      ResponseField.forString("contentType", "contentType", null, false, null),
      ResponseField.forString("downloadUrl", "downloadUrl", null, false, null)
    )

    val FRAGMENT_DEFINITION: String = """
        fragment FileFragment on File {
          __typename
          id
          name
          contentType
          downloadUrl
        }
    """.trimIndent()

    /**
     * All five fields are forced with !!, so a response missing any of them, for example a null
     * downloadUrl, throws instead of producing a FileFragment.
     */
    operator fun invoke(reader: ResponseReader): FileFragment = reader.run {
      val __typename = readString(RESPONSE_FIELDS[0])!!
      val id = readString(RESPONSE_FIELDS[1])!!
      val name = readString(RESPONSE_FIELDS[2])!!
      val contentType = readString(RESPONSE_FIELDS[3])!!
      val downloadUrl = readString(RESPONSE_FIELDS[4])!!
      FileFragment(
        __typename = __typename,
        id = id,
        name = name,
        contentType = contentType,
        downloadUrl = downloadUrl
      )
    }

    /**
     * Adapts invoke to the ResponseFieldMapper interface.
     */
    @Suppress("FunctionName")
    fun Mapper(): ResponseFieldMapper<FileFragment> = ResponseFieldMapper { invoke(it) }
  }
}
