/*
 * Converts a Core_PageInfoType pagination record between Apollo's response reader and writer and
 * the PageInfo data class. invoke reads the five fields by index from RESPONSE_FIELDS, and
 * marshaller writes them back in the same order. The table, both methods and FRAGMENT_DEFINITION
 * must stay aligned.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
data class PageInfo(
  val __typename: String = "Core_PageInfoType",
  val totalEdges: Int,
  val nextCursor: String?,
  val hasNextPage: Boolean,
  val hasPreviousPage: Boolean
) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@PageInfo.__typename)
    writer.writeInt(RESPONSE_FIELDS[1], this@PageInfo.totalEdges)
    // A null nextCursor is written as an explicit null, as its field is marked optional.
    writer.writeString(RESPONSE_FIELDS[2], this@PageInfo.nextCursor)
    writer.writeBoolean(RESPONSE_FIELDS[3], this@PageInfo.hasNextPage)
    writer.writeBoolean(RESPONSE_FIELDS[4], this@PageInfo.hasPreviousPage)
  }

  companion object {
    /**
     * totalEdges, hasNextPage and hasPreviousPage pass false as the optional flag (fourth
     * argument). nextCursor is the only nullable field besides none.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forInt("totalEdges", "totalEdges", null, false, null),
        ResponseField.forString("nextCursor", "nextCursor", null, true, null),
        ResponseField.forBoolean("hasNextPage", "hasNextPage", null, false, null),
        ResponseField.forBoolean("hasPreviousPage", "hasPreviousPage", null, false, null)
        )

    val FRAGMENT_DEFINITION: String = """
        |fragment PageInfo on Core_PageInfoType {
        |  __typename
        |  totalEdges
        |  nextCursor
        |  hasNextPage
        |  hasPreviousPage
        |}
        """.trimMargin()

    operator fun invoke(reader: ResponseReader): PageInfo = reader.run {
      val __typename = readString(RESPONSE_FIELDS[0])!!
      // readInt and readBoolean return nullable values. Here !! turns a null for these required
      // fields into a NullPointerException, so the non-null Int and Boolean properties never
      // receive a substitute for a missing value.
      val totalEdges = readInt(RESPONSE_FIELDS[1])!!
      val nextCursor = readString(RESPONSE_FIELDS[2])
      val hasNextPage = readBoolean(RESPONSE_FIELDS[3])!!
      val hasPreviousPage = readBoolean(RESPONSE_FIELDS[4])!!
      PageInfo(
        __typename = __typename,
        totalEdges = totalEdges,
        nextCursor = nextCursor,
        hasNextPage = hasNextPage,
        hasPreviousPage = hasPreviousPage
      )
    }

    /**
     * Wraps invoke as a ResponseFieldMapper for Apollo calls that take a mapper.
     */
    @Suppress("FunctionName")
    fun Mapper(): ResponseFieldMapper<PageInfo> = ResponseFieldMapper { invoke(it) }
  }
}
