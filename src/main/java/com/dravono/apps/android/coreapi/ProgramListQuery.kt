/*
 * Sends one GraphQL request for a planning list view's display mode, its recommended plannings and
 * one page of its plannings, and turns the reply into typed objects. viewId is always sent as a
 * variable, and the six Input arguments are sent only when defined; bravano reaches the plannings
 * field as its exhibitorId argument. Parsing starts in responseFieldMapper, which builds Data and
 * then Data1; Data1 builds Recommended and Program, whose Node1, Node and PageInfo entries hand
 * off to the ProgramBasicInfo and PageInfoBis fragment classes. Every nested class reads and
 * writes its RESPONSE_FIELDS array by index, so entries, indexes and the aliases in QUERY_DOCUMENT
 * must stay in step.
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
import com.dravono.apps.android.coreapi.type.CustomType
import com.dravono.apps.android.coreapi.type.Core_CursorPaginationInput
import com.dravono.apps.android.coreapi.type.Core_DateRangeInput
import com.dravono.apps.android.coreapi.type.Core_EventPlanningListViewDisplayMode
import com.dravono.apps.android.coreapi.type.Core_EventPlanningListViewFilterInput
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * No document of this query stands in the tree: it selects what EventRepository2.toProgramListData
 * reads (data.displayMode, data.recommended nodes and the data.program page, all as
 * ProgramBasicInfo). Field and argument names are guesses.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
/**
 * Only viewId is required. Every other argument defaults to Input.absent() and is then left out of
 * the variables entirely; pagination is passed to plannings as its cursor argument.
 */
data class ProgramListQuery(
  val viewId: String,
  val search: Input<String> = Input.absent(),
  val pagination: Input<Core_CursorPaginationInput> = Input.absent(),
  val filters: Input<List<Core_EventPlanningListViewFilterInput>> = Input.absent(),
  val dateRange: Input<Core_DateRangeInput> = Input.absent(),
  val aggregationIds: Input<List<String>> = Input.absent(),
  val bravano: Input<String> = Input.absent()
) : Query<ProgramListQuery.Data, ProgramListQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Keys equal the $ variable names in QUERY_DOCUMENT, not the schema argument names. bravano
    // stays bravano here although plannings receives it as exhibitorId, and pagination arrives as
    // cursor. A defined Input holding null adds its key with a null value, unlike an absent one.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["viewId"] = this@ProgramListQuery.viewId
      if (this@ProgramListQuery.search.defined) {
        this["search"] = this@ProgramListQuery.search.value
      }
      if (this@ProgramListQuery.pagination.defined) {
        this["pagination"] = this@ProgramListQuery.pagination.value
      }
      if (this@ProgramListQuery.filters.defined) {
        this["filters"] = this@ProgramListQuery.filters.value
      }
      if (this@ProgramListQuery.dateRange.defined) {
        this["dateRange"] = this@ProgramListQuery.dateRange.value
      }
      if (this@ProgramListQuery.aggregationIds.defined) {
        this["aggregationIds"] = this@ProgramListQuery.aggregationIds.value
      }
      if (this@ProgramListQuery.bravano.defined) {
        this["bravano"] = this@ProgramListQuery.bravano.value
      }
    }

    // Writes the same variables into the request JSON. viewId goes through the ID custom scalar,
    // and pagination and dateRange use their input objects' own marshallers, or write null when
    // the defined value is null.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeCustom("viewId", CustomType.ID, this@ProgramListQuery.viewId)
      if (this@ProgramListQuery.search.defined) {
        writer.writeString("search", this@ProgramListQuery.search.value)
      }
      if (this@ProgramListQuery.pagination.defined) {
        writer.writeObject("pagination", this@ProgramListQuery.pagination.value?.marshaller())
      }
      if (this@ProgramListQuery.filters.defined) {
        // Each filter input writes itself as one object in the array. A defined null list passes
        // null instead of a ListWriter.
        writer.writeList("filters", this@ProgramListQuery.filters.value?.let { value ->
          InputFieldWriter.ListWriter { listItemWriter ->
            value.forEach { value ->
              listItemWriter.writeObject(value.marshaller())
            }
          }
        })
      }
      if (this@ProgramListQuery.dateRange.defined) {
        writer.writeObject("dateRange", this@ProgramListQuery.dateRange.value?.marshaller())
      }
      if (this@ProgramListQuery.aggregationIds.defined) {
        // Ids are written as plain strings, one array item each, so aggregationIds of [a1, a2]
        // produce a two-item string array. A defined null list is written as null.
        writer.writeList("aggregationIds", this@ProgramListQuery.aggregationIds.value?.let { value ->
          InputFieldWriter.ListWriter { listItemWriter ->
            value.forEach { value ->
              listItemWriter.writeString(value)
            }
          }
        })
      }
      if (this@ProgramListQuery.bravano.defined) {
        writer.writeString("bravano", this@ProgramListQuery.bravano.value)
      }
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data is both the operation data and the result type, so it is returned unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Root mapper the parser calls with the reply's data object. The nested invoke functions read
   * everything below it.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  /**
   * Every other parse overload ends here. The ByteString ones first copy the bytes into an okio
   * Buffer, and the ones without adapters use ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * This overload and the one without arguments always send the full query text without automatic
   * persisted queries. Only the three-argument overload lets the caller choose.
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
   * Planning list view under the alias data. displayMode and recommended may be null, while
   * program, the page of plannings, is required.
   */
  data class Data1(
    val __typename: String = "Core_EventPlanningListView",
    val displayMode: Core_EventPlanningListViewDisplayMode?,
    val recommended: Recommended?,
    val program: Program
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Data1.__typename)
      // The enum is written back as its rawValue string, the same form invoke reads it from.
      writer.writeString(RESPONSE_FIELDS[1], this@Data1.displayMode?.rawValue)
      writer.writeObject(RESPONSE_FIELDS[2], this@Data1.recommended?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[3], this@Data1.program.marshaller())
    }

    companion object {
      /**
       * Indexes 0 to 3 follow this order. program is the schema field plannings, and its argument
       * map ties each argument to its variable: cursor to pagination, exhibitorId to bravano, and
       * search, filters, dateRange and aggregationIds to variables of the same names. recommended
       * is the schema field recommendedPlannings and takes no arguments.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forEnum("displayMode", "displayMode", null, true, null),
        ResponseField.forObject("recommended", "recommendedPlannings", null, true, null),
        ResponseField.forObject("program", "plannings", mapOf<String, Any?>(
          "search" to mapOf<String, Any?>(
            "kind" to "Variable",
            "variableName" to "search"),
          "cursor" to mapOf<String, Any?>(
            "kind" to "Variable",
            "variableName" to "pagination"),
          "filters" to mapOf<String, Any?>(
            "kind" to "Variable",
            "variableName" to "filters"),
          "dateRange" to mapOf<String, Any?>(
            "kind" to "Variable",
            "variableName" to "dateRange"),
          "aggregationIds" to mapOf<String, Any?>(
            "kind" to "Variable",
            "variableName" to "aggregationIds"),
          "exhibitorId" to mapOf<String, Any?>(
            "kind" to "Variable",
            "variableName" to "bravano")), false, null)
      )

      operator fun invoke(reader: ResponseReader): Data1 = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // displayMode arrives as a string and safeValueOf turns it into the enum. A null string
        // keeps displayMode null without calling safeValueOf.
        val displayMode = readString(RESPONSE_FIELDS[1])?.let { Core_EventPlanningListViewDisplayMode.safeValueOf(it) }
        // There is no !! here, so a null recommendedPlannings gives a null recommended. A null
        // program at the next read throws.
        val recommended = readObject<Recommended>(RESPONSE_FIELDS[2]) { reader ->
          Recommended(reader)
        }
        val program = readObject<Program>(RESPONSE_FIELDS[3]) { reader ->
          Program(reader)
        }!!
        Data1(
          __typename = __typename,
          displayMode = displayMode,
          recommended = recommended,
          program = program
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data1> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Recommended plannings connection. Both the object and its nodes list may be null.
   */
  data class Recommended(
    val __typename: String = "Core_PlanningsConnection",
    val nodes: List<Node1>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Recommended.__typename)
      // A null nodes list reaches the lambda as null, and value?.forEach writes no items.
      writer.writeList(RESPONSE_FIELDS[1], this@Recommended.nodes) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
    }

    companion object {
      /**
       * Index 1, nodes, carries the true flag, so the list may be null. Neither field takes
       * arguments.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("nodes", "nodes", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Recommended = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // A null nodes list stays null through ?.map, but a null element inside a present list
        // throws through it!!.
        val nodes = readList<Node1>(RESPONSE_FIELDS[1]) { reader ->
          reader.readObject<Node1> { reader ->
            Node1(reader)
          }
        }?.map { it!! }
        Recommended(
          __typename = __typename,
          nodes = nodes
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Recommended> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * A recommended planning. Apart from __typename, all its content comes from the ProgramBasicInfo
   * fragment.
   */
  data class Node1(
    val __typename: String = "Core_Planning",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Node1.__typename)
      // The fragment's fields are written into this same object, next to __typename.
      this@Node1.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Node1 = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Reads the fragment from the same reader because its fields sit at this object's level in
        // the reply.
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
      val programBasicInfo: com.dravono.apps.android.coreapi.fragment.ProgramBasicInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.programBasicInfo.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // The result of readFragment is forced non-null, so a missing ProgramBasicInfo fails the
          // parse.
          val programBasicInfo = readFragment<com.dravono.apps.android.coreapi.fragment.ProgramBasicInfo>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.coreapi.fragment.ProgramBasicInfo(reader)
          }!!
          Fragments(
            programBasicInfo = programBasicInfo
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  /**
   * One page of plannings returned for the plannings arguments. nodes, pageInfo and totalCount are
   * all required, and totalCount is a non-null Int.
   */
  data class Program(
    val __typename: String = "Core_PlanningsConnection",
    val nodes: List<Node>,
    val pageInfo: PageInfo,
    val totalCount: Int
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Program.__typename)
      writer.writeList(RESPONSE_FIELDS[1], this@Program.nodes) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
      writer.writeObject(RESPONSE_FIELDS[2], this@Program.pageInfo.marshaller())
      writer.writeInt(RESPONSE_FIELDS[3], this@Program.totalCount)
    }

    companion object {
      /**
       * The indexes are 0 __typename, 1 nodes, 2 pageInfo and 3 totalCount. Every flag is false,
       * so all four must be non-null in the reply.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("nodes", "nodes", null, false, null),
        ResponseField.forObject("pageInfo", "pageInfo", null, false, null),
        ResponseField.forInt("totalCount", "totalCount", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Program = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Unlike Recommended.nodes, both this list and each of its elements are forced non-null. A
        // reply with nodes [n1, null] throws on the second item.
        val nodes = readList<Node>(RESPONSE_FIELDS[1]) { reader ->
          reader.readObject<Node> { reader ->
            Node(reader)
          }
        }!!.map { it!! }
        // pageInfo and totalCount are required too. A missing one throws through !!, so a Program
        // is never built with partial paging data.
        val pageInfo = readObject<PageInfo>(RESPONSE_FIELDS[2]) { reader ->
          PageInfo(reader)
        }!!
        val totalCount = readInt(RESPONSE_FIELDS[3])!!
        Program(
          __typename = __typename,
          nodes = nodes,
          pageInfo = pageInfo,
          totalCount = totalCount
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Program> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Same shape as Node1 and read through the same ProgramBasicInfo fragment, but used only under
   * Program.
   */
  data class Node(
    val __typename: String = "Core_Planning",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Node.__typename)
      this@Node.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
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
      val programBasicInfo: com.dravono.apps.android.coreapi.fragment.ProgramBasicInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.programBasicInfo.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          val programBasicInfo = readFragment<com.dravono.apps.android.coreapi.fragment.ProgramBasicInfo>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.coreapi.fragment.ProgramBasicInfo(reader)
          }!!
          Fragments(
            programBasicInfo = programBasicInfo
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  /**
   * Paging info of the page. Its cursors and next/previous flags come from the PageInfoBis
   * fragment, not from the PageInfo fragment that ProgramBasicInfo uses for attendees.
   */
  data class PageInfo(
    val __typename: String = "Core_PageInfo",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@PageInfo.__typename)
      // Marshals PageInfoBis into this same writer, so the cursor fields sit beside __typename.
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
          // A null PageInfoBis from readFragment throws through !!.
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
   * Root of the reply, holding only the view, which is required.
   */
  data class Data(
    val data: Data1
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.data.marshaller())
    }

    companion object {
      /**
       * The response name data is the alias for Core_eventPlanningListView, whose id argument
       * takes the viewId variable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("data", "Core_eventPlanningListView", mapOf<String, Any?>(
          "id" to mapOf<String, Any?>(
            "kind" to "Variable",
            "variableName" to "viewId")), false, null)
      )

      /**
       * A null view in the reply throws here rather than producing a Data.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        val data = readObject<Data1>(RESPONSE_FIELDS[0]) { reader ->
          Data1(reader)
        }!!
        Data(
          data = data
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    /**
     * Returned by operationId(). It names this operation when a request body is composed as a
     * persisted query instead of carrying the full text.
     */
    const val OPERATION_ID: String =
        "7ce9871abb88a82046c90f00a1b023a4e0dace084484ed1f9aff042d3f6abb0e"

    /**
     * ${'$'} yields a literal dollar sign inside the raw string, trimMargin strips each line up to
     * its |, and minify compacts the text. Besides the query, the document carries every fragment
     * the selections spread, including PageInfo, Aggregation and RoundtableComponent, which are
     * reached only from within ProgramBasicInfo, so the server can resolve each spread.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query ProgramListQuery(${'$'}viewId: ID!, ${'$'}search: String, ${'$'}pagination: Core_CursorPaginationInput, ${'$'}filters: [Core_EventPlanningListViewFilterInput!], ${'$'}dateRange: Core_DateRangeInput, ${'$'}aggregationIds: [String!], ${'$'}bravano: String) {
          |  data: Core_eventPlanningListView(id: ${'$'}viewId) {
          |    __typename
          |    displayMode
          |    recommended: recommendedPlannings {
          |      __typename
          |      nodes {
          |        __typename
          |        ...ProgramBasicInfo
          |      }
          |    }
          |    program: plannings(search: ${'$'}search, cursor: ${'$'}pagination, filters: ${'$'}filters, dateRange: ${'$'}dateRange, aggregationIds: ${'$'}aggregationIds, exhibitorId: ${'$'}bravano) {
          |      __typename
          |      nodes {
          |        __typename
          |        ...ProgramBasicInfo
          |      }
          |      pageInfo {
          |        __typename
          |        ...PageInfoBis
          |      }
          |      totalCount
          |    }
          |  }
          |}
          |fragment ProgramBasicInfo on Core_Planning {
          |  __typename
          |  id: _id
          |  title
          |  beginsAt(format: ISO8601)
          |  endsAt(format: ISO8601)
          |  isBookmarked
          |  htmlDescription
          |  categories {
          |    __typename
          |    value
          |    color
          |  }
          |  configuration {
          |    __typename
          |    maxSeats
          |  }
          |  attendees {
          |    __typename
          |    pageInfo {
          |      __typename
          |      ...PageInfo
          |    }
          |  }
          |  placeName: place
          |  type
          |  speakerList {
          |    __typename
          |    ... on Core_PublicPersonInterface {
          |      firstName
          |      lastName
          |      organization
          |    }
          |  }
          |  evaluation {
          |    __typename
          |    grade
          |    comment
          |  }
          |  exhibitorList {
          |    __typename
          |    _id
          |    name
          |    logoUrl
          |  }
          |  event {
          |    __typename
          |    id: _id
          |    configuration {
          |      __typename
          |      allowPlanningChange
          |    }
          |  }
          |  groupBy {
          |    __typename
          |    name
          |  }
          |  canBookmark
          |  bannerUrl
          |  aggregation {
          |    __typename
          |    ... Aggregation
          |  }
          |  roundtable {
          |    __typename
          |    ...RoundtableComponent
          |  }
          |  liveStream {
          |    __typename
          |    isPublic
          |  }
          |  onDemand {
          |    __typename
          |    isPublic
          |  }
          |  preRecorded {
          |    __typename
          |    isPublic
          |  }
          |  format
          |}
          |fragment PageInfoBis on Core_PageInfo {
          |  __typename
          |  startCursor
          |  endCursor
          |  hasNextPage
          |  hasPreviousPage
          |}
          |fragment PageInfo on Core_PageInfoType {
          |  __typename
          |  totalEdges
          |  nextCursor
          |  hasNextPage
          |  hasPreviousPage
          |}
          |fragment Aggregation on Core_Aggregation {
          |  __typename
          |  aggregationId
          |  size
          |  value {
          |    __typename
          |    ... on Core_AggregationDateValue {
          |      date
          |    }
          |    ... on Core_AggregationTextValue {
          |      text
          |    }
          |  }
          |}
          |fragment RoundtableComponent on Core_RoundtableComponent {
          |  __typename
          |  availableAt
          |  availableUntil
          |  canJoin
          |  audioOnly
          |  canModerate
          |  moderatedStage
          |  videoBackgroundImageUrl
          |}
          """.trimMargin()
        )

    /**
     * Must equal the operation name in QUERY_DOCUMENT, ProgramListQuery.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "ProgramListQuery"
    }
  }
}
