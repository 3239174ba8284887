/*
 * Converts one chat message between a GraphQL response and a tree of immutable Kotlin values, and
 * back. invoke in the companion reads scalars, two enums, five lists and three optional objects
 * through RESPONSE_FIELDS, handing each nested object to the invoke of its nested class.
 * marshaller walks the same table indexes to write the tree back out. Several nested classes are
 * thin wrappers that read their own __typename and then parse a shared fragment (UserFragment,
 * FileFragment, MessageLinkFragment or VideoCallRoom) from the same object level. Required fields
 * and list elements are forced with !!, so a null where the schema promises a value throws during
 * parsing.
 */
package com.dravono.apps.android.chatapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.chatapi.type.CustomType
import com.dravono.apps.android.chatapi.type.MessageType
import com.dravono.apps.android.chatapi.type.VoteState

/**
 * Nested types are named after their fields; a second use of a name gets a numeric suffix
 * (User for mentions.user, User1 for user).
 */
data class MessageFragment(
  val __typename: String = "Message",
  val id: String,
  val channelId: String,
  val content: String?,
  val deleted: Boolean,
  val createdAt: Any,
  val updatedAt: Any,
  val type: MessageType,
  val score: Int,
  val ownVote: VoteState,
  val reactions: List<Reaction>,
  val attachments: List<Attachment>,
  val mentions: List<Mention>,
  val files: List<File>,
  val user: User1?,
  val links: List<Link>,
  val channelUser: ChannelUser1?,
  val videoCallRoom: VideoCallRoom?
) {
  /**
   * Returns a deferred writer whose calls follow RESPONSE_FIELDS index by index. Nested objects
   * and list items are written through their own marshallers.
   */
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@MessageFragment.__typename)
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@MessageFragment.id)
    writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, this@MessageFragment.channelId)
    writer.writeString(RESPONSE_FIELDS[3], this@MessageFragment.content)
    writer.writeBoolean(RESPONSE_FIELDS[4], this@MessageFragment.deleted)
    writer.writeCustom(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField, this@MessageFragment.createdAt)
    writer.writeCustom(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField, this@MessageFragment.updatedAt)
    // type and ownVote are written as plain strings through rawValue, matching the forEnum
    // descriptors and the readString plus safeValueOf path in invoke.
    writer.writeString(RESPONSE_FIELDS[7], this@MessageFragment.type.rawValue)
    writer.writeInt(RESPONSE_FIELDS[8], this@MessageFragment.score)
    writer.writeString(RESPONSE_FIELDS[9], this@MessageFragment.ownVote.rawValue)
    // Each list writer receives the list and a per-item writer, and writes every element as a
    // nested object through its own marshaller, in list order. The value?. guard handles the
    // lambda's nullable parameter; the property itself is never null.
    writer.writeList(RESPONSE_FIELDS[10], this@MessageFragment.reactions) { value, listItemWriter ->
      value?.forEach { value ->
        listItemWriter.writeObject(value.marshaller())
      }
    }
    writer.writeList(RESPONSE_FIELDS[11], this@MessageFragment.attachments) { value, listItemWriter ->
      value?.forEach { value ->
        listItemWriter.writeObject(value.marshaller())
      }
    }
    writer.writeList(RESPONSE_FIELDS[12], this@MessageFragment.mentions) { value, listItemWriter ->
      value?.forEach { value ->
        listItemWriter.writeObject(value.marshaller())
      }
    }
    writer.writeList(RESPONSE_FIELDS[13], this@MessageFragment.files) { value, listItemWriter ->
      value?.forEach { value ->
        listItemWriter.writeObject(value.marshaller())
      }
    }
    // user, channelUser and videoCallRoom are optional, so a null marshaller is passed when the
    // property is null.
    writer.writeObject(RESPONSE_FIELDS[14], this@MessageFragment.user?.marshaller())
    writer.writeList(RESPONSE_FIELDS[15], this@MessageFragment.links) { value, listItemWriter ->
      value?.forEach { value ->
        listItemWriter.writeObject(value.marshaller())
      }
    }
    writer.writeObject(RESPONSE_FIELDS[16], this@MessageFragment.channelUser?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[17], this@MessageFragment.videoCallRoom?.marshaller())
  }

  companion object {
    /**
     * Descriptors for the 18 message fields. Indexes 0 to 17 must stay aligned with both invoke
     * and marshaller. The forEnum entries carry no enum class, so the mapping to MessageType and
     * VoteState happens in invoke. The custom-type entries select the OBJECTID, UUID and DATETIME
     * adapters for id, channelId and the two timestamps.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("id", "id", null, false, CustomType.OBJECTID, null),
      ResponseField.forCustomType("channelId", "channelId", null, false, CustomType.UUID, null),
      ResponseField.forString("content", "content", null, true, null),
      ResponseField.forBoolean("deleted", "deleted", null, false, null),
      ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomType.DATETIME, null),
      ResponseField.forCustomType("updatedAt", "updatedAt", null, false, CustomType.DATETIME, null),
      ResponseField.forEnum("type", "type", null, false, null),
      ResponseField.forInt("score", "score", null, false, null),
      ResponseField.forEnum("ownVote", "ownVote", null, false, null),
      ResponseField.forList("reactions", "reactions", null, false, null),
      ResponseField.forList("attachments", "attachments", null, false, null),
      ResponseField.forList("mentions", "mentions", null, false, null),
      ResponseField.forList("files", "files", null, false, null),
      ResponseField.forObject("user", "user", null, true, null),
      ResponseField.forList("links", "links", null, false, null),
      ResponseField.forObject("channelUser", "channelUser", null, true, null),
      ResponseField.forObject("videoCallRoom", "videoCallRoom", null, true, null)
    )

    /**
     * GraphQL selection matching RESPONSE_FIELDS. reactions, attachments, mentions, files and
     * channelUser are spelled out inline. user, links, videoCallRoom, the mention user and the
     * file rely on named fragments, whose definitions must travel in the same document. In
     * attachments, "userId: id" makes the server return the id under the key userId.
     */
    val FRAGMENT_DEFINITION: String = """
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
    """.trimIndent()

    /**
     * Reads all 18 fields from one message object and returns the assembled value. Parsing is all
     * or nothing: a forced !! that fails throws before the constructor runs.
     */
    operator fun invoke(reader: ResponseReader): MessageFragment = reader.run {
      val __typename = readString(RESPONSE_FIELDS[0])!!
      val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      val channelId = readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!
      val content = readString(RESPONSE_FIELDS[3])
      val deleted = readBoolean(RESPONSE_FIELDS[4])!!
      val createdAt = readCustomType<Any>(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField)!!
      val updatedAt = readCustomType<Any>(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField)!!
      // The raw string goes through MessageType.safeValueOf. If the field is null, the let is
      // skipped and the !! throws, so type is never null in the result; ownVote below follows the
      // same rule with VoteState.
      val type = readString(RESPONSE_FIELDS[7])?.let { MessageType.safeValueOf(it) }!!
      val score = readInt(RESPONSE_FIELDS[8])!!
      val ownVote = readString(RESPONSE_FIELDS[9])?.let { VoteState.safeValueOf(it) }!!
      // The list itself must be present, and map { it!! } then requires every element to be
      // non-null. For example, a reactions array of three entries whose second is null throws at
      // that element instead of returning a list of two.
      val reactions = readList<Reaction>(RESPONSE_FIELDS[10]) { reader ->
        reader.readObject<Reaction> { reader ->
          Reaction(reader)
        }
      }!!.map { it!! }
      val attachments = readList<Attachment>(RESPONSE_FIELDS[11]) { reader ->
        reader.readObject<Attachment> { reader ->
          Attachment(reader)
        }
      }!!.map { it!! }
      val mentions = readList<Mention>(RESPONSE_FIELDS[12]) { reader ->
        reader.readObject<Mention> { reader ->
          Mention(reader)
        }
      }!!.map { it!! }
      val files = readList<File>(RESPONSE_FIELDS[13]) { reader ->
        reader.readObject<File> { reader ->
          File(reader)
        }
      }!!.map { it!! }
      // user is optional: an absent or null object yields null, while a present one is parsed by
      // User1 from a reader scoped to that object.
      val user = readObject<User1>(RESPONSE_FIELDS[14]) { reader ->
        User1(reader)
      }
      val links = readList<Link>(RESPONSE_FIELDS[15]) { reader ->
        reader.readObject<Link> { reader ->
          Link(reader)
        }
      }!!.map { it!! }
      // channelUser selects only id, not ChannelUserFragment, so parsing a message never pulls in
      // a full channel user.
      val channelUser = readObject<ChannelUser1>(RESPONSE_FIELDS[16]) { reader ->
        ChannelUser1(reader)
      }
      val videoCallRoom = readObject<VideoCallRoom>(RESPONSE_FIELDS[17]) { reader ->
        VideoCallRoom(reader)
      }
      MessageFragment(
        __typename = __typename,
        id = id,
        channelId = channelId,
        content = content,
        deleted = deleted,
        createdAt = createdAt,
        updatedAt = updatedAt,
        type = type,
        score = score,
        ownVote = ownVote,
        reactions = reactions,
        attachments = attachments,
        mentions = mentions,
        files = files,
        user = user,
        links = links,
        channelUser = channelUser,
        videoCallRoom = videoCallRoom
      )
    }

    /**
     * Adapts invoke to the ResponseFieldMapper interface.
     */
    @Suppress("FunctionName")
    fun Mapper(): ResponseFieldMapper<MessageFragment> = ResponseFieldMapper { invoke(it) }
  }

  /**
   * One reaction on a message, with its name, count, char_ and the channel users who reacted. All
   * five fields are required, so channelUsers must be a list, possibly empty, with no null
   * entries.
   */
  data class Reaction(
    val __typename: String = "MessageReaction",
    val name: String,
    val count: Int,
    val char_: String,
    val channelUsers: List<ChannelUser>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Reaction.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@Reaction.name)
      writer.writeInt(RESPONSE_FIELDS[2], this@Reaction.count)
      // The property is char_ but the descriptor at index 3 holds the key char, so both reading
      // and writing use char in the response.
      writer.writeString(RESPONSE_FIELDS[3], this@Reaction.char_)
      writer.writeList(RESPONSE_FIELDS[4], this@Reaction.channelUsers) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("name", "name", null, false, null),
        ResponseField.forInt("count", "count", null, false, null),
        ResponseField.forString("char", "char", null, false, null),
        ResponseField.forList("channelUsers", "channelUsers", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Reaction = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val name = readString(RESPONSE_FIELDS[1])!!
        val count = readInt(RESPONSE_FIELDS[2])!!
        val char_ = readString(RESPONSE_FIELDS[3])!!
        // Same rule as the top-level lists: a null list or a null element throws.
        val channelUsers = readList<ChannelUser>(RESPONSE_FIELDS[4]) { reader ->
          reader.readObject<ChannelUser> { reader ->
            ChannelUser(reader)
          }
        }!!.map { it!! }
        Reaction(
          __typename = __typename,
          name = name,
          count = count,
          char_ = char_,
          channelUsers = channelUsers
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Reaction> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Minimal record for a reacting channel user, holding only userId as a plain string. This
   * differs from ChannelUser1, whose id is read through the OBJECTID adapter.
   */
  data class ChannelUser(
    val __typename: String = "ChannelUser",
    val userId: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@ChannelUser.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@ChannelUser.userId)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("userId", "userId", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): ChannelUser = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val userId = readString(RESPONSE_FIELDS[1])!!
        ChannelUser(
          __typename = __typename,
          userId = userId
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<ChannelUser> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * An attachment of any concrete type. Only the ExternalMessageAttachment case has fields beyond
   * __typename, and asExternalMessageAttachment is null for every other type.
   */
  data class Attachment(
    val __typename: String = "MessageAttachment",
    val asExternalMessageAttachment: AsExternalMessageAttachment?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Attachment.__typename)
      // When the attachment is not the external kind, writeFragment gets null and only __typename
      // is written for this item.
      writer.writeFragment(this@Attachment.asExternalMessageAttachment?.marshaller())
    }

    companion object {
      /**
       * Index 1 carries a typeCondition on ExternalMessageAttachment, which lets readFragment
       * return null when the reported __typename names another attachment type.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("ExternalMessageAttachment"))
        ))
      )

      operator fun invoke(reader: ResponseReader): Attachment = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // This is not forced with !!, because a non-matching type is an expected outcome, not an
        // error.
        val asExternalMessageAttachment = readFragment<AsExternalMessageAttachment>(RESPONSE_FIELDS[1]) { reader ->
          AsExternalMessageAttachment(reader)
        }
        Attachment(
          __typename = __typename,
          asExternalMessageAttachment = asExternalMessageAttachment
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Attachment> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Fields selected under "... on ExternalMessageAttachment". userId is the aliased id, type is a
   * plain string and not an enum, and displayName is the only optional field.
   */
  data class AsExternalMessageAttachment(
    val __typename: String = "ExternalMessageAttachment",
    val userId: String,
    val type: String,
    val displayName: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@AsExternalMessageAttachment.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@AsExternalMessageAttachment.userId)
      writer.writeString(RESPONSE_FIELDS[2], this@AsExternalMessageAttachment.type)
      writer.writeString(RESPONSE_FIELDS[3], this@AsExternalMessageAttachment.displayName)
    }

    companion object {
      /**
       * Entry 1 has response key userId but schema field id, matching the alias in
       * FRAGMENT_DEFINITION. For a response object {"userId": "a1"}, the reader finds a1 under
       * userId, and the writer writes it back under userId, not under id.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("userId", "id", null, false, null),
        ResponseField.forString("type", "type", null, false, null),
        ResponseField.forString("displayName", "displayName", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): AsExternalMessageAttachment = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val userId = readString(RESPONSE_FIELDS[1])!!
        val type = readString(RESPONSE_FIELDS[2])!!
        val displayName = readString(RESPONSE_FIELDS[3])
        AsExternalMessageAttachment(
          __typename = __typename,
          userId = userId,
          type = type,
          displayName = displayName
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<AsExternalMessageAttachment> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * A mention inside a message. user and position are both required objects, so a mention missing
   * either one throws in invoke.
   */
  data class Mention(
    val __typename: String = "MessageMention",
    val user: User,
    val position: Position
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Mention.__typename)
      writer.writeObject(RESPONSE_FIELDS[1], this@Mention.user.marshaller())
      writer.writeObject(RESPONSE_FIELDS[2], this@Mention.position.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("user", "user", null, false, null),
        ResponseField.forObject("position", "position", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Mention = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val user = readObject<User>(RESPONSE_FIELDS[1]) { reader ->
          User(reader)
        }!!
        val position = readObject<Position>(RESPONSE_FIELDS[2]) { reader ->
          Position(reader)
        }!!
        Mention(
          __typename = __typename,
          user = user,
          position = position
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Mention> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Wrapper for the mentioned user. It reads __typename and then the UserFragment from the same
   * object level, as User1 does for the author.
   */
  data class User(
    val __typename: String = "User",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@User.__typename)
      // Fragment fields are written into the same writer after __typename, which keeps them in one
      // flat object.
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
   * Two required integer bounds of a mention. invoke forces both, so a position missing start or
   * end throws. No ordering between start and end is enforced here.
   */
  data class Position(
    val __typename: String = "MessageMetaPosition",
    val start: Int,
    val end: Int
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Position.__typename)
      writer.writeInt(RESPONSE_FIELDS[1], this@Position.start)
      writer.writeInt(RESPONSE_FIELDS[2], this@Position.end)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forInt("start", "start", null, false, null),
        ResponseField.forInt("end", "end", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Position = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val start = readInt(RESPONSE_FIELDS[1])!!
        val end = readInt(RESPONSE_FIELDS[2])!!
        Position(
          __typename = __typename,
          start = start,
          end = end
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Position> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * A file entry on a message with an optional comment. The file itself is also optional, so an
   * entry may carry a comment but no file data.
   */
  data class File(
    val __typename: String = "MessageFile",
    val comment: String?,
    val file: File1?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@File.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@File.comment)
      writer.writeObject(RESPONSE_FIELDS[2], this@File.file?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("comment", "comment", null, true, null),
        ResponseField.forObject("file", "file", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): File = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val comment = readString(RESPONSE_FIELDS[1])
        // A null or absent file object leaves file null; a present one is parsed by File1 from a
        // reader scoped to that object.
        val file = readObject<File1>(RESPONSE_FIELDS[2]) { reader ->
          File1(reader)
        }
        File(
          __typename = __typename,
          comment = comment,
          file = file
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<File> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Wrapper around FileFragment for the file object, read from the same object level as its
   * __typename.
   */
  data class File1(
    val __typename: String = "File",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@File1.__typename)
      this@File1.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): File1 = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        File1(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<File1> = ResponseFieldMapper { invoke(it) }
    }

    data class Fragments(
      val fileFragment: com.dravono.apps.android.chatapi.fragment.FileFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(this@Fragments.fileFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // Forced with !!, so a file object that is present must contain every FileFragment
          // field.
          val fileFragment = readFragment<com.dravono.apps.android.chatapi.fragment.FileFragment>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.chatapi.fragment.FileFragment(reader)
          }!!
          Fragments(
            fileFragment = fileFragment
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  /**
   * Author of the message, optional in the parent. When the object is present, its UserFragment is
   * required and forced with !!.
   */
  data class User1(
    val __typename: String = "User",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@User1.__typename)
      this@User1.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): User1 = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        User1(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<User1> = ResponseFieldMapper { invoke(it) }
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
   * One link in the message, holding the MessageLinkFragment read from the same object level as
   * its __typename.
   */
  data class Link(
    val __typename: String = "MessageLink",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Link.__typename)
      this@Link.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Link = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        Link(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Link> = ResponseFieldMapper { invoke(it) }
    }

    data class Fragments(
      val messageLinkFragment: com.dravono.apps.android.chatapi.fragment.MessageLinkFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(this@Fragments.messageLinkFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // A link object without a readable MessageLinkFragment throws here, and the links list
          // in the parent fails with it.
          val messageLinkFragment = readFragment<com.dravono.apps.android.chatapi.fragment.MessageLinkFragment>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.chatapi.fragment.MessageLinkFragment(reader)
          }!!
          Fragments(
            messageLinkFragment = messageLinkFragment
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  /**
   * Holds only the id of the sending channel user, read through the OBJECTID adapter because its
   * descriptor is a custom-type field.
   */
  data class ChannelUser1(
    val __typename: String = "ChannelUser",
    val id: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@ChannelUser1.__typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@ChannelUser1.id)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.OBJECTID, null)
      )

      operator fun invoke(reader: ResponseReader): ChannelUser1 = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        ChannelUser1(
          __typename = __typename,
          id = id
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<ChannelUser1> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Wrapper for the optional video call room. When present, it must carry the full VideoCallRoom
   * fragment.
   */
  data class VideoCallRoom(
    val __typename: String = "VideoCallRoom",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@VideoCallRoom.__typename)
      this@VideoCallRoom.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): VideoCallRoom = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        VideoCallRoom(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<VideoCallRoom> = ResponseFieldMapper { invoke(it) }
    }

    data class Fragments(
      val videoCallRoom: com.dravono.apps.android.chatapi.fragment.VideoCallRoom
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(this@Fragments.videoCallRoom.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // The fully qualified name is needed here, because inside this nested class the plain
          // name VideoCallRoom would resolve to the enclosing nested wrapper and not to the
          // top-level fragment class.
          val videoCallRoom = readFragment<com.dravono.apps.android.chatapi.fragment.VideoCallRoom>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.chatapi.fragment.VideoCallRoom(reader)
          }!!
          Fragments(
            videoCallRoom = videoCallRoom
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }
}
