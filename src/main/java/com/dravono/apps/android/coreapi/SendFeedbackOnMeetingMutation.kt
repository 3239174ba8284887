/*
 * Defines the GraphQL mutation that sends one Core_SendFeedbackOnMeetingInput to
 * Core_sendFeedbackOnMeeting and reads back the affected meeting. The Apollo runtime takes the
 * query text, operation id, name and variables from the outer class to compose the request body.
 * It then parses the JSON reply through Data, Result, Meeting and Fragments in that order, each
 * reading its fields by position from its own RESPONSE_FIELDS array. The marshaller methods walk
 * the same tree in the other direction to write parsed objects back through a
 * ResponseFieldMarshaller. The input given at construction is the only per-instance state, and the
 * variables object derives everything from it.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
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
import com.dravono.apps.android.coreapi.type.Core_SendFeedbackOnMeetingInput
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * As a data class, two instances with equal input are equal, so they describe the same request;
 * variables is not a constructor property and takes no part in equality.
 */
data class SendFeedbackOnMeetingMutation(
  public val input: Core_SendFeedbackOnMeetingInput
) : Mutation<SendFeedbackOnMeetingMutation.Data, SendFeedbackOnMeetingMutation.Data, Operation.Variables> {
  /**
   * Returns the fixed identifier of the document, which the request body composer can send in
   * place of the full text when persisted queries are enabled.
   */
  override fun operationId(): String = OPERATION_ID

  override fun name(): OperationName = OPERATION_NAME

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * The raw and wrapped data types are both Data, so no conversion is needed and null stays null.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  /**
   * The response parser calls this mapper once with a reader positioned on the top-level "data"
   * object.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader): Data = Data.invoke(reader = responseReader)
  }


  /**
   * result is nullable because its field is declared optional (the true flag in RESPONSE_FIELDS),
   * so a null or missing payload is accepted here.
   */
  data class Data(
    val result: Result?
  ) : Operation.Data {

    /**
     * A null result writes a null object under the same "result" field rather than skipping it.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {writer ->
        writer.writeObject(RESPONSE_FIELDS[0], result?.marshaller())
    }

    companion object {
      /**
       * "result" is the alias in the document for Core_sendFeedbackOnMeeting. The arguments map
       * marks input as a reference to the operation variable named input, not a literal, so the
       * runtime takes its value from this operation's variables.
       */
      private val RESPONSE_FIELDS = arrayOf(ResponseField.forObject("result", "Core_sendFeedbackOnMeeting",
            mapOf<String, Any?>("input" to mapOf<String, Any?>("kind" to "Variable",
                "variableName" to "input")), true, null))

      fun Mapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader): Data = Data.invoke(reader =
            responseReader)
      }

      /**
       * If the server returns null for result, the nested lambda is not called and Data.result is
       * null.
       */
      operator fun invoke(reader: ResponseReader): Data {
        val result =
            reader.readObject<Result>(RESPONSE_FIELDS[0]) { reader ->
            Result.invoke(reader = reader)
        }

        return Data(result = result)
      }
    }
  }

  /**
   * Holds the mutation payload; __typename has a default so it can be built without naming the
   * type, but the parser always passes the value it read.
   */
  data class Result(
    val __typename: String = "Core_SendFeedbackOnMeetingPayload",
    val meeting: Meeting
  ) {

    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // meeting is non-null, so its marshaller is always written; there is no null branch here.
      writer.writeObject(RESPONSE_FIELDS[1], meeting.marshaller())
    }

    companion object {
      /**
       * Both fields are declared non-optional (the false flag), which matches the !! checks in
       * invoke.
       */
      private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false,
          null),
          ResponseField.forObject("meeting", "meeting", null, false, null))

      fun Mapper(): ResponseFieldMapper<Result> = object : ResponseFieldMapper<Result> {
        override fun map(responseReader: ResponseReader): Result =
            Result.invoke(reader = responseReader)
      }

      operator fun invoke(reader: ResponseReader): Result {
        // The !! throws a NullPointerException if the server omits __typename or sends null for
        // it; the same holds for meeting below.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val meeting = reader.readObject<Meeting>(RESPONSE_FIELDS[1]) { reader ->
          Meeting.invoke(reader = reader)
        }!!

        return Result(__typename = __typename, meeting = meeting)
      }
    }
  }

  /**
   * Wraps the meeting fields, which the document selects only through the ...Meeting fragment,
   * together with its __typename.
   */
  data class Meeting(
    val __typename: String = "Core_Meeting",
    val fragments: Fragments
  ) {

    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The fragment writes its fields straight into this writer, so they sit beside __typename in
      // the same object instead of being nested under a key.
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false,
          null), ResponseField.forString("__typename",
          "__typename", null, false, null))

      fun Mapper(): ResponseFieldMapper<Meeting> = object : ResponseFieldMapper<Meeting> {
        override fun map(responseReader: ResponseReader): Meeting =
            Meeting.invoke(reader = responseReader)
      }

      operator fun invoke(reader: ResponseReader): Meeting {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Fragments reads from the same reader, not a nested one, because the fragment's fields
        // are spread into the meeting object itself.
        val fragments = Meeting.Fragments.invoke(reader = reader)

        return Meeting(__typename = __typename, fragments = fragments)
      }
    }

    /**
     * Groups the named fragments selected on a meeting; here there is just one, the shared Meeting
     * fragment type.
     */
    data class Fragments(
      val meeting: com.dravono.apps.android.coreapi.fragment.Meeting
    ) {

      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {writer ->
        writer.writeFragment(meeting.marshaller())
      }

      companion object {
        /**
         * The fragment field is keyed on __typename with no type conditions (null), so the
         * fragment is read for every meeting.
         */
        private val RESPONSE_FIELDS = arrayOf(ResponseField.forFragment("__typename", "__typename", null))

        fun Mapper(): ResponseFieldMapper<Fragments> = object : ResponseFieldMapper<Fragments> {
          override fun map(responseReader: ResponseReader): Fragments =
              Fragments.invoke(reader = responseReader)
        }

        operator fun invoke(reader: ResponseReader): Fragments {
          // The lambda builds the shared fragment model from the same reader, reading the fields
          // the Meeting fragment definition selects.
          val fragment = reader.readFragment<com.dravono.apps.android.coreapi.fragment.Meeting>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.coreapi.fragment.Meeting.invoke(reader)
          }
          // If readFragment returns null, this cast to a non-null type throws instead of yielding
          // a Fragments with no meeting.
          val meeting = fragment as com.dravono.apps.android.coreapi.fragment.Meeting

          return Fragments(meeting = meeting)
        }
      }
    }
  }

  companion object {
    /**
     * Sent instead of the document text when a request is composed with persisted queries, so it
     * must stay paired with QUERY_DOCUMENT.
     */
    const val OPERATION_ID: String = "d038a26a2cea49417552aae4120ad50b252abb4b453af616b6c17b0481d3a5da"

    /**
     * GraphQL requires every fragment used by the operation to be defined in the same document, so
     * all fragments reachable from ...Meeting are listed, down to UserInfo. QueryDocumentMinifier
     * collapses the whitespace before the text is sent. The aliases result and id: _id set the
     * keys the readers look up, and $ is escaped so Kotlin does not treat $input as a template.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("mutation SendFeedbackOnMeetingMutation(\$input: Core_SendFeedbackOnMeetingInput!) {\n"
        + "  result: Core_sendFeedbackOnMeeting(input: \$input) {\n"
        + "    __typename\n"
        + "    meeting {\n"
        + "      __typename\n"
        + "      ...Meeting\n"
        + "    }\n"
        + "  }\n"
        + "}\n"
        + "fragment Meeting on Core_Meeting {\n"
        + "  __typename\n"
        + "  id\n"
        + "  beginsAt(format: ISO8601)\n"
        + "  endsAt(format: ISO8601)\n"
        + "  place {\n"
        + "    __typename\n"
        + "    ...MeetingPlace\n"
        + "  }\n"
        + "  status\n"
        + "  userRating\n"
        + "  event {\n"
        + "    __typename\n"
        + "    id: _id\n"
        + "    title\n"
        + "    type\n"
        + "  }\n"
        + "  roundtable {\n"
        + "    __typename\n"
        + "    ...RoundtableComponent\n"
        + "  }\n"
        + "  organizer {\n"
        + "    __typename\n"
        + "    ...MeetingParticipant\n"
        + "  }\n"
        + "  participants {\n"
        + "    __typename\n"
        + "    ...MeetingParticipant\n"
        + "  }\n"
        + "  userParticipant {\n"
        + "    __typename\n"
        + "    ...MeetingParticipant\n"
        + "  }\n"
        + "}\n"
        + "fragment MeetingPlace on Core_MeetingPlace {\n"
        + "  __typename\n"
        + "  id\n"
        + "  name\n"
        + "  group\n"
        + "  capacity\n"
        + "  isVirtual\n"
        + "}\n"
        + "fragment RoundtableComponent on Core_RoundtableComponent {\n"
        + "  __typename\n"
        + "  availableAt\n"
        + "  availableUntil\n"
        + "  canJoin\n"
        + "  audioOnly\n"
        + "  canModerate\n"
        + "  moderatedStage\n"
        + "  videoBackgroundImageUrl\n"
        + "}\n"
        + "fragment MeetingParticipant on Core_MeetingParticipant {\n"
        + "  __typename\n"
        + "  id\n"
        + "  status\n"
        + "  exhibitor {\n"
        + "    __typename\n"
        + "    ...BasicExhibitorInfo\n"
        + "  }\n"
        + "  person {\n"
        + "    __typename\n"
        + "    ...BasicEventPersonInfo\n"
        + "  }\n"
        + "}\n"
        + "fragment BasicExhibitorInfo on Core_Exhibitor {\n"
        + "  __typename\n"
        + "  id: _id\n"
        + "  name\n"
        + "  description\n"
        + "  logoUrl\n"
        + "  booth\n"
        + "  type\n"
        + "  isBookmarked\n"
        + "  groupBy {\n"
        + "    __typename\n"
        + "    name\n"
        + "  }\n"
        + "  banner {\n"
        + "    __typename\n"
        + "    imageUrl\n"
        + "  }\n"
        + "}\n"
        + "fragment BasicEventPersonInfo on Core_EventPerson {\n"
        + "  __typename\n"
        + "  id\n"
        + "  userId\n"
        + "  firstName\n"
        + "  lastName\n"
        + "  jobTitle\n"
        + "  organization\n"
        + "  event {\n"
        + "    __typename\n"
        + "    ...EventBasicInfo\n"
        + "  }\n"
        + "  photoUrl\n"
        + "  userInfo {\n"
        + "    __typename\n"
        + "    ...UserInfo\n"
        + "  }\n"
        + "  type {\n"
        + "    __typename\n"
        + "    value\n"
        + "  }\n"
        + "}\n"
        + "fragment EventBasicInfo on Core_Event {\n"
        + "  __typename\n"
        + "  id: _id\n"
        + "  title\n"
        + "  beginsAt(format: ISO8601)\n"
        + "  bannerUrl\n"
        + "  endsAt(format: ISO8601)\n"
        + "  type\n"
        + "  timezone\n"
        + "  contents {\n"
        + "    __typename\n"
        + "    views {\n"
        + "      __typename\n"
        + "      ...MyVisitEventView\n"
        + "    }\n"
        + "  }\n"
        + "  userStatus {\n"
        + "    __typename\n"
        + "    isAdmin\n"
        + "    isAttending\n"
        + "  }\n"
        + "  canRegister\n"
        + "  ticketUrl\n"
        + "  community {\n"
        + "    __typename\n"
        + "    id\n"
        + "  }\n"
        + "}\n"
        + "fragment MyVisitEventView on Core_EventMyVisitView {\n"
        + "  __typename\n"
        + "  tabs\n"
        + "}\n"
        + "fragment UserInfo on Core_UserInfo {\n"
        + "  __typename\n"
        + "  hasReceivedRequest\n"
        + "  hasSentRequest\n"
        + "  isConnected\n"
        + "  isSelf\n"
        + "  isUser\n"
        + "  presenceStatus\n"
        + "}")

    /**
     * The name must match the operation name written in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "SendFeedbackOnMeetingMutation"
    }
  }

  /**
   * Marked transient so Java serialization skips this anonymous object; every value in it comes
   * from input.
   */
  @kotlin.jvm.Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a new map on each call, with the single key "input" that matches $input in the
    // document.
    override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>("input" to input)

    // Writes the input object under the same "input" key through its own marshaller, so the
    // request's variables JSON matches the declared Core_SendFeedbackOnMeetingInput! type.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {writer ->
      writer.writeObject("input", input.marshaller())
    }
  }

  /**
   * Uses the defaults: persisted queries off and the full document text included, with the
   * caller's scalar adapters.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(operation = this, autoPersistQueries = false, withQueryDocument = true, scalarTypeAdapters = scalarTypeAdapters)

  /**
   * Lets the caller choose whether to send the operation id, the document text or both, for
   * example false and true to get the same body as the overload above.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(operation = this, autoPersistQueries = autoPersistQueries, withQueryDocument = withQueryDocument, scalarTypeAdapters = scalarTypeAdapters)

  /**
   * Same as the first overload but with ScalarTypeAdapters.DEFAULT, so custom scalars get no
   * registered adapters.
   */
  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(operation = this, autoPersistQueries = false, withQueryDocument = true, scalarTypeAdapters = ScalarTypeAdapters.DEFAULT)

  /**
   * Every parse overload ends here. The parser reads the JSON reply, builds Data through
   * responseFieldMapper and returns it in a Response together with any errors.
   */
  override fun parse(
    source: BufferedSource,
    scalarTypeAdapters: ScalarTypeAdapters
  ): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Falls back to ScalarTypeAdapters.DEFAULT, as the argument-free composeRequestBody does.
   */
  override fun parse(source: BufferedSource): Response<Data> = parse(source = source, scalarTypeAdapters = ScalarTypeAdapters.DEFAULT)

  /**
   * Copies the bytes into a new okio Buffer so byte input goes through the same source-based
   * parser.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(source = Buffer().write(byteString), scalarTypeAdapters = scalarTypeAdapters)

  /**
   * Combines the two defaults above: the bytes are buffered and parsed with
   * ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString = byteString, scalarTypeAdapters = ScalarTypeAdapters.DEFAULT)
}
