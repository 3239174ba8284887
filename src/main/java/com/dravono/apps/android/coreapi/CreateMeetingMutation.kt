/*
 * Sends a GraphQL mutation that creates a meeting for an event, place and slot with a list of
 * participants, and turns the server's reply into typed Kotlin objects. The constructor values
 * feed a variables object whose marshaller writes them into the request body that
 * OperationRequestBodyComposer builds around QUERY_DOCUMENT. On the way back, parse hands the
 * bytes to SimpleOperationResponseParser, which uses responseFieldMapper to build Data, then
 * Response, then an optional Meeting and a list of Error. Meeting and Error each read their own
 * __typename and then a fragment class from the same JSON object. Each nested class also has a
 * marshaller that writes its fields back out in the same order it reads them.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.dravono.apps.android.coreapi.fragment.PayloadError
import com.dravono.apps.android.coreapi.type.Core_CreateMeetingParticipantInput
import com.dravono.apps.android.coreapi.type.CustomType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * The four constructor values are the mutation's variables; as a data class, equals and hashCode
 * use only these four, so two instances with the same values compare equal.
 */
data class CreateMeetingMutation(
  val eventId: String,
  val placeId: String,
  val slotId: String,
  val participants: List<Core_CreateMeetingParticipantInput>
) : Mutation<CreateMeetingMutation.Data, CreateMeetingMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Holds the raw values under the same names that the $eventId, $placeId, $slotId and
    // $participants variables use in QUERY_DOCUMENT; participants stays a list of input objects,
    // not marshalled maps.
    override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().apply {
      put("eventId", eventId)
      put("placeId", placeId)
      put("slotId", slotId)
      put("participants", participants)
    }

    // The three identifiers are written as CustomType.ID so that any adapter registered for ID in
    // the ScalarTypeAdapters is applied when they are serialized.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeCustom("eventId", CustomType.ID, eventId)
      writer.writeCustom("placeId", CustomType.ID, placeId)
      writer.writeCustom("slotId", CustomType.ID, slotId)
      // Each participant serializes itself through its own marshaller, so the list keeps the
      // caller's order and an empty list is written as an empty JSON array.
      writer.writeList("participants") { listItemWriter ->
        participants.forEach {
          listItemWriter.writeObject(it.marshaller())
        }
      }
    }
  }

  /**
   * Defaults to no automatic persisted query, includes the full query document, and uses the
   * default scalar adapters.
   */
  override fun composeRequestBody(): ByteString =
    OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
    OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  /**
   * Passes the caller's flags and adapters unchanged to the composer, which reads variables(),
   * queryDocument(), name() and operationId() from this object.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString =
    OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  override fun name(): OperationName = OPERATION_NAME

  override fun operationId(): String = OPERATION_ID

  override fun variables(): Operation.Variables = variables

  /**
   * Data is both the raw and the wrapped data type here, so nothing is transformed.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * The bytes are written into a new Buffer so that every parse overload ends in the
   * BufferedSource version below.
   */
  override fun parse(
    byteString: ByteString,
    scalarTypeAdapters: ScalarTypeAdapters
  ): com.apollographql.apollo.api.Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(byteString: ByteString): com.apollographql.apollo.api.Response<Data> =
    parse(byteString, ScalarTypeAdapters.DEFAULT)

  override fun parse(source: BufferedSource): com.apollographql.apollo.api.Response<Data> =
    parse(source, ScalarTypeAdapters.DEFAULT)

  /**
   * The parser reads the JSON envelope and calls responseFieldMapper for the data part, so its
   * result depends on the field tables in the nested companions.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      com.apollographql.apollo.api.Response<Data> = SimpleOperationResponseParser.parse(source, this,
      scalarTypeAdapters)

  /**
   * Each call returns a new mapper that starts building at the root Data object.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data>  =  object : ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader) = Data(responseReader)
  }

  /**
   * The server returns the meeting's fields flat, beside __typename; fragments holds them parsed
   * into the Meeting fragment class.
   */
  data class Meeting(
    val __typename: String = "Core_Meeting",
    val fragments: Fragments
  ) {
    /**
     * Writes __typename first and then lets the fragment write its own fields into the same
     * writer, which matches the flat shape they were read from.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(writer)
      }
    }

    /**
     * A wrapper that holds the parsed Meeting fragment for this object.
     */
    data class Fragments(
      val meeting: com.dravono.apps.android.coreapi.fragment.Meeting
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
          writer.writeFragment(meeting.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * The fragment is read from the same reader as the parent's __typename; the !! throws a
         * NullPointerException if the reader returns no fragment.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val meeting = reader.readFragment<com.dravono.apps.android.coreapi.fragment.Meeting>(RESPONSE_FIELDS[0]) {  readerInner ->
            com.dravono.apps.android.coreapi.fragment.Meeting.invoke(readerInner)
          }!!
          return Fragments(
            meeting = meeting
          )
        }

        /**
         * Gives a standalone mapper for callers that want only the fragment part of a meeting
         * object.
         */
        fun Mapper(): ResponseFieldMapper<Fragments> {
          return ResponseFieldMapper { responseReader -> Fragments(responseReader) }
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * __typename must be present and non-null, or the !! throws; the fragment is then read from
       * this same reader rather than from a nested object.
       */
      operator fun invoke(reader: ResponseReader): Meeting {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        return Meeting(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<Meeting> {
        return ResponseFieldMapper { responseReader -> Meeting(responseReader) }
      }
    }
  }

  /**
   * Holds one entry of the payload's errors list; like Meeting, its fields sit beside __typename
   * and are parsed into the PayloadError fragment.
   */
  data class Error(
    val __typename: String = "Core_PayloadError",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(writer)
      }
    }

    data class Fragments(
      val payloadError: PayloadError
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
          writer.writeFragment(payloadError.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // The !! means a reply in which the reader yields no PayloadError fragment fails with a
          // NullPointerException instead of producing an Error.
          val payloadError = reader.readFragment<PayloadError>(RESPONSE_FIELDS[0]) {
              readerInner ->
            PayloadError.invoke(readerInner)
          }!!
          return Fragments(
            payloadError = payloadError
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> {
          return ResponseFieldMapper { responseReader -> Fragments(responseReader) }
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads __typename and then the PayloadError fields from one JSON object, the same order its
       * marshaller writes them back.
       */
      operator fun invoke(reader: ResponseReader): Error {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        return Error(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<Error> {
        return ResponseFieldMapper { responseReader -> Error(responseReader) }
      }
    }
  }

  /**
   * Mirrors the aliased Core_createMeeting result: meeting and errors are both nullable, so a
   * reply may carry a meeting, errors, both, or neither.
   */
  data class Response(
    val __typename: String = "Core_CreateMeetingPayload",
    val meeting: Meeting?,
    val errors: List<Error>?
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // When meeting is null the marshaller passed is null, so the field is written as null.
        writer.writeObject(RESPONSE_FIELDS[1], meeting?.marshaller())
        // A null errors list reaches the lambda as null and writes no items.
        writer.writeList(RESPONSE_FIELDS[2], errors) { values: List<Error>?,
            listItemWriter: ResponseWriter.ListItemWriter ->
          values?.forEach {
            listItemWriter.writeObject(it.marshaller())
          }
        }
      }
    }

    companion object {
      /**
       * Index order matters: the reader and the marshaller both use [0] for __typename, [1] for
       * meeting and [2] for errors.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("meeting", "meeting", null, true, null),
        ResponseField.forList("errors", "errors", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Response {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val meeting = reader.readObject<Meeting>(RESPONSE_FIELDS[1]) { readerInner ->
          Meeting(readerInner)
        }
        // A null or absent errors list stays null and an empty array gives an empty list, but any
        // null entry inside the array makes the !! throw; for example [null] fails while [] yields
        // emptyList().
        val errors = reader.readList(RESPONSE_FIELDS[2]) { readerListItemReader ->
          readerListItemReader.readObject { readerInner -> Error(readerInner) }
        }?.map { it!! }
        return Response(
          __typename = __typename,
          meeting = meeting,
          errors = errors
        )
      }

      fun Mapper(): ResponseFieldMapper<Response> {
        return ResponseFieldMapper { responseReader -> Response(responseReader) }
      }
    }
  }

  /**
   * The composer sends this text when it is asked to include the query document.
   */
  override fun queryDocument(): String = QUERY_DOCUMENT

  data class Data(
    val response: Response
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeObject(RESPONSE_FIELDS[0], response.marshaller())
      }
    }

    companion object {
      /**
       * The response name "response" matches the alias in QUERY_DOCUMENT, while
       * "Core_createMeeting" is the server field; each argument entry names a variable that must
       * exist as a key in valueMap.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("response", "Core_createMeeting", mapOf(
                "input" to mapOf(
                "eventId" to mapOf(
                "kind" to "Variable",
          "variableName" to "eventId"
        ),
          "placeId" to mapOf(
          "kind" to "Variable",
          "variableName" to "placeId"
        ),
          "slotId" to mapOf(
          "kind" to "Variable",
          "variableName" to "slotId"
        ),
          "participants" to mapOf(
          "kind" to "Variable",
          "variableName" to "participants"
        )
      )
        ), false, null)
      )

      operator fun invoke(reader: ResponseReader): Data {
        // The field is marked non-optional, and the !! below turns a null payload into a
        // NullPointerException rather than a Data with no response.
        val response = reader.readObject<Response>(RESPONSE_FIELDS[0]) { readerInner ->
          Response(readerInner)
        }
        return Data(
          response = response!!
        )
      }

      /**
       * Returns a fresh mapper that delegates to invoke, the same path responseFieldMapper takes.
       */
      fun Mapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper { responseReader -> Data(responseReader) }
      }
    }
  }

  companion object {
    /**
     * Returned by name(), which gives the operation name the composer uses in the request body.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "CreateMeetingMutation"
    }

    /**
     * ${'$'} puts a literal dollar sign into the raw string, trimMargin strips the leading |
     * margins, and minify compacts the whitespace; the document must define every fragment that
     * Meeting and PayloadError use, down to UserInfo and MyVisitEventView.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
    |mutation CreateMeetingMutation(${'$'}eventId: ID!, ${'$'}placeId: ID!, ${'$'}slotId: ID!, ${'$'}participants: [Core_CreateMeetingParticipantInput!]!) {
    |  response: Core_createMeeting(input: {eventId: ${'$'}eventId, placeId: ${'$'}placeId, slotId: ${'$'}slotId, participants: ${'$'}participants}) {
    |    __typename
    |    meeting {
    |      __typename
    |      ...Meeting
    |    }
    |    errors {
    |      __typename
    |      ...PayloadError
    |    }
    |  }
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
    |fragment MeetingPlace on Core_MeetingPlace {
    |  __typename
    |  id
    |  name
    |  group
    |  capacity
    |  isVirtual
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
    |fragment MyVisitEventView on Core_EventMyVisitView {
    |  __typename
    |  tabs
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
    |fragment PayloadError on Core_PayloadError {
    |  __typename
    |  code
    |  message
    |}
    """.trimMargin())

    /**
     * Returned unchanged by operationId(); any change to QUERY_DOCUMENT must keep the two in step
     * with the server.
     */
    const val OPERATION_ID: String =
      "bb650f4ee4d81362e416976cb84c81cc498c7b78040d323cdd991e07ad7dbef4"
  }
}
