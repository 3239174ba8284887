/*
 * Maps an exhibitor meeting object of a GraphQL response into Kotlin data classes, and writes it
 * back through marshallers that use the same field indices. Unlike the exhibitor details, most
 * fields here are required: id, starts, ends and places are asserted with !!, so a null or missing
 * value throws NullPointerException. Each nested class repeats the same pair: a companion
 * invoke(reader) that reads its RESPONSE_FIELDS entries, and a marshaller() that writes the same
 * indices. Places and bookings reach their named fragments through Fragments holders, which read
 * from the parent's own reader.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.type.CustomType

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
/**
 * Meeting slot of an exhibitor. starts and ends are held as String values of the CORE_DATETIME
 * custom scalar; places must be non-empty-safe only in nullability, meaning neither the list nor
 * any item may be null.
 */
data class ExhibitorMeeting(
  val __typename: String = "Core_ExhibitorMeeting",
  val id: String,
  val starts: String,
  val ends: String,
  val places: List<Place>,
  val booking: Booking?,
  val meeting: Meeting?
) {
  /**
   * Writes the seven meeting fields. id, starts and ends go through writeCustom, which needs the
   * CustomTypeField cast on their descriptors.
   */
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@ExhibitorMeeting.__typename)
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@ExhibitorMeeting.id)
    writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, this@ExhibitorMeeting.starts)
    writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, this@ExhibitorMeeting.ends)
    // places holds non-null items, so each element is marshalled without ?. on the item.
    writer.writeList(RESPONSE_FIELDS[4], this@ExhibitorMeeting.places) { value, listItemWriter ->
      value?.forEach { value ->
        listItemWriter.writeObject(value.marshaller())
      }
    }
    writer.writeObject(RESPONSE_FIELDS[5], this@ExhibitorMeeting.booking?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[6], this@ExhibitorMeeting.meeting?.marshaller())
  }

  companion object {
    /**
     * starts and ends carry the argument map format to ISO8601, matching starts(format: ISO8601)
     * in the definition. places is a non-optional list; booking and meeting are optional.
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
     * Selection text. meeting.event selects _id under the alias id, which Event's descriptor
     * mirrors with response name id and field name _id.
     */
    val FRAGMENT_DEFINITION: String = """
        |fragment ExhibitorMeeting on Core_ExhibitorMeeting {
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
        |    ...ExhibitorTelraRix
        |  }
        |  meeting {
        |    __typename
        |    event {
        |      __typename
        |      id: _id
        |    }
        |    id
        |  }
        |}
        """.trimMargin()

    /**
     * Reads the meeting. The four scalar fields and the places list are required, so a null among
     * them throws NullPointerException. booking and meeting stay null when absent.
     */
    operator fun invoke(reader: ResponseReader): ExhibitorMeeting = reader.run {
      val __typename = readString(RESPONSE_FIELDS[0])!!
      val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      val starts = readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!
      val ends = readCustomType<String>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)!!
      // The outer !! rejects a null list, and map { it!! } rejects null items. For example, a
      // response list of [place, null] throws on the second element rather than yielding a shorter
      // list.
      val places = readList<Place>(RESPONSE_FIELDS[4]) { reader ->
        reader.readObject<Place> { reader ->
          Place(reader)
        }
      }!!.map { it!! }
      val booking = readObject<Booking>(RESPONSE_FIELDS[5]) { reader ->
        Booking(reader)
      }
      val meeting = readObject<Meeting>(RESPONSE_FIELDS[6]) { reader ->
        Meeting(reader)
      }
      ExhibitorMeeting(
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
    fun Mapper(): ResponseFieldMapper<ExhibitorMeeting> = ResponseFieldMapper { invoke(it) }
  }

  /**
   * Meeting place whose fields all come from the MeetingPlace fragment, which the marshaller
   * flattens into this object.
   */
  data class Place(
    val __typename: String = "Core_MeetingPlace",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Place.__typename)
      this@Place.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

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
      val meetingPlace: MeetingPlace
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(this@Fragments.meetingPlace.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * The !! makes a place without its MeetingPlace fragment fail the whole read.
         */
        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          val meetingPlace = readFragment<MeetingPlace>(RESPONSE_FIELDS[0]) { reader ->
            MeetingPlace(reader)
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
   * Booking linked to the meeting. Its Fragments part holds ExhibitorTelraRix only when the
   * object's __typename satisfies the type condition.
   */
  data class Booking(
    val __typename: String = "Core_TelraRix",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Booking.__typename)
      this@Booking.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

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
      val exhibitorTelraRix: ExhibitorTelraRix?
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(this@Fragments.exhibitorTelraRix?.marshaller())
      }

      companion object {
        /**
         * A booking whose __typename is Core_ExhibitorTelraRix gets the fragment; any other
         * __typename leaves exhibitorTelraRix null.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", listOf(
              ResponseField.Condition.typeCondition(arrayOf("Core_ExhibitorTelraRix"))))
        )

        /**
         * There is no !! here: a non-matching booking yields a Fragments with a null
         * exhibitorTelraRix instead of failing.
         */
        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          val exhibitorTelraRix = readFragment<ExhibitorTelraRix>(RESPONSE_FIELDS[0]) { reader ->
            ExhibitorTelraRix(reader)
          }
          Fragments(
            exhibitorTelraRix = exhibitorTelraRix
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  /**
   * Meeting reference with a required event and id.
   */
  data class Meeting(
    val __typename: String = "Core_Meeting",
    val event: Event,
    val id: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Meeting.__typename)
      writer.writeObject(RESPONSE_FIELDS[1], this@Meeting.event.marshaller())
      writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, this@Meeting.id)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("event", "event", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null)
      )

      operator fun invoke(reader: ResponseReader): Meeting = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // The !! on the object read makes a missing event fail at this point rather than later, at
        // the non-null constructor parameter.
        val event = readObject<Event>(RESPONSE_FIELDS[1]) { reader ->
          Event(reader)
        }!!
        val id = readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!
        Meeting(
          __typename = __typename,
          event = event,
          id = id
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Meeting> = ResponseFieldMapper { invoke(it) }
    }
  }

  data class Event(
    val __typename: String = "Core_Event",
    val id: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Event.__typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@Event.id)
    }

    companion object {
      /**
       * Response name id with field name _id: the value is read from the id key that the alias in
       * the definition produces.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "_id", null, false, CustomType.ID, null)
      )

      /**
       * Both __typename and id are required and asserted with !!, so an event without an id throws
       * NullPointerException.
       */
      operator fun invoke(reader: ResponseReader): Event = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        Event(
          __typename = __typename,
          id = id
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Event> = ResponseFieldMapper { invoke(it) }
    }
  }
}
