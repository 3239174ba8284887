/*
 * Declares a GraphQL query that sends an asUserId string and a list of object ids to the messages
 * field, and turns the returned list into Kotlin objects. Variables supplies the values both as a
 * plain map and as a marshaller that composeRequestBody uses through OperationRequestBodyComposer.
 * On the way back, parse hands the JSON to SimpleOperationResponseParser. Data.invoke then reads
 * the messages list, builds each element with Message.invoke, and that reads __typename before
 * passing the same reader to Fragments for the MessageFragment fields. The marshallers reverse
 * this, writing the list element by element.
 */
package com.dravono.apps.android.chatapi

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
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
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.dravono.apps.android.chatapi.fragment.MessageFragment
import com.dravono.apps.android.chatapi.type.CustomType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * asUserId and ids are the only constructor properties, so equals, hashCode and copy of this data
 * class depend on them alone. An empty ids list is accepted and sent as [].
 */
data class MessagesQuery(
  val asUserId: String,
  val ids: List<String>
) : Query<MessagesQuery.Data, MessagesQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Stores the List object itself under ids rather than a copy; its element order is the order
    // the server receives.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["asUserId"] = this@MessagesQuery.asUserId
      this["ids"] = this@MessagesQuery.ids
    }

    // asUserId is written as a plain string, while ids goes through a ListWriter. This mirrors the
    // String! and [ObjectID!]! types declared in QUERY_DOCUMENT.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeString("asUserId", this@MessagesQuery.asUserId)
      // Each id passes through the adapter for CustomType.OBJECTID in list order. For example, ids
      // = ["a", "b"] produces a two-element JSON list, with "a" first.
      writer.writeList("ids", InputFieldWriter.ListWriter { listItemWriter ->
        this@MessagesQuery.ids.forEach { value ->
          listItemWriter.writeCustom(CustomType.OBJECTID, value)
        }
      })
    }
  }

  override fun variables(): Operation.Variables = variables

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun operationId(): String = OPERATION_ID

  /**
   * Returns the parsed Data unchanged, null included.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
    Data(it)
  }

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Defaults: persisted-query mode off and the query document included.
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
   * The overloads with fewer parameters all lead here, filling in ScalarTypeAdapters.DEFAULT when
   * no adapters are given.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  data class Data(
    val messages: List<Message>
  ) : Operation.Data {
    // The library passes the list back into the lambda as value. value?.forEach writes nothing
    // when that is null and otherwise writes one object per message, using each element's own
    // marshaller.
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeList(RESPONSE_FIELDS[0], this@Data.messages) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
    }

    companion object {
      /**
       * A non-optional list field. Its two arguments point at the asUserId and ids variables by
       * name, so renaming a key in valueMap without updating these entries breaks the link.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forList("messages", "messages", mapOf<String, Any>(
          "asUserId" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "asUserId"),
          "ids" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "ids")), false, null)
      )

      /**
       * Both the list and its elements must be non-null. If the response holds three messages and
       * the second is null, map { it!! } throws NullPointerException and no Data is built. An
       * empty JSON list gives an empty messages list.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        val messages = readList<Message>(RESPONSE_FIELDS[0]) { reader ->
          reader.readObject<Message> { reader ->
            Message(reader)
          }
        }!!.map { it!! }
        Data(
          messages = messages
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  data class Message(
    val __typename: String = "Message",
    val fragments: Fragments
  ) {
    /**
     * Field order here matches invoke: __typename first, then the fragment fields flattened into
     * the same object.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Message.__typename)
      this@Message.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Message = reader.run {
        // The fragment read uses the reader still positioned on this message, so it must come
        // after __typename and on the same reader.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        Message(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Message> = ResponseFieldMapper { invoke(it) }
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

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // A null MessageFragment result throws through the !! instead of producing a Fragments
          // with a null field.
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
        "81658c32379893e7263bf7071ac61f138ee97ae23469ae736d23decd4af50cbb"

    /**
     * The same message selection as the subscription, wrapped in a query. Every fragment spread,
     * including the ones nested inside MessageFragment, needs its definition in this string so the
     * server can validate it.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""query MessagesQuery(${'$'}asUserId: String!, ${'$'}ids: [ObjectID!]!) {
  messages(asUserId: ${'$'}asUserId, ids: ${'$'}ids) {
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
     * Must equal the name after the query keyword in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "MessagesQuery"
    }
  }
}
