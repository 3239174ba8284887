/*
 * Builds and parses one Apollo GraphQL mutation that creates a video call room in a channel,
 * acting as a given user. The constructor values reach the request through the variables object,
 * which gives both a plain value map and a typed field writer; composeRequestBody hands the whole
 * operation to OperationRequestBodyComposer, which reads the document and those variables.
 * Responses travel the other way: every parse overload ends in SimpleOperationResponseParser,
 * which uses responseFieldMapper to build Data, then CreateVideoCallRoom, then its Fragments
 * holding the VideoCallRoom fragment. Each marshaller follows that same nesting to write parsed
 * data back out.
 */
package com.dravono.apps.android.chatapi

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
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
import com.dravono.apps.android.chatapi.fragment.VideoCallRoom
import com.dravono.apps.android.chatapi.type.CustomType
import com.dravono.apps.android.chatapi.type.VideoCallProviderEnum
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Equality and hashing cover the three constructor values; provider defaults to Input.absent(), so
 * it stays out of the request unless the caller passes a defined Input.
 */
data class CreateVideoCallRoomMutation(
  val asUserId: String,
  val channelId: String,
  val provider: Input<VideoCallProviderEnum> = Input.absent()
) : Mutation<CreateVideoCallRoomMutation.Data, CreateVideoCallRoomMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The provider is only sent when it was explicitly defined.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["asUserId"] = asUserId
      this["channelId"] = channelId
      // A defined Input holding null still adds a "provider" key with a null value, which is not
      // the same as leaving the key out.
      if (provider.defined) {
        this["provider"] = provider.value
      }
    }

    // The marshaller must write the same keys as valueMap, with types that match the variable
    // declarations in QUERY_DOCUMENT.
    override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
        override fun marshal(writer: InputFieldWriter) {
          writer.writeString("asUserId", asUserId)
          // channelId goes through writeCustom with CustomType.UUID, so the UUID adapter from the
          // ScalarTypeAdapters in use serializes it to match the $channelId: UUID! declaration.
          writer.writeCustom("channelId", CustomType.UUID, channelId)
          if (provider.defined) {
            // The enum is sent as its rawValue string; a defined but null provider writes null.
            writer.writeString("provider", provider.value?.rawValue)
          }
        }
      } 
  }

  /**
   * Returns the constant from the companion object, so every instance reports the same id.
   */
  override fun operationId(): String  = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Data is used both as the raw data type and as the wrapped type, so it is returned as it is.
   */
  override fun wrapData(data: Data?): Data?  = data

  override fun variables(): Operation.Variables  = variables

  /**
   * The response parser calls this mapper once for the top-level data object.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader): Data  = Data.invoke(responseReader)
  }

  /**
   * The defaults turn off automatic persisted queries and include the full query document in the
   * body.
   */
  override fun composeRequestBody(): ByteString = composeRequestBody(false, true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = composeRequestBody(false, true, scalarTypeAdapters)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Wraps the bytes in a new okio Buffer, so all parse overloads end in the BufferedSource
   * version.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(
      source, this, scalarTypeAdapters)

  /**
   * Holds the single top-level field of the mutation result.
   */
  data class Data(
    val createVideoCallRoom: CreateVideoCallRoom
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          // Writes the nested room under the same field entry that invoke reads, so the output has
          // the shape of the response.
          writer.writeObject(RESPONSE_FIELDS[0], createVideoCallRoom.marshaller())
        }
      } 

    companion object {
      /**
       * The field's arguments point to the variables by name, not by value, and the false flag
       * marks the field as non-optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("createVideoCallRoom", "createVideoCallRoom",
            mapOf<String, Any>(
            "asUserId" to mapOf(
            "kind" to "Variable",
            "variableName" to "asUserId"
            ),
            "channelId" to mapOf(
            "kind" to "Variable",
            "variableName" to "channelId"
            ),
            "provider" to mapOf(
            "kind" to "Variable",
            "variableName" to "provider"
            )
            ), false, null)
        )

      operator fun invoke(reader: ResponseReader): Data {
        // The !! throws a NullPointerException when the reader yields no createVideoCallRoom
        // object, so Data never holds a null room.
        val createVideoCallRoom = reader.readObject<CreateVideoCallRoom>(RESPONSE_FIELDS[0]) { reader ->
          CreateVideoCallRoom.invoke(reader)
        }!!

        return Data(
          createVideoCallRoom = createVideoCallRoom
        )
      }

      /**
       * Gives the same mapping as responseFieldMapper to callers that need a mapper without a
       * mutation instance.
       */
      fun Mapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
          override fun map(responseReader: ResponseReader): Data  = Data.invoke(responseReader)
        }
    }
  }

  /**
   * __typename defaults to "VideoCallRoom", but invoke always sets it from the response.
   */
  data class CreateVideoCallRoom(
    val __typename: String = "VideoCallRoom",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          // Fragment fields are written into the same writer, so they sit beside __typename and
          // not under a nested key.
          fragments.marshaller().marshal(writer)
        }
      } 

    companion object {
      /**
       * invoke and marshaller both use only entry 0 of this array.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false,
            null),
        ResponseField.forString("__typename", "__typename", null, false,
            null)
        )

      operator fun invoke(reader: ResponseReader): CreateVideoCallRoom {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Fragments reads from the same reader as __typename, so the VideoCallRoom fields come
        // straight from the createVideoCallRoom object.
        val fragments = Fragments.invoke(reader)

        return CreateVideoCallRoom(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<CreateVideoCallRoom> = object : ResponseFieldMapper<CreateVideoCallRoom> {
          override fun map(responseReader: ResponseReader): CreateVideoCallRoom  = CreateVideoCallRoom.invoke(responseReader)
        }
    }

    data class Fragments(
      val videoCallRoom: VideoCallRoom
    ) {
      fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
          override fun marshal(writer: ResponseWriter) {
            // writeFragment places the fragment's own fields in the current object.
            writer.writeFragment(videoCallRoom.marshaller())
          }
        } 

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
          )

        operator fun invoke(reader: ResponseReader): Fragments {
          // The !! throws when readFragment yields null, so Fragments always holds a
          // VideoCallRoom.
          val videoCallRoom = reader.readFragment<VideoCallRoom>(RESPONSE_FIELDS[0]) { reader ->
            VideoCallRoom.invoke(reader)
          }!!

          return Fragments(
            videoCallRoom = videoCallRoom
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = object : ResponseFieldMapper<Fragments> {
            override fun map(responseReader: ResponseReader): Fragments  =
              Fragments.invoke(responseReader)
          }
      }
    }
  }

  companion object {
    /**
     * Returned by operationId() to identify this operation to the server; the string must not be
     * edited apart from the document.
     */
    const val OPERATION_ID: String =
        "0e1ca03d980696d4559d4f75499ab4ec32ab72033a0cc7747eeb8ab4043e0502"

    /**
     * Minified once when the companion object is initialized; the document carries every fragment
     * that VideoCallRoom uses directly or through UserFragment, so the server can resolve each
     * spread, and the variable types must match what the marshaller writes.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        "mutation CreateVideoCallRoomMutation(\$asUserId: String!, \$channelId: UUID!, \$provider: VideoCallProviderEnum) {\n"
        + "  createVideoCallRoom(asUserId: \$asUserId, channelId: \$channelId, provider: \$provider) {\n"
        + "    __typename\n"
        + "    ...VideoCallRoom\n"
        + "  }\n"
        + "}\n"
        + "fragment VideoCallRoom on VideoCallRoom {\n"
        + "  __typename\n"
        + "  id\n"
        + "  participants {\n"
        + "    __typename\n"
        + "    user {\n"
        + "      __typename\n"
        + "      ...UserFragment\n"
        + "    }\n"
        + "  }\n"
        + "  joinVideoCall {\n"
        + "    __typename\n"
        + "    ... on VideoCallJoinDataVonage {\n"
        + "      sessionId\n"
        + "      token\n"
        + "      apiKey\n"
        + "    }\n"
        + "    ... on VideoCallJoinDataWhereBy {\n"
        + "      url\n"
        + "    }\n"
        + "  }\n"
        + "  hasEnded\n"
        + "  createdAt\n"
        + "  createdBy {\n"
        + "    __typename\n"
        + "    userId\n"
        + "    user {\n"
        + "      __typename\n"
        + "      ...UserFragment\n"
        + "    }\n"
        + "  }\n"
        + "  isParticipant\n"
        + "}\n"
        + "fragment UserFragment on User {\n"
        + "  __typename\n"
        + "  id\n"
        + "  externalRessource {\n"
        + "    __typename\n"
        + "    ...ExternalRessourceInterfaceFragment\n"
        + "    ...ExternalUser\n"
        + "    ...ExternalBotFragment\n"
        + "    ...ExternalEventFragment\n"
        + "    ...ExternalExhibitorFragment\n"
        + "  }\n"
        + "  unreadMessageCount\n"
        + "}\n"
        + "fragment ExternalRessourceInterfaceFragment on ExternalRessourceInterface {\n"
        + "  __typename\n"
        + "  id\n"
        + "  displayName\n"
        + "  pictureUrl\n"
        + "}\n"
        + "fragment ExternalUser on ExternalUser {\n"
        + "  __typename\n"
        + "  id\n"
        + "  firstName\n"
        + "  lastName\n"
        + "  jobTitle\n"
        + "  organization\n"
        + "  pictureUrl\n"
        + "  displayName\n"
        + "}\n"
        + "fragment ExternalBotFragment on Bot {\n"
        + "  __typename\n"
        + "  id\n"
        + "  displayName\n"
        + "  pictureUrl\n"
        + "}\n"
        + "fragment ExternalEventFragment on Event {\n"
        + "  __typename\n"
        + "  id\n"
        + "  displayName\n"
        + "  pictureUrl\n"
        + "}\n"
        + "fragment ExternalExhibitorFragment on Exhibitor {\n"
        + "  __typename\n"
        + "  id\n"
        + "  displayName\n"
        + "  pictureUrl\n"
        + "}")

    /**
     * Returned by name(); the string matches the operation name in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
        override fun name(): String  = "CreateVideoCallRoomMutation"
      }
  }
}
