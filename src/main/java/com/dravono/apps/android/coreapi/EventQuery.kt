/*
 * Fetches a single event and maps the JSON reply onto nested immutable Kotlin objects: its
 * styling, content views, banner, sponsors, address, eventPerson record, user status and
 * advertisements. The event is selected by eventId, by alias, or by both, and each is optional.
 * The Apollo runtime takes the variables, the query text and a request body from EventQuery; parse
 * then calls Data.invoke, which reads Core_event and from there every nested object in
 * RESPONSE_FIELDS order. Each nested class keeps a RESPONSE_FIELDS table, an invoke reader and a
 * marshaller that use the same indices, so adding or removing a field means editing all three
 * together with QUERY_DOCUMENT. Union and interface members are read through Fragments classes,
 * whose type conditions decide which fragments are filled for a given __typename.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.dravono.apps.android.coreapi.type.Core_EventViewsLayout
import com.dravono.apps.android.coreapi.type.Core_LanguageEnum
import com.dravono.apps.android.coreapi.type.CustomType
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
/**
 * Both arguments default to Input.absent(). If both stay absent, the body carries no variables and
 * the query runs with neither selector supplied. A defined Input that holds null is sent as an
 * explicit null.
 */
data class EventQuery(
  val eventId: Input<String> = Input.absent(),
  val alias: Input<String> = Input.absent()
) : Query<EventQuery.Data, EventQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Example: EventQuery(alias = Input.fromNullable("x")) gives {alias=x}, with no eventId key at
    // all.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      if (this@EventQuery.eventId.defined) {
        this["eventId"] = this@EventQuery.eventId.value
      }
      if (this@EventQuery.alias.defined) {
        this["alias"] = this@EventQuery.alias.value
      }
    }

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      if (this@EventQuery.eventId.defined) {
        // eventId is an ID custom scalar, so it is written through the CustomType.ID adapter of
        // the ScalarTypeAdapters in use; alias is written as a plain string.
        writer.writeCustom("eventId", CustomType.ID, this@EventQuery.eventId.value)
      }
      if (this@EventQuery.alias.defined) {
        writer.writeString("alias", this@EventQuery.alias.value)
      }
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Starts the read at the response root; Data.invoke does the field-by-field work.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  /**
   * The other three parse overloads end here, after copying a ByteString into an okio Buffer or
   * substituting ScalarTypeAdapters.DEFAULT. The adapters matter for the id fields typed as
   * CustomType.ID.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * This overload and the next always include the query text and never request automatic persisted
   * queries.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = scalarTypeAdapters
  )

  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  /**
   * Passes both flags straight to OperationRequestBodyComposer; no defaults are applied here.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = autoPersistQueries,
    withQueryDocument = withQueryDocument,
    scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * Root of the reply. Core_event is requested with _id bound to eventId and alias bound to alias,
   * as in QUERY_DOCUMENT, and the field is non-optional. A null Core_event makes invoke throw
   * through !! instead of returning Data.
   */
  data class Data(
    val core_event: Core_event
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.core_event.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("Core_event", "Core_event", mapOf<String, Any?>(
            "_id" to mapOf<String, Any?>(
            "kind" to "Variable",
            "variableName" to "eventId"),
            "alias" to mapOf<String, Any?>(
            "kind" to "Variable",
            "variableName" to "alias")), false, null)
          )

      /**
       * Reads the one root field. The lambda receives a reader for the nested Core_event object
       * and hands it to Core_event.invoke.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        val core_event = readObject<Core_event>(RESPONSE_FIELDS[0]) { reader ->
          Core_event(reader)
        }!!
        Data(
          core_event = core_event
        )
      }

      /**
       * Wraps invoke as a ResponseFieldMapper so that Data can be passed wherever a mapper is
       * expected. Each nested class has the same helper.
       */
      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * The event itself. These fields are non-null in the type and forced with !! while reading:
   * __typename, id, beginsAt, endsAt, configuration, contents and the sponsorsByCategory list. All
   * other fields are nullable and come through as null when the reply has null. The __typename
   * default only applies when an instance is built by hand.
   */
  data class Core_event(
    val __typename: String = "Core_Event",
    val id: String,
    val title: String?,
    val slug: String?,
    val twitterHashtag: String?,
    val htmlDescription: String?,
    val beginsAt: String,
    val endsAt: String,
    val bannerUrl: String?,
    val latitude: Double?,
    val longitude: Double?,
    val translationLanguages: List<Core_LanguageEnum>?,
    val configuration: Configuration,
    val contents: Contents,
    val banner: Banner?,
    val sponsorsByCategory: List<SponsorsByCategory?>,
    val address: Address?,
    val eventPerson: EventPerson?,
    val userStatus: UserStatus?,
    val advertisements: List<Advertisement>?,
    val canRegister: Boolean?
  ) {
    /**
     * Writes the fields in exactly the index order that invoke uses to read them.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Core_event.__typename)
      // Index 1 is a CustomTypeField; the cast is needed to reach writeCustom, and invoke repeats
      // it for readCustomType.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@Core_event.id)
      writer.writeString(RESPONSE_FIELDS[2], this@Core_event.title)
      writer.writeString(RESPONSE_FIELDS[3], this@Core_event.slug)
      writer.writeString(RESPONSE_FIELDS[4], this@Core_event.twitterHashtag)
      writer.writeString(RESPONSE_FIELDS[5], this@Core_event.htmlDescription)
      // beginsAt and endsAt stay as text. They were requested with format ISO8601, and nothing
      // here parses them into dates.
      writer.writeString(RESPONSE_FIELDS[6], this@Core_event.beginsAt)
      writer.writeString(RESPONSE_FIELDS[7], this@Core_event.endsAt)
      writer.writeString(RESPONSE_FIELDS[8], this@Core_event.bannerUrl)
      writer.writeDouble(RESPONSE_FIELDS[9], this@Core_event.latitude)
      writer.writeDouble(RESPONSE_FIELDS[10], this@Core_event.longitude)
      // Enum entries go back out as their rawValue strings, the inverse of the safeValueOf
      // conversion in invoke.
      writer.writeList(RESPONSE_FIELDS[11], this@Core_event.translationLanguages) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeString(value.rawValue)
        }
      }
      writer.writeObject(RESPONSE_FIELDS[12], this@Core_event.configuration.marshaller())
      writer.writeObject(RESPONSE_FIELDS[13], this@Core_event.contents.marshaller())
      writer.writeObject(RESPONSE_FIELDS[14], this@Core_event.banner?.marshaller())
      // Null entries reach writeObject as null through the safe call, so their positions in the
      // list are kept.
      writer.writeList(RESPONSE_FIELDS[15], this@Core_event.sponsorsByCategory) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())
        }
      }
      // address, eventPerson and userStatus may be null, like banner above; the safe call then
      // hands writeObject a null marshaller.
      writer.writeObject(RESPONSE_FIELDS[16], this@Core_event.address?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[17], this@Core_event.eventPerson?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[18], this@Core_event.userStatus?.marshaller())
      writer.writeList(RESPONSE_FIELDS[19], this@Core_event.advertisements) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
      // canRegister is written last, matching index 20, the final entry of the table.
      writer.writeBoolean(RESPONSE_FIELDS[20], this@Core_event.canRegister)
    }

    companion object {
      /**
       * Index order here is the contract shared by marshaller and invoke. The fourth argument of
       * each entry marks whether the field is optional. For example, index 1 maps the response key
       * id to the schema field _id, matching the id: _id alias in the query, and is not optional,
       * while title at index 2 is optional. beginsAt and endsAt carry the format argument, so
       * these definitions match the query text.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "_id", null, false, CustomType.ID, null),
          ResponseField.forString("title", "title", null, true, null),
          ResponseField.forString("slug", "slug", null, true, null),
          ResponseField.forString("twitterHashtag", "twitterHashtag", null, true, null),
          ResponseField.forString("htmlDescription", "htmlDescription", null, true, null),
          ResponseField.forString("beginsAt", "beginsAt", mapOf<String, Any?>(
            "format" to "ISO8601"), false, null),
          ResponseField.forString("endsAt", "endsAt", mapOf<String, Any?>(
            "format" to "ISO8601"), false, null),
          ResponseField.forString("bannerUrl", "bannerUrl", null, true, null),
          ResponseField.forDouble("latitude", "latitude", null, true, null),
          ResponseField.forDouble("longitude", "longitude", null, true, null),
          ResponseField.forList("translationLanguages", "translationLanguages", null, true, null),
          ResponseField.forObject("configuration", "configuration", null, false, null),
          ResponseField.forObject("contents", "contents", null, false, null),
          ResponseField.forObject("banner", "banner", null, true, null),
          ResponseField.forList("sponsorsByCategory", "sponsorsByCategory", null, false, null),
          ResponseField.forObject("address", "address", null, true, null),
          ResponseField.forObject("eventPerson", "eventPerson", null, true, null),
          ResponseField.forObject("userStatus", "userStatus", null, true, null),
          ResponseField.forList("advertisements", "advertisements", null, true, null),
          ResponseField.forBoolean("canRegister", "canRegister", null, true, null)
          )

      /**
       * Reads the 21 table entries in order. Every nested object is built by its own invoke from a
       * child reader, so a failure deep inside, for example in a sponsor, aborts the whole event.
       */
      operator fun invoke(reader: ResponseReader): Core_event = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // readCustomType uses the adapter for CustomType.ID, and the result is used as a String,
        // so an adapter registered for ID must produce one. The !! makes a null id fail.
        val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val title = readString(RESPONSE_FIELDS[2])
        val slug = readString(RESPONSE_FIELDS[3])
        val twitterHashtag = readString(RESPONSE_FIELDS[4])
        val htmlDescription = readString(RESPONSE_FIELDS[5])
        // beginsAt and endsAt are required; a null value for either one throws here.
        val beginsAt = readString(RESPONSE_FIELDS[6])!!
        val endsAt = readString(RESPONSE_FIELDS[7])!!
        val bannerUrl = readString(RESPONSE_FIELDS[8])
        // latitude and longitude are independent nullable doubles, so one can be present without
        // the other.
        val latitude = readDouble(RESPONSE_FIELDS[9])
        val longitude = readDouble(RESPONSE_FIELDS[10])
        // Each language string goes through Core_LanguageEnum.safeValueOf. A null list stays null,
        // but map { it!! } throws if any converted entry is null.
        val translationLanguages = readList<Core_LanguageEnum>(RESPONSE_FIELDS[11]) { reader ->
          Core_LanguageEnum.safeValueOf(reader.readString())
        }?.map { it!! }
        // configuration and contents are required objects; a null for either one throws at the !!.
        val configuration = readObject<Configuration>(RESPONSE_FIELDS[12]) { reader ->
          Configuration(reader)
        }!!
        val contents = readObject<Contents>(RESPONSE_FIELDS[13]) { reader ->
          Contents(reader)
        }!!
        // banner is optional and stays null when the reply has null.
        val banner = readObject<Banner>(RESPONSE_FIELDS[14]) { reader ->
          Banner(reader)
        }
        // The list itself is required (!!), but its entries may be null and are kept as null. This
        // differs from contents.views and advertisements, whose entries are forced non-null.
        val sponsorsByCategory = readList<SponsorsByCategory>(RESPONSE_FIELDS[15]) { reader ->
          reader.readObject<SponsorsByCategory> { reader ->
            SponsorsByCategory(reader)
          }
        }!!
        val address = readObject<Address>(RESPONSE_FIELDS[16]) { reader ->
          Address(reader)
        }
        val eventPerson = readObject<EventPerson>(RESPONSE_FIELDS[17]) { reader ->
          EventPerson(reader)
        }
        val userStatus = readObject<UserStatus>(RESPONSE_FIELDS[18]) { reader ->
          UserStatus(reader)
        }
        // A null advertisements list stays null, but a null entry inside a present list throws in
        // map { it!! }.
        val advertisements = readList<Advertisement>(RESPONSE_FIELDS[19]) { reader ->
          reader.readObject<Advertisement> { reader ->
            Advertisement(reader)
          }
        }?.map { it!! }
        // canRegister is nullable, so a missing value stays null instead of becoming false.
        val canRegister = readBoolean(RESPONSE_FIELDS[20])
        Core_event(
          __typename = __typename,
          id = id,
          title = title,
          slug = slug,
          twitterHashtag = twitterHashtag,
          htmlDescription = htmlDescription,
          beginsAt = beginsAt,
          endsAt = endsAt,
          bannerUrl = bannerUrl,
          latitude = latitude,
          longitude = longitude,
          translationLanguages = translationLanguages,
          configuration = configuration,
          contents = contents,
          banner = banner,
          sponsorsByCategory = sponsorsByCategory,
          address = address,
          eventPerson = eventPerson,
          userStatus = userStatus,
          advertisements = advertisements,
          canRegister = canRegister
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Core_event> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Event colour settings: three strings, all required, kept as text with no parsing or format
   * check.
   */
  data class Configuration(
    val __typename: String = "Core_EventConfiguration",
    val primaryColor: String,
    val buttonsColor: String,
    val textColor: String
  ) {
    /**
     * Writes the four strings in the same order that invoke reads them.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Configuration.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@Configuration.primaryColor)
      writer.writeString(RESPONSE_FIELDS[2], this@Configuration.buttonsColor)
      writer.writeString(RESPONSE_FIELDS[3], this@Configuration.textColor)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("primaryColor", "primaryColor", null, false, null),
          ResponseField.forString("buttonsColor", "buttonsColor", null, false, null),
          ResponseField.forString("textColor", "textColor", null, false, null)
          )

      /**
       * Reads the four fields in table order; a null in any of them throws at its !!.
       */
      operator fun invoke(reader: ResponseReader): Configuration = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val primaryColor = readString(RESPONSE_FIELDS[1])!!
        val buttonsColor = readString(RESPONSE_FIELDS[2])!!
        val textColor = readString(RESPONSE_FIELDS[3])!!
        Configuration(
          __typename = __typename,
          primaryColor = primaryColor,
          buttonsColor = buttonsColor,
          textColor = textColor
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Configuration> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Layout and list of views for the event. viewsLayout is an enum carried as a string in the
   * reply, and views is required with no null entries allowed.
   */
  data class Contents(
    val __typename: String = "Core_EventContents",
    val viewsLayout: Core_EventViewsLayout,
    val views: List<View>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Contents.__typename)
      // The enum is written back as its rawValue, mirroring how invoke reads it.
      writer.writeString(RESPONSE_FIELDS[1], this@Contents.viewsLayout.rawValue)
      writer.writeList(RESPONSE_FIELDS[2], this@Contents.views) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
    }

    companion object {
      /**
       * viewsLayout is declared with forEnum, but it is read and written as a string and converted
       * by hand.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forEnum("viewsLayout", "viewsLayout", null, false, null),
          ResponseField.forList("views", "views", null, false, null)
          )

      operator fun invoke(reader: ResponseReader): Contents = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // The !! comes after let, so a null viewsLayout string throws here. A non-null string is
        // converted with Core_EventViewsLayout.safeValueOf.
        val viewsLayout = readString(RESPONSE_FIELDS[1])?.let { Core_EventViewsLayout.safeValueOf(it) }!!
        // A null list throws through !!, and a null entry throws through map { it!! }.
        val views = readList<View>(RESPONSE_FIELDS[2]) { reader ->
          reader.readObject<View> { reader ->
            View(reader)
          }
        }!!.map { it!! }
        Contents(
          __typename = __typename,
          viewsLayout = viewsLayout,
          views = views
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Contents> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Event banner. embeddedVideo is optional: a null reply field gives null here, and the
   * marshaller passes that null on through the safe call.
   */
  data class Banner(
    val __typename: String = "Core_EventBanner",
    val embeddedVideo: EmbeddedVideo?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Banner.__typename)
      writer.writeObject(RESPONSE_FIELDS[1], this@Banner.embeddedVideo?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forObject("embeddedVideo", "embeddedVideo", null, true, null)
          )

      operator fun invoke(reader: ResponseReader): Banner = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val embeddedVideo = readObject<EmbeddedVideo>(RESPONSE_FIELDS[1]) { reader ->
          EmbeddedVideo(reader)
        }
        Banner(
          __typename = __typename,
          embeddedVideo = embeddedVideo
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Banner> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * One sponsor category. name and sponsors are optional, and sponsors keeps null entries, so code
   * that uses List<Sponsor?>? must handle null at both levels.
   */
  data class SponsorsByCategory(
    val __typename: String = "Core_SponsorCategory",
    val name: String?,
    val sponsors: List<Sponsor?>?
  ) {
    /**
     * Entries go to writeObject even when null, so they keep their positions in the list.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@SponsorsByCategory.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@SponsorsByCategory.name)
      writer.writeList(RESPONSE_FIELDS[2], this@SponsorsByCategory.sponsors) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("name", "name", null, true, null),
          ResponseField.forList("sponsors", "sponsors", null, true, null)
          )

      operator fun invoke(reader: ResponseReader): SponsorsByCategory = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val name = readString(RESPONSE_FIELDS[1])
        // There is no !! or map here, so a null list and null entries both come through unchanged.
        val sponsors = readList<Sponsor>(RESPONSE_FIELDS[2]) { reader ->
          reader.readObject<Sponsor> { reader ->
            Sponsor(reader)
          }
        }
        SponsorsByCategory(
          __typename = __typename,
          name = name,
          sponsors = sponsors
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<SponsorsByCategory> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Event address. All address fields come from the Address fragment: invoke reads __typename and
   * then hands the same reader to Fragments. The fully qualified fragment type keeps the fragment
   * apart from this nested class of the same simple name.
   */
  data class Address(
    val __typename: String = "Core_Address",
    val fragments: Fragments
  ) {
    /**
     * Writes __typename first, then lets the fragment add its fields to the same writer.
     */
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

    /**
     * The single fragment has no type condition, so it applies to every address, and the !! turns
     * a missing fragment into an error.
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
   * The event's person record. isScanningBadgesAllowed is selected directly on eventPerson, so it
   * is read at index 1, before the EventPerson fragment's fields are read from the same reader.
   */
  data class EventPerson(
    val __typename: String = "Core_EventPerson",
    val isScanningBadgesAllowed: Boolean?,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@EventPerson.__typename)
      writer.writeBoolean(RESPONSE_FIELDS[1], this@EventPerson.isScanningBadgesAllowed)
      // The fragment's fields are written into the same writer, after isScanningBadgesAllowed.
      this@EventPerson.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forBoolean("isScanningBadgesAllowed", "isScanningBadgesAllowed", null, true, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
          )

      /**
       * The order is __typename, then isScanningBadgesAllowed, then the fragment.
       * isScanningBadgesAllowed stays null when the reply omits it.
       */
      operator fun invoke(reader: ResponseReader): EventPerson = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val isScanningBadgesAllowed = readBoolean(RESPONSE_FIELDS[1])
        val fragments = Fragments(reader)
        EventPerson(
          __typename = __typename,
          isScanningBadgesAllowed = isScanningBadgesAllowed,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<EventPerson> = ResponseFieldMapper { invoke(it) }
    }

    /**
     * Unconditioned fragment, required through !!. It carries the profile fields, the phones and a
     * nested address, as listed in the EventPerson fragment of the query text.
     */
    data class Fragments(
      val eventPerson: com.dravono.apps.android.coreapi.fragment.EventPerson
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.eventPerson.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
            )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          val eventPerson = readFragment<com.dravono.apps.android.coreapi.fragment.EventPerson>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.coreapi.fragment.EventPerson.invoke(reader)
          }!!
          Fragments(
            eventPerson = eventPerson
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  /**
   * Attendance and admin flags, both nullable. isAdmin defaults to null, so it can be left out
   * when an instance is built by hand; invoke always passes the value it read.
   */
  data class UserStatus(
    val __typename: String = "Core_EventUserStatus",
    val isAttending: Boolean?,
    val isAdmin: Boolean? = null
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@UserStatus.__typename)
      writer.writeBoolean(RESPONSE_FIELDS[1], this@UserStatus.isAttending)
      writer.writeBoolean(RESPONSE_FIELDS[2], this@UserStatus.isAdmin)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forBoolean("isAttending", "isAttending", null, true, null),
          ResponseField.forBoolean("isAdmin", "isAdmin", null, true, null)
          )

      /**
       * Both flags stay null when the reply omits them, so null cannot be read as false without an
       * explicit choice.
       */
      operator fun invoke(reader: ResponseReader): UserStatus = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val isAttending = readBoolean(RESPONSE_FIELDS[1])
        val isAdmin = readBoolean(RESPONSE_FIELDS[2])
        UserStatus(
          __typename = __typename,
          isAttending = isAttending,
          isAdmin = isAdmin
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<UserStatus> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Union over two advertisement kinds, and __typename decides which member is filled. Each
   * forFragment entry carries a typeCondition that names one concrete type, so at most one of the
   * two as-properties is set. A __typename that matches neither leaves both null.
   */
  data class Advertisement(
    val __typename: String = "Core_AdvertisementUnion",
    val asCore_RedirectUrlAdvertisement: AsCore_RedirectUrlAdvertisement?,
    val asCore_ExhibitorAdvertisement: AsCore_ExhibitorAdvertisement?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Advertisement.__typename)
      // For the absent member, the safe call yields null and writeFragment receives null.
      writer.writeFragment(this@Advertisement.asCore_RedirectUrlAdvertisement?.marshaller())
      writer.writeFragment(this@Advertisement.asCore_ExhibitorAdvertisement?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forFragment("__typename", "__typename", listOf(
            ResponseField.Condition.typeCondition(arrayOf("Core_RedirectUrlAdvertisement"))
          )),
          ResponseField.forFragment("__typename", "__typename", listOf(
            ResponseField.Condition.typeCondition(arrayOf("Core_ExhibitorAdvertisement"))
          ))
          )

      operator fun invoke(reader: ResponseReader): Advertisement = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Example: a reply whose __typename is Core_ExhibitorAdvertisement gives null here and
        // fills asCore_ExhibitorAdvertisement below. There is no !!, because either member may be
        // missing.
        val asCore_RedirectUrlAdvertisement = readFragment<AsCore_RedirectUrlAdvertisement>(RESPONSE_FIELDS[1]) { reader ->
          AsCore_RedirectUrlAdvertisement(reader)
        }
        // The same type-conditioned read for the exhibitor member; for a
        // Core_RedirectUrlAdvertisement reply it yields null.
        val asCore_ExhibitorAdvertisement = readFragment<AsCore_ExhibitorAdvertisement>(RESPONSE_FIELDS[2]) { reader ->
          AsCore_ExhibitorAdvertisement(reader)
        }
        Advertisement(
          __typename = __typename,
          asCore_RedirectUrlAdvertisement = asCore_RedirectUrlAdvertisement,
          asCore_ExhibitorAdvertisement = asCore_ExhibitorAdvertisement
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Advertisement> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * One entry of contents.views. Apart from __typename, its data comes from whichever of the ten
   * view fragments match that type.
   */
  data class View(
    val __typename: String = "Core_EventViewUnion",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@View.__typename)
      // Fragment fields are written into this view's own writer, not under a nested key.
      this@View.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
          )

      operator fun invoke(reader: ResponseReader): View = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Fragments reads from this same reader, because fragment fields sit directly on the view
        // object.
        val fragments = Fragments(reader)
        View(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<View> = ResponseFieldMapper { invoke(it) }
    }

    /**
     * Every property is nullable, because each fragment applies only to matching types.
     * eventView's condition lists nine view types, so a Core_EventMapsView, for example, fills
     * eventView and mapsEventView while the other eight properties stay null. bravanoEventView
     * matches Core_EventExhibitorListView, and programEventView matches
     * Core_EventPlanningListView.
     */
    data class Fragments(
      val eventView: com.dravono.apps.android.coreapi.fragment.EventView?,
      val badgeEventView: com.dravono.apps.android.coreapi.fragment.BadgeEventView?,
      val chatroomEventView: com.dravono.apps.android.coreapi.fragment.ChatroomEventView?,
      val bravanoEventView: com.dravono.apps.android.coreapi.fragment.BravanoEventView?,
      val mapsEventView: com.dravono.apps.android.coreapi.fragment.MapsEventView?,
      val myVisitEventView: com.dravono.apps.android.coreapi.fragment.MyVisitEventView?,
      val peopleListEventView: com.dravono.apps.android.coreapi.fragment.PeopleListEventView?,
      val programEventView: com.dravono.apps.android.coreapi.fragment.ProgramEventView?,
      val redirectEventView: com.dravono.apps.android.coreapi.fragment.RedirectEventView?,
      val productsEventView: com.dravono.apps.android.coreapi.fragment.ProductsEventView?
    ) {
      /**
       * Each fragment writes into the same writer as the view, in property order; absent fragments
       * are passed as null through the safe calls.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.eventView?.marshaller())
        writer.writeFragment(this@Fragments.badgeEventView?.marshaller())
        writer.writeFragment(this@Fragments.chatroomEventView?.marshaller())
        writer.writeFragment(this@Fragments.bravanoEventView?.marshaller())
        writer.writeFragment(this@Fragments.mapsEventView?.marshaller())
        writer.writeFragment(this@Fragments.myVisitEventView?.marshaller())
        writer.writeFragment(this@Fragments.peopleListEventView?.marshaller())
        writer.writeFragment(this@Fragments.programEventView?.marshaller())
        writer.writeFragment(this@Fragments.redirectEventView?.marshaller())
        writer.writeFragment(this@Fragments.productsEventView?.marshaller())
      }

      companion object {
        /**
         * Index order must match the reads in invoke: eventView at 0, then badge, chatroom,
         * bravano, maps, myVisit, peopleList, program and redirect, with products at 9. Reordering
         * only one side would give a fragment the wrong type condition.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", listOf(
              ResponseField.Condition.typeCondition(arrayOf("Core_EventBadgeView", "Core_EventChatroomView", "Core_EventExhibitorListView", "Core_EventMapsView", "Core_EventMyVisitView", "Core_EventPeopleListView", "Core_EventPlanningListView", "Core_EventRedirectView", "Core_EventProductsView"))
            )),
            ResponseField.forFragment("__typename", "__typename", listOf(
              ResponseField.Condition.typeCondition(arrayOf("Core_EventBadgeView"))
            )),
            ResponseField.forFragment("__typename", "__typename", listOf(
              ResponseField.Condition.typeCondition(arrayOf("Core_EventChatroomView"))
            )),
            ResponseField.forFragment("__typename", "__typename", listOf(
              ResponseField.Condition.typeCondition(arrayOf("Core_EventExhibitorListView"))
            )),
            ResponseField.forFragment("__typename", "__typename", listOf(
              ResponseField.Condition.typeCondition(arrayOf("Core_EventMapsView"))
            )),
            ResponseField.forFragment("__typename", "__typename", listOf(
              ResponseField.Condition.typeCondition(arrayOf("Core_EventMyVisitView"))
            )),
            ResponseField.forFragment("__typename", "__typename", listOf(
              ResponseField.Condition.typeCondition(arrayOf("Core_EventPeopleListView"))
            )),
            ResponseField.forFragment("__typename", "__typename", listOf(
              ResponseField.Condition.typeCondition(arrayOf("Core_EventPlanningListView"))
            )),
            ResponseField.forFragment("__typename", "__typename", listOf(
              ResponseField.Condition.typeCondition(arrayOf("Core_EventRedirectView"))
            )),
            ResponseField.forFragment("__typename", "__typename", listOf(
              ResponseField.Condition.typeCondition(arrayOf("Core_EventProductsView"))
            ))
            )

        /**
         * Reads the ten fragments in table order. None is forced with !!, since each one depends
         * on the view's __typename.
         */
        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // Unlike the other nine, this condition covers several types at once, so it is filled
          // alongside whichever specific fragment also matches.
          val eventView = readFragment<com.dravono.apps.android.coreapi.fragment.EventView>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.coreapi.fragment.EventView.invoke(reader)
          }
          val badgeEventView = readFragment<com.dravono.apps.android.coreapi.fragment.BadgeEventView>(RESPONSE_FIELDS[1]) { reader ->
            com.dravono.apps.android.coreapi.fragment.BadgeEventView.invoke(reader)
          }
          val chatroomEventView = readFragment<com.dravono.apps.android.coreapi.fragment.ChatroomEventView>(RESPONSE_FIELDS[2]) { reader ->
            com.dravono.apps.android.coreapi.fragment.ChatroomEventView.invoke(reader)
          }
          val bravanoEventView = readFragment<com.dravono.apps.android.coreapi.fragment.BravanoEventView>(RESPONSE_FIELDS[3]) { reader ->
            com.dravono.apps.android.coreapi.fragment.BravanoEventView.invoke(reader)
          }
          val mapsEventView = readFragment<com.dravono.apps.android.coreapi.fragment.MapsEventView>(RESPONSE_FIELDS[4]) { reader ->
            com.dravono.apps.android.coreapi.fragment.MapsEventView.invoke(reader)
          }
          val myVisitEventView = readFragment<com.dravono.apps.android.coreapi.fragment.MyVisitEventView>(RESPONSE_FIELDS[5]) { reader ->
            com.dravono.apps.android.coreapi.fragment.MyVisitEventView.invoke(reader)
          }
          val peopleListEventView = readFragment<com.dravono.apps.android.coreapi.fragment.PeopleListEventView>(RESPONSE_FIELDS[6]) { reader ->
            com.dravono.apps.android.coreapi.fragment.PeopleListEventView.invoke(reader)
          }
          val programEventView = readFragment<com.dravono.apps.android.coreapi.fragment.ProgramEventView>(RESPONSE_FIELDS[7]) { reader ->
            com.dravono.apps.android.coreapi.fragment.ProgramEventView.invoke(reader)
          }
          val redirectEventView = readFragment<com.dravono.apps.android.coreapi.fragment.RedirectEventView>(RESPONSE_FIELDS[8]) { reader ->
            com.dravono.apps.android.coreapi.fragment.RedirectEventView.invoke(reader)
          }
          // A __typename outside every listed type leaves all ten properties null, and nothing
          // here rejects that.
          val productsEventView = readFragment<com.dravono.apps.android.coreapi.fragment.ProductsEventView>(RESPONSE_FIELDS[9]) { reader ->
            com.dravono.apps.android.coreapi.fragment.ProductsEventView.invoke(reader)
          }
          Fragments(
            eventView = eventView,
            badgeEventView = badgeEventView,
            chatroomEventView = chatroomEventView,
            bravanoEventView = bravanoEventView,
            mapsEventView = mapsEventView,
            myVisitEventView = myVisitEventView,
            peopleListEventView = peopleListEventView,
            programEventView = programEventView,
            redirectEventView = redirectEventView,
            productsEventView = productsEventView
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  /**
   * Embedded video on the banner. Its single fragment has no type condition at this level and is
   * required through !!. The choice between video kinds happens inside EmbeddedVideoUnion, as
   * written in the query text.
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
       * Reads __typename, then passes the same reader to Fragments for the union's fields.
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
      fun Mapper(): ResponseFieldMapper<EmbeddedVideo> = ResponseFieldMapper { invoke(it) }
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
          val embeddedVideoUnion = readFragment<com.dravono.apps.android.coreapi.fragment.EmbeddedVideoUnion>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.coreapi.fragment.EmbeddedVideoUnion.invoke(reader)
          }!!
          Fragments(
            embeddedVideoUnion = embeddedVideoUnion
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  /**
   * One sponsor in a category. A Core_ExhibitorSponsor fills exhibitorSponsor, a Core_UrlSponsor
   * fills urlSponsor, and any other __typename leaves both null.
   */
  data class Sponsor(
    val __typename: String = "Core_SponsorUnion",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Sponsor.__typename)
      this@Sponsor.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
          )

      /**
       * Reads __typename, then the fragments from the same reader.
       */
      operator fun invoke(reader: ResponseReader): Sponsor = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        Sponsor(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Sponsor> = ResponseFieldMapper { invoke(it) }
    }

    data class Fragments(
      val exhibitorSponsor: com.dravono.apps.android.coreapi.fragment.ExhibitorSponsor?,
      val urlSponsor: com.dravono.apps.android.coreapi.fragment.UrlSponsor?
    ) {
      /**
       * Writes whichever sponsor fragment is present; the other one arrives as null through the
       * safe call.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.exhibitorSponsor?.marshaller())
        writer.writeFragment(this@Fragments.urlSponsor?.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", listOf(
              ResponseField.Condition.typeCondition(arrayOf("Core_ExhibitorSponsor"))
            )),
            ResponseField.forFragment("__typename", "__typename", listOf(
              ResponseField.Condition.typeCondition(arrayOf("Core_UrlSponsor"))
            ))
            )

        /**
         * Both reads are conditional and unforced, so neither result is checked for null.
         */
        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          val exhibitorSponsor = readFragment<com.dravono.apps.android.coreapi.fragment.ExhibitorSponsor>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.coreapi.fragment.ExhibitorSponsor.invoke(reader)
          }
          val urlSponsor = readFragment<com.dravono.apps.android.coreapi.fragment.UrlSponsor>(RESPONSE_FIELDS[1]) { reader ->
            com.dravono.apps.android.coreapi.fragment.UrlSponsor.invoke(reader)
          }
          Fragments(
            exhibitorSponsor = exhibitorSponsor,
            urlSponsor = urlSponsor
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  /**
   * Filled only when the advertisement's __typename is Core_RedirectUrlAdvertisement. Here id maps
   * straight to the schema field id, not to _id as on Core_event, and it is required. imageUrl and
   * redirectUrl may be null.
   */
  data class AsCore_RedirectUrlAdvertisement(
    val __typename: String = "Core_RedirectUrlAdvertisement",
    val id: String,
    val imageUrl: String?,
    val redirectUrl: String?
  ) {
    /**
     * id goes through writeCustom after the CustomTypeField cast, matching readCustomType in
     * invoke.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@AsCore_RedirectUrlAdvertisement.__typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@AsCore_RedirectUrlAdvertisement.id)
      writer.writeString(RESPONSE_FIELDS[2], this@AsCore_RedirectUrlAdvertisement.imageUrl)
      writer.writeString(RESPONSE_FIELDS[3], this@AsCore_RedirectUrlAdvertisement.redirectUrl)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
          ResponseField.forString("imageUrl", "imageUrl", null, true, null),
          ResponseField.forString("redirectUrl", "redirectUrl", null, true, null)
          )

      /**
       * id is forced with !!, while imageUrl and redirectUrl come through as null when missing.
       */
      operator fun invoke(reader: ResponseReader): AsCore_RedirectUrlAdvertisement = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val imageUrl = readString(RESPONSE_FIELDS[2])
        val redirectUrl = readString(RESPONSE_FIELDS[3])
        AsCore_RedirectUrlAdvertisement(
          __typename = __typename,
          id = id,
          imageUrl = imageUrl,
          redirectUrl = redirectUrl
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<AsCore_RedirectUrlAdvertisement> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Filled only for Core_ExhibitorAdvertisement. id is required and uses the ID custom type.
   * exhibitor is also required and is read last, matching index 3.
   */
  data class AsCore_ExhibitorAdvertisement(
    val __typename: String = "Core_ExhibitorAdvertisement",
    val id: String,
    val imageUrl: String?,
    val exhibitor: Exhibitor
  ) {
    /**
     * exhibitor is written last, through its own marshaller, which adds the fragment fields.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@AsCore_ExhibitorAdvertisement.__typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@AsCore_ExhibitorAdvertisement.id)
      writer.writeString(RESPONSE_FIELDS[2], this@AsCore_ExhibitorAdvertisement.imageUrl)
      writer.writeObject(RESPONSE_FIELDS[3], this@AsCore_ExhibitorAdvertisement.exhibitor.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
          ResponseField.forString("imageUrl", "imageUrl", null, true, null),
          ResponseField.forObject("exhibitor", "exhibitor", null, false, null)
          )

      operator fun invoke(reader: ResponseReader): AsCore_ExhibitorAdvertisement = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val imageUrl = readString(RESPONSE_FIELDS[2])
        // A null exhibitor throws here, even though the advertisement itself was matched.
        val exhibitor = readObject<Exhibitor>(RESPONSE_FIELDS[3]) { reader ->
          Exhibitor(reader)
        }!!
        AsCore_ExhibitorAdvertisement(
          __typename = __typename,
          id = id,
          imageUrl = imageUrl,
          exhibitor = exhibitor
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<AsCore_ExhibitorAdvertisement> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * The advertised exhibitor. Apart from __typename, its data comes from the BasicExhibitorInfo
   * fragment, read from the same reader.
   */
  data class Exhibitor(
    val __typename: String = "Core_Exhibitor",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Exhibitor.__typename)
      this@Exhibitor.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
          )

      /**
       * Reads __typename, then the BasicExhibitorInfo fields from the same reader.
       */
      operator fun invoke(reader: ResponseReader): Exhibitor = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        Exhibitor(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Exhibitor> = ResponseFieldMapper { invoke(it) }
    }

    /**
     * Unconditioned and required: every exhibitor must carry this fragment, or the !! throws.
     */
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
          val basicExhibitorInfo = readFragment<com.dravono.apps.android.coreapi.fragment.BasicExhibitorInfo>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.coreapi.fragment.BasicExhibitorInfo.invoke(reader)
          }!!
          Fragments(
            basicExhibitorInfo = basicExhibitorInfo
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "cb4bbc45646f08446f3e62a0032c89e99dc0f6908fd3e7b7cdaa151cf6ca2f16"

    /**
     * Query text sent to the server, followed by every fragment it spreads. This includes nested
     * ones such as Sponsor inside ExhibitorSponsor, ProductCategory inside ProductsEventView,
     * EventView inside RedirectEventView and Address inside EventPerson. ${'$'} yields a literal
     * dollar sign in the raw string, trimMargin strips the bar prefixes, and QueryDocumentMinifier
     * collapses whitespace. Selections and aliases here must stay in step with the RESPONSE_FIELDS
     * tables, for example id: _id on Core_event.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |query EventQuery(${'$'}eventId: ID, ${'$'}alias: String) {
        |  Core_event(_id: ${'$'}eventId, alias: ${'$'}alias) {
        |    __typename
        |    id: _id
        |    title
        |    slug
        |    twitterHashtag
        |    htmlDescription
        |    beginsAt(format: ISO8601)
        |    endsAt(format: ISO8601)
        |    bannerUrl
        |    latitude
        |    longitude
        |    translationLanguages
        |    configuration {
        |      __typename
        |      primaryColor
        |      buttonsColor
        |      textColor
        |    }
        |    contents {
        |      __typename
        |      viewsLayout
        |      views {
        |        __typename
        |        ...EventView
        |        ...BadgeEventView
        |        ...ChatroomEventView
        |        ...BravanoEventView
        |        ...MapsEventView
        |        ...MyVisitEventView
        |        ...PeopleListEventView
        |        ...ProgramEventView
        |        ...RedirectEventView
        |        ...ProductsEventView
        |      }
        |    }
        |    banner {
        |      __typename
        |      embeddedVideo {
        |        __typename
        |        ...EmbeddedVideoUnion
        |      }
        |    }
        |    sponsorsByCategory {
        |      __typename
        |      name
        |      sponsors {
        |        __typename
        |        ...ExhibitorSponsor
        |        ...UrlSponsor
        |      }
        |    }
        |    address {
        |      __typename
        |      ...Address
        |    }
        |    eventPerson {
        |      __typename
        |      isScanningBadgesAllowed
        |      ...EventPerson
        |    }
        |    userStatus {
        |      __typename
        |      isAttending
        |      isAdmin
        |    }
        |    advertisements {
        |      __typename
        |      ... on Core_RedirectUrlAdvertisement {
        |        __typename
        |        id
        |        imageUrl
        |        redirectUrl
        |      }
        |      ... on Core_ExhibitorAdvertisement {
        |        __typename
        |        id
        |        imageUrl
        |        exhibitor {
        |          __typename
        |          ...BasicExhibitorInfo
        |        }
        |      }
        |    }
        |    canRegister
        |  }
        |}
        |fragment EventView on Core_EventViewInterface {
        |  __typename
        |  id
        |  name
        |  color
        |  iconUrl
        |  backgroundImageUrl
        |}
        |fragment BadgeEventView on Core_EventBadgeView {
        |  __typename
        |  badgeType
        |  badgeUrl
        |}
        |fragment ChatroomEventView on Core_EventChatroomView {
        |  __typename
        |  channels
        |}
        |fragment BravanoEventView on Core_EventExhibitorListView {
        |  __typename
        |  id
        |}
        |fragment MapsEventView on Core_EventMapsView {
        |  __typename
        |  id
        |  mapsApiKey
        |  mapsVenueId
        |  mapsProvider
        |  name
        |}
        |fragment MyVisitEventView on Core_EventMyVisitView {
        |  __typename
        |  tabs
        |}
        |fragment PeopleListEventView on Core_EventPeopleListView {
        |  __typename
        |  id
        |}
        |fragment ProgramEventView on Core_EventPlanningListView {
        |  __typename
        |  displayMode
        |}
        |fragment RedirectEventView on Core_EventRedirectView {
        |  __typename
        |  redirectUrl
        |  redirectUrlOpenAs
        |  ...EventView
        |}
        |fragment ProductsEventView on Core_EventProductsView {
        |  __typename
        |  category {
        |    __typename
        |    ... on Core_ProductCategory {
        |      __typename
        |      ...ProductCategory
        |    }
        |  }
        |}
        |fragment ProductCategory on Core_ProductCategory {
        |  __typename
        |  id
        |  name
        |  color
        |  imageUrl
        |}
        |fragment EmbeddedVideoUnion on Core_EmbeddedVideoUnion {
        |  __typename
        |  ... on Core_YoutubeEmbeddedVideo {
        |    videoId
        |  }
        |  ... on Core_IframeEmbeddedVideo {
        |    iframeSource
        |  }
        |  ... on Core_VimeoEmbeddedVideo {
        |    videoId
        |  }
        |}
        |fragment ExhibitorSponsor on Core_ExhibitorSponsor {
        |  __typename
        |  ...Sponsor
        |  redirect {
        |    __typename
        |    resourceId
        |  }
        |}
        |fragment Sponsor on Core_SponsorInterface {
        |  __typename
        |  id
        |  name
        |  logoUrl
        |  mode
        |}
        |fragment UrlSponsor on Core_UrlSponsor {
        |  __typename
        |  ...Sponsor
        |  externalUrl
        |}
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
        |fragment BasicExhibitorInfo on Core_Exhibitor {
        |  __typename
        |  id: _id
        |  name
        |  description
        |  logoUrl
        |  booth
        |  type
        |  isBookmarked
        |  groupBy {
        |    __typename
        |    name
        |  }
        |  banner {
        |    __typename
        |    imageUrl
        |  }
        |}
        """.trimMargin()
        )

    /**
     * Returned by name(); the string matches the operation name in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "EventQuery"
    }
  }
}
