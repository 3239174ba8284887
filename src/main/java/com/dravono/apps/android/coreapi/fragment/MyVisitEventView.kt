/*
 * Maps a Core_EventMyVisitView object, which holds a required list of tab strings, to and from its
 * response JSON; invoke reads through RESPONSE_FIELDS and marshaller writes the same fields back
 * by the same indexes.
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
 * Unlike the field types in the other files, this class does not implement GraphqlFragment, so its
 * marshaller is a plain method rather than an override.
 */
data class MyVisitEventView(
  val __typename: String = "Core_EventMyVisitView",
  val tabs: List<String>
) {
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@MyVisitEventView.__typename)
    writer.writeList(RESPONSE_FIELDS[1], this@MyVisitEventView.tabs) { value, listItemWriter ->
      value?.forEach { value ->
        listItemWriter.writeString(value)
      }
    }
  }

  companion object {
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forList("tabs", "tabs", null, false, null)
    )

    val FRAGMENT_DEFINITION: String = """
        |fragment MyVisitEventView on Core_EventMyVisitView {
        |  __typename
        |  tabs
        |}
        """.trimMargin()

    operator fun invoke(reader: ResponseReader): MyVisitEventView = reader.run {
      val __typename = readString(RESPONSE_FIELDS[0])!!
      // Each element is read as a plain string and asserted non-null, so a null tab or an absent
      // list throws; the order follows the JSON array.
      val tabs = readList<String>(RESPONSE_FIELDS[1]) { reader ->
        reader.readString()!!
      }!!.map { it!! }
      MyVisitEventView(
        __typename = __typename,
        tabs = tabs
      )
    }

    @Suppress("FunctionName")
    fun Mapper(): ResponseFieldMapper<MyVisitEventView> = ResponseFieldMapper.invoke { invoke(it) }
  }
}
