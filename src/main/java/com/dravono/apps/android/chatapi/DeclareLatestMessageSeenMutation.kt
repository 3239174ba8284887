/*
 * Sends the declareLatestMessageSeen GraphQL mutation with a channel user ID and a message ID, and
 * turns the server's reply into Kotlin objects. The two constructor values go into the variables
 * object, and the request composer writes them next to the minified query document. On the way
 * back, parse hands the response to SimpleOperationResponseParser, which uses responseFieldMapper
 * to build Data, then DeclareLatestMessageSeen, then Fragments, and finally a ChannelUserFragment,
 * all from the same reader. The marshallers walk that tree in the opposite direction to write the
 * objects out again.
 */
package com.dravono.apps.android.chatapi

import com.dravono.apps.android.chatapi.fragment.ChannelUserFragment
import com.dravono.apps.android.chatapi.type.CustomType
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
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * The two IDs are the only inputs to the operation; because this is a data class, two instances
 * with the same IDs are equal and have the same hash.
 */
data class DeclareLatestMessageSeenMutation(
  val channelUserId: String,
  val messageId: String
) : Mutation<DeclareLatestMessageSeenMutation.Data, DeclareLatestMessageSeenMutation.Data, Operation.Variables> {
  /**
   * Returns the constant fixed in the companion object, so every instance reports the same
   * identifier whatever its variables.
   */
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Both the Data and wrapped type parameters are Data, so the parsed value is passed through
   * unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Each response reader becomes a Data through the companion invoke; Data.Mapper() builds the
   * same mapper.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

  /**
   * The scalar adapters convert custom scalars such as ObjectID while the response is read.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a new okio Buffer and defers to the BufferedSource overload, so both
   * paths parse the same way.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Uses the default scalar adapters, which know no project-specific custom scalar mappings.
   */
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * false turns off automatic persisted queries and true puts the full query text in the body, the
   * same flags the no-argument overload uses.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  /**
   * Same as passing autoPersistQueries = false and withQueryDocument = true to the three-argument
   * overload below, with the ScalarTypeAdapters.DEFAULT adapters.
   */
  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  /**
   * This is the general form; both shorter overloads differ only in the flags and adapters they
   * pass here.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // LinkedHashMap keeps insertion order, so channelUserId always comes before messageId in the
    // map.
    override fun valueMap(): Map<String, Any> = LinkedHashMap<String, Any>().apply {
          this["channelUserId"] = channelUserId
          this["messageId"] = messageId
        }

    // Both values are written as OBJECTID custom scalars. The keys must match $channelUserId and
    // $messageId in QUERY_DOCUMENT, or the server sees undefined variables.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeCustom("channelUserId", CustomType.OBJECTID, channelUserId)
      writer.writeCustom("messageId", CustomType.OBJECTID, messageId)
    }

  }

  /**
   * The root of the response, with one non-null field that holds the updated channel user.
   */
  data class Data(
    val declareLatestMessageSeen: DeclareLatestMessageSeen
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], declareLatestMessageSeen.marshaller())
    }

    companion object {
      /**
       * The argument map links each field argument to an operation variable by name. false marks
       * the field as non-nullable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("declareLatestMessageSeen", "declareLatestMessageSeen", mapOf(
          "channelUserId" to mapOf(
            "kind" to "Variable",
            "variableName" to "channelUserId"),
          "messageId" to mapOf(
            "kind" to "Variable",
            "variableName" to "messageId")), false, null)
      )

      /**
       * readObject gives null for a null or absent field; the !! turns that into a
       * NullPointerException, so no Data is built with a missing object.
       */
      operator fun invoke(reader: ResponseReader): Data {
        val declareLatestMessageSeen = reader.readObject(RESPONSE_FIELDS[0]) { reader ->
          DeclareLatestMessageSeen(reader)
        }!!
        return Data(declareLatestMessageSeen)
      }

      /**
       * Builds the same mapper as responseFieldMapper() on the mutation.
       */
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "160c9135dc9c6535683231372aabd5eb311dad9f58f9cfa31743ca70bf1e3b1e"

    /**
     * trimMargin strips everything up to each leading '|', and ${'$'} writes a literal dollar
     * sign, since a bare $ would start a Kotlin string template. The document defines every
     * fragment that ChannelUserFragment reaches, directly or nested, because GraphQL rejects a
     * spread with no definition. Any field added here also needs matching parsing in those
     * fragment classes.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
    |mutation DeclareLatestMessageSeenMutation(${'$'}channelUserId: ObjectID!, ${'$'}messageId: ObjectID!) {
    |  declareLatestMessageSeen(channelUserId: ${'$'}channelUserId, messageId: ${'$'}messageId) {
    |    __typename
    |    ...ChannelUserFragment
    |  }
    |}
    |fragment ChannelUserFragment on ChannelUser {
    |  __typename
    |  id
    |  channelId
    |  createdAt
    |  updatedAt
    |  hasLeaved
    |  isChannelAdmin
    |  isTyping
    |  notSeenMessageCount
    |  channelDisplayName
    |  latestActivityAt
    |  latestMessageSeen {
    |    __typename
    |    ...MessageFragment
    |  }
    |  channel {
    |    __typename
    |    ...ChannelFragment
    |  }
    |  user {
    |    __typename
    |    ...UserFragment
    |  }
    |}
    |fragment MessageFragment on Message {
    |  __typename
    |  id
    |  channelId
    |  content
    |  deleted
    |  createdAt
    |  updatedAt
    |  type
    |  score
    |  ownVote
    |  reactions {
    |    __typename
    |    name
    |    count
    |    char
    |    channelUsers {
    |      __typename
    |      userId
    |    }
    |  }
    |  attachments {
    |    __typename
    |    ... on ExternalMessageAttachment {
    |      userId: id
    |      type
    |      displayName
    |    }
    |  }
    |  mentions {
    |    __typename
    |    user {
    |      __typename
    |      ...UserFragment
    |    }
    |    position {
    |      __typename
    |      start
    |      end
    |    }
    |  }
    |  files {
    |    __typename
    |    comment
    |    file {
    |      __typename
    |      ...FileFragment
    |    }
    |  }
    |  user {
    |    __typename
    |    ...UserFragment
    |  }
    |  links {
    |    __typename
    |    ...MessageLinkFragment
    |  }
    |  channelUser {
    |    __typename
    |    id
    |  }
    |  videoCallRoom {
    |    __typename
    |    ...VideoCallRoom
    |  }
    |}
    |fragment UserFragment on User {
    |  __typename
    |  id
    |  externalRessource {
    |    __typename
    |    ...ExternalRessourceInterfaceFragment
    |    ...ExternalUser
    |    ...ExternalBotFragment
    |    ...ExternalEventFragment
    |    ...ExternalExhibitorFragment
    |  }
    |  unreadMessageCount
    |}
    |fragment ExternalRessourceInterfaceFragment on ExternalRessourceInterface {
    |  __typename
    |  id
    |  displayName
    |  pictureUrl
    |}
    |fragment ExternalUser on ExternalUser {
    |  __typename
    |  id
    |  firstName
    |  lastName
    |  jobTitle
    |  organization
    |  pictureUrl
    |  displayName
    |}
    |fragment ExternalBotFragment on Bot {
    |  __typename
    |  id
    |  displayName
    |  pictureUrl
    |}
    |fragment ExternalEventFragment on Event {
    |  __typename
    |  id
    |  displayName
    |  pictureUrl
    |}
    |fragment ExternalExhibitorFragment on Exhibitor {
    |  __typename
    |  id
    |  displayName
    |  pictureUrl
    |}
    |fragment MessageLinkFragment on MessageLink {
    |  __typename
    |  author
    |  date
    |  description
    |  imageUrl
    |  lang
    |  logoUrl
    |  position {
    |    __typename
    |    end
    |    start
    |  }
    |  publisher
    |  title
    |  url
    |}
    |fragment VideoCallRoom on VideoCallRoom {
    |  __typename
    |  id
    |  participants {
    |    __typename
    |    user {
    |      __typename
    |      ...UserFragment
    |    }
    |  }
    |  joinVideoCall {
    |    __typename
    |    ... on VideoCallJoinDataVonage {
    |      sessionId
    |      token
    |      apiKey
    |    }
    |    ... on VideoCallJoinDataWhereBy {
    |      url
    |    }
    |  }
    |  hasEnded
    |  createdAt
    |  createdBy {
    |    __typename
    |    userId
    |    user {
    |      __typename
    |      ...UserFragment
    |    }
    |  }
    |  isParticipant
    |}
    |fragment FileFragment on File {
    |  __typename
    |  id
    |  name
    |  contentType
    |  downloadUrl
    |}
    |fragment ChannelFragment on Channel {
    |  __typename
    |  id
    |  name
    |  description
    |  channelUserCount
    |  createdAt
    |  updatedAt
    |  isClosed
    |  messageCount
    |  type
    |  imageFile {
    |    __typename
    |    ...FileFragment
    |  }
    |  lastMessage: messages(pagination: {limit: 1}) {
    |    __typename
    |    ...MessageFragment
    |  }
    |  users {
    |    __typename
    |    ...UserFragment
    |  }
    |  externalLinks {
    |    __typename
    |    id
    |    type
    |  }
    |  isPrivate
    |  imageUrl
    |}
    """.trimMargin())

    /**
     * The request body sends this string as the operation name; it matches the name after
     * "mutation" in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "DeclareLatestMessageSeenMutation"
    }
  }

  /**
   * The default __typename matches the ChannelUser type condition of the spread fragment; a parsed
   * value replaces it with what the server sent.
   */
  data class DeclareLatestMessageSeen(
    val __typename: String = "ChannelUser",
    val fragments: Fragments
  ) {
    /**
     * __typename and the fragment's fields go into the same writer, so the fragment's fields sit
     * flat beside __typename rather than in a nested object.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField>  = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * __typename is read first, then Fragments reads the rest of the fields from the same
       * reader, matching the flat shape the marshaller writes.
       */
      operator fun invoke(reader: ResponseReader): DeclareLatestMessageSeen {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        return DeclareLatestMessageSeen(__typename, fragments)
      }

      fun Mapper(): ResponseFieldMapper<DeclareLatestMessageSeen> =
          ResponseFieldMapper { invoke(it) }
    }

    /**
     * Holds the ChannelUserFragment spread, which carries the actual channel user fields.
     */
    data class Fragments(
      val channelUserFragment: ChannelUserFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(channelUserFragment.marshaller())
      }

      companion object {
        /**
         * The fragment entry is keyed on __typename, the field a reader has for telling which
         * concrete type it is reading.
         */
        private val RESPONSE_FIELDS: Array<ResponseField>  = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // The !! turns a null fragment result into a NullPointerException, so every Fragments
          // holds a ChannelUserFragment.
          val channelUserFragment = reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
            ChannelUserFragment(reader)
          }!!
          return Fragments(channelUserFragment)
        }

        /**
         * Builds a mapper that does the same as the companion invoke.
         */
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }
}
