/*
 * Defines a paged query that looks up one community by id and, inside it, one page of suggested
 * events with cursor information. It reuses the EventBasicInfo and PageInfoBis fragments for the
 * per-event and paging fields. communityId is always sent, while pagination is sent only when its
 * Input is defined, and it is bound to the cursor argument of suggestedEvents. Parsing runs from
 * responseFieldMapper through Data, Core_communities, Node and SuggestedEvents, which splits into
 * Node1 items and PageInfo. Those two read __typename and then hand the same reader to their
 * Fragments class, which builds the fragment object from the same JSON object. Each marshaller
 * mirrors its reader's order.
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
import com.dravono.apps.android.coreapi.fragment.EventBasicInfo
import com.dravono.apps.android.coreapi.fragment.PageInfoBis
import com.dravono.apps.android.coreapi.type.Core_CursorPaginationInput
import com.dravono.apps.android.coreapi.type.CustomType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * One page of the events suggested to the user in one community.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
/**
 * pagination defaults to Input.absent(), which leaves the argument out of the request. equals and
 * hashCode use communityId and pagination only.
 */
data class SuggestedEventsListQuery(
  val communityId: String,
  val pagination: Input<Core_CursorPaginationInput> = Input.absent()
) : Query<SuggestedEventsListQuery.Data, SuggestedEventsListQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // With communityId "c1", an absent pagination gives {communityId=c1}; Input.fromNullable(null)
    // gives {communityId=c1, pagination=null}; and a defined value adds that input object.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["communityId"] = this@SuggestedEventsListQuery.communityId
      // The defined flag, not the value, decides whether the key is present, so an explicit null
      // and an absent argument are sent differently.
      if (this@SuggestedEventsListQuery.pagination.defined) {
        this["pagination"] = this@SuggestedEventsListQuery.pagination.value
      }
    }

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeCustom("communityId", CustomType.ID, this@SuggestedEventsListQuery.communityId)
      if (this@SuggestedEventsListQuery.pagination.defined) {
        // A defined null value gives a null marshaller here, so pagination is written as an
        // explicit null rather than being left out.
        writer.writeObject("pagination", this@SuggestedEventsListQuery.pagination.value?.marshaller())
      }
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Data is both the raw and the wrapped type, so it passes through unchanged, including null.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Returns the same Variables object on every call; it reads the constructor values each time it
   * is used.
   */
  override fun variables(): Operation.Variables = variables

  /**
   * Parsing entry point: the parser hands over the data reader and Data.invoke builds the rest.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
    Data(reader)
  }

  /**
   * Every body overload ends here; the document goes in only when withQueryDocument is true.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  /**
   * Always sends the full query document and never opts into automatic persisted queries.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      composeRequestBody(false, true, scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Wraps the bytes in a Buffer so both overloads share one parser path.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * core_communities is required. It keeps the schema's casing because the document gives it no
   * alias, so the JSON key is Core_communities.
   */
  data class Data(
    val core_communities: Core_communities
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.core_communities.marshaller())
    }

    companion object {
      /**
       * ids is a one-element list built from the communityId variable, so the lookup asks for
       * exactly that one community.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("Core_communities", "Core_communities", mapOf<String, Any>(
            "ids" to listOf<Any>(mapOf<String, Any>("kind" to "Variable", "variableName" to "communityId"))), false, null)
      )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        // !! makes a null Core_communities fail the whole parse.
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
   * nodes is required and holds no null entries once parsed.
   */
  data class Core_communities(
    val __typename: String = "Core_CommunitiesConnection",
    val nodes: List<Node>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Core_communities.__typename)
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
        // The list and every entry must be non-null, or the parse throws. An empty list parses
        // fine and gives an empty nodes list, which leaves no first community to read.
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
   * One community; suggestedEvents may be null, and it then parses to null rather than failing.
   */
  data class Node(
    val __typename: String = "Core_Community",
    val suggestedEvents: SuggestedEvents?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Node.__typename)
      writer.writeObject(RESPONSE_FIELDS[1], this@Node.suggestedEvents?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("suggestedEvents", "suggestedEvents", mapOf<String, Any>(
            "cursor" to mapOf<String, Any>("kind" to "Variable", "variableName" to "pagination")), true, null)
      )

      operator fun invoke(reader: ResponseReader): Node = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val suggestedEvents = readObject<SuggestedEvents>(RESPONSE_FIELDS[1]) { reader ->
          SuggestedEvents(reader)
        }
        Node(
          __typename = __typename,
          suggestedEvents = suggestedEvents
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Node> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * One page: both the event list and pageInfo are required, so a reply missing either fails the
   * parse.
   */
  data class SuggestedEvents(
    val __typename: String = "Core_EventsConnection",
    val nodes: List<Node1>,
    val pageInfo: PageInfo
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@SuggestedEvents.__typename)
      // Entries are non-null, so each writes its own marshaller; the value?. guard exists only
      // because the writer's callback type is nullable.
      writer.writeList(RESPONSE_FIELDS[1], this@SuggestedEvents.nodes) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
      writer.writeObject(RESPONSE_FIELDS[2], this@SuggestedEvents.pageInfo.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("nodes", "nodes", null, false, null),
        ResponseField.forObject("pageInfo", "pageInfo", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): SuggestedEvents = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // !!.map { it!! }: a null list or a single null event entry fails the parse of the whole
        // page.
        val nodes = readList<Node1>(RESPONSE_FIELDS[1]) { reader ->
          reader.readObject<Node1> { reader ->
            Node1(reader)
          }
        }!!.map { it!! }
        // !! makes a null pageInfo fail the parse.
        val pageInfo = readObject<PageInfo>(RESPONSE_FIELDS[2]) { reader ->
          PageInfo(reader)
        }!!
        SuggestedEvents(
          __typename = __typename,
          nodes = nodes,
          pageInfo = pageInfo
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<SuggestedEvents> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Keeps only __typename itself; every event field lives in fragments.eventBasicInfo.
   */
  data class Node1(
    val __typename: String = "Core_Event",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Node1.__typename)
      // The fragment marshaller writes onto the same writer, so its fields go into the node object
      // next to __typename and not under a nested key.
      this@Node1.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Node1 = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Fragments reads from the same reader, that is, the same JSON object, because fragment
        // fields are spread into the node rather than nested.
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
     * Groups the fragments spread into a Core_Event node; here that is only EventBasicInfo.
     */
    data class Fragments(
      val eventBasicInfo: EventBasicInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(this@Fragments.eventBasicInfo.marshaller())
      }

      companion object {
        /**
         * The fragment field has no type condition, so EventBasicInfo is read for every node
         * whatever its __typename.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // !! makes a null fragment result fail the parse.
          val eventBasicInfo = readFragment<EventBasicInfo>(RESPONSE_FIELDS[0]) { reader ->
            EventBasicInfo(reader)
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
   * Keeps only __typename itself; the cursor fields live in fragments.pageInfoBis.
   */
  data class PageInfo(
    val __typename: String = "Core_PageInfo",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@PageInfo.__typename)
      // Writes the fragment's fields into the same pageInfo object, next to __typename.
      this@PageInfo.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): PageInfo = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Uses the same reader, because the PageInfoBis fields sit directly in the pageInfo
        // object.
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
     * Groups the fragments spread into pageInfo; here that is only PageInfoBis.
     */
    data class Fragments(
      val pageInfoBis: PageInfoBis
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(this@Fragments.pageInfoBis.marshaller())
      }

      companion object {
        /**
         * The fragment field has no type condition, so PageInfoBis is read for every pageInfo
         * object.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // !! makes a null fragment result fail the parse.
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
     * No document of this operation stands in the tree. It is derived from ApiClient.toSuggestedEventsPage,
     * which reads core_communities.nodes[0].suggestedEvents: nodes[].fragments.eventBasicInfo and
     * pageInfo.fragments.pageInfoBis. The community filter and cursor argument names are guesses
     * (Core_suggestedEvents takes its page as "cursor" in GeneralInfoQuery).
     */
    const val OPERATION_ID: String =
        "9c18a2a8147d158b543c0a90418ad74012cdbc567e9e6555bded0d96274dd1e3"

    /**
     * The fragment definitions follow the operation because a GraphQL document must define every
     * fragment it spreads, including MyVisitEventView, which EventBasicInfo uses. Their fields
     * must stay in line with what the EventBasicInfo and PageInfoBis readers expect.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |query SuggestedEventsListQuery(${'$'}communityId: ID!, ${'$'}pagination: Core_CursorPaginationInput) {
        |  Core_communities(ids: [${'$'}communityId]) {
        |    __typename
        |    nodes {
        |      __typename
        |      suggestedEvents(cursor: ${'$'}pagination) {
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
     * Sent as the request's operation name; it must equal the operation name in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "SuggestedEventsListQuery"
    }
  }
}
