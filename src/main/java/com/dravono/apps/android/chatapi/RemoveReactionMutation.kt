/*
 * Defines a GraphQL mutation, run through the Apollo client library, that removes one reaction
 * from a message on behalf of a given user and reads back the updated message. The three
 * constructor values become the request variables. OperationRequestBodyComposer combines them with
 * QUERY_DOCUMENT to build the request body. The response goes the other way:
 * SimpleOperationResponseParser reads it through responseFieldMapper, and the result is built as
 * Data, then RemoveReactionOnMessage, then Fragments, then MessageFragment. Each level's
 * marshaller writes the parsed object back out using the same RESPONSE_FIELDS it was read with,
 * and the companion constants are shared by every instance.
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
import com.dravono.apps.android.chatapi.fragment.MessageFragment
import com.dravono.apps.android.chatapi.type.CustomType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * The three constructor values are the mutation's required variables. Because this is a data
 * class, two instances built from the same user, message and reaction are equal.
 */
data class RemoveReactionMutation(
  val asUserId: String,
  val messageId: String,
  val reaction: String
) : Mutation<RemoveReactionMutation.Data, RemoveReactionMutation.Data, Operation.Variables> {
  /**
   * The backing field is marked transient, so JVM serialization skips this object. It is created
   * only when the outer instance is constructed.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Each key must match a $-variable declared in QUERY_DOCUMENT. Only messageId goes through
    // CustomType.OBJECTID, so the scalar adapter registered for ObjectID decides how it is
    // written, while the other two are written as plain strings.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
        writer.writeString("asUserId", asUserId)
        writer.writeCustom("messageId", CustomType.OBJECTID, messageId)
        writer.writeString("reaction", reaction)
      }

    // This gives the same three values keyed by variable name, but as raw strings, without the
    // ObjectID adapter that marshaller applies.
    override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().apply {
        put("asUserId", asUserId)
        put("messageId", messageId)
        put("reaction", reaction)
      }
  }

  /**
   * This returns the fixed hash constant, which the composer can send in place of the document
   * when persisted queries are enabled.
   */
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * This form and the next one fix autoPersistQueries to false and withQueryDocument to true, so
   * the full query text is always sent. This form differs from the next only in using the caller's
   * scalar adapters instead of DEFAULT.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this,
      false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this,
      false, true, ScalarTypeAdapters.DEFAULT)

  /**
   * This form lets the caller choose both flags, for example sending only OPERATION_ID by passing
   * true and false.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this,
      autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  /**
   * Data is used both as the parsed type and as the wrapped type, so the value is returned
   * unchanged, including null.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Every parse overload ends up here. The ByteString forms copy the bytes into a Buffer first,
   * and the forms without adapters use ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters) =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> =
      parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  override fun variables(): Operation.Variables = variables

  /**
   * The parser calls this mapper to turn the root of the response into Data.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
      Data.invoke(it)
    }

  /**
   * Data is the root of the response and holds the single mutation field.
   */
  data class Data(
    val removeReactionOnMessage: RemoveReactionOnMessage
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], removeReactionOnMessage.marshaller())
    }

    companion object {
      /**
       * The field's arguments refer to the operation variables by name instead of holding literal
       * values. The false marks the field as not optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.Companion.forObject("removeReactionOnMessage", "removeReactionOnMessage",
            mapOf(
          "asUserId" to mapOf(
            "kind" to "Variable",
            "variableName" to "asUserId"),
          "messageId" to mapOf(
            "kind" to "Variable",
            "variableName" to "messageId"),
          "reaction" to mapOf(
            "kind" to "Variable",
            "variableName" to "reaction")), false, null)
      )

      operator fun invoke(reader: ResponseReader): Data {
        val removeReactionOnMessage = reader.readObject(RESPONSE_FIELDS[0]) {
          RemoveReactionOnMessage.invoke(it)
        }

        // The field is declared non-optional, so a null from the server makes this throw
        // NullPointerException instead of returning partial Data.
        return Data(removeReactionOnMessage!!)
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
        Data.invoke(it)
      }
    }
  }

  /**
   * This holds the returned message. The fragments value holds the message fields, which are read
   * from the same level of the response as __typename.
   */
  data class RemoveReactionOnMessage(
    val __typename: String = "Message",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The fragment writes into the same writer, so its fields come out beside __typename, not
      // nested under a key.
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.Companion.forString("__typename", "__typename", null, false, null),
        ResponseField.Companion.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): RemoveReactionOnMessage {
        val __typename = reader.readString(RESPONSE_FIELDS[0])
        // This reads from the same reader that read __typename, because the spread fragment's
        // fields are siblings of __typename in the response.
        val fragments = Fragments.invoke(reader)
        // A missing __typename throws here, even though the constructor has a default of
        // "Message".
        return RemoveReactionOnMessage(__typename!!, fragments)
      }

      fun Mapper(): ResponseFieldMapper<RemoveReactionOnMessage> = ResponseFieldMapper {
          RemoveReactionOnMessage.invoke(it)
        }
    }

    data class Fragments(
      val messageFragment: MessageFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(messageFragment.marshaller())
      }

      companion object {
        /**
         * readFragment is given this __typename-keyed entry. With no type conditions listed, the
         * message reader is always attempted.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.Companion.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          val messageFragment = reader.readFragment<MessageFragment>(RESPONSE_FIELDS[0]) {
            MessageFragment.invoke(it)
          }

          // If readFragment returns null, for example because the response has no message fields,
          // this throws NullPointerException.
          return Fragments(messageFragment!!)
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper {
            Fragments.invoke(it)
          }
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "4e2c485feb80f4744fb1c1f035fc2b6b1bea03861c66519b36b6719d91aa136c"

    /**
     * This is built once. trimMargin strips the leading "|" margins and minify compresses the
     * whitespace. Each ${'$'} yields a literal $, because a bare $ would start a Kotlin string
     * template. Every fragment that MessageFragment spreads, directly or through nested spreads,
     * is defined below, because GraphQL rejects a document that spreads an undefined fragment.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |mutation RemoveReactionMutation(${'$'}asUserId: String!, ${'$'}messageId: ObjectID!, ${'$'}reaction: String!) {
        |  removeReactionOnMessage(asUserId: ${'$'}asUserId, messageId: ${'$'}messageId, reaction: ${'$'}reaction) {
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
     * This matches the operation name in the mutation header of QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "RemoveReactionMutation"
    }
  }
}
