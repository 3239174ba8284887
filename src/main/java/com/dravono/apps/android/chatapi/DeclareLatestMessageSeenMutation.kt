package com.dravono.apps.android.chatapi

import com.dravono.apps.android.chatapi.fragment.ChannelUserFragment
import com.dravono.apps.android.chatapi.type.CustomType
import f3.l_2
import f3.m_2
import f3.n_2
import f3.p_2
import f3.q_2
import f3.s_2
import h3.f_2
import h3.k_2
import h3.o
import yl.e_2
import yl.g_2
import yl.h_2

data class DeclareLatestMessageSeenMutation(
  val channelUserId: String,
  val messageId: String
) : l_2<DeclareLatestMessageSeenMutation.Data, DeclareLatestMessageSeenMutation.Data, m_2.c_2> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * The same Data type serves as both raw and wrapped data, so it is passed through unchanged,
   * null included.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): m_2.c_2 = variables

  override fun name(): n_2 = OPERATION_NAME

  override fun responseFieldMapper(): h3.m_2<Data> = h3.m_2 { Data(it) }

  fun parse(source: g_2, scalarTypeAdapters: s_2): p_2<Data> =
      h3.q_2.b(source, this, scalarTypeAdapters)

  fun parse(byteString: h_2, scalarTypeAdapters: s_2): p_2<Data> =
      parse(e_2().X(byteString), scalarTypeAdapters)

  fun parse(source: g_2): p_2<Data> = parse(source, s_2.d_4)

  fun parse(byteString: h_2): p_2<Data> = parse(byteString, s_2.d_4)

  fun composeRequestBody(scalarTypeAdapters: s_2): h_2 =
      h3.h_2.a(this, false, true, scalarTypeAdapters)

  /**
   * Same as passing autoPersistQueries = false and withQueryDocument = true to the three-argument
   * overload below, with the s_2.d_4 adapters.
   */
  fun composeRequestBody(): h_2 = h3.h_2.a(this, false, true, s_2.d_4)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: s_2
  ): h_2 = h3.h_2.a(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  /**
   * Excluded from Java serialization. The valueMap and marshaller read channelUserId and messageId
   * each time they run.
   */
  @Transient
  private val variables: m_2.c_2 = object : m_2.c_2 {
    // LinkedHashMap keeps insertion order, so the variables come out as channelUserId then
    // messageId. The keys must match the variable names in QUERY_DOCUMENT and in the argument map
    // of RESPONSE_FIELDS.
    override fun valueMap(): Map<String, Any> = LinkedHashMap<String, Any>().apply {
          this["channelUserId"] = channelUserId
          this["messageId"] = messageId
        }

    // Both ids are written with CustomType.OBJECTID to match the ObjectID! type the mutation
    // declares for each variable.
    override fun marshaller(): f_2 = f_2 { writer ->
      writer.b("channelUserId", CustomType.OBJECTID, channelUserId)
      writer.b("messageId", CustomType.OBJECTID, messageId)
    }

  }

  data class Data(
    val declareLatestMessageSeen: DeclareLatestMessageSeen
  ) : m_2.b_2 {
    override fun marshaller(): h3.n_2 = h3.n_2 { writer ->
      writer.c(RESPONSE_FIELDS[0], declareLatestMessageSeen.marshaller())
    }

    companion object {
      /**
       * Arguments are given as Variable references by name, not as values, so renaming a
       * constructor property without changing these names and the valueMap keys breaks the link.
       */
      private val RESPONSE_FIELDS: Array<q_2> = arrayOf(
        q_2.h("declareLatestMessageSeen", "declareLatestMessageSeen", mapOf(
          "channelUserId" to mapOf(
            "kind" to "Variable",
            "variableName" to "channelUserId"),
          "messageId" to mapOf(
            "kind" to "Variable",
            "variableName" to "messageId")), false, null)
      )

      operator fun invoke(reader: o): Data {
        // The !! throws a NullPointerException if the response has no declareLatestMessageSeen
        // object.
        val declareLatestMessageSeen = reader.e(RESPONSE_FIELDS[0]) { reader ->
          DeclareLatestMessageSeen(reader)
        }!!
        return Data(declareLatestMessageSeen)
      }

      fun Mapper(): h3.m_2<Data> = h3.m_2 { invoke(it) }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "160c9135dc9c6535683231372aabd5eb311dad9f58f9cfa31743ca70bf1e3b1e"

    /**
     * trimMargin strips each line up to and including the leading bar, and the ${'$'} form emits a
     * literal dollar sign so Kotlin does not treat $channelUserId as a template. Every fragment
     * spread here, including nested ones, must be defined in this string or the document will not
     * resolve.
     */
    val QUERY_DOCUMENT: String = k_2.a("""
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

    val OPERATION_NAME: n_2 = object : n_2 {
      override fun name(): String = "DeclareLatestMessageSeenMutation"
    }
  }

  data class DeclareLatestMessageSeen(
    val __typename: String = "ChannelUser",
    val fragments: Fragments
  ) {
    /**
     * The __typename field is written before the fragment's own fields, all through the same
     * writer.
     */
    fun marshaller(): h3.n_2 = h3.n_2 { writer ->
      writer.h(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    companion object {
      /**
       * Only index 0 is read or written in this class.
       */
      private val RESPONSE_FIELDS: Array<q_2>  = arrayOf(
        q_2.i("__typename", "__typename", null, false, null),
        q_2.i("__typename", "__typename", null, false, null)
      )

      /**
       * __typename is read first, then Fragments reads from the same reader, so the fragment
       * fields come from the same response object.
       */
      operator fun invoke(reader: o): DeclareLatestMessageSeen {
        val __typename = reader.d(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        return DeclareLatestMessageSeen(__typename, fragments)
      }

      fun Mapper(): h3.m_2<DeclareLatestMessageSeen> =
          h3.m_2 { invoke(it) }
    }

    data class Fragments(
      val channelUserFragment: ChannelUserFragment
    ) {
      fun marshaller(): h3.n_2 = h3.n_2 { writer ->
        writer.d(channelUserFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<q_2>  = arrayOf(
          q_2.e("__typename", "__typename", null)
        )

        operator fun invoke(reader: o): Fragments {
          // The !! throws if the reader yields no ChannelUserFragment for this object.
          val channelUserFragment = reader.h(RESPONSE_FIELDS[0]) { reader ->
            ChannelUserFragment(reader)
          }!!
          return Fragments(channelUserFragment)
        }

        fun Mapper(): h3.m_2<Fragments> = h3.m_2 { invoke(it) }
      }
    }
  }
}
