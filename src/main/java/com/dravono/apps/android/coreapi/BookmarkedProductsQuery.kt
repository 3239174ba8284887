/*
 * Runs a GraphQL query that fetches, for one event, its title and a page of bookmarked
 * Core_Product items with paging data, optionally narrowed by a search string. The Apollo runtime
 * takes variables() and the query text to build the request. parse() turns the reply into Data,
 * holding EventConfig and Products. Products carries a list of Node and a PageInfo, and each of
 * those reads its fragment fields through a nested Fragments class from the same reader. Each
 * nested type reads in invoke(reader) and writes in marshaller() against one private
 * RESPONSE_FIELDS array, so the indices in both must track that array's order.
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
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Only eventId and search take part in data-class equality and hashing. A query with search absent
 * is therefore not equal to one whose search is defined as null.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
data class BookmarkedProductsQuery(
  val eventId: String,
  val search: Input<String> = Input.absent()
) : Query<BookmarkedProductsQuery.Data, BookmarkedProductsQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // search is added only when defined. For example, eventId "7" with Input.absent() gives
    // {eventId=7}, while Input.fromNullable("pen") gives {eventId=7, search=pen}, and
    // Input.fromNullable(null) gives {eventId=7, search=null}.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["eventId"] = this@BookmarkedProductsQuery.eventId
      if (this@BookmarkedProductsQuery.search.defined) {
        this["search"] = this@BookmarkedProductsQuery.search.value
      }
    }

    // eventId is written as the ID custom scalar, so the adapter set passed to composeRequestBody
    // controls its form. search goes out as a plain string and is skipped entirely when absent.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeCustom("eventId", CustomType.ID, this@BookmarkedProductsQuery.eventId)
      if (this@BookmarkedProductsQuery.search.defined) {
        writer.writeString("search", this@BookmarkedProductsQuery.search.value)
      }
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data is already the result type, so it is returned as is, null included.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The parser calls this to map the top-level data object, which Data.invoke then reads.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  /**
   * The other parse overloads all funnel here: ByteString input is wrapped in an okio Buffer, and
   * the forms without adapters pass ScalarTypeAdapters.DEFAULT. Read failures surface as
   * IOException.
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
   * This and the no-argument form always include the query text and keep automatic persisted
   * queries off; the three-argument form lets a caller choose both.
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
   * eventConfig must be present, while products may be null, matching the optional flags false and
   * true in RESPONSE_FIELDS.
   */
  data class Data(
    val eventConfig: EventConfig,
    val products: Products?
  ) : Operation.Data {
    // The write order, eventConfig then products, matches the read order in invoke.
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.eventConfig.marshaller())
      writer.writeObject(RESPONSE_FIELDS[1], this@Data.products?.marshaller())
    }

    companion object {
      /**
       * Aliases map to schema fields: eventConfig is Core_event and products is
       * Core_bookmarkedProducts. The argument maps name operation variables rather than literals,
       * and the one eventId variable feeds both Core_event's _id and Core_bookmarkedProducts'
       * eventId.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("eventConfig", "Core_event", mapOf<String, Any?>(
            "_id" to mapOf<String, Any?>(
            "kind" to "Variable",
            "variableName" to "eventId")), false, null),
          ResponseField.forObject("products", "Core_bookmarkedProducts", mapOf<String, Any?>(
            "eventId" to mapOf<String, Any?>(
            "kind" to "Variable",
            "variableName" to "eventId"),
            "search" to mapOf<String, Any?>(
            "kind" to "Variable",
            "variableName" to "search")), true, null)
          )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        // The !! makes a null eventConfig fail the parse with a NullPointerException.
        val eventConfig = readObject<EventConfig>(RESPONSE_FIELDS[0]) { reader ->
          EventConfig(reader)
        }!!
        // products is left null when the response holds null, since readObject calls the lambda
        // only for an object.
        val products = readObject<Products>(RESPONSE_FIELDS[1]) { reader ->
          Products(reader)
        }
        Data(
          eventConfig = eventConfig,
          products = products
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * title may be null per its optional field entry. The __typename default is used only when the
   * class is constructed directly.
   */
  data class EventConfig(
    val __typename: String = "Core_Event",
    val title: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@EventConfig.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@EventConfig.title)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("title", "title", null, true, null)
          )

      operator fun invoke(reader: ResponseReader): EventConfig = reader.run {
        // __typename is required and checked with !!, while title is read as nullable.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val title = readString(RESPONSE_FIELDS[1])
        EventConfig(
          __typename = __typename,
          title = title
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<EventConfig> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Both the nodes list and its elements are nullable, so a null entry in the response keeps its
   * position through a read and a write.
   */
  data class Products(
    val __typename: String = "Core_ProductConnection",
    val nodes: List<Node?>?,
    val pageInfo: PageInfo?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Products.__typename)
      // A null list is written as null, and each null element is written as a null object.
      writer.writeList(RESPONSE_FIELDS[1], this@Products.nodes) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())
        }
      }
      writer.writeObject(RESPONSE_FIELDS[2], this@Products.pageInfo?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forList("nodes", "nodes", null, true, null),
          ResponseField.forObject("pageInfo", "pageInfo", null, true, null)
          )

      operator fun invoke(reader: ResponseReader): Products = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Each element is read as an object through Node.invoke, and a null element remains null.
        val nodes = readList<Node>(RESPONSE_FIELDS[1]) { reader ->
          reader.readObject<Node> { reader ->
            Node(reader)
          }
        }
        // pageInfo is optional, so a null in the response leaves it null.
        val pageInfo = readObject<PageInfo>(RESPONSE_FIELDS[2]) { reader ->
          PageInfo(reader)
        }
        Products(
          __typename = __typename,
          nodes = nodes,
          pageInfo = pageInfo
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Products> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * invoke always overrides the __typename default with the value read from the response.
   */
  data class Node(
    val __typename: String = "Core_Product",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Node.__typename)
      // The product fragment's fields go into this same object after __typename, in the same order
      // invoke reads them.
      this@Node.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
          )

      operator fun invoke(reader: ResponseReader): Node = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Fragments shares this reader, so the product fields come from the node object itself.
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
          // The !! turns a null fragment result into a NullPointerException, so productBasicInfo
          // is never null once built.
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

  data class PageInfo(
    val __typename: String = "Core_PageInfoType",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@PageInfo.__typename)
      // The paging fragment's fields are written at the same level as __typename.
      this@PageInfo.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
          )

      operator fun invoke(reader: ResponseReader): PageInfo = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // The paging fields are read from the pageInfo object through this same reader.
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
      val pageInfo: com.dravono.apps.android.coreapi.fragment.PageInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.pageInfo.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
            )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // The !! makes a null paging fragment fail the parse with a NullPointerException.
          val pageInfo = readFragment<com.dravono.apps.android.coreapi.fragment.PageInfo>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.coreapi.fragment.PageInfo.invoke(reader)
          }!!
          Fragments(
            pageInfo = pageInfo
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "5c2a625803842f21d09835324cb59303448fc650c33b20cebe2f13e0afa3423a"

    /**
     * trimMargin removes each line's text up to its leading |, and ${'$'} yields a literal dollar
     * sign in the raw string. $search has no !, so an omitted or null search is accepted.
     * ProductBasicInfo and PageInfo are defined in the same text for the server to resolve, and
     * the minified result is what queryDocument() returns.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |query BookmarkedProductsQuery(${'$'}eventId: ID!, ${'$'}search: String) {
        |  eventConfig: Core_event(_id: ${'$'}eventId) {
        |    __typename
        |    title
        |  }
        |  products: Core_bookmarkedProducts(eventId: ${'$'}eventId, search: ${'$'}search) {
        |    __typename
        |    nodes {
        |      __typename
        |      ...ProductBasicInfo
        |    }
        |    pageInfo {
        |      __typename
        |      ...PageInfo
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
        |fragment PageInfo on Core_PageInfoType {
        |  __typename
        |  totalEdges
        |  nextCursor
        |  hasNextPage
        |  hasPreviousPage
        |}
        """.trimMargin()
        )

    /**
     * Matches the operation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "BookmarkedProductsQuery"
    }
  }
}
