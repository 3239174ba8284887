/*
 * Maps one scanned-connection activity between a GraphQL response and nested Kotlin data classes,
 * and back again. Each class pairs a companion invoke(reader) with a marshaller(). invoke reads
 * fields by RESPONSE_FIELDS index and builds the instance, and marshaller writes the same fields
 * under the same indices. Reading goes from the activity to its scan, and from the scan to an
 * optional event person and a required user. Those two read their fragments from the same reader,
 * so the fragment fields sit beside __typename in one response object. Writing follows the same
 * path in the same order.
 */
package com.dravono.apps.android.coreapi.fragment

import com.dravono.apps.android.coreapi.type.Core_ConnectionScanActivityKind
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * __typename defaults to the schema type name when the class is built in code, while scan and kind
 * must always be supplied.
 */
data class ScannedConnectionActivity(
    val __typename: String = "Core_ConnectionScanActivity",
    val scan: Scan,
    val kind: Core_ConnectionScanActivityKind
) {

    /**
     * Writes __typename, the nested scan and kind in RESPONSE_FIELDS index order. The scan object
     * is written by its own marshaller, and kind goes out as its raw string so that invoke can
     * turn it back into the enum.
     */
    fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeObject(RESPONSE_FIELDS[1], scan.marshaller())
            writer.writeString(RESPONSE_FIELDS[2], kind.rawValue)
        }
    }

    /**
     * Holds the user the scan refers to and an optional event person. Only eventPerson may be
     * null, which matches the nullable flag on its field at index 1 of this class's
     * RESPONSE_FIELDS.
     */
    data class Scan(
        val __typename: String = "Core_ConnectionScan",
        val eventPerson: EventPerson?,
        val user: User
    ) {

        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // A null eventPerson gives a null marshaller, so the field is written as null
                // rather than left out.
                writer.writeObject(RESPONSE_FIELDS[1], eventPerson?.marshaller())
                writer.writeObject(RESPONSE_FIELDS[2], user.marshaller())
            }
        }

        data class EventPerson(
            val __typename: String = "Core_EventPerson",
            val fragments: Fragments
        ) {

            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    // Fragment fields are written into this same writer, not under a nested key,
                    // which mirrors how invoke reads them from the same reader.
                    fragments.marshaller().marshal(writer)
                }
            }

            /**
             * Wraps the BasicEventPersonInfo fragment. Unlike the user's fragment it is non-null,
             * so reading fails when the reader yields no fragment.
             */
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
                     * readFragment returns a nullable value. The !! makes a missing
                     * BasicEventPersonInfo fail with a NullPointerException instead of building a
                     * Fragments without it.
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

                /**
                 * Reads __typename first, then hands the same reader to Fragments so the
                 * BasicEventPersonInfo fields come from this object too. A null __typename throws
                 * through !!.
                 */
                operator fun invoke(reader: ResponseReader): EventPerson {
                    return EventPerson(
                        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                        fragments = Fragments.invoke(reader)
                    )
                }

                fun Mapper(): ResponseFieldMapper<EventPerson> =
                    ResponseFieldMapper { reader -> invoke(reader) }
            }
        }

        data class User(
            val __typename: String = "Core_User",
            val fragments: Fragments
        ) {

            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    fragments.marshaller().marshal(writer)
                }
            }

            /**
             * Here the fragment is nullable, so a User is still built when its fragment read
             * yields null, in contrast to EventPerson.Fragments.
             */
            data class Fragments(
                val basicUserInfo: com.dravono.apps.android.coreapi.fragment.BasicUserInfo?
            ) {
                fun marshaller(): ResponseFieldMarshaller {
                    return ResponseFieldMarshaller { writer ->
                        writer.writeFragment(basicUserInfo?.marshaller())
                    }
                }

                companion object {
                    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                        ResponseField.forFragment("__typename", "__typename", null)
                    )
                    /**
                     * There is no !! here, so a null result from readFragment is kept as
                     * basicUserInfo = null.
                     */
                    operator fun invoke(reader: ResponseReader): Fragments {
                        return Fragments(
                            basicUserInfo = reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
                                com.dravono.apps.android.coreapi.fragment.BasicUserInfo.invoke(reader)
                            }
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

                operator fun invoke(reader: ResponseReader): User {
                    return User(
                        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                        fragments = Fragments.invoke(reader)
                    )
                }

                fun Mapper(): ResponseFieldMapper<User> =
                    ResponseFieldMapper { reader -> invoke(reader) }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("eventPerson", "eventPerson", null, true, null),
                ResponseField.forObject("user", "user", null, false, null)
            )

            /**
             * eventPerson is read without !! because its field at index 1 is marked nullable. user
             * and __typename are required, so a null for either throws a NullPointerException and
             * the whole scan read fails.
             */
            operator fun invoke(reader: ResponseReader): Scan {
                return Scan(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    eventPerson = reader.readObject(RESPONSE_FIELDS[1]) { reader ->
                        EventPerson.invoke(reader)
                    },
                    user = reader.readObject(RESPONSE_FIELDS[2]) { reader ->
                        User.invoke(reader)
                    }!!
                )
            }

            fun Mapper(): ResponseFieldMapper<Scan> =
                ResponseFieldMapper { reader -> invoke(reader) }
        }
    }

    companion object {
        /**
         * Index order is shared by marshaller and invoke: 0 is __typename, 1 is scan and 2 is
         * kind. Reordering entries without changing both would pair values with the wrong fields.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forObject("scan", "scan", null, false, null),
            ResponseField.forEnum("kind", "kind", null, false, null)
        )

        /**
         * Builds the activity top-down, with the scan lambda descending into Scan, EventPerson and
         * User. kind must arrive as a string because !! runs before safeValueOf. For example, a
         * response with kind null throws instead of producing an enum value.
         */
        operator fun invoke(reader: ResponseReader): ScannedConnectionActivity {
            return ScannedConnectionActivity(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                scan = reader.readObject(RESPONSE_FIELDS[1]) { reader ->
                    Scan.invoke(reader)
                }!!,
                kind = Core_ConnectionScanActivityKind.safeValueOf(reader.readString(RESPONSE_FIELDS[2])!!)
            )
        }

        /**
         * GraphQL text for this fragment. It spreads BasicEventPersonInfo and BasicUserInfo, whose
         * own definitions must be in the same document for it to validate. No trimMargin is
         * applied, so the indentation stays exactly as written.
         */
        val FRAGMENT_DEFINITION: String = """fragment ScannedConnectionActivity on Core_ConnectionScanActivity {
  __typename
  scan {
    __typename
    eventPerson {
      __typename
      ...BasicEventPersonInfo
    }
    user {
      __typename
      ...BasicUserInfo
    }
  }
  kind
}"""

        /**
         * Adapts invoke to the ResponseFieldMapper interface for callers that take a mapper object
         * rather than a function.
         */
        fun Mapper(): ResponseFieldMapper<ScannedConnectionActivity> =
            ResponseFieldMapper { reader -> invoke(reader) }
    }
}
