/*
 * Defines the HostMeetingQuery GraphQL operation and turns its JSON response back into Kotlin
 * objects. The two constructor values become request variables through the variables object, and
 * composeRequestBody sends them together with QUERY_DOCUMENT. Every parse overload ends in
 * SimpleOperationResponseParser, which gives the root reader to Data.invoke. Data reads the one
 * Core_hostMeeting object, which reads its __typename and passes the same reader to Fragments for
 * the HostMeeting fields. Each level's marshaller writes this tree back in the order its reader
 * uses.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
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
import com.dravono.apps.android.coreapi.fragment.HostMeeting
import com.dravono.apps.android.coreapi.type.CustomType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Apollo operation for the Core_hostMeeting query. It sends meetingId and anonymizeOtherAttendees
 * and parses the result into the HostMeeting fragment.
 */
data class HostMeetingQuery(
  val meetingId: String,
  val anonymizeOtherAttendees: Boolean
) : Query<HostMeetingQuery.Data, HostMeetingQuery.Data,
Operation.Variables> {
  /**
   * Marked transient, so Java serialization skips it. It copies nothing and reads meetingId and
   * anonymizeOtherAttendees from the enclosing query each time it is used.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Neither argument is wrapped in Input and both are non-null, so every call returns exactly
    // two entries. Their key names are the ones the variableName entries in Data's RESPONSE_FIELDS
    // refer to.
    override fun valueMap(): Map<String, Any> {
      val result = mutableMapOf<String, Any>()
      result["meetingId"] = meetingId
      result["anonymizeOtherAttendees"] = anonymizeOtherAttendees
      return result
    }

    // meetingId is written through CustomType.ID, so the active scalar adapters decide how it is
    // encoded. The Boolean is written directly, and the order matches valueMap.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeCustom("meetingId", CustomType.ID,
          this@HostMeetingQuery.meetingId)
      writer.writeBoolean("anonymizeOtherAttendees",
          this@HostMeetingQuery.anonymizeOtherAttendees)
    }
  }

  /**
   * Both this and queryDocument return companion constants, so every instance shares one id and
   * one document.
   */
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data is both the parsed and the wrapped type, so the value passes through unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  /**
   * SimpleOperationResponseParser uses this mapper to turn the root ResponseReader into Data.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
      responseReader -> Data.invoke(responseReader) }

  /**
   * A ByteString is copied into a fresh Buffer so that every parse overload ends in the same
   * BufferedSource path.
   */
  override fun parse(byteString: ByteString): Response<Data> = parse(Buffer().write(byteString))

  /**
   * The ByteString path with caller-supplied adapters. The Buffer copy feeds the two-argument
   * BufferedSource overload.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Falls back to ScalarTypeAdapters.DEFAULT. Example: parse(byteString) copies into a Buffer,
   * comes here, and then reaches the two-argument BufferedSource overload.
   */
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override
  /**
   * All four parse overloads finish in this single call to SimpleOperationResponseParser.
   */
  fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Defaults to no automatic query persisting and sends the full query document.
   */
  override fun composeRequestBody(): ByteString = composeRequestBody(false, true,
      ScalarTypeAdapters.DEFAULT)

  /**
   * Keeps the flags of composeRequestBody() but uses the adapters supplied by the caller.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      composeRequestBody(false, true, scalarTypeAdapters)

  override
  /**
   * The two shorter overloads delegate here, so this is the only call into
   * OperationRequestBodyComposer. All three arguments are passed through unchanged.
   */
  fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  /**
   * Returns the companion's OPERATION_NAME, shared by all instances.
   */
  override fun name(): OperationName = OPERATION_NAME

  /**
   * Root of the response, holding the one Core_hostMeeting object.
   */
  data class Data(
    val core_hostMeeting: Core_hostMeeting
  ) : Operation.Data {
    /**
     * Writes the single field at index 0 and leaves its contents to Core_hostMeeting's marshaller.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.core_hostMeeting.marshaller())
    }

    companion object {
      /**
       * Each argument refers to a request variable by name, so meetingId and
       * anonymizeOtherAttendees must match the valueMap keys. The false flag marks the field as
       * not optional.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forObject(
            "Core_hostMeeting", "Core_hostMeeting", mapOf<String, Any>(
              "meetingId" to mapOf<String, Any>(
                  "kind" to "Variable",
                  "variableName" to "meetingId"
              ),
              "anonymizeOtherAttendees" to mapOf<String, Any>(
                  "kind" to "Variable",
                  "variableName" to "anonymizeOtherAttendees"
              )
          ), false, null)
      )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        // The field is declared non-optional, so a null result throws during parsing instead of
        // producing a Data with a missing payload.
        val core_hostMeeting = reader.readObject<Core_hostMeeting>(RESPONSE_FIELDS[0]) {
            reader -> Core_hostMeeting.invoke(reader) }!!
        Data(
          core_hostMeeting = core_hostMeeting
        )
      }

      /**
       * Wraps the same reading as invoke in a ResponseFieldMapper for callers that need the mapper
       * form.
       */
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
          Data.invoke(responseReader) }
    }
  }

  /**
   * The object returned for Core_hostMeeting. __typename defaults to Core_HostMeeting only when
   * the object is built in code, because parsing passes the value it read.
   */
  data class Core_hostMeeting(
    val __typename: String = "Core_HostMeeting",
    val fragments: Fragments
  ) {
    /**
     * __typename is written first, then the fragment fields go flat into the same writer. The
     * fragment is not nested under its own key.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Core_hostMeeting.__typename)
      this@Core_hostMeeting.fragments.marshaller().marshal(writer)
    }

    /**
     * Holds the HostMeeting fragment read from the enclosing Core_hostMeeting object.
     */
    data class Fragments(
      val hostMeeting: HostMeeting
    ) {
      /**
       * writeFragment hands the HostMeeting marshaller to the writer at the current level, so its
       * fields sit next to __typename.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(this@Fragments.hostMeeting.marshaller())
      }

      companion object {
        /**
         * Fragment reading is keyed on __typename. The reader uses it to decide which fragment
         * fields apply to this object.
         */
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // A null fragment fails parsing outright.
          val hostMeeting = reader.readFragment<HostMeeting>(RESPONSE_FIELDS[0]) { reader ->
              HostMeeting.invoke(reader) }!!
          Fragments(
            hostMeeting = hostMeeting
          )
        }

        /**
         * Mapper form of the Fragments reading above.
         */
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { responseReader ->
            Fragments.invoke(responseReader) }
      }
    }

    companion object {
      /**
       * Only the first entry is read in this class.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * The same reader is passed on to Fragments. The HostMeeting fields sit alongside __typename
       * in one response object, not in a child object.
       */
      operator fun invoke(reader: ResponseReader): Core_hostMeeting = reader.run {
        // A null __typename throws at the !!, so parsing stops before the fragment is read.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Core_hostMeeting.Fragments.invoke(reader)
        Core_hostMeeting(
          __typename = __typename,
          fragments = fragments
        )
      }

      /**
       * Mapper form of invoke for Core_hostMeeting.
       */
      fun Mapper(): ResponseFieldMapper<Core_hostMeeting> =
          ResponseFieldMapper { responseReader -> invoke(responseReader) }
    }
  }

  /**
   * Constants shared by every HostMeetingQuery instance. In the document string, \$ gives a
   * literal dollar sign for each variable reference.
   */
  companion object {
    /**
     * Sent as the operation id. Keep it paired with QUERY_DOCUMENT, because a server that resolves
     * operations by id will run that text.
     */
    const val OPERATION_ID: String =
        "03ed35f49b0997ece50293cc748d0b99b8f11687f97f5d6b6b5ad005b5af8ddc"

    /**
     * Minified once when the companion object loads. Aliases such as "id: _id" make the response
     * key "id", and the parsers depend on those keys.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        "query HostMeetingQuery(\$meetingId: ID!, \$anonymizeOtherAttendees: Boolean!) {\n" +
        "  Core_hostMeeting(meetingId: \$meetingId, anonymizeOtherAttendees: \$anonymizeOtherAttendees) {\n" +
        "    __typename\n" +
        "    ...HostMeeting\n" +
        "  }\n" +
        "}\n" +
        "fragment HostMeeting on Core_HostMeeting {\n" +
        "  __typename\n" +
        "  id\n" +
        "  starts(format: ISO8601)\n" +
        "  ends(format: ISO8601)\n" +
        "  isAvailable\n" +
        "  booking {\n" +
        "    __typename\n" +
        "    ...UserTelraRix\n" +
        "    ...ExhibitorTelraRix\n" +
        "  }\n" +
        "  meeting {\n" +
        "    __typename\n" +
        "    event {\n" +
        "      __typename\n" +
        "      id: _id\n" +
        "    }\n" +
        "    id\n" +
        "  }\n" +
        "}\n" +
        "fragment UserTelraRix on Core_UserTelraRix {\n" +
        "  __typename\n" +
        "  status\n" +
        "  place {\n" +
        "    __typename\n" +
        "    ...MeetingPlace\n" +
        "  }\n" +
        "  withUser {\n" +
        "    __typename\n" +
        "    ...BasicUserInfo\n" +
        "  }\n" +
        "  withPerson {\n" +
        "    __typename\n" +
        "    ...BasicEventPersonInfo\n" +
        "  }\n" +
        "}\n" +
        "fragment ExhibitorTelraRix on Core_ExhibitorTelraRix {\n" +
        "  __typename\n" +
        "  status\n" +
        "  place {\n" +
        "    __typename\n" +
        "    ...MeetingPlace\n" +
        "  }\n" +
        "  exhibitor {\n" +
        "    __typename\n" +
        "    ...BasicExhibitorInfo\n" +
        "  }\n" +
        "  assignedUser: withUser {\n" +
        "    __typename\n" +
        "    ...BasicUserInfo\n" +
        "  }\n" +
        "  assignedPerson: withPerson {\n" +
        "    __typename\n" +
        "    ...BasicEventPersonInfo\n" +
        "  }\n" +
        "}\n" +
        "fragment MeetingPlace on Core_MeetingPlace {\n" +
        "  __typename\n" +
        "  id\n" +
        "  name\n" +
        "  group\n" +
        "  capacity\n" +
        "  isVirtual\n" +
        "}\n" +
        "fragment BasicUserInfo on Core_PublicUserInterface {\n" +
        "  __typename\n" +
        "  id: _id\n" +
        "  ...BasicPersonInfo\n" +
        "}\n" +
        "fragment BasicPersonInfo on Core_PublicPersonInterface {\n" +
        "  __typename\n" +
        "  firstName\n" +
        "  lastName\n" +
        "  jobTitle\n" +
        "  organization\n" +
        "  photoUrl(size: ORIGINAL)\n" +
        "  photoThumbnail: photoUrl(size: SMALL)\n" +
        "  userStatus\n" +
        "  userInfo {\n" +
        "    __typename\n" +
        "    ...UserInfo\n" +
        "  }\n" +
        "}\n" +
        "fragment UserInfo on Core_UserInfo {\n" +
        "  __typename\n" +
        "  hasReceivedRequest\n" +
        "  hasSentRequest\n" +
        "  isConnected\n" +
        "  isSelf\n" +
        "  isUser\n" +
        "  presenceStatus\n" +
        "}\n" +
        "fragment BasicEventPersonInfo on Core_EventPerson {\n" +
        "  __typename\n" +
        "  id\n" +
        "  userId\n" +
        "  firstName\n" +
        "  lastName\n" +
        "  jobTitle\n" +
        "  organization\n" +
        "  event {\n" +
        "    __typename\n" +
        "    ...EventBasicInfo\n" +
        "  }\n" +
        "  photoUrl\n" +
        "  userInfo {\n" +
        "    __typename\n" +
        "    ...UserInfo\n" +
        "  }\n" +
        "  type {\n" +
        "    __typename\n" +
        "    value\n" +
        "  }\n" +
        "}\n" +
        "fragment EventBasicInfo on Core_Event {\n" +
        "  __typename\n" +
        "  id: _id\n" +
        "  title\n" +
        "  beginsAt(format: ISO8601)\n" +
        "  bannerUrl\n" +
        "  endsAt(format: ISO8601)\n" +
        "  type\n" +
        "  timezone\n" +
        "  contents {\n" +
        "    __typename\n" +
        "    views {\n" +
        "      __typename\n" +
        "      ...MyVisitEventView\n" +
        "    }\n" +
        "  }\n" +
        "  userStatus {\n" +
        "    __typename\n" +
        "    isAdmin\n" +
        "    isAttending\n" +
        "  }\n" +
        "  canRegister\n" +
        "  ticketUrl\n" +
        "  community {\n" +
        "    __typename\n" +
        "    id\n" +
        "  }\n" +
        "}\n" +
        "fragment MyVisitEventView on Core_EventMyVisitView {\n" +
        "  __typename\n" +
        "  tabs\n" +
        "}\n" +
        "fragment BasicExhibitorInfo on Core_Exhibitor {\n" +
        "  __typename\n" +
        "  id: _id\n" +
        "  name\n" +
        "  description\n" +
        "  logoUrl\n" +
        "  booth\n" +
        "  type\n" +
        "  isBookmarked\n" +
        "  groupBy {\n" +
        "    __typename\n" +
        "    name\n" +
        "  }\n" +
        "  banner {\n" +
        "    __typename\n" +
        "    imageUrl\n" +
        "  }\n" +
        "}"
    )

    /**
     * Must stay equal to the operation name declared at the top of QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      // Returned by name() for every instance of this query.
      override fun name(): String = "HostMeetingQuery"
    }
  }
}
