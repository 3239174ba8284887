/*
 * Converts a Core_Community object between an Apollo response and a Kotlin value, as a
 * GraphqlFragment. The companion invoke reads five fields in RESPONSE_FIELDS order, and marshaller
 * writes them back using the same indices. FRAGMENT_DEFINITION carries the matching GraphQL
 * selection.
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
data class BasicCommunity(
  val __typename: String = "Core_Community",
  val id: String,
  val name: String,
  val bannerImageUrl: String?,
  val logoUrl: String?
) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@BasicCommunity.__typename)
    // id is declared as the ID custom type, so it needs the CustomTypeField cast and writeCustom,
    // even though the Kotlin value is a String.
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@BasicCommunity.id)
    writer.writeString(RESPONSE_FIELDS[2], this@BasicCommunity.name)
    writer.writeString(RESPONSE_FIELDS[3], this@BasicCommunity.bannerImageUrl)
    writer.writeString(RESPONSE_FIELDS[4], this@BasicCommunity.logoUrl)
  }

  companion object {
    /**
     * The index order must match both invoke and marshaller. id and name are required; the two
     * image URLs are nullable.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forString("name", "name", null, false, null),
        ResponseField.forString("bannerImageUrl", "bannerImageUrl", null, true, null),
        ResponseField.forString("logoUrl", "logoUrl", null, true, null)
        )

    /**
     * trimMargin strips each line up to and including its leading |, so the text carries no source
     * indentation.
     */
    val FRAGMENT_DEFINITION: String = """
        |fragment BasicCommunity on Core_Community {
        |  __typename
        |  id
        |  name
        |  bannerImageUrl
        |  logoUrl
        |}
        """.trimMargin()

    /**
     * Required fields use !!, so a response lacking __typename, id or name throws a
     * NullPointerException. Missing URLs pass through as null.
     */
    operator fun invoke(reader: ResponseReader): BasicCommunity = reader.run {
      val __typename = readString(RESPONSE_FIELDS[0])!!
      val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      val name = readString(RESPONSE_FIELDS[2])!!
      val bannerImageUrl = readString(RESPONSE_FIELDS[3])
      val logoUrl = readString(RESPONSE_FIELDS[4])
      BasicCommunity(
        __typename = __typename,
        id = id,
        name = name,
        bannerImageUrl = bannerImageUrl,
        logoUrl = logoUrl
      )
    }

    @Suppress("FunctionName")
    fun Mapper(): ResponseFieldMapper<BasicCommunity> = ResponseFieldMapper { invoke(it) }
  }
}
