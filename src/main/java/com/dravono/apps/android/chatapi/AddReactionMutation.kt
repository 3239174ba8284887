/*
 * Sends a GraphQL mutation that adds a reaction to a message on behalf of a user, and turns the
 * JSON reply into typed Kotlin objects through Apollo's runtime. The three constructor values
 * become operation variables, which OperationRequestBodyComposer writes into the request body
 * along with the minified query document. On the way back, SimpleOperationResponseParser drives
 * responseFieldMapper, which builds Data, then AddReactionOnMessage, then its Fragments wrapper
 * holding a MessageFragment, each through a companion invoke reading from the shared
 * ResponseReader. The marshaller methods walk the same tree in the opposite direction, writing the
 * objects back through a ResponseWriter in the same field order they were read.
 */
package com.dravono.apps.android.chatapi

import com.dravono.apps.android.chatapi.fragment.MessageFragment
import com.dravono.apps.android.chatapi.type.CustomType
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
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Equality, hashCode and copy cover only the three constructor values; the variables object below
 * is derived from them rather than stored as a separate input.
 */
data class AddReactionMutation(
  val asUserId: String,
  val messageId: String,
  val reaction: String
) : Mutation<AddReactionMutation.Data, AddReactionMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a fresh map on every call, keyed by the same names the query document declares as
    // variables; mutableMapOf keeps insertion order, so the map lists asUserId, messageId,
    // reaction in that order.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["asUserId"] = asUserId
      result["messageId"] = messageId
      result["reaction"] = reaction
      return result
    }

    override fun marshaller(): InputFieldMarshaller {
      return object : InputFieldMarshaller {
        override fun marshal(writer: InputFieldWriter) {
          writer.writeString("asUserId", asUserId)
          // messageId goes through writeCustom with CustomType.OBJECTID, so the ScalarTypeAdapters
          // used when composing the body decide how it is encoded, matching the ObjectID! type in
          // the query; the other two are written as plain strings.
          writer.writeCustom("messageId", CustomType.OBJECTID, messageId)
          writer.writeString("reaction", reaction)
        }
      }
    }
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun operationId(): String = OPERATION_ID

  /**
   * Data and the wrapped type are the same class here, so the parsed data is returned unchanged,
   * null included.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  /**
   * Entry point for response parsing: the parser calls map with the reader positioned at the data
   * object, and Data.invoke walks down from there.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader): Data = Data.invoke(responseReader)
  }

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Passes false for automatic persisted queries and true for including the query document, so the
   * full text of QUERY_DOCUMENT is sent alongside the variables.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this,
      autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  /**
   * Every parse path ends here; the ByteString overload below first wraps the bytes in an okio
   * Buffer, so a single parser call handles either input.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Same as the overload above, but with ScalarTypeAdapters.DEFAULT as the scalar adapters. The two parse overloads
   * below do the same.
   */
  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this, false, true,
      ScalarTypeAdapters.DEFAULT)

  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * Typed form of the addReactionOnMessage result: the __typename the server reported, plus the
   * MessageFragment fields held one level down in Fragments.
   */
  data class AddReactionOnMessage(
    val __typename: String = "Message",
    val fragments: Fragments
  ) {
    // Writes __typename first and then the fragment fields into the same writer, mirroring the
    // order in which invoke reads them.
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(writer)
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): AddReactionOnMessage =
          reader.run {
        // The field is non-null, so a missing or null __typename ends parsing with a
        // NullPointerException instead of producing a partial object.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Fragments reads from this same reader rather than a nested object, because the
        // fragment's fields sit beside __typename in the same JSON object.
        val fragments = Fragments.invoke(this)
        AddReactionOnMessage(__typename, fragments)
      }

      /**
       * Wraps invoke for callers that need a ResponseFieldMapper instead of the companion
       * operator; Fragments and Data offer the same helper.
       */
      fun Mapper(): ResponseFieldMapper<AddReactionOnMessage> = object : ResponseFieldMapper<AddReactionOnMessage> {
        override fun map(responseReader: ResponseReader): AddReactionOnMessage = invoke(responseReader)
      }
    }

    data class Fragments(
      val messageFragment: MessageFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeFragment(messageFragment.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * readFragment hands MessageFragment.invoke a reader for the current object; the trailing
         * !! makes a null result throw, so Fragments always holds a MessageFragment.
         */
        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          val messageFragment = readFragment<MessageFragment>(RESPONSE_FIELDS[0]) { reader ->
            MessageFragment.invoke(reader)
          }!!
          Fragments(messageFragment)
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = object : ResponseFieldMapper<Fragments> {
          override fun map(responseReader: ResponseReader): Fragments = invoke(responseReader)
        }
      }
    }
  }

  data class Data(
    val addReactionOnMessage: AddReactionOnMessage
  ) : Operation.Data {
    /**
     * Writes the single root field as an object and delegates its contents to
     * AddReactionOnMessage's marshaller, so serialising Data reproduces the response shape.
     */
    override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeObject(RESPONSE_FIELDS[0], addReactionOnMessage.marshaller())
      }
    }

    companion object {
      /**
       * Each argument entry marks its value as a Variable and names the entry to look up in the
       * operation's variables; for example, messageId resolves to whatever this mutation was built
       * with. The false makes the field non-nullable.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forObject("addReactionOnMessage", "addReactionOnMessage",
            mapOf<String, Any>(
              "asUserId" to mapOf<String, Any>(
                "kind" to "Variable",
                "variableName" to "asUserId"),
              "messageId" to mapOf<String, Any>(
                "kind" to "Variable",
                "variableName" to "messageId"),
              "reaction" to mapOf<String, Any>(
                "kind" to "Variable",
                "variableName" to "reaction")), false, null)
      )

      /**
       * readObject steps into the addReactionOnMessage JSON object and builds it with
       * AddReactionOnMessage.invoke; the !! turns a null result into an exception.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        val addReactionOnMessage = readObject<AddReactionOnMessage>(RESPONSE_FIELDS[0]) { reader ->
          AddReactionOnMessage.invoke(reader)
        }!!
        Data(addReactionOnMessage)
      }

      fun Mapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader): Data = invoke(responseReader)
      }
    }
  }

  companion object {
    /**
     * Returned unchanged by operationId(); it is a fixed constant and is not computed from the
     * query text at runtime.
     */
    const val OPERATION_ID: String =
        "70c98df35f4e8a3ddf7cd5f749ac0b828381cc203431abc037663a6a55d6ca2f"

    /**
     * Inside the raw string, ${'$'} produces a literal dollar sign, since a bare $ would start a
     * Kotlin template. trimMargin strips everything up to each leading |, and the minifier
     * compacts the whitespace. Every fragment spread used anywhere in the tree, such as
     * UserFragment or FileFragment, has to be defined in this same document for the GraphQL server
     * to accept it. As a companion val, the result is built once and shared by all instances.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |mutation AddReactionMutation(${'$'}asUserId: String!, ${'$'}messageId: ObjectID!, ${'$'}reaction: String!) {
        |  addReactionOnMessage(asUserId: ${'$'}asUserId, messageId: ${'$'}messageId, reaction: ${'$'}reaction) {
        |    __typename
        |    ...MessageFragment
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
        """.trimMargin())

    /**
     * Returned by name(); the string matches the operation name declared at the top of
     * QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "AddReactionMutation"
    }
  }
}
