/*
 * Models a multilingual address fragment: a required id plus seven optional translated parts. Each
 * part is a small object holding a __typename and a nullable value string. The companion invoke
 * reads the parent fields by index from RESPONSE_FIELDS and hands each nested object to that
 * part's own invoke, and marshaller walks the same indexes to write them back. FRAGMENT_DEFINITION
 * carries the GraphQL text that selects the same fields. The seven nested classes have the same
 * shape but are distinct types, so a value of one cannot be passed where another is expected.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.type.CustomType

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
/**
 * id is the only non-null field besides __typename; each translated part can be absent as a whole,
 * or present with a null value.
 */
data class AddressTranslations(
  val __typename: String = "Core_MultilingualAddress",
  val id: String,
  val additionalInfo: AdditionalInfo?,
  val address1: Address1?,
  val address2: Address2?,
  val city: City?,
  val country: Country?,
  val region: Region?,
  val website: Website?
) {
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@AddressTranslations.__typename)
    // The cast holds because index 1 is built with forCustomType; moving another field into that
    // slot would make it fail with a ClassCastException.
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@AddressTranslations.id)
    // Indexes 2 to 8 are the seven translated parts in declaration order; a null part passes a
    // null marshaller for its object.
    writer.writeObject(RESPONSE_FIELDS[2], this@AddressTranslations.additionalInfo?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[3], this@AddressTranslations.address1?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[4], this@AddressTranslations.address2?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[5], this@AddressTranslations.city?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[6], this@AddressTranslations.country?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[7], this@AddressTranslations.region?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[8], this@AddressTranslations.website?.marshaller())
  }

  companion object {
    /**
     * Array order fixes the indexes shared by marshaller and invoke; id is written and read
     * through the ID custom type, not as a plain string.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
      ResponseField.forObject("additionalInfo", "additionalInfo", null, true, null),
      ResponseField.forObject("address1", "address1", null, true, null),
      ResponseField.forObject("address2", "address2", null, true, null),
      ResponseField.forObject("city", "city", null, true, null),
      ResponseField.forObject("country", "country", null, true, null),
      ResponseField.forObject("region", "region", null, true, null),
      ResponseField.forObject("website", "website", null, true, null)
    )

    /**
     * The GraphQL text for this fragment; each part selects __typename and value, matching the two
     * fields every nested class reads.
     */
    val FRAGMENT_DEFINITION: String = """
        |fragment AddressTranslations on Core_MultilingualAddress {
        |  __typename
        |  id
        |  additionalInfo {
        |    __typename
        |    value
        |  }
        |  address1 {
        |    __typename
        |    value
        |  }
        |  address2 {
        |    __typename
        |    value
        |  }
        |  city {
        |    __typename
        |    value
        |  }
        |  country {
        |    __typename
        |    value
        |  }
        |  region {
        |    __typename
        |    value
        |  }
        |  website {
        |    __typename
        |    value
        |  }
        |}
        """.trimMargin()

    /**
     * Reads the parent fields in array order and builds each part through its own invoke; a JSON
     * null for a part skips that invoke and leaves the property null.
     */
    operator fun invoke(reader: ResponseReader): AddressTranslations = reader.run {
      val __typename = readString(RESPONSE_FIELDS[0])!!
      // The !! throws if the id is missing, while every translated part below may be null.
      val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      // For a reply with additionalInfo {"__typename":"Core_TranslatedValue","value":"Floor 2"},
      // this yields AdditionalInfo(value = "Floor 2").
      val additionalInfo = readObject<AdditionalInfo>(RESPONSE_FIELDS[2]) { reader ->
        AdditionalInfo(reader)
      }
      val address1 = readObject<Address1>(RESPONSE_FIELDS[3]) { reader ->
        Address1(reader)
      }
      val address2 = readObject<Address2>(RESPONSE_FIELDS[4]) { reader ->
        Address2(reader)
      }
      val city = readObject<City>(RESPONSE_FIELDS[5]) { reader ->
        City(reader)
      }
      val country = readObject<Country>(RESPONSE_FIELDS[6]) { reader ->
        Country(reader)
      }
      val region = readObject<Region>(RESPONSE_FIELDS[7]) { reader ->
        Region(reader)
      }
      val website = readObject<Website>(RESPONSE_FIELDS[8]) { reader ->
        Website(reader)
      }
      // Named arguments keep each read value tied to its property even though the seven parts
      // share one shape.
      AddressTranslations(
        __typename = __typename,
        id = id,
        additionalInfo = additionalInfo,
        address1 = address1,
        address2 = address2,
        city = city,
        country = country,
        region = region,
        website = website
      )
    }

    @Suppress("FunctionName")
    fun Mapper(): ResponseFieldMapper<AddressTranslations> = ResponseFieldMapper { invoke(it) }
  }

  /**
   * One translated value; a present object with a null value is kept apart from a missing object,
   * which leaves additionalInfo null on the parent.
   */
  data class AdditionalInfo(
    val __typename: String = "Core_TranslatedValue",
    val value: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@AdditionalInfo.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@AdditionalInfo.value)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("value", "value", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): AdditionalInfo = reader.run {
        // The !! throws if the nested object lacks __typename, which fails the whole parent parse.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // value is optional, so {"__typename":"Core_TranslatedValue","value":null} parses to
        // AdditionalInfo(value = null).
        val value = readString(RESPONSE_FIELDS[1])
        AdditionalInfo(
          __typename = __typename,
          value = value
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<AdditionalInfo> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Translated first address line, with the same two fields and null rules as AdditionalInfo.
   */
  data class Address1(
    val __typename: String = "Core_TranslatedValue",
    val value: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Address1.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@Address1.value)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("value", "value", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Address1 = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val value = readString(RESPONSE_FIELDS[1])
        Address1(
          __typename = __typename,
          value = value
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Address1> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Translated second address line, with the same shape as Address1.
   */
  data class Address2(
    val __typename: String = "Core_TranslatedValue",
    val value: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Address2.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@Address2.value)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("value", "value", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Address2 = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val value = readString(RESPONSE_FIELDS[1])
        Address2(
          __typename = __typename,
          value = value
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Address2> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Translated city name; read from index 5 of the parent fields.
   */
  data class City(
    val __typename: String = "Core_TranslatedValue",
    val value: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@City.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@City.value)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("value", "value", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): City = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val value = readString(RESPONSE_FIELDS[1])
        City(
          __typename = __typename,
          value = value
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<City> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Translated country name; read from index 6 of the parent fields.
   */
  data class Country(
    val __typename: String = "Core_TranslatedValue",
    val value: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Country.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@Country.value)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("value", "value", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Country = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val value = readString(RESPONSE_FIELDS[1])
        Country(
          __typename = __typename,
          value = value
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Country> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Translated region name; read from index 7 of the parent fields.
   */
  data class Region(
    val __typename: String = "Core_TranslatedValue",
    val value: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Region.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@Region.value)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("value", "value", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Region = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val value = readString(RESPONSE_FIELDS[1])
        Region(
          __typename = __typename,
          value = value
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Region> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Translated website value; read from index 8, the last of the parent fields.
   */
  data class Website(
    val __typename: String = "Core_TranslatedValue",
    val value: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Website.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@Website.value)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("value", "value", null, true, null)
      )

      /**
       * As in every part, a missing __typename throws here, while a missing value gives
       * Website(value = null).
       */
      operator fun invoke(reader: ResponseReader): Website = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val value = readString(RESPONSE_FIELDS[1])
        Website(
          __typename = __typename,
          value = value
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Website> = ResponseFieldMapper { invoke(it) }
    }
  }
}
