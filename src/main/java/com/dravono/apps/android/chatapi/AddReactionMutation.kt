package com.dravono.apps.android.chatapi

import com.dravono.apps.android.chatapi.fragment.MessageFragment
import com.dravono.apps.android.chatapi.type.CustomType
import f3.l_2
import f3.m_2
import f3.n_2
import f3.p_2
import f3.s_2
import h3.f_2
import h3.k_2
import h3.o
import h3.q_2
import yl.e_2
import yl.g_2
import yl.h_2

data class AddReactionMutation(
  val asUserId: String,
  val messageId: String,
  val reaction: String
) : l_2<AddReactionMutation.Data, AddReactionMutation.Data, m_2.c_2> {
  /**
   * Transient keeps this object out of Java serialization. It is not a constructor property, so
   * data-class equals, hashCode and copy cover only the three ids.
   */
  @Transient
  private val variables: m_2.c_2 = object : m_2.c_2 {
    override fun valueMap(): Map<String, Any?> {
      // The keys must match the variable names in QUERY_DOCUMENT and the "variableName" entries in
      // Data.RESPONSE_FIELDS. Renaming one means changing all of them, plus the marshaller below.
      val result = mutableMapOf<String, Any?>()
      result["asUserId"] = asUserId
      result["messageId"] = messageId
      result["reaction"] = reaction
      return result
    }

    override fun marshaller(): f_2 {
      return object : f_2 {
        override fun marshal(writer: h3.g_2) {
          writer.g("asUserId", asUserId)
          // messageId is declared ObjectID! in the document, so it goes through the
          // CustomType.OBJECTID adapter. The other two variables are declared String! and are
          // written as plain strings.
          writer.b("messageId", CustomType.OBJECTID, messageId)
          writer.g("reaction", reaction)
        }
      }
    }
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun operationId(): String = OPERATION_ID

  /**
   * Data is both the raw and the wrapped type, so it is returned unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): m_2.c_2 = variables

  override fun responseFieldMapper(): h3.m_2<Data> = object : h3.m_2<Data> {
    override fun map(responseReader: o): Data = Data.invoke(responseReader)
  }

  override fun name(): n_2 = OPERATION_NAME

  /**
   * Defaults to no automatic query persisting and always includes the full query document.
   */
  override fun composeRequestBody(scalarTypeAdapters: s_2): h_2 =
      h3.h_2.a(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
      scalarTypeAdapters: s_2): h_2 = h3.h_2.a(this,
      autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  override fun parse(source: g_2, scalarTypeAdapters: s_2): p_2<Data> =
      q_2.b(source, this, scalarTypeAdapters)

  override fun parse(byteString: h_2, scalarTypeAdapters: s_2): p_2<Data> =
      parse(e_2().X(byteString), scalarTypeAdapters)

  /**
   * Same as the overload above, but with s_2.d_4 as the scalar adapters. The two parse overloads
   * below do the same.
   */
  override fun composeRequestBody(): h_2 = h3.h_2.a(this, false, true,
      s_2.d_4)

  override fun parse(source: g_2): p_2<Data> = parse(source,
      s_2.d_4)

  override fun parse(byteString: h_2): p_2<Data> = parse(byteString,
      s_2.d_4)

  /**
   * The default "Message" matches the type condition of MessageFragment.
   */
  data class AddReactionOnMessage(
    val __typename: String = "Message",
    val fragments: Fragments
  ) {
    fun marshaller(): h3.n_2 = object : h3.n_2 {
      override fun marshal(writer: h3.p_2) {
        writer.h(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(writer)
      }
    }

    companion object {
      /**
       * Only index 0 is read or written by this class.
       */
      private val RESPONSE_FIELDS = arrayOf(
        f3.q_2.g.i("__typename", "__typename", null, false, null),
        f3.q_2.g.i("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: o): AddReactionOnMessage =
          reader.run {
        // A missing __typename throws NullPointerException here instead of producing a partial
        // object.
        val __typename = d(RESPONSE_FIELDS[0])!!
        // Fragments reads from the same reader, not from a nested object. The document spreads
        // ...MessageFragment inline, so its fields sit beside __typename.
        val fragments = Fragments.invoke(this)
        AddReactionOnMessage(__typename, fragments)
      }

      fun Mapper(): h3.m_2<AddReactionOnMessage> = object : h3.m_2<AddReactionOnMessage> {
        override fun map(responseReader: o): AddReactionOnMessage = invoke(responseReader)
      }
    }

    data class Fragments(
      val messageFragment: MessageFragment
    ) {
      fun marshaller(): h3.n_2 = object : h3.n_2 {
        override fun marshal(writer: h3.p_2) {
          // Writes the fragment's fields into the same writer, matching the flat layout that the
          // reader expects.
          writer.d(messageFragment.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS = arrayOf(
          f3.q_2.g.e("__typename", "__typename", null)
        )

        operator fun invoke(reader: o): Fragments = reader.run {
          // A null result from this fragment read throws NullPointerException, so the whole parse
          // fails.
          val messageFragment = h<MessageFragment>(RESPONSE_FIELDS[0]) { reader ->
            MessageFragment.invoke(reader)
          }!!
          Fragments(messageFragment)
        }

        fun Mapper(): h3.m_2<Fragments> = object : h3.m_2<Fragments> {
          override fun map(responseReader: o): Fragments = invoke(responseReader)
        }
      }
    }
  }

  data class Data(
    val addReactionOnMessage: AddReactionOnMessage
  ) : m_2.b_2 {
    override fun marshaller(): h3.n_2 = object : h3.n_2 {
      override fun marshal(writer: h3.p_2) {
        writer.c(RESPONSE_FIELDS[0], addReactionOnMessage.marshaller())
      }
    }

    companion object {
      /**
       * Each argument of addReactionOnMessage is bound by name to an operation variable rather
       * than to a literal value.
       */
      private val RESPONSE_FIELDS = arrayOf(
        f3.q_2.g.h("addReactionOnMessage", "addReactionOnMessage",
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

      operator fun invoke(reader: o): Data = reader.run {
        // A null addReactionOnMessage in the response throws, so Data never holds null.
        val addReactionOnMessage = e<AddReactionOnMessage>(RESPONSE_FIELDS[0]) { reader ->
          AddReactionOnMessage.invoke(reader)
        }!!
        Data(addReactionOnMessage)
      }

      fun Mapper(): h3.m_2<Data> = object : h3.m_2<Data> {
        override fun map(responseReader: o): Data = invoke(responseReader)
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "70c98df35f4e8a3ddf7cd5f749ac0b828381cc203431abc037663a6a55d6ca2f"

    /**
     * Raw strings would interpolate a bare dollar sign, so each variable's dollar is written as
     * ${'$'}. trimMargin then strips everything up to and including the leading "|" on each line.
     */
    val QUERY_DOCUMENT: String = k_2.a("""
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
     * Must stay equal to the operation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: n_2 = object : n_2 {
      override fun name(): String = "AddReactionMutation"
    }
  }
}
