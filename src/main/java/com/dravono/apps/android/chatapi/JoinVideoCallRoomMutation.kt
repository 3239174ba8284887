/*
 * Describes one GraphQL mutation that joins a user to a video call room and turns the server's
 * reply into typed objects. The two constructor arguments become the operation's variables. The
 * request body composer writes them next to the minified query document. A reply is parsed by
 * SimpleOperationResponseParser through responseFieldMapper, walking Data, then VideoCallRoom,
 * then its Fragments, which hands the nested selection to the shared VideoCallRoom fragment class.
 * Each marshaller runs that path in reverse, writing objects back through the same RESPONSE_FIELDS
 * they were read with.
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
import com.dravono.apps.android.chatapi.type.CustomType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Both arguments are constructor properties, so two instances with the same user and room ids are
 * equal and hash alike; the variables object is declared in the body and takes no part in equals,
 * hashCode or toString.
 */
data class JoinVideoCallRoomMutation(
  val asUserId: String,
  val videoCallRoomId: String
) : Mutation<JoinVideoCallRoomMutation.Data, JoinVideoCallRoomMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any> {
      // Keys must match the asUserId and videoCallRoomId variable names in QUERY_DOCUMENT and the
      // variableName entries in Data's RESPONSE_FIELDS; a renamed key would no longer line up with
      // either.
      val result = mutableMapOf<String, Any>()
      result["asUserId"] = asUserId
      result["videoCallRoomId"] = videoCallRoomId
      return result
    }

    // asUserId is written as a plain string, while videoCallRoomId goes through the UUID custom
    // scalar, so any adapter registered for CustomType.UUID in the ScalarTypeAdapters is applied
    // to it.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeString("asUserId", asUserId)
      writer.writeCustom("videoCallRoomId", CustomType.UUID, videoCallRoomId)
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Data is returned as is, because the Mutation declaration uses Data for both the raw and the
   * wrapped type.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      ResponseFieldMapper { Data.invoke(it) }

  /**
   * Every parse overload ends here: the ByteString ones copy the bytes into a fresh okio Buffer,
   * and those without adapters fall back to ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> =
      parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> =
      parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * The two short overloads pass autoPersistQueries = false and withQueryDocument = true, in the
   * parameter order of the three-argument overload, so the full query text goes into the body;
   * only that overload lets a caller change either flag.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  data class VideoCallRoom(
    val __typename: String = "VideoCallRoom",
    val fragments: Fragments
  ) {
    // Writes __typename first and then the fragment's fields onto the same writer, mirroring the
    // read order in invoke.
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forString("__typename", "__typename",
          null, false, null))

      /**
       * Reads __typename and then lets Fragments read the rest of the same object; the !! throws a
       * NullPointerException if __typename comes back null.
       */
      operator fun invoke(reader: ResponseReader): VideoCallRoom {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)
        return VideoCallRoom(__typename, fragments)
      }

      fun Mapper(): ResponseFieldMapper<VideoCallRoom> = ResponseFieldMapper {
        VideoCallRoom.invoke(it)
      }
    }

    data class Fragments(
      val videoCallRoom: com.dravono.apps.android.chatapi.fragment.VideoCallRoom
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(videoCallRoom.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename",
            "__typename", null))

        /**
         * The single fragment field carries no type conditions, so the VideoCallRoom fragment is
         * read for every object; if readFragment returns null, the !! throws instead of building
         * Fragments.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val videoCallRoom =
              reader.readFragment<com.dravono.apps.android.chatapi.fragment.VideoCallRoom>(RESPONSE_FIELDS[0]) {
                    com.dravono.apps.android.chatapi.fragment.VideoCallRoom.invoke(it)
                  }!!
          return Fragments(videoCallRoom)
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper {
          Fragments.invoke(it)
        }
      }
    }
  }

  data class Data(
    val videoCallRoom: VideoCallRoom
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], videoCallRoom.marshaller())
    }

    companion object {
      /**
       * Maps the aliased response key videoCallRoom to the schema field joinVideoCallRoom, binding
       * its two arguments to the operation variables by name; the false argument marks the field
       * as not optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forObject("videoCallRoom",
          "joinVideoCallRoom", mapOf<String, Any>(
          "asUserId" to mapOf<String, Any>(
          "kind" to "Variable",
          "variableName" to "asUserId"
      ),
          "videoCallRoomId" to mapOf<String, Any>(
          "kind" to "Variable",
          "variableName" to "videoCallRoomId"
      )
      ), false, null))

      /**
       * A null videoCallRoom makes the !! throw, so a reply without the room object fails during
       * parsing rather than yielding a Data.
       */
      operator fun invoke(reader: ResponseReader): Data {
        val videoCallRoom = reader.readObject<VideoCallRoom>(RESPONSE_FIELDS[0]) {
          VideoCallRoom.invoke(it)
        }!!
        return Data(videoCallRoom)
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data.invoke(it) }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "e23ce68c1d4531ff7199fec485f4b70717d52a183fd63cac4ee98c9085f0e77e"

    /**
     * Minified once when the companion object is initialized; each ${'$'} inserts a literal dollar
     * sign so the GraphQL variable names are not read as Kotlin string templates. A GraphQL server
     * returns only the selected fields, so a field removed here stops arriving in replies.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("mutation JoinVideoCallRoomMutation(${'$'}asUserId: String!, ${'$'}videoCallRoomId: UUID!) {\n" +
        "  videoCallRoom: joinVideoCallRoom(asUserId: ${'$'}asUserId, videoCallRoomId: ${'$'}videoCallRoomId) {\n" +
        "    __typename\n" +
        "    ...VideoCallRoom\n" +
        "  }\n" +
        "}\n" +
        "fragment VideoCallRoom on VideoCallRoom {\n" +
        "  __typename\n" +
        "  id\n" +
        "  participants {\n" +
        "    __typename\n" +
        "    user {\n" +
        "      __typename\n" +
        "      ...UserFragment\n" +
        "    }\n" +
        "  }\n" +
        "  joinVideoCall {\n" +
        "    __typename\n" +
        "    ... on VideoCallJoinDataVonage {\n" +
        "      sessionId\n" +
        "      token\n" +
        "      apiKey\n" +
        "    }\n" +
        "    ... on VideoCallJoinDataWhereBy {\n" +
        "      url\n" +
        "    }\n" +
        "  }\n" +
        "  hasEnded\n" +
        "  createdAt\n" +
        "  createdBy {\n" +
        "    __typename\n" +
        "    userId\n" +
        "    user {\n" +
        "      __typename\n" +
        "      ...UserFragment\n" +
        "    }\n" +
        "  }\n" +
        "  isParticipant\n" +
        "}\n" +
        "fragment UserFragment on User {\n" +
        "  __typename\n" +
        "  id\n" +
        "  externalRessource {\n" +
        "    __typename\n" +
        "    ...ExternalRessourceInterfaceFragment\n" +
        "    ...ExternalUser\n" +
        "    ...ExternalBotFragment\n" +
        "    ...ExternalEventFragment\n" +
        "    ...ExternalExhibitorFragment\n" +
        "  }\n" +
        "  unreadMessageCount\n" +
        "}\n" +
        "fragment ExternalRessourceInterfaceFragment on ExternalRessourceInterface {\n" +
        "  __typename\n" +
        "  id\n" +
        "  displayName\n" +
        "  pictureUrl\n" +
        "}\n" +
        "fragment ExternalUser on ExternalUser {\n" +
        "  __typename\n" +
        "  id\n" +
        "  firstName\n" +
        "  lastName\n" +
        "  jobTitle\n" +
        "  organization\n" +
        "  pictureUrl\n" +
        "  displayName\n" +
        "}\n" +
        "fragment ExternalBotFragment on Bot {\n" +
        "  __typename\n" +
        "  id\n" +
        "  displayName\n" +
        "  pictureUrl\n" +
        "}\n" +
        "fragment ExternalEventFragment on Event {\n" +
        "  __typename\n" +
        "  id\n" +
        "  displayName\n" +
        "  pictureUrl\n" +
        "}\n" +
        "fragment ExternalExhibitorFragment on Exhibitor {\n" +
        "  __typename\n" +
        "  id\n" +
        "  displayName\n" +
        "  pictureUrl\n" +
        "}")

    /**
     * Returns the same name the mutation carries in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "JoinVideoCallRoomMutation"
    }
  }
}
