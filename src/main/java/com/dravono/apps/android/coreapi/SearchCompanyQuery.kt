/*
 * Builds a paged company search request and turns its JSON reply into typed objects. The two
 * optional inputs become variables only when they are defined. They are written both into the
 * value map and through the marshaller when the request body is composed around the fixed query
 * document. Parsing runs through SimpleOperationResponseParser into Data, which reads companies,
 * then each Node and the PageInfo. Their nested Fragments read the Company and PageInfoBis
 * fragments from the same JSON object, and each type's marshaller writes those fields back in the
 * same shape.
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
import com.dravono.apps.android.coreapi.fragment.Company
import com.dravono.apps.android.coreapi.fragment.PageInfoBis
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * One page of companies matching a search text, after the given cursor.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
/**
 * Both inputs default to Input.absent(), so SearchCompanyQuery() sends no variables and the server
 * sees both arguments as unset. Input.optional(null) is different: it is defined and sends an
 * explicit null.
 */
data class SearchCompanyQuery(
  val query: Input<String> = Input.absent(),
  val cursor: Input<String> = Input.absent()
) : Query<SearchCompanyQuery.Data, SearchCompanyQuery.Data, Operation.Variables> {
  /**
   * Kept out of Java serialization. The data class's equals and hashCode use only query and
   * cursor, so two queries with equal inputs compare equal whatever this object is.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Only defined inputs get a key. An absent cursor leaves no cursor entry in the map at all,
    // rather than an entry holding null.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      if (this@SearchCompanyQuery.query.defined) {
        this["query"] = this@SearchCompanyQuery.query.value
      }
      if (this@SearchCompanyQuery.cursor.defined) {
        this["cursor"] = this@SearchCompanyQuery.cursor.value
      }
    }

    // Uses the same two guards as valueMap, so the variables written into the request body and
    // those exposed as a map stay the same set.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      if (this@SearchCompanyQuery.query.defined) {
        writer.writeString("query", this@SearchCompanyQuery.query.value)
      }
      if (this@SearchCompanyQuery.cursor.defined) {
        writer.writeString("cursor", this@SearchCompanyQuery.cursor.value)
      }
    }
  }

  /**
   * Returned as a constant, so the id stays fixed however the inputs change.
   */
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Data is both the raw and the wrapped type, so it passes through unchanged, including null.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  /**
   * Each call builds a fresh mapper that hands the root reader to Data.invoke.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
    Data(reader)
  }

  /**
   * The library builds the body from this object's operationId, queryDocument, name and variables.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  /**
   * Uses the default scalar adapters, which is enough because both variables are plain Strings.
   */
  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  /**
   * Always sends the full query document and never opts into automatic persisted queries.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      composeRequestBody(false, true, scalarTypeAdapters)

  /**
   * Goes through the adapter overload with the default adapters.
   */
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Ends in the same parser as the BufferedSource overloads, after the wrap below.
   */
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Wraps the bytes in a Buffer so both overloads share one parser path.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Root of the reply, holding exactly one required companies connection.
   */
  data class Data(
    val companies: Companies
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.companies.marshaller())
    }

    companion object {
      /**
       * The argument map refers to variables by name, not by value. The search argument points at
       * $query, and cursor is an object whose after field points at $cursor. The map mirrors the
       * call in QUERY_DOCUMENT.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("companies", "Core_companies", mapOf<String, Any>(
            "search" to mapOf<String, Any>("kind" to "Variable", "variableName" to "query"),
            "cursor" to mapOf<String, Any>("after" to mapOf<String, Any>("kind" to "Variable", "variableName" to "cursor"))), false, null)
      )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        // The field is declared non-nullable. A null companies in the reply therefore fails here
        // with a NullPointerException instead of yielding a Data.
        val companies = readObject<Companies>(RESPONSE_FIELDS[0]) { reader ->
          Companies(reader)
        }!!
        Data(
          companies = companies
        )
      }

      /**
       * Gives a standalone mapper for this type, with the same result as calling invoke directly.
       */
      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * One page of results: the nodes in reply order plus the paging fields.
   */
  data class Companies(
    val __typename: String = "Core_CompaniesConnection",
    val nodes: List<Node>,
    val pageInfo: PageInfo
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Companies.__typename)
      // A null list writes no items. Each Node writes its own fields through its own marshaller.
      writer.writeList(RESPONSE_FIELDS[1], this@Companies.nodes) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
      writer.writeObject(RESPONSE_FIELDS[2], this@Companies.pageInfo.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("nodes", "nodes", null, false, null),
        ResponseField.forObject("pageInfo", "pageInfo", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Companies = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Both the list and every element must be non-null. The map with it!! turns any null entry
        // into a NullPointerException, so an empty list is the only way to report no matches.
        val nodes = readList<Node>(RESPONSE_FIELDS[1]) { reader ->
          reader.readObject<Node> { reader ->
            Node(reader)
          }
        }!!.map { it!! }
        val pageInfo = readObject<PageInfo>(RESPONSE_FIELDS[2]) { reader ->
          PageInfo(reader)
        }!!
        Companies(
          __typename = __typename,
          nodes = nodes,
          pageInfo = pageInfo
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Companies> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * One company. Its data sits in the Company fragment, not in fields of Node itself.
   */
  data class Node(
    val __typename: String = "Core_Company",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Node.__typename)
      // The fragment writes into this node's writer, so its fields land in the node's object
      // rather than under a key.
      this@Node.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Node = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Reads from the same reader as Node, because the ...Company spread puts the fragment's
        // fields in the node's own JSON object.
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
      val company: Company
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(this@Fragments.company.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // The fragment field has no type condition, so it is always read, and its result must be
          // non-null.
          val company = readFragment<Company>(RESPONSE_FIELDS[0]) { reader ->
            Company(reader)
          }!!
          Fragments(
            company = company
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  /**
   * Wrapper whose paging fields come from the PageInfoBis fragment in the same JSON object.
   */
  data class PageInfo(
    val __typename: String = "Core_PageInfo",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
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
        // Like Node, passes its own reader on so the fragment's fields are read from this object.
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
      val pageInfoBis: PageInfoBis
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(this@Fragments.pageInfoBis.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // No type condition here either, and a missing fragment result fails the parse.
          val pageInfoBis = readFragment<PageInfoBis>(RESPONSE_FIELDS[0]) { reader ->
            PageInfoBis(reader)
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
     * No document of this operation stands in the tree. It is derived from ApiClient.toCompaniesPage,
     * which reads companies.nodes[].fragments.company and companies.pageInfo.fragments.pageInfoBis.
     */
    const val OPERATION_ID: String =
        "1205de745134b849ae79fbaaa9c028ac561decbb1f15691d0aa86d9602bb10a8"

    /**
     * Minified once, when the companion is initialized. ${'$'} puts a literal dollar sign into the
     * Kotlin string for each GraphQL variable. The alias companies: Core_companies is why Data's
     * field has response name companies and field name Core_companies. Both fragments are defined
     * here because the spreads need them in the same document.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |query SearchCompanyQuery(${'$'}query: String, ${'$'}cursor: String) {
        |    companies: Core_companies(search: ${'$'}query, cursor: {after: ${'$'}cursor}) {
        |      __typename
        |      nodes {
        |        __typename
        |        ...Company
        |      }
        |      pageInfo {
        |        __typename
        |        ...PageInfoBis
        |      }
        |    }
        |  }
        |fragment Company on Core_Company {
        |  __typename
        |  id
        |  name
        |  description
        |  industry
        |  websiteUrl
        |  logoUrl
        |  size
        |  tags
        |  userStatus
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
     * Matches the operation name written after query in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "SearchCompanyQuery"
    }
  }
}
