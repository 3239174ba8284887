/*
 * Maps the MapsEventView fragment on Core_EventMapsView, which covers an event's id, maps API key,
 * venue id, provider and name. invoke reads each field in RESPONSE_FIELDS order. It converts id
 * through the ID custom type and mapsProvider from its raw string to Core_MapsProviderEnum.
 * marshaller writes the fields back in the same order and turns the enum back into its rawValue.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.type.Core_MapsProviderEnum
import com.dravono.apps.android.coreapi.type.CustomType

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
data class MapsEventView(
  val __typename: String = "Core_EventMapsView",
  val id: String,
  val mapsApiKey: String?,
  val mapsVenueId: String?,
  val mapsProvider: Core_MapsProviderEnum?,
  val name: String?
) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@MapsEventView.__typename)
    // The cast is needed because the array is typed as plain ResponseField; it throws
    // ClassCastException if index 1 is no longer built with forCustomType.
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@MapsEventView.id)
    writer.writeString(RESPONSE_FIELDS[2], this@MapsEventView.mapsApiKey)
    writer.writeString(RESPONSE_FIELDS[3], this@MapsEventView.mapsVenueId)
    // Enums are written as strings: a null provider writes null, and any other value writes its
    // rawValue.
    writer.writeString(RESPONSE_FIELDS[4], this@MapsEventView.mapsProvider?.rawValue)
    writer.writeString(RESPONSE_FIELDS[5], this@MapsEventView.name)
  }

  companion object {
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forString("mapsApiKey", "mapsApiKey", null, true, null),
        ResponseField.forString("mapsVenueId", "mapsVenueId", null, true, null),
        ResponseField.forEnum("mapsProvider", "mapsProvider", null, true, null),
        ResponseField.forString("name", "name", null, true, null)
        )

    val FRAGMENT_DEFINITION: String = """
        |fragment MapsEventView on Core_EventMapsView {
        |  __typename
        |  id
        |  mapsApiKey
        |  mapsVenueId
        |  mapsProvider
        |  name
        |}
        """.trimMargin()

    operator fun invoke(reader: ResponseReader): MapsEventView = reader.run {
      val __typename = readString(RESPONSE_FIELDS[0])!!
      // id is required in two places: the field table marks it non-optional, and the !! throws if
      // the custom-type read returns null.
      val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      val mapsApiKey = readString(RESPONSE_FIELDS[2])
      val mapsVenueId = readString(RESPONSE_FIELDS[3])
      // The let runs only for a non-null string, so an absent provider stays null and safeValueOf
      // is not called.
      val mapsProvider = readString(RESPONSE_FIELDS[4])?.let { Core_MapsProviderEnum.safeValueOf(it) }
      val name = readString(RESPONSE_FIELDS[5])
      MapsEventView(
        __typename = __typename,
        id = id,
        mapsApiKey = mapsApiKey,
        mapsVenueId = mapsVenueId,
        mapsProvider = mapsProvider,
        name = name
      )
    }

    @Suppress("FunctionName")
    fun Mapper(): ResponseFieldMapper<MapsEventView> = ResponseFieldMapper { invoke(it) }
  }
}
