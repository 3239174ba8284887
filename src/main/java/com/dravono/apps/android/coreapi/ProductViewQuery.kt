/*
 * Defines a GraphQL query, built on the Apollo runtime, that loads a whole event product list view
 * in one request. It fetches the view's viewMode and, under eventProducts, a cursor-selected page
 * of products, the subcategory list, a recommended row of fixed size and the available filters.
 * The constructor values become request variables through the inner Variables object, and
 * composeRequestBody sends them with QUERY_DOCUMENT. The parse overloads pass the reply through
 * SimpleOperationResponseParser to responseFieldMapper and Data. Each companion invoke then reads
 * its RESPONSE_FIELDS in array order and builds its children, while types holding a fragment pass
 * their own reader on. The marshallers write the same tree back.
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
import com.dravono.apps.android.coreapi.type.Core_ViewModeEnum
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * No document of this query stands in the tree: it selects what ProductListViewModel reads
 * (list.viewMode; eventProducts products page, subcategory categories, recommended row and
 * filters). Field and argument names are guesses; subcategories follows ExhibitorQuery.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
/**
 * viewId is required, while search, cursor and filter default to absent. An absent Input is left
 * out of the request entirely rather than sent as null, so the server applies its own default for
 * it.
 */
data class ProductViewQuery(
  val viewId: String,
  val search: Input<String> = Input.absent(),
  val cursor: Input<Core_CursorPaginationInput> = Input.absent(),
  val filter: Input<Core_EventProductsQueryFilterInput> = Input.absent()
) : Query<ProductViewQuery.Data, ProductViewQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["viewId"] = this@ProductViewQuery.viewId
      // Each optional value is added only when defined. With viewId and search given the map has 2
      // entries, and with all four given it has 4. A defined Input holding null still adds its key
      // with a null value.
      if (this@ProductViewQuery.search.defined) {
        this["search"] = this@ProductViewQuery.search.value
      }
      if (this@ProductViewQuery.cursor.defined) {
        this["cursor"] = this@ProductViewQuery.cursor.value
      }
      if (this@ProductViewQuery.filter.defined) {
        this["filter"] = this@ProductViewQuery.filter.value
      }
    }

    // This mirrors valueMap key for key. search is written as a plain string and viewId through
    // the adapter registered for CustomType.ID. cursor and filter go through their own input
    // marshallers, and a defined null there is written as an explicit null.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeCustom("viewId", CustomType.ID, this@ProductViewQuery.viewId)
      if (this@ProductViewQuery.search.defined) {
        writer.writeString("search", this@ProductViewQuery.search.value)
      }
      if (this@ProductViewQuery.cursor.defined) {
        writer.writeObject("cursor", this@ProductViewQuery.cursor.value?.marshaller())
      }
      if (this@ProductViewQuery.filter.defined) {
        writer.writeObject("filter", this@ProductViewQuery.filter.value?.marshaller())
      }
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data is both the parsed and the wrapped type, so this passes the parsed value through
   * unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Every reply is read starting from Data; the rest of the tree is built from the reader handed
   * in here.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  /**
   * The ByteString overloads copy their bytes into an okio Buffer and land here. The overloads
   * without adapters use ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Here and in the no-argument overload the full document is always sent and persisted queries
   * are off. Only the three-argument overload passes the caller's choices through.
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
   * This is the object under the list alias. viewMode is the only nullable field this query reads:
   * it is marked optional in RESPONSE_FIELDS and is read without !!.
   */
  data class ProductList(
    val __typename: String = "Core_EventProductsListView",
    val viewMode: Core_ViewModeEnum?,
    val eventProducts: EventProducts
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@ProductList.__typename)
      // The enum is written back as its rawValue string; a null viewMode writes null.
      writer.writeString(RESPONSE_FIELDS[1], this@ProductList.viewMode?.rawValue)
      writer.writeObject(RESPONSE_FIELDS[2], this@ProductList.eventProducts.marshaller())
    }

    companion object {
      /**
       * eventProducts carries two variable arguments, filter and search, matching
       * eventProducts(filter: $filter, search: $search) in the document. A new search text or
       * filter therefore needs a new query instance.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forEnum("viewMode", "viewMode", null, true, null),
        ResponseField.forObject("eventProducts", "eventProducts", mapOf<String, Any?>(
          "filter" to mapOf<String, Any?>(
            "kind" to "Variable",
            "variableName" to "filter"),
          "search" to mapOf<String, Any?>(
            "kind" to "Variable",
            "variableName" to "search")), false, null)
      )

      operator fun invoke(reader: ResponseReader): ProductList = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // The value is read as a string and converted by Core_ViewModeEnum.safeValueOf. A null or
        // missing value skips the conversion and leaves viewMode null.
        val viewMode = readString(RESPONSE_FIELDS[1])?.let { Core_ViewModeEnum.safeValueOf(it) }
        val eventProducts = readObject<EventProducts>(RESPONSE_FIELDS[2]) { reader ->
          EventProducts(reader)
        }!!
        ProductList(
          __typename = __typename,
          viewMode = viewMode,
          eventProducts = eventProducts
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<ProductList> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * This groups the four parts of the view. All four are required, so a null in any of them, or in
   * the filters list, makes the whole parse fail.
   */
  data class EventProducts(
    val __typename: String = "Core_EventProducts",
    val products: Products,
    val subcategories: Subcategories,
    val recommended: Recommended,
    val filters: List<Filter>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@EventProducts.__typename)
      writer.writeObject(RESPONSE_FIELDS[1], this@EventProducts.products.marshaller())
      writer.writeObject(RESPONSE_FIELDS[2], this@EventProducts.subcategories.marshaller())
      writer.writeObject(RESPONSE_FIELDS[3], this@EventProducts.recommended.marshaller())
      // Each filter is written through its own marshaller, in list order.
      writer.writeList(RESPONSE_FIELDS[4], this@EventProducts.filters) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
    }

    companion object {
      /**
       * Only products takes the cursor variable. recommended gets a literal cursor object,
       * matching recommended(cursor: {first: 10}) in the document, so that row asks for the first
       * 10 whatever cursor the query holds. subcategories and filters take no arguments.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("products", "products", mapOf<String, Any?>(
          "cursor" to mapOf<String, Any?>(
            "kind" to "Variable",
            "variableName" to "cursor")), false, null),
        ResponseField.forObject("subcategories", "subcategories", null, false, null),
        ResponseField.forObject("recommended", "recommended", mapOf<String, Any?>(
          "cursor" to mapOf<String, Any?>(
            "first" to "10")), false, null),
        ResponseField.forList("filters", "filters", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): EventProducts = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val products = readObject<Products>(RESPONSE_FIELDS[1]) { reader ->
          Products(reader)
        }!!
        val subcategories = readObject<Subcategories>(RESPONSE_FIELDS[2]) { reader ->
          Subcategories(reader)
        }!!
        val recommended = readObject<Recommended>(RESPONSE_FIELDS[3]) { reader ->
          Recommended(reader)
        }!!
        // A null filters list or a null element throws through the !! calls; an empty list gives
        // an empty filters.
        val filters = readList<Filter>(RESPONSE_FIELDS[4]) { reader ->
          reader.readObject<Filter> { reader ->
            Filter(reader)
          }
        }!!.map { it!! }
        EventProducts(
          __typename = __typename,
          products = products,
          subcategories = subcategories,
          recommended = recommended,
          filters = filters
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<EventProducts> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * This is the paged product list. The cursor variable chooses the page, PageInfo carries the
   * cursors for the next request, and totalCount is read as its own field rather than counted from
   * nodes.
   */
  data class Products(
    val __typename: String = "Core_ProductsConnection",
    val nodes: List<Node>,
    val pageInfo: PageInfo,
    val totalCount: Int
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Products.__typename)
      writer.writeList(RESPONSE_FIELDS[1], this@Products.nodes) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
      writer.writeObject(RESPONSE_FIELDS[2], this@Products.pageInfo.marshaller())
      writer.writeInt(RESPONSE_FIELDS[3], this@Products.totalCount)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("nodes", "nodes", null, false, null),
        ResponseField.forObject("pageInfo", "pageInfo", null, false, null),
        ResponseField.forInt("totalCount", "totalCount", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Products = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Each element is read as a Node object. A null element fails the parse, and an empty list
        // yields an empty nodes.
        val nodes = readList<Node>(RESPONSE_FIELDS[1]) { reader ->
          reader.readObject<Node> { reader ->
            Node(reader)
          }
        }!!.map { it!! }
        val pageInfo = readObject<PageInfo>(RESPONSE_FIELDS[2]) { reader ->
          PageInfo(reader)
        }!!
        val totalCount = readInt(RESPONSE_FIELDS[3])!!
        Products(
          __typename = __typename,
          nodes = nodes,
          pageInfo = pageInfo,
          totalCount = totalCount
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Products> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * A products node has the same shape as Node1 but is a separate class, because the two lists are
   * separate selections.
   */
  data class Node(
    val __typename: String = "Core_Product",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Node.__typename)
      // The fragment's fields are written into this same writer, so they sit flat beside
      // __typename.
      this@Node.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Node = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // The reader is handed over unchanged, so ProductBasicInfo reads from this node's own
        // object.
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
   * This holds the products page's cursors and flags, which come only from the PageInfoBis
   * fragment on this same object.
   */
  data class PageInfo(
    val __typename: String = "Core_PageInfo",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@PageInfo.__typename)
      // The fragment fields are written flat into the writer already used for __typename.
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

  /**
   * This wraps the categories list. Each Category entry holds one nested category object, and only
   * that inner object carries the ProductCategory fragment.
   */
  data class Subcategories(
    val __typename: String = "Core_ProductSubcategories",
    val categories: List<Category>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Subcategories.__typename)
      writer.writeList(RESPONSE_FIELDS[1], this@Subcategories.categories) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("categories", "categories", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Subcategories = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Each entry is read as a Category object. Null elements fail the parse, and an empty list
        // gives an empty categories.
        val categories = readList<Category>(RESPONSE_FIELDS[1]) { reader ->
          reader.readObject<Category> { reader ->
            Category(reader)
          }
        }!!.map { it!! }
        Subcategories(
          __typename = __typename,
          categories = categories
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Subcategories> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * One subcategory entry. Apart from __typename, its only field is category, a child object.
   */
  data class Category(
    val __typename: String = "Core_ProductSubcategory",
    val category: Category1
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Category.__typename)
      writer.writeObject(RESPONSE_FIELDS[1], this@Category.category.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("category", "category", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Category = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // This opens a nested object, unlike the fragment holders. Category1 therefore reads from
        // the child category object, not from the entry itself.
        val category = readObject<Category1>(RESPONSE_FIELDS[1]) { reader ->
          Category1(reader)
        }!!
        Category(
          __typename = __typename,
          category = category
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Category> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * The category object itself. id, name, color and imageUrl reach callers only through the
   * ProductCategory fragment.
   */
  data class Category1(
    val __typename: String = "Core_ProductCategory",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Category1.__typename)
      // The fragment writes its fields into the same writer as __typename.
      this@Category1.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Category1 = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        Category1(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Category1> = ResponseFieldMapper { invoke(it) }
    }

    data class Fragments(
      val productCategory: com.dravono.apps.android.coreapi.fragment.ProductCategory
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.productCategory.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          val productCategory = readFragment<com.dravono.apps.android.coreapi.fragment.ProductCategory>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.coreapi.fragment.ProductCategory(reader)
          }!!
          Fragments(
            productCategory = productCategory
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  /**
   * This uses the same connection type as Products, but no pageInfo is selected, so the reply
   * carries no cursors for this row. Its nodes use Node1, a class of the same shape as Node.
   */
  data class Recommended(
    val __typename: String = "Core_ProductsConnection",
    val nodes: List<Node1>,
    val totalCount: Int
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Recommended.__typename)
      writer.writeList(RESPONSE_FIELDS[1], this@Recommended.nodes) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
      writer.writeInt(RESPONSE_FIELDS[2], this@Recommended.totalCount)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("nodes", "nodes", null, false, null),
        ResponseField.forInt("totalCount", "totalCount", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Recommended = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Each element is read as a Node1. A null element fails the parse, and an empty list gives
        // an empty nodes.
        val nodes = readList<Node1>(RESPONSE_FIELDS[1]) { reader ->
          reader.readObject<Node1> { reader ->
            Node1(reader)
          }
        }!!.map { it!! }
        // totalCount is read on its own and is not limited by the 10 requested nodes, so it can
        // differ from nodes.size.
        val totalCount = readInt(RESPONSE_FIELDS[2])!!
        Recommended(
          __typename = __typename,
          nodes = nodes,
          totalCount = totalCount
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Recommended> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Holds one recommended product. The ProductBasicInfo fields come from the fragment, which reads
   * this same object.
   */
  data class Node1(
    val __typename: String = "Core_Product",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Node1.__typename)
      this@Node1.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Node1 = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        Node1(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Node1> = ResponseFieldMapper { invoke(it) }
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
   * Each filter is only __typename plus the EventFilter fragment, which selects id.
   */
  data class Filter(
    val __typename: String = "Core_EventFilter",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Filter.__typename)
      this@Filter.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Filter = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // The reader is passed on unchanged, so EventFilter reads id from this filter's own
        // object.
        val fragments = Fragments(reader)
        Filter(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Filter> = ResponseFieldMapper { invoke(it) }
    }

    data class Fragments(
      val eventFilter: com.dravono.apps.android.coreapi.fragment.EventFilter
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.eventFilter.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // A null result from readFragment becomes a failed parse through the !!.
          val eventFilter = readFragment<com.dravono.apps.android.coreapi.fragment.EventFilter>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.coreapi.fragment.EventFilter(reader)
          }!!
          Fragments(
            eventFilter = eventFilter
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
       * The response key is list and the schema field is Core_eventProductsListView, as aliased in
       * the document. The id argument is bound to the viewId variable.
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
     * This constant is handed out by operationId(); nothing in this class derives it from
     * QUERY_DOCUMENT.
     */
    const val OPERATION_ID: String =
        "7d8c56a6735643afe41440c06e341634a80b5c0e800a1507bad2808e2e15866b"

    /**
     * ${'$'} yields a literal dollar sign inside the raw string, trimMargin drops the leading
     * bars, and the result is minified once when the companion initialises. The document declares
     * four fragments, and each fragment, field and argument here must match the RESPONSE_FIELDS
     * arrays, since replies are read by those arrays.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query ProductViewQuery(${'$'}viewId: ID!, ${'$'}search: String, ${'$'}cursor: Core_CursorPaginationInput, ${'$'}filter: Core_EventProductsQueryFilterInput) {
          |  list: Core_eventProductsListView(id: ${'$'}viewId) {
          |    __typename
          |    viewMode
          |    eventProducts(filter: ${'$'}filter, search: ${'$'}search) {
          |      __typename
          |      products(cursor: ${'$'}cursor) {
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
          |      subcategories {
          |        __typename
          |        categories {
          |          __typename
          |          category {
          |            __typename
          |            ...ProductCategory
          |          }
          |        }
          |      }
          |      recommended(cursor: {first: 10}) {
          |        __typename
          |        nodes {
          |          __typename
          |          ...ProductBasicInfo
          |        }
          |        totalCount
          |      }
          |      filters {
          |        __typename
          |        ...EventFilter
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
          |fragment ProductCategory on Core_ProductCategory {
          |  __typename
          |  id
          |  name
          |  color
          |  imageUrl
          |}
          |fragment EventFilter on Core_EventFilter {
          |  __typename
          |  id
          |}
          """.trimMargin()
        )

    /**
     * This is the name returned by name(), matching the operation declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "ProductViewQuery"
    }
  }
}
