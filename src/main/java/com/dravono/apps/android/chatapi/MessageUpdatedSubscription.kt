/*
 * Declares a GraphQL subscription for updates to messages in one channel, built on the Apollo
 * runtime. The constructor values feed an anonymous Variables object, and composeRequestBody
 * passes that object, QUERY_DOCUMENT and OPERATION_ID to OperationRequestBodyComposer. Incoming
 * payloads take the opposite path. parse delegates to SimpleOperationResponseParser with this
 * operation, and the companion invoke functions then read Data, MessageUpdated and its Fragments
 * wrapper, in that order, from one ResponseReader. Each nested type also has a marshaller that
 * writes its fields back in the order they were read.
 */
package com.dravono.apps.android.chatapi

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.Subscription
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.dravono.apps.android.chatapi.fragment.MessageFragment
import com.dravono.apps.android.chatapi.type.CustomType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class MessageUpdatedSubscription(
  val channelId: String,
  val jwtToken: String
) : Subscription<MessageUpdatedSubscription.Data, MessageUpdatedSubscription.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The keys must match the $channelId and $jwtToken variables in QUERY_DOCUMENT and the
    // variableName entries in Data.RESPONSE_FIELDS. A new map is built on every call.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["channelId"] = this@MessageUpdatedSubscription.channelId
      this["jwtToken"] = this@MessageUpdatedSubscription.jwtToken
    }

    // Both values are written as custom scalars, so the ScalarTypeAdapters given to
    // composeRequestBody decide the encoding: channelId goes through the adapter for
    // CustomType.UUID, and jwtToken through the one for CustomType.JWTTOKEN.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeCustom("channelId", CustomType.UUID, this@MessageUpdatedSubscription.channelId)
      writer.writeCustom("jwtToken", CustomType.JWTTOKEN, this@MessageUpdatedSubscription.jwtToken)
    }
  }

  override fun variables(): Operation.Variables = variables

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun operationId(): String = OPERATION_ID

  /**
   * The parsed value, including null, passes through as it is.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Used for the top-level data object of a response; it hands the reader to Data.invoke, where
   * the nested read begins.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
    Data(it)
  }

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The two shorter overloads fix autoPersistQueries to false and withQueryDocument to true, so by
   * default the full minified document goes into the body. Only the three-argument form lets a
   * caller change either flag.
   */
  override fun composeRequestBody(): ByteString = composeRequestBody(false, true,
      ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      composeRequestBody(false, true, scalarTypeAdapters)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  /**
   * Every other parse overload ends here.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a new okio Buffer so the BufferedSource overload can read them.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  data class Data(
    val messageUpdated: MessageUpdated
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.messageUpdated.marshaller())
    }

    companion object {
      /**
       * Describes the single non-optional messageUpdated object field. The arguments map holds no
       * values: each entry names an operation variable, so every variableName must equal a key
       * produced by valueMap.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("messageUpdated", "messageUpdated", mapOf<String, Any>(
          "channelsIds" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "channelId"),
          "jwtToken" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "jwtToken")), false, null)
      )

      /**
       * The !! turns a missing or null messageUpdated into a NullPointerException. A payload
       * without that object therefore fails the whole read instead of yielding a Data with a null
       * field.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        val messageUpdated = readObject<MessageUpdated>(RESPONSE_FIELDS[0]) { reader ->
          MessageUpdated(reader)
        }!!
        Data(
          messageUpdated = messageUpdated
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  data class MessageUpdated(
    val __typename: String = "Message",
    val fragments: Fragments
  ) {
    /**
     * Writes __typename first, then lets the fragment marshaller write its fields into the same
     * writer. The output is one flat object, the same shape invoke reads.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@MessageUpdated.__typename)
      this@MessageUpdated.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * __typename is read first and must be non-null. Fragments then reads from the same reader,
       * because the fragment's fields sit in the same JSON object as __typename, not under a
       * nested key.
       */
      operator fun invoke(reader: ResponseReader): MessageUpdated = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        MessageUpdated(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<MessageUpdated> = ResponseFieldMapper { invoke(it) }
    }

    data class Fragments(
      val messageFragment: MessageFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(this@Fragments.messageFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * readFragment passes the current object to MessageFragment. A null result raises
         * NullPointerException through the !! rather than being stored.
         */
        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          val messageFragment = readFragment<MessageFragment>(RESPONSE_FIELDS[0]) { reader ->
            MessageFragment(reader)
          }!!
          Fragments(
            messageFragment = messageFragment
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "a2da867f0b7fc668ae89dc12f7a9e92b50ada334b9965813e220a11f380249de"

    /**
     * Minified once when the companion initialises and shared by all instances. ${'$'} puts a
     * literal dollar sign in the raw string, so $channelId is not read as a Kotlin template. The
     * document has to define every fragment it spreads, directly or through other fragments (for
     * example UserFragment, reached from MessageFragment), or GraphQL validation rejects it.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""subscription MessageUpdatedSubscription(${'$'}channelId: UUID!, ${'$'}jwtToken: JWTToken!) {
  messageUpdated(channelsIds: [${'$'}channelId], jwtToken: ${'$'}jwtToken) {
    __typename
    ...MessageFragment
  }
}
fragment MessageFragment on Message {
  __typename
  id
  channelId
  content
  deleted
  createdAt
  updatedAt
  type
  score
  ownVote
  reactions {
    __typename
    name
    count
    char
    channelUsers {
      __typename
      userId
    }
  }
  attachments {
    __typename
    ... on ExternalMessageAttachment {
      userId: id
      type
      displayName
    }
  }
  mentions {
    __typename
    user {
      __typename
      ...UserFragment
    }
    position {
      __typename
      start
      end
    }
  }
  files {
    __typename
    comment
    file {
      __typename
      ...FileFragment
    }
  }
  user {
    __typename
    ...UserFragment
  }
  links {
    __typename
    ...MessageLinkFragment
  }
  channelUser {
    __typename
    id
  }
  videoCallRoom {
    __typename
    ...VideoCallRoom
  }
}
fragment UserFragment on User {
  __typename
  id
  externalRessource {
    __typename
    ...ExternalRessourceInterfaceFragment
    ...ExternalUser
    ...ExternalBotFragment
    ...ExternalEventFragment
    ...ExternalExhibitorFragment
  }
  unreadMessageCount
}
fragment ExternalRessourceInterfaceFragment on ExternalRessourceInterface {
  __typename
  id
  displayName
  pictureUrl
}
fragment ExternalUser on ExternalUser {
  __typename
  id
  firstName
  lastName
  jobTitle
  organization
  pictureUrl
  displayName
}
fragment ExternalBotFragment on Bot {
  __typename
  id
  displayName
  pictureUrl
}
fragment ExternalEventFragment on Event {
  __typename
  id
  displayName
  pictureUrl
}
fragment ExternalExhibitorFragment on Exhibitor {
  __typename
  id
  displayName
  pictureUrl
}
fragment MessageLinkFragment on MessageLink {
  __typename
  author
  date
  description
  imageUrl
  lang
  logoUrl
  position {
    __typename
    end
    start
  }
  publisher
  title
  url
}
fragment VideoCallRoom on VideoCallRoom {
  __typename
  id
  participants {
    __typename
    user {
      __typename
      ...UserFragment
    }
  }
  joinVideoCall {
    __typename
    ... on VideoCallJoinDataVonage {
      sessionId
      token
      apiKey
    }
    ... on VideoCallJoinDataWhereBy {
      url
    }
  }
  hasEnded
  createdAt
  createdBy {
    __typename
    userId
    user {
      __typename
      ...UserFragment
    }
  }
  isParticipant
}
fragment FileFragment on File {
  __typename
  id
  name
  contentType
  downloadUrl
}""")

    /**
     * name() has to return the same name that the subscription line of QUERY_DOCUMENT declares.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "MessageUpdatedSubscription"
    }
  }
}
