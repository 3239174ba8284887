/*
 * Holds the ProgramEventView selection on a Core_EventPlanningListView, which is a required
 * __typename and an optional display mode enum. The companion's invoke reads both fields from a
 * ResponseReader through RESPONSE_FIELDS. marshaller writes them back into the same slots, so both
 * must index the array the same way.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.type.Core_EventPlanningListViewDisplayMode

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
data class ProgramEventView(
  val __typename: String = "Core_EventPlanningListView",
  val displayMode: Core_EventPlanningListViewDisplayMode?
) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@ProgramEventView.__typename)
    // Writes the enum's rawValue, which is the string that invoke later passes to safeValueOf; a
    // null displayMode writes null.
    writer.writeString(RESPONSE_FIELDS[1], this@ProgramEventView.displayMode?.rawValue)
  }

  companion object {
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forEnum("displayMode", "displayMode", null, true, null)
        )

    val FRAGMENT_DEFINITION: String = """
        |fragment ProgramEventView on Core_EventPlanningListView {
        |  __typename
        |  displayMode
        |}
        """.trimMargin()

    operator fun invoke(reader: ResponseReader): ProgramEventView = reader.run {
      // The field is declared non-optional, so !! throws when __typename is missing.
      val __typename = readString(RESPONSE_FIELDS[0])!!
      // A null field skips safeValueOf and stays null, so only a present string is converted to
      // the enum.
      val displayMode = readString(RESPONSE_FIELDS[1])?.let { Core_EventPlanningListViewDisplayMode.safeValueOf(it) }
      ProgramEventView(
        __typename = __typename,
        displayMode = displayMode
      )
    }

    @Suppress("FunctionName")
    fun Mapper(): ResponseFieldMapper<ProgramEventView> = ResponseFieldMapper { invoke(it) }
  }
}
