/*
 * Describes a read of the people linked to one event for Apollo's runtime. It takes a required
 * event id and an optional pagination input, writes them as variables, and hands itself to
 * OperationRequestBodyComposer and SimpleOperationResponseParser just as MyConnectionsQuery does.
 * Parsing runs from Data through EventConnections to its Node list and PageInfo, each delegating
 * its fields to one fragment class read from the same ResponseReader. Almost every field is
 * declared non-null, so a null from the server in any of these places throws during parsing
 * instead of yielding a partial result. Each class keeps its RESPONSE_FIELDS order, invoke and
 * marshaller in step.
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
 * No document of this query stands in the tree: it selects what ContactRepository reads
 * (eventConnections.nodes as BasicEventPersonInfo, pageInfo as PageInfoBis, totalCount). The
 * root field and argument names are guesses.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
/**
 * eventId is always sent. pagination is sent only when its Input is defined.
 */
data class MyEventConnectionsQuery(
  val eventId: String,
  val pagination: Input<Core_CursorPaginationInput> = Input.absent()
) : Query<MyEventConnectionsQuery.Data, MyEventConnectionsQuery.Data, Operation.Variables> {
  /**
   * Excluded from Java serialization and from the data class equals and hashCode, which compare
   * only eventId and pagination.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // eventId is always present, and pagination only when defined. For example,
    // MyEventConnectionsQuery("e1") gives {eventId=e1}, with no pagination key.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["eventId"] = this@MyEventConnectionsQuery.eventId
      if (this@MyEventConnectionsQuery.pagination.defined) {
        this["pagination"] = this@MyEventConnectionsQuery.pagination.value
      }
    }

    // eventId goes through writeCustom with CustomType.ID to match the $eventId: ID! declaration.
    // A defined pagination is written through its own marshaller, and a defined null passes a null
    // marshaller.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeCustom("eventId", CustomType.ID, this@MyEventConnectionsQuery.eventId)
      if (this@MyEventConnectionsQuery.pagination.defined) {
        writer.writeObject("pagination", this@MyEventConnectionsQuery.pagination.value?.marshaller())
      }
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data serves as both the parsed type and the wrapped type, so it is returned unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Parsing begins with the Data companion's invoke on the root reader.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  /**
   * Every parse overload ends here. The ByteString forms copy into a Buffer, and the forms without
   * adapters use ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Both short overloads send the full document with persisted queries off. Only the
   * three-argument form can change that.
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
   * Unlike the connections page in MyConnectionsQuery, every field here is non-null, including
   * each list entry and totalCount.
   */
  data class EventConnections(
    val __typename: String = "Core_EventPeopleConnection",
    val nodes: List<Node>,
    val pageInfo: PageInfo,
    val totalCount: Int
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@EventConnections.__typename)
      // Entries are non-null, so each marshaller is called directly with no safe call.
      writer.writeList(RESPONSE_FIELDS[1], this@EventConnections.nodes) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
      writer.writeObject(RESPONSE_FIELDS[2], this@EventConnections.pageInfo.marshaller())
      writer.writeInt(RESPONSE_FIELDS[3], this@EventConnections.totalCount)
    }

    companion object {
      /**
       * Every entry has optional = false, which matches the non-null Kotlin types and the !! in
       * invoke.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("nodes", "nodes", null, false, null),
        ResponseField.forObject("pageInfo", "pageInfo", null, false, null),
        ResponseField.forInt("totalCount", "totalCount", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): EventConnections = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // The first !! throws when the list is missing. map { it!! } then throws on the first null
        // entry, which turns the List<Node?> into a List<Node>.
        val nodes = readList<Node>(RESPONSE_FIELDS[1]) { reader ->
          reader.readObject<Node> { reader ->
            Node(reader)
          }
        }!!.map { it!! }
        val pageInfo = readObject<PageInfo>(RESPONSE_FIELDS[2]) { reader ->
          PageInfo(reader)
        }!!
        // totalCount is read as Int and must be present, or the parse throws.
        val totalCount = readInt(RESPONSE_FIELDS[3])!!
        EventConnections(
          __typename = __typename,
          nodes = nodes,
          pageInfo = pageInfo,
          totalCount = totalCount
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<EventConnections> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * An event person entry. Its own level holds only __typename, and all other data comes from
   * BasicEventPersonInfo.
   */
  data class Node(
    val __typename: String = "Core_EventPerson",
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
        // Uses the same reader, because the fragment fields arrive at the same level as
        // __typename.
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
        /**
         * No type condition, so the fragment is read for every node.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // The !! rejects a null fragment result, since basicEventPersonInfo is non-null.
          val basicEventPersonInfo = readFragment<com.dravono.apps.android.coreapi.fragment.BasicEventPersonInfo>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.coreapi.fragment.BasicEventPersonInfo(reader)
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
   * Paging info for this query. It uses the type name Core_PageInfo and the PageInfoBis fragment
   * (start and end cursors), not the Core_PageInfoType and PageInfo fragment used by
   * MyConnectionsQuery.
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
          // The !! makes a missing fragment result throw.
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
   * Root of the parsed response. eventConnections is non-null, so a null root field fails the
   * whole parse.
   */
  data class Data(
    val eventConnections: EventConnections
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.eventConnections.marshaller())
    }

    companion object {
      /**
       * The response name eventConnections is the alias of the server field
       * Core_myEventConnections. The argument cursor is filled from the variable named pagination,
       * so the argument name and the variable name differ; eventId keeps the same name in both.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("eventConnections", "Core_myEventConnections", mapOf<String, Any?>(
          "eventId" to mapOf<String, Any?>(
            "kind" to "Variable",
            "variableName" to "eventId"),
          "cursor" to mapOf<String, Any?>(
            "kind" to "Variable",
            "variableName" to "pagination")), false, null)
      )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        // The !! throws when the root field is missing or null.
        val eventConnections = readObject<EventConnections>(RESPONSE_FIELDS[0]) { reader ->
          EventConnections(reader)
        }!!
        Data(
          eventConnections = eventConnections
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    /**
     * Fixed string returned by operationId() for every instance of this query.
     */
    const val OPERATION_ID: String =
        "7cbc16afa9bd48a87f5bf60a0d742268bc7f96dc8b6e9d718b86bae67b99a8e4"

    /**
     * Computed once. Margins are stripped and the text is minified. The document includes
     * EventBasicInfo and MyVisitEventView even though no field declared in this class reads them
     * directly, because BasicEventPersonInfo spreads EventBasicInfo and EventBasicInfo spreads
     * MyVisitEventView.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query MyEventConnectionsQuery(${'$'}eventId: ID!, ${'$'}pagination: Core_CursorPaginationInput) {
          |  eventConnections: Core_myEventConnections(eventId: ${'$'}eventId, cursor: ${'$'}pagination) {
          |    __typename
          |    nodes {
          |      __typename
          |      ...BasicEventPersonInfo
          |    }
          |    pageInfo {
          |      __typename
          |      ...PageInfoBis
          |    }
          |    totalCount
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
          |fragment PageInfoBis on Core_PageInfo {
          |  __typename
          |  startCursor
          |  endCursor
          |  hasNextPage
          |  hasPreviousPage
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
          |fragment UserInfo on Core_UserInfo {
          |  __typename
          |  hasReceivedRequest
          |  hasSentRequest
          |  isConnected
          |  isSelf
          |  isUser
          |  presenceStatus
          |}
          |fragment MyVisitEventView on Core_EventMyVisitView {
          |  __typename
          |  tabs
          |}
          """.trimMargin()
        )

    /**
     * The name returned here is the same as the operation name written in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "MyEventConnectionsQuery"
    }
  }
}
