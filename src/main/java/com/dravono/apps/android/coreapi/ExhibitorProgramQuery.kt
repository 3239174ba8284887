/*
 * Defines a paged GraphQL query for an exhibitor's planning entries, with an optional page size,
 * cursor and list of formats, for the Apollo runtime. The constructor arguments feed one variables
 * object, and both its valueMap and its marshaller skip any Input that is absent.
 * composeRequestBody combines that object with QUERY_DOCUMENT, and each parse overload ends in
 * SimpleOperationResponseParser. The parser calls responseFieldMapper, which builds Data, then
 * Core_exhibitorPlannings, then every Node and the PageInfo. Each of these reads its fields in the
 * order of its own RESPONSE_FIELDS array, and the marshaller methods write them back out in that
 * same order.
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
import com.dravono.apps.android.coreapi.type.Core_PlanningFormatEnum
import com.dravono.apps.android.coreapi.type.CustomType
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Silences the warnings caused by the reused lambda parameter names (value, reader) and the
 * snake_case and double-underscore property names used in every nested class below.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
/**
 * Only exhibitorId is required. The other three default to Input.absent(), so they are left out of
 * the request completely. An Input that is defined but holds null is still sent, as an explicit
 * null. Because this is a data class, two queries built with equal arguments are equal and share a
 * hashCode.
 */
data class ExhibitorProgramQuery(
  val exhibitorId: String,
  val limit: Input<Int> = Input.absent(),
  val after: Input<String> = Input.absent(),
  val formats: Input<List<Core_PlanningFormatEnum>> = Input.absent()
) : Query<ExhibitorProgramQuery.Data, ExhibitorProgramQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // exhibitorId is always added, and the other keys appear only when their Input is defined. For
    // example, ExhibitorProgramQuery("e1", limit = Input.fromNullable(20)) gives a map holding
    // only exhibitorId and limit=20.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["exhibitorId"] = this@ExhibitorProgramQuery.exhibitorId
      if (this@ExhibitorProgramQuery.limit.defined) {
        this["limit"] = this@ExhibitorProgramQuery.limit.value
      }
      if (this@ExhibitorProgramQuery.after.defined) {
        this["after"] = this@ExhibitorProgramQuery.after.value
      }
      if (this@ExhibitorProgramQuery.formats.defined) {
        this["formats"] = this@ExhibitorProgramQuery.formats.value
      }
    }

    // Writes the same keys as valueMap, in the same order. exhibitorId is written through
    // CustomType.ID so that any adapter registered for the ID scalar is applied. When formats is
    // defined but holds null, the let produces null and writeList receives an explicit null.
    // Otherwise each enum is written as its rawValue string.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeCustom("exhibitorId", CustomType.ID, this@ExhibitorProgramQuery.exhibitorId)
      if (this@ExhibitorProgramQuery.limit.defined) {
        writer.writeInt("limit", this@ExhibitorProgramQuery.limit.value)
      }
      if (this@ExhibitorProgramQuery.after.defined) {
        writer.writeString("after", this@ExhibitorProgramQuery.after.value)
      }
      if (this@ExhibitorProgramQuery.formats.defined) {
        writer.writeList("formats", this@ExhibitorProgramQuery.formats.value?.let { value ->
          InputFieldWriter.ListWriter { listItemWriter ->
            value.forEach { value ->
              listItemWriter.writeString(value.rawValue)
            }
          }
        })
      }
    }
  }

  /**
   * Returns the constant hash that identifies this operation, which is used when the request body
   * is composed with autoPersistQueries enabled.
   */
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * The data type and the wrapped type are the same here, so the parsed Data is returned
   * unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The parser calls this for the root of the response, so every object read starts here at Data.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  /**
   * All four parse overloads end in this one. The ByteString forms wrap the bytes in a fresh
   * Buffer, and the forms without adapters pass ScalarTypeAdapters.DEFAULT, which has no custom
   * scalar mappings.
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
   * Always sends the full query text and never uses automatic persisted queries. Only the scalar
   * adapters can vary.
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
   * Only this overload lets the caller turn on persisted queries or leave out the document text.
   * With withQueryDocument set to false, the server must recognise the operation from its id
   * alone.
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
   * The root payload. core_exhibitorPlannings is nullable, so a null in the response stays null
   * here and does not throw.
   */
  data class Data(
    val core_exhibitorPlannings: Core_exhibitorPlannings?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.core_exhibitorPlannings?.marshaller())
    }

    companion object {
      /**
       * The arguments map binds each GraphQL argument to a variable of this query. Note that the
       * field's "first" argument is fed from the "limit" variable. The true marks the field as
       * nullable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("Core_exhibitorPlannings", "Core_exhibitorPlannings", mapOf<String, Any?>(
            "exhibitorId" to mapOf<String, Any?>(
            "kind" to "Variable",
            "variableName" to "exhibitorId"),
            "first" to mapOf<String, Any?>(
            "kind" to "Variable",
            "variableName" to "limit"),
            "after" to mapOf<String, Any?>(
            "kind" to "Variable",
            "variableName" to "after"),
            "formats" to mapOf<String, Any?>(
            "kind" to "Variable",
            "variableName" to "formats")), true, null)
          )

      /**
       * Reads the single root field and hands a nested reader to Core_exhibitorPlannings.
       * readObject gives null when the field is null, so no non-null check is applied here.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        val core_exhibitorPlannings = readObject<Core_exhibitorPlannings>(RESPONSE_FIELDS[0]) { reader ->
          Core_exhibitorPlannings(reader)
        }
        Data(
          core_exhibitorPlannings = core_exhibitorPlannings
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * The __typename default is used only when an instance is built by hand. Parsing always passes
   * the value read from the response.
   */
  data class Core_exhibitorPlannings(
    val __typename: String = "Core_PlanningsConnection",
    val nodes: List<Node?>?,
    val pageInfo: PageInfo?
  ) {
    /**
     * nodes may be null, and so may any of its items. A null item is written as a null object, so
     * list positions are kept.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Core_exhibitorPlannings.__typename)
      writer.writeList(RESPONSE_FIELDS[1], this@Core_exhibitorPlannings.nodes) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())
        }
      }
      writer.writeObject(RESPONSE_FIELDS[2], this@Core_exhibitorPlannings.pageInfo?.marshaller())
    }

    companion object {
      /**
       * The indices in this array are the ones marshaller and invoke use, so reordering it breaks
       * both. Only __typename is marked non-null.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forList("nodes", "nodes", null, true, null),
          ResponseField.forObject("pageInfo", "pageInfo", null, true, null)
          )

      operator fun invoke(reader: ResponseReader): Core_exhibitorPlannings = reader.run {
        // The !! throws a NullPointerException when the response has no __typename, even though
        // nodes and pageInfo are allowed to be missing.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Neither the list nor its items are checked for null, so the result can be null or can
        // contain null entries.
        val nodes = readList<Node>(RESPONSE_FIELDS[1]) { reader ->
          reader.readObject<Node> { reader ->
            Node(reader)
          }
        }
        val pageInfo = readObject<PageInfo>(RESPONSE_FIELDS[2]) { reader ->
          PageInfo(reader)
        }
        Core_exhibitorPlannings(
          __typename = __typename,
          nodes = nodes,
          pageInfo = pageInfo
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Core_exhibitorPlannings> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * A single planning entry. Its data lives entirely in the ProgramBasicInfo fragment held by
   * fragments.
   */
  data class Node(
    val __typename: String = "Core_Planning",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Node.__typename)
      // The fragment's fields are written onto this same writer rather than as a nested object,
      // because a fragment spread puts its fields inline in the node's JSON.
      this@Node.fragments.marshaller().marshal(writer)
    }

    companion object {
      /**
       * The two entries are identical, and invoke reads only index 0. The fragment itself is
       * located through Fragments' own array.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
          )

      operator fun invoke(reader: ResponseReader): Node = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Fragments reads from the node's own reader and not from a sub-object, which matches the
        // inline layout written by marshaller.
        val fragments = Fragments(reader)
        Node(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Node> = ResponseFieldMapper { invoke(it) }
    }

    /**
     * Wraps the one fragment this node selects. Adding another spread to the nodes selection in
     * QUERY_DOCUMENT needs another property here.
     */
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
          // The !! means a null fragment result throws while the response is being read, instead
          // of producing a Node without its data.
          val programBasicInfo = readFragment<com.dravono.apps.android.coreapi.fragment.ProgramBasicInfo>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.coreapi.fragment.ProgramBasicInfo.invoke(reader)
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
   * Pagination details for the page. Like Node, it holds nothing but a fragment.
   */
  data class PageInfo(
    val __typename: String = "Core_PageInfoType",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@PageInfo.__typename)
      // Writes the fragment's fields flat onto the pageInfo object, in the same way as
      // Node.marshaller.
      this@PageInfo.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
          )

      /**
       * Reads __typename and then passes the same reader to Fragments, so the fragment's fields
       * are taken from the pageInfo object itself.
       */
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

    /**
     * The type here is the PageInfo fragment class from the fragment package. It is not the
     * enclosing PageInfo class, which is why the name is written in full.
     */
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
          // As with Node, a missing fragment result throws here rather than giving a PageInfo
          // without data.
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
    /**
     * A fixed hash string that operationId() returns. It must change whenever the query text
     * changes.
     */
    const val OPERATION_ID: String =
        "8dc3247b55ee4a3076b5891c999b78807cc50cde494971a64ff0749161481725"

    /**
     * trimMargin strips the leading | markers, ${'$'} puts a literal dollar sign into the raw
     * string, and minify compresses the text before it is sent. ProgramBasicInfo spreads PageInfo,
     * Aggregation and RoundtableComponent, so every one of these fragments must be defined once in
     * this text for the server to accept it.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |query ExhibitorProgramQuery(${'$'}exhibitorId: ID!, ${'$'}limit: Int, ${'$'}after: String, ${'$'}formats: [Core_PlanningFormatEnum!]) {
        |  Core_exhibitorPlannings(exhibitorId: ${'$'}exhibitorId, first: ${'$'}limit, after: ${'$'}after, formats: ${'$'}formats) {
        |    __typename
        |    nodes {
        |      __typename
        |      ...ProgramBasicInfo
        |    }
        |    pageInfo {
        |      __typename
        |      ...PageInfo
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
     * The name reported for this operation. It matches the operation name declared in
     * QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "ExhibitorProgramQuery"
    }
  }
}
