/*
 * Represents the ConnectionContact fragment: a contact's id, biography, labels, social networks,
 * phone numbers, email, website, addresses and scannedCardUrl, plus the Connection and
 * PublicPerson fragments spread over the same object. The companion's invoke reads scalar fields
 * directly and reads each object list item by item through the nested SocialNetwork, PhoneNumber
 * and Address types. It then passes the same reader to Fragments. SocialNetwork and Address only
 * wrap standalone fragments of the same names read from their items, while PhoneNumber holds its
 * fields itself. marshaller traverses the same structure.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.type.Core_PhoneNumberEnum
import com.dravono.apps.android.coreapi.type.CustomType

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
data class ConnectionContact(
  val __typename: String = "Core_ConnectionContact",
  val id: String,
  val biography: String?,
  val labels: List<String?>?,
  val socialNetworks: List<SocialNetwork?>?,
  val phoneNumbers: List<PhoneNumber?>?,
  val email: String?,
  val websiteUrl: String?,
  val addresses: List<Address?>?,
  val scannedCardUrl: String?,
  val fragments: Fragments
) {
  /**
   * Fields are written in RESPONSE_FIELDS order, with the spread fragments last and into this same
   * writer, so their fields appear alongside the contact's own.
   */
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@ConnectionContact.__typename)
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@ConnectionContact.id)
    writer.writeString(RESPONSE_FIELDS[2], this@ConnectionContact.biography)
    // labels is a list of plain strings; null entries go to writeString unchanged.
    writer.writeList(RESPONSE_FIELDS[3], this@ConnectionContact.labels) { value, listItemWriter ->
      value?.forEach { value ->
        listItemWriter.writeString(value)
      }
    }
    // For object lists each item supplies its own marshaller, and a null item passes null,
    // matching List<SocialNetwork?>?.
    writer.writeList(RESPONSE_FIELDS[4], this@ConnectionContact.socialNetworks) { value, listItemWriter ->
      value?.forEach { value ->
        listItemWriter.writeObject(value?.marshaller())
      }
    }
    // Phone number items go through PhoneNumber's marshaller, which writes the type enum as its
    // rawValue.
    writer.writeList(RESPONSE_FIELDS[5], this@ConnectionContact.phoneNumbers) { value, listItemWriter ->
      value?.forEach { value ->
        listItemWriter.writeObject(value?.marshaller())
      }
    }
    writer.writeString(RESPONSE_FIELDS[6], this@ConnectionContact.email)
    writer.writeString(RESPONSE_FIELDS[7], this@ConnectionContact.websiteUrl)
    writer.writeList(RESPONSE_FIELDS[8], this@ConnectionContact.addresses) { value, listItemWriter ->
      value?.forEach { value ->
        listItemWriter.writeObject(value?.marshaller())
      }
    }
    writer.writeString(RESPONSE_FIELDS[9], this@ConnectionContact.scannedCardUrl)
    this@ConnectionContact.fragments.marshaller().marshal(writer)
  }

  companion object {
    /**
     * id is read from the server field _id under the response key id. These indices are shared by
     * invoke and marshaller, so inserting an entry shifts every later index in both.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("id", "_id", null, false, CustomType.ID, null),
      ResponseField.forString("biography", "biography", null, true, null),
      ResponseField.forList("labels", "labels", null, true, null),
      ResponseField.forList("socialNetworks", "socialNetworks", null, true, null),
      ResponseField.forList("phoneNumbers", "phoneNumbers", null, true, null),
      ResponseField.forString("email", "email", null, true, null),
      ResponseField.forString("websiteUrl", "websiteUrl", null, true, null),
      ResponseField.forList("addresses", "addresses", null, true, null),
      ResponseField.forString("scannedCardUrl", "scannedCardUrl", null, true, null),
      ResponseField.forString("__typename", "__typename", null, false, null)
    )

    /**
     * The text spreads SocialNetwork, Address, Connection and PublicPerson by name, matching the
     * nested Fragments types that read them.
     */
    val FRAGMENT_DEFINITION: String = """
        |fragment ConnectionContact on Core_ConnectionContact {
        |  __typename
        |  id: _id
        |  biography
        |  labels
        |  socialNetworks {
        |    __typename
        |    ...SocialNetwork
        |  }
        |  phoneNumbers {
        |    __typename
        |    formattedNumber
        |    type
        |    number
        |  }
        |  email
        |  websiteUrl
        |  addresses {
        |    __typename
        |    ... Address
        |  }
        |  scannedCardUrl
        |  ...Connection
        |  ...PublicPerson
        |}
        """.trimMargin()

    operator fun invoke(reader: ResponseReader): ConnectionContact = reader.run {
      val __typename = readString(RESPONSE_FIELDS[0])!!
      // Only __typename and id are required and unwrapped with !!; each other field stays null
      // when absent.
      val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      val biography = readString(RESPONSE_FIELDS[2])
      val labels = readList<String>(RESPONSE_FIELDS[3]) { reader ->
        reader.readString()
      }
      // readObject gives SocialNetwork a reader scoped to each list item; phoneNumbers and
      // addresses follow the same pattern.
      val socialNetworks = readList<SocialNetwork>(RESPONSE_FIELDS[4]) { reader ->
        reader.readObject<SocialNetwork> { reader ->
          SocialNetwork(reader)
        }
      }
      val phoneNumbers = readList<PhoneNumber>(RESPONSE_FIELDS[5]) { reader ->
        reader.readObject<PhoneNumber> { reader ->
          PhoneNumber(reader)
        }
      }
      val email = readString(RESPONSE_FIELDS[6])
      val websiteUrl = readString(RESPONSE_FIELDS[7])
      val addresses = readList<Address>(RESPONSE_FIELDS[8]) { reader ->
        reader.readObject<Address> { reader ->
          Address(reader)
        }
      }
      val scannedCardUrl = readString(RESPONSE_FIELDS[9])
      // Fragments reads from the same reader, since spread fragments add fields to this very
      // object rather than a nested one.
      val fragments = Fragments(reader)
      ConnectionContact(
        __typename = __typename,
        id = id,
        biography = biography,
        labels = labels,
        socialNetworks = socialNetworks,
        phoneNumbers = phoneNumbers,
        email = email,
        websiteUrl = websiteUrl,
        addresses = addresses,
        scannedCardUrl = scannedCardUrl,
        fragments = fragments
      )
    }

    @Suppress("FunctionName")
    fun Mapper(): ResponseFieldMapper<ConnectionContact> = ResponseFieldMapper { invoke(it) }
  }

  /**
   * Both spreads carry type conditions, so each may be absent and is held as nullable.
   */
  data class Fragments(
    val connection: Connection?,
    val publicPerson: PublicPerson?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeFragment(this@Fragments.connection?.marshaller())
      writer.writeFragment(this@Fragments.publicPerson?.marshaller())
    }

    companion object {
      /**
       * Connection is tied to four connection type names and PublicPerson to a wider list of
       * twelve person types. Core_ConnectionContact appears in both lists, so both conditions
       * match an object of that type.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", listOf(
            ResponseField.Condition.typeCondition(arrayOf("Core_ConnectionUser", "Core_ConnectionContact", "Core_ConnectionAttendee", "Core_ConnectionSpeakerUser")))),
          ResponseField.forFragment("__typename", "__typename", listOf(
            ResponseField.Condition.typeCondition(arrayOf("Core_SelfUser", "Core_PublicUser", "Core_ConnectionUser", "Core_ConnectionContact", "Core_PublicAttendee", "Core_SelfAttendee", "Core_ConnectionAttendee", "Core_PublicSpeakerUser", "Core_SpeakerContact", "Core_SelfSpeakerUser", "Core_ConnectionSpeakerUser", "Core_Contact"))))
      )

      operator fun invoke(reader: ResponseReader): Fragments = reader.run {
        // Neither read uses !!, so an object whose type is outside a condition leaves that
        // property null instead of throwing.
        val connection = readFragment<Connection>(RESPONSE_FIELDS[0]) { reader ->
          Connection(reader)
        }
        val publicPerson = readFragment<PublicPerson>(RESPONSE_FIELDS[1]) { reader ->
          PublicPerson(reader)
        }
        Fragments(
          connection = connection,
          publicPerson = publicPerson
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Wraps one socialNetworks item: its __typename plus the standalone SocialNetwork fragment read
   * from the same item.
   */
  data class SocialNetwork(
    val __typename: String = "Core_SocialNetwork",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@SocialNetwork.__typename)
      this@SocialNetwork.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): SocialNetwork = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // The item's reader is passed on unchanged, so the fragment reads fields of this same list
        // item.
        val fragments = Fragments(reader)
        SocialNetwork(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<SocialNetwork> = ResponseFieldMapper { invoke(it) }
    }

    /**
     * The property type is fully qualified because inside this nested class the bare name
     * SocialNetwork would resolve to ConnectionContact.SocialNetwork.
     */
    data class Fragments(
      val socialNetwork: com.dravono.apps.android.coreapi.fragment.SocialNetwork
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(this@Fragments.socialNetwork.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // The spread has no type condition and is required, so a null result throws at !!.
          val socialNetwork = readFragment<com.dravono.apps.android.coreapi.fragment.SocialNetwork>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.coreapi.fragment.SocialNetwork(reader)
          }!!
          Fragments(
            socialNetwork = socialNetwork
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  /**
   * One phoneNumbers item, with fields selected inline rather than through a fragment; all three
   * are nullable.
   */
  data class PhoneNumber(
    val __typename: String = "Core_PhoneNumber",
    val formattedNumber: String?,
    val type: Core_PhoneNumberEnum?,
    val number: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@PhoneNumber.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@PhoneNumber.formattedNumber)
      writer.writeString(RESPONSE_FIELDS[2], this@PhoneNumber.type?.rawValue)
      writer.writeString(RESPONSE_FIELDS[3], this@PhoneNumber.number)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("formattedNumber", "formattedNumber", null, true, null),
        ResponseField.forEnum("type", "type", null, true, null),
        ResponseField.forString("number", "number", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): PhoneNumber = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val formattedNumber = readString(RESPONSE_FIELDS[1])
        // type is read as a string and converted only when present; marshaller writes it back as
        // rawValue.
        val type = readString(RESPONSE_FIELDS[2])?.let { Core_PhoneNumberEnum.safeValueOf(it) }
        val number = readString(RESPONSE_FIELDS[3])
        PhoneNumber(
          __typename = __typename,
          formattedNumber = formattedNumber,
          type = type,
          number = number
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<PhoneNumber> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Wraps one addresses item; like SocialNetwork, it reads a standalone Address fragment from the
   * same item through Fragments.
   */
  data class Address(
    val __typename: String = "Core_Address",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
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

    /**
     * address is fully qualified because the bare name Address would resolve to the enclosing
     * ConnectionContact.Address.
     */
    data class Fragments(
      val address: com.dravono.apps.android.coreapi.fragment.Address
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(this@Fragments.address.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // Required like the social network spread: a null fragment result throws here.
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
