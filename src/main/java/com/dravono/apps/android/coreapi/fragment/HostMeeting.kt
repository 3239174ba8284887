/*
 * Converts the HostMeeting GraphQL fragment between Apollo response readers and Kotlin data
 * classes, and writes those objects back out through response writers. Each class keeps a private
 * RESPONSE_FIELDS array. Its companion invoke reads fields from a ResponseReader by index, and its
 * marshaller writes the same indexes back, so readers, writers, the array and FRAGMENT_DEFINITION
 * must stay in step. A HostMeeting holds an optional Booking, whose type-conditioned Fragments
 * carry UserTelraRix or ExhibitorTelraRix, and an optional Meeting that holds a required Event.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.type.CustomType

/**
 * The types of booking and meeting are nullable to match the true optional flag on their entries
 * in RESPONSE_FIELDS, while every other property is required.
 */
data class HostMeeting(
  val __typename: String = "Core_HostMeeting",
  val id: String,
  val starts: String,
  val ends: String,
  val isAvailable: Boolean,
  val booking: Booking?,
  val meeting: Meeting?
) {
  /**
   * Writes the fields in the same order and at the same indexes that invoke reads them.
   */
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    // The cast is needed because writeCustom takes a CustomTypeField, while the array is typed as
    // plain ResponseField. The cast only holds while index 1 is built with forCustomType.
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
    writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, starts)
    writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, ends)
    writer.writeBoolean(RESPONSE_FIELDS[4], isAvailable)
    // The safe call passes null for a missing booking instead of a marshaller.
    writer.writeObject(RESPONSE_FIELDS[5], booking?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[6], meeting?.marshaller())
  }

  companion object {
    /**
     * Indexes 0 to 6 are referenced directly by invoke and marshaller. Inserting or reordering an
     * entry shifts every later index in both methods.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forCustomType("starts", "starts", mapOf<String, Any>("format" to "ISO8601"), false, CustomType.CORE_DATETIME, null),
        ResponseField.forCustomType("ends", "ends", mapOf<String, Any>("format" to "ISO8601"), false, CustomType.CORE_DATETIME, null),
        ResponseField.forBoolean("isAvailable", "isAvailable", null, false, null),
        ResponseField.forObject("booking", "booking", null, true, null),
        ResponseField.forObject("meeting", "meeting", null, true, null)
    )

    /**
     * Holds the query text for this fragment, which must match RESPONSE_FIELDS. For example, the
     * format: ISO8601 arguments here match the format map on the starts and ends entries.
     */
    val FRAGMENT_DEFINITION: String = """
    fragment HostMeeting on Core_HostMeeting {
      __typename
      id
      starts(format: ISO8601)
      ends(format: ISO8601)
      isAvailable
      booking {
        __typename
        ...UserTelraRix
        ...ExhibitorTelraRix
      }
      meeting {
        __typename
        event {
          __typename
          id: _id
        }
        id
      }
    }
    """.trimIndent()

    /**
     * Wraps invoke so that Apollo can build a HostMeeting from any reader it supplies.
     */
    fun Mapper(): ResponseFieldMapper<HostMeeting> {
      return ResponseFieldMapper { invoke(it) }
    }

    operator fun invoke(reader: ResponseReader): HostMeeting {
      // Each non-null field is read with !!, so a response that lacks one of them throws a
      // NullPointerException.
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      return HostMeeting(
          __typename = __typename,
          id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
          starts = reader.readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!,
          ends = reader.readCustomType<String>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)!!,
          isAvailable = reader.readBoolean(RESPONSE_FIELDS[4])!!,
          booking = reader.readObject<Booking>(RESPONSE_FIELDS[5]) { reader ->
              Booking(reader)
        },
          meeting = reader.readObject<Meeting>(RESPONSE_FIELDS[6]) { reader ->
              Meeting(reader)
        }
      )
    }
  }

  /**
   * The booking's own data lives in Fragments. Only __typename is stored directly on Booking.
   */
  data class Booking(
    val __typename: String = "Core_TelraRix",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The fragments write into the same writer without a nested object, because their fields sit
      // at the booking's own level.
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<Booking> {
        return ResponseFieldMapper { invoke(it) }
      }

      operator fun invoke(reader: ResponseReader): Booking {
        // Fragments is built from the same reader, so each fragment reads its fields from the
        // booking object itself.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        return Booking(
            __typename = __typename,
            fragments = Fragments(reader)
        )
      }
    }

    /**
     * Each fragment is null when the booking's __typename fails that fragment's type condition.
     * The two conditions name different types, so for a given typename at most one of them is set.
     */
    data class Fragments(
      val userTelraRix: UserTelraRix?,
      val exhibitorTelraRix: ExhibitorTelraRix?
    ) {
      /**
       * Writes whichever fragment is present. The absent one is passed as null.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(userTelraRix?.marshaller())
        writer.writeFragment(exhibitorTelraRix?.marshaller())
      }

      companion object {
        // Each fragment is read only when the booking's type matches its condition.
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename",
            listOf(ResponseField.Condition.typeCondition(arrayOf("Core_UserTelraRix")))),
            ResponseField.forFragment("__typename", "__typename",
            listOf(ResponseField.Condition.typeCondition(arrayOf("Core_ExhibitorTelraRix"))))
        )

        fun Mapper(): ResponseFieldMapper<Fragments> {
          return ResponseFieldMapper { invoke(it) }
        }

        /**
         * The reader checks each type condition against the booking's __typename before it runs
         * the lambda.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          return Fragments(
              userTelraRix = reader.readFragment<UserTelraRix>(RESPONSE_FIELDS[0]) { reader ->
              UserTelraRix(reader)
            },
              exhibitorTelraRix = reader.readFragment<ExhibitorTelraRix>(RESPONSE_FIELDS[1]) { reader ->
              ExhibitorTelraRix(reader)
            }
          )
        }
      }
    }
  }

  /**
   * Meeting is nullable on HostMeeting, but once a Meeting is present, its event and id are both
   * required.
   */
  data class Meeting(
    val __typename: String = "Core_Meeting",
    val event: Event,
    val id: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The event is written without a safe call because Event is non-null here.
      writer.writeObject(RESPONSE_FIELDS[1], event.marshaller())
      writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, id)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forObject("event", "event", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null)
      )

      fun Mapper(): ResponseFieldMapper<Meeting> {
        return ResponseFieldMapper { invoke(it) }
      }

      /**
       * The event object is required, so a null from readObject makes the !! below throw.
       */
      operator fun invoke(reader: ResponseReader): Meeting {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        return Meeting(
            __typename = __typename,
            event = reader.readObject<Event>(RESPONSE_FIELDS[1]) { reader ->
              Event(reader)
            }!!,
            id = reader.readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!
        )
      }
    }
  }

  /**
   * The id is read from the aliased response key, as in the definition line id: _id.
   */
  data class Event(
    val __typename: String = "Core_Event",
    val id: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
    }

    companion object {
      /**
       * The response name "id" is the key that is read and written, and "_id" is the underlying
       * schema field. This matches the alias in FRAGMENT_DEFINITION.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "_id", null, false, CustomType.ID, null)
      )

      fun Mapper(): ResponseFieldMapper<Event> {
        return ResponseFieldMapper { invoke(it) }
      }

      /**
       * Both fields are required, so either one missing from the response throws.
       */
      operator fun invoke(reader: ResponseReader): Event = Event(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          id =
          reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      )
    }
  }
}
