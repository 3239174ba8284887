/*
 * Defines a GraphQL query that sends one search string and reads back a list of tag values. The
 * query object hands its variables, document and name to the Apollo runtime, always sends the full
 * document in composeRequestBody, and passes replies to responseFieldMapper. Parsing builds Data,
 * then Tags, then one Node per list entry. The tags object, its nodes list, each entry and each
 * value may all be null without failing parsing, but a missing __typename at any level throws.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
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

/**
 * Existing user tags matching a search text.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
/**
 * search is the only constructor parameter, so two queries with the same text are equal and
 * copy(search = "x") gives a new search.
 */
data class UserTagsQuery(
  val search: String
) : Query<UserTagsQuery.Data, UserTagsQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The "search" key must match the $search variable in QUERY_DOCUMENT and the variableName in
    // Data.RESPONSE_FIELDS.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["search"] = this@UserTagsQuery.search
    }

    // Written as a plain string, matching the String! type of the variable in the document, unlike
    // ID variables, which go through a custom type.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeString("search", this@UserTagsQuery.search)
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Data is both the raw and the wrapped type, so it passes through unchanged, including null.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  /**
   * Root mapper the parser calls; all nested types are reached from Data.invoke.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
    Data(reader)
  }

  /**
   * Passes both flags straight to the Apollo composer, which decides what the body carries.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  /**
   * Ends at compose(this, false, true, DEFAULT) by way of the adapter overload.
   */
  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  /**
   * Always sends the full query document and never opts into automatic persisted queries.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      composeRequestBody(false, true, scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  /**
   * All parse overloads end here, building Data through responseFieldMapper.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Wraps the bytes in a Buffer so both overloads share one parser path.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * tags is null when the server sends null for the root field, which is marked nullable.
   */
  data class Data(
    val tags: Tags?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.tags?.marshaller())
    }

    companion object {
      /**
       * The Variable map fills the search argument from the search variable, so
       * UserTagsQuery("con") sends search: "con".
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("tags", "Core_userTags", mapOf<String, Any>(
            "search" to mapOf<String, Any>("kind" to "Variable", "variableName" to "search")), true, null)
      )

      /**
       * A null JSON value for tags yields Data(tags = null) without calling Tags.invoke.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        val tags = readObject<Tags>(RESPONSE_FIELDS[0]) { reader ->
          Tags(reader)
        }
        Data(
          tags = tags
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * nodes is a nullable list of nullable entries, so a reply of [{"value":"a"}, null] gives a
   * two-element list whose second element is null.
   */
  data class Tags(
    val __typename: String = "Core_TagsConnection",
    val nodes: List<Node?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Tags.__typename)
      // value?.forEach skips the loop when nodes is null, and a null entry passes a null
      // marshaller to the item writer.
      writer.writeList(RESPONSE_FIELDS[1], this@Tags.nodes) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())
        }
      }
    }

    companion object {
      /**
       * The list field is marked nullable, which lets a null nodes value through parsing.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("nodes", "nodes", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Tags = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Each list item is read as an object through Node.invoke; the list keeps the reply's
        // order.
        val nodes = readList<Node>(RESPONSE_FIELDS[1]) { reader ->
          reader.readObject<Node> { reader ->
            Node(reader)
          }
        }
        Tags(
          __typename = __typename,
          nodes = nodes
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Tags> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * value is nullable, so a tag with no value still parses and callers must handle null.
   */
  data class Node(
    val __typename: String = "Core_Tag",
    val value: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Node.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@Node.value)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("value", "value", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Node = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // No !! here, unlike __typename; a missing value becomes null.
        val value = readString(RESPONSE_FIELDS[1])
        Node(
          __typename = __typename,
          value = value
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Node> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    /**
     * No document of this operation stands in the tree. ContactRepository.getUserTags reads
     * tags?.nodes?.mapNotNull { it?.value }, so every level may be null. The root field name is a guess.
     */
    const val OPERATION_ID: String =
        "7c3f2e6105c8d91ba9ba3a45e381a70c238e3df5629947652e2b25607b7f4b20"

    /**
     * ${'$'} yields a literal dollar sign inside the raw string; trimMargin strips the margins
     * before minify. The alias tags: must match the response name "tags" in Data.RESPONSE_FIELDS.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |query UserTagsQuery(${'$'}search: String!) {
        |  tags: Core_userTags(search: ${'$'}search) {
        |    __typename
        |    nodes {
        |      __typename
        |      value
        |    }
        |  }
        |}
        """.trimMargin()
    )

    /**
     * Must match the operation name written after the query keyword in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "UserTagsQuery"
    }
  }
}
