/*
 * Maps the person fields of a Core_PersonInterface result between Apollo's response reader and
 * writer and Kotlin objects. The companion's invoke reads each field by index from RESPONSE_FIELDS
 * and hands every phoneNumbers entry to PhoneNumber's own invoke. marshaller writes the same
 * fields back in the same index order. FRAGMENT_DEFINITION holds the query text whose selection
 * the table mirrors, so the text, the table, the reads and the writes must change together.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.type.Core_PhoneNumberEnum

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
data class OCRPersonInfoFragment(
  val __typename: String = "Core_PersonInterface",
  val firstName: String?,
  val lastName: String?,
  val jobTitle: String?,
  val organization: String?,
  val email: String?,
  val websiteUrl: String?,
  val phoneNumbers: List<PhoneNumber?>?
) : GraphqlFragment {
  /**
   * Writes fields in RESPONSE_FIELDS order. Index i of the table must describe the property
   * written beside it, or values would be written under the wrong keys.
   */
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@OCRPersonInfoFragment.__typename)
    writer.writeString(RESPONSE_FIELDS[1], this@OCRPersonInfoFragment.firstName)
    writer.writeString(RESPONSE_FIELDS[2], this@OCRPersonInfoFragment.lastName)
    writer.writeString(RESPONSE_FIELDS[3], this@OCRPersonInfoFragment.jobTitle)
    writer.writeString(RESPONSE_FIELDS[4], this@OCRPersonInfoFragment.organization)
    writer.writeString(RESPONSE_FIELDS[5], this@OCRPersonInfoFragment.email)
    writer.writeString(RESPONSE_FIELDS[6], this@OCRPersonInfoFragment.websiteUrl)
    // A null phoneNumbers makes value null, so forEach is skipped and the field is written as
    // null. A null entry inside the list writes a null object in its slot, so the list keeps its
    // length.
    writer.writeList(RESPONSE_FIELDS[7], this@OCRPersonInfoFragment.phoneNumbers) { value, listItemWriter ->
      value?.forEach { value ->
        listItemWriter.writeObject(value?.marshaller())
      }
    }
  }

  companion object {
    /**
     * The fourth argument of each factory is the optional flag. Only __typename is false here,
     * which matches the one value that invoke reads with !!.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("firstName", "firstName", null, true, null),
        ResponseField.forString("lastName", "lastName", null, true, null),
        ResponseField.forString("jobTitle", "jobTitle", null, true, null),
        ResponseField.forString("organization", "organization", null, true, null),
        ResponseField.forString("email", "email", null, true, null),
        ResponseField.forString("websiteUrl", "websiteUrl", null, true, null),
        ResponseField.forList("phoneNumbers", "phoneNumbers", null, true, null)
        )

    /**
     * trimMargin strips each line up to and including its leading '|', leaving plain GraphQL. The
     * nested phoneNumbers selection is what PhoneNumber's own table reads.
     */
    val FRAGMENT_DEFINITION: String = """
        |fragment OCRPersonInfoFragment on Core_PersonInterface {
        |  __typename
        |  firstName
        |  lastName
        |  jobTitle
        |  organization
        |  email
        |  websiteUrl
        |  phoneNumbers {
        |    __typename
        |    type
        |    number
        |    formattedNumber
        |    countryCode
        |  }
        |}
        """.trimMargin()

    operator fun invoke(reader: ResponseReader): OCRPersonInfoFragment = reader.run {
      // __typename is declared non-optional, so a missing value throws NullPointerException here
      // instead of producing a partial object.
      val __typename = readString(RESPONSE_FIELDS[0])!!
      val firstName = readString(RESPONSE_FIELDS[1])
      val lastName = readString(RESPONSE_FIELDS[2])
      val jobTitle = readString(RESPONSE_FIELDS[3])
      val organization = readString(RESPONSE_FIELDS[4])
      val email = readString(RESPONSE_FIELDS[5])
      val websiteUrl = readString(RESPONSE_FIELDS[6])
      // Each item is parsed as a nested object by PhoneNumber.invoke. A null list or null items
      // pass through unchanged, since the property type allows both.
      val phoneNumbers = readList<PhoneNumber>(RESPONSE_FIELDS[7]) { reader ->
        reader.readObject<PhoneNumber> { reader ->
          PhoneNumber(reader)
        }
      }
      OCRPersonInfoFragment(
        __typename = __typename,
        firstName = firstName,
        lastName = lastName,
        jobTitle = jobTitle,
        organization = organization,
        email = email,
        websiteUrl = websiteUrl,
        phoneNumbers = phoneNumbers
      )
    }

    /**
     * Wraps invoke as a ResponseFieldMapper so that Apollo APIs taking a mapper can build this
     * type.
     */
    @Suppress("FunctionName")
    fun Mapper(): ResponseFieldMapper<OCRPersonInfoFragment> = ResponseFieldMapper { invoke(it) }
  }

  /**
   * One entry of the phoneNumbers list. It is read and written through its own RESPONSE_FIELDS
   * table, separate from the outer one.
   */
  data class PhoneNumber(
    val __typename: String = "Core_PhoneNumber",
    val type: Core_PhoneNumberEnum?,
    val number: String?,
    val formattedNumber: String?,
    val countryCode: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@PhoneNumber.__typename)
      // The enum goes out as its rawValue string, and a null type writes null.
      writer.writeString(RESPONSE_FIELDS[1], this@PhoneNumber.type?.rawValue)
      writer.writeString(RESPONSE_FIELDS[2], this@PhoneNumber.number)
      writer.writeString(RESPONSE_FIELDS[3], this@PhoneNumber.formattedNumber)
      writer.writeString(RESPONSE_FIELDS[4], this@PhoneNumber.countryCode)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forEnum("type", "type", null, true, null),
          ResponseField.forString("number", "number", null, true, null),
          ResponseField.forString("formattedNumber", "formattedNumber", null, true, null),
          ResponseField.forString("countryCode", "countryCode", null, true, null)
          )

      operator fun invoke(reader: ResponseReader): PhoneNumber = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // The enum arrives as a string and is turned into Core_PhoneNumberEnum by safeValueOf. A
        // null string skips the conversion and leaves type null.
        val type = readString(RESPONSE_FIELDS[1])?.let { Core_PhoneNumberEnum.safeValueOf(it) }
        val number = readString(RESPONSE_FIELDS[2])
        val formattedNumber = readString(RESPONSE_FIELDS[3])
        val countryCode = readString(RESPONSE_FIELDS[4])
        PhoneNumber(
          __typename = __typename,
          type = type,
          number = number,
          formattedNumber = formattedNumber,
          countryCode = countryCode
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<PhoneNumber> = ResponseFieldMapper { invoke(it) }
    }
  }
}
