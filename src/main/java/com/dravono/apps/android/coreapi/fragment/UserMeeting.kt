/*
 * Holds one entry of a user's meeting schedule: an ID, start and end strings requested in ISO8601
 * format, a required list of places, and an optional booking and meeting. Each of the three nested
 * objects wraps a shared fragment: MeetingPlace, UserTelraRix or Meeting. The companion's invoke
 * reads the entries in RESPONSE_FIELDS order and delegates each nested object to its class's
 * invoke. Place, Booking and Meeting in turn pass the same reader to their Fragments class, which
 * parses the shared fragment from that object's own fields. marshaller takes the reverse path:
 * scalars first, then the list item by item, then the nullable objects.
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
 * id, starts and ends are typed as String and read with readCustomType<String>, so they hold the
 * values returned for the ID and CORE_DATETIME custom types rather than parsed dates.
 */
data class UserMeeting(
  val __typename: String = "Core_UserMeeting",
  val id: String,
  val starts: String,
  val ends: String,
  val places: List<Place>,
  val booking: Booking?,
  val meeting: Meeting?
) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@UserMeeting.__typename)
    // The cast is needed because RESPONSE_FIELDS is typed as plain ResponseField. Entries 1 to 3
    // are built with forCustomType, so the cast holds only while those indices remain custom-type
    // fields.
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@UserMeeting.id)
    writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, this@UserMeeting.starts)
    writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, this@UserMeeting.ends)
    // Writes each Place as one list item through its own marshaller, keeping the list order.
    writer.writeList(RESPONSE_FIELDS[4], this@UserMeeting.places) { value, listItemWriter ->
      value?.forEach { value ->
        listItemWriter.writeObject(value.marshaller())
      }
    }
    // A null booking or meeting passes null to writeObject instead of a marshaller.
    writer.writeObject(RESPONSE_FIELDS[5], this@UserMeeting.booking?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[6], this@UserMeeting.meeting?.marshaller())
  }

  companion object {
    /**
     * The starts and ends entries carry the argument map format to ISO8601, matching the
     * starts(format: ISO8601) and ends(format: ISO8601) arguments in FRAGMENT_DEFINITION. Changing
     * one without the other makes the field description and the query text disagree.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forCustomType("starts", "starts", mapOf<String, Any>("format" to "ISO8601"), false, CustomType.CORE_DATETIME, null),
        ResponseField.forCustomType("ends", "ends", mapOf<String, Any>("format" to "ISO8601"), false, CustomType.CORE_DATETIME, null),
        ResponseField.forList("places", "places", null, false, null),
        ResponseField.forObject("booking", "booking", null, true, null),
        ResponseField.forObject("meeting", "meeting", null, true, null)
        )

    /**
     * The spreads ...MeetingPlace, ...UserTelraRix and ...Meeting mean a document using this
     * fragment must also contain those three definitions.
     */
    val FRAGMENT_DEFINITION: String = """
        |fragment UserMeeting on Core_UserMeeting {
        |  __typename
        |  id
        |  starts(format: ISO8601)
        |  ends(format: ISO8601)
        |  places {
        |    __typename
        |    ...MeetingPlace
        |  }
        |  booking {
        |    __typename
        |    ...UserTelraRix
        |  }
        |  meeting {
        |    __typename
        |    ...Meeting
        |  }
        |}
        """.trimMargin()

    operator fun invoke(reader: ResponseReader): UserMeeting = reader.run {
      val __typename = readString(RESPONSE_FIELDS[0])!!
      // id, starts and ends are all forced with !!, so a missing value for any of them throws
      // NullPointerException.
      val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      val starts = readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!
      val ends = readCustomType<String>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)!!
      // The first !! throws if the places list itself is null or absent. map { it!! } then throws
      // on any null element, so a list such as [place, null] fails at the second item rather than
      // producing a list with a gap.
      val places = readList<Place>(RESPONSE_FIELDS[4]) { reader ->
        reader.readObject<Place> { reader ->
          Place(reader)
        }
      }!!.map { it!! }
      // booking and meeting are optional, so a null object leaves the property null instead of
      // throwing.
      val booking = readObject<Booking>(RESPONSE_FIELDS[5]) { reader ->
        Booking(reader)
      }
      val meeting = readObject<Meeting>(RESPONSE_FIELDS[6]) { reader ->
        Meeting(reader)
      }
      UserMeeting(
        __typename = __typename,
        id = id,
        starts = starts,
        ends = ends,
        places = places,
        booking = booking,
        meeting = meeting
      )
    }

    @Suppress("FunctionName")
    fun Mapper(): ResponseFieldMapper<UserMeeting> = ResponseFieldMapper { invoke(it) }
  }

  /**
   * Wrapper holding __typename plus the MeetingPlace fragment, which is parsed from the same place
   * object.
   */
  data class Place(
    val __typename: String = "Core_MeetingPlace",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Place.__typename)
      // Fragments writes MeetingPlace's fields into this same writer, alongside __typename.
      this@Place.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
          )

      /**
       * Reads __typename first, then hands the unchanged reader to Fragments.
       */
      operator fun invoke(reader: ResponseReader): Place = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        Place(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Place> = ResponseFieldMapper { invoke(it) }
    }

    data class Fragments(
      val meetingPlace: com.dravono.apps.android.coreapi.fragment.MeetingPlace
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.meetingPlace.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
            )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // meetingPlace is required. A null result from readFragment makes the !! throw
          // NullPointerException.
          val meetingPlace = readFragment<com.dravono.apps.android.coreapi.fragment.MeetingPlace>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.coreapi.fragment.MeetingPlace(reader)
          }!!
          Fragments(
            meetingPlace = meetingPlace
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  /**
   * The default __typename applies only when a Booking is constructed directly. invoke always
   * passes the value that was read from the response.
   */
  data class Booking(
    val __typename: String = "Core_UserTelraRix",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Booking.__typename)
      // UserTelraRix's fields are written into the booking object itself, not under a child key.
      this@Booking.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
          )

      /**
       * Reads __typename and then lets Fragments parse UserTelraRix from the same booking object.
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
          // userTelraRix is required. A null fragment throws here and aborts the whole UserMeeting
          // read.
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
   * Inside UserMeeting, the name Meeting refers to this nested class, which is why its Fragments
   * class has to name the top-level Meeting fragment by its full package path.
   */
  data class Meeting(
    val __typename: String = "Core_Meeting",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Meeting.__typename)
      // The Meeting fragment's fields share the writer with this object's __typename.
      this@Meeting.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
          )

      /**
       * Same two-step read as Place and Booking: __typename first, then the fragment from the same
       * object.
       */
      operator fun invoke(reader: ResponseReader): Meeting = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        Meeting(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Meeting> = ResponseFieldMapper { invoke(it) }
    }

    data class Fragments(
      val meeting: com.dravono.apps.android.coreapi.fragment.Meeting
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.meeting.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
            )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // The fully qualified name selects the package-level Meeting fragment rather than
          // UserMeeting.Meeting. The !! makes the fragment mandatory.
          val meeting = readFragment<com.dravono.apps.android.coreapi.fragment.Meeting>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.coreapi.fragment.Meeting(reader)
          }!!
          Fragments(
            meeting = meeting
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }
}
