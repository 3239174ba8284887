/*
 * Maps one exhibitor object of a GraphQL response into a tree of immutable Kotlin data classes,
 * and can write that tree back out with the same field layout. Each class pairs a companion
 * invoke(reader) with a marshaller(). invoke pulls its fields through a ResponseReader using its
 * private RESPONSE_FIELDS array, and marshaller() pushes the same fields to a writer at the same
 * indices. Nested objects and lists recurse into the child class's own invoke or marshaller. Named
 * fragment spreads are reached through per-class Fragments holders that read from the parent's own
 * reader. FRAGMENT_DEFINITION holds the selection text that these arrays mirror.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.type.CustomType

/**
 * Silences lint warnings for patterns used throughout: lambda parameters named reader and value
 * that shadow outer ones, double-underscore property names, and fully qualified class names.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
/**
 * Top-level exhibitor record. Every property except __typename is nullable, matching the optional
 * flag set to true on every RESPONSE_FIELDS entry after index 0, so absent or null response values
 * simply stay null.
 */
data class ExhibitorDetails(
  val __typename: String = "Core_Exhibitor",
  val translations: List<Translation?>?,
  val slugWithId: String?,
  val banner: Banner?,
  val topContributions: String?,
  val booth: String?,
  val contacts: List<Contact?>?,
  val contactsMetadata: List<ContactsMetadatum?>?,
  val address: Address1?,
  val videos: List<Video?>?,
  val displayInvitationsButton: Boolean?,
  val pavilion: String?,
  val contractTypeId: String?
) {
  /**
   * Builds a marshaller that writes all thirteen fields. Each RESPONSE_FIELDS index used here must
   * stay the same field as the matching read in invoke, or values end up under the wrong response
   * name.
   */
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@ExhibitorDetails.__typename)
    // A null translations list reaches the lambda as null, and the forEach does nothing. A null
    // item inside the list is passed on as a null object through value?.marshaller().
    writer.writeList(RESPONSE_FIELDS[1], this@ExhibitorDetails.translations) { value, listItemWriter ->
      value?.forEach { value ->
        listItemWriter.writeObject(value?.marshaller())
      }
    }
    writer.writeString(RESPONSE_FIELDS[2], this@ExhibitorDetails.slugWithId)
    // banner?.marshaller() yields null when there is no banner, so the field is written as null
    // rather than as an object.
    writer.writeObject(RESPONSE_FIELDS[3], this@ExhibitorDetails.banner?.marshaller())
    writer.writeString(RESPONSE_FIELDS[4], this@ExhibitorDetails.topContributions)
    writer.writeString(RESPONSE_FIELDS[5], this@ExhibitorDetails.booth)
    // Same list pattern as translations: both the nullability of the list and the nullability of
    // each item are kept.
    writer.writeList(RESPONSE_FIELDS[6], this@ExhibitorDetails.contacts) { value, listItemWriter ->
      value?.forEach { value ->
        listItemWriter.writeObject(value?.marshaller())
      }
    }
    writer.writeList(RESPONSE_FIELDS[7], this@ExhibitorDetails.contactsMetadata) { value, listItemWriter ->
      value?.forEach { value ->
        listItemWriter.writeObject(value?.marshaller())
      }
    }
    // address here holds Address1 (the Core_Address selection), not the nested Translation address
    // class named Address.
    writer.writeObject(RESPONSE_FIELDS[8], this@ExhibitorDetails.address?.marshaller())
    writer.writeList(RESPONSE_FIELDS[9], this@ExhibitorDetails.videos) { value, listItemWriter ->
      value?.forEach { value ->
        listItemWriter.writeObject(value?.marshaller())
      }
    }
    // displayInvitationsButton is a nullable Boolean, so null, true and false are written as three
    // distinct states.
    writer.writeBoolean(RESPONSE_FIELDS[10], this@ExhibitorDetails.displayInvitationsButton)
    writer.writeString(RESPONSE_FIELDS[11], this@ExhibitorDetails.pavilion)
    writer.writeString(RESPONSE_FIELDS[12], this@ExhibitorDetails.contractTypeId)
  }

  companion object {
    /**
     * Field descriptors shared by invoke and marshaller. Each entry gives the response name, field
     * name, arguments, optional flag and conditions. Only __typename is marked non-optional.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forList("translations", "translations", null, true, null),
      ResponseField.forString("slugWithId", "slugWithId", null, true, null),
      ResponseField.forObject("banner", "banner", null, true, null),
      ResponseField.forString("topContributions", "topContributions", null, true, null),
      ResponseField.forString("booth", "booth", null, true, null),
      ResponseField.forList("contacts", "contacts", null, true, null),
      ResponseField.forList("contactsMetadata", "contactsMetadata", null, true, null),
      ResponseField.forObject("address", "address", null, true, null),
      ResponseField.forList("videos", "videos", null, true, null),
      ResponseField.forBoolean("displayInvitationsButton", "displayInvitationsButton", null, true, null),
      ResponseField.forString("pavilion", "pavilion", null, true, null),
      ResponseField.forString("contractTypeId", "contractTypeId", null, true, null)
    )

    /**
     * Selection text for the exhibitor fragment. trimMargin strips each line up to and including
     * its leading |, so "        |  __typename" becomes "  __typename". The lines starting with
     * ... spread other fragments by name.
     */
    val FRAGMENT_DEFINITION: String = """
        |fragment ExhibitorDetails on Core_Exhibitor {
        |  __typename
        |  translations {
        |    __typename
        |    lang {
        |      __typename
        |      iso6391Code
        |    }
        |    name
        |    summary
        |    description
        |    url
        |    booth
        |    address {
        |      __typename
        |      ...ExhibitorAddressTranslations
        |    }
        |    metadata {
        |      __typename
        |      key
        |      value
        |    }
        |  }
        |  slugWithId
        |  banner {
        |    __typename
        |    id
        |    url
        |  }
        |  topContributions
        |  booth
        |  contacts {
        |    __typename
        |    address
        |    email
        |  }
        |  contactsMetadata {
        |    __typename
        |    key
        |    value
        |  }
        |  address {
        |    __typename
        |    ...Address
        |    ...AddressTranslations
        |  }
        |  videos {
        |    __typename
        |    ...EventVideo
        |  }
        |  displayInvitationsButton
        |  pavilion
        |  contractTypeId
        |}
        """.trimMargin()

    /**
     * Reads one exhibitor. run makes the reader the receiver, so readString, readList and
     * readObject resolve against it. Only __typename is asserted with !!, so a response missing it
     * throws NullPointerException; every other missing field becomes null.
     */
    operator fun invoke(reader: ResponseReader): ExhibitorDetails = reader.run {
      val __typename = readString(RESPONSE_FIELDS[0])!!
      // Each list item is read with readObject into a Translation. The result keeps both a null
      // list and null items unchanged.
      val translations = readList<Translation>(RESPONSE_FIELDS[1]) { reader ->
        reader.readObject<Translation> { reader ->
          Translation(reader)
        }
      }
      val slugWithId = readString(RESPONSE_FIELDS[2])
      val banner = readObject<Banner>(RESPONSE_FIELDS[3]) { reader ->
        Banner(reader)
      }
      val topContributions = readString(RESPONSE_FIELDS[4])
      val booth = readString(RESPONSE_FIELDS[5])
      val contacts = readList<Contact>(RESPONSE_FIELDS[6]) { reader ->
        reader.readObject<Contact> { reader ->
          Contact(reader)
        }
      }
      val contactsMetadata = readList<ContactsMetadatum>(RESPONSE_FIELDS[7]) { reader ->
        reader.readObject<ContactsMetadatum> { reader ->
          ContactsMetadatum(reader)
        }
      }
      // address goes through Address1, whose Fragments part is filled according to the object's
      // __typename.
      val address = readObject<Address1>(RESPONSE_FIELDS[8]) { reader ->
        Address1(reader)
      }
      // Each videos item goes through Video(reader), which requires an EventVideo fragment. A
      // single item without that fragment therefore fails the whole read.
      val videos = readList<Video>(RESPONSE_FIELDS[9]) { reader ->
        reader.readObject<Video> { reader ->
          Video(reader)
        }
      }
      val displayInvitationsButton = readBoolean(RESPONSE_FIELDS[10])
      val pavilion = readString(RESPONSE_FIELDS[11])
      val contractTypeId = readString(RESPONSE_FIELDS[12])
      // Named arguments keep this call independent of the order of the constructor parameters.
      ExhibitorDetails(
        __typename = __typename,
        translations = translations,
        slugWithId = slugWithId,
        banner = banner,
        topContributions = topContributions,
        booth = booth,
        contacts = contacts,
        contactsMetadata = contactsMetadata,
        address = address,
        videos = videos,
        displayInvitationsButton = displayInvitationsButton,
        pavilion = pavilion,
        contractTypeId = contractTypeId
      )
    }

    /**
     * Adapts invoke to the ResponseFieldMapper interface, so code that expects a mapper can parse
     * this fragment.
     */
    @Suppress("FunctionName")
    fun Mapper(): ResponseFieldMapper<ExhibitorDetails> = ResponseFieldMapper { invoke(it) }
  }

  /**
   * One per-language entry for the exhibitor. lang, address and metadata are nested objects, each
   * parsed by its own class.
   */
  data class Translation(
    val __typename: String = "Core_ExhibitorTranslation",
    val lang: Lang?,
    val name: String?,
    val summary: String?,
    val description: String?,
    val url: String?,
    val booth: String?,
    val address: Address?,
    val metadata: List<Metadatum?>?
  ) {
    /**
     * Writes the nine translation fields at the same indices that invoke reads them from. Nullable
     * nested objects are written as null through ?.marshaller().
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Translation.__typename)
      writer.writeObject(RESPONSE_FIELDS[1], this@Translation.lang?.marshaller())
      writer.writeString(RESPONSE_FIELDS[2], this@Translation.name)
      writer.writeString(RESPONSE_FIELDS[3], this@Translation.summary)
      writer.writeString(RESPONSE_FIELDS[4], this@Translation.description)
      writer.writeString(RESPONSE_FIELDS[5], this@Translation.url)
      writer.writeString(RESPONSE_FIELDS[6], this@Translation.booth)
      writer.writeObject(RESPONSE_FIELDS[7], this@Translation.address?.marshaller())
      writer.writeList(RESPONSE_FIELDS[8], this@Translation.metadata) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("lang", "lang", null, true, null),
        ResponseField.forString("name", "name", null, true, null),
        ResponseField.forString("summary", "summary", null, true, null),
        ResponseField.forString("description", "description", null, true, null),
        ResponseField.forString("url", "url", null, true, null),
        ResponseField.forString("booth", "booth", null, true, null),
        ResponseField.forObject("address", "address", null, true, null),
        ResponseField.forList("metadata", "metadata", null, true, null)
      )

      /**
       * Parses a translation. lang, address and each metadata item recurse into Lang, Address and
       * Metadatum. Only __typename is forced non-null.
       */
      operator fun invoke(reader: ResponseReader): Translation = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val lang = readObject<Lang>(RESPONSE_FIELDS[1]) { reader ->
          Lang(reader)
        }
        val name = readString(RESPONSE_FIELDS[2])
        val summary = readString(RESPONSE_FIELDS[3])
        val description = readString(RESPONSE_FIELDS[4])
        val url = readString(RESPONSE_FIELDS[5])
        val booth = readString(RESPONSE_FIELDS[6])
        val address = readObject<Address>(RESPONSE_FIELDS[7]) { reader ->
          Address(reader)
        }
        // metadata items are key/value pairs, and both the key and the value may be null.
        val metadata = readList<Metadatum>(RESPONSE_FIELDS[8]) { reader ->
          reader.readObject<Metadatum> { reader ->
            Metadatum(reader)
          }
        }
        Translation(
          __typename = __typename,
          lang = lang,
          name = name,
          summary = summary,
          description = description,
          url = url,
          booth = booth,
          address = address,
          metadata = metadata
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Translation> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Language of a translation, holding only its iso6391Code string, which may be null.
   */
  data class Lang(
    val __typename: String = "Core_Language",
    val iso6391Code: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Lang.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@Lang.iso6391Code)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("iso6391Code", "iso6391Code", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Lang = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val iso6391Code = readString(RESPONSE_FIELDS[1])
        Lang(
          __typename = __typename,
          iso6391Code = iso6391Code
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Lang> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Translation address: __typename plus the fields of the ExhibitorAddressTranslations fragment,
   * which are held in fragments.
   */
  data class Address(
    val __typename: String = "Core_ExhibitorTranslation",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Address.__typename)
      // The fragment's fields are written into the same writer, so they appear flattened into this
      // object rather than nested under a key.
      this@Address.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads __typename, then hands the same reader to Fragments, so the fragment's fields come
       * from this same object and no separate field is read for them.
       */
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
     * Holds the single fragment spread on the translation address. It is non-null because invoke
     * asserts the fragment was read, and that fragment field has no type condition.
     */
    data class Fragments(
      val exhibitorAddressTranslations: ExhibitorAddressTranslations
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(this@Fragments.exhibitorAddressTranslations.marshaller())
      }

      companion object {
        /**
         * Unconditional fragment descriptor: with no type condition, the fragment is read for
         * every object of this class.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // The !! turns a missing fragment into a NullPointerException instead of a null
          // property.
          val exhibitorAddressTranslations = readFragment<ExhibitorAddressTranslations>(RESPONSE_FIELDS[0]) { reader ->
            ExhibitorAddressTranslations(reader)
          }!!
          Fragments(
            exhibitorAddressTranslations = exhibitorAddressTranslations
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  /**
   * Key/value metadata entry of a translation, with both halves optional.
   */
  data class Metadatum(
    val __typename: String = "Core_Metadata",
    val key: String?,
    val value: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Metadatum.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@Metadatum.key)
      writer.writeString(RESPONSE_FIELDS[2], this@Metadatum.value)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("key", "key", null, true, null),
        ResponseField.forString("value", "value", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Metadatum = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val key = readString(RESPONSE_FIELDS[1])
        val value = readString(RESPONSE_FIELDS[2])
        Metadatum(
          __typename = __typename,
          key = key,
          value = value
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Metadatum> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Banner image. id is a required ID custom scalar held as a String; url is optional.
   */
  data class Banner(
    val __typename: String = "Core_Image",
    val id: String,
    val url: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Banner.__typename)
      // The cast is needed because writeCustom takes a CustomTypeField, which forCustomType
      // created at index 1. Replacing that entry with another factory would make this cast fail at
      // runtime.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@Banner.id)
      writer.writeString(RESPONSE_FIELDS[2], this@Banner.url)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forString("url", "url", null, true, null)
      )

      /**
       * Parses a banner. Both __typename and id are asserted, so a banner object without an id
       * throws NullPointerException.
       */
      operator fun invoke(reader: ResponseReader): Banner = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // readCustomType reads the ID scalar for CustomType.ID as a String.
        val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val url = readString(RESPONSE_FIELDS[2])
        Banner(
          __typename = __typename,
          id = id,
          url = url
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Banner> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Single exhibitor contact with optional address and email strings.
   */
  data class Contact(
    val __typename: String = "Core_ExhibitorContact",
    val address: String?,
    val email: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Contact.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@Contact.address)
      writer.writeString(RESPONSE_FIELDS[2], this@Contact.email)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("address", "address", null, true, null),
        ResponseField.forString("email", "email", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Contact = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val address = readString(RESPONSE_FIELDS[1])
        val email = readString(RESPONSE_FIELDS[2])
        Contact(
          __typename = __typename,
          address = address,
          email = email
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Contact> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Key/value entry of the exhibitor's contact metadata. It has the same shape as Metadatum but is
   * filled from the contactsMetadata selection.
   */
  data class ContactsMetadatum(
    val __typename: String = "Core_Metadata",
    val key: String?,
    val value: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@ContactsMetadatum.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@ContactsMetadatum.key)
      writer.writeString(RESPONSE_FIELDS[2], this@ContactsMetadatum.value)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("key", "key", null, true, null),
        ResponseField.forString("value", "value", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): ContactsMetadatum = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val key = readString(RESPONSE_FIELDS[1])
        val value = readString(RESPONSE_FIELDS[2])
        ContactsMetadatum(
          __typename = __typename,
          key = key,
          value = value
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<ContactsMetadatum> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Exhibitor's main address. Unlike the translation address, each of its fragments may be absent,
   * depending on the object's __typename.
   */
  data class Address1(
    val __typename: String = "Core_Address",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Address1.__typename)
      this@Address1.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Same steps as Address: __typename first, then both conditional fragments read from the
       * same reader.
       */
      operator fun invoke(reader: ResponseReader): Address1 = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        Address1(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Address1> = ResponseFieldMapper { invoke(it) }
    }

    /**
     * address uses the fully qualified class name because, inside ExhibitorDetails, the simple
     * name Address resolves to the nested class. Both fragments are nullable, and since the two
     * type conditions name different types, at most one of them can match a given __typename.
     */
    data class Fragments(
      val address: com.dravono.apps.android.coreapi.fragment.Address?,
      val addressTranslations: AddressTranslations?
    ) {
      /**
       * writeFragment receives null for an absent fragment. Both fragments write into this same
       * object.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(this@Fragments.address?.marshaller())
        writer.writeFragment(this@Fragments.addressTranslations?.marshaller())
      }

      companion object {
        /**
         * Type conditions choose by __typename. An object typed Core_Address fills address and
         * leaves addressTranslations null; one typed Core_MultilingualAddress fills
         * addressTranslations and leaves address null.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", listOf(
              ResponseField.Condition.typeCondition(arrayOf("Core_Address")))),
            ResponseField.forFragment("__typename", "__typename", listOf(
              ResponseField.Condition.typeCondition(arrayOf("Core_MultilingualAddress"))))
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // There is no !! here: a non-matching type condition yields null, which Fragments
          // accepts.
          val address = readFragment<com.dravono.apps.android.coreapi.fragment.Address>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.coreapi.fragment.Address(reader)
          }
          val addressTranslations = readFragment<AddressTranslations>(RESPONSE_FIELDS[1]) { reader ->
            AddressTranslations(reader)
          }
          Fragments(
            address = address,
            addressTranslations = addressTranslations
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  /**
   * Video entry whose fields come entirely from the EventVideo fragment, held in fragments.
   */
  data class Video(
    val __typename: String = "Core_EventVideo",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Video.__typename)
      this@Video.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads __typename, then the EventVideo fragment through Fragments. A missing fragment
       * throws from Fragments.invoke.
       */
      operator fun invoke(reader: ResponseReader): Video = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        Video(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Video> = ResponseFieldMapper { invoke(it) }
    }

    /**
     * Holds the single unconditional EventVideo fragment. Like the translation address fragment,
     * it is required.
     */
    data class Fragments(
      val eventVideo: EventVideo
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(this@Fragments.eventVideo.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // The !! throws if the reader returns no EventVideo.
          val eventVideo = readFragment<EventVideo>(RESPONSE_FIELDS[0]) { reader ->
            EventVideo(reader)
          }!!
          Fragments(
            eventVideo = eventVideo
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }
}
