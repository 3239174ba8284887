/*
 * Builds and decodes a GraphQL query, through Apollo's operation API, for an exhibitor's products
 * in one event and category. The results can be narrowed by filters and are paged with a
 * before/first cursor. The constructor values become variables, with the optional ones wrapped in
 * Input and sent only when defined, and composeRequestBody pairs them with QUERY_DOCUMENT, or with
 * OPERATION_ID for persisted queries. Parsing runs from responseFieldMapper through Data,
 * Products, each Node and PageInfo, with the Fragments classes handing the spread fields to
 * ProductBasicInfo and PageInfoBis. Each nested type's RESPONSE_FIELDS array is indexed the same
 * way by its reader and its marshaller, so entries must never be reordered on one side only.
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
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.dravono.apps.android.coreapi.type.Core_ProductsFilterInput
import com.dravono.apps.android.coreapi.type.CustomType
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
/**
 * exhibitorId, categoryId and eventId are required, and before, filters and limit default to
 * Input.absent(). Because the optional parameters sit between required ones, a caller skipping
 * them must use named arguments, e.g. ExhibitorProductsWithCategoryQuery(exhibitorId = "e1",
 * categoryId = "c1", eventId = "ev1"). Equality and hashing use all six constructor values.
 */
data class ExhibitorProductsWithCategoryQuery(
  val exhibitorId: String,
  val before: Input<String> = Input.absent(),
  val filters: Input<List<Core_ProductsFilterInput>> = Input.absent(),
  val limit: Input<Int> = Input.absent(),
  val categoryId: String,
  val eventId: String
) : Query<ExhibitorProductsWithCategoryQuery.Data, ExhibitorProductsWithCategoryQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Adds a key only for each defined Input. With every optional left absent, the map holds just
    // exhibitorId, categoryId and eventId. Key names must match the $-variables declared in
    // QUERY_DOCUMENT.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["exhibitorId"] = this@ExhibitorProductsWithCategoryQuery.exhibitorId
      if (this@ExhibitorProductsWithCategoryQuery.before.defined) {
        this["before"] = this@ExhibitorProductsWithCategoryQuery.before.value
      }
      if (this@ExhibitorProductsWithCategoryQuery.filters.defined) {
        this["filters"] = this@ExhibitorProductsWithCategoryQuery.filters.value
      }
      if (this@ExhibitorProductsWithCategoryQuery.limit.defined) {
        this["limit"] = this@ExhibitorProductsWithCategoryQuery.limit.value
      }
      this["categoryId"] = this@ExhibitorProductsWithCategoryQuery.categoryId
      this["eventId"] = this@ExhibitorProductsWithCategoryQuery.eventId
    }

    // The three IDs are written through CustomType.ID and so use whatever adapter the
    // ScalarTypeAdapters hold for ID, while before goes out as a String and limit as an Int. The
    // write order differs from the document's variable order, which is harmless because each value
    // is written under its name.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeCustom("exhibitorId", CustomType.ID, this@ExhibitorProductsWithCategoryQuery.exhibitorId)
      if (this@ExhibitorProductsWithCategoryQuery.before.defined) {
        writer.writeString("before", this@ExhibitorProductsWithCategoryQuery.before.value)
      }
      if (this@ExhibitorProductsWithCategoryQuery.filters.defined) {
        // If filters is defined but its value is null, let returns null and the field is written
        // as null. Otherwise a ListWriter writes each Core_ProductsFilterInput, in list order, as
        // an object through that input's own marshaller.
        writer.writeList("filters", this@ExhibitorProductsWithCategoryQuery.filters.value?.let { value ->
          InputFieldWriter.ListWriter { listItemWriter ->
            value.forEach { value ->
              listItemWriter.writeObject(value.marshaller())
            }
          }
        })
      }
      if (this@ExhibitorProductsWithCategoryQuery.limit.defined) {
        writer.writeInt("limit", this@ExhibitorProductsWithCategoryQuery.limit.value)
      }
      writer.writeCustom("categoryId", CustomType.ID, this@ExhibitorProductsWithCategoryQuery.categoryId)
      writer.writeCustom("eventId", CustomType.ID, this@ExhibitorProductsWithCategoryQuery.eventId)
    }
  }

  /**
   * Returns the companion constant, the same for every instance regardless of variables. It is the
   * id used when composeRequestBody is asked for autoPersistQueries.
   */
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Raw and wrapped data are the same type, so parsed data passes through unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The parser calls this with a reader over the response's data object. Data(it) resolves to the
   * companion invoke, which starts the descent through Products.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  /**
   * Every parse overload funnels here. ByteString input is copied into a Buffer first, and
   * overloads without adapters use ScalarTypeAdapters.DEFAULT.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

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
   * The adapter-only and no-argument overloads fix autoPersistQueries to false and
   * withQueryDocument to true, so the full text is always sent. The three-argument overload
   * exposes both flags.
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
   * Root of the response: a single non-null products object taken from the top level of data.
   */
  data class Data(
    val products: Products
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.products.marshaller())
    }

    companion object {
      /**
       * products aliases the server field Core_exhibitorProducts. The argument map mirrors the
       * document: each argument names the variable it draws from, and cursor nests before and
       * first, where first is fed by the limit variable. The entries are keyed by name, so their
       * order here does not have to match the constructor.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("products", "Core_exhibitorProducts", mapOf<String, Any?>(
            "exhibitorId" to mapOf<String, Any?>(
            "kind" to "Variable",
            "variableName" to "exhibitorId"),
            "eventId" to mapOf<String, Any?>(
            "kind" to "Variable",
            "variableName" to "eventId"),
            "categoryId" to mapOf<String, Any?>(
            "kind" to "Variable",
            "variableName" to "categoryId"),
            "filters" to mapOf<String, Any?>(
            "kind" to "Variable",
            "variableName" to "filters"),
            "cursor" to mapOf<String, Any?>(
            "before" to mapOf<String, Any?>(
            "kind" to "Variable",
            "variableName" to "before"),
            "first" to mapOf<String, Any?>(
            "kind" to "Variable",
            "variableName" to "limit"))), false, null)
          )

      /**
       * A null or missing products field makes readObject return null, and the !! then throws a
       * NullPointerException.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        val products = readObject<Products>(RESPONSE_FIELDS[0]) { reader ->
          Products(reader)
        }!!
        Data(
          products = products
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * One page of products with the total count and paging info. The __typename default applies only
   * to hand-built instances; parsing always supplies the value read from the response.
   */
  data class Products(
    val __typename: String = "Core_ProductsConnection",
    val totalCount: Int,
    val nodes: List<Node>,
    val pageInfo: PageInfo
  ) {
    /**
     * Writes the fields in RESPONSE_FIELDS order, and each product in nodes is written as a
     * separate object by the Node marshaller.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Products.__typename)
      writer.writeInt(RESPONSE_FIELDS[1], this@Products.totalCount)
      writer.writeList(RESPONSE_FIELDS[2], this@Products.nodes) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
      writer.writeObject(RESPONSE_FIELDS[3], this@Products.pageInfo.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forInt("totalCount", "totalCount", null, false, null),
          ResponseField.forList("nodes", "nodes", null, false, null),
          ResponseField.forObject("pageInfo", "pageInfo", null, false, null)
          )

      /**
       * Reads the fields in index order, matching the marshaller. Both the nodes list and each
       * element are forced non-null, so nodes: null or a list like [{...}, null] makes parsing
       * throw a NullPointerException.
       */
      operator fun invoke(reader: ResponseReader): Products = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val totalCount = readInt(RESPONSE_FIELDS[1])!!
        val nodes = readList<Node>(RESPONSE_FIELDS[2]) { reader ->
          reader.readObject<Node> { reader ->
            Node(reader)
          }
        }!!.map { it!! }
        val pageInfo = readObject<PageInfo>(RESPONSE_FIELDS[3]) { reader ->
          PageInfo(reader)
        }!!
        Products(
          __typename = __typename,
          totalCount = totalCount,
          nodes = nodes,
          pageInfo = pageInfo
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Products> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * One product. Apart from __typename, all its data comes from the ProductBasicInfo spread held
   * in fragments.
   */
  data class Node(
    val __typename: String = "Core_Product",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Node.__typename)
      // The fragment writes into this node's own writer, keeping its fields flat beside __typename
      // as the query's spread does.
      this@Node.fragments.marshaller().marshal(writer)
    }

    companion object {
      /**
       * The two __typename entries are identical; this class only uses index 0.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
          )

      operator fun invoke(reader: ResponseReader): Node = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Reading the fragment from the same reader keeps it at the node's level, since the spread
        // does not introduce a nested object.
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
      val productBasicInfo: com.dravono.apps.android.coreapi.fragment.ProductBasicInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.productBasicInfo.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
            )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // No type conditions are given for the fragment field. A null fragment result is
          // rejected by the !!, so parsing fails rather than producing a Node without product
          // data.
          val productBasicInfo = readFragment<com.dravono.apps.android.coreapi.fragment.ProductBasicInfo>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.coreapi.fragment.ProductBasicInfo.invoke(reader)
          }!!
          Fragments(
            productBasicInfo = productBasicInfo
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  /**
   * Paging data for this products page. Its fields come from the PageInfoBis spread, which the
   * document defines as startCursor, endCursor, hasNextPage and hasPreviousPage.
   */
  data class PageInfo(
    val __typename: String = "Core_PageInfo",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@PageInfo.__typename)
      this@PageInfo.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
          )

      operator fun invoke(reader: ResponseReader): PageInfo = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // PageInfoBis is read from the page-info object's own reader, at the same level as
        // __typename.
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
    const val OPERATION_ID: String =
        "762d8d37ba75086069c9d6125ca20dab94b3d6e5c91f9484fa3f577d0b718968"

    /**
     * Minified once, when the companion is initialised; ${'$'} inserts a literal dollar sign and
     * trimMargin strips each line up to its |. In the document, before and limit are nullable,
     * matching their Input wrappers, while the filters list itself is nullable but its items are
     * not, matching List<Core_ProductsFilterInput>. Only ProductBasicInfo and PageInfoBis are
     * defined here, since neither spreads another fragment.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |query ExhibitorProductsWithCategoryQuery(${'$'}exhibitorId: ID!, ${'$'}before: String, ${'$'}filters: [Core_ProductsFilterInput!], ${'$'}limit: Int, ${'$'}categoryId: ID!, ${'$'}eventId: ID!) {
        |  products: Core_exhibitorProducts(exhibitorId: ${'$'}exhibitorId, eventId: ${'$'}eventId, categoryId: ${'$'}categoryId, filters: ${'$'}filters, cursor: {before: ${'$'}before, first: ${'$'}limit}) {
        |    __typename
        |    totalCount
        |    nodes {
        |      __typename
        |      ...ProductBasicInfo
        |    }
        |    pageInfo {
        |      __typename
        |      ...PageInfoBis
        |    }
        |  }
        |}
        |fragment ProductBasicInfo on Core_Product {
        |  __typename
        |  id
        |  name
        |  imageUrl
        |  description
        |  isBookmarked
        |  bravano {
        |    __typename
        |    name
        |  }
        |  category {
        |    __typename
        |    name
        |  }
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
     * Must equal the name after the query keyword in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "ExhibitorProductsWithCategoryQuery"
    }
  }
}
