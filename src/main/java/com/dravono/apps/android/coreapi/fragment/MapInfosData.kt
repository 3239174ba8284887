/*
 * Converts the MapInfosData fragment on Core_MapInfos between a response reader and a data class
 * holding a required __typename and four optional doubles: x, y, width and height. invoke reads
 * the fields in RESPONSE_FIELDS order, and marshaller writes them in that same order. Adding a
 * field therefore means updating the array, both methods and FRAGMENT_DEFINITION together.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
data class MapInfosData(
  val __typename: String = "Core_MapInfos",
  val x: Double?,
  val y: Double?,
  val width: Double?,
  val height: Double?
) {
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@MapInfosData.__typename)
    // writeDouble takes the nullable value directly, so a missing coordinate is passed through as
    // null rather than replaced by zero.
    writer.writeDouble(RESPONSE_FIELDS[1], this@MapInfosData.x)
    writer.writeDouble(RESPONSE_FIELDS[2], this@MapInfosData.y)
    writer.writeDouble(RESPONSE_FIELDS[3], this@MapInfosData.width)
    writer.writeDouble(RESPONSE_FIELDS[4], this@MapInfosData.height)
  }

  companion object {
    /**
     * Every double is marked optional (true), matching the nullable properties.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forDouble("x", "x", null, true, null),
      ResponseField.forDouble("y", "y", null, true, null),
      ResponseField.forDouble("width", "width", null, true, null),
      ResponseField.forDouble("height", "height", null, true, null)
    )

    val FRAGMENT_DEFINITION: String = """
        |fragment MapInfosData on Core_MapInfos {
        |  __typename
        |  x
        |  y
        |  width
        |  height
        |}
        """.trimMargin()

    operator fun invoke(reader: ResponseReader): MapInfosData = reader.run {
      // Only __typename is forced non-null; each of the four doubles may come back null and is
      // kept as null.
      val __typename = readString(RESPONSE_FIELDS[0])!!
      val x = readDouble(RESPONSE_FIELDS[1])
      val y = readDouble(RESPONSE_FIELDS[2])
      val width = readDouble(RESPONSE_FIELDS[3])
      val height = readDouble(RESPONSE_FIELDS[4])
      MapInfosData(
        __typename = __typename,
        x = x,
        y = y,
        width = width,
        height = height
      )
    }

    @Suppress("FunctionName")
    fun Mapper(): ResponseFieldMapper<MapInfosData> = ResponseFieldMapper.invoke { invoke(it) }
  }
}
