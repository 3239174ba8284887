/*
 * Maps the view selection on Core_EventViewInterface. invoke reads six fields by index from
 * RESPONSE_FIELDS, and marshaller writes them back in the same order through the GraphqlFragment
 * contract.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.type.CustomType

/**
 * No document of this fragment stands in the tree; it selects what EventDetailsMapper and
 * SessionDetailsMapper read of a view (id, name, color, icon and background image).
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
data class EventView(
  val __typename: String = "Core_EventViewInterface",
  val id: String,
  val name: String?,
  val color: String?,
  val iconUrl: String?,
  val backgroundImageUrl: String?
) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@EventView.__typename)
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@EventView.id)
    writer.writeString(RESPONSE_FIELDS[2], this@EventView.name)
    writer.writeString(RESPONSE_FIELDS[3], this@EventView.color)
    writer.writeString(RESPONSE_FIELDS[4], this@EventView.iconUrl)
    writer.writeString(RESPONSE_FIELDS[5], this@EventView.backgroundImageUrl)
  }

  companion object {
    /**
     * FRAGMENT_DEFINITION sits before RESPONSE_FIELDS here, unlike the other fragment files. The
     * order does not matter because both are set when the companion initializes, before any invoke
     * call.
     */
    val FRAGMENT_DEFINITION: String = """
        |fragment EventView on Core_EventViewInterface {
        |  __typename
        |  id
        |  name
        |  color
        |  iconUrl
        |  backgroundImageUrl
        |}
        """.trimMargin()

    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
      ResponseField.forString("name", "name", null, true, null),
      ResponseField.forString("color", "color", null, true, null),
      ResponseField.forString("iconUrl", "iconUrl", null, true, null),
      ResponseField.forString("backgroundImageUrl", "backgroundImageUrl", null, true, null)
    )

    operator fun invoke(reader: ResponseReader): EventView = reader.run {
      val __typename = readString(RESPONSE_FIELDS[0])!!
      // id is the only required field besides __typename. A response without it makes `!!` throw
      // NullPointerException, while a missing name, color, iconUrl or backgroundImageUrl simply
      // stays null.
      val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      val name = readString(RESPONSE_FIELDS[2])
      val color = readString(RESPONSE_FIELDS[3])
      val iconUrl = readString(RESPONSE_FIELDS[4])
      val backgroundImageUrl = readString(RESPONSE_FIELDS[5])
      EventView(
        __typename = __typename,
        id = id,
        name = name,
        color = color,
        iconUrl = iconUrl,
        backgroundImageUrl = backgroundImageUrl
      )
    }

    /**
     * Each call returns a new ResponseFieldMapper that forwards to invoke.
     */
    @Suppress("FunctionName")
    fun Mapper(): ResponseFieldMapper<EventView> = ResponseFieldMapper { invoke(it) }
  }
}
