/*
 * Defines a GraphQL query operation for the Apollo client that fetches one user, one event and two
 * lists of that user's meetings for the event, and turns the JSON reply into typed Kotlin objects.
 * The query's userId and eventId feed the variables object, which the request body composer writes
 * next to QUERY_DOCUMENT. Replies go through parse into SimpleOperationResponseParser, which calls
 * responseFieldMapper and then Data.invoke. That walks a nested tree of companion invoke
 * functions, each reading its own RESPONSE_FIELDS in order. Every nested type also has a
 * marshaller that writes the same fields back out, mirroring its reader.
 */
package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.fragment.EventBasicInfo
import com.dravono.apps.android.coreapi.fragment.UserMeeting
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
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Only userId and eventId are in the constructor, so equals, hashCode and copy depend on those two
 * values alone; the variables object below is built from them when the instance is created.
 */
data class MeetingsWithUserQuery(val userId: String, val eventId: String) : Query<MeetingsWithUserQuery.Data, MeetingsWithUserQuery.Data, Operation.Variables> {
  /**
   * Marked transient for JVM serialization; because it is a body property, it is also left out of
   * the data class equality.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Keys here must match the $userId and $eventId names in QUERY_DOCUMENT and the variableName
    // entries in Data.RESPONSE_FIELDS, which refer to these keys by name.
    override fun valueMap(): Map<String, Any> = mapOf("userId" to userId, "eventId" to eventId)

    // Writes the same two values as valueMap() as GraphQL ID strings; both are non-null, so
    // neither can be omitted from the request.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeString("userId", this@MeetingsWithUserQuery.userId)
      writer.writeString("eventId", this@MeetingsWithUserQuery.eventId)
    }
  }

  /**
   * Returns the fixed OPERATION_ID constant from the companion.
   */
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun variables(): Operation.Variables = variables

  /**
   * The false and true flags turn off automatic persisted queries and include the full query text,
   * matching the three-flag overload below.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  /**
   * Same body as the overload above, but with the default scalar adapters, because this query
   * declares no custom scalars of its own.
   */
  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this,
      false, true, ScalarTypeAdapters.DEFAULT)

  /**
   * Handed to the response parser, which runs it on the root "data" object; each call builds a
   * fresh Data through Data.invoke.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
      Data(it)
  }

  /**
   * Identity, because the query's wrapped data type and its raw data type are both Data.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Every other parse overload ends here, so the response parser is the single path from bytes to
   * Response<Data>.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a new okio Buffer so the BufferedSource overload can read them.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Falls back to the default scalar adapters.
   */
  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * For example, passing autoPersistQueries = true and withQueryDocument = false asks the composer
   * for a body without the query text.
   */
  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this,
      autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  /**
   * Common supertype for the typed variants of the basicInfo union; AsCore_PublicPersonInterface
   * is the only shown implementation.
   */
  interface BasicInfoCore_UserUnion {
    fun marshaller(): ResponseFieldMarshaller
  }

  /**
   * Read from the userInfo object that is nested inside the public-person fragment; both fields
   * are required.
   */
  data class UserInfo(val __typename: String = "Core_UserInfo", val isSelf: Boolean) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeBoolean(RESPONSE_FIELDS[1], isSelf)
    }

    companion object {
      /**
       * Field order matters: marshaller and invoke both index this array, so index 0 is __typename
       * and index 1 is isSelf.
       */
      private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forBoolean("isSelf", "isSelf", null,
          false, null))

      operator fun invoke(reader: ResponseReader): UserInfo {
        // Both reads use !! because the fields are declared non-optional; a missing value throws
        // NullPointerException instead of producing a partial object.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val isSelf = reader.readBoolean(RESPONSE_FIELDS[1])!!
        return UserInfo(__typename, isSelf)
      }

      /**
       * Adapter that lets generic Apollo code build a UserInfo from a reader by calling invoke.
       */
      fun Mapper(): ResponseFieldMapper<UserInfo> = ResponseFieldMapper {
          invoke(it)
      }
    }
  }

  /**
   * Holds the fields selected by the "... on Core_PublicPersonInterface" inline fragment: the
   * names may be null, but userInfo may not.
   */
  data class AsCore_PublicPersonInterface(
    val __typename: String = "Core_PublicPersonInterface",
    val firstName: String?,
    val lastName: String?,
    val userInfo: UserInfo) : BasicInfoCore_UserUnion {
    /**
     * Writes the four fields in the same order as RESPONSE_FIELDS, nesting UserInfo as an object
     * under the userInfo key.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], firstName)
      writer.writeString(RESPONSE_FIELDS[2], lastName)
      writer.writeObject(RESPONSE_FIELDS[3], userInfo.marshaller())
    }

    companion object {
      /**
       * The names are built with optional = true and userInfo with optional = false, which is why
       * invoke uses !! only on __typename and userInfo.
       */
      private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename",
          null, false, null), ResponseField.forString("firstName", "firstName", null, true,
          null), ResponseField.forString("lastName", "lastName", null, true, null),
          ResponseField.forObject("userInfo", "userInfo", null, false, null))

      operator fun invoke(reader: ResponseReader): AsCore_PublicPersonInterface {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val firstName = reader.readString(RESPONSE_FIELDS[1])
        val lastName = reader.readString(RESPONSE_FIELDS[2])
        // Opens a child reader scoped to the userInfo object and delegates to UserInfo.invoke; a
        // null object fails the trailing !!.
        val userInfo = reader.readObject<UserInfo>(RESPONSE_FIELDS[3]) { userInfoReader ->
          UserInfo(userInfoReader)
        }!!
        return AsCore_PublicPersonInterface(__typename, firstName, lastName, userInfo)
      }

      fun Mapper(): ResponseFieldMapper<AsCore_PublicPersonInterface> = ResponseFieldMapper {
          invoke(it)
      }
    }
  }

  /**
   * Result of the Core_user lookup. asCore_PublicPersonInterface is null whenever the returned
   * __typename is not one of the types listed in RESPONSE_FIELDS.
   */
  data class BasicInfo(
    val __typename: String = "Core_UserUnion",
    val asCore_PublicPersonInterface: AsCore_PublicPersonInterface?) {
    /**
     * When the fragment is null, writeFragment receives null and only __typename is written.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeFragment(asCore_PublicPersonInterface?.marshaller())
    }

    companion object {
      // The second field is only read when the returned type is one of the listed user types.
      private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename",
          null, false, null), ResponseField.forFragment("__typename", "__typename",
          listOf(ResponseField.Condition.typeCondition(arrayOf("Core_SelfUser",
              "Core_PublicUser", "Core_ConnectionUser", "Core_ConnectionContact",
              "Core_PublicAttendee", "Core_SelfAttendee", "Core_ConnectionAttendee",
              "Core_PublicSpeakerUser", "Core_SpeakerContact", "Core_SelfSpeakerUser",
              "Core_ConnectionSpeakerUser", "Core_Contact")))))

      /**
       * Example: for a reply whose __typename is "Core_PublicUser", the type condition matches and
       * the fragment fields are read. For a __typename outside the list, only __typename is kept.
       */
      operator fun invoke(reader: ResponseReader): BasicInfo {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // readFragment reads from the same JSON object as __typename, not from a nested one, so
        // firstName, lastName and userInfo sit beside __typename in the reply.
        val asCore_PublicPersonInterface = reader.readFragment<AsCore_PublicPersonInterface>(
            RESPONSE_FIELDS[1]) { fragmentReader ->
          AsCore_PublicPersonInterface(fragmentReader)
        }
        return BasicInfo(__typename, asCore_PublicPersonInterface)
      }

      fun Mapper(): ResponseFieldMapper<BasicInfo> = ResponseFieldMapper {
          invoke(it)
      }
    }
  }

  /**
   * The event's own fields come only through the EventBasicInfo fragment, held in Fragments.
   */
  data class Event(val __typename: String = "Core_Event", val fragments: Fragments) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Marshals the fragment into the same writer, so its fields appear flat beside __typename
      // rather than under a nested key.
      fragments.marshaller().marshal(writer)
    }

    companion object {
      /**
       * invoke reads only index 0; the fragment field that Fragments uses is declared in its own
       * RESPONSE_FIELDS.
       */
      private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename",
          null, false, null), ResponseField.forString("__typename", "__typename", null, false,
          null))

      /**
       * The __typename has to be read before the fragment, matching the order of the selection set
       * in the query.
       */
      operator fun invoke(reader: ResponseReader): Event {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Passes the same reader, not a child reader, so EventBasicInfo maps fields of this event
        // object.
        val fragments = Fragments(reader)
        return Event(__typename, fragments)
      }

      fun Mapper(): ResponseFieldMapper<Event> = ResponseFieldMapper {
          invoke(it)
      }
    }

    /**
     * Wraps the named EventBasicInfo fragment. It is required, so an event without it cannot be
     * built.
     */
    data class Fragments(val eventBasicInfo: EventBasicInfo) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(eventBasicInfo.marshaller())
      }

      companion object {
        /**
         * The null conditions list puts no type restriction on the fragment, so it is read for any
         * __typename.
         */
        private val RESPONSE_FIELDS = arrayOf(ResponseField.forFragment("__typename",
            "__typename", null))

        // The fragment is read from the same object as its parent.
        operator fun invoke(reader: ResponseReader): Fragments {
          // Delegates to EventBasicInfo's own Mapper; !! makes a null fragment throw.
          val eventBasicInfo = reader.readFragment<EventBasicInfo>(RESPONSE_FIELDS[0]) { reader ->
              EventBasicInfo.Mapper().map(reader) }!!
          return Fragments(eventBasicInfo)
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper {
            invoke(it)
        }
      }
    }
  }

  /**
   * One item of the openMeetings list, which Data requests with the filter isBooked false, isPast
   * false. Its content comes entirely from the UserMeeting fragment.
   */
  data class OpenMeeting(val __typename: String = "Core_UserMeeting", val fragments: Fragments) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename",
          null, false, null), ResponseField.forString("__typename", "__typename", null, false,
          null))

      /**
       * Reads __typename and then the fragment from the same item reader, as Event.invoke does.
       */
      operator fun invoke(reader: ResponseReader): OpenMeeting {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        return OpenMeeting(__typename, fragments)
      }

      fun Mapper(): ResponseFieldMapper<OpenMeeting> = ResponseFieldMapper {
          invoke(it)
      }
    }

    /**
     * Same structure as Event.Fragments, but for the UserMeeting fragment, which is required here
     * too.
     */
    data class Fragments(val userMeeting: UserMeeting) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(userMeeting.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS = arrayOf(ResponseField.forFragment("__typename",
            "__typename", null))

        operator fun invoke(reader: ResponseReader): Fragments {
          // Maps the meeting fields with UserMeeting's Mapper; a null fragment fails the !!.
          val userMeeting = reader.readFragment<UserMeeting>(RESPONSE_FIELDS[0]) { reader ->
              UserMeeting.Mapper().map(reader) }!!
          return Fragments(userMeeting)
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper {
            invoke(it)
        }
      }
    }
  }

  /**
   * Same shape as OpenMeeting; the two differ only in the filter that Data sends, which here is
   * isBooked true, isPast false.
   */
  data class FutureBookedMeeting(
    val __typename: String = "Core_UserMeeting",
    val fragments: Fragments) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename",
          null, false, null), ResponseField.forString("__typename", "__typename", null, false,
          null))

      /**
       * Same read order as OpenMeeting.invoke: __typename first, then the UserMeeting fragment
       * from the same reader.
       */
      operator fun invoke(reader: ResponseReader): FutureBookedMeeting {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        return FutureBookedMeeting(__typename, fragments)
      }

      fun Mapper(): ResponseFieldMapper<FutureBookedMeeting> = ResponseFieldMapper {
          invoke(it)
      }
    }

    data class Fragments(val userMeeting: UserMeeting) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(userMeeting.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS = arrayOf(ResponseField.forFragment("__typename",
            "__typename", null))

        operator fun invoke(reader: ResponseReader): Fragments {
          // Delegates to UserMeeting's Mapper and rejects a null fragment with !!.
          val userMeeting = reader.readFragment<UserMeeting>(RESPONSE_FIELDS[0]) { reader ->
              UserMeeting.Mapper().map(reader) }!!
          return Fragments(userMeeting)
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper {
            invoke(it)
        }
      }
    }
  }

  /**
   * Root of the reply. Only basicInfo may be null; event and both lists must be present, and
   * neither list may hold null items.
   */
  data class Data(val basicInfo: BasicInfo?, val event: Event,
      val openMeetings: List<OpenMeeting>, val futureBookedMeetings: List<FutureBookedMeeting>) :
      Operation.Data {
    /**
     * Writes the four root fields in RESPONSE_FIELDS order, each with the marshaller of its item
     * type.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], basicInfo?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[1], event.marshaller())
      // Writes each meeting as an object element; the items?. guard only covers a null list handed
      // to the lambda.
      writer.writeList(RESPONSE_FIELDS[2], openMeetings, { items, listItemWriter ->
        items?.forEach { item ->
          listItemWriter.writeObject(item.marshaller())
        }
      })
      writer.writeList(RESPONSE_FIELDS[3], futureBookedMeetings, { items, listItemWriter ->
        items?.forEach { item ->
          listItemWriter.writeObject(item.marshaller())
        }
      })
    }

    companion object {
      /**
       * The response names are aliases of the server fields: basicInfo for Core_user, and both
       * meeting lists for Core_userMeetings. Arguments of kind Variable name a key of the
       * variables valueMap(); with userId "u1", the _id of Core_user resolves to "u1". The filter
       * flags are stored as the strings "false" and "true", and only isBooked differs between the
       * two lists.
       */
      private val RESPONSE_FIELDS = arrayOf(ResponseField.forObject("basicInfo", "Core_user",
          mapOf<String, Any>("_id" to mapOf<String, Any>("kind" to "Variable", "variableName" to
              "userId")), true, null), ResponseField.forObject("event", "Core_event",
          mapOf<String, Any>("_id" to mapOf<String, Any>("kind" to "Variable", "variableName" to
              "eventId")), false, null), ResponseField.forList("openMeetings", "Core_userMeetings",
          mapOf<String, Any>("userId" to mapOf<String, Any>("kind" to "Variable", "variableName" to
              "userId"), "eventId" to mapOf<String, Any>("kind" to "Variable", "variableName" to
              "eventId"), "filter" to mapOf<String, Any>("isBooked" to "false", "isPast" to
              "false")), false, null), ResponseField.forList("futureBookedMeetings",
          "Core_userMeetings", mapOf<String, Any>("userId" to mapOf<String, Any>("kind" to
              "Variable", "variableName" to "userId"), "eventId" to mapOf<String, Any>("kind" to
              "Variable", "variableName" to "eventId"), "filter" to mapOf<String, Any>("isBooked" to
              "true", "isPast" to "false")), false, null))

      /**
       * Reads the fields in the order of RESPONSE_FIELDS; every nested invoke gets a reader scoped
       * to its own object or list item.
       */
      operator fun invoke(reader: ResponseReader): Data {
        // No !! here, so a null Core_user reply gives a Data with basicInfo null.
        val basicInfo = reader.readObject<BasicInfo>(RESPONSE_FIELDS[0]) { basicInfoReader ->
          BasicInfo(basicInfoReader)
        }
        // The event is required; a null event throws NullPointerException and parsing fails.
        val event = reader.readObject<Event>(RESPONSE_FIELDS[1]) { eventReader ->
          Event(eventReader)
        }!!
        // The first !! rejects a null list and map { it!! } rejects any null element, so one null
        // meeting makes the whole parse fail. An empty list passes through as an empty list.
        val openMeetings = reader.readList<OpenMeeting>(RESPONSE_FIELDS[2]) { listItemReader ->
          listItemReader.readObject<OpenMeeting> { openMeetingReader ->
            OpenMeeting(openMeetingReader)
          }
        }!!.map { it!! }
        // Same null handling as openMeetings, applied to the booked list.
        val futureBookedMeetings = reader.readList<FutureBookedMeeting>(RESPONSE_FIELDS[3]) {
            listItemReader ->
          listItemReader.readObject<FutureBookedMeeting> { futureBookedMeetingReader ->
            FutureBookedMeeting(futureBookedMeetingReader)
          }
        }!!.map { it!! }
        return Data(basicInfo, event, openMeetings, futureBookedMeetings)
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
          invoke(it)
      }
    }
  }

  companion object {
    /**
     * trimMargin runs first and strips the leading '|' margins; the minifier then compacts the
     * text. ${'$'} yields a literal $ so the GraphQL variables are not read as Kotlin templates.
     * The text holds the operation and every fragment it uses, directly or through other
     * fragments, so the server gets all their definitions in one document.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
    |query MeetingsWithUserQuery(${'$'}userId: ID!, ${'$'}eventId: ID!) {
    |  basicInfo: Core_user(_id: ${'$'}userId) {
    |    __typename
    |    ... on Core_PublicPersonInterface {
    |      firstName
    |      lastName
    |      userInfo {
    |        __typename
    |        isSelf
    |      }
    |    }
    |  }
    |  event: Core_event(_id: ${'$'}eventId) {
    |    __typename
    |    ...EventBasicInfo
    |  }
    |  openMeetings: Core_userMeetings(userId: ${'$'}userId, eventId: ${'$'}eventId, filter: {isBooked: false, isPast: false}) {
    |    __typename
    |    ...UserMeeting
    |  }
    |  futureBookedMeetings: Core_userMeetings(userId: ${'$'}userId, eventId: ${'$'}eventId, filter: {isBooked: true, isPast: false}) {
    |    __typename
    |    ...UserMeeting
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
    |fragment UserMeeting on Core_UserMeeting {
    |  __typename
    |  id
    |  starts(format: ISO8601)
    |  ends(format: ISO8601)
    |  places {
    |    __typename
    |    ...MeetingPlace
    |  }
    |  booking {
    |    __typename
    |    ...UserTelraRix
    |  }
    |  meeting {
    |    __typename
    |    ...Meeting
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
    |fragment BasicUserInfo on Core_PublicUserInterface {
    |  __typename
    |  id: _id
    |  ...BasicPersonInfo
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
    |fragment UserInfo on Core_UserInfo {
    |  __typename
    |  hasReceivedRequest
    |  hasSentRequest
    |  isConnected
    |  isSelf
    |  isUser
    |  presenceStatus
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
    """.trimMargin())

    /**
     * A fixed identifier that operationId() returns; it is not computed from QUERY_DOCUMENT, so
     * editing the document does not change it.
     */
    const val OPERATION_ID: String = "ee8751b4814ae2e53e9ec119d87ec75a0fdddb93425bfc925f25b49b5286b93b"

    /**
     * Returned by name(); it matches the operation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "MeetingsWithUserQuery"
    }
  }
}
