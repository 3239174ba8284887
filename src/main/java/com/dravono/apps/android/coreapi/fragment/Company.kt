/*
 * Holds the Company fragment of a Core_Company and moves it between a GraphQL response and Kotlin.
 * invoke reads each field by its RESPONSE_FIELDS index, turning the ID scalar into a String, tags
 * into a list of nullable strings and userStatus into a Core_CompanyUserStatus. marshaller writes
 * the same fields back in index order and sends the enum as its rawValue.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.type.Core_CompanyUserStatus
import com.dravono.apps.android.coreapi.type.CustomType

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
data class Company(
  val __typename: String = "Core_Company",
  val id: String,
  val name: String,
  val description: String?,
  val industry: String?,
  val websiteUrl: String?,
  val logoUrl: String?,
  val size: String?,
  val tags: List<String?>?,
  val userStatus: Core_CompanyUserStatus?
) {
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@Company.__typename)
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@Company.id)
    writer.writeString(RESPONSE_FIELDS[2], this@Company.name)
    writer.writeString(RESPONSE_FIELDS[3], this@Company.description)
    writer.writeString(RESPONSE_FIELDS[4], this@Company.industry)
    writer.writeString(RESPONSE_FIELDS[5], this@Company.websiteUrl)
    writer.writeString(RESPONSE_FIELDS[6], this@Company.logoUrl)
    writer.writeString(RESPONSE_FIELDS[7], this@Company.size)
    // tags may be null as a whole or contain null entries; each entry goes to the item writer as
    // it is.
    writer.writeList(RESPONSE_FIELDS[8], this@Company.tags) { value, listItemWriter ->
      value?.forEach { value ->
        listItemWriter.writeString(value)
      }
    }
    // The enum is written as its rawValue string, mirroring invoke, which reads it with readString
    // before converting.
    writer.writeString(RESPONSE_FIELDS[9], this@Company.userStatus?.rawValue)
  }

  companion object {
    /**
     * Besides __typename, only id and name are non-nullable; userStatus is declared with forEnum
     * but is read and written as a string.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
      ResponseField.forString("name", "name", null, false, null),
      ResponseField.forString("description", "description", null, true, null),
      ResponseField.forString("industry", "industry", null, true, null),
      ResponseField.forString("websiteUrl", "websiteUrl", null, true, null),
      ResponseField.forString("logoUrl", "logoUrl", null, true, null),
      ResponseField.forString("size", "size", null, true, null),
      ResponseField.forList("tags", "tags", null, true, null),
      ResponseField.forEnum("userStatus", "userStatus", null, true, null)
    )

    val FRAGMENT_DEFINITION: String = """
        |fragment Company on Core_Company {
        |  __typename
        |  id
        |  name
        |  description
        |  industry
        |  websiteUrl
        |  logoUrl
        |  size
        |  tags
        |  userStatus
        |}
        """.trimMargin()

    operator fun invoke(reader: ResponseReader): Company = reader.run {
      val __typename = readString(RESPONSE_FIELDS[0])!!
      // id and name are required, so a missing value throws at !!; the other string fields simply
      // stay null.
      val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      val name = readString(RESPONSE_FIELDS[2])!!
      val description = readString(RESPONSE_FIELDS[3])
      val industry = readString(RESPONSE_FIELDS[4])
      val websiteUrl = readString(RESPONSE_FIELDS[5])
      val logoUrl = readString(RESPONSE_FIELDS[6])
      val size = readString(RESPONSE_FIELDS[7])
      // tags is read without !!, so both a null list and null items are kept, matching
      // List<String?>?.
      val tags = readList<String>(RESPONSE_FIELDS[8]) { reader ->
        reader.readString()
      }
      // Conversion runs only when a string is present; a null userStatus stays null without
      // calling safeValueOf.
      val userStatus = readString(RESPONSE_FIELDS[9])?.let { Core_CompanyUserStatus.safeValueOf(it) }
      Company(
        __typename = __typename,
        id = id,
        name = name,
        description = description,
        industry = industry,
        websiteUrl = websiteUrl,
        logoUrl = logoUrl,
        size = size,
        tags = tags,
        userStatus = userStatus
      )
    }

    @Suppress("FunctionName")
    fun Mapper(): ResponseFieldMapper<Company> = ResponseFieldMapper { invoke(it) }
  }
}
