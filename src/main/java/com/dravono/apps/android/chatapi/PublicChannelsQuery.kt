/*
 * Builds a GraphQL query that lists the public channels visible to a user, optionally narrowed by
 * event ids or an external link, and parses each channel through ChannelFragment. The two optional
 * filters are Input values; the variables object adds them to both its value map and its
 * marshaller only when they are defined, so absent filters never reach the request.
 * composeRequestBody hands the query to the request composer, and parse feeds the response through
 * responseFieldMapper into Data, then PublicChannel, Channel and Fragments. Each of these types
 * reads and writes its fields in the order of its RESPONSE_FIELDS array.
 */
package com.dravono.apps.android.chatapi

import com.apollographql.apollo.api.Input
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
import com.dravono.apps.android.chatapi.type.ExternalLinkInput
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Absent filters are left out of the request; eventIds and externalLink narrow the public
 * channels to those linked to the given events or to one external object.
 */
data class PublicChannelsQuery(
  val asUserId: String,
  val eventIds: Input<List<String>> = Input.absent(),
  val externalLink: Input<ExternalLinkInput> = Input.absent()
) : Query<PublicChannelsQuery.Data, PublicChannelsQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // asUserId is always present; the two filters are added only when defined.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["asUserId"] = this@PublicChannelsQuery.asUserId
      // An Input created with absent() has defined false, so the key is left out entirely; a
      // defined Input whose value is null still adds the key, with null.
      if (this@PublicChannelsQuery.eventIds.defined) {
        this["eventIds"] = this@PublicChannelsQuery.eventIds.value
      }
      if (this@PublicChannelsQuery.externalLink.defined) {
        this["externalLink"] = this@PublicChannelsQuery.externalLink.value
      }
    }

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeString("asUserId", this@PublicChannelsQuery.asUserId)
      // With eventIds absent, neither the map nor the marshaller mentions the variable, and the
      // server sees it as not provided.
      if (this@PublicChannelsQuery.eventIds.defined) {
        // A defined but null list makes the ?.let yield null, which is written as null; otherwise
        // each id is written as a string item in list order.
        writer.writeList("eventIds", this@PublicChannelsQuery.eventIds.value?.let { value ->
          InputFieldWriter.ListWriter { listItemWriter ->
            value.forEach { value ->
              listItemWriter.writeString(value)
            }
          }
        })
      }
      if (this@PublicChannelsQuery.externalLink.defined) {
        // The external link follows the same rule: its own marshaller writes its fields, and a
        // defined null value is written as null.
        writer.writeObject("externalLink", this@PublicChannelsQuery.externalLink.value?.marshaller())
      }
    }
  }

  /**
   * Always returns the single instance created with the query.
   */
  override fun variables(): Operation.Variables = variables

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun operationId(): String = OPERATION_ID

  /**
   * Data is both the raw and the wrapped type, so it is returned unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * The response parser calls this to read the top-level data object; it delegates to Data's
   * invoke operator.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
    Data(it)
  }

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The defaults send the full query document, do not use automatic persisted queries, and use
   * ScalarTypeAdapters.DEFAULT.
   */
  override fun composeRequestBody(): ByteString = composeRequestBody(false, true,
      ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      composeRequestBody(false, true, scalarTypeAdapters)

  /**
   * Every composeRequestBody overload ends here; the composer pulls the variables, the document
   * and the operation id from this query.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  /**
   * Every parse overload ends here; the parser reads data and errors and maps data through
   * responseFieldMapper.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * The ByteString is written into a new okio Buffer so that it can be read as a source.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * Each result pairs the user's joined flag with the channel selected under it.
   */
  data class PublicChannel(
    val __typename: String = "PublicChannel",
    val joined: Boolean,
    val channel: Channel
  ) {
    // Writes the fields in RESPONSE_FIELDS order, and nests the channel through its own
    // marshaller.
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@PublicChannel.__typename)
      writer.writeBoolean(RESPONSE_FIELDS[1], this@PublicChannel.joined)
      writer.writeObject(RESPONSE_FIELDS[2], this@PublicChannel.channel.marshaller())
    }

    companion object {
      /**
       * The indexes are shared by marshaller and invoke; all three fields are non-null.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forBoolean("joined", "joined", null, false, null),
        ResponseField.forObject("channel", "channel", null, false, null)
      )

      /**
       * Reads in declaration order; a missing or null field hits a !! and throws, which aborts the
       * parse.
       */
      operator fun invoke(reader: ResponseReader): PublicChannel = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val joined = readBoolean(RESPONSE_FIELDS[1])!!
        val channel = readObject<Channel>(RESPONSE_FIELDS[2]) { reader ->
          Channel(reader)
        }!!
        PublicChannel(
          __typename = __typename,
          joined = joined,
          channel = channel
        )
      }

      /**
       * Mapper just forwards to invoke; the suppression allows the capitalized function name.
       */
      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<PublicChannel> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * __typename is the only field read directly; all other channel data lives in ChannelFragment.
   */
  data class Channel(
    val __typename: String = "Channel",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Channel.__typename)
      // The fragment writes into the same writer, so its fields are flattened into the channel
      // object.
      this@Channel.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Channel = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // The same reader is passed on, because the fragment's fields belong to this channel
        // object rather than to a child object.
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
         * With null type conditions, ChannelFragment is read for every channel, and the !!
         * requires that read to produce a value.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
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
   * Both the list and its items are non-null, so no matches show up as an empty list.
   */
  data class Data(
    val publicChannels: List<PublicChannel>
  ) : Operation.Data {
    /**
     * Each channel is written as an object item, in list order.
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
       * The keys are the server's argument names and the values name the query variables;
       * eventsIds is bound to the variable eventIds, matching the publicChannels call in
       * QUERY_DOCUMENT, so renaming either side breaks the binding.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forList("publicChannels", "publicChannels", mapOf<String, Any>(
          "asUserId" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "asUserId"),
          "eventsIds" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "eventIds"),
          "externalLink" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "externalLink")), false, null)
      )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        // The outer !! rejects a null list and map { it!! } rejects any null item, so one null
        // channel fails the whole parse.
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
        "15c96c7244ea4bab0d11ce4ffc8995784f048e075203b9b5f80c8d76401e25e1"

    /**
     * Minified once, when the companion object loads; the text holds the query and every fragment
     * it reaches, in any order, since GraphQL does not require a fragment to be defined before it
     * is used. ChannelFragment passes a literal limit of 1 to messages under the alias
     * lastMessage, so no pagination variable is needed here, and that field returns at most one
     * message page item per channel.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |query PublicChannelsQuery(${'$'}asUserId: String!, ${'$'}eventIds: [String!], ${'$'}externalLink: ExternalLinkInput) {
        |  publicChannels(asUserId: ${'$'}asUserId, eventsIds: ${'$'}eventIds, externalLink: ${'$'}externalLink) {
        |    __typename
        |    joined
        |    channel {
        |      __typename
        |      ...ChannelFragment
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
      override fun name(): String = "PublicChannelsQuery"
    }
  }
}
