/*
 * Converts the ExhibitorMeetingAssignedActivity GraphQL fragment between an Apollo response reader
 * and immutable Kotlin data classes, and back again through a response writer. Each companion
 * invoke reads the fields listed in its RESPONSE_FIELDS array by index and builds the object. The
 * nested Meeting, Exhibitor and TriggeredByParticipant objects are read with readObject, and each
 * one's Fragments.invoke then reads the shared fragment from that same nested reader. Each
 * marshaller writes the same fields back using the same indexes and hands the shared fragments to
 * their own marshallers. Every Mapper wraps invoke so the runtime can use it as a
 * ResponseFieldMapper.
 */
package com.dravono.apps.android.coreapi.fragment

import com.dravono.apps.android.coreapi.type.Core_ExhibitorMeetingAssignedActivityKind
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Holds one parsed activity. meeting, exhibitor and meetingAssignedKind are non-null and must be
 * present in the response. triggeredByParticipant is the only nested object that may be absent or
 * null.
 */
data class ExhibitorMeetingAssignedActivity(
    val __typename: String = "Core_ExhibitorMeetingAssignedActivity",
    val meeting: Meeting,
    val exhibitor: Exhibitor,
    val triggeredByParticipant: TriggeredByParticipant?,
    val meetingAssignedKind: Core_ExhibitorMeetingAssignedActivityKind
) {

    /**
     * Writes the fields in the same index order that invoke reads them, so an entry added to
     * RESPONSE_FIELDS has to be handled in both places.
     */
    fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeObject(RESPONSE_FIELDS[1], meeting.marshaller())
            writer.writeObject(RESPONSE_FIELDS[2], exhibitor.marshaller())
            // When there is no participant, null is passed instead of a marshaller, and the field
            // is written as a null object.
            writer.writeObject(RESPONSE_FIELDS[3], triggeredByParticipant?.marshaller())
            // The enum is written back as its rawValue string under the alias meetingAssignedKind,
            // not as the schema name kind.
            writer.writeString(RESPONSE_FIELDS[4], meetingAssignedKind.rawValue)
        }
    }

    /**
     * Meeting selects only __typename plus the Meeting fragment, so all of its other data lives in
     * fragments.meeting.
     */
    data class Meeting(
        val __typename: String = "Core_Meeting",
        val fragments: Fragments
    ) {

        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // The fragment is written into this same writer rather than into a nested object,
                // so its fields sit next to __typename at one level.
                fragments.marshaller().marshal(writer)
            }
        }

        /**
         * The fully qualified type is needed because the enclosing nested class is also called
         * Meeting and would otherwise shadow the fragment class.
         */
        data class Fragments(
            val meeting: com.dravono.apps.android.coreapi.fragment.Meeting
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(meeting.marshaller())
                }
            }

            companion object {
                /**
                 * This single fragment entry serves only as the key that readFragment reads by.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )
                /**
                 * Reads from the reader of the meeting object, after __typename has been read. The
                 * !! throws NullPointerException if readFragment returns null.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                        meeting = reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
                            com.dravono.apps.android.coreapi.fragment.Meeting.invoke(reader)
                        }!!
                    )
                }

                fun Mapper(): ResponseFieldMapper<Fragments> =
                    ResponseFieldMapper { reader -> invoke(reader) }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("__typename", "__typename", null, false, null)
                )
            /**
             * __typename is read first, then Fragments.invoke reads the Meeting fragment from the
             * same reader.
             */
            operator fun invoke(reader: ResponseReader): Meeting {
                return Meeting(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    fragments = Fragments.invoke(reader)
                )
            }
            
            fun Mapper(): ResponseFieldMapper<Meeting> =
                ResponseFieldMapper { reader -> invoke(reader) }
        }
    }

    /**
     * Exhibitor adds htmlDescription beside the BasicExhibitorInfo fragment, so that field is read
     * and written directly rather than through the fragment.
     */
    data class Exhibitor(
        val __typename: String = "Core_Exhibitor",
        val htmlDescription: String?,
        val fragments: Fragments
    ) {

        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // htmlDescription is nullable, and a null value is written as null.
                writer.writeString(RESPONSE_FIELDS[1], htmlDescription)
                fragments.marshaller().marshal(writer)
            }
        }

        data class Fragments(
            val basicExhibitorInfo: BasicExhibitorInfo
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(basicExhibitorInfo.marshaller())
                }
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )
                /**
                 * The !! throws NullPointerException if the BasicExhibitorInfo fragment cannot be
                 * read.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                        basicExhibitorInfo = reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
                            BasicExhibitorInfo.invoke(reader)
                        }!!
                    )
                }

                fun Mapper(): ResponseFieldMapper<Fragments> =
                    ResponseFieldMapper { reader -> invoke(reader) }
            }
        }

        companion object {
            /**
             * Index 1 is marked nullable (true), which matches htmlDescription being String? in
             * the data class.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("htmlDescription", "htmlDescription", null, true, null),
                    ResponseField.forString("__typename", "__typename", null, false, null)
                )
            /**
             * Reads fields in index order: __typename (required, !!), then htmlDescription (may be
             * null), then the fragment.
             */
            operator fun invoke(reader: ResponseReader): Exhibitor {
                return Exhibitor(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    htmlDescription = reader.readString(RESPONSE_FIELDS[1]),
                    fragments = Fragments.invoke(reader)
                )
            }
            
            fun Mapper(): ResponseFieldMapper<Exhibitor> =
                ResponseFieldMapper { reader -> invoke(reader) }
        }
    }

    /**
     * Wraps the MeetingParticipant fragment for the participant who triggered the activity. The
     * whole object is optional in the parent.
     */
    data class TriggeredByParticipant(
        val __typename: String = "Core_MeetingParticipant",
        val fragments: Fragments
    ) {

        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                fragments.marshaller().marshal(writer)
            }
        }

        data class Fragments(
            val meetingParticipant: MeetingParticipant
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(meetingParticipant.marshaller())
                }
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )
                /**
                 * Reads from the participant object's reader. The !! throws NullPointerException
                 * if the fragment is missing, even though the enclosing object itself is optional.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                        meetingParticipant = reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
                            MeetingParticipant.invoke(reader)
                        }!!
                    )
                }

                fun Mapper(): ResponseFieldMapper<Fragments> =
                    ResponseFieldMapper { reader -> invoke(reader) }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("__typename", "__typename", null, false, null)
                )
            /**
             * Runs only when the parent's readObject finds a participant object, because
             * readObject is given this lambda.
             */
            operator fun invoke(reader: ResponseReader): TriggeredByParticipant {
                return TriggeredByParticipant(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    fragments = Fragments.invoke(reader)
                )
            }
            
            fun Mapper(): ResponseFieldMapper<TriggeredByParticipant> =
                ResponseFieldMapper { reader -> invoke(reader) }
        }
    }

    companion object {
        /**
         * The first name is the response key and the second is the schema field. meeting aliases
         * meetingV2 and meetingAssignedKind aliases kind, matching FRAGMENT_DEFINITION. The
         * boolean marks fields that may be null, and only index 3 is marked that way.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forObject("meeting", "meetingV2", null, false, null),
            ResponseField.forObject("exhibitor", "exhibitor", null, false, null),
            ResponseField.forObject("triggeredByParticipant", "triggeredByParticipant", null, true, null),
            ResponseField.forEnum("meetingAssignedKind", "kind", null, false, null)
        )
        /**
         * Each required object is read with readObject and checked with !!, which throws
         * NullPointerException if it is missing. triggeredByParticipant keeps a null result. The
         * kind string, checked with !!, is converted through safeValueOf.
         */
        operator fun invoke(reader: ResponseReader): ExhibitorMeetingAssignedActivity {
            return ExhibitorMeetingAssignedActivity(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                meeting = reader.readObject(RESPONSE_FIELDS[1]) { reader ->
                    Meeting.invoke(reader)
                }!!,
                exhibitor = reader.readObject(RESPONSE_FIELDS[2]) { reader ->
                    Exhibitor.invoke(reader)
                }!!,
                triggeredByParticipant = reader.readObject(RESPONSE_FIELDS[3]) { reader ->
                    TriggeredByParticipant.invoke(reader)
                },
                meetingAssignedKind = Core_ExhibitorMeetingAssignedActivityKind.safeValueOf(reader.readString(RESPONSE_FIELDS[4])!!)
            )
        }
        
        /**
         * This GraphQL text selects the same fields and aliases as RESPONSE_FIELDS. It refers to
         * Meeting, BasicExhibitorInfo and MeetingParticipant only by spread, so their definitions
         * must be sent with it.
         */
        val FRAGMENT_DEFINITION: String = """fragment ExhibitorMeetingAssignedActivity on Core_ExhibitorMeetingAssignedActivity {
  __typename
  meeting: meetingV2 {
    __typename
    ...Meeting
  }
  exhibitor {
    __typename
    ...BasicExhibitorInfo
    htmlDescription
  }
  triggeredByParticipant {
    __typename
    ...MeetingParticipant
  }
  meetingAssignedKind: kind
}"""
        
        /**
         * Gives the runtime a ResponseFieldMapper that delegates to invoke. Each call creates a
         * new wrapper.
         */
        fun Mapper(): ResponseFieldMapper<ExhibitorMeetingAssignedActivity> =
            ResponseFieldMapper { reader -> invoke(reader) }
    }
}
