/*
 * Maps one Core_EventFilter object between an Apollo response and a Kotlin value. invoke reads
 * __typename and id through a ResponseReader in RESPONSE_FIELDS order, and marshaller writes them
 * back in that same order. Mapper wraps invoke so Apollo can call it as a ResponseFieldMapper.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.type.CustomType

/**
 * No document of this fragment stands in the tree and callers read none of its fields; it selects
 * the filter's id, which Core_EventFilterInInput takes back.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
data class EventFilter(
  val __typename: String = "Core_EventFilter",
  val id: String
) {
  /**
   * Unlike EventPerson and EventView, this class does not implement GraphqlFragment, so marshaller
   * is a plain method and not an override.
   */
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@EventFilter.__typename)
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@EventFilter.id)
  }

  companion object {
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null)
    )

    val FRAGMENT_DEFINITION: String = """
        |fragment EventFilter on Core_EventFilter {
        |  __typename
        |  id
        |}
        """.trimMargin()

    operator fun invoke(reader: ResponseReader): EventFilter = reader.run {
      // Both fields are non-null in RESPONSE_FIELDS, so a missing value makes `!!` throw
      // NullPointerException and no half-filled object is built.
      val __typename = readString(RESPONSE_FIELDS[0])!!
      val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      EventFilter(
        __typename = __typename,
        id = id
      )
    }

    @Suppress("FunctionName")
    fun Mapper(): ResponseFieldMapper<EventFilter> = ResponseFieldMapper { invoke(it) }
  }
}
