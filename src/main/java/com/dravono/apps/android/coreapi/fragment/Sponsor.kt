/*
 * Reads and writes the Sponsor fragment selected on Core_SponsorInterface, carrying an id, name,
 * logo URL and mode, all nullable. The companion invoke reads each field by index from
 * RESPONSE_FIELDS, and marshaller writes them back in the same order. Any added field therefore
 * needs the same position in the array, the reader and the writer.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.type.Core_SponsorModeEnum
import com.dravono.apps.android.coreapi.type.CustomType

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
/**
 * invoke always passes the __typename it read, so the default value applies only to objects built
 * directly in code.
 */
data class Sponsor(
  val __typename: String = "Core_SponsorInterface",
  val id: String?,
  val name: String?,
  val logoUrl: String?,
  val mode: Core_SponsorModeEnum?
) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@Sponsor.__typename)
    // The id is written through writeCustom with the CustomTypeField cast, mirroring
    // readCustomType in invoke.
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@Sponsor.id)
    writer.writeString(RESPONSE_FIELDS[2], this@Sponsor.name)
    writer.writeString(RESPONSE_FIELDS[3], this@Sponsor.logoUrl)
    writer.writeString(RESPONSE_FIELDS[4], this@Sponsor.mode?.rawValue)
  }

  companion object {
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, true, CustomType.ID, null),
        ResponseField.forString("name", "name", null, true, null),
        ResponseField.forString("logoUrl", "logoUrl", null, true, null),
        ResponseField.forEnum("mode", "mode", null, true, null)
        )

    val FRAGMENT_DEFINITION: String = """
        |fragment Sponsor on Core_SponsorInterface {
        |  __typename
        |  id
        |  name
        |  logoUrl
        |  mode
        |}
        """.trimMargin()

    /**
     * For example, a response with every field null except __typename yields a Sponsor whose id,
     * name, logoUrl and mode are all null. Only a null __typename throws.
     */
    operator fun invoke(reader: ResponseReader): Sponsor = reader.run {
      val __typename = readString(RESPONSE_FIELDS[0])!!
      val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)
      val name = readString(RESPONSE_FIELDS[2])
      val logoUrl = readString(RESPONSE_FIELDS[3])
      // The mode stays null when the response has none, and a present string goes through
      // safeValueOf.
      val mode = readString(RESPONSE_FIELDS[4])?.let { Core_SponsorModeEnum.safeValueOf(it) }
      Sponsor(
        __typename = __typename,
        id = id,
        name = name,
        logoUrl = logoUrl,
        mode = mode
      )
    }

    @Suppress("FunctionName")
    fun Mapper(): ResponseFieldMapper<Sponsor> = ResponseFieldMapper { invoke(it) }
  }
}
