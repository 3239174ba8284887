/*
 * Represents the BravanoEventView fragment on Core_EventExhibitorListView, carrying only its
 * __typename and id. It implements GraphqlFragment so callers can reach its marshaller through
 * that interface. invoke reads both fields from a ResponseReader, and marshaller writes them back
 * with the same descriptors.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.type.CustomType

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
data class BravanoEventView(
  val __typename: String = "Core_EventExhibitorListView",
  val id: String
) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@BravanoEventView.__typename)
    // The id descriptor is built with forCustomType, so this cast holds; building that entry with
    // another factory would make the cast fail at runtime.
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@BravanoEventView.id)
  }

  companion object {
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null)
        )

    val FRAGMENT_DEFINITION: String = """
        |fragment BravanoEventView on Core_EventExhibitorListView {
        |  __typename
        |  id
        |}
        """.trimMargin()

    operator fun invoke(reader: ResponseReader): BravanoEventView = reader.run {
      val __typename = readString(RESPONSE_FIELDS[0])!!
      // Both fields are required; a null value for either throws at its !!.
      val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      BravanoEventView(
        __typename = __typename,
        id = id
      )
    }

    @Suppress("FunctionName")
    fun Mapper(): ResponseFieldMapper<BravanoEventView> = ResponseFieldMapper { invoke(it) }
  }
}
