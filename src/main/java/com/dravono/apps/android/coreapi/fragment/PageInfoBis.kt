/*
 * Converts a Core_PageInfo record with start and end cursors between Apollo's response reader and
 * writer and PageInfoBis. invoke reads the fields by index from RESPONSE_FIELDS, and marshaller
 * writes them back in that same order. FRAGMENT_DEFINITION selects the same five fields, so all
 * three must change together.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class PageInfoBis(
    val __typename: String = "Core_PageInfo",
    val startCursor: String?,
    val endCursor: String?,
    val hasNextPage: Boolean,
    val hasPreviousPage: Boolean
) : GraphqlFragment {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@PageInfoBis.__typename)
        // Both cursors may be null and are then written as explicit nulls, matching their optional
        // flag in the table.
        writer.writeString(RESPONSE_FIELDS[1], this@PageInfoBis.startCursor)
        writer.writeString(RESPONSE_FIELDS[2], this@PageInfoBis.endCursor)
        writer.writeBoolean(RESPONSE_FIELDS[3], this@PageInfoBis.hasNextPage)
        writer.writeBoolean(RESPONSE_FIELDS[4], this@PageInfoBis.hasPreviousPage)
    }

    companion object {
        /**
         * The fourth argument is the optional flag. The two cursors are nullable, while __typename
         * and both page flags are required.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("startCursor", "startCursor", null, true, null),
            ResponseField.forString("endCursor", "endCursor", null, true, null),
            ResponseField.forBoolean("hasNextPage", "hasNextPage", null, false, null),
            ResponseField.forBoolean("hasPreviousPage", "hasPreviousPage", null, false, null)
        )

        val FRAGMENT_DEFINITION: String = """
            |fragment PageInfoBis on Core_PageInfo {
            |  __typename
            |  startCursor
            |  endCursor
            |  hasNextPage
            |  hasPreviousPage
            |}
            """.trimMargin()

        operator fun invoke(reader: ResponseReader): PageInfoBis = reader.run {
            val __typename = readString(RESPONSE_FIELDS[0])!!
            val startCursor = readString(RESPONSE_FIELDS[1])
            val endCursor = readString(RESPONSE_FIELDS[2])
            // Both Boolean flags are required, so a null from the reader throws
            // NullPointerException here instead of defaulting to false.
            val hasNextPage = readBoolean(RESPONSE_FIELDS[3])!!
            val hasPreviousPage = readBoolean(RESPONSE_FIELDS[4])!!
            PageInfoBis(
                __typename = __typename,
                startCursor = startCursor,
                endCursor = endCursor,
                hasNextPage = hasNextPage,
                hasPreviousPage = hasPreviousPage
            )
        }

        /**
         * PageInfoBis(it) with a ResponseReader argument resolves to the companion's operator
         * invoke, not the constructor, so the mapper builds objects exactly as invoke does.
         */
        fun Mapper(): ResponseFieldMapper<PageInfoBis> = ResponseFieldMapper.invoke { PageInfoBis(it) }
    }
}
