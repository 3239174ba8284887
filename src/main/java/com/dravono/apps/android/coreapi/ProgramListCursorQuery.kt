/*
 * Builds a GraphQL query that takes a planning list view id and fetches that view's displayMode
 * and the first page of its plannings, narrowed by optional aggregationIds and bravano. The page
 * size is written into the document itself as first: 20; no variable controls it, and no variable
 * gives a starting cursor. As in the attendees query, the variables object serializes the
 * constructor values, composeRequestBody pairs them with QUERY_DOCUMENT, and parse builds Data
 * through responseFieldMapper. Data holds Core_eventPlanningListView, which holds FirstCursor,
 * which holds the planning nodes and their PageInfo. The nodes and PageInfo defer their fields to
 * the ProgramBasicInfo and PageInfoBis fragments through nested Fragments holders.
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
import com.dravono.apps.android.coreapi.type.Core_EventPlanningListViewDisplayMode
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * No document of this query stands in the tree: it selects what EventRepository2.mergeProgramPages
 * reads (core_eventPlanningListView.displayMode and firstCursor nodes as ProgramBasicInfo with
 * pageInfo as PageInfoBis). Field and argument names and the first-20 page are guesses.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
/**
 * Equality and copy depend on viewId, aggregationIds and bravano only; the variables object is
 * left out.
 */
data class ProgramListCursorQuery(
  val viewId: String,
  val aggregationIds: Input<List<String>> = Input.absent(),
  val bravano: Input<String> = Input.absent()
) : Query<ProgramListCursorQuery.Data, ProgramListCursorQuery.Data, Operation.Variables> {
  /**
   * Left out of JVM serialization; every call reads the current outer properties.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // An absent Input leaves its key out of the map, while a defined Input with null adds the key
    // with a null value. For example, passing only viewId gives a one-entry map.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["viewId"] = this@ProgramListCursorQuery.viewId
      if (this@ProgramListCursorQuery.aggregationIds.defined) {
        this["aggregationIds"] = this@ProgramListCursorQuery.aggregationIds.value
      }
      if (this@ProgramListCursorQuery.bravano.defined) {
        this["bravano"] = this@ProgramListCursorQuery.bravano.value
      }
    }

    // viewId goes through the ID custom scalar, but aggregationIds and bravano are written as
    // plain strings.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeCustom("viewId", CustomType.ID, this@ProgramListCursorQuery.viewId)
      if (this@ProgramListCursorQuery.aggregationIds.defined) {
        // A defined list is written item by item, so listOf("a", "b") becomes ["a","b"] and an
        // empty list becomes []. A defined null makes let return null, and the whole list is
        // written as null.
        writer.writeList("aggregationIds", this@ProgramListCursorQuery.aggregationIds.value?.let { value ->
          InputFieldWriter.ListWriter { listItemWriter ->
            value.forEach { value ->
              listItemWriter.writeString(value)
            }
          }
        })
      }
      // Bound to the exhibitorId argument of plannings, as the RESPONSE_FIELDS entry and the
      // document both show.
      if (this@ProgramListCursorQuery.bravano.defined) {
        writer.writeString("bravano", this@ProgramListCursorQuery.bravano.value)
      }
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Identity, because the raw and wrapped data types are the same Data class.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The parser hands the reply's data object to this mapper, so Data.invoke is the root of
   * response parsing.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Wraps the bytes in a new Buffer and delegates, so every parse overload reaches
   * SimpleOperationResponseParser.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Always includes the document and never asks for a persisted query; callers that need otherwise
   * use the three-argument overload.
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
   * The only overload that passes the caller's autoPersistQueries and withQueryDocument through
   * unchanged.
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
   * displayMode is the only nullable property in this query's types; the view and its plannings
   * page are both required.
   */
  data class Core_eventPlanningListView(
    val __typename: String = "Core_EventPlanningListView",
    val displayMode: Core_EventPlanningListViewDisplayMode?,
    val firstCursor: FirstCursor
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Core_eventPlanningListView.__typename)
      // Writes the enum's rawValue, so a null displayMode is written as null rather than as a
      // default.
      writer.writeString(RESPONSE_FIELDS[1], this@Core_eventPlanningListView.displayMode?.rawValue)
      writer.writeObject(RESPONSE_FIELDS[2], this@Core_eventPlanningListView.firstCursor.marshaller())
    }

    companion object {
      /**
       * The response name "firstCursor" is the alias for the plannings field. aggregationIds and
       * bravano are passed as variables, but cursor is a literal object with first fixed, so every
       * request gets the same first page. These arguments must match the plannings call in
       * QUERY_DOCUMENT.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forEnum("displayMode", "displayMode", null, true, null),
        ResponseField.forObject("firstCursor", "plannings", mapOf<String, Any?>(
          "aggregationIds" to mapOf<String, Any?>(
            "kind" to "Variable",
            "variableName" to "aggregationIds"),
          "exhibitorId" to mapOf<String, Any?>(
            "kind" to "Variable",
            "variableName" to "bravano"),
          "cursor" to mapOf<String, Any?>(
            "first" to "20")), false, null)
      )

      operator fun invoke(reader: ResponseReader): Core_eventPlanningListView = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // The enum arrives as a string and goes to safeValueOf only when non-null, so a missing
        // displayMode stays null instead of failing the parse.
        val displayMode = readString(RESPONSE_FIELDS[1])?.let { Core_EventPlanningListViewDisplayMode.safeValueOf(it) }
        // The !! makes a null plannings result throw, so the whole Data fails rather than
        // returning a view with no page.
        val firstCursor = readObject<FirstCursor>(RESPONSE_FIELDS[2]) { reader ->
          FirstCursor(reader)
        }!!
        Core_eventPlanningListView(
          __typename = __typename,
          displayMode = displayMode,
          firstCursor = firstCursor
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Core_eventPlanningListView> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Holds one page of plannings: the node list and the page cursors, with no total count selected.
   */
  data class FirstCursor(
    val __typename: String = "Core_PlanningsConnection",
    val nodes: List<Node>,
    val pageInfo: PageInfo
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@FirstCursor.__typename)
      // Walks the nodes in order and writes each through its own marshaller; the null check on
      // value has nothing to skip because nodes is non-null.
      writer.writeList(RESPONSE_FIELDS[1], this@FirstCursor.nodes) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
      writer.writeObject(RESPONSE_FIELDS[2], this@FirstCursor.pageInfo.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("nodes", "nodes", null, false, null),
        ResponseField.forObject("pageInfo", "pageInfo", null, false, null)
      )

      /**
       * Reads in RESPONSE_FIELDS order; a missing typename, list or pageInfo throws.
       */
      operator fun invoke(reader: ResponseReader): FirstCursor = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // A null item in the list throws through map { it!! }, so each planning must parse
        // completely or the page fails.
        val nodes = readList<Node>(RESPONSE_FIELDS[1]) { reader ->
          reader.readObject<Node> { reader ->
            Node(reader)
          }
        }!!.map { it!! }
        val pageInfo = readObject<PageInfo>(RESPONSE_FIELDS[2]) { reader ->
          PageInfo(reader)
        }!!
        FirstCursor(
          __typename = __typename,
          nodes = nodes,
          pageInfo = pageInfo
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<FirstCursor> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Declares only __typename; the planning fields come through the ProgramBasicInfo fragment from
   * the same JSON object.
   */
  data class Node(
    val __typename: String = "Core_Planning",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Node.__typename)
      // The fragment writes into this writer, so its fields share the node's level with
      // __typename.
      this@Node.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Node = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Reads the fragment from the same reader, since its fields are not nested under a
        // separate key.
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
        /**
         * Without type conditions, every node is mapped as ProgramBasicInfo, whatever its
         * __typename.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // Throws if the fragment mapper yields null, so a planning missing the fragment's
          // selection fails the whole page.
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
   * Reads __typename here and leaves startCursor, endCursor and the page flags to PageInfoBis.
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
          // The !! rejects a null fragment, so every page must carry the complete PageInfoBis
          // selection.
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
   * Root of the reply; holds the single view requested by viewId.
   */
  data class Data(
    val core_eventPlanningListView: Core_eventPlanningListView
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.core_eventPlanningListView.marshaller())
    }

    companion object {
      /**
       * The response name and the field name are both Core_eventPlanningListView, and its id
       * argument is filled from the viewId variable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("Core_eventPlanningListView", "Core_eventPlanningListView", mapOf<String, Any?>(
          "id" to mapOf<String, Any?>(
            "kind" to "Variable",
            "variableName" to "viewId")), false, null)
      )

      /**
       * A null or missing view throws here, so callers get a failed parse rather than a Data with
       * nothing in it.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        val core_eventPlanningListView = readObject<Core_eventPlanningListView>(RESPONSE_FIELDS[0]) { reader ->
          Core_eventPlanningListView(reader)
        }!!
        Data(
          core_eventPlanningListView = core_eventPlanningListView
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "96e7eb2729a4ea1ecca3f7a53f876e7e0a6c3a18d488aa7b70f237710e767e1b"

    /**
     * Minified once, when the companion loads. ProgramBasicInfo spreads PageInfo, Aggregation and
     * RoundtableComponent, so those definitions must stay in the document along with PageInfoBis.
     * PageInfo applies to Core_PageInfoType and PageInfoBis to Core_PageInfo, which is why both
     * are needed. Changing a field list here without matching the generated fragment readers
     * breaks parsing.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query ProgramListCursorQuery(${'$'}viewId: ID!, ${'$'}aggregationIds: [String!], ${'$'}bravano: String) {
          |  Core_eventPlanningListView(id: ${'$'}viewId) {
          |    __typename
          |    displayMode
          |    firstCursor: plannings(aggregationIds: ${'$'}aggregationIds, exhibitorId: ${'$'}bravano, cursor: {first: 20}) {
          |      __typename
          |      nodes {
          |        __typename
          |        ...ProgramBasicInfo
          |      }
          |      pageInfo {
          |        __typename
          |        ...PageInfoBis
          |      }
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
     * The fixed operation name, which matches the query name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "ProgramListCursorQuery"
    }
  }
}
