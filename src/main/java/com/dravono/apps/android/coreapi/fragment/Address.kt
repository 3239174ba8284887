/*
 * Holds one postal address read from a Core_Address object as an Apollo fragment. invoke reads the
 * eight fields listed in RESPONSE_FIELDS, and marshaller writes them back at the same indexes.
 * Only __typename is required; every other field may be null, and type travels in the JSON as an
 * enum's raw string.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.type.Core_AddressEnum

/**
 * Follows the Address document of ConnectionQuery and EventPersonQuery, whose fields the mappers
 * read (AddressFormatter, formatAddress). ExhibitorQuery.6.kt carries another Address document
 * (id, name, address1...) that no caller reads.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
data class Address(
  val __typename: String = "Core_Address",
  val street: String?,
  val city: String?,
  val type: Core_AddressEnum?,
  val zipCode: String?,
  val state: String?,
  val country: String?,
  val place: String?
) {
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@Address.__typename)
    writer.writeString(RESPONSE_FIELDS[1], this@Address.street)
    writer.writeString(RESPONSE_FIELDS[2], this@Address.city)
    // The enum goes out as its rawValue string, the same form invoke reads it in, so a parsed
    // Address writes back the text it was read from.
    writer.writeString(RESPONSE_FIELDS[3], this@Address.type?.rawValue)
    writer.writeString(RESPONSE_FIELDS[4], this@Address.zipCode)
    writer.writeString(RESPONSE_FIELDS[5], this@Address.state)
    writer.writeString(RESPONSE_FIELDS[6], this@Address.country)
    writer.writeString(RESPONSE_FIELDS[7], this@Address.place)
  }

  companion object {
    /**
     * The array order fixes the indexes used by both marshaller and invoke; index 3 is the only
     * enum field.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("street", "street", null, true, null),
      ResponseField.forString("city", "city", null, true, null),
      ResponseField.forEnum("type", "type", null, true, null),
      ResponseField.forString("zipCode", "zipCode", null, true, null),
      ResponseField.forString("state", "state", null, true, null),
      ResponseField.forString("country", "country", null, true, null),
      ResponseField.forString("place", "place", null, true, null)
    )

    /**
     * The GraphQL text for this fragment; its field list must stay in step with RESPONSE_FIELDS,
     * or the reader asks for fields the server was never asked to send.
     */
    val FRAGMENT_DEFINITION: String = """
        |fragment Address on Core_Address {
        |  __typename
        |  street
        |  city
        |  type
        |  zipCode
        |  state
        |  country
        |  place
        |}
        """.trimMargin()

    /**
     * The !! throws if __typename is missing; every other field is read as nullable.
     */
    operator fun invoke(reader: ResponseReader): Address = reader.run {
      val __typename = readString(RESPONSE_FIELDS[0])!!
      val street = readString(RESPONSE_FIELDS[1])
      val city = readString(RESPONSE_FIELDS[2])
      // The enum arrives as a string and is converted only when present, so a null type stays null
      // without calling safeValueOf.
      val type = readString(RESPONSE_FIELDS[3])?.let { Core_AddressEnum.safeValueOf(it) }
      val zipCode = readString(RESPONSE_FIELDS[4])
      val state = readString(RESPONSE_FIELDS[5])
      val country = readString(RESPONSE_FIELDS[6])
      val place = readString(RESPONSE_FIELDS[7])
      Address(
        __typename = __typename,
        street = street,
        city = city,
        type = type,
        zipCode = zipCode,
        state = state,
        country = country,
        place = place
      )
    }

    @Suppress("FunctionName")
    fun Mapper(): ResponseFieldMapper<Address> = ResponseFieldMapper { invoke(it) }
  }
}
