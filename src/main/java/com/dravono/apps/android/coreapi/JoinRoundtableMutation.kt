/*
 * Builds and decodes one GraphQL mutation that asks the server to join a roundtable room by its
 * ID. The operation carries that ID as its only variable and composes a request body that holds
 * the full query document. It parses the JSON reply through SimpleOperationResponseParser, which
 * reaches Data.invoke via responseFieldMapper. Decoding then walks down the nested companion
 * invoke functions: Data reads Response, which reads the optional RoomData and Entity, each
 * narrowing its object by __typename into a typed fragment. Each class's marshaller writes the
 * same fields back, and both directions index that class's RESPONSE_FIELDS array by position.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.dravono.apps.android.coreapi.fragment.Meeting
import com.dravono.apps.android.coreapi.type.CustomType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Holds only the room ID. Both the raw and the wrapped result type are Data, which is why wrapData
 * hands its input back unchanged.
 */
data class JoinRoundtableMutation(
  val roundtableId: String
) : Mutation<JoinRoundtableMutation.Data, JoinRoundtableMutation.Data, Operation.Variables> {
  /**
   * Marked transient, so JVM serialization of the operation leaves this object out; its functions
   * read roundtableId from the enclosing instance each time they are called.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Plain map view of the variables; for example, roundtableId "r7" gives a map with the single
    // entry "roundtableId" to "r7".
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["roundtableId"] = roundtableId
      return result
    }

    override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
      override fun marshal(writer: InputFieldWriter) {
        // Written as the custom ID scalar, so the adapter for CustomType.ID in the
        // ScalarTypeAdapters handed to composeRequestBody decides its JSON form.
        writer.writeCustom("roundtableId", CustomType.ID, roundtableId)
      }
    }
  }

  /**
   * Fixed hash that identifies this operation; the composer puts it in the persisted-query
   * extension only when autoPersistQueries is true.
   */
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun variables(): Operation.Variables = variables

  override fun wrapData(data: Data?): Data? = data

  /**
   * Entry point the response parser uses for the data object; it starts the top-down walk in
   * Data.invoke.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
    Data.invoke(it)
  }

  /**
   * Every parse overload ends here; the parser reads the data and errors sections and builds Data
   * through responseFieldMapper.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      com.apollographql.apollo.api.Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Wraps the bytes in an Okio Buffer so the stream-based overload can read them.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      com.apollographql.apollo.api.Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * This overload and the next use ScalarTypeAdapters.DEFAULT, so custom scalars such as ID decode
   * with the built-in adapters only.
   */
  override fun parse(source: BufferedSource): com.apollographql.apollo.api.Response<Data> =
      parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): com.apollographql.apollo.api.Response<Data> =
      parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Both short overloads pass autoPersistQueries false and withQueryDocument true, so the body
   * carries the whole document and no hash.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  /**
   * Lets callers choose the combination; for example, true and false sends only the operation hash
   * without the document text.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  /**
   * Top of the result tree; its single field is the aliased mutation result.
   */
  data class Data(
    val response: Response
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeObject(RESPONSE_FIELDS[0], response.marshaller())
      }
    }

    companion object {
      /**
       * The entry with "kind" to "Variable" tells the reader and writer to take entityId from the
       * operation's roundtableId variable rather than a literal. The false flag marks the field as
       * non-null.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("response", "Core_joinRoundtableRoom", mapOf<String, Any>("input" to mapOf<String, Any>(
              "entityId" to mapOf<String, Any>("kind" to "Variable", "variableName"
              to "roundtableId"))), false, null)
      )

      operator fun invoke(reader: ResponseReader): Data {
        // The non-null assertion throws NullPointerException if the server returns null for this
        // field.
        val response = reader.readObject<Response>(RESPONSE_FIELDS[0]) { reader ->
          Response.invoke(reader)
        }!!

        return Data(response)
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
        invoke(it)
      }
    }
  }

  /**
   * The __typename default only applies when an instance is built by hand; invoke always passes
   * the value it read.
   */
  data class Response(
    val __typename: String = "Core_JoinRoundtableRoomPayload",
    val didJoin: Boolean,
    val roomData: RoomData?,
    val entity: Entity?
  ) {
    /**
     * Writes in RESPONSE_FIELDS order. A null roomData or entity passes a null marshaller for that
     * field.
     */
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeBoolean(RESPONSE_FIELDS[1], didJoin)
        writer.writeObject(RESPONSE_FIELDS[2], roomData?.marshaller())
        writer.writeObject(RESPONSE_FIELDS[3], entity?.marshaller())
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forBoolean("didJoin", "didJoin", null, false, null),
        ResponseField.forObject("roomData", "roomData", null, true, null),
        ResponseField.forObject("entity", "entity", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Response {
        // __typename and didJoin are declared non-null, so a missing or null value throws here,
        // while roomData and entity may be null.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val didJoin = reader.readBoolean(RESPONSE_FIELDS[1])!!
        val roomData = reader.readObject<RoomData>(RESPONSE_FIELDS[2]) { reader ->
          RoomData.invoke(reader)
        }
        val entity = reader.readObject<Entity>(RESPONSE_FIELDS[3]) { reader ->
          Entity.invoke(reader)
        }

        return Response(__typename, didJoin, roomData, entity)
      }

      fun Mapper(): ResponseFieldMapper<Response> = ResponseFieldMapper {
        invoke(it)
      }
    }
  }

  /**
   * Room data whose concrete shape depends on __typename; only one concrete shape is selected in
   * the query.
   */
  data class RoomData(
    val __typename: String = "Core_RoundtableRoomData",
    val asCore_VonageRoundtableRoomData: AsCore_VonageRoundtableRoomData?
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // Fragment fields go into the same object as __typename rather than into a nested object.
        writer.writeFragment(asCore_VonageRoundtableRoomData?.marshaller())
      }
    }

    companion object {
      /**
       * The second entry carries a type condition: the reader builds the fragment only when this
       * object's __typename matches the one listed name, and for any other room-data type the
       * fragment stays null.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Core_VonageRoundtableRoomData"))))
      )

      operator fun invoke(reader: ResponseReader): RoomData {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Uses the same reader because inline-fragment fields sit in this object. For example, an
        // unknown room type yields a RoomData holding only its __typename.
        val asCore_VonageRoundtableRoomData = reader.readFragment<AsCore_VonageRoundtableRoomData>(RESPONSE_FIELDS[1]) { reader ->
          AsCore_VonageRoundtableRoomData.invoke(reader)
        }

        return RoomData(__typename, asCore_VonageRoundtableRoomData)
      }

      fun Mapper(): ResponseFieldMapper<RoomData> = ResponseFieldMapper {
        invoke(it)
      }
    }
  }

  /**
   * Typed view of room data with all four strings non-null; a null value for any of them throws in
   * invoke.
   */
  data class AsCore_VonageRoundtableRoomData(
    val __typename: String = "Core_VonageRoundtableRoomData",
    val apiKey: String,
    val sessionId: String,
    val token: String
  ) : RoomDatumCore_RoundtableRoomDatum {
    /**
     * Writes the same four fields in the same order that invoke reads them.
     */
    override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], apiKey)
        writer.writeString(RESPONSE_FIELDS[2], sessionId)
        writer.writeString(RESPONSE_FIELDS[3], token)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("apiKey", "apiKey", null, false, null),
        ResponseField.forString("sessionId", "sessionId", null, false, null),
        ResponseField.forString("token", "token", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): AsCore_VonageRoundtableRoomData {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val apiKey = reader.readString(RESPONSE_FIELDS[1])!!
        val sessionId = reader.readString(RESPONSE_FIELDS[2])!!
        val token = reader.readString(RESPONSE_FIELDS[3])!!

        return AsCore_VonageRoundtableRoomData(__typename, apiKey, sessionId, token)
      }

      fun Mapper(): ResponseFieldMapper<AsCore_VonageRoundtableRoomData> = ResponseFieldMapper {
        invoke(it)
      }
    }
  }

  /**
   * Common type for room-data variants; it exposes only marshaller so a variant can be written
   * without knowing which class it is. In this file one class implements it.
   */
  interface RoomDatumCore_RoundtableRoomDatum {
    fun marshaller(): ResponseFieldMarshaller
  }

  /**
   * Wraps the entity the join applies to; its typed content is reached through Fragments.
   */
  data class Entity(
    val __typename: String = "Core_RoundtableAwareEntity",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // Fragments writes into the same writer, so the Meeting fields land beside __typename
        // instead of being nested.
        fragments.marshaller().marshal(writer)
      }
    }

    /**
     * Holds the named fragment spreads applied to the entity; only Meeting is spread.
     */
    data class Fragments(
      val meeting: Meeting?
    ) {
      fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeFragment(meeting?.marshaller())
        }
      }

      companion object {
        /**
         * Type condition Core_Meeting: meeting is null whenever the entity has any other
         * __typename.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Core_Meeting"))))
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          val meeting = reader.readFragment<Meeting>(RESPONSE_FIELDS[0]) { reader ->
            Meeting.invoke(reader)
          }

          return Fragments(meeting)
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper {
          invoke(it)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Entity {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Passes the same reader instead of reading a nested object, because a fragment spread
        // shares the entity's JSON object.
        val fragments = Fragments.invoke(reader)

        return Entity(__typename, fragments)
      }

      fun Mapper(): ResponseFieldMapper<Entity> = ResponseFieldMapper {
        invoke(it)
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "76a122ee2e5ef2d9ebe870b9eb7f3262ff73777cb2739208301cb7ae3e4f4453"

    /**
     * trimIndent drops the shared indentation and minify then compacts the text. ${'$'} emits a
     * literal dollar sign, since a bare $roundtableId in a Kotlin raw string would be treated as a
     * template. Each fragment reachable from Meeting is defined below because GraphQL rejects a
     * document that spreads an undefined fragment.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        mutation JoinRoundtableMutation(${'$'}roundtableId: ID!) {
          response : Core_joinRoundtableRoom(input: {entityId: ${'$'}roundtableId}) {
            __typename
            didJoin
            roomData {
              __typename
              ... on Core_VonageRoundtableRoomData {
                apiKey
                sessionId
                token
              }
            }
            entity {
              __typename
              ... Meeting
            }
          }
        }
        fragment Meeting on Core_Meeting {
          __typename
          id
          beginsAt(format: ISO8601)
          endsAt(format: ISO8601)
          place {
            __typename
            ...MeetingPlace
          }
          status
          userRating
          event {
            __typename
            id: _id
            title
            type
          }
          roundtable {
            __typename
            ...RoundtableComponent
          }
          organizer {
            __typename
            ...MeetingParticipant
          }
          participants {
            __typename
            ...MeetingParticipant
          }
          userParticipant {
            __typename
            ...MeetingParticipant
          }
        }
        fragment MeetingPlace on Core_MeetingPlace {
          __typename
          id
          name
          group
          capacity
          isVirtual
        }
        fragment RoundtableComponent on Core_RoundtableComponent {
          __typename
          availableAt
          availableUntil
          canJoin
          audioOnly
          canModerate
          moderatedStage
          videoBackgroundImageUrl
        }
        fragment MeetingParticipant on Core_MeetingParticipant {
          __typename
          id
          status
          exhibitor {
            __typename
            ...BasicExhibitorInfo
          }
          person {
            __typename
            ...BasicEventPersonInfo
          }
        }
        fragment BasicExhibitorInfo on Core_Exhibitor {
          __typename
          id: _id
          name
          description
          logoUrl
          booth
          type
          isBookmarked
          groupBy {
            __typename
            name
          }
          banner {
            __typename
            imageUrl
          }
        }
        fragment BasicEventPersonInfo on Core_EventPerson {
          __typename
          id
          userId
          firstName
          lastName
          jobTitle
          organization
          event {
            __typename
            ...EventBasicInfo
          }
          photoUrl
          userInfo {
            __typename
            ...UserInfo
          }
          type {
            __typename
            value
          }
        }
        fragment EventBasicInfo on Core_Event {
          __typename
          id: _id
          title
          beginsAt(format: ISO8601)
          bannerUrl
          endsAt(format: ISO8601)
          type
          timezone
          contents {
            __typename
            views {
              __typename
              ...MyVisitEventView
            }
          }
          userStatus {
            __typename
            isAdmin
            isAttending
          }
          canRegister
          ticketUrl
          community {
            __typename
            id
          }
        }
        fragment MyVisitEventView on Core_EventMyVisitView {
          __typename
          tabs
        }
        fragment UserInfo on Core_UserInfo {
          __typename
          hasReceivedRequest
          hasSentRequest
          isConnected
          isSelf
          isUser
          presenceStatus
        }
        """.trimIndent())

    /**
     * Must match the operation name declared in QUERY_DOCUMENT, since the composer sends it as
     * operationName alongside that document.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "JoinRoundtableMutation"
    }
  }
}
