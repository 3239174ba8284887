/*
 * Converts a document record between GraphQL response data and a Kotlin data class. `invoke` reads
 * each field from a `ResponseReader` using the descriptors in `RESPONSE_FIELDS`, and `marshaller`
 * writes the same fields back in the same order, so the two must keep using matching indices.
 */
package com.dravono.apps.android.coreapi.fragment

import com.dravono.apps.android.coreapi.type.CustomType
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
/**
 * `id`, `name` and `url` are required by the response; `description` and `type` may be null.
 */
data class Document(
  val __typename: String = "Core_Document",
  val id: String,
  val name: String,
  val url: String,
  val description: String?,
  val type: String?
) {
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@Document.__typename)
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@Document.id)
    writer.writeString(RESPONSE_FIELDS[2], this@Document.name)
    writer.writeString(RESPONSE_FIELDS[3], this@Document.url)
    writer.writeString(RESPONSE_FIELDS[4], this@Document.description)
    writer.writeString(RESPONSE_FIELDS[5], this@Document.type)
  }

  companion object {
    /**
     * Index order here fixes the positions used by both `marshaller` and `invoke`; only
     * `description` and `type` are flagged nullable.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
      ResponseField.forString("name", "name", null, false, null),
      ResponseField.forString("url", "url", null, false, null),
      ResponseField.forString("description", "description", null, true, null),
      ResponseField.forString("type", "type", null, true, null)
    )

    val FRAGMENT_DEFINITION: String = """
        |fragment Document on Core_Document {
        |  __typename
        |  id
        |  name
        |  url
        |  description
        |  type
        |}
        """.trimMargin()

    /**
     * The `!!` after `__typename`, `id`, `name` and `url` throws `NullPointerException` if any of
     * them is absent, so a partial record never gets built.
     */
    operator fun invoke(reader: ResponseReader): Document = reader.run {
      val __typename = readString(RESPONSE_FIELDS[0])!!
      val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      val name = readString(RESPONSE_FIELDS[2])!!
      val url = readString(RESPONSE_FIELDS[3])!!
      val description = readString(RESPONSE_FIELDS[4])
      val type = readString(RESPONSE_FIELDS[5])
      Document(
        __typename = __typename,
        id = id,
        name = name,
        url = url,
        description = description,
        type = type
      )
    }

    /**
     * Exposes `invoke` as a `ResponseFieldMapper` for callers that take a mapper.
     */
    @Suppress("FunctionName")
    fun Mapper(): ResponseFieldMapper<Document> = ResponseFieldMapper.invoke { invoke(it) }
  }
}
