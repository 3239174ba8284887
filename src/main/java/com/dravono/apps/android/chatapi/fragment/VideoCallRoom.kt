/*
 * Reads a video call room out of an Apollo response and writes it back, as a tree of immutable
 * data classes shaped like FRAGMENT_DEFINITION. Each class keeps a private RESPONSE_FIELDS array.
 * Its companion invoke reads fields from a ResponseReader by index, and its marshaller writes them
 * by the same indices, so the two must stay in step. Parsing runs top down: the room builds
 * Participant, JoinVideoCall and CreatedBy from nested readers, and those build User, User1 and
 * their Fragments, which pass the same reader on to UserFragment. Required fields are forced with
 * !!, so one missing field aborts the whole read with an exception.
 */
package com.dravono.apps.android.chatapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.chatapi.type.CustomType

/**
 * One parsed room. id is a UUID scalar held as a String, and createdAt is a DATETIME scalar held
 * as Any. joinVideoCall and createdBy are the only nullable members, matching the two optional
 * entries in RESPONSE_FIELDS.
 */
data class VideoCallRoom(
  val __typename: String = "VideoCallRoom",
  val id: String,
  val participants: List<Participant>,
  val joinVideoCall: JoinVideoCall?,
  val hasEnded: Boolean,
  val createdAt: Any,
  val createdBy: CreatedBy?,
  val isParticipant: Boolean
) {
  /**
   * Returns a lambda that writes nothing until the writer invokes it. Fields then go out in
   * RESPONSE_FIELDS order, and nested objects and list items supply their own marshallers.
   */
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@VideoCallRoom.__typename)
    // writeCustom needs a CustomTypeField, so the cast is required. It holds because index 1 was
    // built with forCustomType, but reordering the array would make it fail at runtime; createdAt
    // at index 5 relies on the same cast.
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@VideoCallRoom.id)
    // Each participant is written as one object item, in list order. The safe call on value covers
    // the nullable callback parameter, even though participants itself is non-null.
    writer.writeList(RESPONSE_FIELDS[2], this@VideoCallRoom.participants) { value, listItemWriter ->
      value?.forEach { value ->
        listItemWriter.writeObject(value.marshaller())
      }
    }
    // joinVideoCall and, further down, createdBy are the optional fields: a null value reaches
    // writeObject as a null marshaller rather than being skipped.
    writer.writeObject(RESPONSE_FIELDS[3], this@VideoCallRoom.joinVideoCall?.marshaller())
    writer.writeBoolean(RESPONSE_FIELDS[4], this@VideoCallRoom.hasEnded)
    writer.writeCustom(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField, this@VideoCallRoom.createdAt)
    writer.writeObject(RESPONSE_FIELDS[6], this@VideoCallRoom.createdBy?.marshaller())
    writer.writeBoolean(RESPONSE_FIELDS[7], this@VideoCallRoom.isParticipant)
  }

  companion object {
    /**
     * These index positions bind invoke to marshaller: 0 __typename, 1 id (UUID), 2 participants,
     * 3 joinVideoCall, 4 hasEnded, 5 createdAt (DATETIME), 6 createdBy, 7 isParticipant. The
     * fourth argument of each factory marks whether the field may be null.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("id", "id", null, false, CustomType.UUID, null),
      ResponseField.forList("participants", "participants", null, false, null),
      ResponseField.forObject("joinVideoCall", "joinVideoCall", null, true, null),
      ResponseField.forBoolean("hasEnded", "hasEnded", null, false, null),
      ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomType.DATETIME, null),
      ResponseField.forObject("createdBy", "createdBy", null, true, null),
      ResponseField.forBoolean("isParticipant", "isParticipant", null, false, null)
    )

    /**
     * GraphQL text of the fragment this tree mirrors. Both participants.user and createdBy.user
     * spread UserFragment, which is why User and User1 each wrap a Fragments holder. joinVideoCall
     * uses inline fragments on two concrete types, which JoinVideoCall models as two nullable
     * branches.
     */
    val FRAGMENT_DEFINITION: String = """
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
    """.trimIndent()

    /**
     * Builds a room by reading fields in index order from the current object. Each nested lambda
     * receives a reader for one list item or sub-object.
     */
    operator fun invoke(reader: ResponseReader): VideoCallRoom = reader.run {
      val __typename = readString(RESPONSE_FIELDS[0])!!
      val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      // readList yields nullable items. The outer !! rejects a missing list and map { it!! }
      // rejects any null element, so one null participant fails the whole room, while an empty
      // list stays empty.
      val participants = readList<Participant>(RESPONSE_FIELDS[2]) { reader ->
        reader.readObject<Participant> { reader ->
          Participant(reader)
        }
      }!!.map { it!! }
      // Neither this read nor createdBy's uses !!, so a null in the response becomes a null
      // property instead of an exception.
      val joinVideoCall = readObject<JoinVideoCall>(RESPONSE_FIELDS[3]) { reader ->
        JoinVideoCall(reader)
      }
      val hasEnded = readBoolean(RESPONSE_FIELDS[4])!!
      // Read as Any because CustomType.DATETIME declares kotlin.Any. The concrete class comes from
      // the scalar adapters used for the read.
      val createdAt = readCustomType<Any>(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField)!!
      val createdBy = readObject<CreatedBy>(RESPONSE_FIELDS[6]) { reader ->
        CreatedBy(reader)
      }
      val isParticipant = readBoolean(RESPONSE_FIELDS[7])!!
      VideoCallRoom(
        __typename = __typename,
        id = id,
        participants = participants,
        joinVideoCall = joinVideoCall,
        hasEnded = hasEnded,
        createdAt = createdAt,
        createdBy = createdBy,
        isParticipant = isParticipant
      )
    }

    /**
     * The capitalized factory name is why the naming check is suppressed. The mapper forwards the
     * reader to invoke, so both entry points parse the same way.
     */
    @Suppress("FunctionName")
    fun Mapper(): ResponseFieldMapper<VideoCallRoom> = ResponseFieldMapper { invoke(it) }
  }

  /**
   * One room participant. user is required, so a participant whose user is null makes invoke
   * throw.
   */
  data class Participant(
    val __typename: String = "VideoCallRoomParticipant",
    val user: User
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Participant.__typename)
      writer.writeObject(RESPONSE_FIELDS[1], this@Participant.user.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("user", "user", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Participant = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val user = readObject<User>(RESPONSE_FIELDS[1]) { reader ->
          User(reader)
        }!!
        Participant(
          __typename = __typename,
          user = user
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Participant> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * A user reached through a participant. Apart from __typename, all its data lives in
   * Fragments.userFragment, read from this same JSON object rather than a nested one.
   */
  data class User(
    val __typename: String = "User",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@User.__typename)
      // Fragment fields go into the same writer, not into a nested object, so the user's fields
      // sit beside __typename in one flat object.
      this@User.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): User = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Passing this reader, not a child one, lets UserFragment read its fields from the very
        // object that holds __typename.
        val fragments = Fragments(reader)
        User(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<User> = ResponseFieldMapper { invoke(it) }
    }

    /**
     * Holds the spread UserFragment. Its field entry carries no type condition, so it is read for
     * every user and forced non-null.
     */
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
   * Join data as a union-like value. After invoke, at most one of the two branches is non-null,
   * chosen by __typename. A typename that matches neither leaves both null, with only __typename
   * set.
   */
  data class JoinVideoCall(
    val __typename: String = "VideoCallJoinData",
    val asVideoCallJoinDataVonage: AsVideoCallJoinDataVonage?,
    val asVideoCallJoinDataWhereBy: AsVideoCallJoinDataWhereBy?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@JoinVideoCall.__typename)
      writer.writeFragment(this@JoinVideoCall.asVideoCallJoinDataVonage?.marshaller())
      writer.writeFragment(this@JoinVideoCall.asVideoCallJoinDataWhereBy?.marshaller())
    }

    companion object {
      /**
       * Indices 1 and 2 are fragment slots, each with a type condition naming one concrete type.
       * The reader returns a branch only when __typename is in that condition. For example, for
       * "VideoCallJoinDataWhereBy" index 1 yields null and index 2 yields the url branch.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("VideoCallJoinDataVonage"))
        )),
        ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("VideoCallJoinDataWhereBy"))
        ))
      )

      operator fun invoke(reader: ResponseReader): JoinVideoCall = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Unlike the user fragments, neither branch uses !!, because a non-matching type condition
        // is the expected way for a branch to be null.
        val asVideoCallJoinDataVonage = readFragment<AsVideoCallJoinDataVonage>(RESPONSE_FIELDS[1]) { reader ->
          AsVideoCallJoinDataVonage(reader)
        }
        val asVideoCallJoinDataWhereBy = readFragment<AsVideoCallJoinDataWhereBy>(RESPONSE_FIELDS[2]) { reader ->
          AsVideoCallJoinDataWhereBy(reader)
        }
        JoinVideoCall(
          __typename = __typename,
          asVideoCallJoinDataVonage = asVideoCallJoinDataVonage,
          asVideoCallJoinDataWhereBy = asVideoCallJoinDataWhereBy
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<JoinVideoCall> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Branch for a VideoCallJoinDataVonage object. sessionId, token and apiKey are all required
   * strings, so a null in any of them fails the read.
   */
  data class AsVideoCallJoinDataVonage(
    val __typename: String = "VideoCallJoinDataVonage",
    val sessionId: String,
    val token: String,
    val apiKey: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@AsVideoCallJoinDataVonage.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@AsVideoCallJoinDataVonage.sessionId)
      writer.writeString(RESPONSE_FIELDS[2], this@AsVideoCallJoinDataVonage.token)
      writer.writeString(RESPONSE_FIELDS[3], this@AsVideoCallJoinDataVonage.apiKey)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("sessionId", "sessionId", null, false, null),
        ResponseField.forString("token", "token", null, false, null),
        ResponseField.forString("apiKey", "apiKey", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): AsVideoCallJoinDataVonage = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val sessionId = readString(RESPONSE_FIELDS[1])!!
        val token = readString(RESPONSE_FIELDS[2])!!
        val apiKey = readString(RESPONSE_FIELDS[3])!!
        AsVideoCallJoinDataVonage(
          __typename = __typename,
          sessionId = sessionId,
          token = token,
          apiKey = apiKey
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<AsVideoCallJoinDataVonage> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Branch for a VideoCallJoinDataWhereBy object, which carries only a required url.
   */
  data class AsVideoCallJoinDataWhereBy(
    val __typename: String = "VideoCallJoinDataWhereBy",
    val url: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@AsVideoCallJoinDataWhereBy.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@AsVideoCallJoinDataWhereBy.url)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("url", "url", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): AsVideoCallJoinDataWhereBy = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val url = readString(RESPONSE_FIELDS[1])!!
        AsVideoCallJoinDataWhereBy(
          __typename = __typename,
          url = url
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<AsVideoCallJoinDataWhereBy> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * The room's creator. userId is always read as a plain string, while user is nullable, so a
   * creator without a user record still parses, with user = null.
   */
  data class CreatedBy(
    val __typename: String = "VideoCallRoomParticipant",
    val userId: String,
    val user: User1?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@CreatedBy.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@CreatedBy.userId)
      writer.writeObject(RESPONSE_FIELDS[2], this@CreatedBy.user?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("userId", "userId", null, false, null),
        ResponseField.forObject("user", "user", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): CreatedBy = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val userId = readString(RESPONSE_FIELDS[1])!!
        val user = readObject<User1>(RESPONSE_FIELDS[2]) { reader ->
          User1(reader)
        }
        CreatedBy(
          __typename = __typename,
          userId = userId,
          user = user
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<CreatedBy> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Same shape and parsing as User, but reached through createdBy, where it may be null. It has
   * its own Fragments class, so the two user types are not interchangeable.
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

    /**
     * The same unconditioned UserFragment spread as in User.Fragments, read from and written to
     * the enclosing user object.
     */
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
}
