/*
 * Maps the ImageData fragment on Core_Image between a response reader and Kotlin objects. The
 * companion invoke reads six string fields in a fixed order into an ImageData. marshaller writes
 * them back in that same order. Both walk the shared RESPONSE_FIELDS array by index, so each index
 * must name the same field on both sides. FRAGMENT_DEFINITION is the query text that selects those
 * fields.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
/**
 * Only __typename is non-null. Its default applies only when code builds an instance directly,
 * because invoke passes the value it read.
 */
data class ImageData(
  val __typename: String = "Core_Image",
  val bestResUrl: String?,
  val smallUrl: String?,
  val mediumUrl: String?,
  val largeUrl: String?,
  val originalUrl: String?
) {
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@ImageData.__typename)
    writer.writeString(RESPONSE_FIELDS[1], this@ImageData.bestResUrl)
    writer.writeString(RESPONSE_FIELDS[2], this@ImageData.smallUrl)
    writer.writeString(RESPONSE_FIELDS[3], this@ImageData.mediumUrl)
    writer.writeString(RESPONSE_FIELDS[4], this@ImageData.largeUrl)
    writer.writeString(RESPONSE_FIELDS[5], this@ImageData.originalUrl)
  }

  companion object {
    /**
     * The boolean in each forString call marks the field optional and matches the Kotlin
     * nullability: false for __typename, true for all five URLs.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("bestResUrl", "bestResUrl", null, true, null),
      ResponseField.forString("smallUrl", "smallUrl", null, true, null),
      ResponseField.forString("mediumUrl", "mediumUrl", null, true, null),
      ResponseField.forString("largeUrl", "largeUrl", null, true, null),
      ResponseField.forString("originalUrl", "originalUrl", null, true, null)
    )

    val FRAGMENT_DEFINITION: String = """
        |fragment ImageData on Core_Image {
        |  __typename
        |  bestResUrl
        |  smallUrl
        |  mediumUrl
        |  largeUrl
        |  originalUrl
        |}
        """.trimMargin()

    operator fun invoke(reader: ResponseReader): ImageData = reader.run {
      // The !! throws NullPointerException if the response has no __typename, which the field
      // table declares required.
      val __typename = readString(RESPONSE_FIELDS[0])!!
      val bestResUrl = readString(RESPONSE_FIELDS[1])
      val smallUrl = readString(RESPONSE_FIELDS[2])
      val mediumUrl = readString(RESPONSE_FIELDS[3])
      val largeUrl = readString(RESPONSE_FIELDS[4])
      val originalUrl = readString(RESPONSE_FIELDS[5])
      ImageData(
        __typename = __typename,
        bestResUrl = bestResUrl,
        smallUrl = smallUrl,
        mediumUrl = mediumUrl,
        largeUrl = largeUrl,
        originalUrl = originalUrl
      )
    }

    @Suppress("FunctionName")
    fun Mapper(): ResponseFieldMapper<ImageData> = ResponseFieldMapper.invoke { invoke(it) }
  }
}
