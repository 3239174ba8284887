/*
 * Reads and writes a Core_PayloadError, an optional code plus a required message, between Apollo's
 * response reader and writer and a Kotlin data class. invoke and marshaller both walk
 * RESPONSE_FIELDS in index order, and FRAGMENT_DEFINITION holds the matching query text.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class PayloadError(
    val __typename: String = "Core_PayloadError",
    val code: String?,
    val message: String
) : GraphqlFragment {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@PayloadError.__typename)
        writer.writeString(RESPONSE_FIELDS[1], this@PayloadError.code)
        writer.writeString(RESPONSE_FIELDS[2], this@PayloadError.message)
    }

    companion object {
        /**
         * code is optional and message is not. An error without a code parses, but one without a
         * message does not.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("code", "code", null, true, null),
            ResponseField.forString("message", "message", null, false, null)
        )

        val FRAGMENT_DEFINITION: String = """
            |fragment PayloadError on Core_PayloadError {
            |  __typename
            |  code
            |  message
            |}
            """.trimMargin()

        operator fun invoke(reader: ResponseReader): PayloadError = reader.run {
            val __typename = readString(RESPONSE_FIELDS[0])!!
            val code = readString(RESPONSE_FIELDS[1])
            // A null message throws NullPointerException here, so every parsed PayloadError
            // carries message text.
            val message = readString(RESPONSE_FIELDS[2])!!
            PayloadError(
                __typename = __typename,
                code = code,
                message = message
            )
        }

        /**
         * PayloadError(it) with a reader resolves to the companion's invoke, not the constructor.
         */
        fun Mapper(): ResponseFieldMapper<PayloadError> = ResponseFieldMapper.invoke { PayloadError(it) }
    }
}
