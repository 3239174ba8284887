/*
 * Builds an Apollo GraphQL query that fetches one event planning list view by id, together with
 * the plannings in it that end after a given date-time, and decodes each planning through the
 * ProgramBasicInfo fragment. The outer class supplies the variables, the minified query document
 * and the request body. Parsing hands the response JSON to SimpleOperationResponseParser, which
 * calls responseFieldMapper. Decoding then descends Data, Root, Plannings, Node and Fragments, and
 * each companion invoke reads its own RESPONSE_FIELDS by index. Each nested type's marshaller
 * writes the same fields back in the same shape, and every required value is forced with !!, so a
 * missing one throws during parsing.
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
import com.dravono.apps.android.coreapi.type.CustomType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * No document of this query stands in the tree: it selects what ProgramPlaylistPresenter reads
 * (root.plannings.nodes as ProgramBasicInfo), the plannings still running after the given
 * date. Field and argument names are guesses.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
/**
 * As a data class, two queries with the same viewId and after compare equal; viewId is sent as an
 * ID scalar and after as a Core_DateTime scalar, both held as plain strings here.
 */
data class ProgramPlaylistQuery(
  val viewId: String,
  val after: String
) : Query<ProgramPlaylistQuery.Data, ProgramPlaylistQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The keys here must match the $viewId and $after names declared in QUERY_DOCUMENT and the
    // variableName entries in the argument maps of Root and Data.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["viewId"] = this@ProgramPlaylistQuery.viewId
      this["after"] = this@ProgramPlaylistQuery.after
    }

    // Both values go through writeCustom, so whatever adapters the ScalarTypeAdapters hold for
    // CustomType.ID and CustomType.CORE_DATETIME decide their encoding in the request.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeCustom("viewId", CustomType.ID, this@ProgramPlaylistQuery.viewId)
      writer.writeCustom("after", CustomType.CORE_DATETIME, this@ProgramPlaylistQuery.after)
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data and the wrapped type are the same class here, so the parsed value is passed through
   * unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Entry point of decoding: the parser passes the reader for the top-level data object, and
   * Data(it) starts the Data, Root, Plannings, Node chain.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * The ByteString overloads copy the bytes into an okio Buffer and reuse the source overload; the
   * overloads without adapters fall back to ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * This variant and the no-argument one both send the full query text and never request automatic
   * persisted queries; only the three-argument overload lets the caller change that.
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
   * The __typename default applies only when Root is built by hand; a parsed Root takes the value
   * from the response.
   */
  data class Root(
    val __typename: String = "Core_EventPlanningListView",
    val plannings: Plannings
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Root.__typename)
      writer.writeObject(RESPONSE_FIELDS[1], this@Root.plannings.marshaller())
    }

    companion object {
      /**
       * Index 0 is __typename and index 1 is plannings, whose endsAfter argument is bound to the
       * after variable; invoke and marshaller both depend on this order.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("plannings", "plannings", mapOf<String, Any?>(
          "endsAfter" to mapOf<String, Any?>(
            "kind" to "Variable",
            "variableName" to "after")), false, null)
      )

      /**
       * Both reads are forced non-null, so a response lacking __typename or plannings fails the
       * whole parse with an exception.
       */
      operator fun invoke(reader: ResponseReader): Root = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val plannings = readObject<Plannings>(RESPONSE_FIELDS[1]) { reader ->
          Plannings(reader)
        }!!
        Root(
          __typename = __typename,
          plannings = plannings
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Root> = ResponseFieldMapper { invoke(it) }
    }
  }

  data class Plannings(
    val __typename: String = "Core_PlanningsConnection",
    val nodes: List<Node>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Plannings.__typename)
      // The null-safe forEach only matters for the lambda's nullable parameter, since nodes itself
      // is non-null; each node is written as an object item.
      writer.writeList(RESPONSE_FIELDS[1], this@Plannings.nodes) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("nodes", "nodes", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Plannings = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // The list and each element are both forced with !!, so one null element, for example
        // [{...}, null], fails the parse instead of being dropped.
        val nodes = readList<Node>(RESPONSE_FIELDS[1]) { reader ->
          reader.readObject<Node> { reader ->
            Node(reader)
          }
        }!!.map { it!! }
        Plannings(
          __typename = __typename,
          nodes = nodes
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Plannings> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * A node reads only __typename directly; all of its planning fields come from the
   * ProgramBasicInfo fragment.
   */
  data class Node(
    val __typename: String = "Core_Planning",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Node.__typename)
      // The fragment marshaller writes into the same writer, so its fields sit beside __typename
      // in the node object rather than under a nested key.
      this@Node.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Node = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Fragments reads from the same reader as the node, which is how the fragment sees the
        // node's fields.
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
         * forFragment is given no type conditions here, so the fragment is read for every node
         * regardless of its __typename value.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // A null fragment result is forced with !!, so a node that cannot be read as
          // ProgramBasicInfo fails the parse.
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

  data class Data(
    val root: Root
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.root.marshaller())
    }

    companion object {
      /**
       * The response key is the alias root, while the server field is Core_eventPlanningListView
       * with id bound to viewId; the reader looks up the JSON by the alias.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("root", "Core_eventPlanningListView", mapOf<String, Any?>(
          "id" to mapOf<String, Any?>(
            "kind" to "Variable",
            "variableName" to "viewId")), false, null)
      )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        val root = readObject<Root>(RESPONSE_FIELDS[0]) { reader ->
          Root(reader)
        }!!
        Data(
          root = root
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    /**
     * Fixed identifier reported by operationId(), used in place of the query text when persisted
     * queries are requested.
     */
    const val OPERATION_ID: String =
        "86e836970485aef1ace3d7a020cab4b72b43ddc49e273e77b7addd30dba9d891"

    /**
     * ${'$'} inserts a literal dollar sign in the raw string. ProgramBasicInfo spreads PageInfo,
     * Aggregation and RoundtableComponent, so those definitions must travel in the same document.
     * Aliases such as id: _id and placeName: place change the keys that appear in the response.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query ProgramPlaylistQuery(${'$'}viewId: ID!, ${'$'}after: Core_DateTime!) {
          |  root: Core_eventPlanningListView(id: ${'$'}viewId) {
          |    __typename
          |    plannings(endsAfter: ${'$'}after) {
          |      __typename
          |      nodes {
          |        __typename
          |        ...ProgramBasicInfo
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
     * The returned name matches the operation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "ProgramPlaylistQuery"
    }
  }
}
