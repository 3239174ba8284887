/*
 * Reads and writes the Core_EventPerson selection. invoke walks RESPONSE_FIELDS index by index,
 * taking scalars straight from the ResponseReader and handing each nested object's sub-reader to
 * the matching nested class, whose own invoke reads its own RESPONSE_FIELDS. marshaller goes the
 * other way in the same order and passes each nested marshaller to writeObject. Address differs
 * from the two phone classes: beyond __typename it carries only Fragments, which reads the Address
 * fragment from the same object level. The indexes in RESPONSE_FIELDS, the read order and the
 * write order must stay aligned.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Only __typename is required; every other field is nullable in both the constructor and
 * RESPONSE_FIELDS, so a person with nothing but a type name still reads successfully.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
data class EventPerson(
  val __typename: String = "Core_EventPerson",
  val hasPendingChanges: Boolean?,
  val photoUrl: String?,
  val firstName: String?,
  val lastName: String?,
  val jobTitle: String?,
  val organization: String?,
  val biography: String?,
  val email: String?,
  val websiteUrl: String?,
  val address: Address?,
  val landlinePhone: LandlinePhone?,
  val mobilePhone: MobilePhone?
) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@EventPerson.__typename)
    writer.writeBoolean(RESPONSE_FIELDS[1], this@EventPerson.hasPendingChanges)
    writer.writeString(RESPONSE_FIELDS[2], this@EventPerson.photoUrl)
    writer.writeString(RESPONSE_FIELDS[3], this@EventPerson.firstName)
    writer.writeString(RESPONSE_FIELDS[4], this@EventPerson.lastName)
    writer.writeString(RESPONSE_FIELDS[5], this@EventPerson.jobTitle)
    writer.writeString(RESPONSE_FIELDS[6], this@EventPerson.organization)
    writer.writeString(RESPONSE_FIELDS[7], this@EventPerson.biography)
    writer.writeString(RESPONSE_FIELDS[8], this@EventPerson.email)
    writer.writeString(RESPONSE_FIELDS[9], this@EventPerson.websiteUrl)
    // When address is null, `?.marshaller()` yields null, so no Address marshaller runs and
    // writeObject gets null for this field.
    writer.writeObject(RESPONSE_FIELDS[10], this@EventPerson.address?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[11], this@EventPerson.landlinePhone?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[12], this@EventPerson.mobilePhone?.marshaller())
  }

  companion object {
    /**
     * The fourth argument is the nullability flag. The array index is the contract with marshaller
     * and invoke, so inserting a field means shifting every later index in both; adding one after
     * photoUrl would move firstName from 3 to 4.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forBoolean("hasPendingChanges", "hasPendingChanges", null, true, null),
        ResponseField.forString("photoUrl", "photoUrl", null, true, null),
        ResponseField.forString("firstName", "firstName", null, true, null),
        ResponseField.forString("lastName", "lastName", null, true, null),
        ResponseField.forString("jobTitle", "jobTitle", null, true, null),
        ResponseField.forString("organization", "organization", null, true, null),
        ResponseField.forString("biography", "biography", null, true, null),
        ResponseField.forString("email", "email", null, true, null),
        ResponseField.forString("websiteUrl", "websiteUrl", null, true, null),
        ResponseField.forObject("address", "address", null, true, null),
        ResponseField.forObject("landlinePhone", "landlinePhone", null, true, null),
        ResponseField.forObject("mobilePhone", "mobilePhone", null, true, null)
        )

    /**
     * trimMargin strips everything up to and including the leading `|` on each line, so "        |
     * id" becomes "  id" and the selection keeps its own indentation. The landlinePhone and
     * mobilePhone blocks ask only for formattedNumber, which matches the two-field phone classes
     * below.
     */
    val FRAGMENT_DEFINITION: String = """
        |fragment EventPerson on Core_EventPerson {
        |  __typename
        |  hasPendingChanges
        |  photoUrl
        |  firstName
        |  lastName
        |  jobTitle
        |  organization
        |  biography
        |  email
        |  websiteUrl
        |  address {
        |    __typename
        |    ...Address
        |  }
        |  landlinePhone {
        |    __typename
        |    formattedNumber
        |  }
        |  mobilePhone {
        |    __typename
        |    formattedNumber
        |  }
        |}
        """.trimMargin()

    operator fun invoke(reader: ResponseReader): EventPerson = reader.run {
      // __typename is the only read here with `!!`; every other read keeps whatever null the
      // reader returns.
      val __typename = readString(RESPONSE_FIELDS[0])!!
      val hasPendingChanges = readBoolean(RESPONSE_FIELDS[1])
      val photoUrl = readString(RESPONSE_FIELDS[2])
      val firstName = readString(RESPONSE_FIELDS[3])
      val lastName = readString(RESPONSE_FIELDS[4])
      val jobTitle = readString(RESPONSE_FIELDS[5])
      val organization = readString(RESPONSE_FIELDS[6])
      val biography = readString(RESPONSE_FIELDS[7])
      val email = readString(RESPONSE_FIELDS[8])
      val websiteUrl = readString(RESPONSE_FIELDS[9])
      // readObject gives the lambda a reader scoped to the nested address object; when the
      // response holds null there, the lambda is not called and address stays null.
      val address = readObject<Address>(RESPONSE_FIELDS[10]) { reader ->
        Address(reader)
      }
      val landlinePhone = readObject<LandlinePhone>(RESPONSE_FIELDS[11]) { reader ->
        LandlinePhone(reader)
      }
      val mobilePhone = readObject<MobilePhone>(RESPONSE_FIELDS[12]) { reader ->
        MobilePhone(reader)
      }
      EventPerson(
        __typename = __typename,
        hasPendingChanges = hasPendingChanges,
        photoUrl = photoUrl,
        firstName = firstName,
        lastName = lastName,
        jobTitle = jobTitle,
        organization = organization,
        biography = biography,
        email = email,
        websiteUrl = websiteUrl,
        address = address,
        landlinePhone = landlinePhone,
        mobilePhone = mobilePhone
      )
    }

    @Suppress("FunctionName")
    fun Mapper(): ResponseFieldMapper<EventPerson> = ResponseFieldMapper { invoke(it) }
  }

  /**
   * Wraps the nested address object. Besides __typename it holds only Fragments, because the
   * selection spreads ...Address instead of listing fields.
   */
  data class Address(
    val __typename: String = "Core_Address",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Address.__typename)
      // The fragment's marshaller writes into this same writer right after __typename, so its
      // fields land beside __typename in one object and not in a child object.
      this@Address.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
          )

      operator fun invoke(reader: ResponseReader): Address = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Fragments receives the same reader and not a sub-reader, because the spread fragment's
        // fields sit at the same level as __typename.
        val fragments = Fragments(reader)
        Address(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Address> = ResponseFieldMapper { invoke(it) }
    }

    /**
     * The type is written fully qualified because inside EventPerson the plain name Address
     * resolves to the nested Address class, not to the top-level fragment class.
     */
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
          // If readFragment returns null, the `!!` throws NullPointerException, so every Fragments
          // value carries an Address.
          val address = readFragment<com.dravono.apps.android.coreapi.fragment.Address>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.coreapi.fragment.Address.invoke(reader)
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

  /**
   * Holds only the formatted number. MobilePhone has the same shape and type name; the two are
   * separate classes so that each maps its own field of EventPerson.
   */
  data class LandlinePhone(
    val __typename: String = "Core_PhoneNumber",
    val formattedNumber: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@LandlinePhone.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@LandlinePhone.formattedNumber)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("formattedNumber", "formattedNumber", null, true, null)
          )

      operator fun invoke(reader: ResponseReader): LandlinePhone = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val formattedNumber = readString(RESPONSE_FIELDS[1])
        LandlinePhone(
          __typename = __typename,
          formattedNumber = formattedNumber
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<LandlinePhone> = ResponseFieldMapper { invoke(it) }
    }
  }

  data class MobilePhone(
    val __typename: String = "Core_PhoneNumber",
    val formattedNumber: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@MobilePhone.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@MobilePhone.formattedNumber)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("formattedNumber", "formattedNumber", null, true, null)
          )

      operator fun invoke(reader: ResponseReader): MobilePhone = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val formattedNumber = readString(RESPONSE_FIELDS[1])
        MobilePhone(
          __typename = __typename,
          formattedNumber = formattedNumber
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<MobilePhone> = ResponseFieldMapper { invoke(it) }
    }
  }
}
