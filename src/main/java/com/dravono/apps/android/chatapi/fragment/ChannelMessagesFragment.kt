/*
 * Maps a Channel's message view between Apollo's response reader and writer and Kotlin data
 * classes: name, type, privacy, message count, external links, channel members and a page of
 * messages. invoke reads the fields listed in RESPONSE_FIELDS by index and marshaller writes them
 * back with the same indices, so both must stay in step with that array and with
 * FRAGMENT_DEFINITION. Each channel member nests a User, and a User, like each Message, only
 * spreads another fragment. That spread is held in a Fragments wrapper that reads from the same
 * object.
 */
package com.dravono.apps.android.chatapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.chatapi.type.ChannelType
import com.dravono.apps.android.chatapi.type.CustomType
import com.dravono.apps.android.chatapi.type.ExternalLinkType

/**
 * No document of this fragment stands in the tree: its selection is the set of fields that
 * ChatRoomController reads. messages takes the operation variable $pagination, so every
 * operation that spreads this fragment declares it.
 */
data class ChannelMessagesFragment(
  val __typename: String = "Channel",
  val channelName: String?,
  val type: ChannelType,
  val isPrivate: Boolean,
  val messageCount: Int,
  val externalLinks: List<ExternalLink>,
  val channelUsers: List<ChannelUser>,
  val messages: List<Message>
) {
  /**
   * Writes each property under the response key of the matching RESPONSE_FIELDS entry, so the
   * channel name goes under the alias channelName, not the schema name.
   */
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@ChannelMessagesFragment.__typename)
    writer.writeString(RESPONSE_FIELDS[1], this@ChannelMessagesFragment.channelName)
    // The enum is written as its rawValue, which invoke maps back with ChannelType.safeValueOf.
    writer.writeString(RESPONSE_FIELDS[2], this@ChannelMessagesFragment.type.rawValue)
    writer.writeBoolean(RESPONSE_FIELDS[3], this@ChannelMessagesFragment.isPrivate)
    writer.writeInt(RESPONSE_FIELDS[4], this@ChannelMessagesFragment.messageCount)
    writer.writeList(RESPONSE_FIELDS[5], this@ChannelMessagesFragment.externalLinks) { value, listItemWriter ->
      value?.forEach { value ->
        listItemWriter.writeObject(value.marshaller())
      }
    }
    writer.writeList(RESPONSE_FIELDS[6], this@ChannelMessagesFragment.channelUsers) { value, listItemWriter ->
      value?.forEach { value ->
        listItemWriter.writeObject(value.marshaller())
      }
    }
    // Messages are written in the order held, which is the order invoke read them from the
    // response.
    writer.writeList(RESPONSE_FIELDS[7], this@ChannelMessagesFragment.messages) { value, listItemWriter ->
      value?.forEach { value ->
        listItemWriter.writeObject(value.marshaller())
      }
    }
  }

  companion object {
    /**
     * channelName is an alias of the nullable name field. The pagination argument of messages is a
     * variable reference (kind Variable, variableName pagination) rather than a literal, so its
     * value comes from the operation's variables.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("channelName", "name", null, true, null),
      ResponseField.forEnum("type", "type", null, false, null),
      ResponseField.forBoolean("isPrivate", "isPrivate", null, false, null),
      ResponseField.forInt("messageCount", "messageCount", null, false, null),
      ResponseField.forList("externalLinks", "externalLinks", null, false, null),
      ResponseField.forList("channelUsers", "channelUsers", null, false, null),
      ResponseField.forList("messages", "messages", mapOf<String, Any>(
        "pagination" to mapOf<String, Any>(
          "kind" to "Variable",
          "variableName" to "pagination")), false, null)
    )

    /**
     * The ${'$'} form puts a literal dollar sign into the raw string, since Kotlin raw strings
     * have no backslash escapes. The text must match RESPONSE_FIELDS, and documents using it must
     * also define UserFragment and MessageFragment.
     */
    val FRAGMENT_DEFINITION: String = """
        fragment ChannelMessagesFragment on Channel {
          __typename
          channelName: name
          type
          isPrivate
          messageCount
          externalLinks {
            __typename
            id
            type
          }
          channelUsers {
            __typename
            id
            userId
            isChannelAdmin
            user {
              __typename
              ...UserFragment
            }
          }
          messages(pagination: ${'$'}pagination) {
            __typename
            ...MessageFragment
          }
        }
    """.trimIndent()

    /**
     * Reads the channel. Non-null fields use !!, so a null or missing value throws
     * NullPointerException, and only channelName may be null.
     */
    operator fun invoke(reader: ResponseReader): ChannelMessagesFragment = reader.run {
      val __typename = readString(RESPONSE_FIELDS[0])!!
      val channelName = readString(RESPONSE_FIELDS[1])
      // A null type throws at the !! before safeValueOf is called.
      val type = readString(RESPONSE_FIELDS[2])?.let { ChannelType.safeValueOf(it) }!!
      val isPrivate = readBoolean(RESPONSE_FIELDS[3])!!
      val messageCount = readInt(RESPONSE_FIELDS[4])!!
      val externalLinks = readList<ExternalLink>(RESPONSE_FIELDS[5]) { reader ->
        reader.readObject<ExternalLink> { reader ->
          ExternalLink(reader)
        }
      }!!.map { it!! }
      // A null list or any null member throws, and an empty array gives an empty list. Each member
      // is built by ChannelUser.invoke from its own nested object.
      val channelUsers = readList<ChannelUser>(RESPONSE_FIELDS[6]) { reader ->
        reader.readObject<ChannelUser> { reader ->
          ChannelUser(reader)
        }
      }!!.map { it!! }
      // Messages keep response order. The page size follows the pagination variable, and nothing
      // here ties messages.size to the separately read messageCount.
      val messages = readList<Message>(RESPONSE_FIELDS[7]) { reader ->
        reader.readObject<Message> { reader ->
          Message(reader)
        }
      }!!.map { it!! }
      ChannelMessagesFragment(
        __typename = __typename,
        channelName = channelName,
        type = type,
        isPrivate = isPrivate,
        messageCount = messageCount,
        externalLinks = externalLinks,
        channelUsers = channelUsers,
        messages = messages
      )
    }

    @Suppress("FunctionName")
    fun Mapper(): ResponseFieldMapper<ChannelMessagesFragment> = ResponseFieldMapper { invoke(it) }
  }

  /**
   * Same shape and rules as ChannelFragment.ExternalLink, but it is a separate class, so values of
   * the two types are not interchangeable.
   */
  data class ExternalLink(
    val __typename: String = "ExternalLink",
    val id: String,
    val type: ExternalLinkType
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@ExternalLink.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@ExternalLink.id)
      writer.writeString(RESPONSE_FIELDS[2], this@ExternalLink.type.rawValue)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("id", "id", null, false, null),
        ResponseField.forEnum("type", "type", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): ExternalLink = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val id = readString(RESPONSE_FIELDS[1])!!
        val type = readString(RESPONSE_FIELDS[2])?.let { ExternalLinkType.safeValueOf(it) }!!
        ExternalLink(
          __typename = __typename,
          id = id,
          type = type
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<ExternalLink> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * A channel membership entry: its own id, the member's userId as a plain string, the
   * isChannelAdmin flag, and a required nested User object.
   */
  data class ChannelUser(
    val __typename: String = "ChannelUser",
    val id: String,
    val userId: String,
    val isChannelAdmin: Boolean,
    val user: User
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@ChannelUser.__typename)
      // id is the OBJECTID custom scalar, written through its adapter with the field cast to
      // CustomTypeField.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@ChannelUser.id)
      writer.writeString(RESPONSE_FIELDS[2], this@ChannelUser.userId)
      writer.writeBoolean(RESPONSE_FIELDS[3], this@ChannelUser.isChannelAdmin)
      // user is non-null, so a marshaller is always supplied here and the object is always
      // written.
      writer.writeObject(RESPONSE_FIELDS[4], this@ChannelUser.user.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.OBJECTID, null),
        ResponseField.forString("userId", "userId", null, false, null),
        ResponseField.forBoolean("isChannelAdmin", "isChannelAdmin", null, false, null),
        ResponseField.forObject("user", "user", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): ChannelUser = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // id comes back as a String through the OBJECTID adapter, while userId next to it is an
        // ordinary string field.
        val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val userId = readString(RESPONSE_FIELDS[2])!!
        val isChannelAdmin = readBoolean(RESPONSE_FIELDS[3])!!
        // user is required: a null object throws, so every ChannelUser has a User.
        val user = readObject<User>(RESPONSE_FIELDS[4]) { reader ->
          User(reader)
        }!!
        ChannelUser(
          __typename = __typename,
          id = id,
          userId = userId,
          isChannelAdmin = isChannelAdmin,
          user = user
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<ChannelUser> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Nested user of a ChannelUser. __typename is read here, and every other user field comes from
   * the UserFragment spread on the same object.
   */
  data class User(
    val __typename: String = "User",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@User.__typename)
      this@User.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): User = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Fragments reads from the same reader, so UserFragment sees the fields of this user
        // object.
        val fragments = Fragments(reader)
        User(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<User> = ResponseFieldMapper { invoke(it) }
    }

    data class Fragments(
      val userFragment: com.dravono.apps.android.chatapi.fragment.UserFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(this@Fragments.userFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // A null UserFragment throws at the !!.
          val userFragment = readFragment<com.dravono.apps.android.chatapi.fragment.UserFragment>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.chatapi.fragment.UserFragment(reader)
          }!!
          Fragments(
            userFragment = userFragment
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  /**
   * One message of the page. Like User, its fields come from a fragment spread on the same object,
   * here MessageFragment.
   */
  data class Message(
    val __typename: String = "Message",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Message.__typename)
      // After __typename, delegates to MessageFragment's writer, which writes into the same
      // object.
      this@Message.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Message = reader.run {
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
      val messageFragment: com.dravono.apps.android.chatapi.fragment.MessageFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(this@Fragments.messageFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // A null MessageFragment throws, so every Message carries one.
          val messageFragment = readFragment<com.dravono.apps.android.chatapi.fragment.MessageFragment>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.chatapi.fragment.MessageFragment(reader)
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
}
