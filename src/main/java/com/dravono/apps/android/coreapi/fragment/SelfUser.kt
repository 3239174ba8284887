/*
 * Converts a user record with contact details between a GraphQL response and Kotlin data classes.
 * invoke reads phone numbers, email, website URL and addresses by RESPONSE_FIELDS index, then
 * reads the PublicUser fragment from the same reader. marshaller writes the same fields in the
 * same order, then writes the fragment's fields into the same writer. Each phone number and
 * address item has its own invoke and marshaller, and each address wraps a required Address
 * fragment. Apart from each __typename and that address fragment, every value read here may be
 * null.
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
/**
 * Both lists and their items are nullable, so a missing list and null entries are kept as they
 * arrive.
 */
data class SelfUser(
  val __typename: String = "Core_SelfUser",
  val phoneNumbers: List<PhoneNumber?>?,
  val email: String?,
  val websiteUrl: String?,
  val addresses: List<Address?>?,
  val fragments: Fragments
) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@SelfUser.__typename)
    // Null entries reach writeObject as null marshallers rather than being dropped, which keeps
    // list positions.
    writer.writeList(RESPONSE_FIELDS[1], this@SelfUser.phoneNumbers) { value, listItemWriter ->
      value?.forEach { value ->
        listItemWriter.writeObject(value?.marshaller())
      }
    }
    writer.writeString(RESPONSE_FIELDS[2], this@SelfUser.email)
    writer.writeString(RESPONSE_FIELDS[3], this@SelfUser.websiteUrl)
    writer.writeList(RESPONSE_FIELDS[4], this@SelfUser.addresses) { value, listItemWriter ->
      value?.forEach { value ->
        listItemWriter.writeObject(value?.marshaller())
      }
    }
    // PublicUser fields are written last, flattened into this object rather than placed under
    // their own key.
    this@SelfUser.fragments.marshaller().marshal(writer)
  }

  companion object {
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("phoneNumbers", "phoneNumbers", null, true, null),
        ResponseField.forString("email", "email", null, true, null),
        ResponseField.forString("websiteUrl", "websiteUrl", null, true, null),
        ResponseField.forList("addresses", "addresses", null, true, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
        )

    /**
     * trimMargin strips the margin. The Address and PublicUser spreads need those fragments'
     * definitions in the same document.
     */
    val FRAGMENT_DEFINITION: String = """
        |fragment SelfUser on Core_SelfUser {
        |  __typename
        |  phoneNumbers {
        |    __typename
        |    type
        |    formattedNumber
        |  }
        |  email
        |  websiteUrl
        |  addresses {
        |    __typename
        |    ...Address
        |  }
        |  ...PublicUser
        |}
        """.trimMargin()

    /**
     * Only __typename is forced with !!. The lists, email and websiteUrl keep any nulls from the
     * response.
     */
    operator fun invoke(reader: ResponseReader): SelfUser = reader.run {
      val __typename = readString(RESPONSE_FIELDS[0])!!
      val phoneNumbers = readList<PhoneNumber>(RESPONSE_FIELDS[1]) { reader ->
        reader.readObject<PhoneNumber> { reader ->
          PhoneNumber(reader)
        }
      }
      val email = readString(RESPONSE_FIELDS[2])
      val websiteUrl = readString(RESPONSE_FIELDS[3])
      val addresses = readList<Address>(RESPONSE_FIELDS[4]) { reader ->
        reader.readObject<Address> { reader ->
          Address(reader)
        }
      }
      // Reads the PublicUser fragment from this same reader, after the direct fields.
      val fragments = Fragments(reader)
      SelfUser(
        __typename = __typename,
        phoneNumbers = phoneNumbers,
        email = email,
        websiteUrl = websiteUrl,
        addresses = addresses,
        fragments = fragments
      )
    }

    @Suppress("FunctionName")
    fun Mapper(): ResponseFieldMapper<SelfUser> = ResponseFieldMapper { invoke(it) }
  }

  /**
   * The fragment is nullable, so a SelfUser is still built when readFragment yields null.
   */
  data class Fragments(
    val publicUser: com.dravono.apps.android.coreapi.fragment.PublicUser?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeFragment(this@Fragments.publicUser?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
          )

      operator fun invoke(reader: ResponseReader): Fragments = reader.run {
        val publicUser = readFragment<com.dravono.apps.android.coreapi.fragment.PublicUser>(RESPONSE_FIELDS[0]) { reader ->
          com.dravono.apps.android.coreapi.fragment.PublicUser(reader)
        }
        Fragments(
          publicUser = publicUser
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * type holds the enum parsed from the raw string, or null when it is absent.
   */
  data class PhoneNumber(
    val __typename: String = "Core_PhoneNumber",
    val type: Core_PhoneNumberEnum?,
    val formattedNumber: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@PhoneNumber.__typename)
      // The enum goes out as its raw string, the form that invoke parses back.
      writer.writeString(RESPONSE_FIELDS[1], this@PhoneNumber.type?.rawValue)
      writer.writeString(RESPONSE_FIELDS[2], this@PhoneNumber.formattedNumber)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forEnum("type", "type", null, true, null),
          ResponseField.forString("formattedNumber", "formattedNumber", null, true, null)
          )

      operator fun invoke(reader: ResponseReader): PhoneNumber = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // safeValueOf runs only for a non-null string, so a missing type stays null.
        val type = readString(RESPONSE_FIELDS[1])?.let { Core_PhoneNumberEnum.safeValueOf(it) }
        val formattedNumber = readString(RESPONSE_FIELDS[2])
        PhoneNumber(
          __typename = __typename,
          type = type,
          formattedNumber = formattedNumber
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<PhoneNumber> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * A wrapper for one address entry: __typename is read directly, and the address fields come
   * through the required Address fragment.
   */
  data class Address(
    val __typename: String = "Core_Address",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Address.__typename)
      this@Address.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
          )

      operator fun invoke(reader: ResponseReader): Address = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        Address(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Address> = ResponseFieldMapper { invoke(it) }
    }

    data class Fragments(
      val address: com.dravono.apps.android.coreapi.fragment.Address
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.address.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
            )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // The fragment is required, so a null result throws through !!. An address item that
          // yields no fragment therefore fails the whole SelfUser read.
          val address = readFragment<com.dravono.apps.android.coreapi.fragment.Address>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.coreapi.fragment.Address(reader)
          }!!
          Fragments(
            address = address
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }
}
