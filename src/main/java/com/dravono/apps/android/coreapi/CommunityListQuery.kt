/*
 * Builds the GraphQL request for one page of communities and turns its response into typed
 * objects. The query object supplies its variables, query text, operation id and name to
 * OperationRequestBodyComposer, which writes the request body. A response runs through
 * SimpleOperationResponseParser, which calls responseFieldMapper and then the nested readers in
 * nesting order: Data, Core_communities, then Node and PageInfo. Each nested class pairs a
 * reader-based factory with a marshaller that writes the same fields back in the same order, and
 * both index into that class's own RESPONSE_FIELDS array. The community fields and page-cursor
 * fields are read and written by the BasicCommunity and PageInfoBis fragment types.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.Input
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
import com.dravono.apps.android.coreapi.type.Core_CursorPaginationInput
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
/**
 * The default Input.absent() leaves the pagination variable out of the request. A defined Input,
 * even one holding null, is sent.
 */
data class CommunityListQuery(
  val pagination: Input<Core_CursorPaginationInput> = Input.absent()
) : Query<CommunityListQuery.Data, CommunityListQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      // An absent Input gives an empty map. A defined Input whose value is null still adds the
      // "pagination" key, mapped to null.
      if (this@CommunityListQuery.pagination.defined) {
        this["pagination"] = this@CommunityListQuery.pagination.value
      }
    }

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      if (this@CommunityListQuery.pagination.defined) {
        // For a defined null value, the safe call yields a null marshaller, so writeObject is
        // handed null for the field.
        writer.writeObject("pagination", this@CommunityListQuery.pagination.value?.marshaller())
      }
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * The query's data type and its wrapped type are the same class, so the parsed data is passed
   * through unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The parser calls this root mapper. Every nested object is built from the reader it hands to
   * Data.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  /**
   * The other three parse overloads all funnel into this one.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * The ByteString is copied into a fresh okio Buffer so the BufferedSource overload can read it.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * Includes the full query text and turns automatic persisted queries off. Only the scalar
   * adapters vary.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = scalarTypeAdapters
  )

  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  /**
   * Lets the caller choose both flags that the other two overloads fix at false and true.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = autoPersistQueries,
    withQueryDocument = withQueryDocument,
    scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * The root holds a single, non-null connection object.
   */
  data class Data(
    val core_communities: Core_communities
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.core_communities.marshaller())
    }

    companion object {
      /**
       * The cursor argument is written as a reference to the pagination variable, not as a literal
       * value, matching the query text.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("Core_communities", "Core_communities", mapOf<String, Any?>(
            "cursor" to mapOf<String, Any?>(
            "kind" to "Variable",
            "variableName" to "pagination")), false, null)
          )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        // The !! means a missing or null root field throws NullPointerException instead of
        // producing a Data.
        val core_communities = readObject<Core_communities>(RESPONSE_FIELDS[0]) { reader ->
          Core_communities(reader)
        }!!
        Data(
          core_communities = core_communities
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * The __typename default only matters when building an instance by hand. The reader always
   * passes the value it reads.
   */
  data class Core_communities(
    val __typename: String = "Core_CommunitiesConnection",
    val totalCount: Int,
    val nodes: List<Node>,
    val pageInfo: PageInfo
  ) {
    /**
     * Fields are written in RESPONSE_FIELDS index order, the same order invoke reads them.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Core_communities.__typename)
      writer.writeInt(RESPONSE_FIELDS[1], this@Core_communities.totalCount)
      // The lambda's list parameter is nullable, hence the safe call. The nodes list itself is
      // never null here.
      writer.writeList(RESPONSE_FIELDS[2], this@Core_communities.nodes) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
      writer.writeObject(RESPONSE_FIELDS[3], this@Core_communities.pageInfo.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forInt("totalCount", "totalCount", null, false, null),
          ResponseField.forList("nodes", "nodes", null, false, null),
          ResponseField.forObject("pageInfo", "pageInfo", null, false, null)
          )

      /**
       * All four fields are declared non-null, and each read ends in !!. Any missing field throws.
       */
      operator fun invoke(reader: ResponseReader): Core_communities = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val totalCount = readInt(RESPONSE_FIELDS[1])!!
        // readList yields List<Node?>. The map with it!! rejects null elements: a list such as
        // [node, null] throws rather than being filtered. An empty JSON array gives an empty nodes
        // list.
        val nodes = readList<Node>(RESPONSE_FIELDS[2]) { reader ->
          reader.readObject<Node> { reader ->
            Node(reader)
          }
        }!!.map { it!! }
        val pageInfo = readObject<PageInfo>(RESPONSE_FIELDS[3]) { reader ->
          PageInfo(reader)
        }!!
        Core_communities(
          __typename = __typename,
          totalCount = totalCount,
          nodes = nodes,
          pageInfo = pageInfo
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Core_communities> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * A node holds only its type name plus the BasicCommunity fragment data.
   */
  data class Node(
    val __typename: String = "Core_Community",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Node.__typename)
      // The fragment writes into the same writer, not under a nested key. This mirrors
      // Fragments(reader) reading from the node's own reader.
      this@Node.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
          )

      operator fun invoke(reader: ResponseReader): Node = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // The same reader is passed on, so the BasicCommunity fields are read from the node object
        // itself.
        val fragments = Fragments(reader)
        Node(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Node> = ResponseFieldMapper { invoke(it) }
    }

    data class Fragments(
      val basicCommunity: com.dravono.apps.android.coreapi.fragment.BasicCommunity
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.basicCommunity.marshaller())
      }

      companion object {
        /**
         * The fragment is keyed on __typename, the field the reader uses to decide whether the
         * fragment applies.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
            )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // Reading is delegated to BasicCommunity's factory. A null result throws on !!.
          val basicCommunity = readFragment<com.dravono.apps.android.coreapi.fragment.BasicCommunity>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.coreapi.fragment.BasicCommunity.invoke(reader)
          }!!
          Fragments(
            basicCommunity = basicCommunity
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  /**
   * Page cursor data is held entirely in the PageInfoBis fragment. This wrapper adds only the type
   * name.
   */
  data class PageInfo(
    val __typename: String = "Core_PageInfo",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@PageInfo.__typename)
      // As with Node, the fragment's fields are written at the same level as __typename.
      this@PageInfo.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
          )

      operator fun invoke(reader: ResponseReader): PageInfo = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // The PageInfo reader is reused, so PageInfoBis reads its cursor fields from this same
        // object.
        val fragments = Fragments(reader)
        PageInfo(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<PageInfo> = ResponseFieldMapper { invoke(it) }
    }

    data class Fragments(
      val pageInfoBis: com.dravono.apps.android.coreapi.fragment.PageInfoBis
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.pageInfoBis.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
            )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // Delegates to PageInfoBis's factory. A null fragment throws on !!.
          val pageInfoBis = readFragment<com.dravono.apps.android.coreapi.fragment.PageInfoBis>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.coreapi.fragment.PageInfoBis.invoke(reader)
          }!!
          Fragments(
            pageInfoBis = pageInfoBis
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  companion object {
    /**
     * The constant returned by operationId(). Its value is used unchanged.
     */
    const val OPERATION_ID: String =
        "6ec504be696a4ee28c870f5fe5fdf772c1b3ab9791484c88e6b02a470fd6ed51"

    /**
     * Minified once when the companion is initialized. The ${'$'} escape puts a literal dollar
     * sign into the raw string, and trimMargin strips the leading | margins. The fields requested
     * here must match what the readers expect: the two fragments must select every field that
     * BasicCommunity and PageInfoBis read.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |query CommunityListQuery(${'$'}pagination: Core_CursorPaginationInput) {
        |  Core_communities(cursor: ${'$'}pagination) {
        |    __typename
        |    totalCount
        |    nodes {
        |      __typename
        |      ...BasicCommunity
        |    }
        |    pageInfo {
        |      __typename
        |      ...PageInfoBis
        |    }
        |  }
        |}
        |fragment BasicCommunity on Core_Community {
        |  __typename
        |  id
        |  name
        |  bannerImageUrl
        |  logoUrl
        |}
        |fragment PageInfoBis on Core_PageInfo {
        |  __typename
        |  startCursor
        |  endCursor
        |  hasNextPage
        |  hasPreviousPage
        |}
        """.trimMargin()
        )

    /**
     * The name returned by name(). It matches the operation name in the query text.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "CommunityListQuery"
    }
  }
}
