/*
 * Describes a GraphQL subscription for the Apollo Android client that asks the server to push
 * deleted messages for one channel, sending a token along with the channel. The operation object
 * supplies the operation id, the minified query document and the variables. Apollo composes the
 * request body through OperationRequestBodyComposer and parses each pushed payload through
 * SimpleOperationResponseParser, which calls responseFieldMapper and so Data.invoke. Data reads
 * the messageDeleted object, which reads __typename and then hands the same reader to
 * MessageFragment through Fragments. The marshallers run the reverse path, writing each object
 * back field by field.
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

/**
 * channelId and jwtToken are the only two variables the operation sends. Because this is a data
 * class, two subscriptions built with equal values compare equal.
 */
data class MessageDeletedSubscription(
  val channelId: String,
  val jwtToken: String
) : Subscription<MessageDeletedSubscription.Data, MessageDeletedSubscription.Data, Operation.Variables> {
  
  override fun operationId(): String {
    return OPERATION_ID
  }
  
  override fun queryDocument(): String {
    return QUERY_DOCUMENT
  }
  
  override fun name(): OperationName {
    return OPERATION_NAME
  }
  
  override fun variables(): Operation.Variables {
    return variables
  }
  
  /**
   * Data serves as both the raw and the wrapped type parameter, so there is nothing to convert and
   * the value is returned as is.
   */
  override fun wrapData(data: Data?): Data? = data
  
  override fun responseFieldMapper(): ResponseFieldMapper<Data> {
    return ResponseFieldMapper.invoke {
      Data.invoke(it)
    }
  }
  
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
    // This overload and the no-argument one both pass sendQueryDocument false and autoPersistQuery
    // true. Only the three-argument overload lets a caller pick other flags.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  }
  
  override fun composeRequestBody(): ByteString {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
  }
  
  override fun composeRequestBody(
    sendQueryDocument: Boolean,
    autoPersistQuery: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString {
    return OperationRequestBodyComposer.compose(this, sendQueryDocument, autoPersistQuery, scalarTypeAdapters)
  }
  
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  }
  
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> {
    // Wraps the ByteString in a fresh okio Buffer so that every parse overload ends up in the
    // BufferedSource version.
    return parse(Buffer().write(byteString), scalarTypeAdapters)
  }
  
  override fun parse(source: BufferedSource): Response<Data> {
    // Uses ScalarTypeAdapters.DEFAULT, so the UUID and JWTTOKEN custom scalars are handled by
    // whatever the default adapters provide.
    return parse(source, ScalarTypeAdapters.DEFAULT)
  }
  
  override fun parse(byteString: ByteString): Response<Data> {
    return parse(byteString, ScalarTypeAdapters.DEFAULT)
  }
  
  /**
   * The anonymous object reads the constructor properties on each call, so valueMap and marshaller
   * always reflect the current channelId and jwtToken.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a new map on every call, with channelId inserted before jwtToken.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      put("channelId", channelId)
      put("jwtToken", jwtToken)
    }
    
    // Writes both values as custom scalars, matching the UUID! and JWTToken! types declared for
    // the variables in QUERY_DOCUMENT.
    override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller { writer ->
        writer.writeCustom("channelId", CustomType.UUID, channelId)
        writer.writeCustom("jwtToken", CustomType.JWTTOKEN, jwtToken)
      }
    }
  }
  
  data class Data (
    val messageDeleted: MessageDeleted
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeObject(RESPONSE_FIELDS[0], messageDeleted.marshaller())
      }
    }
    
    companion object {
      /**
       * The server argument channelsIds takes a list, so the single channelId variable is wrapped
       * in a one-element list, mirroring [$channelId] in the document. The false flag marks the
       * field as non-optional.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forObject(
          "messageDeleted",
          "messageDeleted",
          mapOf(
            "channelsIds" to listOf(
              mapOf(
                "kind" to "Variable",
                "variableName" to "channelId"
              )
            ),
            "jwtToken" to mapOf(
              "kind" to "Variable",
              "variableName" to "jwtToken"
            )
          ),
          false,
          null
        )
      )
      
      operator fun invoke(reader: ResponseReader): Data {
        return Data(
          messageDeleted = reader.readObject<MessageDeleted>(RESPONSE_FIELDS[0]) {
            MessageDeleted.invoke(it)
          }!!
        )
      }
      
      fun Mapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper.invoke {
          invoke(it)
        }
      }
    }
  }
  
  /**
   * __typename defaults to "Message", which is the type condition of MessageFragment.
   */
  data class MessageDeleted (
    val __typename: String = "Message",
    val fragments: Fragments
  ) {
    data class Fragments (
      val messageFragment: MessageFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
          val `$messageFragment` = messageFragment.marshaller()
          writer.writeFragment(`$messageFragment`)
        }
      }
      
      companion object {
        /**
         * The fragment is keyed on __typename and read from the parent's reader rather than from a
         * nested object. As a result, the fragment's fields sit beside messageDeleted's own fields
         * in the payload.
         */
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )
        
        operator fun invoke(reader: ResponseReader): Fragments {
          return Fragments(
            messageFragment = reader.readFragment<MessageFragment>(RESPONSE_FIELDS[0]) {
              // If readFragment yields null, the !! throws instead of building a Fragments without
              // a message.
              MessageFragment.invoke(it)
            }!!
          )
        }
        
        fun Mapper(): ResponseFieldMapper<Fragments> {
          return ResponseFieldMapper.invoke {
            invoke(it)
          }
        }
      }
    }
    
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // Writes the fragment fields into the same writer right after __typename. This flattens
        // them into one object, the reverse of how invoke reads them.
        fragments.marshaller().marshal(writer)
      }
    }
    
    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )
      
      operator fun invoke(reader: ResponseReader): MessageDeleted {
        // __typename is read first, and then the same reader is passed to Fragments for the rest
        // of the object.
        return MessageDeleted(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          fragments = Fragments.invoke(reader)
        )
      }
      
      fun Mapper(): ResponseFieldMapper<MessageDeleted> {
        return ResponseFieldMapper.invoke {
          invoke(it)
        }
      }
    }
  }
  
  companion object {
    /**
     * Returned by operationId() and used by the request composer to identify this operation.
     */
    const val OPERATION_ID: String = "45074bb7b952c42ea1a5aa7857b3dac42a893ef936b34f994998940b62bf9fba"
    
    /**
     * Minified once, when the companion is initialised. The document has to carry every fragment
     * MessageFragment references, directly or through other fragments (UserFragment, FileFragment,
     * VideoCallRoom and so on), or the server could not resolve the spreads. ${'$'} produces a
     * literal dollar sign inside the Kotlin raw string.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""subscription MessageDeletedSubscription(${'$'}channelId: UUID!, ${'$'}jwtToken: JWTToken!) {
  messageDeleted(channelsIds: [${'$'}channelId], jwtToken: ${'$'}jwtToken) {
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
     * Returned by name() and kept identical to the operation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String {
        return "MessageDeletedSubscription"
      }
    }
  }
}
