/*
 * Holds a meeting the user has booked: an ID, ISO8601 start and end strings, a required booking
 * carrying the UserTelraRix fragment, and an optional meeting reduced to its ID. It has no places
 * list, and its booking cannot be null, which invoke enforces with !!. Booking passes the reader
 * to its Fragments class so UserTelraRix is parsed from the booking object itself, whereas Meeting
 * reads its id directly. marshaller writes the entries in the same RESPONSE_FIELDS order that
 * invoke reads them.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.type.CustomType

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
/**
 * booking is non-nullable while meeting is nullable, matching the optional flags on
 * RESPONSE_FIELDS entries 4 and 5.
 */
data class UserMeetingBooked(
  val __typename: String = "Core_UserMeetingBooked",
  val id: String,
  val starts: String,
  val ends: String,
  val booking: Booking,
  val meeting: Meeting?
) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@UserMeetingBooked.__typename)
    // The casts rely on entries 1 to 3 having been built with forCustomType, so they break if
    // those indices are reassigned.
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@UserMeetingBooked.id)
    writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, this@UserMeetingBooked.starts)
    writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, this@UserMeetingBooked.ends)
    // booking is non-null, so its marshaller is called directly. meeting goes through a safe call
    // and may pass null to writeObject.
    writer.writeObject(RESPONSE_FIELDS[4], this@UserMeetingBooked.booking.marshaller())
    writer.writeObject(RESPONSE_FIELDS[5], this@UserMeetingBooked.meeting?.marshaller())
  }

  companion object {
    /**
     * Index 4, booking, is marked non-optional and index 5, meeting, optional. The starts and ends
     * argument maps match the format arguments in FRAGMENT_DEFINITION.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forCustomType("starts", "starts", mapOf<String, Any>("format" to "ISO8601"), false, CustomType.CORE_DATETIME, null),
        ResponseField.forCustomType("ends", "ends", mapOf<String, Any>("format" to "ISO8601"), false, CustomType.CORE_DATETIME, null),
        ResponseField.forObject("booking", "booking", null, false, null),
        ResponseField.forObject("meeting", "meeting", null, true, null)
        )

    /**
     * The meeting selection asks only for __typename and id, which is exactly what the nested
     * Meeting class stores.
     */
    val FRAGMENT_DEFINITION: String = """
        |fragment UserMeetingBooked on Core_UserMeetingBooked {
        |  __typename
        |  id
        |  starts(format: ISO8601)
        |  ends(format: ISO8601)
        |  booking {
        |    __typename
        |    ...UserTelraRix
        |  }
        |  meeting {
        |    __typename
        |    id
        |  }
        |}
        """.trimMargin()

    /**
     * __typename, id, starts and ends are each forced with !!, so any one of them being missing
     * throws NullPointerException before the object is built.
     */
    operator fun invoke(reader: ResponseReader): UserMeetingBooked = reader.run {
      val __typename = readString(RESPONSE_FIELDS[0])!!
      val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      val starts = readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!
      val ends = readCustomType<String>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)!!
      // A null or absent booking throws here, so the whole UserMeetingBooked fails to parse rather
      // than being built without one.
      val booking = readObject<Booking>(RESPONSE_FIELDS[4]) { reader ->
        Booking(reader)
      }!!
      // meeting may be null and is kept as null.
      val meeting = readObject<Meeting>(RESPONSE_FIELDS[5]) { reader ->
        Meeting(reader)
      }
      UserMeetingBooked(
        __typename = __typename,
        id = id,
        starts = starts,
        ends = ends,
        booking = booking,
        meeting = meeting
      )
    }

    @Suppress("FunctionName")
    fun Mapper(): ResponseFieldMapper<UserMeetingBooked> = ResponseFieldMapper { invoke(it) }
  }

  /**
   * Wraps the UserTelraRix fragment, reading and writing it on the same booking object that holds
   * __typename.
   */
  data class Booking(
    val __typename: String = "Core_UserTelraRix",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Booking.__typename)
      // Fragments writes UserTelraRix's fields into this writer, beside __typename.
      this@Booking.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
          )

      /**
       * Reads __typename and then hands the same reader to Fragments.
       */
      operator fun invoke(reader: ResponseReader): Booking = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        Booking(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Booking> = ResponseFieldMapper { invoke(it) }
    }

    data class Fragments(
      val userTelraRix: com.dravono.apps.android.coreapi.fragment.UserTelraRix
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.userTelraRix.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
            )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // userTelraRix is required. A null result from readFragment throws NullPointerException.
          val userTelraRix = readFragment<com.dravono.apps.android.coreapi.fragment.UserTelraRix>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.coreapi.fragment.UserTelraRix(reader)
          }!!
          Fragments(
            userTelraRix = userTelraRix
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  /**
   * Holds only the meeting's __typename and id, as selected in FRAGMENT_DEFINITION. No fragment is
   * involved.
   */
  data class Meeting(
    val __typename: String = "Core_Meeting",
    val id: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Meeting.__typename)
      // The cast holds because entry 1 is built with forCustomType using CustomType.ID.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@Meeting.id)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null)
          )

      operator fun invoke(reader: ResponseReader): Meeting = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // id is forced with !!, so a meeting object present without an id throws
        // NullPointerException, while a null meeting never reaches this code.
        val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        Meeting(
          __typename = __typename,
          id = id
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Meeting> = ResponseFieldMapper { invoke(it) }
    }
  }
}
