/*
 * Builds a GraphQL query in which one eventId variable feeds two root fields: the caller's
 * exhibitor record, and a list of host meetings. The query object owns eventId, serializes it
 * through an anonymous Variables object, and hands off request building to
 * OperationRequestBodyComposer and reply parsing to SimpleOperationResponseParser. Parsing starts
 * at responseFieldMapper and goes into Data, which reads Core_myExhibitor once and builds one
 * Meeting per list item. Each Meeting passes its own reader on to Fragments, which builds the
 * HostMeeting fragment type from that same JSON object. The marshallers write the fields back in
 * RESPONSE_FIELDS order, so each array drives both directions and its indices must match both.
 */
package com.dravono.apps.android.coreapi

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
import com.dravono.apps.android.coreapi.type.CustomType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * No document of this query stands in the tree: it selects what MyMeetingsListPresenter reads
 * (core_myExhibitor id and meetingsUrl, meetings as HostMeeting). Root field names are
 * guesses.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
data class MyMeetingsQuery(
  val eventId: String
) : Query<MyMeetingsQuery.Data, MyMeetingsQuery.Data, Operation.Variables> {
  /**
   * Kept out of Java serialization; as a body property it is also outside the data class's
   * generated equals and hashCode, and copy rebuilds it around the copied eventId.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Both root-field argument maps in Data.RESPONSE_FIELDS point at this single key, so one value
    // scopes the exhibitor and the meetings alike.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["eventId"] = this@MyMeetingsQuery.eventId
    }

    // Written as the ID custom scalar, so the adapter registered for CustomType.ID decides its
    // JSON form.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeCustom("eventId", CustomType.ID, this@MyMeetingsQuery.eventId)
    }
  }

  /**
   * Used as the persisted-query hash when a request body is composed with autoPersistQueries true.
   */
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * The data type and the wrapped type are the same, so the parsed value is returned unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Parsing begins here: the parser supplies a reader on the top-level data object, and
   * Data.invoke reads both root fields from it.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  /**
   * Every parse overload funnels into this one; the ByteString forms copy the bytes into a new
   * Buffer, and the forms without adapters pass ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * This overload and the next one fix the body to the full query text with no persisted-query
   * entry.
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
   * For example, autoPersistQueries true with withQueryDocument false sends operationId() as the
   * persisted-query entry and leaves the query text out.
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
   * Exists only when the server returns an exhibitor for the event. Once present, its id is
   * required and its meetingsUrl may be null.
   */
  data class Core_myExhibitor(
    val __typename: String = "Core_Exhibitor",
    val id: String,
    val meetingsUrl: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Core_myExhibitor.__typename)
      // forCustomType builds a CustomTypeField, so this cast holds; writeCustom needs that subtype
      // to find the ID adapter.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@Core_myExhibitor.id)
      writer.writeString(RESPONSE_FIELDS[2], this@Core_myExhibitor.meetingsUrl)
    }

    companion object {
      /**
       * The response name id maps to the schema field _id, which matches the alias id: _id in
       * QUERY_DOCUMENT.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "_id", null, false, CustomType.ID, null),
        ResponseField.forString("meetingsUrl", "meetingsUrl", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Core_myExhibitor = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // A missing or null _id throws here, because the field is declared non-optional.
        val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        // meetingsUrl is optional and is kept as null when absent.
        val meetingsUrl = readString(RESPONSE_FIELDS[2])
        Core_myExhibitor(
          __typename = __typename,
          id = id,
          meetingsUrl = meetingsUrl
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Core_myExhibitor> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Holds only __typename itself; every other meeting field comes through Fragments.
   */
  data class Meeting(
    val __typename: String = "Core_HostMeeting",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Meeting.__typename)
      // The fragment writes into the same writer as __typename, so its fields land in the same
      // flat object rather than a nested one.
      this@Meeting.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Meeting = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // The same reader is passed on, so the fragment fields are read from this meeting's own
        // JSON object.
        val fragments = Fragments(reader)
        Meeting(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Meeting> = ResponseFieldMapper { invoke(it) }
    }

    data class Fragments(
      val hostMeeting: com.dravono.apps.android.coreapi.fragment.HostMeeting
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.hostMeeting.marshaller())
      }

      companion object {
        /**
         * This fragment entry has no type condition, so HostMeeting is parsed for every list item
         * whatever its __typename.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // Because there is no condition the fragment is always read, and !! turns a null result
          // into a NullPointerException.
          val hostMeeting = readFragment<com.dravono.apps.android.coreapi.fragment.HostMeeting>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.coreapi.fragment.HostMeeting(reader)
          }!!
          Fragments(
            hostMeeting = hostMeeting
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  /**
   * core_myExhibitor may be null, but meetings is always a list, possibly empty.
   */
  data class Data(
    val core_myExhibitor: Core_myExhibitor?,
    val meetings: List<Meeting>
  ) : Operation.Data {
    /**
     * Writes the exhibitor as a nested object, or a null object value when core_myExhibitor is
     * null.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.core_myExhibitor?.marshaller())
      // Each meeting is written as a nested object, in list order.
      writer.writeList(RESPONSE_FIELDS[1], this@Data.meetings) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
    }

    companion object {
      /**
       * Both entries bind the argument eventId to the variable eventId. The first is optional; the
       * second, served by Core_myHostMeetings under the alias meetings, is not.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("Core_myExhibitor", "Core_myExhibitor", mapOf<String, Any?>(
          "eventId" to mapOf<String, Any?>(
            "kind" to "Variable",
            "variableName" to "eventId")), true, null),
        ResponseField.forList("meetings", "Core_myHostMeetings", mapOf<String, Any?>(
          "eventId" to mapOf<String, Any?>(
            "kind" to "Variable",
            "variableName" to "eventId")), false, null)
      )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        // A null exhibitor in the reply gives a null core_myExhibitor and skips the block.
        val core_myExhibitor = readObject<Core_myExhibitor>(RESPONSE_FIELDS[0]) { reader ->
          Core_myExhibitor(reader)
        }
        // Both the list and each item are forced non-null: [] gives an empty meetings, while null
        // for the list or for any item throws.
        val meetings = readList<Meeting>(RESPONSE_FIELDS[1]) { reader ->
          reader.readObject<Meeting> { reader ->
            Meeting(reader)
          }
        }!!.map { it!! }
        Data(
          core_myExhibitor = core_myExhibitor,
          meetings = meetings
        )
      }

      /**
       * Wraps invoke for callers that need a ResponseFieldMapper value.
       */
      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "fb707689e1a05f1258631785e41bedf018f06afedec465f4de2aa66724dd9655"

    /**
     * Besides the query, the text defines every fragment reachable from HostMeeting, because
     * GraphQL rejects a spread whose fragment is not defined in the document. booking is read
     * through whichever of UserTelraRix or ExhibitorTelraRix matches its type. BasicPersonInfo
     * fetches photoUrl twice under two aliases for two sizes. trimMargin and minify shrink the
     * text, and ${'$'} yields the literal $eventId.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query MyMeetingsQuery(${'$'}eventId: ID!) {
          |  Core_myExhibitor(eventId: ${'$'}eventId) {
          |    __typename
          |    id: _id
          |    meetingsUrl
          |  }
          |  meetings: Core_myHostMeetings(eventId: ${'$'}eventId) {
          |    __typename
          |    ...HostMeeting
          |  }
          |}
          |fragment HostMeeting on Core_HostMeeting {
          |  __typename
          |  id
          |  starts(format: ISO8601)
          |  ends(format: ISO8601)
          |  isAvailable
          |  booking {
          |    __typename
          |    ...UserTelraRix
          |    ...ExhibitorTelraRix
          |  }
          |  meeting {
          |    __typename
          |    event {
          |      __typename
          |      id: _id
          |    }
          |    id
          |  }
          |}
          |fragment UserTelraRix on Core_UserTelraRix {
          |  __typename
          |  status
          |  place {
          |    __typename
          |    ...MeetingPlace
          |  }
          |  withUser {
          |    __typename
          |    ...BasicUserInfo
          |  }
          |  withPerson {
          |    __typename
          |    ...BasicEventPersonInfo
          |  }
          |}
          |fragment ExhibitorTelraRix on Core_ExhibitorTelraRix {
          |  __typename
          |  status
          |  place {
          |    __typename
          |    ...MeetingPlace
          |  }
          |  exhibitor {
          |    __typename
          |    ...BasicExhibitorInfo
          |  }
          |  assignedUser: withUser {
          |    __typename
          |    ...BasicUserInfo
          |  }
          |  assignedPerson: withPerson {
          |    __typename
          |    ...BasicEventPersonInfo
          |  }
          |}
          |fragment MeetingPlace on Core_MeetingPlace {
          |  __typename
          |  id
          |  name
          |  group
          |  capacity
          |  isVirtual
          |}
          |fragment BasicUserInfo on Core_PublicUserInterface {
          |  __typename
          |  id: _id
          |  ...BasicPersonInfo
          |}
          |fragment BasicEventPersonInfo on Core_EventPerson {
          |  __typename
          |  id
          |  userId
          |  firstName
          |  lastName
          |  jobTitle
          |  organization
          |  event {
          |    __typename
          |    ...EventBasicInfo
          |  }
          |  photoUrl
          |  userInfo {
          |    __typename
          |    ...UserInfo
          |  }
          |  type {
          |    __typename
          |    value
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
          |fragment BasicPersonInfo on Core_PublicPersonInterface {
          |  __typename
          |  firstName
          |  lastName
          |  jobTitle
          |  organization
          |  photoUrl(size: ORIGINAL)
          |  photoThumbnail: photoUrl(size: SMALL)
          |  userStatus
          |  userInfo {
          |    __typename
          |    ...UserInfo
          |  }
          |}
          |fragment EventBasicInfo on Core_Event {
          |  __typename
          |  id: _id
          |  title
          |  beginsAt(format: ISO8601)
          |  bannerUrl
          |  endsAt(format: ISO8601)
          |  type
          |  timezone
          |  contents {
          |    __typename
          |    views {
          |      __typename
          |      ...MyVisitEventView
          |    }
          |  }
          |  userStatus {
          |    __typename
          |    isAdmin
          |    isAttending
          |  }
          |  canRegister
          |  ticketUrl
          |  community {
          |    __typename
          |    id
          |  }
          |}
          |fragment UserInfo on Core_UserInfo {
          |  __typename
          |  hasReceivedRequest
          |  hasSentRequest
          |  isConnected
          |  isSelf
          |  isUser
          |  presenceStatus
          |}
          |fragment MyVisitEventView on Core_EventMyVisitView {
          |  __typename
          |  tabs
          |}
          """.trimMargin()
        )

    /**
     * Must match the operation name written in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "MyMeetingsQuery"
    }
  }
}
