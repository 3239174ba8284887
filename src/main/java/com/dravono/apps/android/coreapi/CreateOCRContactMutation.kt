/*
 * Defines a GraphQL mutation that sends one image URL and reads back the contact created from it,
 * using the Apollo runtime. The outer class holds the imageUrl variable and the query document,
 * and composes itself into a request body. Responses come back through the parse overloads into
 * Data.invoke. That reads the nullable contact, whose invoke reads __typename and then passes the
 * same reader to Fragments to fill OCRPersonInfoFragment. Each nested type also has a marshaller
 * that writes its fields in the same order they are read, and the RESPONSE_FIELDS table in each
 * companion serves both directions.
 */
package com.dravono.apps.android.coreapi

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
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.dravono.apps.android.coreapi.fragment.OCRPersonInfoFragment
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Equality, hashCode and copy cover only imageUrl, because variables is declared in the class body
 * rather than in the primary constructor.
 */
data class CreateOCRContactMutation(
    val imageUrl: String
) : Mutation<CreateOCRContactMutation.Data, CreateOCRContactMutation.Data, Operation.Variables> {
    /**
     * Marked transient so Java serialization skips the anonymous Variables object; it is built
     * once in init and captures imageUrl from this instance.
     */
    @Transient
    private val variables: Operation.Variables

    init {
        this.variables = object : Operation.Variables() {
            override fun marshaller(): InputFieldMarshaller =
                object : InputFieldMarshaller {
                    override fun marshal(writer: InputFieldWriter) {
                        // The key must match the $imageUrl variable declared in QUERY_DOCUMENT,
                        // whose String! type agrees with the non-null Kotlin property.
                        writer.writeString("imageUrl", imageUrl)
                    }
                }

            // Builds a new map on each call with exactly one entry, so changing the returned map
            // does not affect this operation.
            override fun valueMap(): Map<String, Any> {
                val valueMap = mutableMapOf<String, Any>()
                valueMap["imageUrl"] = imageUrl
                return valueMap
            }
        }
    }

    override fun name(): OperationName = OPERATION_NAME

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = this.variables

    override fun responseFieldMapper(): ResponseFieldMapper<Data> =
        object : ResponseFieldMapper<Data> {
            // Behaves the same as Data.Mapper(): both delegate to Data.invoke.
            override fun map(responseReader: ResponseReader): Data = Data.invoke(responseReader)
        }

    /**
     * Data is both the response type and the wrapped type, so the value passes through unchanged,
     * null included.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * Defaults to sending the full query document without automatic persisted queries, using the
     * built-in scalar adapters.
     */
    override fun composeRequestBody(): ByteString = composeRequestBody(
        false, true,
        ScalarTypeAdapters.DEFAULT
    )

    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        composeRequestBody(
            false,
            true, scalarTypeAdapters
        )

    /**
     * All three composeRequestBody overloads end here, with this operation supplying its name,
     * variables and document to the composer.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer
        .compose(
            this,
            autoPersistQueries, withQueryDocument, scalarTypeAdapters
        )

    override fun parse(byteString: ByteString): Response<Data> =
        parse(
            byteString,
            ScalarTypeAdapters.DEFAULT
        )

    /**
     * Copies the bytes into an okio Buffer so that the byte-string path and the stream path share
     * one parser call.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(source: BufferedSource): Response<Data> =
        parse(source, ScalarTypeAdapters.DEFAULT)

    /**
     * All four parse overloads converge here; ScalarTypeAdapters.DEFAULT is used whenever the
     * caller supplies none.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser
            .parse(
                source,
                this, scalarTypeAdapters
            )

    data class Data(
        val contact: Contact?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                // A null contact passes a null marshaller instead of leaving the field out, so the
                // written shape still has the contact key.
                writer.writeObject(
                    RESPONSE_FIELDS[0],
                    contact?.marshaller()
                )
            }
        }

        companion object {
            /**
             * The contact field records imageUrl as a variable reference rather than a literal, so
             * it is resolved from the operation's variables. The true flag marks the field
             * optional, which matches Data.contact being nullable.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject(
                    "contact",
                    "Core_createOCRContact",
                    mapOf(
                        "imageUrl" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "imageUrl"
                        )
                    ),
                    true,
                    null
                )
            )

            fun Mapper(): ResponseFieldMapper<Data> {
                return object : ResponseFieldMapper<Data> {
                    override fun map(responseReader: ResponseReader): Data =
                        invoke(responseReader)
                }
            }

            /**
             * The lambda builds a Contact from a reader scoped to the contact object; a null value
             * in the response gives Data(null) rather than an exception.
             */
            operator fun invoke(reader: ResponseReader): Data {
                val contact: Contact? =
                    reader.readObject<Contact>(RESPONSE_FIELDS[0]) { reader ->
                        Contact.invoke(reader)
                    }
                return Data(
                    contact
                )
            }
        }
    }

    /**
     * The default __typename applies only when a Contact is built directly in code; invoke always
     * passes the value read from the response.
     */
    data class Contact(
        val __typename: String = "Core_OCRContact",
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                // The type name is written before the fragment fields, mirroring the order in
                // which invoke reads them.
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                ),
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                )
            )

            fun Mapper(): ResponseFieldMapper<Contact> {
                return object : ResponseFieldMapper<Contact> {
                    override fun map(responseReader: ResponseReader): Contact =
                        Contact.invoke(responseReader)
                }
            }

            operator fun invoke(reader: ResponseReader): Contact {
                // The field is declared non-optional, so a missing or null __typename throws a
                // NullPointerException here instead of producing a partial Contact.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // Fragments reads from this same reader, so the fragment's fields such as
                // firstName and phoneNumbers come from the same contact object, not a nested one.
                val fragments = Fragments.invoke(reader)
                return Contact(
                __typename, fragments)
            }
        }

        data class Fragments(
            val oCRPersonInfoFragment: OCRPersonInfoFragment?
        ) {
            fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    // When the fragment was not read, a null marshaller is passed here and no
                    // fragment fields are added after __typename.
                    writer.writeFragment(oCRPersonInfoFragment?.marshaller())
                }
            }

            companion object {
                // The fragment is only read for these concrete person types
                private val RESPONSE_FIELDS: Array<ResponseField> =
                    arrayOf(
                        ResponseField.forFragment(
                            "__typename",
                            "__typename",
                            listOf(
                                ResponseField.Condition.typeCondition(
                                    arrayOf(
                                        "Core_SelfUser",
                                        "Core_ConnectionUser",
                                        "Core_ConnectionContact",
                                        "Core_SelfAttendee",
                                        "Core_ConnectionAttendee",
                                        "Core_SpeakerContact",
                                        "Core_SelfSpeakerUser",
                                        "Core_ConnectionSpeakerUser",
                                        "Core_OCRContact",
                                        "Core_Contact"
                                    )
                                )
                            )
                        )
                    )

                fun Mapper(): ResponseFieldMapper<Fragments> {
                    return object : ResponseFieldMapper<Fragments> {
                        override fun map(responseReader: ResponseReader): Fragments =
                            Fragments.invoke(responseReader)
                    }
                }

                /**
                 * The type condition is checked against the __typename in the response. For
                 * example, Core_OCRContact matches and the fragment is read, while a type outside
                 * the list gives Fragments(null).
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    val oCRPersonInfoFragment =
                        reader.readFragment<OCRPersonInfoFragment>(RESPONSE_FIELDS[0]) { reader ->
                            OCRPersonInfoFragment.invoke(reader)
                        }
                    return Fragments(
                        oCRPersonInfoFragment)
                }
            }
        }
    }

    companion object {
        const val OPERATION_ID: String =
            "2183ec301b8453d7bab75e4104fd88d76996accaff97283adf6315d18482aaf9"

        /**
         * Minified once, when the companion object initializes. The document carries both the
         * mutation and OCRPersonInfoFragment, whose condition on Core_PersonInterface is matched
         * on the client side by the concrete type list in Fragments.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "mutation CreateOCRContact(\$imageUrl: String!) {\n  contact: Core_createOCRContact(imageUrl:\$imageUrl) {\n    __typename\n    ...OCRPersonInfoFragment\n  }\n}\nfragment OCRPersonInfoFragment on Core_PersonInterface {\n  __typename\n  firstName\n  lastName\n  jobTitle\n  organization\n  email\n  websiteUrl\n  phoneNumbers {\n    __typename\n    type\n    number\n    formattedNumber\n    countryCode\n  }\n}"
        )

        val OPERATION_NAME: OperationName = object : OperationName {
            // Matches the operation name declared after the mutation keyword in QUERY_DOCUMENT.
            override fun name(): String = "CreateOCRContact"
        }
    }
}
