/*
 * Describes one GraphQL mutation for the Apollo client that updates a connection for a user ID,
 * with an optional note and tag list, and reads back only the result's __typename. The constructor
 * values feed a Variables object, which turns them into a map and into an InputFieldMarshaller for
 * the request body. The companion holds the operation ID, the minified query text and the name,
 * which the compose overloads hand to OperationRequestBodyComposer. Parsing goes the other way:
 * every parse overload ends in SimpleOperationResponseParser, which uses responseFieldMapper to
 * build Data and, nested in it, Core_updateConnection.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.dravono.apps.android.coreapi.type.Core_TagInput
import com.dravono.apps.android.coreapi.type.CustomType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * userId is always sent, while note and tags default to Input.absent() and are left out of the
 * request unless the caller supplies them. An Input that is defined with a null value is still
 * sent, as an explicit null.
 */
data class UpdateConnectionMutation(
        val userId: String,
        val note: Input<String> = Input.absent(),
        val tags: Input<List<Core_TagInput>> = Input.absent()
) : Mutation<UpdateConnectionMutation.Data, UpdateConnectionMutation.Data, Operation.Variables> {
    override fun operationId(): String {
        return OPERATION_ID
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    /**
     * The variables object reads the constructor properties directly, so it and the data class
     * never disagree. Being declared in the body, it takes no part in the data class's equals or
     * copy.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // Only inputs that were explicitly defined are sent
        override fun valueMap(): Map<String, Any?> {
            // A fresh map is built on each call, so callers may change the result without
            // affecting later calls.
            val result = mutableMapOf<String, Any?>()
            result["userId"] = userId
            if (note.defined) {
                result["note"] = note.value
            }
            if (tags.defined) {
                result["tags"] = tags.value
            }

            return result
        }

        override fun marshaller(): InputFieldMarshaller {
            // These checks mirror valueMap, so the map and the serialized body always carry the
            // same keys; userId is written with the ID scalar type.
            return InputFieldMarshaller { writer ->
                writer.writeCustom("userId", CustomType.ID, userId)
                if (note.defined) {
                    writer.writeString("note", note.value)
                }
                if (tags.defined) {
                    // If tags is defined but null, writeList receives null; otherwise each
                    // Core_TagInput is written through its own marshaller, in list order.
                    writer.writeList("tags", tags.value?.let { value ->
                        InputFieldWriter.ListWriter { listItemWriter ->
                            value.forEach { item ->
                                listItemWriter.writeObject(item.marshaller())
                            }
                        }
                    })
                }
            }
        }
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    /**
     * Data is used both as the raw and the wrapped result type, so no conversion is needed.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper { reader ->
            Data(reader)
        }
    }

    override fun variables(): Operation.Variables {
        return variables
    }

    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    }

    /**
     * The ByteString overload copies the bytes into an okio Buffer and reuses the BufferedSource
     * path; the one-argument overloads add ScalarTypeAdapters.DEFAULT.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return parse(Buffer().write(byteString), scalarTypeAdapters)
    }

    override fun parse(source: BufferedSource): Response<Data> {
        return parse(source, ScalarTypeAdapters.DEFAULT)
    }

    override fun parse(byteString: ByteString): Response<Data> {
        return parse(byteString, ScalarTypeAdapters.DEFAULT)
    }

    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        // These arguments are autoPersistQueries = false and withQueryDocument = true, in the
        // order of the three-argument overload below, so the full query text is always included
        // here.
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    }

    override fun composeRequestBody(): ByteString {
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
    }

    override fun composeRequestBody(
            autoPersistQueries: Boolean,
            withQueryDocument: Boolean,
            scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    /**
     * Only __typename is selected, so this type carries no payload fields; the default value is
     * used only when it is built without a reader.
     */
    data class Core_updateConnection(val __typename: String = "Core_ConnectionUnion") {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null))

            fun Mapper(): ResponseFieldMapper<Core_updateConnection> {
                return ResponseFieldMapper { reader ->
                    invoke(reader)
                }
            }

            operator fun invoke(reader: ResponseReader): Core_updateConnection {
                // The field is declared non-optional, so a response that lacks __typename fails
                // here with a NullPointerException.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                return Core_updateConnection(__typename = __typename)
            }
        }
    }

    /**
     * The top-level field is declared optional, so core_updateConnection is null when the server
     * returns null for it.
     */
    data class Data(val core_updateConnection: Core_updateConnection?) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeObject(RESPONSE_FIELDS[0], core_updateConnection?.marshaller())
            }
        }

        companion object {
            /**
             * Each argument names a variable instead of a literal value. For example, the server
             * argument _id takes the userId variable, matching the query text below.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forObject("Core_updateConnection", "Core_updateConnection", mapOf(
                            "_id" to mapOf(
                                    "kind" to "Variable",
                                    "variableName" to "userId"
                            ),
                            "note" to mapOf(
                                    "kind" to "Variable",
                                    "variableName" to "note"
                            ),
                            "tags" to mapOf(
                                    "kind" to "Variable",
                                    "variableName" to "tags"
                            )
                    ), true, null))

            fun Mapper(): ResponseFieldMapper<Data> {
                return ResponseFieldMapper { reader ->
                    invoke(reader)
                }
            }

            operator fun invoke(reader: ResponseReader): Data {
                // readObject calls the nested lambda only when the field holds an object;
                // otherwise the result stays null.
                val core_updateConnection = reader.readObject<Core_updateConnection>(RESPONSE_FIELDS[0]) { reader ->
                    Core_updateConnection.invoke(reader)
                }
                return Data(core_updateConnection = core_updateConnection)
            }
        }
    }

    companion object {
        const val OPERATION_ID: String = "0f805c931ff480adab41ac3449404f606c2afde9fbcd634d4c9472a831b3ece7"

        /**
         * The query is minified once, when the class loads. Its variable names must match the keys
         * in valueMap and the variableName entries above.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("mutation UpdateConnectionMutation(\$userId: ID!, \$note: String, \$tags: [Core_TagInput!]) {\n" +
                "  Core_updateConnection(_id: \$userId, note: \$note, tags: \$tags) {\n" +
                "    __typename\n" +
                "  }\n" +
                "}")

        /**
         * The same name appears after "mutation" in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "UpdateConnectionMutation"
            }
        }
    }
}
