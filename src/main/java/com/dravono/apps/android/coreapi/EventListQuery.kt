/*
 * Describes a paginated GraphQL query for the events of one community and maps the JSON reply onto
 * nested immutable Kotlin objects. A caller builds EventListQuery with a community id and an
 * optional filter, cursor and sort order. The Apollo runtime takes the variables, the query text
 * and a request body from it, and parse passes the reply to Data. Data reads Core_communities,
 * then each community Node, its Events page, and finally every event and the page info. Each
 * nested class pairs a RESPONSE_FIELDS table with an invoke reader and a marshaller that walk the
 * same indices, so those three and QUERY_DOCUMENT must change together.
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
import com.dravono.apps.android.coreapi.type.Core_CursorPaginationInput
import com.dravono.apps.android.coreapi.type.Core_EventsFilterInput
import com.dravono.apps.android.coreapi.type.Core_SortOrderEnum
import com.dravono.apps.android.coreapi.type.CustomType
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
/**
 * Only communityId is required. filter, cursor and order default to Input.absent(), which leaves
 * them out of both valueMap and the serialized variables. An Input that is defined but holds null
 * is still sent, as an explicit null. Because this is a data class, two queries built from equal
 * arguments compare equal.
 */
data class EventListQuery(
  val communityId: String,
  val filter: Input<Core_EventsFilterInput> = Input.absent(),
  val cursor: Input<Core_CursorPaginationInput> = Input.absent(),
  val order: Input<Core_SortOrderEnum> = Input.absent()
) : Query<EventListQuery.Data, EventListQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Holds raw Kotlin values: filter and cursor stay as input objects and order stays as the enum
    // constant, while marshaller writes their serialized forms. Example: EventListQuery("c1")
    // yields {communityId=c1}. Adding order = Input.fromNullable(x) adds an order entry that holds
    // x itself.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["communityId"] = this@EventListQuery.communityId
      if (this@EventListQuery.filter.defined) {
        this["filter"] = this@EventListQuery.filter.value
      }
      if (this@EventListQuery.cursor.defined) {
        this["cursor"] = this@EventListQuery.cursor.value
      }
      if (this@EventListQuery.order.defined) {
        this["order"] = this@EventListQuery.order.value
      }
    }

    // communityId goes through the CustomType.ID adapter, so the ScalarTypeAdapters given to
    // composeRequestBody decide its JSON form. The two input objects serialize through their own
    // marshaller, and the enum is sent as its rawValue. For a defined null, the safe calls turn
    // the value into an explicit null.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeCustom("communityId", CustomType.ID, this@EventListQuery.communityId)
      if (this@EventListQuery.filter.defined) {
        writer.writeObject("filter", this@EventListQuery.filter.value?.marshaller())
      }
      if (this@EventListQuery.cursor.defined) {
        writer.writeObject("cursor", this@EventListQuery.cursor.value?.marshaller())
      }
      if (this@EventListQuery.order.defined) {
        writer.writeString("order", this@EventListQuery.order.value?.rawValue)
      }
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Starts the read at the response root; Data.invoke does the field-by-field work.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  /**
   * All four parse overloads end here. The ByteString overloads first copy the bytes into an okio
   * Buffer, and the overloads without adapters pass ScalarTypeAdapters.DEFAULT.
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
   * This overload and the next fix autoPersistQueries to false and withQueryDocument to true, so
   * the full query text always goes in the body. Only the third overload lets the caller set both
   * flags.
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
   * Root of the reply. Its single Core_communities field is requested with ids bound to a
   * one-element list that holds the communityId variable, and the field is marked non-optional.
   * invoke applies !!, so a null Core_communities throws instead of producing Data.
   */
  data class Data(
    val core_communities: Core_communities
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.core_communities.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("Core_communities", "Core_communities", mapOf<String, Any?>(
            "ids" to listOf(mapOf<String, Any?>(
            "kind" to "Variable",
            "variableName" to "communityId"))), false, null)
          )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        val core_communities = readObject<Core_communities>(RESPONSE_FIELDS[0]) { reader ->
          Core_communities(reader)
        }!!
        Data(
          core_communities = core_communities
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Connection over the requested communities. The !! after readList makes a null nodes list
   * throw, and map { it!! } makes any null entry throw. An empty list is accepted, so callers
   * cannot assume that a node exists.
   */
  data class Core_communities(
    val __typename: String = "Core_CommunitiesConnection",
    val nodes: List<Node>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Core_communities.__typename)
      // Writes the nodes in list order, one object per entry; nodes itself is non-null, so the
      // safe call on value only satisfies the nullable lambda parameter.
      writer.writeList(RESPONSE_FIELDS[1], this@Core_communities.nodes) { value, listItemWriter ->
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

      operator fun invoke(reader: ResponseReader): Core_communities = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val nodes = readList<Node>(RESPONSE_FIELDS[1]) { reader ->
          reader.readObject<Node> { reader ->
            Node(reader)
          }
        }!!.map { it!! }
        Core_communities(
          __typename = __typename,
          nodes = nodes
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Core_communities> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * One community in the connection; only its events are selected. The events field binds cursor
   * and filter to the variables of the same names. It sends sort as a one-element list that sorts
   * on BEGINS_AT, with the direction taken from the order variable, matching the events(...) line
   * of QUERY_DOCUMENT.
   */
  data class Node(
    val __typename: String = "Core_Community",
    val events: Events
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Node.__typename)
      writer.writeObject(RESPONSE_FIELDS[1], this@Node.events.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forObject("events", "events", mapOf<String, Any?>(
            "cursor" to mapOf<String, Any?>(
            "kind" to "Variable",
            "variableName" to "cursor"),
            "sort" to listOf(mapOf<String, Any?>(
            "field" to "BEGINS_AT",
            "order" to mapOf<String, Any?>(
            "kind" to "Variable",
            "variableName" to "order"))),
            "filter" to mapOf<String, Any?>(
            "kind" to "Variable",
            "variableName" to "filter")), false, null)
          )

      /**
       * Reads __typename and then events, in RESPONSE_FIELDS order; a null events object throws
       * through !!.
       */
      operator fun invoke(reader: ResponseReader): Node = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val events = readObject<Events>(RESPONSE_FIELDS[1]) { reader ->
          Events(reader)
        }!!
        Node(
          __typename = __typename,
          events = events
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Node> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * One page of events. nodes and pageInfo are both required and forced with !!, and a null event
   * inside nodes also throws. pageInfo holds the PageInfoBis fields named in the query text:
   * startCursor, endCursor, hasNextPage and hasPreviousPage.
   */
  data class Events(
    val __typename: String = "Core_EventsConnection",
    val nodes: List<Node1>,
    val pageInfo: PageInfo
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Events.__typename)
      writer.writeList(RESPONSE_FIELDS[1], this@Events.nodes) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
      // pageInfo is written after the nodes, in the same order that invoke reads it.
      writer.writeObject(RESPONSE_FIELDS[2], this@Events.pageInfo.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forList("nodes", "nodes", null, false, null),
          ResponseField.forObject("pageInfo", "pageInfo", null, false, null)
          )

      operator fun invoke(reader: ResponseReader): Events = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val nodes = readList<Node1>(RESPONSE_FIELDS[1]) { reader ->
          reader.readObject<Node1> { reader ->
            Node1(reader)
          }
        }!!.map { it!! }
        val pageInfo = readObject<PageInfo>(RESPONSE_FIELDS[2]) { reader ->
          PageInfo(reader)
        }!!
        Events(
          __typename = __typename,
          nodes = nodes,
          pageInfo = pageInfo
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Events> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * One event. Apart from __typename, all of its data lives in the EventBasicInfo fragment,
   * reached through fragments.
   */
  data class Node1(
    val __typename: String = "Core_Event",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Node1.__typename)
      // The fragment marshaller writes into the same writer as __typename, so its fields appear on
      // the event object itself rather than under a nested key.
      this@Node1.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
          )

      operator fun invoke(reader: ResponseReader): Node1 = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Fragments receives this same reader, not a child reader, because the fragment's fields
        // sit directly on the event JSON object.
        val fragments = Fragments(reader)
        Node1(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Node1> = ResponseFieldMapper { invoke(it) }
    }

    /**
     * The forFragment entry has no type condition, so it applies to every event. The !! turns a
     * missing fragment into an error rather than a null property.
     */
    data class Fragments(
      val eventBasicInfo: com.dravono.apps.android.coreapi.fragment.EventBasicInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.eventBasicInfo.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
            )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          val eventBasicInfo = readFragment<com.dravono.apps.android.coreapi.fragment.EventBasicInfo>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.coreapi.fragment.EventBasicInfo.invoke(reader)
          }!!
          Fragments(
            eventBasicInfo = eventBasicInfo
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  /**
   * Page cursors and flags for the events connection, read the same way as Node1: __typename
   * first, then the PageInfoBis fragment from the same reader.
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
        "22796f71f743adaaa98ed9073d4f24958688deda4eb3fe9c9af52bd5eaa9b9e4"

    /**
     * Query text sent to the server, with every fragment it spreads appended, including
     * MyVisitEventView, which EventBasicInfo spreads. ${'$'} yields a literal dollar sign inside
     * the raw string, trimMargin drops the bar prefixes, and QueryDocumentMinifier collapses the
     * whitespace. Field names, arguments and aliases here must stay in step with the
     * RESPONSE_FIELDS tables, for example the id: _id alias inside EventBasicInfo.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |query EventListQuery(${'$'}communityId: ID!, ${'$'}filter: Core_EventsFilterInput, ${'$'}cursor: Core_CursorPaginationInput, ${'$'}order: Core_SortOrderEnum) {
        |  Core_communities(ids: [${'$'}communityId]) {
        |    __typename
        |    nodes {
        |      __typename
        |      events(cursor: ${'$'}cursor, sort: [{field: BEGINS_AT, order: ${'$'}order}], filter: ${'$'}filter) {
        |        __typename
        |        nodes {
        |          __typename
        |          ...EventBasicInfo
        |        }
        |        pageInfo {
        |          __typename
        |          ...PageInfoBis
        |        }
        |      }
        |    }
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
     * Returned by name(); the string matches the operation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "EventListQuery"
    }
  }
}
