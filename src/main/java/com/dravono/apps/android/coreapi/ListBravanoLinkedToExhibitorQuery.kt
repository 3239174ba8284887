/*
 * Pages through the exhibitors the server links to one exhibitor, with an optional search string
 * and an optional cursor. The three constructor values feed the variables object, which puts
 * defined Inputs into both valueMap and the request marshaller and skips absent ones. A reply is
 * read top down. Data.invoke reads the aliased bravano object, and Bravano reads its Node list,
 * its PageInfo and totalCount. Each Node and PageInfo hands the same reader to its Fragments,
 * which builds BasicExhibitorInfo or PageInfoBis. Every field is treated as required, so any null
 * met on the way makes a !! throw and fails the parse.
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
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * No document of this query stands in the tree: it selects what LinkedBravanoViewModel reads
 * (bravano.nodes as BasicExhibitorInfo, pageInfo as PageInfoBis, totalCount). The root field
 * and argument names are guesses.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
data class ListBravanoLinkedToExhibitorQuery(
  val exhibitorId: String,
  val search: Input<String> = Input.absent(),
  val pagination: Input<Core_CursorPaginationInput> = Input.absent()
) : Query<ListBravanoLinkedToExhibitorQuery.Data, ListBravanoLinkedToExhibitorQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Only defined Inputs get a key. For example, search = Input.absent() with a defined
    // pagination p gives {exhibitorId, pagination: p}. A defined Input that holds null still adds
    // its key, with a null value.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["exhibitorId"] = this@ListBravanoLinkedToExhibitorQuery.exhibitorId
      if (this@ListBravanoLinkedToExhibitorQuery.search.defined) {
        this["search"] = this@ListBravanoLinkedToExhibitorQuery.search.value
      }
      if (this@ListBravanoLinkedToExhibitorQuery.pagination.defined) {
        this["pagination"] = this@ListBravanoLinkedToExhibitorQuery.pagination.value
      }
    }

    // This must make the same choices as valueMap; otherwise the body sent would disagree with the
    // variables the operation reports.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeCustom("exhibitorId", CustomType.ID, this@ListBravanoLinkedToExhibitorQuery.exhibitorId)
      if (this@ListBravanoLinkedToExhibitorQuery.search.defined) {
        writer.writeString("search", this@ListBravanoLinkedToExhibitorQuery.search.value)
      }
      if (this@ListBravanoLinkedToExhibitorQuery.pagination.defined) {
        // A defined pagination holding null is written as a null object, because ?. yields null
        // instead of a marshaller.
        writer.writeObject("pagination", this@ListBravanoLinkedToExhibitorQuery.pagination.value?.marshaller())
      }
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun wrapData(data: Data?): Data? = data

  /**
   * Returns the one object built at construction, not a fresh copy.
   */
  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  /**
   * The other three overloads all end here, using ScalarTypeAdapters.DEFAULT when no adapters are
   * given and wrapping a ByteString in a Buffer.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * The short forms always send the full document, so the fragment definitions travel with every
   * request.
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
   * With withQueryDocument set to false only OPERATION_ID identifies the query, so the server must
   * already know that document.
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
   * This is the connection found under the bravano alias. The __typename default applies only when
   * an instance is built by hand; invoke always passes the value read from the reply.
   */
  data class Bravano(
    val __typename: String = "Core_ExhibitorsConnection",
    val nodes: List<Node>,
    val pageInfo: PageInfo,
    val totalCount: Int
  ) {
    // Indices 0 to 3 mean the same entries here and in invoke, so adding or moving an entry in
    // RESPONSE_FIELDS means updating both.
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Bravano.__typename)
      // value is the nodes list; each Node writes itself as a nested object through its own
      // marshaller.
      writer.writeList(RESPONSE_FIELDS[1], this@Bravano.nodes) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
      writer.writeObject(RESPONSE_FIELDS[2], this@Bravano.pageInfo.marshaller())
      writer.writeInt(RESPONSE_FIELDS[3], this@Bravano.totalCount)
    }

    companion object {
      /**
       * All four entries are marked non-optional, matching the non-null properties of Bravano.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("nodes", "nodes", null, false, null),
        ResponseField.forObject("pageInfo", "pageInfo", null, false, null),
        ResponseField.forInt("totalCount", "totalCount", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Bravano = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // A null list or any null element throws at a !!. For example, nodes [A, null] fails the
        // whole parse; the null is not dropped.
        val nodes = readList<Node>(RESPONSE_FIELDS[1]) { reader ->
          reader.readObject<Node> { reader ->
            Node(reader)
          }
        }!!.map { it!! }
        val pageInfo = readObject<PageInfo>(RESPONSE_FIELDS[2]) { reader ->
          PageInfo(reader)
        }!!
        // totalCount is taken as sent and is not checked against nodes.size.
        val totalCount = readInt(RESPONSE_FIELDS[3])!!
        Bravano(
          __typename = __typename,
          nodes = nodes,
          pageInfo = pageInfo,
          totalCount = totalCount
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Bravano> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * One exhibitor in the list. Only __typename is read directly; everything else arrives through
   * Fragments.basicExhibitorInfo.
   */
  data class Node(
    val __typename: String = "Core_Exhibitor",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Node.__typename)
      // The fragment's fields go onto the same writer as __typename, not into a nested object,
      // because the spread puts them on this node in the reply.
      this@Node.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Node = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Fragments gets this same reader rather than a nested one, so the fragment reads its
        // fields from this node's object.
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
          // If readFragment yields null, the !! throws, so a node whose fragment cannot be built
          // fails the parse.
          val basicExhibitorInfo = readFragment<com.dravono.apps.android.coreapi.fragment.BasicExhibitorInfo>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.coreapi.fragment.BasicExhibitorInfo(reader)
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
   * __typename is the only field read directly; cursors and page flags come only through the
   * PageInfoBis fragment.
   */
  data class PageInfo(
    val __typename: String = "Core_PageInfo",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@PageInfo.__typename)
      // As in Node, the fragment writes flat onto this object's writer.
      this@PageInfo.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): PageInfo = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // The same reader is shared, so PageInfoBis reads from this pageInfo object.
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
          // A null fragment throws here, like the node fragment does.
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
   * The top of the reply: one required object stored under the bravano key.
   */
  data class Data(
    val bravano: Bravano
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.bravano.marshaller())
    }

    companion object {
      /**
       * bravano is the alias used in QUERY_DOCUMENT and the key the reader looks up;
       * Core_linkedBravano is the schema field. The argument map mirrors the call in the document,
       * including cursor fed from $pagination, and has to be kept in step with it.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("bravano", "Core_linkedBravano", mapOf<String, Any?>(
          "exhibitorId" to mapOf<String, Any?>(
            "kind" to "Variable",
            "variableName" to "exhibitorId"),
          "search" to mapOf<String, Any?>(
            "kind" to "Variable",
            "variableName" to "search"),
          "cursor" to mapOf<String, Any?>(
            "kind" to "Variable",
            "variableName" to "pagination")), false, null)
      )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        // A null bravano throws at the !!, so no Data is built for a reply without it.
        val bravano = readObject<Bravano>(RESPONSE_FIELDS[0]) { reader ->
          Bravano(reader)
        }!!
        Data(
          bravano = bravano
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "646fbecef9fff9dc39d2689b686d5bef6be5ff70854ffc0dbb8f27ae01c034c1"

    /**
     * Each fragment spread in the operation needs its definition in this same text, and GraphQL
     * rejects fragments that are defined but never used. The fields listed in BasicExhibitorInfo
     * and PageInfoBis are what the reply will carry for those fragment classes to read.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query ListBravanoLinkedToExhibitorQuery(${'$'}exhibitorId: ID!, ${'$'}search: String, ${'$'}pagination: Core_CursorPaginationInput) {
          |  bravano: Core_linkedBravano(exhibitorId: ${'$'}exhibitorId, search: ${'$'}search, cursor: ${'$'}pagination) {
          |    __typename
          |    nodes {
          |      __typename
          |      ...BasicExhibitorInfo
          |    }
          |    pageInfo {
          |      __typename
          |      ...PageInfoBis
          |    }
          |    totalCount
          |  }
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
     * This must match the operation name written in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "ListBravanoLinkedToExhibitorQuery"
    }
  }
}
