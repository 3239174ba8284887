/*
 * Builds and decodes one GraphQL query through Apollo's operation API. The query asks for a page
 * of people attached to an exhibitor within an event, paged with a first/after cursor. The
 * constructor values become the query's variables, and the composeRequestBody overloads send them
 * with QUERY_DOCUMENT, or with OPERATION_ID when persisted queries are requested. On the way back,
 * the parse overloads feed the response into responseFieldMapper, which builds Data, then
 * TeamMembers, then each Node and the PageInfo, whose Fragments hand the spread fields to the
 * shared fragment classes. Every nested type keeps a private RESPONSE_FIELDS array whose indexes
 * are used by both its invoke reader and its marshaller, so the two must stay in the same order.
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

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
/**
 * Holds the four variables of one request. As a data class, two queries with equal values are
 * equal, and the variables object below takes no part in that comparison because it is not a
 * constructor property. limit has no default and is always sent, while after defaults to
 * Input.absent(), so a first page can be requested without a cursor.
 */
data class ExhibitorMembersQuery(
  val eventId: String,
  val exhibitorId: String,
  val limit: Int,
  val after: Input<String> = Input.absent()
) : Query<ExhibitorMembersQuery.Data, ExhibitorMembersQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The map keys must match the $-variable names in QUERY_DOCUMENT. after is added only when its
    // Input is defined, so an absent cursor leaves the key out entirely rather than mapping it to
    // null.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["eventId"] = this@ExhibitorMembersQuery.eventId
      this["exhibitorId"] = this@ExhibitorMembersQuery.exhibitorId
      this["limit"] = this@ExhibitorMembersQuery.limit
      if (this@ExhibitorMembersQuery.after.defined) {
        this["after"] = this@ExhibitorMembersQuery.after.value
      }
    }

    // Writes the same variables as valueMap, in JSON form. The two IDs go through CustomType.ID,
    // so whatever adapter the ScalarTypeAdapters hold for ID is applied, and limit is written as a
    // plain Int. A defined after whose value is null is still written, as a null.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeCustom("eventId", CustomType.ID, this@ExhibitorMembersQuery.eventId)
      writer.writeCustom("exhibitorId", CustomType.ID, this@ExhibitorMembersQuery.exhibitorId)
      writer.writeInt("limit", this@ExhibitorMembersQuery.limit)
      if (this@ExhibitorMembersQuery.after.defined) {
        writer.writeString("after", this@ExhibitorMembersQuery.after.value)
      }
    }
  }

  /**
   * Returns the companion constant, so every instance reports the same id whatever its variables.
   * It is the id used when composeRequestBody is asked for autoPersistQueries.
   */
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data is both the raw and the wrapped type here, so the parsed value is returned unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Entry point for decoding. The parser calls this mapper with a reader over the response's data
   * object, and Data(it) resolves to the companion invoke below.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  /**
   * All other parse overloads end up here. The ByteString forms first copy the bytes into a
   * Buffer, and the forms without adapters pass ScalarTypeAdapters.DEFAULT.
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
   * Both short overloads always include the full query text and never ask for automatic persisted
   * queries. Only the three-argument form below lets the caller change either choice.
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
   * Root of the response: one non-null teamMembers object read from the top level of data.
   */
  data class Data(
    val teamMembers: TeamMembers
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.teamMembers.marshaller())
    }

    companion object {
      /**
       * The response name teamMembers is an alias of the server field Core_exhibitorTeamMembers.
       * The argument map repeats the document's arguments, with cursor as a nested object whose
       * first and after point at the limit and after variables. false marks the field as
       * non-optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("teamMembers", "Core_exhibitorTeamMembers", mapOf<String, Any?>(
            "eventId" to mapOf<String, Any?>(
            "kind" to "Variable",
            "variableName" to "eventId"),
            "exhibitorId" to mapOf<String, Any?>(
            "kind" to "Variable",
            "variableName" to "exhibitorId"),
            "cursor" to mapOf<String, Any?>(
            "first" to mapOf<String, Any?>(
            "kind" to "Variable",
            "variableName" to "limit"),
            "after" to mapOf<String, Any?>(
            "kind" to "Variable",
            "variableName" to "after"))), false, null)
          )

      /**
       * readObject yields null when the field is null or missing. The !! turns that into a
       * NullPointerException, because Data declares teamMembers non-null.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        val teamMembers = readObject<TeamMembers>(RESPONSE_FIELDS[0]) { reader ->
          TeamMembers(reader)
        }!!
        Data(
          teamMembers = teamMembers
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * One page of results: totalCount, the nodes on this page and the paging cursors. The __typename
   * default matters only when an instance is built by hand, since parsing always passes the value
   * read from the response.
   */
  data class TeamMembers(
    val __typename: String = "Core_EventPeopleConnection",
    val totalCount: Int,
    val nodes: List<Node>,
    val pageInfo: PageInfo
  ) {
    /**
     * Writes the fields in RESPONSE_FIELDS index order. Each list item is written as its own
     * object through the Node marshaller.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@TeamMembers.__typename)
      writer.writeInt(RESPONSE_FIELDS[1], this@TeamMembers.totalCount)
      writer.writeList(RESPONSE_FIELDS[2], this@TeamMembers.nodes) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
      writer.writeObject(RESPONSE_FIELDS[3], this@TeamMembers.pageInfo.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forInt("totalCount", "totalCount", null, false, null),
          ResponseField.forList("nodes", "nodes", null, false, null),
          ResponseField.forObject("pageInfo", "pageInfo", null, false, null)
          )

      /**
       * Reads each field by the same index the marshaller writes. The nodes list is forced
       * non-null, and then each element is too through map { it!! }. A response such as nodes:
       * [{...}, null] therefore fails with a NullPointerException instead of yielding a list with
       * holes.
       */
      operator fun invoke(reader: ResponseReader): TeamMembers = reader.run {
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
        TeamMembers(
          __typename = __typename,
          totalCount = totalCount,
          nodes = nodes,
          pageInfo = pageInfo
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<TeamMembers> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * One person in the page. Besides __typename it carries only the fields spread from
   * BasicEventPersonInfo, which live in fragments.
   */
  data class Node(
    val __typename: String = "Core_EventPerson",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Node.__typename)
      // The fragment's fields go into this same object writer rather than a nested one, mirroring
      // the query, where the spread sits beside __typename.
      this@Node.fragments.marshaller().marshal(writer)
    }

    companion object {
      /**
       * Holds two identical __typename entries; only index 0 is read or written by this class.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
          )

      operator fun invoke(reader: ResponseReader): Node = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Fragments is built from the same reader at the node's own level, since a spread adds
        // fields to the node instead of nesting them.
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
      val basicEventPersonInfo: com.dravono.apps.android.coreapi.fragment.BasicEventPersonInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.basicEventPersonInfo.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
            )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // The fragment field carries no type conditions. Its result is forced non-null, so
          // parsing fails if the fragment reader returns null.
          val basicEventPersonInfo = readFragment<com.dravono.apps.android.coreapi.fragment.BasicEventPersonInfo>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.coreapi.fragment.BasicEventPersonInfo.invoke(reader)
          }!!
          Fragments(
            basicEventPersonInfo = basicEventPersonInfo
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  /**
   * Paging data for the page. As with Node, its real fields come from a spread, here PageInfoBis,
   * which the document defines as startCursor, endCursor, hasNextPage and hasPreviousPage.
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
        // The PageInfoBis fields are read from this same reader, not from a nested object.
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
    const val OPERATION_ID: String =
        "40d182d9e883a694f7b13fa44712b2ffb80dd33bed2edb95d66284b7996d01dc"

    /**
     * Minified once, when the companion is initialised. ${'$'} puts a literal dollar sign into the
     * raw string, and trimMargin strips everything up to each |. The document defines every
     * fragment reached from the query, including EventBasicInfo, MyVisitEventView and UserInfo,
     * which are spread only inside other fragments, because GraphQL needs each spread fragment
     * defined in the same document.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |query ExhibitorMembersQuery(${'$'}eventId: ID!, ${'$'}exhibitorId: ID!, ${'$'}limit: Int!, ${'$'}after: String) {
        |  teamMembers: Core_exhibitorTeamMembers(eventId: ${'$'}eventId, exhibitorId: ${'$'}exhibitorId, cursor: {first: ${'$'}limit, after: ${'$'}after}) {
        |    __typename
        |    totalCount
        |    nodes {
        |      __typename
        |      ...BasicEventPersonInfo
        |    }
        |    pageInfo {
        |      __typename
        |      ...PageInfoBis
        |    }
        |  }
        |}
        |fragment BasicEventPersonInfo on Core_EventPerson {
        |  __typename
        |  id
        |  userId
        |  firstName
        |  lastName
        |  jobTitle
        |  organization
        |  event {
        |    __typename
        |    ...EventBasicInfo
        |  }
        |  photoUrl
        |  userInfo {
        |    __typename
        |    ...UserInfo
        |  }
        |  type {
        |    __typename
        |    value
        |  }
        |}
        |fragment EventBasicInfo on Core_Event {
        |  __typename
        |  id: _id
        |  title
        |  beginsAt(format: ISO8601)
        |  bannerUrl
        |  endsAt(format: ISO8601)
        |  type
        |  timezone
        |  contents {
        |    __typename
        |    views {
        |      __typename
        |      ...MyVisitEventView
        |    }
        |  }
        |  userStatus {
        |    __typename
        |    isAdmin
        |    isAttending
        |  }
        |  canRegister
        |  ticketUrl
        |  community {
        |    __typename
        |    id
        |  }
        |}
        |fragment MyVisitEventView on Core_EventMyVisitView {
        |  __typename
        |  tabs
        |}
        |fragment UserInfo on Core_UserInfo {
        |  __typename
        |  hasReceivedRequest
        |  hasSentRequest
        |  isConnected
        |  isSelf
        |  isUser
        |  presenceStatus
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
     * Must equal the name after the query keyword in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "ExhibitorMembersQuery"
    }
  }
}
