/*
 * Defines a GraphQL query that takes a user id and a channel id, asks publicChannels for that one
 * channel as seen by that user, and parses the result into a list of PublicChannel objects. Each
 * PublicChannel holds a required Channel, whose data comes entirely from ChannelFragment, and an
 * optional ChannelUser. The two constructor values feed a transient variables object that serves
 * both a plain value map and a marshaller sending channelId as the UUID custom scalar. Requests
 * are composed by OperationRequestBodyComposer and responses are parsed by
 * SimpleOperationResponseParser, which starts at Data and descends through PublicChannel, Channel,
 * its Fragments and ChannelUser with matching RESPONSE_FIELDS indexes.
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
import com.dravono.apps.android.chatapi.type.CustomType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * channelUser stays null while the user has not joined the channel.
 */
data class PublicChannelDetailsQuery(
  val asUserId: String,
  val channelId: String
) : Query<PublicChannelDetailsQuery.Data, PublicChannelDetailsQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // A fresh map is built on every call and holds the raw strings, with no scalar conversion
    // applied to channelId.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["asUserId"] = this@PublicChannelDetailsQuery.asUserId
      this["channelId"] = this@PublicChannelDetailsQuery.channelId
    }

    // Each writer call must match the declared type of the same variable in QUERY_DOCUMENT:
    // asUserId is String! and channelId is UUID!.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeString("asUserId", this@PublicChannelDetailsQuery.asUserId)
      // writeCustom sends channelId through the adapter registered for CustomType.UUID rather than
      // as a plain string.
      writer.writeCustom("channelId", CustomType.UUID, this@PublicChannelDetailsQuery.channelId)
    }
  }

  /**
   * The same variables instance is returned on every call.
   */
  override fun variables(): Operation.Variables = variables

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun operationId(): String = OPERATION_ID

  /**
   * Data is both the raw and the wrapped type, so it is returned unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * The reader starts at the response's data object; Data(it) calls the companion invoke, which
   * reads the publicChannels list.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
    Data(it)
  }

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Defaults to no automatic persisted queries and to sending the full query text; the shorter
   * overloads both end in the three-argument form.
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
   * The ByteString and no-adapter overloads below all end here, after wrapping bytes in a Buffer
   * and defaulting to ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * Pairs a channel with the caller's membership record; channel must be present while channelUser
   * may be null.
   */
  data class PublicChannel(
    val __typename: String = "PublicChannel",
    val channel: Channel,
    val channelUser: ChannelUser?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@PublicChannel.__typename)
      writer.writeObject(RESPONSE_FIELDS[1], this@PublicChannel.channel.marshaller())
      // A null channelUser passes a null marshaller, so the field is written as null.
      writer.writeObject(RESPONSE_FIELDS[2], this@PublicChannel.channelUser?.marshaller())
    }

    companion object {
      /**
       * Only channelUser is marked optional (true), which matches the nullable property and the
       * missing !! in invoke.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("channel", "channel", null, false, null),
        ResponseField.forObject("channelUser", "channelUser", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): PublicChannel = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // !! turns a null channel into an exception, because the field is declared required.
        val channel = readObject<Channel>(RESPONSE_FIELDS[1]) { reader ->
          Channel(reader)
        }!!
        // No !! here, so a null channelUser is kept as null.
        val channelUser = readObject<ChannelUser>(RESPONSE_FIELDS[2]) { reader ->
          ChannelUser(reader)
        }
        PublicChannel(
          __typename = __typename,
          channel = channel,
          channelUser = channelUser
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<PublicChannel> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Holds only __typename itself; all other channel data arrives through
   * Fragments.channelFragment.
   */
  data class Channel(
    val __typename: String = "Channel",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Channel.__typename)
      // The fragment writes into this same writer, so its fields sit beside __typename instead of
      // in a nested object.
      this@Channel.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Channel = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Fragments reads from this same reader, mirroring the flattened layout the marshaller
        // writes.
        val fragments = Fragments(reader)
        Channel(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Channel> = ResponseFieldMapper { invoke(it) }
    }

    data class Fragments(
      val channelFragment: com.dravono.apps.android.chatapi.fragment.ChannelFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(this@Fragments.channelFragment.marshaller())
      }

      companion object {
        /**
         * No type condition is given, so ChannelFragment is read for every channel; the !! in
         * invoke then makes a null fragment an error.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // !! makes channelFragment non-null, unlike fragments read under a type condition, which
          // may be absent.
          val channelFragment = readFragment<com.dravono.apps.android.chatapi.fragment.ChannelFragment>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.chatapi.fragment.ChannelFragment(reader)
          }!!
          Fragments(
            channelFragment = channelFragment
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  /**
   * A user's membership in the channel; only its id is requested.
   */
  data class ChannelUser(
    val __typename: String = "ChannelUser",
    val id: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@ChannelUser.__typename)
      // The cast is needed because writeCustom takes a CustomTypeField while the array is typed as
      // plain ResponseField; reordering the array would make this cast fail at runtime.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@ChannelUser.id)
    }

    companion object {
      /**
       * The id is declared with CustomType.OBJECTID, so its value goes through the adapter
       * registered for that scalar.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.OBJECTID, null)
      )

      operator fun invoke(reader: ResponseReader): ChannelUser = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // readCustomType converts the raw value with the OBJECTID adapter into a String; !!
        // rejects a missing id.
        val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        ChannelUser(
          __typename = __typename,
          id = id
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<ChannelUser> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * The root result: every public channel the server returns for the requested id.
   */
  data class Data(
    val publicChannels: List<PublicChannel>
  ) : Operation.Data {
    /**
     * Each channel is written as a nested object through its own marshaller; a null list writes no
     * items.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeList(RESPONSE_FIELDS[0], this@Data.publicChannels) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
    }

    companion object {
      /**
       * The argument map mirrors publicChannels(asUserId: $asUserId, channelsIds: [$channelId]) in
       * the document: each map with kind "Variable" names a variable whose value is taken from
       * variables(), and channelsIds wraps that reference in a one-element list.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forList("publicChannels", "publicChannels", mapOf<String, Any>(
          "asUserId" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "asUserId"),
          "channelsIds" to listOf(
            mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "channelId"))), false, null)
      )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        // The outer !! rejects a missing publicChannels, and map { it!! } rejects null elements;
        // an empty array gives an empty list.
        val publicChannels = readList<PublicChannel>(RESPONSE_FIELDS[0]) { reader ->
          reader.readObject<PublicChannel> { reader ->
            PublicChannel(reader)
          }
        }!!.map { it!! }
        Data(
          publicChannels = publicChannels
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    /**
     * SHA-256 of the minified QUERY_DOCUMENT; it has to change whenever the document changes.
     */
    const val OPERATION_ID: String =
        "4ac23557162c3b2589ec535ccc2180129baa1066e6f18aad9e14af066d33d4d9"

    /**
     * ${'$'} puts a literal dollar sign into the raw string, so $asUserId and $channelId are not
     * read as Kotlin templates; every fragment reachable from ChannelFragment, such as
     * MessageFragment and UserFragment, is defined here because GraphQL needs all spread fragments
     * in the same request.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |query PublicChannelDetailsQuery(${'$'}asUserId: String!, ${'$'}channelId: UUID!) {
        |  publicChannels(asUserId: ${'$'}asUserId, channelsIds: [${'$'}channelId]) {
        |    __typename
        |    channel {
        |      __typename
        |      ...ChannelFragment
        |    }
        |    channelUser {
        |      __typename
        |      id
        |    }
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
     * Must stay equal to the operation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "PublicChannelDetailsQuery"
    }
  }
}
