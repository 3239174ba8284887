/*
 * Maps the SessionActivity fragment on Core_PlanningActivity: a planning entry aliased as session,
 * plus its kind. Reading goes from SessionActivity.invoke to the nested Session wrapper. That
 * wrapper reads its __typename and then passes the same reader to Fragments, which builds the full
 * top-level Session fragment. Writing runs the same chain in reverse, with each marshaller writing
 * its fields in RESPONSE_FIELDS order.
 */
package com.dravono.apps.android.coreapi.fragment

import com.dravono.apps.android.coreapi.type.Core_PlanningActivityKind
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class SessionActivity(
    val __typename: String = "Core_PlanningActivity",
    val session: Session,
    val sessionKind: Core_PlanningActivityKind
) {

    fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeObject(RESPONSE_FIELDS[1], session.marshaller())
            // The kind is written as its rawValue string, the same string form that invoke reads
            // back through safeValueOf.
            writer.writeString(RESPONSE_FIELDS[2], sessionKind.rawValue)
        }
    }

    /**
     * Wraps the planning object. It shares its name with the top-level Session fragment, which is
     * why Fragments refers to that one by its full package name.
     */
    data class Session(
        val __typename: String = "Core_Planning",
        val fragments: Fragments
    ) {

        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // The fragment's fields are written into this same writer, at the planning
                // object's level.
                fragments.marshaller().marshal(writer)
            }
        }

        data class Fragments(
            val session: com.dravono.apps.android.coreapi.fragment.Session
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(session.marshaller())
                }
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )
                /**
                 * The !! throws when readFragment yields null, so every planning object read here
                 * must produce a Session fragment.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                        session = reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
                            com.dravono.apps.android.coreapi.fragment.Session.invoke(reader)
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

            operator fun invoke(reader: ResponseReader): Session {
                return Session(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    fragments = Fragments.invoke(reader)
                )
            }

            fun Mapper(): ResponseFieldMapper<Session> =
                ResponseFieldMapper { reader -> invoke(reader) }
        }
    }

    companion object {
        /**
         * The session entry reads schema field planning and sessionKind reads kind, matching the
         * aliases in FRAGMENT_DEFINITION. Both are declared non-null.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forObject("session", "planning", null, false, null),
            ResponseField.forEnum("sessionKind", "kind", null, false, null)
        )

        /**
         * Both session and kind use !!, so a null planning object or kind throws. The kind string
         * is converted through safeValueOf.
         */
        operator fun invoke(reader: ResponseReader): SessionActivity {
            return SessionActivity(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                session = reader.readObject(RESPONSE_FIELDS[1]) { reader ->
                    Session.invoke(reader)
                }!!,
                sessionKind = Core_PlanningActivityKind.safeValueOf(reader.readString(RESPONSE_FIELDS[2])!!)
            )
        }

        /**
         * This text spreads ...Session, so a document using it also needs the Session fragment
         * definition.
         */
        val FRAGMENT_DEFINITION: String = """fragment SessionActivity on Core_PlanningActivity {
  __typename
  session: planning {
    __typename
    ...Session
  }
  sessionKind: kind
}"""

        fun Mapper(): ResponseFieldMapper<SessionActivity> =
            ResponseFieldMapper { reader -> invoke(reader) }
    }
}
