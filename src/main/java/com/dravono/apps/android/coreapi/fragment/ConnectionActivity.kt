/*
 * Parses and writes the ConnectionActivity fragment of a Core_ConnectionRequestActivity: its type
 * name, a nested request object and the activity kind taken from the server field kind. invoke
 * reads the request through Request.invoke. That reads the request's __typename and then hands the
 * same reader to Fragments.invoke, so the RequestInterface fragment is taken from that same
 * object. The marshaller methods follow the same chain, each writing into the writer it is given.
 */
package com.dravono.apps.android.coreapi.fragment

import com.dravono.apps.android.coreapi.type.Core_ConnectionRequestActivityKind
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class ConnectionActivity(
    val __typename: String = "Core_ConnectionRequestActivity",
    val request: Request,
    val connectionKind: Core_ConnectionRequestActivityKind
) {

    fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeObject(RESPONSE_FIELDS[1], request.marshaller())
            // The enum goes out as its rawValue under the response key connectionKind, which is
            // aliased from the server field kind.
            writer.writeString(RESPONSE_FIELDS[2], connectionKind.rawValue)
        }
    }

    data class Request(
        val __typename: String = "Core_ConnectionRequest",
        val fragments: Fragments
    ) {

        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // The fragments marshal into the request's own writer, so RequestInterface's
                // fields sit inside request next to __typename.
                fragments.marshaller().marshal(writer)
            }
        }

        data class Fragments(
            val requestInterface: com.dravono.apps.android.coreapi.fragment.RequestInterface?
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(requestInterface?.marshaller())
                }
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )
                operator fun invoke(reader: ResponseReader): Fragments {
                    // No !! here: a null fragment result becomes a null requestInterface.
                    return Fragments(
                        requestInterface = reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
                            com.dravono.apps.android.coreapi.fragment.RequestInterface.invoke(reader)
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

            operator fun invoke(reader: ResponseReader): Request {
                return Request(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    fragments = Fragments.invoke(reader)
                )
            }

            fun Mapper(): ResponseFieldMapper<Request> =
                ResponseFieldMapper { reader -> invoke(reader) }
        }
    }

    companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forObject("request", "request", null, false, null),
            ResponseField.forEnum("connectionKind", "kind", null, false, null)
        )

        /**
         * __typename, request and kind are all required: a null for any of them throws at its !!
         * before the object is built.
         */
        operator fun invoke(reader: ResponseReader): ConnectionActivity {
            return ConnectionActivity(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                request = reader.readObject(RESPONSE_FIELDS[1]) { reader ->
                    Request.invoke(reader)
                }!!,
                connectionKind = Core_ConnectionRequestActivityKind.safeValueOf(reader.readString(RESPONSE_FIELDS[2])!!)
            )
        }

        /**
         * Unlike the other fragment texts, this one is not passed through trimMargin, so its lines
         * are kept exactly as written, starting without margin markers.
         */
        val FRAGMENT_DEFINITION: String = """fragment ConnectionActivity on Core_ConnectionRequestActivity {
  __typename
  request {
    __typename
    ...RequestInterface
  }
  connectionKind: kind
}"""

        fun Mapper(): ResponseFieldMapper<ConnectionActivity> =
            ResponseFieldMapper { reader -> invoke(reader) }
    }
}
