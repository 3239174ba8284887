/*
 * Converts one exhibitor record between an Apollo GraphQL response and immutable Kotlin data
 * classes, in both directions. Each class keeps a private RESPONSE_FIELDS table. Its companion
 * invoke(reader) reads the fields by index from that table, and marshaller() writes them back
 * using the same indices. Nested objects and lists recurse: ExhibitorData.invoke calls the invoke
 * of each nested class for every element, and marshaller calls each child's marshaller. Wrapper
 * classes with a fragments property read their own __typename, then hand the same reader to a
 * Fragments class that builds a package-level fragment type. Required values are unwrapped with
 * !!, so a missing required value throws NullPointerException and no partial object is built.
 */
package com.dravono.apps.android.coreapi.fragment

import com.dravono.apps.android.coreapi.type.CustomType
import com.dravono.apps.android.coreapi.type.Core_SocialNetworkEnum
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * These suppressions cover warnings that the layout below raises throughout: lambda parameters
 * named reader and value that shadow outer ones, double-underscore property names, explicit type
 * arguments and fully qualified fragment class names.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
/**
 * Nullability of each property follows the optional flag (fifth argument) of its descriptor. For
 * example, name is String and its descriptor passes false, while booth is String? and passes true.
 * Of the list properties, only categories may be null. The others must be present and hold no null
 * elements. The __typename default applies only when the class is constructed directly, because
 * invoke always passes the value it read.
 */
data class ExhibitorData(
  val __typename: String = "Core_Exhibitor",
  val id: String,
  val name: String,
  val type: String?,
  val booth: String?,
  val logoUrl: String?,
  val isBookmarked: Boolean?,
  val canTalkTo: Boolean,
  val categories: List<String>?,
  val htmlDescription: String?,
  val socialNetworks: List<SocialNetwork>,
  val fields: List<Field>,
  val phoneNumbers: List<PhoneNumber>,
  val address: Address?,
  val websiteUrl: String?,
  val documents: List<Document>,
  val linkedBravano: List<LinkedBravano>,
  val groupBy: GroupBy?,
  val banner: Banner?,
  val advertisements: List<Advertisement>
) {
  /**
   * Writes every property in the same index order that invoke reads them, so each property always
   * meets the same descriptor in both directions. Nested objects are written through their own
   * marshaller(). Nullable ones use ?. so that a null address, groupBy or banner passes null
   * instead of a marshaller.
   */
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@ExhibitorData.__typename)
    // The cast is needed because writeCustom takes the CustomTypeField subtype. It holds only
    // while RESPONSE_FIELDS[1] stays a forCustomType descriptor; any other descriptor there makes
    // the cast throw ClassCastException.
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@ExhibitorData.id)
    writer.writeString(RESPONSE_FIELDS[2], this@ExhibitorData.name)
    writer.writeString(RESPONSE_FIELDS[3], this@ExhibitorData.type)
    writer.writeString(RESPONSE_FIELDS[4], this@ExhibitorData.booth)
    writer.writeString(RESPONSE_FIELDS[5], this@ExhibitorData.logoUrl)
    writer.writeBoolean(RESPONSE_FIELDS[6], this@ExhibitorData.isBookmarked)
    writer.writeBoolean(RESPONSE_FIELDS[7], this@ExhibitorData.canTalkTo)
    // The lambda writes each category string in list order; the ?. covers the case where the
    // lambda receives a null list.
    writer.writeList(RESPONSE_FIELDS[8], this@ExhibitorData.categories) { value, listItemWriter ->
      value?.forEach { value ->
        listItemWriter.writeString(value)
      }
    }
    writer.writeString(RESPONSE_FIELDS[9], this@ExhibitorData.htmlDescription)
    // Each social network is written as a nested object through its own marshaller. The same shape
    // repeats below for fields, phoneNumbers, documents, linkedBravano and advertisements.
    writer.writeList(RESPONSE_FIELDS[10], this@ExhibitorData.socialNetworks) { value, listItemWriter ->
      value?.forEach { value ->
        listItemWriter.writeObject(value.marshaller())
      }
    }
    writer.writeList(RESPONSE_FIELDS[11], this@ExhibitorData.fields) { value, listItemWriter ->
      value?.forEach { value ->
        listItemWriter.writeObject(value.marshaller())
      }
    }
    writer.writeList(RESPONSE_FIELDS[12], this@ExhibitorData.phoneNumbers) { value, listItemWriter ->
      value?.forEach { value ->
        listItemWriter.writeObject(value.marshaller())
      }
    }
    // A null address reaches writeObject as a null marshaller, because of the ?. call; a present
    // one writes its __typename followed by the Address fragment.
    writer.writeObject(RESPONSE_FIELDS[13], this@ExhibitorData.address?.marshaller())
    writer.writeString(RESPONSE_FIELDS[14], this@ExhibitorData.websiteUrl)
    writer.writeList(RESPONSE_FIELDS[15], this@ExhibitorData.documents) { value, listItemWriter ->
      value?.forEach { value ->
        listItemWriter.writeObject(value.marshaller())
      }
    }
    // Each linked entry writes its __typename and then its BasicExhibitorInfo fragment through the
    // LinkedBravano wrapper.
    writer.writeList(RESPONSE_FIELDS[16], this@ExhibitorData.linkedBravano) { value, listItemWriter ->
      value?.forEach { value ->
        listItemWriter.writeObject(value.marshaller())
      }
    }
    // groupBy and banner (next line) are optional objects, handled the same way as address.
    writer.writeObject(RESPONSE_FIELDS[17], this@ExhibitorData.groupBy?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[18], this@ExhibitorData.banner?.marshaller())
    // Each advertisement writes its __typename plus whichever variant fragment it holds; see
    // Advertisement.marshaller.
    writer.writeList(RESPONSE_FIELDS[19], this@ExhibitorData.advertisements) { value, listItemWriter ->
      value?.forEach { value ->
        listItemWriter.writeObject(value.marshaller())
      }
    }
  }

  /**
   * Holds the reading side, the descriptor table shared with marshaller, and the fragment's query
   * text.
   */
  companion object {
    /**
     * Each entry gives responseName, fieldName, arguments, optional flag and conditions. The array
     * index is the contract: marshaller and invoke both address fields as RESPONSE_FIELDS[n], so
     * inserting or reordering an entry means updating every index in both. Entry 1 has
     * responseName "id" but fieldName "_id", matching the alias id: _id in FRAGMENT_DEFINITION.
     * Entry 16 carries the argument size "5", matching linkedBravano(size: 5).
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("id", "_id", null, false, CustomType.ID, null),
      ResponseField.forString("name", "name", null, false, null),
      ResponseField.forString("type", "type", null, true, null),
      ResponseField.forString("booth", "booth", null, true, null),
      ResponseField.forString("logoUrl", "logoUrl", null, true, null),
      ResponseField.forBoolean("isBookmarked", "isBookmarked", null, true, null),
      ResponseField.forBoolean("canTalkTo", "canTalkTo", null, false, null),
      ResponseField.forList("categories", "categories", null, true, null),
      ResponseField.forString("htmlDescription", "htmlDescription", null, true, null),
      ResponseField.forList("socialNetworks", "socialNetworks", null, false, null),
      ResponseField.forList("fields", "fields", null, false, null),
      ResponseField.forList("phoneNumbers", "phoneNumbers", null, false, null),
      ResponseField.forObject("address", "address", null, true, null),
      ResponseField.forString("websiteUrl", "websiteUrl", null, true, null),
      ResponseField.forList("documents", "documents", null, false, null),
      ResponseField.forList("linkedBravano", "linkedBravano", mapOf<String, Any>("size" to "5"), false, null),
      ResponseField.forObject("groupBy", "groupBy", null, true, null),
      ResponseField.forObject("banner", "banner", null, true, null),
      ResponseField.forList("advertisements", "advertisements", null, false, null)
    )

    /**
     * trimMargin strips the leading whitespace and the "|" margin from each line, so the text
     * starts at "fragment ExhibitorData". It has to stay in step with RESPONSE_FIELDS and invoke.
     * A field added here without a descriptor and a read is requested but never put into
     * ExhibitorData.
     */
    val FRAGMENT_DEFINITION: String = """
        |fragment ExhibitorData on Core_Exhibitor {
        |  __typename
        |  id: _id
        |  name
        |  type
        |  booth
        |  logoUrl
        |  isBookmarked
        |  canTalkTo
        |  categories
        |  htmlDescription
        |  socialNetworks {
        |    __typename
        |    type
        |    profile
        |  }
        |  fields {
        |    __typename
        |    ...FieldUnion
        |  }
        |  phoneNumbers {
        |    __typename
        |    formattedNumber
        |  }
        |  address {
        |    __typename
        |    ...Address
        |  }
        |  websiteUrl
        |  documents {
        |    __typename
        |    ...Document
        |  }
        |  linkedBravano(size: 5) {
        |    __typename
        |    ... BasicExhibitorInfo
        |  }
        |  groupBy {
        |    __typename
        |    name
        |  }
        |  banner {
        |    __typename
        |    imageUrl
        |    embeddedVideo {
        |      __typename
        |      ...EmbeddedVideoUnion
        |    }
        |  }
        |  advertisements {
        |    __typename
        |    ... on Core_AdvertisementExhibitorRedirectProduct {
        |      id
        |      imageUrl
        |      product {
        |        __typename
        |        ...ProductBasicInfo
        |      }
        |    }
        |    ... on Core_AdvertisementExhibitorRedirectUrl {
        |      id
        |      imageUrl
        |      redirectUrl
        |    }
        |  }
        |}
        """.trimMargin()

    /**
     * Builds an ExhibitorData from one response object. reader.run makes the reader the receiver,
     * so readString, readList and the other read calls resolve against it. A null __typename, id,
     * name or canTalkTo, or a null required list, throws NullPointerException at its !!. Optional
     * scalars pass through as null.
     */
    operator fun invoke(reader: ResponseReader): ExhibitorData = reader.run {
      val __typename = readString(RESPONSE_FIELDS[0])!!
      // The ID goes through the custom-type read, as declared by CustomType.ID in entry 1, and is
      // taken as a String; it is required, hence !!.
      val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      val name = readString(RESPONSE_FIELDS[2])!!
      val type = readString(RESPONSE_FIELDS[3])
      val booth = readString(RESPONSE_FIELDS[4])
      val logoUrl = readString(RESPONSE_FIELDS[5])
      val isBookmarked = readBoolean(RESPONSE_FIELDS[6])
      // canTalkTo is the only required Boolean here; isBookmarked above stays Boolean? and may be
      // null.
      val canTalkTo = readBoolean(RESPONSE_FIELDS[7])!!
      // The inner readString()!! rejects a null element, and map { it!! } turns the element type
      // from String? into String. The ?. keeps a missing list as null. For example, ["a", null]
      // throws, while a null categories field yields categories = null.
      val categories = readList<String>(RESPONSE_FIELDS[8]) { reader ->
        reader.readString()!!
      }?.map { it!! }
      val htmlDescription = readString(RESPONSE_FIELDS[9])
      // The !! after readList requires the list itself, and map { it!! } requires every element;
      // an empty list gives an empty list without error.
      val socialNetworks = readList<SocialNetwork>(RESPONSE_FIELDS[10]) { reader ->
        reader.readObject<SocialNetwork> { reader ->
          SocialNetwork(reader)
        }
      }!!.map { it!! }
      // Each element goes through Field.invoke, which reads __typename and then hands the same
      // reader to the FieldUnion fragment.
      val fields = readList<Field>(RESPONSE_FIELDS[11]) { reader ->
        reader.readObject<Field> { reader ->
          Field(reader)
        }
      }!!.map { it!! }
      val phoneNumbers = readList<PhoneNumber>(RESPONSE_FIELDS[12]) { reader ->
        reader.readObject<PhoneNumber> { reader ->
          PhoneNumber(reader)
        }
      }!!.map { it!! }
      // No !! is applied here, unlike the lists, so an absent address gives address = null.
      val address = readObject<Address>(RESPONSE_FIELDS[13]) { reader ->
        Address(reader)
      }
      val websiteUrl = readString(RESPONSE_FIELDS[14])
      val documents = readList<Document>(RESPONSE_FIELDS[15]) { reader ->
        reader.readObject<Document> { reader ->
          Document(reader)
        }
      }!!.map { it!! }
      // A required list like socialNetworks. Each element is a LinkedBravano wrapper read with
      // BasicExhibitorInfo, not with ExhibitorData, so nesting stops after one level.
      val linkedBravano = readList<LinkedBravano>(RESPONSE_FIELDS[16]) { reader ->
        reader.readObject<LinkedBravano> { reader ->
          LinkedBravano(reader)
        }
      }!!.map { it!! }
      // Optional, so no !!; a present groupBy still requires its name (see GroupBy.invoke).
      val groupBy = readObject<GroupBy>(RESPONSE_FIELDS[17]) { reader ->
        GroupBy(reader)
      }
      // Optional banner; inside it, imageUrl and embeddedVideo are optional as well.
      val banner = readObject<Banner>(RESPONSE_FIELDS[18]) { reader ->
        Banner(reader)
      }
      // Each element is an Advertisement wrapper whose variant properties are filled according to
      // the element's __typename.
      val advertisements = readList<Advertisement>(RESPONSE_FIELDS[19]) { reader ->
        reader.readObject<Advertisement> { reader ->
          Advertisement(reader)
        }
      }!!.map { it!! }
      // Named arguments bind each value to its property, so the order of constructor parameters
      // does not matter here.
      ExhibitorData(
        __typename = __typename,
        id = id,
        name = name,
        type = type,
        booth = booth,
        logoUrl = logoUrl,
        isBookmarked = isBookmarked,
        canTalkTo = canTalkTo,
        categories = categories,
        htmlDescription = htmlDescription,
        socialNetworks = socialNetworks,
        fields = fields,
        phoneNumbers = phoneNumbers,
        address = address,
        websiteUrl = websiteUrl,
        documents = documents,
        linkedBravano = linkedBravano,
        groupBy = groupBy,
        banner = banner,
        advertisements = advertisements
      )
    }

    /**
     * Wraps invoke in a ResponseFieldMapper for callers that take a mapper; each call returns a
     * new mapper around the same stateless invoke.
     */
    @Suppress("FunctionName")
    fun Mapper(): ResponseFieldMapper<ExhibitorData> = ResponseFieldMapper.invoke { invoke(it) }
  }

  /**
   * Holds one social network entry; both type and profile are optional.
   */
  data class SocialNetwork(
    val __typename: String = "Core_SocialNetwork",
    val type: Core_SocialNetworkEnum?,
    val profile: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@SocialNetwork.__typename)
      // The enum is written as its rawValue string, and a null type writes null.
      writer.writeString(RESPONSE_FIELDS[1], this@SocialNetwork.type?.rawValue)
      writer.writeString(RESPONSE_FIELDS[2], this@SocialNetwork.profile)
    }

    companion object {
      /**
       * Entry 1 is declared with forEnum, yet the value travels as a string on both sides:
       * rawValue on write and readString on read.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forEnum("type", "type", null, true, null),
        ResponseField.forString("profile", "profile", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): SocialNetwork = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // A null string gives type = null without calling safeValueOf; otherwise, turning the raw
        // string into an enum value is left to safeValueOf.
        val type = readString(RESPONSE_FIELDS[1])?.let { Core_SocialNetworkEnum.safeValueOf(it) }
        val profile = readString(RESPONSE_FIELDS[2])
        SocialNetwork(
          __typename = __typename,
          type = type,
          profile = profile
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<SocialNetwork> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Wraps one element of the fields list: its own __typename plus the FieldUnion fragment data,
   * kept in fragments.
   */
  data class Field(
    val __typename: String = "Core_FieldUnion",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Field.__typename)
      // The fragment is marshalled into the same writer, so its fields are written onto this
      // object next to __typename rather than as a nested object.
      this@Field.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads __typename first, then passes the same reader to Fragments, which reads the
       * FieldUnion fragment from this same response object.
       */
      operator fun invoke(reader: ResponseReader): Field = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        Field(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Field> = ResponseFieldMapper.invoke { invoke(it) }
    }

    /**
     * Holds the single fragment that makes up the body of a Field.
     */
    data class Fragments(
      val fieldUnion: com.dravono.apps.android.coreapi.fragment.FieldUnion
    ) {
      /**
       * writeFragment writes the fragment's fields into the enclosing object, not as a new child
       * object.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.fieldUnion.marshaller())
      }

      companion object {
        /**
         * forFragment with null conditions carries no type condition, so this fragment is read for
         * every element.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // The !! means the fragment must be produced; a null result throws NullPointerException
          // and fails the whole exhibitor.
          val fieldUnion = readFragment<com.dravono.apps.android.coreapi.fragment.FieldUnion>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.coreapi.fragment.FieldUnion(reader)
          }!!
          Fragments(
            fieldUnion = fieldUnion
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { invoke(it) }
      }
    }
  }

  /**
   * Holds one phone entry, of which only the formatted string is kept.
   */
  data class PhoneNumber(
    val __typename: String = "Core_PhoneNumber",
    val formattedNumber: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@PhoneNumber.__typename)
      // formattedNumber is optional and is written as null when absent.
      writer.writeString(RESPONSE_FIELDS[1], this@PhoneNumber.formattedNumber)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("formattedNumber", "formattedNumber", null, true, null)
      )

      /**
       * Only __typename is required; a phone entry without a number is still built.
       */
      operator fun invoke(reader: ResponseReader): PhoneNumber = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val formattedNumber = readString(RESPONSE_FIELDS[1])
        PhoneNumber(
          __typename = __typename,
          formattedNumber = formattedNumber
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<PhoneNumber> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Wraps the address object: its __typename plus the Address fragment data.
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

      /**
       * Same order as the other wrappers: __typename first, then the fragment from the same
       * reader.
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
      fun Mapper(): ResponseFieldMapper<Address> = ResponseFieldMapper.invoke { invoke(it) }
    }

    /**
     * The qualified name is required because, inside ExhibitorData, the simple name Address
     * resolves to this nested wrapper; the qualified name points at the package-level fragment
     * class of the same name.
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
          // The fragment is required once an address object exists; a null result throws at !!.
          val address = readFragment<com.dravono.apps.android.coreapi.fragment.Address>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.coreapi.fragment.Address(reader)
          }!!
          Fragments(
            address = address
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { invoke(it) }
      }
    }
  }

  /**
   * Wraps one document entry. As with Address, the nested name Document shadows the package-level
   * fragment, so Fragments below refers to it by its full name.
   */
  data class Document(
    val __typename: String = "Core_Document",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Document.__typename)
      this@Document.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads __typename, then delegates the document body to the Document fragment.
       */
      operator fun invoke(reader: ResponseReader): Document = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        Document(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Document> = ResponseFieldMapper.invoke { invoke(it) }
    }

    data class Fragments(
      val document: com.dravono.apps.android.coreapi.fragment.Document
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.document.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // Required fragment; null throws NullPointerException.
          val document = readFragment<com.dravono.apps.android.coreapi.fragment.Document>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.coreapi.fragment.Document(reader)
          }!!
          Fragments(
            document = document
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { invoke(it) }
      }
    }
  }

  /**
   * A linked entry whose default __typename is Core_Exhibitor, the same type as the outer class.
   * It is read with the BasicExhibitorInfo fragment rather than recursively with ExhibitorData.
   */
  data class LinkedBravano(
    val __typename: String = "Core_Exhibitor",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@LinkedBravano.__typename)
      this@LinkedBravano.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads __typename, then delegates to BasicExhibitorInfo through Fragments.
       */
      operator fun invoke(reader: ResponseReader): LinkedBravano = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        LinkedBravano(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<LinkedBravano> = ResponseFieldMapper.invoke { invoke(it) }
    }

    data class Fragments(
      val basicExhibitorInfo: com.dravono.apps.android.coreapi.fragment.BasicExhibitorInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.basicExhibitorInfo.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // Required fragment; a null result throws and aborts reading the linked list.
          val basicExhibitorInfo = readFragment<com.dravono.apps.android.coreapi.fragment.BasicExhibitorInfo>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.coreapi.fragment.BasicExhibitorInfo(reader)
          }!!
          Fragments(
            basicExhibitorInfo = basicExhibitorInfo
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { invoke(it) }
      }
    }
  }

  /**
   * Holds the grouping label; unlike most nested fields, name is required.
   */
  data class GroupBy(
    val __typename: String = "Core_GroupByField",
    val name: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@GroupBy.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@GroupBy.name)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("name", "name", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): GroupBy = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // The !! makes a groupBy object without a name throw NullPointerException, even though
        // groupBy itself is optional.
        val name = readString(RESPONSE_FIELDS[1])!!
        GroupBy(
          __typename = __typename,
          name = name
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<GroupBy> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Wraps a banner's video: its __typename plus the EmbeddedVideoUnion fragment.
   */
  data class EmbeddedVideo(
    val __typename: String = "Core_EmbeddedVideoUnion",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@EmbeddedVideo.__typename)
      this@EmbeddedVideo.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Runs only from Banner.invoke when the banner contains an embeddedVideo object.
       */
      operator fun invoke(reader: ResponseReader): EmbeddedVideo = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        EmbeddedVideo(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<EmbeddedVideo> = ResponseFieldMapper.invoke { invoke(it) }
    }

    data class Fragments(
      val embeddedVideoUnion: com.dravono.apps.android.coreapi.fragment.EmbeddedVideoUnion
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.embeddedVideoUnion.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // Required fragment once a video object is present; null throws.
          val embeddedVideoUnion = readFragment<com.dravono.apps.android.coreapi.fragment.EmbeddedVideoUnion>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.coreapi.fragment.EmbeddedVideoUnion(reader)
          }!!
          Fragments(
            embeddedVideoUnion = embeddedVideoUnion
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { invoke(it) }
      }
    }
  }

  /**
   * Both imageUrl and embeddedVideo are optional, so a banner with only a __typename is still
   * valid.
   */
  data class Banner(
    val __typename: String = "Core_Banner",
    val imageUrl: String?,
    val embeddedVideo: EmbeddedVideo?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Banner.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@Banner.imageUrl)
      // A null embeddedVideo passes null through ?. instead of a marshaller.
      writer.writeObject(RESPONSE_FIELDS[2], this@Banner.embeddedVideo?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("imageUrl", "imageUrl", null, true, null),
        ResponseField.forObject("embeddedVideo", "embeddedVideo", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Banner = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val imageUrl = readString(RESPONSE_FIELDS[1])
        // No !! here, so a banner without a video keeps embeddedVideo = null.
        val embeddedVideo = readObject<EmbeddedVideo>(RESPONSE_FIELDS[2]) { reader ->
          EmbeddedVideo(reader)
        }
        Banner(
          __typename = __typename,
          imageUrl = imageUrl,
          embeddedVideo = embeddedVideo
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Banner> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Wraps the product of a product-redirect advertisement: its __typename plus the
   * ProductBasicInfo fragment.
   */
  data class Product(
    val __typename: String = "Core_Product",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Product.__typename)
      this@Product.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Runs only from AsCore_AdvertisementExhibitorRedirectProduct.invoke, which requires the
       * result.
       */
      operator fun invoke(reader: ResponseReader): Product = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        Product(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Product> = ResponseFieldMapper.invoke { invoke(it) }
    }

    data class Fragments(
      val productBasicInfo: com.dravono.apps.android.coreapi.fragment.ProductBasicInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.productBasicInfo.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // Required fragment; null throws NullPointerException.
          val productBasicInfo = readFragment<com.dravono.apps.android.coreapi.fragment.ProductBasicInfo>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.coreapi.fragment.ProductBasicInfo(reader)
          }!!
          Fragments(
            productBasicInfo = productBasicInfo
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { invoke(it) }
      }
    }
  }

  /**
   * The product-redirect variant of an advertisement, with every field required. It implements the
   * shared interface so that either variant can be marshalled through the same method.
   */
  data class AsCore_AdvertisementExhibitorRedirectProduct(
    val __typename: String = "Core_AdvertisementExhibitorRedirectProduct",
    val id: String,
    val imageUrl: String,
    val product: Product
  ) : Advertisement.AdvertisementCore_AdvertisementExhibitor {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@AsCore_AdvertisementExhibitorRedirectProduct.__typename)
      // Same cast rule as in ExhibitorData: entry 1 must stay a forCustomType descriptor.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@AsCore_AdvertisementExhibitorRedirectProduct.id)
      writer.writeString(RESPONSE_FIELDS[2], this@AsCore_AdvertisementExhibitorRedirectProduct.imageUrl)
      // product is non-null, so its marshaller is called directly, without ?.
      writer.writeObject(RESPONSE_FIELDS[3], this@AsCore_AdvertisementExhibitorRedirectProduct.product.marshaller())
    }

    companion object {
      /**
       * Here fieldName is "id", not "_id" as in ExhibitorData, matching the unaliased id selected
       * under this type in FRAGMENT_DEFINITION.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forString("imageUrl", "imageUrl", null, false, null),
        ResponseField.forObject("product", "product", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): AsCore_AdvertisementExhibitorRedirectProduct = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        // imageUrl is required in this variant; a null value throws.
        val imageUrl = readString(RESPONSE_FIELDS[2])!!
        // A missing product throws at the !! after readObject.
        val product = readObject<Product>(RESPONSE_FIELDS[3]) { reader ->
          Product(reader)
        }!!
        AsCore_AdvertisementExhibitorRedirectProduct(
          __typename = __typename,
          id = id,
          imageUrl = imageUrl,
          product = product
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<AsCore_AdvertisementExhibitorRedirectProduct> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * The URL-redirect variant. Here imageUrl is optional, unlike in the product variant, and
   * redirectUrl is required.
   */
  data class AsCore_AdvertisementExhibitorRedirectUrl(
    val __typename: String = "Core_AdvertisementExhibitorRedirectUrl",
    val id: String,
    val imageUrl: String?,
    val redirectUrl: String
  ) : Advertisement.AdvertisementCore_AdvertisementExhibitor {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@AsCore_AdvertisementExhibitorRedirectUrl.__typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@AsCore_AdvertisementExhibitorRedirectUrl.id)
      writer.writeString(RESPONSE_FIELDS[2], this@AsCore_AdvertisementExhibitorRedirectUrl.imageUrl)
      writer.writeString(RESPONSE_FIELDS[3], this@AsCore_AdvertisementExhibitorRedirectUrl.redirectUrl)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forString("imageUrl", "imageUrl", null, true, null),
        ResponseField.forString("redirectUrl", "redirectUrl", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): AsCore_AdvertisementExhibitorRedirectUrl = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        // No !!, so a null imageUrl is kept as null.
        val imageUrl = readString(RESPONSE_FIELDS[2])
        // A missing redirectUrl throws NullPointerException.
        val redirectUrl = readString(RESPONSE_FIELDS[3])!!
        AsCore_AdvertisementExhibitorRedirectUrl(
          __typename = __typename,
          id = id,
          imageUrl = imageUrl,
          redirectUrl = redirectUrl
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<AsCore_AdvertisementExhibitorRedirectUrl> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Holds one advertisement with one property per variant. The two type conditions name different
   * typenames, so for a given __typename at most one of them can match. Advertisements of any
   * other typename leave both properties null, so callers must check both.
   */
  data class Advertisement(
    val __typename: String = "Core_AdvertisementExhibitor",
    val asCore_AdvertisementExhibitorRedirectProduct: AsCore_AdvertisementExhibitorRedirectProduct?,
    val asCore_AdvertisementExhibitorRedirectUrl: AsCore_AdvertisementExhibitorRedirectUrl?
  ) {
    /**
     * Writes __typename, then both variant fragments in turn; the variant that is not set is
     * passed as null through ?.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Advertisement.__typename)
      writer.writeFragment(this@Advertisement.asCore_AdvertisementExhibitorRedirectProduct?.marshaller())
      writer.writeFragment(this@Advertisement.asCore_AdvertisementExhibitorRedirectUrl?.marshaller())
    }

    /**
     * The common supertype of the two variant classes; both override its marshaller, which is what
     * Advertisement calls on them.
     */
    interface AdvertisementCore_AdvertisementExhibitor {
      fun marshaller(): ResponseFieldMarshaller
    }

    companion object {
      /**
       * Entries 1 and 2 are fragment descriptors that differ only in their typeCondition. Their
       * order must match the two readFragment calls in invoke.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("Core_AdvertisementExhibitorRedirectProduct")))),
        ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("Core_AdvertisementExhibitorRedirectUrl"))))
      )

      operator fun invoke(reader: ResponseReader): Advertisement = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // No !! here, because null is the expected result when this advertisement is not a product
        // redirect.
        val asCore_AdvertisementExhibitorRedirectProduct = readFragment<AsCore_AdvertisementExhibitorRedirectProduct>(RESPONSE_FIELDS[1]) { reader ->
          AsCore_AdvertisementExhibitorRedirectProduct(reader)
        }
        // Likewise null when the advertisement is not a URL redirect.
        val asCore_AdvertisementExhibitorRedirectUrl = readFragment<AsCore_AdvertisementExhibitorRedirectUrl>(RESPONSE_FIELDS[2]) { reader ->
          AsCore_AdvertisementExhibitorRedirectUrl(reader)
        }
        Advertisement(
          __typename = __typename,
          asCore_AdvertisementExhibitorRedirectProduct = asCore_AdvertisementExhibitorRedirectProduct,
          asCore_AdvertisementExhibitorRedirectUrl = asCore_AdvertisementExhibitorRedirectUrl
        )
      }

      /**
       * Mapper for callers that take a ResponseFieldMapper; it delegates to invoke.
       */
      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Advertisement> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }
}
