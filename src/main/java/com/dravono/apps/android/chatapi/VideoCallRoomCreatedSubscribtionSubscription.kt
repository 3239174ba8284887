/*
 * Defines a GraphQL subscription that takes a JWT token variable and yields a newly created video
 * call room. The outer class gives the Apollo runtime its query text, operation id and name. It
 * writes its single jwtToken variable through its variables object, and it hands request body
 * building and response parsing to Apollo helpers. Parsing flows from Data through
 * VideoCallRoomCreated into Fragments, which passes the reader on to the VideoCallRoom fragment's
 * own invoke. Each nested type also has a marshaller that writes the same shape back out, in the
 * same field order as it is read.
 */
package com.dravono.apps.android.chatapi

import com.dravono.apps.android.chatapi.fragment.VideoCallRoom
import com.dravono.apps.android.chatapi.type.CustomType
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.Subscription
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import java.util.LinkedHashMap
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter",
    "PropertyName", "RemoveRedundantQualifierName", "UNCHECKED_CAST")
/**
 * Equality and hash code depend only on jwtToken, so two instances built with the same token
 * compare equal.
 */
data class VideoCallRoomCreatedSubscribtionSubscription(
  val jwtToken: String
) : Subscription<VideoCallRoomCreatedSubscribtionSubscription.Data, VideoCallRoomCreatedSubscribtionSubscription.Data,
    Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Returns the parsed data unchanged, since the wrapped type and the data type of this
   * subscription are the same Data class.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = Data.Mapper()

  /**
   * Builds the body with persisted-query mode off and the full query document included, so the
   * request carries the text of QUERY_DOCUMENT rather than only OPERATION_ID.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters):
      ByteString = composeRequestBody(false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this,
      scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  /**
   * Wraps the bytes in a new okio Buffer so that the BufferedSource overload does the actual
   * parsing.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  override fun equals(other: Any?): Boolean = this === other || other is
      VideoCallRoomCreatedSubscribtionSubscription && jwtToken == other.jwtToken

  override fun hashCode(): Int {
    return jwtToken.hashCode()
  }

  override fun toString(): String {
    return "VideoCallRoomCreatedSubscribtionSubscription(jwtToken=$jwtToken)"
  }

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> = LinkedHashMap<String, Any?>().apply {
      this["jwtToken"] = this@VideoCallRoomCreatedSubscribtionSubscription.jwtToken
    }

    override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
      override fun marshal(writer: InputFieldWriter) {
        // Written as the JWTTOKEN custom scalar, so the ScalarTypeAdapters passed to
        // composeRequestBody decide how the string is encoded.
        writer.writeCustom("jwtToken", CustomType.JWTTOKEN, jwtToken)
      }
    }
  }

  data class VideoCallRoomCreated(
    val __typename: String = "VideoCallRoom",
    val fragments: Fragments
  ) {
    /**
     * Writes __typename before the fragment fields, which mirrors the order in which invoke reads
     * them.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val videoCallRoom: VideoCallRoom
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        val `$videoCallRoom` = videoCallRoom.marshaller()
        writer.writeFragment(`$videoCallRoom`)
      }

      override fun toString(): String = "Fragments(videoCallRoom=$videoCallRoom)"

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * Reads the VideoCallRoom fragment from the same reader that invoke of
         * VideoCallRoomCreated is using. The field carries no type conditions, so the fragment is
         * read unconditionally, and a null result throws at the non-null assertion.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val videoCallRoom = reader.readFragment<VideoCallRoom>(RESPONSE_FIELDS[0]) { reader ->
            VideoCallRoom.invoke(reader)
          }!!
          return Fragments(
            videoCallRoom = videoCallRoom
          )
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

      /**
       * Reads __typename and then passes the same reader to Fragments, so both see the fields of
       * one response object. A missing __typename throws at the non-null assertion.
       */
      operator fun invoke(reader: ResponseReader): VideoCallRoomCreated {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)
        return VideoCallRoomCreated(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<VideoCallRoomCreated> = ResponseFieldMapper {
        invoke(it)
      }
    }
  }

  /**
   * Root of one parsed subscription event. It holds the single non-null videoCallRoomCreated
   * object.
   */
  data class Data(
    val videoCallRoomCreated: VideoCallRoomCreated
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], videoCallRoomCreated.marshaller())
    }

    override fun toString(): String = "Data(videoCallRoomCreated=$videoCallRoomCreated)"

    companion object {
      /**
       * The argument map marks the field's jwtToken argument as a reference to the operation
       * variable of that name, not as a literal value.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("videoCallRoomCreated", "videoCallRoomCreated",
              mapOf("jwtToken" to mapOf("kind" to "Variable", "variableName" to "jwtToken")),
              false, null)
      )

      /**
       * A null videoCallRoomCreated fails the non-null assertion, so the whole parse throws
       * instead of producing Data without a room.
       */
      operator fun invoke(reader: ResponseReader): Data {
        val videoCallRoomCreated = reader.readObject<VideoCallRoomCreated>(RESPONSE_FIELDS[0]) { reader ->
          VideoCallRoomCreated.invoke(reader)
        }!!
        return Data(
          videoCallRoomCreated = videoCallRoomCreated
        )
      }

      /**
       * Returned by responseFieldMapper(). Each call creates a new mapper that only forwards the
       * reader to invoke.
       */
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
        invoke(it)
      }
    }
  }

  companion object {
    /**
     * Returned by operationId(). OperationRequestBodyComposer can send it to identify the
     * operation when auto-persisted queries are requested.
     */
    const val OPERATION_ID: String =
        "f9c498120c6098e7e68219cbb9c52181838b77bedcb9294113a153348171c33d"

    /**
     * Minified once when the companion is initialized. The selection set must match what the
     * readers above and the VideoCallRoom fragment expect, since fields are read by their response
     * names.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
  "subscription VideoCallRoomCreatedSubscribtion(\$jwtToken: JWTToken!) {\n" +
  "  videoCallRoomCreated(jwtToken: \$jwtToken) {\n" +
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
  "}"
    )

    /**
     * Name reported by name(). It matches the operation name declared inside QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "VideoCallRoomCreatedSubscribtion"
    }
  }
}
