/*
 * Maps a request record from a GraphQL response into RequestInterface and back. The companion's
 * invoke reads each field by its index in RESPONSE_FIELDS. The optional user, eventPerson and
 * event objects go to nested holders, and each of these reads __typename and then a Fragments
 * holder carrying the BasicUserInfo, BasicEventPersonInfo or EventBasicInfo spread. Each
 * marshaller walks the same indices in the same order, so the array, the reads, the writes and
 * FRAGMENT_DEFINITION have to be changed together.
 */
package com.dravono.apps.android.coreapi.fragment

import com.dravono.apps.android.coreapi.type.CustomType
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
/**
 * The non-null properties (__typename, id, sentAt, seen) match entries marked non-optional in
 * RESPONSE_FIELDS, and the nullable ones match optional entries; __typename defaults to the
 * interface name when the class is built in code.
 */
data class RequestInterface(
  val __typename: String = "Core_RequestInterface",
  val id: String,
  val user: User?,
  val eventPerson: EventPerson?,
  val event: Event?,
  val message: String?,
  val sentAt: String,
  val seen: Boolean,
  val status: String?
) {
  /**
   * Nested objects are written through their own marshaller, with null passed in its place when
   * user, eventPerson or event is null; id and sentAt go through writeCustom because their entries
   * are custom-type fields.
   */
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@RequestInterface.__typename)
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@RequestInterface.id)
    writer.writeObject(RESPONSE_FIELDS[2], this@RequestInterface.user?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[3], this@RequestInterface.eventPerson?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[4], this@RequestInterface.event?.marshaller())
    writer.writeString(RESPONSE_FIELDS[5], this@RequestInterface.message)
    writer.writeCustom(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField, this@RequestInterface.sentAt)
    writer.writeBoolean(RESPONSE_FIELDS[7], this@RequestInterface.seen)
    writer.writeString(RESPONSE_FIELDS[8], this@RequestInterface.status)
  }

  companion object {
    /**
     * Order is significant: marshaller and invoke address entries by position, so index 1 is id
     * and index 6 is sentAt, and inserting an entry shifts every later index; the fourth argument
     * of each factory marks whether the field may be null.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
      ResponseField.forObject("user", "user", null, true, null),
      ResponseField.forObject("eventPerson", "eventPerson", null, true, null),
      ResponseField.forObject("event", "event", null, true, null),
      ResponseField.forString("message", "message", null, true, null),
      ResponseField.forCustomType("sentAt", "sentAt", mapOf<String, Any>("format" to "ISO8601"), false, CustomType.CORE_DATETIME, null),
      ResponseField.forBoolean("seen", "seen", null, false, null),
      ResponseField.forString("status", "status", null, true, null)
    )

    /**
     * trimMargin strips everything up to and including each leading '|' and drops the blank first
     * and last lines, so the text starts with 'fragment RequestInterface' and keeps the two-space
     * nesting of the selections.
     */
    val FRAGMENT_DEFINITION: String = """
        |fragment RequestInterface on Core_RequestInterface {
        |  __typename
        |  id
        |  user {
        |    __typename
        |    ...BasicUserInfo
        |  }
        |  eventPerson {
        |    __typename
        |    ...BasicEventPersonInfo
        |  }
        |  event {
        |    __typename
        |    ...EventBasicInfo
        |  }
        |  message
        |  sentAt(format: ISO8601)
        |  seen
        |  status
        |}
        """.trimMargin()

    /**
     * Reads in array order; a null id, sentAt or seen throws at its !!, so a response missing any
     * of them fails the whole mapping, while a null user, eventPerson or event just leaves that
     * property null.
     */
    operator fun invoke(reader: ResponseReader): RequestInterface = reader.run {
      val __typename = readString(RESPONSE_FIELDS[0])!!
      val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      val user = readObject<User>(RESPONSE_FIELDS[2]) { reader ->
        User(reader)
      }
      val eventPerson = readObject<EventPerson>(RESPONSE_FIELDS[3]) { reader ->
        EventPerson(reader)
      }
      val event = readObject<Event>(RESPONSE_FIELDS[4]) { reader ->
        Event(reader)
      }
      val message = readString(RESPONSE_FIELDS[5])
      // The arguments map on entry 6 mirrors sentAt(format: ISO8601) in the definition, so the two
      // must change in step; the value itself is read as a String, not parsed into a date.
      val sentAt = readCustomType<String>(RESPONSE_FIELDS[6] as ResponseField.CustomTypeField)!!
      val seen = readBoolean(RESPONSE_FIELDS[7])!!
      val status = readString(RESPONSE_FIELDS[8])
      RequestInterface(
        __typename = __typename,
        id = id,
        user = user,
        eventPerson = eventPerson,
        event = event,
        message = message,
        sentAt = sentAt,
        seen = seen,
        status = status
      )
    }

    @Suppress("FunctionName")
    fun Mapper(): ResponseFieldMapper<RequestInterface> = ResponseFieldMapper.invoke { invoke(it) }
  }

  /**
   * Wraps the user object: its own __typename plus a Fragments holder carrying the BasicUserInfo
   * spread read from that same object.
   */
  data class User(
    val __typename: String = "Core_PublicUserInterface",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@User.__typename)
      this@User.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * The reader handed in is positioned on the user object; Fragments is built from that same
       * reader after __typename, matching the write order in marshaller.
       */
      operator fun invoke(reader: ResponseReader): User = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        User(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<User> = ResponseFieldMapper.invoke { invoke(it) }
    }

    data class Fragments(
      val basicUserInfo: com.dravono.apps.android.coreapi.fragment.BasicUserInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.basicUserInfo.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // The !! makes BasicUserInfo mandatory once a user object exists; the spread carries no
          // type condition.
          val basicUserInfo = readFragment<com.dravono.apps.android.coreapi.fragment.BasicUserInfo>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.coreapi.fragment.BasicUserInfo(reader)
          }!!
          Fragments(
            basicUserInfo = basicUserInfo
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { invoke(it) }
      }
    }
  }

  /**
   * Same shape as User, for the eventPerson object, with BasicEventPersonInfo as its only
   * fragment.
   */
  data class EventPerson(
    val __typename: String = "Core_EventPerson",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@EventPerson.__typename)
      this@EventPerson.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): EventPerson = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        EventPerson(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<EventPerson> = ResponseFieldMapper.invoke { invoke(it) }
    }

    data class Fragments(
      val basicEventPersonInfo: com.dravono.apps.android.coreapi.fragment.BasicEventPersonInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.basicEventPersonInfo.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // A null BasicEventPersonInfo throws here, so every EventPerson that is built carries
          // one.
          val basicEventPersonInfo = readFragment<com.dravono.apps.android.coreapi.fragment.BasicEventPersonInfo>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.coreapi.fragment.BasicEventPersonInfo(reader)
          }!!
          Fragments(
            basicEventPersonInfo = basicEventPersonInfo
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { invoke(it) }
      }
    }
  }

  /**
   * Same shape again, for the event object, wrapping EventBasicInfo.
   */
  data class Event(
    val __typename: String = "Core_Event",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Event.__typename)
      this@Event.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Event = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        Event(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Event> = ResponseFieldMapper.invoke { invoke(it) }
    }

    data class Fragments(
      val eventBasicInfo: com.dravono.apps.android.coreapi.fragment.EventBasicInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.eventBasicInfo.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // As in the other two holders, a missing EventBasicInfo fails the read instead of
          // producing a partial Event.
          val eventBasicInfo = readFragment<com.dravono.apps.android.coreapi.fragment.EventBasicInfo>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.coreapi.fragment.EventBasicInfo(reader)
          }!!
          Fragments(
            eventBasicInfo = eventBasicInfo
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { invoke(it) }
      }
    }
  }
}
