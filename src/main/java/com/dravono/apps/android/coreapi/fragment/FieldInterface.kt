/*
 * Reads and writes the Core_FieldInterface fragment: an id, an optional name, an isEditable flag
 * and an optional section that carries only its name. The companion's invoke walks RESPONSE_FIELDS
 * by index to build the value, marshaller writes the same indexes back, and the nested Section
 * follows the same read/write pair.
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
data class FieldInterface(
  val __typename: String = "Core_FieldInterface",
  val id: String,
  val name: String?,
  val isEditable: Boolean,
  val section: Section?
) : GraphqlFragment {
  /**
   * The index order here mirrors invoke. The section is written through its own marshaller, and a
   * null section passes a null marshaller.
   */
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@FieldInterface.__typename)
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@FieldInterface.id)
    writer.writeString(RESPONSE_FIELDS[2], this@FieldInterface.name)
    writer.writeBoolean(RESPONSE_FIELDS[3], this@FieldInterface.isEditable)
    writer.writeObject(RESPONSE_FIELDS[4], this@FieldInterface.section?.marshaller())
  }

  companion object {
    /**
     * The optional flags line up with the nullable properties: name and section may be absent,
     * while __typename, id and isEditable are forced with !! in invoke.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forString("name", "name", null, true, null),
        ResponseField.forBoolean("isEditable", "isEditable", null, false, null),
        ResponseField.forObject("section", "section", null, true, null)
        )

    /**
     * FieldUnion spreads this fragment by name, so its field list applies to every concrete field
     * type that union reads.
     */
    val FRAGMENT_DEFINITION: String = """
        |fragment FieldInterface on Core_FieldInterface {
        |  __typename
        |  id
        |  name
        |  isEditable
        |  section {
        |    __typename
        |    name
        |  }
        |}
        """.trimMargin()

    /**
     * A response that lacks id or isEditable throws here. When the section block is absent, the
     * value is built with section set to null.
     */
    operator fun invoke(reader: ResponseReader): FieldInterface = reader.run {
      val __typename = readString(RESPONSE_FIELDS[0])!!
      val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      val name = readString(RESPONSE_FIELDS[2])
      val isEditable = readBoolean(RESPONSE_FIELDS[3])!!
      val section = readObject<Section>(RESPONSE_FIELDS[4]) { reader ->
        Section(reader)
      }
      FieldInterface(
        __typename = __typename,
        id = id,
        name = name,
        isEditable = isEditable,
        section = section
      )
    }

    @Suppress("FunctionName")
    fun Mapper(): ResponseFieldMapper<FieldInterface> = ResponseFieldMapper { invoke(it) }
  }

  /**
   * Holds only the section name, matching the two-field selection in FRAGMENT_DEFINITION.
   */
  data class Section(
    val __typename: String = "Core_FieldSection",
    val name: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Section.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@Section.name)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("name", "name", null, true, null)
          )

      /**
       * __typename must be present even though name may be null, because it is forced with !!.
       */
      operator fun invoke(reader: ResponseReader): Section = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val name = readString(RESPONSE_FIELDS[1])
        Section(
          __typename = __typename,
          name = name
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Section> = ResponseFieldMapper { invoke(it) }
    }
  }
}
