/*
 * Maps one channel of a GraphQL chat API between Apollo's response reader and writer and Kotlin
 * data classes. RESPONSE_FIELDS lists the selected fields by index. invoke reads each field
 * through a ResponseReader at that index and builds the data class, and marshaller writes the same
 * fields back through a writer using the same indices. The image file, last message, users and
 * external links are nested data classes with the same pair of methods. The nested classes that
 * only spread another fragment keep it in a Fragments wrapper, which reads and writes on the
 * parent's own reader and writer. FRAGMENT_DEFINITION is the GraphQL text that matches this field
 * list.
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
 * Non-null properties match the entries declared with optional=false in RESPONSE_FIELDS, so only
 * name, description, imageFile and imageUrl may be null. __typename defaults to "Channel" for
 * instances built by hand, but invoke always passes the value read from the response.
 */
data class ChannelFragment(
  val __typename: String = "Channel",
  val id: String,
  val name: String?,
  val description: String?,
  val channelUserCount: Int,
  val createdAt: Any,
  val updatedAt: Any,
  val isClosed: Boolean,
  val messageCount: Int,
  val type: ChannelType,
  val imageFile: ImageFile?,
  val lastMessage: List<LastMessage>,
  val users: List<User>,
  val externalLinks: List<ExternalLink>,
  val isPrivate: Boolean,
  val imageUrl: String?
) {
  /**
   * Builds a writer callback that emits the fields in RESPONSE_FIELDS order. Each index must point
   * at the entry for the same property, because that entry supplies the response key the value is
   * written under.
   */
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@ChannelFragment.__typename)
    // id is declared as the UUID custom scalar, so it goes through writeCustom. The cast to
    // CustomTypeField holds because forCustomType created entry 1.
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@ChannelFragment.id)
    writer.writeString(RESPONSE_FIELDS[2], this@ChannelFragment.name)
    writer.writeString(RESPONSE_FIELDS[3], this@ChannelFragment.description)
    writer.writeInt(RESPONSE_FIELDS[4], this@ChannelFragment.channelUserCount)
    // createdAt and updatedAt are typed Any because their Kotlin form depends on the adapter
    // configured for the DATETIME scalar, and writeCustom encodes them through that adapter.
    writer.writeCustom(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField, this@ChannelFragment.createdAt)
    writer.writeCustom(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField, this@ChannelFragment.updatedAt)
    writer.writeBoolean(RESPONSE_FIELDS[7], this@ChannelFragment.isClosed)
    writer.writeInt(RESPONSE_FIELDS[8], this@ChannelFragment.messageCount)
    // The enum is written as its rawValue, the string form that invoke turns back into a
    // ChannelType with safeValueOf.
    writer.writeString(RESPONSE_FIELDS[9], this@ChannelFragment.type.rawValue)
    // When there is no image file, the null marshaller writes null, which this field allows
    // because it is declared optional.
    writer.writeObject(RESPONSE_FIELDS[10], this@ChannelFragment.imageFile?.marshaller())
    // lastMessage holds whatever the server returned for the aliased messages field with a limit
    // of 1. Each element writes itself as an object through its own marshaller.
    writer.writeList(RESPONSE_FIELDS[11], this@ChannelFragment.lastMessage) { value, listItemWriter ->
      value?.forEach { value ->
        listItemWriter.writeObject(value.marshaller())
      }
    }
    // Users and external links follow the same pattern: the list writer calls each element's
    // marshaller in list order, and an empty list writes no elements.
    writer.writeList(RESPONSE_FIELDS[12], this@ChannelFragment.users) { value, listItemWriter ->
      value?.forEach { value ->
        listItemWriter.writeObject(value.marshaller())
      }
    }
    writer.writeList(RESPONSE_FIELDS[13], this@ChannelFragment.externalLinks) { value, listItemWriter ->
      value?.forEach { value ->
        listItemWriter.writeObject(value.marshaller())
      }
    }
    writer.writeBoolean(RESPONSE_FIELDS[14], this@ChannelFragment.isPrivate)
    writer.writeString(RESPONSE_FIELDS[15], this@ChannelFragment.imageUrl)
  }

  companion object {
    /**
     * Index order here is the contract shared by marshaller and invoke. In each entry the first
     * argument is the response key, the second the schema field, and the boolean says whether the
     * value may be null. So entry 11 reads the messages field under the key lastMessage, with a
     * literal pagination argument.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("id", "id", null, false, CustomType.UUID, null),
      ResponseField.forString("name", "name", null, true, null),
      ResponseField.forString("description", "description", null, true, null),
      ResponseField.forInt("channelUserCount", "channelUserCount", null, false, null),
      ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomType.DATETIME, null),
      ResponseField.forCustomType("updatedAt", "updatedAt", null, false, CustomType.DATETIME, null),
      ResponseField.forBoolean("isClosed", "isClosed", null, false, null),
      ResponseField.forInt("messageCount", "messageCount", null, false, null),
      ResponseField.forEnum("type", "type", null, false, null),
      ResponseField.forObject("imageFile", "imageFile", null, true, null),
      ResponseField.forList("lastMessage", "messages", mapOf<String, Any>(
        "pagination" to mapOf<String, Any>(
          "limit" to "1")), false, null),
      ResponseField.forList("users", "users", null, false, null),
      ResponseField.forList("externalLinks", "externalLinks", null, false, null),
      ResponseField.forBoolean("isPrivate", "isPrivate", null, false, null),
      ResponseField.forString("imageUrl", "imageUrl", null, true, null)
    )

    /**
     * GraphQL text sent with any operation that spreads ChannelFragment. It must select the same
     * fields and aliases as RESPONSE_FIELDS. A document using it must also define FileFragment,
     * MessageFragment and UserFragment, because GraphQL rejects spreads of undefined fragments.
     */
    val FRAGMENT_DEFINITION: String = """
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
        }
    """.trimIndent()

    /**
     * Builds a ChannelFragment from a reader positioned on a Channel object. Non-null fields are
     * read with !!, so a missing or null value throws NullPointerException instead of yielding a
     * partial object, while nullable fields pass through as read.
     */
    operator fun invoke(reader: ResponseReader): ChannelFragment = reader.run {
      val __typename = readString(RESPONSE_FIELDS[0])!!
      // Custom scalars are decoded by the adapter for their type: id is taken as a String and the
      // two dates as Any.
      val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      val name = readString(RESPONSE_FIELDS[2])
      val description = readString(RESPONSE_FIELDS[3])
      val channelUserCount = readInt(RESPONSE_FIELDS[4])!!
      val createdAt = readCustomType<Any>(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField)!!
      val updatedAt = readCustomType<Any>(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField)!!
      val isClosed = readBoolean(RESPONSE_FIELDS[7])!!
      val messageCount = readInt(RESPONSE_FIELDS[8])!!
      // The !! applies to the result of let, so a null type in the response throws before
      // safeValueOf is ever called.
      val type = readString(RESPONSE_FIELDS[9])?.let { ChannelType.safeValueOf(it) }!!
      // readObject returns null for a null imageFile, so no !! is applied here. Otherwise the
      // nested reader is handed to ImageFile.invoke.
      val imageFile = readObject<ImageFile>(RESPONSE_FIELDS[10]) { reader ->
        ImageFile(reader)
      }
      // Each list entry is read as an object and built by LastMessage.invoke. The outer !! rejects
      // a null list and map { it!! } rejects any null element, so the result is a non-null list,
      // and an empty array gives an empty list.
      val lastMessage = readList<LastMessage>(RESPONSE_FIELDS[11]) { reader ->
        reader.readObject<LastMessage> { reader ->
          LastMessage(reader)
        }
      }!!.map { it!! }
      // Same null rules as lastMessage: a null list or any null user throws.
      val users = readList<User>(RESPONSE_FIELDS[12]) { reader ->
        reader.readObject<User> { reader ->
          User(reader)
        }
      }!!.map { it!! }
      val externalLinks = readList<ExternalLink>(RESPONSE_FIELDS[13]) { reader ->
        reader.readObject<ExternalLink> { reader ->
          ExternalLink(reader)
        }
      }!!.map { it!! }
      val isPrivate = readBoolean(RESPONSE_FIELDS[14])!!
      val imageUrl = readString(RESPONSE_FIELDS[15])
      ChannelFragment(
        __typename = __typename,
        id = id,
        name = name,
        description = description,
        channelUserCount = channelUserCount,
        createdAt = createdAt,
        updatedAt = updatedAt,
        isClosed = isClosed,
        messageCount = messageCount,
        type = type,
        imageFile = imageFile,
        lastMessage = lastMessage,
        users = users,
        externalLinks = externalLinks,
        isPrivate = isPrivate,
        imageUrl = imageUrl
      )
    }

    @Suppress("FunctionName")
    fun Mapper(): ResponseFieldMapper<ChannelFragment> = ResponseFieldMapper { invoke(it) }
  }

  /**
   * Value of imageFile. Only __typename is read directly, and every other field comes from the
   * FileFragment spread kept in fragments.
   */
  data class ImageFile(
    val __typename: String = "File",
    val fragments: Fragments
  ) {
    /**
     * Writes __typename, then lets the fragment write its own fields into this same object rather
     * than a nested one, mirroring how invoke reads them.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@ImageFile.__typename)
      this@ImageFile.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): ImageFile = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Fragments receives the same reader, so FileFragment reads its fields from this imageFile
        // object.
        val fragments = Fragments(reader)
        ImageFile(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<ImageFile> = ResponseFieldMapper { invoke(it) }
    }

    /**
     * Holds the FileFragment parsed from the same JSON object as its ImageFile.
     */
    data class Fragments(
      val fileFragment: com.dravono.apps.android.chatapi.fragment.FileFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(this@Fragments.fileFragment.marshaller())
      }

      companion object {
        /**
         * The spread is described by a single fragment entry keyed on __typename, with no type
         * conditions.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // The fragment is required: a null result throws, so an imageFile that is present always
          // carries a FileFragment.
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
   * One element of lastMessage. It is read and written like ImageFile, but wraps a
   * MessageFragment.
   */
  data class LastMessage(
    val __typename: String = "Message",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@LastMessage.__typename)
      // MessageFragment's fields land in the same message object as __typename.
      this@LastMessage.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): LastMessage = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // The MessageFragment is parsed from the same reader that supplied this message's
        // __typename.
        val fragments = Fragments(reader)
        LastMessage(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<LastMessage> = ResponseFieldMapper { invoke(it) }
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
          // A null MessageFragment throws here, so every LastMessage holds one.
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
   * One element of users, wrapping a UserFragment read from the same object.
   */
  data class User(
    val __typename: String = "User",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@User.__typename)
      // The UserFragment writes its fields beside __typename in this user object.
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
          // Throws if readFragment yields no UserFragment, so every User carries one.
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
   * External link selected with plain fields and no fragment: id as a plain String and type as an
   * ExternalLinkType enum.
   */
  data class ExternalLink(
    val __typename: String = "ExternalLink",
    val id: String,
    val type: ExternalLinkType
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@ExternalLink.__typename)
      // Unlike the channel's UUID id, this id is declared as a plain string field, so it is
      // written with writeString.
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
        // type round-trips through rawValue on write and safeValueOf on read. A null type in the
        // response throws at the !!.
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
}
