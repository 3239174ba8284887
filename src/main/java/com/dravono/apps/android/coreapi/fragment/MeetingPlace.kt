/*
 * Reads and writes the Core_MeetingPlace fields as a standalone GraphQL fragment. It implements
 * GraphqlFragment, so objects that spread it can hand its marshaller() to writeFragment. invoke
 * reads the six fields in RESPONSE_FIELDS order, and marshaller() writes them back at the same
 * indices.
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
/**
 * __typename, id, name and isVirtual are required. group and capacity may be null, matching the
 * optional flags in RESPONSE_FIELDS.
 */
data class MeetingPlace(
  val __typename: String = "Core_MeetingPlace",
  val id: String,
  val name: String,
  val group: String?,
  val capacity: Int?,
  val isVirtual: Boolean
) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@MeetingPlace.__typename)
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@MeetingPlace.id)
    writer.writeString(RESPONSE_FIELDS[2], this@MeetingPlace.name)
    writer.writeString(RESPONSE_FIELDS[3], this@MeetingPlace.group)
    // A null capacity is written as null, not 0, so an absent capacity stays distinct from zero.
    writer.writeInt(RESPONSE_FIELDS[4], this@MeetingPlace.capacity)
    writer.writeBoolean(RESPONSE_FIELDS[5], this@MeetingPlace.isVirtual)
  }

  companion object {
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forString("name", "name", null, false, null),
        ResponseField.forString("group", "group", null, true, null),
        ResponseField.forInt("capacity", "capacity", null, true, null),
        ResponseField.forBoolean("isVirtual", "isVirtual", null, false, null)
        )

    /**
     * trimMargin removes the indentation up to each |, giving the text that other fragments
     * reference with ...MeetingPlace.
     */
    val FRAGMENT_DEFINITION: String = """
        |fragment MeetingPlace on Core_MeetingPlace {
        |  __typename
        |  id
        |  name
        |  group
        |  capacity
        |  isVirtual
        |}
        """.trimMargin()

    operator fun invoke(reader: ResponseReader): MeetingPlace = reader.run {
      val __typename = readString(RESPONSE_FIELDS[0])!!
      val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      val name = readString(RESPONSE_FIELDS[2])!!
      val group = readString(RESPONSE_FIELDS[3])
      val capacity = readInt(RESPONSE_FIELDS[4])
      // isVirtual is required: a null here throws instead of defaulting to false.
      val isVirtual = readBoolean(RESPONSE_FIELDS[5])!!
      MeetingPlace(
        __typename = __typename,
        id = id,
        name = name,
        group = group,
        capacity = capacity,
        isVirtual = isVirtual
      )
    }

    @Suppress("FunctionName")
    fun Mapper(): ResponseFieldMapper<MeetingPlace> = ResponseFieldMapper { invoke(it) }
  }
}
