/*
 * Defines a GraphQL query that fetches one connection by its ID, together with the typed model its
 * response is read into. A caller builds ConnectionQuery with the ID. variables() exposes that ID
 * in two ways: as a plain map and through a marshaller that writes it as the ID custom scalar. The
 * composeRequestBody overloads hand the operation to OperationRequestBodyComposer. Every parse
 * overload ends in SimpleOperationResponseParser, which uses responseFieldMapper() to build Data.
 * From there reading goes down a tree: Data reads the nullable connection, Connection reads
 * __typename and tries two type-conditioned fragments, and each As* wrapper hands off to a shared
 * fragment class; the marshallers walk the same tree to write a response back out.
 */
package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.fragment.ConnectionContact
import com.dravono.apps.android.coreapi.fragment.ConnectionUser
import com.dravono.apps.android.coreapi.type.CustomType

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ScalarTypeAdapters

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser

import kotlin.jvm.Transient

import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

/**
 * Because this is a data class, equality and hashCode depend only on connectionId, so two queries
 * built with the same ID compare equal. The connectionId value is the only state the operation
 * carries into the request.
 */
data class ConnectionQuery(
    val connectionId: String
) : Query<ConnectionQuery.Data, ConnectionQuery.Data, Operation.Variables> {
    /**
     * Marks the backing field transient, so Java serialization leaves out the anonymous Variables
     * object, which captures this query instance.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Builds a fresh map on each call. The key must stay "connectionId" so it matches the
        // $connectionId variable declared in QUERY_DOCUMENT; a different key would leave that
        // required ID! variable unset.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            put("connectionId", connectionId)
        }

        override fun marshaller(): InputFieldMarshaller {
            return object : InputFieldMarshaller {
                override fun marshal(writer: InputFieldWriter) {
                    // Writes the value through the adapter registered for CustomType.ID rather
                    // than as a bare string. The field name must match the variable name in the
                    // document, just as in valueMap.
                    writer.writeCustom("connectionId", CustomType.ID, connectionId)
                }
            }
        }
    }

    /**
     * Returns the constant OPERATION_ID without change; the body composer receives this operation
     * and can reach the ID through it when persistQuery is requested.
     */
    override fun operationId(): String = OPERATION_ID

    /**
     * Returns the minified text computed once when the companion object is initialized, so no
     * minifying happens per call.
     */
    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Data is both the raw and the wrapped type in the Query<...> parameters, so the value is returned
     * unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * Hands back the same Variables instance on every call; its values are read live from
     * connectionId.
     */
    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * This mapper is the entry point the response parser uses to turn the top-level data object
     * into Data; it simply delegates to Data.invoke.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return object : ResponseFieldMapper<Data> {
            override fun map(responseReader: ResponseReader): Data = Data.invoke(responseReader)
        }
    }

    /**
     * The flags mean persistQuery = false and sendQueryDocument = true, so the request carries the
     * full document text along with the variables.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    }

    /**
     * The parser reads the JSON response from source, resolves custom scalars such as ID with the
     * given adapters, and maps the data object through responseFieldMapper().
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    }

    /**
     * Same flags as above, with ScalarTypeAdapters.DEFAULT in place of caller-supplied scalar adapters.
     */
    override fun composeRequestBody(): ByteString {
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
    }

    /**
     * Copies the bytes into a new okio Buffer, which is itself a BufferedSource, so the
     * source-based overload can read them.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        // Goes through the BufferedSource overload so every parse path ends in the same SimpleOperationResponseParser.parse call.
        return parse(Buffer().write(byteString), scalarTypeAdapters)
    }

    /**
     * Falls back to ScalarTypeAdapters.DEFAULT. For example, parse(source) becomes parse(source,
     * DEFAULT), which then calls SimpleOperationResponseParser.parse.
     */
    override fun parse(source: BufferedSource): Response<Data> {
        return parse(source, ScalarTypeAdapters.DEFAULT)
    }

    /**
     * Gives the caller control of both flags. For example, persistQuery = true with
     * sendQueryDocument = false asks the composer for a body that leaves out the document text.
     */
    override fun composeRequestBody(
        persistQuery: Boolean,
        sendQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        return OperationRequestBodyComposer.compose(this, persistQuery, sendQueryDocument, scalarTypeAdapters)
    }

    /**
     * Chains through two overloads: parse(byteString) goes to parse(byteString, DEFAULT), then to
     * parse(Buffer, DEFAULT), and finally to the shared parser.
     */
    override fun parse(byteString: ByteString): Response<Data> {
        return parse(byteString, ScalarTypeAdapters.DEFAULT)
    }

    /**
     * Root of the response model. connection is nullable because its ResponseField is declared
     * optional, so a null in the response yields Data(connection = null) instead of a failure.
     */
    data class Data(
        val connection: Connection?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    // When connection is null, a null marshaller is passed, and the field is
                    // written with no nested content.
                    writer.writeObject(RESPONSE_FIELDS[0], connection?.marshaller())
                }
            }
        }

        companion object {
            /**
             * The response name "connection" is the alias used in the document, while
             * Core_connection is the field queried on the server. The argument map points _id at
             * the variable by name rather than by value, so the reader resolves it from the
             * operation's variables.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("connection", "Core_connection", mapOf("_id" to mapOf(
              "kind" to "Variable", "variableName" to "connectionId")), true, null)
            )

            /**
             * readObject calls the lambda only when the field holds an object; for a null field it
             * returns null without invoking Connection.invoke.
             */
            fun invoke(reader: ResponseReader): ConnectionQuery.Data {
                        return Data(
                            connection = reader.readObject(RESPONSE_FIELDS[0]) { reader: ResponseReader ->
                            Connection.invoke(reader)
                        }
                        )
                    }

            /**
             * Wraps invoke in a ResponseFieldMapper for callers that need a mapper object rather
             * than a function.
             */
            fun Mapper(): ResponseFieldMapper<ConnectionQuery.Data> {
                return object : ResponseFieldMapper<ConnectionQuery.Data> {
                    override fun map(responseReader: ResponseReader): ConnectionQuery.Data = ConnectionQuery.Data.invoke(responseReader)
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
         * Writes __typename first, then hands each present variant's marshaller to writeFragment;
         * a variant that is null passes a null marshaller.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    writer.writeFragment(asCore_ConnectionContact?.marshaller())
                    writer.writeFragment(asCore_ConnectionUser?.marshaller())
                }
            }
        }

        companion object {
            /**
             * All three entries are keyed on __typename. The first is the plain string. The other
             * two are fragments guarded by a type condition, so each is read only when the
             * object's type name matches. For example, "Core_ConnectionUser" fills
             * asCore_ConnectionUser and leaves asCore_ConnectionContact null.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Core_ConnectionContact")))),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Core_ConnectionUser"))))
            )

            fun invoke(reader: ResponseReader): ConnectionQuery.Connection {
                        // __typename is declared non-optional, and the !! throws a
                        // NullPointerException if the reader returns null for it.
                        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                        return Connection(
                            __typename = __typename,
                            asCore_ConnectionContact = reader.readFragment(RESPONSE_FIELDS[1]) { reader: ResponseReader ->
                            AsCore_ConnectionContact.invoke(reader)
                        },
                            asCore_ConnectionUser = reader.readFragment(RESPONSE_FIELDS[2]) { reader: ResponseReader ->
                            AsCore_ConnectionUser.invoke(reader)
                        }
                        )
                    }

            fun Mapper(): ResponseFieldMapper<ConnectionQuery.Connection> {
                return object : ResponseFieldMapper<ConnectionQuery.Connection> {
                    override fun map(responseReader: ResponseReader): ConnectionQuery.Connection = ConnectionQuery.Connection.invoke(responseReader)
                }
            }
        }
    }

    /**
     * Variant used when the connection is a Core_ConnectionUser. It implements
     * ConnectionCore_ConnectionUnion so either variant can be written out through one type, and it
     * gets its actual fields from the shared ConnectionUser fragment held in fragments.
     */
    data class AsCore_ConnectionUser(
        val __typename: String = "Core_ConnectionUser",
        val fragments: Fragments
    ) : ConnectionCore_ConnectionUnion {
        override fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    // The fragment writes into the same writer, so its fields land beside
                    // __typename at the same level instead of inside a nested object.
                    fragments.marshaller().marshal(writer)
                }
            }
        }

        /**
         * Holds the parsed ConnectionUser fragment, which is read from the same JSON object as its
         * parent.
         */
        data class Fragments(
            val connectionUser: ConnectionUser
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return object : ResponseFieldMarshaller {
                    override fun marshal(writer: ResponseWriter) {
                        writer.writeFragment(connectionUser.marshaller())
                    }
                }
            }

            companion object {
                /**
                 * This fragment field carries no conditions, so once the parent variant has been
                 * selected, the fragment is read without a further type check.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * The !! makes a missing fragment result fail with a NullPointerException rather
                 * than produce a Fragments holding null.
                 */
                fun invoke(reader: ResponseReader): ConnectionQuery.AsCore_ConnectionUser.Fragments {
                            return Fragments(
                                connectionUser = reader.readFragment(RESPONSE_FIELDS[0]) { reader: ResponseReader ->
                                ConnectionUser.invoke(reader)
                            }!!
                            )
                        }

                fun Mapper(): ResponseFieldMapper<ConnectionQuery.AsCore_ConnectionUser.Fragments> {
                    return object : ResponseFieldMapper<ConnectionQuery.AsCore_ConnectionUser.Fragments> {
                        override fun map(responseReader: ResponseReader): ConnectionQuery.AsCore_ConnectionUser.Fragments = ConnectionQuery.AsCore_ConnectionUser.Fragments.invoke(responseReader)
                    }
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Fragments.invoke receives the same reader, so the fragment reads its fields from
             * this object rather than from a nested one.
             */
            fun invoke(reader: ResponseReader): ConnectionQuery.AsCore_ConnectionUser {
                        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                        return AsCore_ConnectionUser(
                            __typename = __typename,
                            fragments = Fragments.invoke(reader)
                        )
                    }

            fun Mapper(): ResponseFieldMapper<ConnectionQuery.AsCore_ConnectionUser> {
                return object : ResponseFieldMapper<ConnectionQuery.AsCore_ConnectionUser> {
                    override fun map(responseReader: ResponseReader): ConnectionQuery.AsCore_ConnectionUser = ConnectionQuery.AsCore_ConnectionUser.invoke(responseReader)
                }
            }
        }
    }

    /**
     * Mirrors AsCore_ConnectionUser for the Core_ConnectionContact variant, taking its fields from
     * the shared ConnectionContact fragment.
     */
    data class AsCore_ConnectionContact(
        val __typename: String = "Core_ConnectionContact",
        val fragments: Fragments
    ) : ConnectionCore_ConnectionUnion {
        override fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    // As in the user variant, the contact fragment writes into the same writer, so
                    // its fields sit at the same level as __typename.
                    fragments.marshaller().marshal(writer)
                }
            }
        }

        data class Fragments(
            val connectionContact: ConnectionContact
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return object : ResponseFieldMarshaller {
                    override fun marshal(writer: ResponseWriter) {
                        writer.writeFragment(connectionContact.marshaller())
                    }
                }
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * Same pattern as the user Fragments: one unconditional fragment read, asserted
                 * non-null, and handed to ConnectionContact.invoke.
                 */
                fun invoke(reader: ResponseReader): ConnectionQuery.AsCore_ConnectionContact.Fragments {
                            return Fragments(
                                connectionContact = reader.readFragment(RESPONSE_FIELDS[0]) { reader: ResponseReader ->
                                ConnectionContact.invoke(reader)
                            }!!
                            )
                        }

                fun Mapper(): ResponseFieldMapper<ConnectionQuery.AsCore_ConnectionContact.Fragments> {
                    return object : ResponseFieldMapper<ConnectionQuery.AsCore_ConnectionContact.Fragments> {
                        override fun map(responseReader: ResponseReader): ConnectionQuery.AsCore_ConnectionContact.Fragments = ConnectionQuery.AsCore_ConnectionContact.Fragments.invoke(responseReader)
                    }
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * __typename is asserted non-null and read before the fragment, using the same reader
             * the fragment then reads from.
             */
            fun invoke(reader: ResponseReader): ConnectionQuery.AsCore_ConnectionContact {
                        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                        return AsCore_ConnectionContact(
                            __typename = __typename,
                            fragments = Fragments.invoke(reader)
                        )
                    }

            fun Mapper(): ResponseFieldMapper<ConnectionQuery.AsCore_ConnectionContact> {
                return object : ResponseFieldMapper<ConnectionQuery.AsCore_ConnectionContact> {
                    override fun map(responseReader: ResponseReader): ConnectionQuery.AsCore_ConnectionContact = ConnectionQuery.AsCore_ConnectionContact.invoke(responseReader)
                }
            }
        }
    }

    /**
     * Common type for both variants. It requires only a marshaller, so code that writes a
     * connection back out can treat either variant alike without knowing which one it holds.
     */
    interface ConnectionCore_ConnectionUnion {
        fun marshaller(): ResponseFieldMarshaller
    }

    companion object {
        /**
         * A compile-time constant returned unchanged by operationId().
         */
        const val OPERATION_ID: String = "2a9498b029b2dbbbc927872e35ab1363e55f867b42bd5661cec43b6c3203c9d3"

        /**
         * Minified once during companion initialization. The text defines every fragment spread
         * anywhere in the query, directly or through other fragments, because a GraphQL document
         * must contain each fragment it uses. Each ${'$'} yields a literal dollar sign, so the
         * variable reads as $connectionId in the final string.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query ConnectionQuery(${'$'}connectionId: ID!) {\n  connection: Core_connection(_id: ${'$'}connectionId) {\n    __typename\n    ... on Core_ConnectionContact {\n      ...ConnectionContact\n    }\n    ... on Core_ConnectionUser {\n      ... ConnectionUser\n    }\n  }\n}\nfragment ConnectionContact on Core_ConnectionContact {\n  __typename\n  id: _id\n  biography\n  labels\n  socialNetworks {\n    __typename\n    ...SocialNetwork\n  }\n  phoneNumbers {\n    __typename\n    formattedNumber\n    type\n    number\n  }\n  email\n  websiteUrl\n  addresses {\n    __typename\n    ... Address\n  }\n  scannedCardUrl\n  ...Connection\n  ...PublicPerson\n}\nfragment Connection on Core_ConnectionInterface {\n  __typename\n  note\n  tags {\n    __typename\n    value\n  }\n  createdAt(format: ISO8601)\n  event {\n    __typename\n    id: _id\n    title\n  }\n  vcardUrl\n  isScanned\n  rating\n}\nfragment PublicPerson on Core_PublicPersonInterface {\n  __typename\n  firstName\n  lastName\n  jobTitle\n  organization\n  biography\n  photoUrl(size: ORIGINAL)\n  photoThumbnail: photoUrl(size: SMALL)\n  userInfo {\n    __typename\n    ...UserInfo\n  }\n  company {\n    __typename\n    ...Company\n  }\n}\nfragment SocialNetwork on Core_SocialNetwork {\n  __typename\n  profile\n  type\n}\nfragment Address on Core_Address {\n  __typename\n  street\n  city\n  type\n  zipCode\n  state\n  country\n  place\n}\nfragment UserInfo on Core_UserInfo {\n  __typename\n  hasReceivedRequest\n  hasSentRequest\n  isConnected\n  isSelf\n  isUser\n  presenceStatus\n}\nfragment Company on Core_Company {\n  __typename\n  id\n  name\n  description\n  industry\n  websiteUrl\n  logoUrl\n  size\n  tags\n  userStatus\n}\nfragment ConnectionUser on Core_ConnectionUser {\n  __typename\n  phoneNumbers {\n    __typename\n    formattedNumber\n  }\n  email\n  websiteUrl\n  addresses {\n    __typename\n    ... Address\n  }\n  ...Connection\n  ...PublicUser\n}\nfragment PublicUser on Core_PublicUserInterface {\n  __typename\n  id: _id\n  biography\n  labels\n  socialNetworks {\n    __typename\n    ...SocialNetwork\n  }\n  exhibitorList {\n    __typename\n    ...BasicExhibitorInfo\n  }\n  pendingRequests {\n    __typename\n    ...Request\n  }\n  commonConnections(first: 5) {\n    __typename\n    nodes {\n      __typename\n      ...BasicUserInfo\n    }\n    pageInfo {\n      __typename\n      ...PageInfo\n    }\n  }\n  ...PublicPerson\n}\nfragment BasicExhibitorInfo on Core_Exhibitor {\n  __typename\n  id: _id\n  name\n  description\n  logoUrl\n  booth\n  type\n  isBookmarked\n  groupBy {\n    __typename\n    name\n  }\n  banner {\n    __typename\n    imageUrl\n  }\n}\nfragment Request on Core_Request {\n  __typename\n  ... on Core_ConnectionRequestReceived {\n    ...RequestInterface\n  }\n}\nfragment RequestInterface on Core_RequestInterface {\n  __typename\n  id\n  user {\n    __typename\n    ...BasicUserInfo\n  }\n  eventPerson {\n    __typename\n    ...BasicEventPersonInfo\n  }\n  event {\n    __typename\n    ...EventBasicInfo\n  }\n  message\n  sentAt(format: ISO8601)\n  seen\n  status\n}\nfragment BasicUserInfo on Core_PublicUserInterface {\n  __typename\n  id: _id\n  ...BasicPersonInfo\n}\nfragment BasicPersonInfo on Core_PublicPersonInterface {\n  __typename\n  firstName\n  lastName\n  jobTitle\n  organization\n  photoUrl(size: ORIGINAL)\n  photoThumbnail: photoUrl(size: SMALL)\n  userStatus\n  userInfo {\n    __typename\n    ...UserInfo\n  }\n}\nfragment BasicEventPersonInfo on Core_EventPerson {\n  __typename\n  id\n  userId\n  firstName\n  lastName\n  jobTitle\n  organization\n  event {\n    __typename\n    ...EventBasicInfo\n  }\n  photoUrl\n  userInfo {\n    __typename\n    ...UserInfo\n  }\n  type {\n    __typename\n    value\n  }\n}\nfragment EventBasicInfo on Core_Event {\n  __typename\n  id: _id\n  title\n  beginsAt(format: ISO8601)\n  bannerUrl\n  endsAt(format: ISO8601)\n  type\n  timezone\n  contents {\n    __typename\n    views {\n      __typename\n      ...MyVisitEventView\n    }\n  }\n  userStatus {\n    __typename\n    isAdmin\n    isAttending\n  }\n  canRegister\n  ticketUrl\n  community {\n    __typename\n    id\n  }\n}\nfragment MyVisitEventView on Core_EventMyVisitView {\n  __typename\n  tabs\n}\nfragment PageInfo on Core_PageInfoType {\n  __typename\n  totalEdges\n  nextCursor\n  hasNextPage\n  hasPreviousPage\n}")

        /**
         * The name "ConnectionQuery" matches the operation name declared at the start of
         * QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "ConnectionQuery"
        }
    }
}
