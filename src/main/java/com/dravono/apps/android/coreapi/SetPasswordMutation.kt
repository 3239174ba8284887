package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser

import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class SetPasswordMutation(val newPassword: String) : Mutation<SetPasswordMutation.Data, SetPasswordMutation.Data, Operation.Variables> {

    companion object {

        const val OPERATION_ID: String = "1ef1d499efaaa9a401061dd7766a5c717d75f084fd3aafec04c2abc90e0ce96a"

        /**
         * ${'$'} puts a literal dollar sign in the text instead of starting a Kotlin string
         * template, so the document declares $newPassword. It is minified once, when the companion
         * object is first loaded.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("" +
                "mutation SetPasswordMutation(${'$'}newPassword: String!) {\n" +
                "  Auth_setPassword(newPassword: ${'$'}newPassword)\n" +
                "}")

        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = """SetPasswordMutation"""
        }
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    /**
     * The operation's data type and its wrapped type are both Data, so nothing needs converting.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader -> Data.invoke(reader) }

    /**
     * Kept out of Java serialization. Data-class equality and hashing use only newPassword.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any> {
            // The key must match $newPassword in QUERY_DOCUMENT. A new map is built on each call.
            val result: MutableMap<String, Any> = mutableMapOf()
            result["newPassword"] = this@SetPasswordMutation.newPassword
            return result
        }

        override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller.invoke { writer ->
                writer.writeString("newPassword", this@SetPasswordMutation.newPassword)
            }
        }
    }
    override fun variables(): Operation.Variables = variables

    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Passes false for autoPersistQueries and true for withQueryDocument, so the full document is
     * always sent.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    data class Data(val auth_setPassword: Boolean) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeBoolean(RESPONSE_FIELDS[0], this@Data.auth_setPassword)
            }
        }

        companion object {
            /**
             * The argument refers to the "newPassword" variable, which must match the key that
             * valueMap writes.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forBoolean("Auth_setPassword", "Auth_setPassword", mapOf(
              "newPassword" to mapOf(
                "kind" to  "Variable",
                "variableName" to "newPassword"
              )
            ), false, null))

            operator fun invoke(reader: ResponseReader): Data {
                // !! throws if the field is absent or null, so a Data object never holds a missing
                // result.
                return Data(reader.readBoolean(RESPONSE_FIELDS[0])!!)
            }

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader -> Data.invoke(reader) }
        }
    }
}
