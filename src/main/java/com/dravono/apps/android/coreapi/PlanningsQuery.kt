/*
 * Describes one GraphQL read of planning entries for the Apollo client. The three optional
 * constructor inputs become request variables, and the query text goes into the request body. The
 * server's JSON is parsed back into nested data classes. A response goes from parse through
 * SimpleOperationResponseParser to responseFieldMapper, which builds Data, then Core_plannings,
 * then each Node and the PageInfo, each reading its own fields from the same ResponseReader. Every
 * class also has a marshaller that writes the same fields back in the same order, so readers,
 * writers and QUERY_DOCUMENT must change together.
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
import com.dravono.apps.android.coreapi.type.Core_PlanningFilterInput
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * No document of this query stands in the tree: it selects what MyVideosViewModel reads
 * (core_plannings.nodes as ProgramBasicInfo). Argument names are guesses.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
/**
 * Each input defaults to Input.absent(), which leaves that variable out of the request entirely,
 * whereas Input.fromNullable(null) sends an explicit null. Being a data class, two queries built
 * with equal inputs compare equal.
 */
data class PlanningsQuery(
  val filter: Input<List<Core_PlanningFilterInput>> = Input.absent(),
  val eventId: Input<String> = Input.absent(),
  val after: Input<String> = Input.absent()
) : Query<PlanningsQuery.Data, PlanningsQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Only defined inputs get a key. Example: PlanningsQuery(after = Input.fromNullable("c1"))
    // yields {"after": "c1"}, with no filter or eventId key.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      if (this@PlanningsQuery.filter.defined) {
        this["filter"] = this@PlanningsQuery.filter.value
      }
      if (this@PlanningsQuery.eventId.defined) {
        this["eventId"] = this@PlanningsQuery.eventId.value
      }
      if (this@PlanningsQuery.after.defined) {
        this["after"] = this@PlanningsQuery.after.value
      }
    }

    // Writes the same variables into the request JSON and skips absent ones just as valueMap does,
    // so the two must keep the same keys.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      if (this@PlanningsQuery.filter.defined) {
        // A defined but null filter writes a null list. Otherwise each Core_PlanningFilterInput
        // writes itself as one object through its own marshaller.
        writer.writeList("filter", this@PlanningsQuery.filter.value?.let { value ->
          InputFieldWriter.ListWriter { listItemWriter ->
            value.forEach { value ->
              listItemWriter.writeObject(value.marshaller())
            }
          }
        })
      }
      if (this@PlanningsQuery.eventId.defined) {
        // eventId goes through the ID custom scalar, so the ScalarTypeAdapters given to
        // composeRequestBody decide its encoding, while after is written as a plain string.
        writer.writeCustom("eventId", CustomType.ID, this@PlanningsQuery.eventId.value)
      }
      if (this@PlanningsQuery.after.defined) {
        writer.writeString("after", this@PlanningsQuery.after.value)
      }
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data and wrapped data are the same type here, so the parsed Data comes back unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The response parser hands the root reader here, and Data.invoke reads the whole tree from it.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  /**
   * The other parse overloads all end here, and Apollo's parser uses responseFieldMapper to turn
   * the JSON into a Response.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Wraps the bytes in a fresh okio Buffer so the source-based overload can read them.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * This overload and the no-argument one always send the full query text and never ask for
   * automatic persisted queries. Only the three-argument form lets a caller change both.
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
   * Root connection object: nodes and pageInfo are both nullable, and each list entry may be null
   * as well.
   */
  data class Core_plannings(
    val __typename: String = "Core_PlanningsConnection",
    val nodes: List<Node?>?,
    val pageInfo: PageInfo?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Core_plannings.__typename)
      // A null list is written as null, and null entries are written as null objects, so list
      // positions are kept.
      writer.writeList(RESPONSE_FIELDS[1], this@Core_plannings.nodes) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())
        }
      }
      writer.writeObject(RESPONSE_FIELDS[2], this@Core_plannings.pageInfo?.marshaller())
    }

    companion object {
      /**
       * Order here, in invoke and in marshaller must agree: index 0 is __typename, 1 is nodes and
       * 2 is pageInfo. Only __typename is declared non-null, by the false argument.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("nodes", "nodes", null, true, null),
        ResponseField.forObject("pageInfo", "pageInfo", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Core_plannings = reader.run {
        // The !! throws if the server leaves __typename out, matching its non-null declaration.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Each list item is read as a Node object, and a null item stays null in the list.
        val nodes = readList<Node>(RESPONSE_FIELDS[1]) { reader ->
          reader.readObject<Node> { reader ->
            Node(reader)
          }
        }
        val pageInfo = readObject<PageInfo>(RESPONSE_FIELDS[2]) { reader ->
          PageInfo(reader)
        }
        Core_plannings(
          __typename = __typename,
          nodes = nodes,
          pageInfo = pageInfo
        )
      }

      /**
       * Wraps invoke so the type can be passed wherever a ResponseFieldMapper is expected, as the
       * other Mapper functions below also do.
       */
      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Core_plannings> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * One planning entry, whose fields beyond __typename are all held by the ProgramBasicInfo
   * fragment.
   */
  data class Node(
    val __typename: String = "Core_Planning",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Node.__typename)
      // The fragment writes its fields into the same writer, so the node's JSON stays one flat
      // object.
      this@Node.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Node = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Reads from the same reader right after __typename, because the fragment's fields sit in
        // the same JSON object, not in a nested one.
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
          // readFragment builds ProgramBasicInfo from the current object. A null result makes the
          // !! throw, so a Node never exists without its fragment.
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
   * Follows the same pattern as Node, with the paging fields held in PageInfoBis on type
   * Core_PageInfo. The PageInfo fragment in the document is a different type, used under
   * attendees.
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
          // As with ProgramBasicInfo, a missing PageInfoBis throws at the !!.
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
   * Root of the result. core_plannings is null when the server returns null for Core_plannings.
   */
  data class Data(
    val core_plannings: Core_plannings?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.core_plannings?.marshaller())
    }

    companion object {
      /**
       * The argument map mirrors the document: filters takes $filter, eventId takes $eventId, and
       * cursor is an object whose after takes $after. Entries of kind Variable are resolved by
       * variableName from the operation's variables. Renaming a variable therefore means changing
       * it here, in valueMap, in marshaller and in QUERY_DOCUMENT.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("Core_plannings", "Core_plannings", mapOf<String, Any?>(
          "filters" to mapOf<String, Any?>(
            "kind" to "Variable",
            "variableName" to "filter"),
          "eventId" to mapOf<String, Any?>(
            "kind" to "Variable",
            "variableName" to "eventId"),
          "cursor" to mapOf<String, Any?>(
            "after" to mapOf<String, Any?>(
              "kind" to "Variable",
              "variableName" to "after"))), true, null)
      )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        // The response key read here is Core_plannings, spelled as in the document, while the
        // property name differs only in case.
        val core_plannings = readObject<Core_plannings>(RESPONSE_FIELDS[0]) { reader ->
          Core_plannings(reader)
        }
        Data(
          core_plannings = core_plannings
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    /**
     * Returned by operationId(). It is a constant and is not derived from QUERY_DOCUMENT at
     * runtime, so editing the document does not change it.
     */
    const val OPERATION_ID: String =
        "0ade40198ba123890b441cf39d3e0886575c216839661314ce748bed363fb7f3"

    /**
     * Raw strings have no escapes, so ${'$'} yields a literal dollar sign. trimMargin drops each
     * line up to and including the leading |, and minify then shortens the whitespace. The text
     * defines every fragment the query uses, including PageInfo, Aggregation and
     * RoundtableComponent, which ProgramBasicInfo spreads, because a GraphQL document must define
     * each fragment it references.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query PlanningsQuery(${'$'}filter: [Core_PlanningFilterInput!], ${'$'}eventId: ID, ${'$'}after: String) {
          |  Core_plannings(filters: ${'$'}filter, eventId: ${'$'}eventId, cursor: {after: ${'$'}after}) {
          |    __typename
          |    nodes {
          |      __typename
          |      ...ProgramBasicInfo
          |    }
          |    pageInfo {
          |      __typename
          |      ...PageInfoBis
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
     * name() must match the operation name in QUERY_DOCUMENT, which is PlanningsQuery.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "PlanningsQuery"
    }
  }
}
