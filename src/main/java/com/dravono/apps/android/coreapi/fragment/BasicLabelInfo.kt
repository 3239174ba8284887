/*
 * Maps the Core_Label fragment, which selects only __typename, between a GraphQL response and a
 * Kotlin value. The companion's invoke reads it through a ResponseReader, and marshaller writes it
 * back using the same RESPONSE_FIELDS entry.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
data class BasicLabelInfo(
  val __typename: String = "Core_Label"
) {
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@BasicLabelInfo.__typename)
  }

  companion object {
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null)
    )

    val FRAGMENT_DEFINITION: String = """
        |fragment BasicLabelInfo on Core_Label {
        |  __typename
        |}
        """.trimMargin()

    operator fun invoke(reader: ResponseReader): BasicLabelInfo = reader.run {
      // __typename is declared non-nullable, so a missing or null value makes the !! throw
      // NullPointerException rather than fall back to the constructor default.
      val __typename = readString(RESPONSE_FIELDS[0])!!
      BasicLabelInfo(
        __typename = __typename
      )
    }

    @Suppress("FunctionName")
    fun Mapper(): ResponseFieldMapper<BasicLabelInfo> = ResponseFieldMapper.invoke { invoke(it) }
  }
}
