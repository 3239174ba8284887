/*
 * Reads and writes a required text string and a required value string alongside __typename. invoke
 * reads the three fields by RESPONSE_FIELDS index and fails with a NullPointerException if any is
 * null. marshaller writes them back under the same indices. SelectFieldDefinition reads this type
 * as the fragment of each of its options.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * No document for this fragment stands in the tree; its fields are the ones FormItemMapper reads.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
data class SelectOptionsValue(
  val __typename: String = "Core_SelectOptionsValue",
  val text: String,
  val value: String
) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@SelectOptionsValue.__typename)
    writer.writeString(RESPONSE_FIELDS[1], this@SelectOptionsValue.text)
    writer.writeString(RESPONSE_FIELDS[2], this@SelectOptionsValue.value)
  }

  companion object {
    /**
     * Indices 0 to 2 are shared by invoke and marshaller. All three fields are non-nullable, which
     * matches the !! on each read.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("text", "text", null, false, null),
        ResponseField.forString("value", "value", null, false, null)
        )

    /**
     * trimMargin strips each line through the |, giving unindented GraphQL text that spreads no
     * other fragment.
     */
    val FRAGMENT_DEFINITION: String = """
        |fragment SelectOptionsValue on Core_SelectOptionsValue {
        |  __typename
        |  text
        |  value
        |}
        """.trimMargin()

    operator fun invoke(reader: ResponseReader): SelectOptionsValue = reader.run {
      val __typename = readString(RESPONSE_FIELDS[0])!!
      val text = readString(RESPONSE_FIELDS[1])!!
      val value = readString(RESPONSE_FIELDS[2])!!
      SelectOptionsValue(
        __typename = __typename,
        text = text,
        value = value
      )
    }

    @Suppress("FunctionName")
    fun Mapper(): ResponseFieldMapper<SelectOptionsValue> = ResponseFieldMapper { invoke(it) }
  }
}
