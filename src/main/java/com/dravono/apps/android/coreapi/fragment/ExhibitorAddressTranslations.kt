/*
 * Reads and writes the address part of a Core_ExhibitorTranslation: __typename plus address1,
 * address2 and country. In both invoke and marshaller, each field is taken from RESPONSE_FIELDS by
 * the same index.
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
 * Only __typename is required. A translation with no address text still reads, with all three
 * address fields null.
 */
data class ExhibitorAddressTranslations(
  val __typename: String = "Core_ExhibitorTranslation",
  val address1: String?,
  val address2: String?,
  val country: String?
) {
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@ExhibitorAddressTranslations.__typename)
    writer.writeString(RESPONSE_FIELDS[1], this@ExhibitorAddressTranslations.address1)
    writer.writeString(RESPONSE_FIELDS[2], this@ExhibitorAddressTranslations.address2)
    writer.writeString(RESPONSE_FIELDS[3], this@ExhibitorAddressTranslations.country)
  }

  companion object {
    /**
     * The fourth argument marks nullability: false for __typename and true for the address fields.
     * This matches invoke, which applies `!!` to index 0 only.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("address1", "address1", null, true, null),
      ResponseField.forString("address2", "address2", null, true, null),
      ResponseField.forString("country", "country", null, true, null)
    )

    val FRAGMENT_DEFINITION: String = """
        |fragment ExhibitorAddressTranslations on Core_ExhibitorTranslation {
        |  __typename
        |  address1
        |  address2
        |  country
        |}
        """.trimMargin()

    /**
     * The reader is the receiver here, so readString calls go to it directly. Indexes 0 to 3
     * follow RESPONSE_FIELDS, and the constructor takes the values by name.
     */
    operator fun invoke(reader: ResponseReader): ExhibitorAddressTranslations = reader.run {
      val __typename = readString(RESPONSE_FIELDS[0])!!
      val address1 = readString(RESPONSE_FIELDS[1])
      val address2 = readString(RESPONSE_FIELDS[2])
      val country = readString(RESPONSE_FIELDS[3])
      ExhibitorAddressTranslations(
        __typename = __typename,
        address1 = address1,
        address2 = address2,
        country = country
      )
    }

    @Suppress("FunctionName")
    fun Mapper(): ResponseFieldMapper<ExhibitorAddressTranslations> = ResponseFieldMapper { invoke(it) }
  }
}
