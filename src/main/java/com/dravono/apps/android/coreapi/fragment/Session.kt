/*
 * Maps the GraphQL Session fragment on Core_Planning between response data and Kotlin objects, in
 * both directions. Each type reads its fields in a companion invoke(reader) that walks
 * RESPONSE_FIELDS by index, and marshaller() writes them back in the same index order, so the
 * array, the reads and the writes must stay aligned position by position. Session reads its nested
 * event and evaluation through those types' own invoke, and Event passes the same reader on to
 * Fragments to read the EventBasicInfo spread. FRAGMENT_DEFINITION holds the query text that
 * matches these fields.
 */
package com.dravono.apps.android.coreapi.fragment

import com.dravono.apps.android.coreapi.type.CustomType
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Holds one planning entry. The id, title and beginsAt fields throw on null while reading, while
 * event and evaluation may be null.
 */
data class Session(
    val __typename: String = "Core_Planning",
    val id: String,
    val title: String,
    val beginsAt: String,
    val event: Event?,
    val evaluation: Evaluation?
) {

    /**
     * Writes the six fields in array order. The id and beginsAt fields go through writeCustom with
     * the field cast to CustomTypeField, mirroring how invoke reads them with readCustomType. A
     * null event or evaluation hands a null marshaller to writeObject.
     */
    fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
            writer.writeString(RESPONSE_FIELDS[2], title)
            writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, beginsAt)
            writer.writeObject(RESPONSE_FIELDS[4], event?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[5], evaluation?.marshaller())
        }
    }

    data class Event(
        val __typename: String = "Core_Event",
        val fragments: Fragments
    ) {

        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // The fragment's fields go into this same writer rather than a nested object,
                // because the spread sits at the event object's own level.
                fragments.marshaller().marshal(writer)
            }
        }

        /**
         * Wraps the EventBasicInfo spread inside event. Its single array entry is a fragment
         * marker that tells the reader where the spread is read.
         */
        data class Fragments(
            val eventBasicInfo: com.dravono.apps.android.coreapi.fragment.EventBasicInfo
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(eventBasicInfo.marshaller())
                }
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )
                /**
                 * The !! makes reading throw NullPointerException when readFragment yields null,
                 * so every event read here must carry EventBasicInfo.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                        eventBasicInfo = reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
                            com.dravono.apps.android.coreapi.fragment.EventBasicInfo.invoke(reader)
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
             * Reads __typename first and then hands the same reader to Fragments, so the fragment
             * fields come from this same event object.
             */
            operator fun invoke(reader: ResponseReader): Event {
                return Event(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    fragments = Fragments.invoke(reader)
                )
            }

            fun Mapper(): ResponseFieldMapper<Event> =
                ResponseFieldMapper { reader -> invoke(reader) }
        }
    }

    /**
     * The grade field is required and comment is optional, matching the nullable flags in its
     * field array.
     */
    data class Evaluation(
        val __typename: String = "Core_PlanningEvaluation",
        val grade: Int,
        val comment: String?
    ) {

        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeInt(RESPONSE_FIELDS[1], grade)
                writer.writeString(RESPONSE_FIELDS[2], comment)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("grade", "grade", null, false, null),
                ResponseField.forString("comment", "comment", null, true, null)
            )

            /**
             * The grade read uses !! because its field is declared non-null. A null comment is
             * passed through as null.
             */
            operator fun invoke(reader: ResponseReader): Evaluation {
                return Evaluation(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    grade = reader.readInt(RESPONSE_FIELDS[1])!!,
                    comment = reader.readString(RESPONSE_FIELDS[2])
                )
            }

            fun Mapper(): ResponseFieldMapper<Evaluation> =
                ResponseFieldMapper { reader -> invoke(reader) }
        }
    }

    companion object {
        /**
         * The order here fixes the indexes used by invoke and marshaller. The id entry reads
         * response key id from schema field _id, and beginsAt passes format ISO8601 as an
         * argument, as the fragment text states.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forCustomType("id", "_id", null, false, CustomType.ID, null),
            ResponseField.forString("title", "title", null, false, null),
            ResponseField.forCustomType("beginsAt", "beginsAt", mapOf<String, Any>("format" to "ISO8601"), false, CustomType.CORE_DATETIME, null),
            ResponseField.forObject("event", "event", null, true, null),
            ResponseField.forObject("evaluation", "evaluation", null, true, null)
        )

        /**
         * For example, a response with event null and evaluation {grade: 4, comment: null} yields
         * event = null and Evaluation(grade = 4, comment = null). A null title instead throws at
         * its !!.
         */
        operator fun invoke(reader: ResponseReader): Session {
            return Session(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
                title = reader.readString(RESPONSE_FIELDS[2])!!,
                beginsAt = reader.readCustomType<String>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)!!,
                event = reader.readObject(RESPONSE_FIELDS[4]) { reader ->
                    Event.invoke(reader)
                },
                evaluation = reader.readObject(RESPONSE_FIELDS[5]) { reader ->
                    Evaluation.invoke(reader)
                }
            )
        }

        /**
         * This text spreads ...EventBasicInfo, so a GraphQL document using it must also contain
         * that fragment's definition.
         */
        val FRAGMENT_DEFINITION: String = """fragment Session on Core_Planning {
  __typename
  id: _id
  title
  beginsAt(format: ISO8601)
  event {
    __typename
    ...EventBasicInfo
  }
  evaluation {
    __typename
    grade
    comment
  }
}"""

        /**
         * Gives callers that expect a ResponseFieldMapper a mapper that simply defers to invoke.
         */
        fun Mapper(): ResponseFieldMapper<Session> =
            ResponseFieldMapper { reader -> invoke(reader) }
    }
}
