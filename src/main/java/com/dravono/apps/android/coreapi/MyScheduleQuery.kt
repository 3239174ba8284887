/*
 * Builds a GraphQL query that sends one eventId variable to two root fields and parses two
 * required lists: plannings, each backed by the ProgramBasicInfo fragment, and meetings, each
 * backed by the Meeting fragment. The query object owns eventId, serializes it through an
 * anonymous Variables object, and relies on OperationRequestBodyComposer for the request and on
 * SimpleOperationResponseParser for the reply. Parsing enters through responseFieldMapper into
 * Data, which reads plannings first and then meetings. Each list item passes its own reader on to
 * a nested Fragments class, which builds the fragment type from the same JSON object. The
 * marshallers walk the same fields back out in RESPONSE_FIELDS order, so each array's indices must
 * match both directions.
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
 * No document of this query stands in the tree and no caller reads its Data: it is taken to
 * hold the schedule of one event, the plannings (ProgramBasicInfo) and the meetings (Meeting)
 * of the user. Every field name is a guess.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
data class MyScheduleQuery(
  val eventId: String
) : Query<MyScheduleQuery.Data, MyScheduleQuery.Data, Operation.Variables> {
  /**
   * Kept out of Java serialization; as a body property it is also outside the data class's
   * generated equals and hashCode, and copy rebuilds it around the copied eventId.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // This key is what the variable references in Data.RESPONSE_FIELDS resolve against, so
    // renaming it breaks both root fields.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["eventId"] = this@MyScheduleQuery.eventId
    }

    // Written as the ID custom scalar, so the adapter registered for CustomType.ID shapes its JSON
    // form.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeCustom("eventId", CustomType.ID, this@MyScheduleQuery.eventId)
    }
  }

  /**
   * OperationRequestBodyComposer sends this value as the persisted-query hash when
   * autoPersistQueries is true.
   */
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * The data type and the wrapped type are the same, so nothing is transformed.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Parsing starts here: the parser gives a reader on the top-level data object, and Data.invoke
   * reads both lists from it.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  /**
   * Each other parse overload delegates here, after wrapping a ByteString in a new Buffer or
   * supplying ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * This overload and the no-argument one always include the query text and omit any
   * persisted-query entry.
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
   * The caller decides both flags; withQueryDocument false with autoPersistQueries true sends only
   * operationId() in place of the text.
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
   * One planning entry. It stores only __typename, and the default value applies only when the
   * object is built by hand, because invoke always passes the value it read.
   */
  data class Planning(
    val __typename: String = "Core_Planning",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Planning.__typename)
      // The fragment shares the writer with __typename, so its fields sit in the same flat object.
      this@Planning.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Planning = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // The reader is handed on unchanged, so ProgramBasicInfo reads its fields from this
        // planning's own JSON object.
        val fragments = Fragments(reader)
        Planning(
          __typename = __typename,
          fragments = fragments
        )
      }

      /**
       * Wraps invoke for callers that need a ResponseFieldMapper instead of calling invoke
       * directly.
       */
      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Planning> = ResponseFieldMapper { invoke(it) }
    }

    // Bundles the ProgramBasicInfo fragment that holds the planning's actual content.
    data class Fragments(
      val programBasicInfo: com.dravono.apps.android.coreapi.fragment.ProgramBasicInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.programBasicInfo.marshaller())
      }

      companion object {
        /**
         * There is no type condition on this entry, so the fragment is parsed for every planning
         * whatever its __typename.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // The unconditional read means a null here can only come from the reader, and !! turns
          // it into a NullPointerException.
          val programBasicInfo = readFragment<com.dravono.apps.android.coreapi.fragment.ProgramBasicInfo>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.coreapi.fragment.ProgramBasicInfo(reader)
          }!!
          Fragments(
            programBasicInfo = programBasicInfo
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  /**
   * One meeting entry holding only __typename; the default applies only to objects built by hand.
   */
  data class Meeting(
    val __typename: String = "Core_Meeting",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Meeting.__typename)
      // Fragment fields are written into the same object as __typename, not nested under a key.
      this@Meeting.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Meeting = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // The same reader is passed on, so the Meeting fragment reads from this item's own JSON
        // object.
        val fragments = Fragments(reader)
        Meeting(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Meeting> = ResponseFieldMapper { invoke(it) }
    }

    /**
     * Holds the shared Meeting fragment type, which has the same simple name as the class
     * enclosing this one.
     */
    data class Fragments(
      val meeting: com.dravono.apps.android.coreapi.fragment.Meeting
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.meeting.marshaller())
      }

      companion object {
        /**
         * With no type condition, the Meeting fragment is parsed for every item in the meetings
         * list.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // The full package name is required: inside this class an unqualified Meeting resolves
          // to MyScheduleQuery.Meeting, not to the fragment type.
          val meeting = readFragment<com.dravono.apps.android.coreapi.fragment.Meeting>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.coreapi.fragment.Meeting(reader)
          }!!
          Fragments(
            meeting = meeting
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  /**
   * Both lists are always present, though either may be empty.
   */
  data class Data(
    val plannings: List<Planning>,
    val meetings: List<Meeting>
  ) : Operation.Data {
    /**
     * Plannings are written item by item as nested objects, in list order.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeList(RESPONSE_FIELDS[0], this@Data.plannings) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
      // Meetings follow the plannings in the same way, matching the order of RESPONSE_FIELDS.
      writer.writeList(RESPONSE_FIELDS[1], this@Data.meetings) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
    }

    companion object {
      /**
       * The response names plannings and meetings alias the schema fields Core_myPlannings and
       * Core_myMeetings. Both take eventId from the variable of that name, and both are
       * non-optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forList("plannings", "Core_myPlannings", mapOf<String, Any?>(
          "eventId" to mapOf<String, Any?>(
            "kind" to "Variable",
            "variableName" to "eventId")), false, null),
        ResponseField.forList("meetings", "Core_myMeetings", mapOf<String, Any?>(
          "eventId" to mapOf<String, Any?>(
            "kind" to "Variable",
            "variableName" to "eventId")), false, null)
      )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        // A null list or a null item throws; for example, [p1, null] fails on the second element
        // instead of dropping it.
        val plannings = readList<Planning>(RESPONSE_FIELDS[0]) { reader ->
          reader.readObject<Planning> { reader ->
            Planning(reader)
          }
        }!!.map { it!! }
        // Same rule as for plannings: [] gives an empty list, and null anywhere throws.
        val meetings = readList<Meeting>(RESPONSE_FIELDS[1]) { reader ->
          reader.readObject<Meeting> { reader ->
            Meeting(reader)
          }
        }!!.map { it!! }
        Data(
          plannings = plannings,
          meetings = meetings
        )
      }

      /**
       * Wraps invoke as a ResponseFieldMapper value.
       */
      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "c6c817dee344e49b0b698ff6baef968835c7df8e1b6cfaacf6890212a6a92891"

    /**
     * Besides the query, the text defines each fragment reachable from ProgramBasicInfo and
     * Meeting exactly once. RoundtableComponent, for example, is spread by both but defined a
     * single time, since GraphQL needs one definition per spread name. Aggregation's value uses
     * inline fragments on the date and text value types, and speakerList uses one on
     * Core_PublicPersonInterface. trimMargin and minify shrink the text, and ${'$'} yields the
     * literal $eventId.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query MyScheduleQuery(${'$'}eventId: ID!) {
          |  plannings: Core_myPlannings(eventId: ${'$'}eventId) {
          |    __typename
          |    ...ProgramBasicInfo
          |  }
          |  meetings: Core_myMeetings(eventId: ${'$'}eventId) {
          |    __typename
          |    ...Meeting
          |  }
          |}
          |fragment ProgramBasicInfo on Core_Planning {
          |  __typename
          |  id: _id
          |  title
          |  beginsAt(format: ISO8601)
          |  endsAt(format: ISO8601)
          |  isBookmarked
          |  htmlDescription
          |  categories {
          |    __typename
          |    value
          |    color
          |  }
          |  configuration {
          |    __typename
          |    maxSeats
          |  }
          |  attendees {
          |    __typename
          |    pageInfo {
          |      __typename
          |      ...PageInfo
          |    }
          |  }
          |  placeName: place
          |  type
          |  speakerList {
          |    __typename
          |    ... on Core_PublicPersonInterface {
          |      firstName
          |      lastName
          |      organization
          |    }
          |  }
          |  evaluation {
          |    __typename
          |    grade
          |    comment
          |  }
          |  exhibitorList {
          |    __typename
          |    _id
          |    name
          |    logoUrl
          |  }
          |  event {
          |    __typename
          |    id: _id
          |    configuration {
          |      __typename
          |      allowPlanningChange
          |    }
          |  }
          |  groupBy {
          |    __typename
          |    name
          |  }
          |  canBookmark
          |  bannerUrl
          |  aggregation {
          |    __typename
          |    ... Aggregation
          |  }
          |  roundtable {
          |    __typename
          |    ...RoundtableComponent
          |  }
          |  liveStream {
          |    __typename
          |    isPublic
          |  }
          |  onDemand {
          |    __typename
          |    isPublic
          |  }
          |  preRecorded {
          |    __typename
          |    isPublic
          |  }
          |  format
          |}
          |fragment Meeting on Core_Meeting {
          |  __typename
          |  id
          |  beginsAt(format: ISO8601)
          |  endsAt(format: ISO8601)
          |  place {
          |    __typename
          |    ...MeetingPlace
          |  }
          |  status
          |  userRating
          |  event {
          |    __typename
          |    id: _id
          |    title
          |    type
          |  }
          |  roundtable {
          |    __typename
          |    ...RoundtableComponent
          |  }
          |  organizer {
          |    __typename
          |    ...MeetingParticipant
          |  }
          |  participants {
          |    __typename
          |    ...MeetingParticipant
          |  }
          |  userParticipant {
          |    __typename
          |    ...MeetingParticipant
          |  }
          |}
          |fragment PageInfo on Core_PageInfoType {
          |  __typename
          |  totalEdges
          |  nextCursor
          |  hasNextPage
          |  hasPreviousPage
          |}
          |fragment Aggregation on Core_Aggregation {
          |  __typename
          |  aggregationId
          |  size
          |  value {
          |    __typename
          |    ... on Core_AggregationDateValue {
          |      date
          |    }
          |    ... on Core_AggregationTextValue {
          |      text
          |    }
          |  }
          |}
          |fragment RoundtableComponent on Core_RoundtableComponent {
          |  __typename
          |  availableAt
          |  availableUntil
          |  canJoin
          |  audioOnly
          |  canModerate
          |  moderatedStage
          |  videoBackgroundImageUrl
          |}
          |fragment MeetingPlace on Core_MeetingPlace {
          |  __typename
          |  id
          |  name
          |  group
          |  capacity
          |  isVirtual
          |}
          |fragment MeetingParticipant on Core_MeetingParticipant {
          |  __typename
          |  id
          |  status
          |  exhibitor {
          |    __typename
          |    ...BasicExhibitorInfo
          |  }
          |  person {
          |    __typename
          |    ...BasicEventPersonInfo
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
      override fun name(): String = "MyScheduleQuery"
    }
  }
}
