/*
 * Converts one channel membership record between a GraphQL response object and an immutable Kotlin
 * value, in both directions. invoke reads each field through a ResponseReader using the
 * RESPONSE_FIELDS table. marshaller writes the same fields back using the same table positions, so
 * index N names the same field on both paths. The LatestMessageSeen, Channel and User wrappers
 * each read their own __typename and then pass the same reader to a Fragments holder, which builds
 * the full MessageFragment, ChannelFragment or UserFragment from that same object level. Required
 * fields are forced with !!, so a missing value throws during parsing instead of yielding a
 * partial object.
 */
package com.dravono.apps.android.chatapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.chatapi.type.CustomType

/**
 * One user's membership in one channel as the server returns it. createdAt, updatedAt and
 * latestActivityAt are typed Any because their class is whatever the client's adapter for
 * CustomType.DATETIME produces. The three nullable properties match the three entries marked
 * optional in RESPONSE_FIELDS.
 */
data class ChannelUserFragment(
  val __typename: String = "ChannelUser",
  val id: String,
  val channelId: String,
  val createdAt: Any,
  val updatedAt: Any,
  val hasLeaved: Boolean,
  val isChannelAdmin: Boolean,
  val isTyping: Boolean,
  val notSeenMessageCount: Int,
  val channelDisplayName: String?,
  val latestActivityAt: Any?,
  val latestMessageSeen: LatestMessageSeen?,
  val channel: Channel,
  val user: User
) {
  /**
   * Returns a callback instead of writing at once; the writes happen only when the caller runs
   * marshal with a writer. Each call uses the RESPONSE_FIELDS entry at the index invoke reads
   * from, so reordering one side without the other would pair values with the wrong keys.
   */
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@ChannelUserFragment.__typename)
    // id and channelId go through writeCustom so that the OBJECTID and UUID adapters named in
    // their descriptors convert them. The cast is needed because the array is typed as plain
    // ResponseField.
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@ChannelUserFragment.id)
    writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, this@ChannelUserFragment.channelId)
    writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, this@ChannelUserFragment.createdAt)
    writer.writeCustom(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField, this@ChannelUserFragment.updatedAt)
    writer.writeBoolean(RESPONSE_FIELDS[5], this@ChannelUserFragment.hasLeaved)
    writer.writeBoolean(RESPONSE_FIELDS[6], this@ChannelUserFragment.isChannelAdmin)
    writer.writeBoolean(RESPONSE_FIELDS[7], this@ChannelUserFragment.isTyping)
    writer.writeInt(RESPONSE_FIELDS[8], this@ChannelUserFragment.notSeenMessageCount)
    writer.writeString(RESPONSE_FIELDS[9], this@ChannelUserFragment.channelDisplayName)
    writer.writeCustom(RESPONSE_FIELDS[10] as ResponseField.CustomTypeField, this@ChannelUserFragment.latestActivityAt)
    // When latestMessageSeen is null, a null marshaller is passed for this optional object.
    // channel and user below are non-null properties, so their marshallers are always built.
    writer.writeObject(RESPONSE_FIELDS[11], this@ChannelUserFragment.latestMessageSeen?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[12], this@ChannelUserFragment.channel.marshaller())
    writer.writeObject(RESPONSE_FIELDS[13], this@ChannelUserFragment.user.marshaller())
  }

  companion object {
    /**
     * Field descriptors shared by invoke and marshaller. Each entry gives the response key, the
     * schema field name, no arguments and whether the value may be null; custom scalars also give
     * the CustomType that selects their adapter. Only entries 9 to 11 are marked optional.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("id", "id", null, false, CustomType.OBJECTID, null),
      ResponseField.forCustomType("channelId", "channelId", null, false, CustomType.UUID, null),
      ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomType.DATETIME, null),
      ResponseField.forCustomType("updatedAt", "updatedAt", null, false, CustomType.DATETIME, null),
      ResponseField.forBoolean("hasLeaved", "hasLeaved", null, false, null),
      ResponseField.forBoolean("isChannelAdmin", "isChannelAdmin", null, false, null),
      ResponseField.forBoolean("isTyping", "isTyping", null, false, null),
      ResponseField.forInt("notSeenMessageCount", "notSeenMessageCount", null, false, null),
      ResponseField.forString("channelDisplayName", "channelDisplayName", null, true, null),
      ResponseField.forCustomType("latestActivityAt", "latestActivityAt", null, true, CustomType.DATETIME, null),
      ResponseField.forObject("latestMessageSeen", "latestMessageSeen", null, true, null),
      ResponseField.forObject("channel", "channel", null, false, null),
      ResponseField.forObject("user", "user", null, false, null)
    )

    /**
     * GraphQL text of this selection; its field order mirrors RESPONSE_FIELDS. Its spreads refer
     * to MessageFragment, ChannelFragment and UserFragment by name, so their definitions must be
     * sent in the same document for the server to accept it.
     */
    val FRAGMENT_DEFINITION: String = """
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
    """.trimIndent()

    /**
     * Builds the value from one response object. Required scalars are read and forced with !!, so
     * a payload whose notSeenMessageCount is null throws a NullPointerException here.
     * channelDisplayName, latestActivityAt and latestMessageSeen may come back null and are kept
     * as null.
     */
    operator fun invoke(reader: ResponseReader): ChannelUserFragment = reader.run {
      val __typename = readString(RESPONSE_FIELDS[0])!!
      // The ids are typed as String here, while the timestamps below stay Any and keep whatever
      // class the DATETIME adapter returns.
      val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      val channelId = readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!
      val createdAt = readCustomType<Any>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)!!
      val updatedAt = readCustomType<Any>(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField)!!
      val hasLeaved = readBoolean(RESPONSE_FIELDS[5])!!
      val isChannelAdmin = readBoolean(RESPONSE_FIELDS[6])!!
      val isTyping = readBoolean(RESPONSE_FIELDS[7])!!
      val notSeenMessageCount = readInt(RESPONSE_FIELDS[8])!!
      val channelDisplayName = readString(RESPONSE_FIELDS[9])
      val latestActivityAt = readCustomType<Any>(RESPONSE_FIELDS[10] as ResponseField.CustomTypeField)
      // readObject gives the lambda a reader scoped to the nested latestMessageSeen object. There
      // is no !!, so an absent message stays null, unlike channel and user below.
      val latestMessageSeen = readObject<LatestMessageSeen>(RESPONSE_FIELDS[11]) { reader ->
        LatestMessageSeen(reader)
      }
      // channel and user are required, so a null object in the response makes the !! throw and
      // aborts the whole fragment.
      val channel = readObject<Channel>(RESPONSE_FIELDS[12]) { reader ->
        Channel(reader)
      }!!
      val user = readObject<User>(RESPONSE_FIELDS[13]) { reader ->
        User(reader)
      }!!
      ChannelUserFragment(
        __typename = __typename,
        id = id,
        channelId = channelId,
        createdAt = createdAt,
        updatedAt = updatedAt,
        hasLeaved = hasLeaved,
        isChannelAdmin = isChannelAdmin,
        isTyping = isTyping,
        notSeenMessageCount = notSeenMessageCount,
        channelDisplayName = channelDisplayName,
        latestActivityAt = latestActivityAt,
        latestMessageSeen = latestMessageSeen,
        channel = channel,
        user = user
      )
    }

    /**
     * Wraps invoke in a ResponseFieldMapper for callers that take a mapper object instead of a
     * function; each call builds a new mapper that holds no state.
     */
    @Suppress("FunctionName")
    fun Mapper(): ResponseFieldMapper<ChannelUserFragment> = ResponseFieldMapper { invoke(it) }
  }

  /**
   * Wrapper for the latestMessageSeen object. It keeps the object's own __typename and puts the
   * full message selection in fragments, mirroring the "__typename ...MessageFragment" part of
   * FRAGMENT_DEFINITION.
   */
  data class LatestMessageSeen(
    val __typename: String = "Message",
    val fragments: Fragments
  ) {
    /**
     * Writes __typename, then lets the fragment write into the same writer, so the message fields
     * land beside __typename in one object instead of in a nested one.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@LatestMessageSeen.__typename)
      this@LatestMessageSeen.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Passes the same reader, not a nested one, to Fragments, because the spread fields belong
       * to the same response object as __typename.
       */
      operator fun invoke(reader: ResponseReader): LatestMessageSeen = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        LatestMessageSeen(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<LatestMessageSeen> = ResponseFieldMapper { invoke(it) }
    }

    /**
     * Holds the MessageFragment parsed from the same object level as the enclosing
     * LatestMessageSeen.
     */
    data class Fragments(
      val messageFragment: com.dravono.apps.android.chatapi.fragment.MessageFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(this@Fragments.messageFragment.marshaller())
      }

      companion object {
        /**
         * This forFragment entry has no type condition, so the spread is read for any __typename.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * The !! means a present latestMessageSeen object must carry every MessageFragment field;
         * if no fragment is produced, parsing throws.
         */
        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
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

  /**
   * Same wrapper pattern as LatestMessageSeen, applied to the required channel object; its
   * fragments hold the ChannelFragment read at this object's level.
   */
  data class Channel(
    val __typename: String = "Channel",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Channel.__typename)
      this@Channel.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * The parent forces channel with !!, so this runs on every successful parse of a
       * ChannelUserFragment.
       */
      operator fun invoke(reader: ResponseReader): Channel = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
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
   * Same wrapper pattern for the required user object, holding its UserFragment.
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
          // Throws if no UserFragment can be produced, which aborts the parent as well, since its
          // user field is required.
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
}
