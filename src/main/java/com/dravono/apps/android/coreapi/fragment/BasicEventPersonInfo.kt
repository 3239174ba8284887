/*
 * Converts a Core_EventPerson object between an Apollo response and Kotlin values. The companion
 * invoke reads eleven fields by RESPONSE_FIELDS index and hands the event, userInfo and type
 * sub-objects to nested classes; marshaller writes everything back in the same order. Event and
 * UserInfo hold only __typename plus a Fragments holder, which reads a separate fragment class,
 * EventBasicInfo or UserInfo, from the same reader. This matches the spreads in
 * FRAGMENT_DEFINITION.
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
 * Non-null constructor parameters match the non-nullable entries of RESPONSE_FIELDS; id,
 * firstName, lastName and event must be present in any response.
 */
data class BasicEventPersonInfo(
  val __typename: String = "Core_EventPerson",
  val id: String,
  val userId: String?,
  val firstName: String,
  val lastName: String,
  val jobTitle: String?,
  val organization: String?,
  val event: Event,
  val photoUrl: String?,
  val userInfo: UserInfo?,
  val type: Type?
) {
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@BasicEventPersonInfo.__typename)
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@BasicEventPersonInfo.id)
    // userId is an optional ID custom type, so a null userId reaches writeCustom as null.
    writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, this@BasicEventPersonInfo.userId)
    writer.writeString(RESPONSE_FIELDS[3], this@BasicEventPersonInfo.firstName)
    writer.writeString(RESPONSE_FIELDS[4], this@BasicEventPersonInfo.lastName)
    writer.writeString(RESPONSE_FIELDS[5], this@BasicEventPersonInfo.jobTitle)
    writer.writeString(RESPONSE_FIELDS[6], this@BasicEventPersonInfo.organization)
    writer.writeObject(RESPONSE_FIELDS[7], this@BasicEventPersonInfo.event.marshaller())
    writer.writeString(RESPONSE_FIELDS[8], this@BasicEventPersonInfo.photoUrl)
    // Optional sub-objects pass a null marshaller when absent, whereas the non-null event always
    // has its marshaller written.
    writer.writeObject(RESPONSE_FIELDS[9], this@BasicEventPersonInfo.userInfo?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[10], this@BasicEventPersonInfo.type?.marshaller())
  }

  companion object {
    /**
     * There are eleven entries, and invoke and marshaller index them 0 to 10, so inserting or
     * reordering a field means updating every index in both.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
      ResponseField.forCustomType("userId", "userId", null, true, CustomType.ID, null),
      ResponseField.forString("firstName", "firstName", null, false, null),
      ResponseField.forString("lastName", "lastName", null, false, null),
      ResponseField.forString("jobTitle", "jobTitle", null, true, null),
      ResponseField.forString("organization", "organization", null, true, null),
      ResponseField.forObject("event", "event", null, false, null),
      ResponseField.forString("photoUrl", "photoUrl", null, true, null),
      ResponseField.forObject("userInfo", "userInfo", null, true, null),
      ResponseField.forObject("type", "type", null, true, null)
    )

    /**
     * The spreads refer to the EventBasicInfo and UserInfo fragments by name only; this string
     * does not contain their selections.
     */
    val FRAGMENT_DEFINITION: String = """
        |fragment BasicEventPersonInfo on Core_EventPerson {
        |  __typename
        |  id
        |  userId
        |  firstName
        |  lastName
        |  jobTitle
        |  organization
        |  event {
        |    __typename
        |    ...EventBasicInfo
        |  }
        |  photoUrl
        |  userInfo {
        |    __typename
        |    ...UserInfo
        |  }
        |  type {
        |    __typename
        |    value
        |  }
        |}
        """.trimMargin()

    /**
     * Nested objects are parsed by the companions of Event, UserInfo and Type on the sub-reader
     * handed to each readObject block.
     */
    operator fun invoke(reader: ResponseReader): BasicEventPersonInfo = reader.run {
      val __typename = readString(RESPONSE_FIELDS[0])!!
      val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      val userId = readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)
      val firstName = readString(RESPONSE_FIELDS[3])!!
      val lastName = readString(RESPONSE_FIELDS[4])!!
      val jobTitle = readString(RESPONSE_FIELDS[5])
      val organization = readString(RESPONSE_FIELDS[6])
      // event is required, so !! throws if it is absent. userInfo and type below have no !! and
      // may be null.
      val event = readObject<Event>(RESPONSE_FIELDS[7]) { reader ->
        Event(reader)
      }!!
      val photoUrl = readString(RESPONSE_FIELDS[8])
      val userInfo = readObject<UserInfo>(RESPONSE_FIELDS[9]) { reader ->
        UserInfo(reader)
      }
      val type = readObject<Type>(RESPONSE_FIELDS[10]) { reader ->
        Type(reader)
      }
      BasicEventPersonInfo(
        __typename = __typename,
        id = id,
        userId = userId,
        firstName = firstName,
        lastName = lastName,
        jobTitle = jobTitle,
        organization = organization,
        event = event,
        photoUrl = photoUrl,
        userInfo = userInfo,
        type = type
      )
    }

    @Suppress("FunctionName")
    fun Mapper(): ResponseFieldMapper<BasicEventPersonInfo> = ResponseFieldMapper.invoke { invoke(it) }
  }

  /**
   * Wrapper for the event sub-object; its data lives in fragments rather than in fields of its
   * own.
   */
  data class Event(
    val __typename: String = "Core_Event",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Event.__typename)
      // Fragment fields are marshalled into this same writer, so they sit beside __typename in the
      // event object rather than under another key.
      this@Event.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Event = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Fragments reads from the same reader as __typename, because a fragment spread adds
        // fields to the current object instead of opening a nested one.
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

  /**
   * Same wrapper pattern as Event, used for the optional userInfo sub-object.
   */
  data class UserInfo(
    val __typename: String = "Core_UserInfo",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@UserInfo.__typename)
      this@UserInfo.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): UserInfo = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        UserInfo(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<UserInfo> = ResponseFieldMapper.invoke { invoke(it) }
    }

    /**
     * The fully qualified fragment UserInfo type is required here, because the bare name UserInfo
     * would resolve to the enclosing nested class.
     */
    data class Fragments(
      val userInfo: com.dravono.apps.android.coreapi.fragment.UserInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.userInfo.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // An unconditioned readFragment plus !! means a present userInfo object must yield a
          // UserInfo fragment, or parsing throws.
          val userInfo = readFragment<com.dravono.apps.android.coreapi.fragment.UserInfo>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.coreapi.fragment.UserInfo(reader)
          }!!
          Fragments(
            userInfo = userInfo
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { invoke(it) }
      }
    }
  }

  /**
   * Plain sub-object: both __typename and value are required once the type object itself is
   * present.
   */
  data class Type(
    val __typename: String = "Core_EventPersonType",
    val value: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Type.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@Type.value)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("value", "value", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Type = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val value = readString(RESPONSE_FIELDS[1])!!
        Type(
          __typename = __typename,
          value = value
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Type> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }
}
