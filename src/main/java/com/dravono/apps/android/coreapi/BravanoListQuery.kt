/*
 * Defines one GraphQL query for the Apollo client that fetches, in a single request, an exhibitor
 * list view with its paged exhibitor connection and the event title. The constructor arguments
 * become query variables through the private variables object. That object reports them as a map
 * and also writes them into the request body, which composeRequestBody sends together with
 * QUERY_DOCUMENT. A response is parsed through SimpleOperationResponseParser, which calls
 * responseFieldMapper. That builds Data, then ExhibitorListView, EventConfig, Bravano and the
 * nested types, each reading its fields from one shared ResponseReader in the order of its
 * RESPONSE_FIELDS. Each nested type has a marshaller that writes the same fields back in the same
 * order.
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
import com.dravono.apps.android.coreapi.type.Core_CursorPaginationInput
import com.dravono.apps.android.coreapi.type.Core_EventExhibitorListViewFilterInput
import com.dravono.apps.android.coreapi.type.Core_EventExhibitorListViewModeEnum
import com.dravono.apps.android.coreapi.type.Core_EventExhibitorListViewSort
import com.dravono.apps.android.coreapi.type.CustomType
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Silences lint warnings for patterns that recur below, such as lambda parameters named reader and
 * value that shadow outer ones, and property names starting with underscores.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
/**
 * listViewId, eventId and rewardsEnabled are always sent. search, pagination and filters default
 * to Input.absent() and stay out of the request unless the caller supplies them. As a data class,
 * two queries with equal arguments compare equal.
 */
data class BravanoListQuery(
  val listViewId: String,
  val search: Input<String> = Input.absent(),
  val eventId: String,
  val pagination: Input<Core_CursorPaginationInput> = Input.absent(),
  val filters: Input<List<Core_EventExhibitorListViewFilterInput>> = Input.absent(),
  val rewardsEnabled: Boolean
) : Query<BravanoListQuery.Data, BravanoListQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a fresh map on each call. An optional Input adds its key only when defined:
    // Input.absent() leaves the key out, while an Input defined with a null value puts the key
    // with null, so the two cases stay distinct.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["listViewId"] = this@BravanoListQuery.listViewId
      if (this@BravanoListQuery.search.defined) {
        this["search"] = this@BravanoListQuery.search.value
      }
      this["eventId"] = this@BravanoListQuery.eventId
      if (this@BravanoListQuery.pagination.defined) {
        this["pagination"] = this@BravanoListQuery.pagination.value
      }
      if (this@BravanoListQuery.filters.defined) {
        this["filters"] = this@BravanoListQuery.filters.value
      }
      this["rewardsEnabled"] = this@BravanoListQuery.rewardsEnabled
    }

    // Writes the same variables into the request body in declaration order. Both IDs go through
    // writeCustom with CustomType.ID, so the ID adapter in the supplied ScalarTypeAdapters decides
    // their form. The same defined checks as in valueMap keep absent inputs out of the body.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeCustom("listViewId", CustomType.ID, this@BravanoListQuery.listViewId)
      if (this@BravanoListQuery.search.defined) {
        writer.writeString("search", this@BravanoListQuery.search.value)
      }
      writer.writeCustom("eventId", CustomType.ID, this@BravanoListQuery.eventId)
      if (this@BravanoListQuery.pagination.defined) {
        // A defined but null pagination passes null here, because the safe call skips
        // marshaller().
        writer.writeObject("pagination", this@BravanoListQuery.pagination.value?.marshaller())
      }
      if (this@BravanoListQuery.filters.defined) {
        // Each filter input is written as an object, in list order. A defined null list reaches
        // writeList as null rather than as an empty list.
        writer.writeList("filters", this@BravanoListQuery.filters.value?.let { value ->
          InputFieldWriter.ListWriter { listItemWriter ->
            value.forEach { value ->
              listItemWriter.writeObject(value.marshaller())
            }
          }
        })
      }
      // rewardsEnabled is a non-null Boolean, matching Boolean! in the query header, so it is
      // always written.
      writer.writeBoolean("rewardsEnabled", this@BravanoListQuery.rewardsEnabled)
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * The query's data and the wrapped result are the same type, so the data passes through
   * unchanged, null included.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * SimpleOperationResponseParser hands this mapper the reader for the response's data object, and
   * the mapper delegates to Data.invoke.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  /**
   * All four parse overloads end here. The others only copy a ByteString into a Buffer or supply
   * ScalarTypeAdapters.DEFAULT.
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
   * The first two overloads fix autoPersistQueries to false and withQueryDocument to true, so the
   * body carries the full QUERY_DOCUMENT along with the variables.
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
   * Passes the caller's flags straight through. For example, withQueryDocument false builds a body
   * without the document text.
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
   * Root of the parsed response. Both properties are non-null, matching the false optional flag on
   * both RESPONSE_FIELDS entries.
   */
  data class Data(
    val list: ExhibitorListView,
    val eventConfig: EventConfig
  ) : Operation.Data {
    // Writes both objects under the same RESPONSE_FIELDS entries that invoke reads, so the written
    // output can be read back by invoke.
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.list.marshaller())
      writer.writeObject(RESPONSE_FIELDS[1], this@Data.eventConfig.marshaller())
    }

    companion object {
      /**
       * Each entry pairs a response name with a schema field and its arguments. "list" is the
       * alias for Core_eventExhibitorListView, whose _id argument is bound to the listViewId
       * variable, and eventConfig binds _id to eventId. invoke and marshaller address these by
       * index, so reordering the array changes which field each call touches.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("list", "Core_eventExhibitorListView", mapOf<String, Any?>(
            "_id" to mapOf<String, Any?>(
            "kind" to "Variable",
            "variableName" to "listViewId")), false, null),
          ResponseField.forObject("eventConfig", "Core_event", mapOf<String, Any?>(
            "_id" to mapOf<String, Any?>(
            "kind" to "Variable",
            "variableName" to "eventId")), false, null)
          )

      /**
       * Reads both objects from the same reader. The !! turns a missing or null object into a
       * NullPointerException, so a response lacking either field fails the whole parse instead of
       * yielding partial Data.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        val list = readObject<ExhibitorListView>(RESPONSE_FIELDS[0]) { reader ->
          ExhibitorListView(reader)
        }!!
        val eventConfig = readObject<EventConfig>(RESPONSE_FIELDS[1]) { reader ->
          EventConfig(reader)
        }!!
        Data(
          list = list,
          eventConfig = eventConfig
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * The list view object. viewMode, exhibitorListSort and filters may be null; bravano may not.
   */
  data class ExhibitorListView(
    val __typename: String = "Core_EventExhibitorListView",
    val viewMode: Core_EventExhibitorListViewModeEnum?,
    val exhibitorListSort: Core_EventExhibitorListViewSort?,
    val filters: List<Filter>?,
    val bravano: Bravano
  ) {
    /**
     * Enums are written as their rawValue, so a null enum writes null. filters is written element
     * by element as objects, and a null list skips the loop.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@ExhibitorListView.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@ExhibitorListView.viewMode?.rawValue)
      writer.writeString(RESPONSE_FIELDS[2], this@ExhibitorListView.exhibitorListSort?.rawValue)
      writer.writeList(RESPONSE_FIELDS[3], this@ExhibitorListView.filters) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
      writer.writeObject(RESPONSE_FIELDS[4], this@ExhibitorListView.bravano.marshaller())
    }

    companion object {
      /**
       * bravano's four arguments are bound to query variables of the same names, except that the
       * schema argument cursor takes the variable named pagination.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forEnum("viewMode", "viewMode", null, true, null),
          ResponseField.forEnum("exhibitorListSort", "exhibitorListSort", null, true, null),
          ResponseField.forList("filters", "filters", null, true, null),
          ResponseField.forObject("bravano", "bravano", mapOf<String, Any?>(
            "search" to mapOf<String, Any?>(
            "kind" to "Variable",
            "variableName" to "search"),
            "cursor" to mapOf<String, Any?>(
            "kind" to "Variable",
            "variableName" to "pagination"),
            "filters" to mapOf<String, Any?>(
            "kind" to "Variable",
            "variableName" to "filters"),
            "rewardsEnabled" to mapOf<String, Any?>(
            "kind" to "Variable",
            "variableName" to "rewardsEnabled")), false, null)
          )

      /**
       * Enum strings go through safeValueOf, and a null string stays null without calling it. The
       * filters list may be null, but each element is forced with !!, so a null entry inside a
       * present list throws. __typename and bravano are required and also throw when null.
       */
      operator fun invoke(reader: ResponseReader): ExhibitorListView = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val viewMode = readString(RESPONSE_FIELDS[1])?.let { Core_EventExhibitorListViewModeEnum.safeValueOf(it) }
        val exhibitorListSort = readString(RESPONSE_FIELDS[2])?.let { Core_EventExhibitorListViewSort.safeValueOf(it) }
        val filters = readList<Filter>(RESPONSE_FIELDS[3]) { reader ->
          reader.readObject<Filter> { reader ->
            Filter(reader)
          }
        }?.map { it!! }
        val bravano = readObject<Bravano>(RESPONSE_FIELDS[4]) { reader ->
          Bravano(reader)
        }!!
        ExhibitorListView(
          __typename = __typename,
          viewMode = viewMode,
          exhibitorListSort = exhibitorListSort,
          filters = filters,
          bravano = bravano
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<ExhibitorListView> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Holds only the event title, which may be null.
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
   * One filter of the list view. Its data comes from the EventFilter fragment rather than from
   * fields of its own.
   */
  data class Filter(
    val __typename: String = "Core_EventFilter",
    val fragments: Fragments
  ) {
    /**
     * The fragment's marshaller writes into the same writer, so the fragment's fields land in the
     * same object as __typename rather than in a nested object.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Filter.__typename)
      this@Filter.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
          )

      /**
       * Fragments is built from the same reader as __typename, because fragment fields sit at the
       * same level of the response object as Filter's own fields.
       */
      operator fun invoke(reader: ResponseReader): Filter = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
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

        /**
         * readFragment on the __typename field builds the EventFilter fragment from the current
         * object. A null result is forced with !! and throws.
         */
        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          val eventFilter = readFragment<com.dravono.apps.android.coreapi.fragment.EventFilter>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.coreapi.fragment.EventFilter.invoke(reader)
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

  /**
   * The paged exhibitor connection. nodes and pageInfo are required, and totalCount is a non-null
   * Int.
   */
  data class Bravano(
    val __typename: String = "Core_ExhibitorsConnection",
    val totalCount: Int,
    val nodes: List<Node>,
    val pageInfo: PageInfo
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Bravano.__typename)
      writer.writeInt(RESPONSE_FIELDS[1], this@Bravano.totalCount)
      // Each node is written as an object, in list order.
      writer.writeList(RESPONSE_FIELDS[2], this@Bravano.nodes) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
      writer.writeObject(RESPONSE_FIELDS[3], this@Bravano.pageInfo.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forInt("totalCount", "totalCount", null, false, null),
          ResponseField.forList("nodes", "nodes", null, false, null),
          ResponseField.forObject("pageInfo", "pageInfo", null, false, null)
          )

      /**
       * Unlike ExhibitorListView.filters, both the nodes list and every element in it are forced
       * non-null, so a null list or a null entry throws. An empty JSON array is accepted and
       * yields an empty nodes list.
       */
      operator fun invoke(reader: ResponseReader): Bravano = reader.run {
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
        Bravano(
          __typename = __typename,
          totalCount = totalCount,
          nodes = nodes,
          pageInfo = pageInfo
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Bravano> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * One exhibitor, carried entirely by the BasicExhibitorInfo fragment.
   */
  data class Node(
    val __typename: String = "Core_Exhibitor",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Node.__typename)
      // Writes the fragment's fields into the same object as __typename, mirroring how invoke
      // reads them from one reader.
      this@Node.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
          )

      operator fun invoke(reader: ResponseReader): Node = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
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
      val basicExhibitorInfo: com.dravono.apps.android.coreapi.fragment.BasicExhibitorInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.basicExhibitorInfo.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
            )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          val basicExhibitorInfo = readFragment<com.dravono.apps.android.coreapi.fragment.BasicExhibitorInfo>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.coreapi.fragment.BasicExhibitorInfo.invoke(reader)
          }!!
          Fragments(
            basicExhibitorInfo = basicExhibitorInfo
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  /**
   * Paging state for the connection, carried by the PageInfoBis fragment, which selects
   * startCursor, endCursor, hasNextPage and hasPreviousPage.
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

        /**
         * As with the other fragment holders, a null PageInfoBis is forced with !! and fails the
         * parse.
         */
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
    /**
     * Constant returned by operationId() and kept alongside QUERY_DOCUMENT.
     */
    const val OPERATION_ID: String =
        "7cc752d270cc30f47a32cd98c66d90d9ecb6c4314af7e123aad96ea30d1d5bdf"

    /**
     * Minified once, when the companion is initialized. ${'$'} yields a literal dollar sign, since
     * a bare $ in a Kotlin raw string starts a template, and trimMargin strips each line up to its
     * leading |. The selections must match the RESPONSE_FIELDS arrays, because readers look fields
     * up by the response names written here, aliases included. EventFilter, BasicExhibitorInfo and
     * PageInfoBis are defined in the same document because GraphQL requires every spread fragment
     * to be defined in the request.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |query BravanoListQuery(${'$'}listViewId: ID!, ${'$'}search: String, ${'$'}eventId: ID!, ${'$'}pagination: Core_CursorPaginationInput, ${'$'}filters: [Core_EventExhibitorListViewFilterInput!], ${'$'}rewardsEnabled: Boolean!) {
        |  list: Core_eventExhibitorListView(_id: ${'$'}listViewId) {
        |    __typename
        |    viewMode
        |    exhibitorListSort
        |    filters {
        |      __typename
        |      ...EventFilter
        |    }
        |    bravano(search: ${'$'}search, cursor: ${'$'}pagination, filters: ${'$'}filters, rewardsEnabled: ${'$'}rewardsEnabled) {
        |      __typename
        |      totalCount
        |      nodes {
        |        __typename
        |        ...BasicExhibitorInfo
        |      }
        |      pageInfo {
        |        __typename
        |        ...PageInfoBis
        |      }
        |    }
        |  }
        |  eventConfig: Core_event(_id: ${'$'}eventId) {
        |    __typename
        |    title
        |  }
        |}
        |fragment EventFilter on Core_EventFilter {
        |  __typename
        |  id
        |}
        |fragment BasicExhibitorInfo on Core_Exhibitor {
        |  __typename
        |  id: _id
        |  name
        |  description
        |  logoUrl
        |  booth
        |  type
        |  isBookmarked
        |  groupBy {
        |    __typename
        |    name
        |  }
        |  banner {
        |    __typename
        |    imageUrl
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
     * Returned by name(); it matches the operation name in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "BravanoListQuery"
    }
  }
}
