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
import com.dravono.apps.android.chatapi.fragment.ChannelUserFragment
import com.dravono.apps.android.chatapi.type.CustomType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class UserActivitySubscription(
  val jwtToken: String
) : Subscription<UserActivitySubscription.Data, UserActivitySubscription.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["jwtToken"] = this@UserActivitySubscription.jwtToken
    }

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeCustom("jwtToken", CustomType.JWTTOKEN, this@UserActivitySubscription.jwtToken)
    }
  }

  override fun variables(): Operation.Variables = variables

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun operationId(): String = OPERATION_ID

  override fun wrapData(data: Data?): Data? = data

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
    Data(it)
  }

  override fun name(): OperationName = OPERATION_NAME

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

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  data class Data(
    val userActivity: UserActivity
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.userActivity.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("userActivity", "userActivity", mapOf<String, Any>(
          "jwtToken" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "jwtToken")), false, null)
      )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        val userActivity = readObject<UserActivity>(RESPONSE_FIELDS[0]) { reader ->
          UserActivity(reader)
        }!!
        Data(
          userActivity = userActivity
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  data class UserActivity(
    val __typename: String = "UserActivity",
    val channelsUsers: List<ChannelsUser>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@UserActivity.__typename)
        writer.writeList(RESPONSE_FIELDS[1], this@UserActivity.channelsUsers) { value, listItemWriter ->
          value?.forEach { value ->
            listItemWriter.writeObject(value.marshaller())
          }
        }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("channelsUsers", "channelsUsers", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): UserActivity = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val channelsUsers = readList<ChannelsUser>(RESPONSE_FIELDS[1]) { reader ->
          reader.readObject<ChannelsUser> { reader ->
            ChannelsUser(reader)
          }
        }!!.map { it!! }
        UserActivity(
          __typename = __typename,
          channelsUsers = channelsUsers
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<UserActivity> = ResponseFieldMapper { invoke(it) }
    }
  }

  data class ChannelsUser(
    val __typename: String = "ChannelUser",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@ChannelsUser.__typename)
      this@ChannelsUser.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): ChannelsUser = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        ChannelsUser(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<ChannelsUser> = ResponseFieldMapper { invoke(it) }
    }

    data class Fragments(
      val channelUserFragment: ChannelUserFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(this@Fragments.channelUserFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          val channelUserFragment = readFragment<ChannelUserFragment>(RESPONSE_FIELDS[0]) { reader ->
            ChannelUserFragment(reader)
          }!!
          Fragments(
            channelUserFragment = channelUserFragment
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "54b059bffaf87a2e7a35b30438827c1bf09bea7588e731cdc52ce57d586bf070"

    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""subscription UserActivitySubscription(${'$'}jwtToken: JWTToken!) {
  userActivity(jwtToken: ${'$'}jwtToken) {
    __typename
    channelsUsers {
      __typename
      ...ChannelUserFragment
    }
  }
}
fragment ChannelUserFragment on ChannelUser {
  __typename
  id
  channelId
  createdAt
  updatedAt
  hasLeaved
  isChannelAdmin
  isTyping
  notSeenMessageCount
  channelDisplayName
  latestActivityAt
  latestMessageSeen {
    __typename
    ...MessageFragment
  }
  channel {
    __typename
    ...ChannelFragment
  }
  user {
    __typename
    ...UserFragment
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
}
fragment ChannelFragment on Channel {
  __typename
  id
  name
  description
  channelUserCount
  createdAt
  updatedAt
  isClosed
  messageCount
  type
  imageFile {
    __typename
    ...FileFragment
  }
  lastMessage: messages(pagination: {limit: 1}) {
    __typename
    ...MessageFragment
  }
  users {
    __typename
    ...UserFragment
  }
  externalLinks {
    __typename
    id
    type
  }
  isPrivate
  imageUrl
}""")

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "UserActivitySubscription"
    }
  }
}
