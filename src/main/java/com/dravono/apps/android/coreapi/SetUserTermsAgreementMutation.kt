/*
 * Defines a GraphQL mutation for the Apollo client that sends a terms-agreement input and turns
 * the reply into typed Kotlin objects. A caller builds it with an input. The client then
 * serializes the input through variables() and composeRequestBody(), and parses the reply through
 * parse(), which ends in SimpleOperationResponseParser. The parser calls responseFieldMapper() to
 * build Data. Data reads the Core_setUserTermsAgreement payload, which in turn reads a nullable
 * User and a nullable list of Error. Data, Core_setUserTermsAgreement, User and Error each pair a
 * private RESPONSE_FIELDS array with a reading invoke() and a writing marshaller(), and both sides
 * index that array by the same positions.
 */
package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.type.Core_SetUserTermsAgreementInput
import com.dravono.apps.android.coreapi.type.CustomType
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser

/**
 * As a data class, two instances with equal input are equal. The document, id and name come from
 * shared companion constants, so they are the same for every instance.
 */
data class SetUserTermsAgreementMutation(val input: Core_SetUserTermsAgreementInput) :
    Mutation<SetUserTermsAgreementMutation.Data, SetUserTermsAgreementMutation.Data, Operation.Variables> {
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Data serves as both the raw and the wrapped result type, so the parsed value is handed back
     * unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * Builds Data through the companion's invoke operator, just as Data.Mapper() does.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
        Data(responseReader)
    }

    override fun variables(): Operation.Variables = variables

    /**
     * Chains to the overload below with the default scalar adapters.
     */
    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    /**
     * Passes autoPersistQueries = false and withQueryDocument = true, so by default the full query
     * text goes into the body.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = composeRequestBody(false, true, scalarTypeAdapters)

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(
        this, autoPersistQueries, withQueryDocument, scalarTypeAdapters
    )

    /**
     * Wraps the bytes in an Okio Buffer so the BufferedSource overload does the actual parsing.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(
        Buffer().write(byteString), scalarTypeAdapters
    )

    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Every other parse overload ends up here.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().apply {
            // The key "input" must match the $input variable declared in QUERY_DOCUMENT.
            this["input"] = this@SetUserTermsAgreementMutation.input
        }

        // Writes the input as a nested object by handing the writer the input type's own
        // marshaller.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeObject("input", this@SetUserTermsAgreementMutation.input.marshaller())
        }
    }

    data class Data(
        val core_setUserTermsAgreement: Core_setUserTermsAgreement
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            writer ->
            writer.writeObject(RESPONSE_FIELDS[0], core_setUserTermsAgreement.marshaller())
        }

        companion object {
            /**
             * The argument map marks the value as a reference to the variable named "input", not a
             * literal. The false flag makes the payload field non-optional.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject("Core_setUserTermsAgreement", "Core_setUserTermsAgreement", mapOf<String, Any?>(
                    "input" to mapOf<String, Any>(
                        "kind" to "Variable",
                        "variableName" to "input"
                    )
                ), false, null)
            )

            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
                Data(responseReader)
            }

            /**
             * The !! throws a NullPointerException if the reply carries no payload object, which
             * matches the non-optional field.
             */
            operator fun invoke(reader: ResponseReader): Data = reader.run{
                Data(
                    core_setUserTermsAgreement = readObject<Core_setUserTermsAgreement>(RESPONSE_FIELDS[0]) { reader ->
                        Core_setUserTermsAgreement(reader)
                    }!!
                )
            }
        }
    }

    data class Core_setUserTermsAgreement(
        val __typename: String = "Core_SetUserTermsAgreementPayload",
        val user: User?,
        val errors: List<Error>?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // A null user makes the writer receive a null marshaller for this field.
            writer.writeObject(RESPONSE_FIELDS[1], user?.marshaller())
            writer.writeList(RESPONSE_FIELDS[2], errors, fun(
                list:
                List<Error>?,
                listItemWriter: ResponseWriter.ListItemWriter
            ) {
                // A null list passes straight to writeList with no items written. Otherwise each
                // Error writes itself in list order.
                list?.forEach { listItemWriter.writeObject(it.marshaller()) }
            })
        }

        companion object {
            /**
             * The order here fixes the indexes used by invoke() and marshaller(). Inserting a
             * field means updating both.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forObject("user", "user", null, true, null),
                ResponseField.forList("errors", "errors", null, true, null)
            )

            fun Mapper(): ResponseFieldMapper<Core_setUserTermsAgreement> = ResponseFieldMapper { responseReader ->
                Core_setUserTermsAgreement(responseReader)
            }

            /**
             * The __typename default only applies when code builds the class directly. When
             * reading, the value always comes from the reply and must be non-null.
             */
            operator fun invoke(reader: ResponseReader): Core_setUserTermsAgreement = reader.run {
                Core_setUserTermsAgreement(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    user = readObject<User>(RESPONSE_FIELDS[1]) { reader ->
                        User(reader)
                    },
                    errors = readList<Error>(RESPONSE_FIELDS[2]) { reader ->
                        reader.readObject<Error> { reader ->
                            Error(reader)
                        }
                    }?.map { it!! }
                )
            }
        }
    }

    data class User(
        val __typename: String = "Core_SelfUser",
        val termsAgreedOn: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // The cast is needed because this writer overload accepts only custom-type fields;
            // RESPONSE_FIELDS[1] is built that way by ResponseField.forCustomType.
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, termsAgreedOn)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("termsAgreedOn", "termsAgreedOn", null, true, CustomType.CORE_DATETIME, null)
            )

            fun Mapper(): ResponseFieldMapper<User> = ResponseFieldMapper { responseReader ->
                User(responseReader)
            }

            operator fun invoke(reader: ResponseReader): User = reader.run {
                User(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    termsAgreedOn = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)
                )
            }
        }
    }

    data class Error(
        val __typename: String = "Core_PayloadError",
        val message: String
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // message is written as a plain, non-null string.
            writer.writeString(RESPONSE_FIELDS[1], message)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("message", "message", null, false, null)
            )

            fun Mapper(): ResponseFieldMapper<Error> = ResponseFieldMapper { responseReader ->
                Error(responseReader)
            }

            /**
             * message is requested only through the fragment on Core_PayloadError. So an errors
             * item of another type returns no message, and this !! throws.
             */
            operator fun invoke(reader: ResponseReader): Error = reader.run {
                Error(
                    __typename = readString(RESPONSE_FIELDS[0])!!,
                    message = readString(RESPONSE_FIELDS[1])!!
                )
            }
        }
    }

    companion object {
        /**
         * Returned by operationId(). It must stay in step with QUERY_DOCUMENT whenever the
         * document changes.
         */
        const val OPERATION_ID: String = "6b1d97177686de38e2e10d59db6bd73069427dc7cb9194be13993f801570a88a"

        /**
         * In the raw string, ${'$'} yields a literal $, and trimMargin strips everything up to
         * each leading "|". minify then compacts the text before it is stored and sent.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
            |mutation SetUserTermsAgreement(${'$'}input: Core_SetUserTermsAgreementInput!) {
            |  Core_setUserTermsAgreement(input: ${'$'}input) {
            |    __typename
            |    user {
            |      __typename
            |      termsAgreedOn
            |    }
            |    errors {
            |      __typename
            |      ... on Core_PayloadError {
            |        message
            |      }
            |    }
            |  }
            |}
            """.trimMargin())

        val OPERATION_NAME: OperationName = object : OperationName {
            // This name must match the mutation name declared in QUERY_DOCUMENT.
            override fun name(): String = "SetUserTermsAgreement"
        }
    }
}
