package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.fragment.ConnectionContact
import com.dravono.apps.android.coreapi.fragment.ConnectionUser
import com.dravono.apps.android.coreapi.type.CustomType

import f3.m_2
import f3.n_2
import f3.o
import f3.p_2
import f3.s_2

import h3.f_2
import h3.k_2
import h3.q_2

import kotlin.jvm.Transient

import yl.e_2
import yl.g_2
import yl.h_2

data class ConnectionQuery(
    val connectionId: String
) : o<ConnectionQuery.Data, ConnectionQuery.Data, m_2.c_2> {
    /**
     * The backing field is transient, so Java serialization leaves it out; the object it holds
     * captures connectionId from this instance.
     */
    @Transient
    private val variables: m_2.c_2 = object : m_2.c_2 {
        // The key "connectionId" must match the $connectionId variable declared in QUERY_DOCUMENT
        // and referenced in the connection field arguments below.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            put("connectionId", connectionId)
        }

        override fun marshaller(): f_2 {
            return object : f_2 {
                override fun marshal(writer: h3.g_2) {
                    // Written as CustomType.ID to match the ID! type the document declares for
                    // this variable.
                    writer.b("connectionId", CustomType.ID, connectionId)
                }
            }
        }
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Data is both the raw and the wrapped type in the o<...> parameters, so the value is returned
     * unchanged.
     */
    override fun wrapData(data: Data): Data = data

    override fun variables(): m_2.c_2 = variables

    override fun name(): n_2 = OPERATION_NAME

    override fun responseFieldMapper(): h3.m_2<Data> {
        return object : h3.m_2<Data> {
            override fun map(responseReader: h3.o): Data = Data.invoke(responseReader)
        }
    }

    /**
     * Passes false and true in the persistQuery and sendQueryDocument positions of the
     * three-argument overload below.
     */
    fun composeRequestBody(scalarTypeAdapters: s_2): h_2 {
        return h3.h_2.a(this, false, true, scalarTypeAdapters)
    }

    fun parse(source: g_2, scalarTypeAdapters: s_2): p_2<Data> {
        return q_2.b(source, this, scalarTypeAdapters)
    }

    /**
     * Same flags as above, with s_2.d_4 in place of caller-supplied scalar adapters.
     */
    fun composeRequestBody(): h_2 {
        return h3.h_2.a(this, false, true, s_2.d_4)
    }

    fun parse(byteString: h_2, scalarTypeAdapters: s_2): p_2<Data> {
        // Goes through the g_2 overload so every parse path ends in the same q_2.b call.
        return parse(e_2().X(byteString), scalarTypeAdapters)
    }

    fun parse(source: g_2): p_2<Data> {
        return parse(source, s_2.d_4)
    }

    override fun composeRequestBody(
        persistQuery: Boolean,
        sendQueryDocument: Boolean,
        scalarTypeAdapters: s_2
    ): h_2 {
        return h3.h_2.a(this, persistQuery, sendQueryDocument, scalarTypeAdapters)
    }

    fun parse(byteString: h_2): p_2<Data> {
        return parse(byteString, s_2.d_4)
    }

    data class Data(
        val connection: Connection?
    ) : m_2.b_2 {
        override fun marshaller(): h3.n_2 {
            return object : h3.n_2 {
                override fun marshal(writer: h3.p_2) {
                    // A null connection passes a null marshaller rather than skipping the field.
                    writer.c(RESPONSE_FIELDS[0], connection?.marshaller())
                }
            }
        }

        companion object {
            /**
             * Alias "connection" for server field "Core_connection". Its _id argument is bound by
             * name to the connectionId variable, so renaming either side breaks the binding.
             */
            private val RESPONSE_FIELDS: Array<f3.q_2> = arrayOf(
                f3.q_2.g.h("connection", "Core_connection", mapOf("_id" to mapOf(
              "kind" to "Variable", "variableName" to "connectionId")), true, null)
            )

            fun invoke(reader: h3.o): ConnectionQuery.Data {
                        return Data(
                            connection = reader.e(RESPONSE_FIELDS[0]) { reader: h3.o ->
                            Connection.invoke(reader)
                        }
                        )
                    }

            fun Mapper(): h3.m_2<ConnectionQuery.Data> {
                return object : h3.m_2<ConnectionQuery.Data> {
                    override fun map(responseReader: h3.o): ConnectionQuery.Data = ConnectionQuery.Data.invoke(responseReader)
                }
            }
        }
    }

    /**
     * Get a connection by his id
     */
    data class Connection(
        val __typename: String = "Core_ConnectionUnion",
        val asCore_ConnectionContact: AsCore_ConnectionContact?,
        val asCore_ConnectionUser: AsCore_ConnectionUser?
    ) {
        /**
         * Both fragment marshallers write into the same writer as __typename, so their fields sit
         * beside it rather than nested. An absent branch passes null.
         */
        fun marshaller(): h3.n_2 {
            return object : h3.n_2 {
                override fun marshal(writer: h3.p_2) {
                    writer.h(RESPONSE_FIELDS[0], __typename)
                    writer.d(asCore_ConnectionContact?.marshaller())
                    writer.d(asCore_ConnectionUser?.marshaller())
                }
            }
        }

        companion object {
            /**
             * Index 0 is the plain __typename. Indexes 1 and 2 each carry a type condition naming
             * one concrete type, and invoke reads them by these positions, so the order must stay
             * in step.
             */
            private val RESPONSE_FIELDS: Array<f3.q_2> = arrayOf(
                f3.q_2.g.i("__typename", "__typename", null, false, null),
                f3.q_2.g.e("__typename", "__typename", listOf(f3.q_2.c_2.a.b(arrayOf("Core_ConnectionContact")))),
                f3.q_2.g.e("__typename", "__typename", listOf(f3.q_2.c_2.a.b(arrayOf("Core_ConnectionUser"))))
            )

            fun invoke(reader: h3.o): ConnectionQuery.Connection {
                        // The !! throws NullPointerException if __typename is missing; the field
                        // is declared non-optional (false).
                        val __typename = reader.d(RESPONSE_FIELDS[0])!!
                        // Both branches are read from the same reader. Which one is filled depends
                        // on the type conditions at indexes 1 and 2.
                        return Connection(
                            __typename = __typename,
                            asCore_ConnectionContact = reader.h(RESPONSE_FIELDS[1]) { reader: h3.o ->
                            AsCore_ConnectionContact.invoke(reader)
                        },
                            asCore_ConnectionUser = reader.h(RESPONSE_FIELDS[2]) { reader: h3.o ->
                            AsCore_ConnectionUser.invoke(reader)
                        }
                        )
                    }

            fun Mapper(): h3.m_2<ConnectionQuery.Connection> {
                return object : h3.m_2<ConnectionQuery.Connection> {
                    override fun map(responseReader: h3.o): ConnectionQuery.Connection = ConnectionQuery.Connection.invoke(responseReader)
                }
            }
        }
    }

    data class AsCore_ConnectionUser(
        val __typename: String = "Core_ConnectionUser",
        val fragments: Fragments
    ) : ConnectionCore_ConnectionUnion {
        override fun marshaller(): h3.n_2 {
            return object : h3.n_2 {
                override fun marshal(writer: h3.p_2) {
                    writer.h(RESPONSE_FIELDS[0], __typename)
                    // Fragment fields are written through the same writer, so they come out flat
                    // alongside __typename.
                    fragments.marshaller().marshal(writer)
                }
            }
        }

        data class Fragments(
            val connectionUser: ConnectionUser
        ) {
            fun marshaller(): h3.n_2 {
                return object : h3.n_2 {
                    override fun marshal(writer: h3.p_2) {
                        writer.d(connectionUser.marshaller())
                    }
                }
            }

            companion object {
                private val RESPONSE_FIELDS: Array<f3.q_2> = arrayOf(
                    f3.q_2.g.e("__typename", "__typename", null)
                )

                /**
                 * The !! makes a null fragment read fail with NullPointerException instead of
                 * building a Fragments without a ConnectionUser.
                 */
                fun invoke(reader: h3.o): ConnectionQuery.AsCore_ConnectionUser.Fragments {
                            return Fragments(
                                connectionUser = reader.h(RESPONSE_FIELDS[0]) { reader: h3.o ->
                                ConnectionUser.invoke(reader)
                            }!!
                            )
                        }

                fun Mapper(): h3.m_2<ConnectionQuery.AsCore_ConnectionUser.Fragments> {
                    return object : h3.m_2<ConnectionQuery.AsCore_ConnectionUser.Fragments> {
                        override fun map(responseReader: h3.o): ConnectionQuery.AsCore_ConnectionUser.Fragments = ConnectionQuery.AsCore_ConnectionUser.Fragments.invoke(responseReader)
                    }
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<f3.q_2> = arrayOf(
                f3.q_2.g.i("__typename", "__typename", null, false, null),
                f3.q_2.g.i("__typename", "__typename", null, false, null)
            )

            /**
             * Fragments reads from this same reader, not a nested one, matching the flat layout
             * the marshaller writes.
             */
            fun invoke(reader: h3.o): ConnectionQuery.AsCore_ConnectionUser {
                        val __typename = reader.d(RESPONSE_FIELDS[0])!!
                        return AsCore_ConnectionUser(
                            __typename = __typename,
                            fragments = Fragments.invoke(reader)
                        )
                    }

            fun Mapper(): h3.m_2<ConnectionQuery.AsCore_ConnectionUser> {
                return object : h3.m_2<ConnectionQuery.AsCore_ConnectionUser> {
                    override fun map(responseReader: h3.o): ConnectionQuery.AsCore_ConnectionUser = ConnectionQuery.AsCore_ConnectionUser.invoke(responseReader)
                }
            }
        }
    }

    data class AsCore_ConnectionContact(
        val __typename: String = "Core_ConnectionContact",
        val fragments: Fragments
    ) : ConnectionCore_ConnectionUnion {
        override fun marshaller(): h3.n_2 {
            return object : h3.n_2 {
                override fun marshal(writer: h3.p_2) {
                    // Same flat layout as AsCore_ConnectionUser: __typename first, then the
                    // fragment fields through the same writer.
                    writer.h(RESPONSE_FIELDS[0], __typename)
                    fragments.marshaller().marshal(writer)
                }
            }
        }

        data class Fragments(
            val connectionContact: ConnectionContact
        ) {
            fun marshaller(): h3.n_2 {
                return object : h3.n_2 {
                    override fun marshal(writer: h3.p_2) {
                        writer.d(connectionContact.marshaller())
                    }
                }
            }

            companion object {
                private val RESPONSE_FIELDS: Array<f3.q_2> = arrayOf(
                    f3.q_2.g.e("__typename", "__typename", null)
                )

                /**
                 * The !! throws if the reader yields null for ConnectionContact.
                 */
                fun invoke(reader: h3.o): ConnectionQuery.AsCore_ConnectionContact.Fragments {
                            return Fragments(
                                connectionContact = reader.h(RESPONSE_FIELDS[0]) { reader: h3.o ->
                                ConnectionContact.invoke(reader)
                            }!!
                            )
                        }

                fun Mapper(): h3.m_2<ConnectionQuery.AsCore_ConnectionContact.Fragments> {
                    return object : h3.m_2<ConnectionQuery.AsCore_ConnectionContact.Fragments> {
                        override fun map(responseReader: h3.o): ConnectionQuery.AsCore_ConnectionContact.Fragments = ConnectionQuery.AsCore_ConnectionContact.Fragments.invoke(responseReader)
                    }
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<f3.q_2> = arrayOf(
                f3.q_2.g.i("__typename", "__typename", null, false, null),
                f3.q_2.g.i("__typename", "__typename", null, false, null)
            )

            fun invoke(reader: h3.o): ConnectionQuery.AsCore_ConnectionContact {
                        // Throws NullPointerException if __typename is absent.
                        val __typename = reader.d(RESPONSE_FIELDS[0])!!
                        return AsCore_ConnectionContact(
                            __typename = __typename,
                            fragments = Fragments.invoke(reader)
                        )
                    }

            fun Mapper(): h3.m_2<ConnectionQuery.AsCore_ConnectionContact> {
                return object : h3.m_2<ConnectionQuery.AsCore_ConnectionContact> {
                    override fun map(responseReader: h3.o): ConnectionQuery.AsCore_ConnectionContact = ConnectionQuery.AsCore_ConnectionContact.invoke(responseReader)
                }
            }
        }
    }

    /**
     * Shared by AsCore_ConnectionContact and AsCore_ConnectionUser so either branch can be
     * marshalled through one type.
     */
    interface ConnectionCore_ConnectionUnion {
        fun marshaller(): h3.n_2
    }

    companion object {
        const val OPERATION_ID: String = "2a9498b029b2dbbbc927872e35ab1363e55f867b42bd5661cec43b6c3203c9d3"

        /**
         * ${'$'} emits a literal dollar sign, because a bare $ would start Kotlin string
         * interpolation. For example, "${'$'}connectionId" becomes "$connectionId". The text holds
         * the operation and every fragment it spreads, transitively. commonConnections(first: 5)
         * caps that list at five nodes per user.
         */
        val QUERY_DOCUMENT: String = k_2.a("query ConnectionQuery(${'$'}connectionId: ID!) {\n  connection: Core_connection(_id: ${'$'}connectionId) {\n    __typename\n    ... on Core_ConnectionContact {\n      ...ConnectionContact\n    }\n    ... on Core_ConnectionUser {\n      ... ConnectionUser\n    }\n  }\n}\nfragment ConnectionContact on Core_ConnectionContact {\n  __typename\n  id: _id\n  biography\n  labels\n  socialNetworks {\n    __typename\n    ...SocialNetwork\n  }\n  phoneNumbers {\n    __typename\n    formattedNumber\n    type\n    number\n  }\n  email\n  websiteUrl\n  addresses {\n    __typename\n    ... Address\n  }\n  scannedCardUrl\n  ...Connection\n  ...PublicPerson\n}\nfragment Connection on Core_ConnectionInterface {\n  __typename\n  note\n  tags {\n    __typename\n    value\n  }\n  createdAt(format: ISO8601)\n  event {\n    __typename\n    id: _id\n    title\n  }\n  vcardUrl\n  isScanned\n  rating\n}\nfragment PublicPerson on Core_PublicPersonInterface {\n  __typename\n  firstName\n  lastName\n  jobTitle\n  organization\n  biography\n  photoUrl(size: ORIGINAL)\n  photoThumbnail: photoUrl(size: SMALL)\n  userInfo {\n    __typename\n    ...UserInfo\n  }\n  company {\n    __typename\n    ...Company\n  }\n}\nfragment SocialNetwork on Core_SocialNetwork {\n  __typename\n  profile\n  type\n}\nfragment Address on Core_Address {\n  __typename\n  street\n  city\n  type\n  zipCode\n  state\n  country\n  place\n}\nfragment UserInfo on Core_UserInfo {\n  __typename\n  hasReceivedRequest\n  hasSentRequest\n  isConnected\n  isSelf\n  isUser\n  presenceStatus\n}\nfragment Company on Core_Company {\n  __typename\n  id\n  name\n  description\n  industry\n  websiteUrl\n  logoUrl\n  size\n  tags\n  userStatus\n}\nfragment ConnectionUser on Core_ConnectionUser {\n  __typename\n  phoneNumbers {\n    __typename\n    formattedNumber\n  }\n  email\n  websiteUrl\n  addresses {\n    __typename\n    ... Address\n  }\n  ...Connection\n  ...PublicUser\n}\nfragment PublicUser on Core_PublicUserInterface {\n  __typename\n  id: _id\n  biography\n  labels\n  socialNetworks {\n    __typename\n    ...SocialNetwork\n  }\n  exhibitorList {\n    __typename\n    ...BasicExhibitorInfo\n  }\n  pendingRequests {\n    __typename\n    ...Request\n  }\n  commonConnections(first: 5) {\n    __typename\n    nodes {\n      __typename\n      ...BasicUserInfo\n    }\n    pageInfo {\n      __typename\n      ...PageInfo\n    }\n  }\n  ...PublicPerson\n}\nfragment BasicExhibitorInfo on Core_Exhibitor {\n  __typename\n  id: _id\n  name\n  description\n  logoUrl\n  booth\n  type\n  isBookmarked\n  groupBy {\n    __typename\n    name\n  }\n  banner {\n    __typename\n    imageUrl\n  }\n}\nfragment Request on Core_Request {\n  __typename\n  ... on Core_ConnectionRequestReceived {\n    ...RequestInterface\n  }\n}\nfragment RequestInterface on Core_RequestInterface {\n  __typename\n  id\n  user {\n    __typename\n    ...BasicUserInfo\n  }\n  eventPerson {\n    __typename\n    ...BasicEventPersonInfo\n  }\n  event {\n    __typename\n    ...EventBasicInfo\n  }\n  message\n  sentAt(format: ISO8601)\n  seen\n  status\n}\nfragment BasicUserInfo on Core_PublicUserInterface {\n  __typename\n  id: _id\n  ...BasicPersonInfo\n}\nfragment BasicPersonInfo on Core_PublicPersonInterface {\n  __typename\n  firstName\n  lastName\n  jobTitle\n  organization\n  photoUrl(size: ORIGINAL)\n  photoThumbnail: photoUrl(size: SMALL)\n  userStatus\n  userInfo {\n    __typename\n    ...UserInfo\n  }\n}\nfragment BasicEventPersonInfo on Core_EventPerson {\n  __typename\n  id\n  userId\n  firstName\n  lastName\n  jobTitle\n  organization\n  event {\n    __typename\n    ...EventBasicInfo\n  }\n  photoUrl\n  userInfo {\n    __typename\n    ...UserInfo\n  }\n  type {\n    __typename\n    value\n  }\n}\nfragment EventBasicInfo on Core_Event {\n  __typename\n  id: _id\n  title\n  beginsAt(format: ISO8601)\n  bannerUrl\n  endsAt(format: ISO8601)\n  type\n  timezone\n  contents {\n    __typename\n    views {\n      __typename\n      ...MyVisitEventView\n    }\n  }\n  userStatus {\n    __typename\n    isAdmin\n    isAttending\n  }\n  canRegister\n  ticketUrl\n  community {\n    __typename\n    id\n  }\n}\nfragment MyVisitEventView on Core_EventMyVisitView {\n  __typename\n  tabs\n}\nfragment PageInfo on Core_PageInfoType {\n  __typename\n  totalEdges\n  nextCursor\n  hasNextPage\n  hasPreviousPage\n}")

        /**
         * Must stay equal to the operation name in QUERY_DOCUMENT, "query ConnectionQuery".
         */
        val OPERATION_NAME: n_2 = object : n_2 {
            override fun name(): String = "ConnectionQuery"
        }
    }
}
