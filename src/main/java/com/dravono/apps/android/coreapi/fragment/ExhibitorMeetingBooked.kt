/*
 * Converts one GraphQL fragment on Core_ExhibitorMeetingBooked between Apollo response readers and
 * writers and Kotlin data classes. Each companion's invoke reads fields through its private
 * RESPONSE_FIELDS descriptors. It recurses into Booking, Meeting and Event through readObject.
 * Each marshaller writes the same descriptors back, so a reader index and a writer index must name
 * the same entry. FRAGMENT_DEFINITION holds the query text that these descriptors mirror.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.type.CustomType

/**
 * Holds one parsed result. The custom scalars id, starts and ends are kept as strings, booking is
 * always present and meeting may be null.
 */
data class ExhibitorMeetingBooked(
  val __typename: String = "Core_ExhibitorMeetingBooked",
  val id: String,
  val starts: String,
  val ends: String,
  val booking: Booking,
  val meeting: Meeting?
) {
    /**
     * Writes each field with the descriptor at the same index that invoke reads. The
     * CustomTypeField casts throw ClassCastException if entries 1 to 3 of RESPONSE_FIELDS stop
     * being custom-type descriptors.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
        writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, starts)
        writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, ends)
        writer.writeObject(RESPONSE_FIELDS[4], booking.marshaller())
        // meeting?.marshaller() yields null when there is no meeting, which matches the optional
        // flag on descriptor 5.
        writer.writeObject(RESPONSE_FIELDS[5], meeting?.marshaller())
    }

    /**
     * Booking keeps only its typename. The fields of the ExhibitorTelraRix fragment live in
     * Fragments and are not copied into Booking.
     */
    data class Booking(
  val __typename: String = "Core_ExhibitorTelraRix",
  val fragments: Fragments
) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // Fragment fields go into the same writer as Booking's typename, so they land at the
            // booking level and not in a nested object.
            fragments.marshaller().marshal(writer)
        }

        data class Fragments(
  val exhibitorTelraRix: ExhibitorTelraRix
) {
            /**
             * writeFragment hands the writer to the fragment's own marshaller, so its fields are
             * written beside those of the enclosing object.
             */
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                writer.writeFragment(exhibitorTelraRix.marshaller())
            }

            companion object {
                operator fun invoke(reader: ResponseReader): Fragments {
                    // readFragment is keyed on __typename. The !! throws if the fragment cannot be
                    // read, so a Booking without ExhibitorTelraRix data fails instead of
                    // yielding a partial object.
                    val exhibitorTelraRix = reader.readFragment<ExhibitorTelraRix>(RESPONSE_FIELDS[0]) { reader ->
                        ExhibitorTelraRix.invoke(reader)
                    }!!

                    return Fragments(
                        exhibitorTelraRix = exhibitorTelraRix
                    )
                }

                /**
                 * Mapper wraps invoke in a ResponseFieldMapper so Apollo can drive parsing; every
                 * companion here repeats this pattern.
                 */
                fun Mapper() = ResponseFieldMapper { reader ->
                    invoke(reader)
                }

                private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )
            }
        }

        companion object {
            operator fun invoke(reader: ResponseReader): Booking {
                // The typename is required, and the !! throws NullPointerException when the
                // response lacks it.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // Fragments reads from the same reader, not through readObject, because the
                // fragment's fields sit beside __typename in the booking object.
                val fragments = Fragments.invoke(reader)

                return Booking(
                    __typename = __typename,
                    fragments = fragments
                )
            }

            fun Mapper() = ResponseFieldMapper { reader ->
                invoke(reader)
            }

            // The second entry stands for the spread of the ExhibitorTelraRix fragment.
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )
        }
    }

    /**
     * Event keeps only the typename and id of the meeting's event.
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
            operator fun invoke(reader: ResponseReader): Event {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!

                return Event(
                    __typename = __typename,
                    id = id
                )
            }

            fun Mapper() = ResponseFieldMapper { reader ->
                invoke(reader)
            }

            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "_id", null, false, CustomType.ID, null)
            )
        }
    }

    data class Meeting(
  val __typename: String = "Core_Meeting",
  val event: Event,
  val id: String
) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeObject(RESPONSE_FIELDS[1], event.marshaller())
            writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, id)
        }

        companion object {
            operator fun invoke(reader: ResponseReader): Meeting {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // event is required, so the !! makes a meeting without an event fail to parse.
                val event = reader.readObject<Event>(RESPONSE_FIELDS[1]) { reader ->
                    Event.invoke(reader)
                }!!

                val id = reader.readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!

                return Meeting(
                    __typename = __typename,
                    event = event,
                    id = id
                )
            }

            fun Mapper() = ResponseFieldMapper { reader ->
                invoke(reader)
            }

            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("event", "event", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null)
            )
        }
    }

    companion object {
        /**
         * The !! on each required field means a null typename, id, starts, ends or booking throws
         * instead of building a partial object. Only meeting may stay null.
         */
        operator fun invoke(reader: ResponseReader): ExhibitorMeetingBooked {
            val __typename = reader.readString(RESPONSE_FIELDS[0])!!
            val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
            val starts = reader.readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!
            val ends = reader.readCustomType<String>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)!!
            val booking = reader.readObject<Booking>(RESPONSE_FIELDS[4]) { reader ->
                Booking.invoke(reader)
            }!!

            // There is no !! here, so an absent or null meeting gives meeting = null. This matches
            // the optional flag true on descriptor 5.
            val meeting = reader.readObject<Meeting>(RESPONSE_FIELDS[5]) { reader ->
                Meeting.invoke(reader)
            }

            return ExhibitorMeetingBooked(
                __typename = __typename,
                id = id,
                starts = starts,
                ends = ends,
                booking = booking,
                meeting = meeting
            )
        }

        fun Mapper() = ResponseFieldMapper { reader ->
            invoke(reader)
        }

        private val RESPONSE_FIELDS = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
            ResponseField.forCustomType("starts", "starts", mapOf<String, Any?>("format" to "ISO8601"), false, CustomType.CORE_DATETIME,
                null),
            ResponseField.forCustomType("ends", "ends", mapOf<String, Any?>("format" to "ISO8601"), false, CustomType.CORE_DATETIME,
                null),
            ResponseField.forObject("booking", "booking", null, false, null),
            ResponseField.forObject("meeting", "meeting", null, true, null)
        )

        /**
         * The selections in this text must stay in step with every RESPONSE_FIELDS array. A field
         * read by invoke but not selected here would come back absent, and for required fields the
         * !! would then throw.
         */
        val FRAGMENT_DEFINITION: String = "fragment ExhibitorMeetingBooked on Core_ExhibitorMeetingBooked {\n  __typename\n  id\n  starts(format: ISO8601)\n  ends(format: ISO8601)\n  booking {\n    __typename\n    ...ExhibitorTelraRix\n  }\n  meeting {\n    __typename\n    event {\n      __typename\n      id: _id\n    }\n    id\n  }\n}"
    }
}
