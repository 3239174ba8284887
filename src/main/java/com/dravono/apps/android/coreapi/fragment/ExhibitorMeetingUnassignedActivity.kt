/*
 * Converts one exhibitor-meeting-unassigned activity between Apollo's response reader and writer
 * and a tree of Kotlin data classes. The companion invoke reads the top-level fields in array
 * order and hands each nested object to that class's invoke. Each nested invoke reads its own
 * __typename and then passes the same reader to a Fragments class, which parses a shared fragment:
 * Meeting, BasicExhibitorInfo or BasicEventPersonInfo. marshaller walks the same tree and writes
 * each value under the same ResponseField. Reading and writing both look up RESPONSE_FIELDS by
 * position, so the array, invoke and marshaller must keep one order.
 */
package com.dravono.apps.android.coreapi.fragment

import com.dravono.apps.android.coreapi.type.Core_ExhibitorMeetingUnassignedActivityKind
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Holds the parsed activity. The __typename default only takes effect when the class is built by
 * hand, because invoke always passes the value it read. meetingUrl is the only nullable property.
 */
data class ExhibitorMeetingUnassignedActivity(
    val __typename: String = "Core_ExhibitorMeetingUnassignedActivity",
    val meeting: Meeting,
    val exhibitor: Exhibitor,
    val requesterEventPerson: RequesterEventPerson,
    val meetingUrl: String?,
    val meetingUnassignedKind: Core_ExhibitorMeetingUnassignedActivityKind
) {

    /**
     * Returns a callback instead of writing at once. Each nested object supplies its own
     * marshaller, so the caller's writer drives the whole subtree in a single pass.
     */
    fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // writeObject takes the child's marshaller, and that marshaller writes the child's
            // fields inside the child object under the key "meeting".
            writer.writeObject(RESPONSE_FIELDS[1], meeting.marshaller())
            writer.writeObject(RESPONSE_FIELDS[2], exhibitor.marshaller())
            writer.writeObject(RESPONSE_FIELDS[3], requesterEventPerson.marshaller())
            // Null is written as is, because index 4 is declared optional (fourth argument true).
            writer.writeString(RESPONSE_FIELDS[4], meetingUrl)
            // The enum is stored as its rawValue string. This mirrors invoke, which reads a string
            // and converts it through safeValueOf.
            writer.writeString(RESPONSE_FIELDS[5], meetingUnassignedKind.rawValue)
        }
    }

    /**
     * Wraps the meeting object: its own __typename, plus the fields of the shared Meeting fragment
     * held in Fragments.
     */
    data class Meeting(
        val __typename: String = "Core_Meeting",
        val fragments: Fragments
    ) {

        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // The fragment writes into the same writer, so its fields sit flat beside
                // __typename in the meeting object rather than under a key of their own.
                fragments.marshaller().marshal(writer)
            }
        }

        data class Fragments(
            val meeting: com.dravono.apps.android.coreapi.fragment.Meeting
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(meeting.marshaller())
                }
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )
                /**
                 * Parses the Meeting fragment from the reader that is already on the meeting
                 * object. If readFragment yields null, the !! throws NullPointerException and the
                 * whole activity parse fails.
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
             * Reads __typename first and then parses the fragment from this same reader, not from
             * a child reader, because the fragment's fields live in the same response object.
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
     * Has the same shape as Meeting, but its fragment is BasicExhibitorInfo.
     */
    data class Exhibitor(
        val __typename: String = "Core_Exhibitor",
        val fragments: Fragments
    ) {

        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                fragments.marshaller().marshal(writer)
            }
        }

        data class Fragments(
            val basicExhibitorInfo: com.dravono.apps.android.coreapi.fragment.BasicExhibitorInfo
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
                 * A null BasicExhibitorInfo result throws at the !!, just as in Meeting.Fragments.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                        basicExhibitorInfo = reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
                            com.dravono.apps.android.coreapi.fragment.BasicExhibitorInfo.invoke(reader)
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

            operator fun invoke(reader: ResponseReader): Exhibitor {
                return Exhibitor(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    fragments = Fragments.invoke(reader)
                )
            }

            fun Mapper(): ResponseFieldMapper<Exhibitor> =
                ResponseFieldMapper { reader -> invoke(reader) }
        }
    }

    /**
     * Has the same shape as Meeting, but its fragment is BasicEventPersonInfo.
     */
    data class RequesterEventPerson(
        val __typename: String = "Core_EventPerson",
        val fragments: Fragments
    ) {

        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                fragments.marshaller().marshal(writer)
            }
        }

        data class Fragments(
            val basicEventPersonInfo: com.dravono.apps.android.coreapi.fragment.BasicEventPersonInfo
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(basicEventPersonInfo.marshaller())
                }
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )
                /**
                 * A null BasicEventPersonInfo result throws at the !!.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                        basicEventPersonInfo = reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
                            com.dravono.apps.android.coreapi.fragment.BasicEventPersonInfo.invoke(reader)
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

            operator fun invoke(reader: ResponseReader): RequesterEventPerson {
                return RequesterEventPerson(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    fragments = Fragments.invoke(reader)
                )
            }

            fun Mapper(): ResponseFieldMapper<RequesterEventPerson> =
                ResponseFieldMapper { reader -> invoke(reader) }
        }
    }

    companion object {
        /**
         * Each entry gives the response name first and the schema field second. For example, the
         * value stored under "meeting" comes from schema field meetingV2, and
         * meetingUnassignedKind comes from kind. Only meetingUrl is marked optional.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forObject("meeting", "meetingV2", null, false, null),
            ResponseField.forObject("exhibitor", "exhibitor", null, false, null),
            ResponseField.forObject("requesterEventPerson", "requesterEventPerson", null, false, null),
            ResponseField.forString("meetingUrl", "meetingUrl", null, true, null),
            ResponseField.forEnum("meetingUnassignedKind", "kind", null, false, null)
        )

        /**
         * Reads the fields in array order, and every required field ends in !!. Example:
         * "meetingUrl": null gives meetingUrl = null, but a null "exhibitor" throws
         * NullPointerException.
         */
        operator fun invoke(reader: ResponseReader): ExhibitorMeetingUnassignedActivity {
            return ExhibitorMeetingUnassignedActivity(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                meeting = reader.readObject(RESPONSE_FIELDS[1]) { reader ->
                    Meeting.invoke(reader)
                }!!,
                exhibitor = reader.readObject(RESPONSE_FIELDS[2]) { reader ->
                    Exhibitor.invoke(reader)
                }!!,
                requesterEventPerson = reader.readObject(RESPONSE_FIELDS[3]) { reader ->
                    RequesterEventPerson.invoke(reader)
                }!!,
                meetingUrl = reader.readString(RESPONSE_FIELDS[4]),
                meetingUnassignedKind = Core_ExhibitorMeetingUnassignedActivityKind.safeValueOf(reader.readString(RESPONSE_FIELDS[5])!!)
            )
        }

        /**
         * The aliases in this query text, meeting: meetingV2 and meetingUnassignedKind: kind, are
         * the response names that RESPONSE_FIELDS reads. Renaming an alias means changing both
         * places.
         */
        val FRAGMENT_DEFINITION: String = """fragment ExhibitorMeetingUnassignedActivity on Core_ExhibitorMeetingUnassignedActivity {
  __typename
  meeting: meetingV2 {
    __typename
    ...Meeting
  }
  exhibitor {
    __typename
    ...BasicExhibitorInfo
  }
  requesterEventPerson {
    __typename
    ...BasicEventPersonInfo
  }
  meetingUrl
  meetingUnassignedKind: kind
}"""

        /**
         * Wraps invoke for APIs that take a ResponseFieldMapper.
         */
        fun Mapper(): ResponseFieldMapper<ExhibitorMeetingUnassignedActivity> =
            ResponseFieldMapper { reader -> invoke(reader) }
    }
}
