/*
 * Defines a GraphQL mutation that removes a user from a video call room and reads back the room's
 * state as a `VideoCallRoom` fragment. The constructor values become request variables, which
 * `composeRequestBody` serializes together with the minified query document. A server reply goes
 * through `parse`, which hands a `ResponseReader` to `responseFieldMapper`. The mapper then builds
 * `Data`, which holds `LeaveVideoCallRoom`, whose `Fragments` holds the parsed `VideoCallRoom`.
 * Each of those nested types also has a `marshaller` that writes the same fields back out in the
 * same shape.
 */
package com.dravono.apps.android.chatapi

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
import com.dravono.apps.android.chatapi.fragment.VideoCallRoom
import com.dravono.apps.android.chatapi.type.CustomType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Equality and hashing cover only the two constructor values, so two instances with the same user
 * and room count as the same operation.
 */
data class LeaveVideoCallRoomMutation(
  val asUserId: String,
  val videoCallRoomId: String
) : Mutation<LeaveVideoCallRoomMutation.Data, LeaveVideoCallRoomMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeString("asUserId", this@LeaveVideoCallRoomMutation.asUserId)
      // The room id stays a plain String here but is written as the UUID custom scalar, so the
      // ScalarTypeAdapters used for composing must be able to encode UUID.
      writer.writeCustom("videoCallRoomId", CustomType.UUID,
          this@LeaveVideoCallRoomMutation.videoCallRoomId)
    }

    // Unlike the marshaller, this map holds both values as raw Strings with no scalar conversion.
    override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().apply {
      put("asUserId", this@LeaveVideoCallRoomMutation.asUserId)
      put("videoCallRoomId", this@LeaveVideoCallRoomMutation.videoCallRoomId)
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data serves as both the data type and the wrapped type of the Mutation, so the parsed value is
   * returned unchanged, including null.
   */
  override fun wrapData(data: LeaveVideoCallRoomMutation.Data?): LeaveVideoCallRoomMutation.Data?
      = data

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  /**
   * With `autoPersistQueries` false and `withQueryDocument` true, the body carries the full query
   * document rather than relying on the operation id alone.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  /**
   * The parser reads the response JSON and calls `responseFieldMapper` for the data object, so the
   * parsed value is built by `Data.invoke`.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * The bytes are copied into an okio Buffer so that the BufferedSource path does the actual
   * parsing.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  /**
   * Holds the single root field of the reply, and that field is required.
   */
  data class Data(
    val leaveVideoCallRoom: LeaveVideoCallRoom
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], leaveVideoCallRoom.marshaller())
    }

    companion object {
      /**
       * The argument map ties the field's arguments to the variables named asUserId and
       * videoCallRoomId, and the `false` marks the field as non-optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("leaveVideoCallRoom", "leaveVideoCallRoom", mapOf<String, Any>(
            "asUserId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "asUserId"),
          "videoCallRoomId" to mapOf<String, Any>("kind" to "Variable", "variableName" to
              "videoCallRoomId")
        ), false, null)
      )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        // A null or missing root object throws NullPointerException here, matching the
        // non-optional field declaration.
        val leaveVideoCallRoom = readObject<LeaveVideoCallRoom>(RESPONSE_FIELDS[0]) { reader ->
          LeaveVideoCallRoom(reader)
        }!!
        Data(leaveVideoCallRoom)
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }
    }
  }

  /**
   * The __typename default lets callers build an instance by hand with only the fragments.
   */
  data class LeaveVideoCallRoom(
    val __typename: String = "VideoCallRoom",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Fragment fields are written into the same writer as __typename, so they end up flat on one
      // JSON object rather than nested.
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): LeaveVideoCallRoom = reader.run {
        // The typename is required, so a reply without it makes the `!!` throw.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Fragments reads from the same reader, so the fragment's fields come from the same JSON
        // object as __typename.
        val fragments = Fragments(reader)
        LeaveVideoCallRoom(__typename, fragments)
      }

      fun Mapper(): ResponseFieldMapper<LeaveVideoCallRoom> = ResponseFieldMapper {
          LeaveVideoCallRoom(it) }
    }

    data class Fragments(
      val videoCallRoom: VideoCallRoom
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(videoCallRoom.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // The fragment is read from the current object, and a null result throws on the `!!`, so
          // every reply must satisfy the VideoCallRoom fragment.
          val videoCallRoom = readFragment<VideoCallRoom>(RESPONSE_FIELDS[0]) { reader ->
            VideoCallRoom(reader)
          }!!
          Fragments(videoCallRoom)
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { Fragments(it) }
      }
    }
  }

  companion object {
    /**
     * An opaque identifier for this exact document, sent to the server when persisted queries are
     * used.
     */
    const val OPERATION_ID: String = "7ce764b378c5102f5c6132cadf85e1b99b3c4abfa63c822978e6be85822cf457"

    /**
     * The document must include every fragment that VideoCallRoom spreads, directly or through
     * UserFragment, since the server resolves them only from this text. Minifying shortens the
     * whitespace before the document is sent.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("mutation LeaveVideoCallRoomMutation(\$asUserId: String!, \$videoCallRoomId: UUID!) {\n  leaveVideoCallRoom(asUserId: \$asUserId, videoCallRoomId: \$videoCallRoomId) {\n    __typename\n    ...VideoCallRoom\n  }\n}\nfragment VideoCallRoom on VideoCallRoom {\n  __typename\n  id\n  participants {\n    __typename\n    user {\n      __typename\n      ...UserFragment\n    }\n  }\n  joinVideoCall {\n    __typename\n    ... on VideoCallJoinDataVonage {\n      sessionId\n      token\n      apiKey\n    }\n    ... on VideoCallJoinDataWhereBy {\n      url\n    }\n  }\n  hasEnded\n  createdAt\n  createdBy {\n    __typename\n    userId\n    user {\n      __typename\n      ...UserFragment\n    }\n  }\n  isParticipant\n}\nfragment UserFragment on User {\n  __typename\n  id\n  externalRessource {\n    __typename\n    ...ExternalRessourceInterfaceFragment\n    ...ExternalUser\n    ...ExternalBotFragment\n    ...ExternalEventFragment\n    ...ExternalExhibitorFragment\n  }\n  unreadMessageCount\n}\nfragment ExternalRessourceInterfaceFragment on ExternalRessourceInterface {\n  __typename\n  id\n  displayName\n  pictureUrl\n}\nfragment ExternalUser on ExternalUser {\n  __typename\n  id\n  firstName\n  lastName\n  jobTitle\n  organization\n  pictureUrl\n  displayName\n}\nfragment ExternalBotFragment on Bot {\n  __typename\n  id\n  displayName\n  pictureUrl\n}\nfragment ExternalEventFragment on Event {\n  __typename\n  id\n  displayName\n  pictureUrl\n}\nfragment ExternalExhibitorFragment on Exhibitor {\n  __typename\n  id\n  displayName\n  pictureUrl\n}")

    /**
     * This name matches the operation name declared inside QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "LeaveVideoCallRoomMutation"
    }
  }
}
