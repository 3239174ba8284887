/*
 * Defines a GraphQL query, built on the Apollo runtime, that loads the recommended products of one
 * event product list view, one page at a time. The constructor values become request variables
 * through the inner Variables object. composeRequestBody sends those variables together with
 * QUERY_DOCUMENT. Every parse overload passes the reply through SimpleOperationResponseParser to
 * responseFieldMapper, which builds Data. Reading then goes down through Data, ProductList,
 * EventProducts and Recommended, and each companion invoke reads its RESPONSE_FIELDS in array
 * order; Node and PageInfo hand the same reader to their Fragments, so fragment fields come from
 * their own object. The marshallers walk the same tree back out.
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
import com.dravono.apps.android.coreapi.type.CustomType
import com.dravono.apps.android.coreapi.type.Core_CursorPaginationInput
import com.dravono.apps.android.coreapi.type.Core_EventProductsQueryFilterInput
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * No document of this query stands in the tree: it selects what RecommendationsListViewModel
 * reads (list.eventProducts.recommended nodes as ProductBasicInfo, pageInfo as PageInfoBis,
 * totalCount). Root field and argument names are guesses.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
/**
 * viewId is required, while cursor and filter default to absent. An absent Input never reaches the
 * request, so the server sees no such variable rather than a null.
 */
data class ProductRecommendationsQuery(
  val viewId: String,
  val cursor: Input<Core_CursorPaginationInput> = Input.absent(),
  val filter: Input<Core_EventProductsQueryFilterInput> = Input.absent()
) : Query<ProductRecommendationsQuery.Data, ProductRecommendationsQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["viewId"] = this@ProductRecommendationsQuery.viewId
      // A key is added only for a defined Input. With only viewId the map holds 1 entry; with
      // cursor and filter both defined it holds 3. A defined Input that holds null still adds its
      // key, with a null value.
      if (this@ProductRecommendationsQuery.cursor.defined) {
        this["cursor"] = this@ProductRecommendationsQuery.cursor.value
      }
      if (this@ProductRecommendationsQuery.filter.defined) {
        this["filter"] = this@ProductRecommendationsQuery.filter.value
      }
    }

    // This writes the same keys as valueMap, in the same cases. viewId goes through the adapter
    // registered for CustomType.ID, and the two input objects write themselves through their own
    // marshallers.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeCustom("viewId", CustomType.ID, this@ProductRecommendationsQuery.viewId)
      if (this@ProductRecommendationsQuery.cursor.defined) {
        // When cursor is defined but holds null, the safe call passes null, so the variable is
        // written as an explicit null rather than left out.
        writer.writeObject("cursor", this@ProductRecommendationsQuery.cursor.value?.marshaller())
      }
      if (this@ProductRecommendationsQuery.filter.defined) {
        writer.writeObject("filter", this@ProductRecommendationsQuery.filter.value?.marshaller())
      }
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data is both the parsed type and the wrapped type here, so the parsed value is returned
   * unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * This is the entry point for reading the reply's data object; every type below Data is built
   * from the reader passed in here.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  /**
   * Every other parse overload ends here. ByteString input is first written into an okio Buffer,
   * and the overloads without adapters use ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * This overload and the no-argument one fix autoPersistQueries to false and withQueryDocument to
   * true, so the full document text goes into every body. Only the three-argument overload lets a
   * caller change either setting.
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
   * This is the object under the list alias. marshaller and invoke both index RESPONSE_FIELDS by
   * position, so a new field must be added to the array, to both methods and to QUERY_DOCUMENT
   * together.
   */
  data class ProductList(
    val __typename: String = "Core_EventProductsListView",
    val eventProducts: EventProducts
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@ProductList.__typename)
      writer.writeObject(RESPONSE_FIELDS[1], this@ProductList.eventProducts.marshaller())
    }

    companion object {
      /**
       * The filter argument is recorded as a reference to the filter variable, not as a literal
       * value. This matches eventProducts(filter: $filter) in the document, so the argument is
       * resolved against this query's variables.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("eventProducts", "eventProducts", mapOf<String, Any?>(
          "filter" to mapOf<String, Any?>(
            "kind" to "Variable",
            "variableName" to "filter")), false, null)
      )

      operator fun invoke(reader: ResponseReader): ProductList = reader.run {
        // The !! calls make each field required: a null or missing value in the reply throws
        // during parsing instead of yielding a partial object.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val eventProducts = readObject<EventProducts>(RESPONSE_FIELDS[1]) { reader ->
          EventProducts(reader)
        }!!
        ProductList(
          __typename = __typename,
          eventProducts = eventProducts
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<ProductList> = ResponseFieldMapper { invoke(it) }
    }
  }

  data class EventProducts(
    val __typename: String = "Core_EventProducts",
    val recommended: Recommended
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@EventProducts.__typename)
      writer.writeObject(RESPONSE_FIELDS[1], this@EventProducts.recommended.marshaller())
    }

    companion object {
      /**
       * recommended takes its cursor argument from the cursor variable. Fetching another page
       * therefore means building a new query with a different cursor value.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("recommended", "recommended", mapOf<String, Any?>(
          "cursor" to mapOf<String, Any?>(
            "kind" to "Variable",
            "variableName" to "cursor")), false, null)
      )

      operator fun invoke(reader: ResponseReader): EventProducts = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val recommended = readObject<Recommended>(RESPONSE_FIELDS[1]) { reader ->
          Recommended(reader)
        }!!
        EventProducts(
          __typename = __typename,
          recommended = recommended
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<EventProducts> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * This holds one page of recommendations: the nodes, the page cursors inside PageInfo, and
   * totalCount. totalCount is read as its own field and is not computed from nodes.
   */
  data class Recommended(
    val __typename: String = "Core_ProductsConnection",
    val nodes: List<Node>,
    val pageInfo: PageInfo,
    val totalCount: Int
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Recommended.__typename)
      // Each Node is written through its own marshaller, in list order.
      writer.writeList(RESPONSE_FIELDS[1], this@Recommended.nodes) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
      writer.writeObject(RESPONSE_FIELDS[2], this@Recommended.pageInfo.marshaller())
      writer.writeInt(RESPONSE_FIELDS[3], this@Recommended.totalCount)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("nodes", "nodes", null, false, null),
        ResponseField.forObject("pageInfo", "pageInfo", null, false, null),
        ResponseField.forInt("totalCount", "totalCount", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Recommended = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Each list item is read as its own object. The trailing map with !! fails the whole parse
        // if any element is null, and an empty list in the reply gives an empty nodes.
        val nodes = readList<Node>(RESPONSE_FIELDS[1]) { reader ->
          reader.readObject<Node> { reader ->
            Node(reader)
          }
        }!!.map { it!! }
        val pageInfo = readObject<PageInfo>(RESPONSE_FIELDS[2]) { reader ->
          PageInfo(reader)
        }!!
        val totalCount = readInt(RESPONSE_FIELDS[3])!!
        Recommended(
          __typename = __typename,
          nodes = nodes,
          pageInfo = pageInfo,
          totalCount = totalCount
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Recommended> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * A product node's only own field is __typename; its product data lives in the ProductBasicInfo
   * fragment.
   */
  data class Node(
    val __typename: String = "Core_Product",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Node.__typename)
      // The fragment writes into the same writer, so its fields sit flat beside __typename rather
      // than in a nested object.
      this@Node.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Node = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // The same reader is passed on, so the fragment reads its fields from this node's object
        // and not from a child object.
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
        /**
         * This is a fragment entry keyed on __typename with no type conditions; readFragment uses
         * it to read ProductBasicInfo from the current object.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // The !! turns a null result from readFragment into a failed parse.
          val productBasicInfo = readFragment<com.dravono.apps.android.coreapi.fragment.ProductBasicInfo>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.coreapi.fragment.ProductBasicInfo(reader)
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
   * The cursors and next/previous flags reach callers only through the PageInfoBis fragment, which
   * is read from the same object as __typename.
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
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): PageInfo = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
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
            com.dravono.apps.android.coreapi.fragment.PageInfoBis(reader)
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

  data class Data(
    val list: ProductList
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.list.marshaller())
    }

    companion object {
      /**
       * The response key is list while the schema field is Core_eventProductsListView, matching
       * the alias in the document. The id argument refers to the viewId variable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("list", "Core_eventProductsListView", mapOf<String, Any?>(
          "id" to mapOf<String, Any?>(
            "kind" to "Variable",
            "variableName" to "viewId")), false, null)
      )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        val list = readObject<ProductList>(RESPONSE_FIELDS[0]) { reader ->
          ProductList(reader)
        }!!
        Data(
          list = list
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    /**
     * This constant is returned by operationId(); nothing in this class derives it from
     * QUERY_DOCUMENT.
     */
    const val OPERATION_ID: String =
        "04c8ee79183c82d4d73092b90d3905fae9e3b5c9f1bd6c51eec9b69605bbb581"

    /**
     * In the raw string, ${'$'} yields a literal dollar sign, and trimMargin strips the leading
     * bars. The text is minified once, when the companion initialises. Replies are read by the
     * RESPONSE_FIELDS arrays, not by this text, so the two must be kept matching by hand.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query ProductRecommendationsQuery(${'$'}viewId: ID!, ${'$'}cursor: Core_CursorPaginationInput, ${'$'}filter: Core_EventProductsQueryFilterInput) {
          |  list: Core_eventProductsListView(id: ${'$'}viewId) {
          |    __typename
          |    eventProducts(filter: ${'$'}filter) {
          |      __typename
          |      recommended(cursor: ${'$'}cursor) {
          |        __typename
          |        nodes {
          |          __typename
          |          ...ProductBasicInfo
          |        }
          |        pageInfo {
          |          __typename
          |          ...PageInfoBis
          |        }
          |        totalCount
          |      }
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
     * This is the name returned by name(), and it matches the operation name declared in
     * QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "ProductRecommendationsQuery"
    }
  }
}
