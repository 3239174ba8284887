/*
 * Defines the GraphQL query behind a people list screen. One request fetches the event's config
 * (title and attendee visibility) and the list view with its mode, sort, filters, a searchable and
 * pageable eventPeople connection, and short recommendedPeople and onlinePeople lists. The query
 * object hands eight variables to the Apollo runtime: four are always sent and four only when
 * defined. Parsing starts at responseFieldMapper, builds Data from eventConfig and view, and
 * descends through one nested class per selection, with person, page and filter fields read by the
 * BasicEventPersonInfo, PageInfoBis and EventFilter fragment classes. Each class's marshaller
 * writes back what its invoke reads, using the same RESPONSE_FIELDS indices.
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
import com.dravono.apps.android.coreapi.type.Core_CursorPaginationInput
import com.dravono.apps.android.coreapi.type.Core_EventPeopleListViewFilterInput
import com.dravono.apps.android.coreapi.type.Core_EventPeopleListViewModeEnum
import com.dravono.apps.android.coreapi.type.Core_EventPeopleSortInput
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * No document of this query stands in the tree: it selects what PeopleListMapper and
 * PeopleListPresenter read (eventConfig title and isVisibleAsAttendee; the view's viewMode,
 * sort, filters, eventPeople page, recommendedPeople and onlinePeople). Root field and
 * argument names, the sort object's fields and the first-10 rows are guesses.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
/**
 * listViewId, eventId and the two Boolean flags have no default and are always sent. search,
 * pagination, filters and sort default to Input.absent() and are omitted unless the caller
 * supplies a defined Input. The two kinds are interleaved in constructor order, so named arguments
 * avoid mixing up positions.
 */
data class PeopleListQuery(
  val listViewId: String,
  val search: Input<String> = Input.absent(),
  val eventId: String,
  val pagination: Input<Core_CursorPaginationInput> = Input.absent(),
  val filters: Input<List<Core_EventPeopleListViewFilterInput>> = Input.absent(),
  val withCurrentPerson: Boolean,
  val shouldFilterHiddenProfiles: Boolean,
  val sort: Input<Core_EventPeopleSortInput> = Input.absent()
) : Query<PeopleListQuery.Data, PeopleListQuery.Data, Operation.Variables> {
  /**
   * Kept out of Java serialization and out of the data class's generated equals, hashCode and
   * copy. It reads the outer properties whenever asked, so a copy() gets its own variables bound
   * to the copy's values.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Example: PeopleListQuery(listViewId = "L", eventId = "E", withCurrentPerson = true,
    // shouldFilterHiddenProfiles = false) yields four keys, namely listViewId, eventId,
    // withCurrentPerson and shouldFilterHiddenProfiles. Adding a defined search makes five.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["listViewId"] = this@PeopleListQuery.listViewId
      // search is added only when defined. An Input defined with a null value still adds the key,
      // with null as its value.
      if (this@PeopleListQuery.search.defined) {
        this["search"] = this@PeopleListQuery.search.value
      }
      this["eventId"] = this@PeopleListQuery.eventId
      if (this@PeopleListQuery.pagination.defined) {
        this["pagination"] = this@PeopleListQuery.pagination.value
      }
      if (this@PeopleListQuery.filters.defined) {
        this["filters"] = this@PeopleListQuery.filters.value
      }
      // Both flags are non-null Kotlin Booleans, so they are always present, matching Boolean! in
      // the document.
      this["withCurrentPerson"] = this@PeopleListQuery.withCurrentPerson
      this["shouldFilterHiddenProfiles"] = this@PeopleListQuery.shouldFilterHiddenProfiles
      if (this@PeopleListQuery.sort.defined) {
        this["sort"] = this@PeopleListQuery.sort.value
      }
    }

    // Writes the same keys as valueMap, in wire form. Both ids go through the ID scalar adapter,
    // search is written as a plain string, the flags as Booleans, and each input object through
    // its own marshaller.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeCustom("listViewId", CustomType.ID, this@PeopleListQuery.listViewId)
      if (this@PeopleListQuery.search.defined) {
        writer.writeString("search", this@PeopleListQuery.search.value)
      }
      writer.writeCustom("eventId", CustomType.ID, this@PeopleListQuery.eventId)
      if (this@PeopleListQuery.pagination.defined) {
        writer.writeObject("pagination", this@PeopleListQuery.pagination.value?.marshaller())
      }
      if (this@PeopleListQuery.filters.defined) {
        // A defined list is written item by item with each filter input's marshaller, and an empty
        // list writes an empty array. A defined null skips the let and passes null to writeList.
        writer.writeList("filters", this@PeopleListQuery.filters.value?.let { value ->
          InputFieldWriter.ListWriter { listItemWriter ->
            value.forEach { value ->
              listItemWriter.writeObject(value.marshaller())
            }
          }
        })
      }
      writer.writeBoolean("withCurrentPerson", this@PeopleListQuery.withCurrentPerson)
      writer.writeBoolean("shouldFilterHiddenProfiles", this@PeopleListQuery.shouldFilterHiddenProfiles)
      if (this@PeopleListQuery.sort.defined) {
        // sort follows the same rule as pagination: it is skipped when absent, and a defined null
        // reaches writeObject as null.
        writer.writeObject("sort", this@PeopleListQuery.sort.value?.marshaller())
      }
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * There is no separate wrapper type; the parsed Data is the result.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Parsing starts at the root, where Data.invoke reads eventConfig and view.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  /**
   * Adapters given here decode the ID custom scalar on eventConfig.id and any custom scalars
   * inside the fragments.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * The ByteString is written into a fresh okio Buffer and parsed by the overload above.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * These convenience forms substitute ScalarTypeAdapters.DEFAULT for caller-supplied adapters.
   */
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Both short overloads send the full document with no persisted-query flag.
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
   * This is the only overload in which the caller picks the flags, and they are passed through to
   * the composer unchanged.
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
   * Holds the event's settings, fetched by eventId in the same request as the view.
   */
  data class EventConfig(
    val __typename: String = "Core_Event",
    val id: String,
    val title: String?,
    val isVisibleAsAttendee: Boolean
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@EventConfig.__typename)
      // The cast to CustomTypeField lets the writer apply the ID adapter when writing id back.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@EventConfig.id)
      writer.writeString(RESPONSE_FIELDS[2], this@EventConfig.title)
      writer.writeBoolean(RESPONSE_FIELDS[3], this@EventConfig.isVisibleAsAttendee)
    }

    companion object {
      /**
       * The id entry has response name id and schema field _id, matching the alias id: _id in the
       * document, so the JSON key read is id. title is the only optional field in this class.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "_id", null, false, CustomType.ID, null),
        ResponseField.forString("title", "title", null, true, null),
        ResponseField.forBoolean("isVisibleAsAttendee", "isVisibleAsAttendee", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): EventConfig = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // The cast is needed because the array is typed as plain ResponseField. readCustomType
        // applies the ID adapter, and !! requires a value.
        val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        // There is no !! here because title is declared nullable, so an absent title stays null
        // instead of failing the parse.
        val title = readString(RESPONSE_FIELDS[2])
        val isVisibleAsAttendee = readBoolean(RESPONSE_FIELDS[3])!!
        EventConfig(
          __typename = __typename,
          id = id,
          title = title,
          isVisibleAsAttendee = isVisibleAsAttendee
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<EventConfig> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Holds the list view itself. viewMode, the sort, filters and recommendedPeople may be null.
   * eventPeople and onlinePeople are required, and a missing one fails the parse.
   */
  data class View(
    val __typename: String = "Core_EventPeopleListView",
    val viewMode: Core_EventPeopleListViewModeEnum?,
    val eventPeopleListSort: EventPeopleListSort?,
    val filters: List<Filter>?,
    val eventPeople: EventPeople,
    val recommendedPeople: RecommendedPeople?,
    val onlinePeople: OnlinePeople
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@View.__typename)
      // The enum is written back as its raw string, the same form invoke reads.
      writer.writeString(RESPONSE_FIELDS[1], this@View.viewMode?.rawValue)
      writer.writeObject(RESPONSE_FIELDS[2], this@View.eventPeopleListSort?.marshaller())
      writer.writeList(RESPONSE_FIELDS[3], this@View.filters) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
      writer.writeObject(RESPONSE_FIELDS[4], this@View.eventPeople.marshaller())
      writer.writeObject(RESPONSE_FIELDS[5], this@View.recommendedPeople?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[6], this@View.onlinePeople.marshaller())
    }

    companion object {
      /**
       * invoke and marshaller share this index order. eventPeople binds all six of its arguments
       * to query variables, so its result depends on search, pagination, filters, sort and both
       * flags. recommendedPeople and onlinePeople instead carry a literal cursor with first set to
       * 10, so neither follows the variables, including pagination.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forEnum("viewMode", "viewMode", null, true, null),
        ResponseField.forObject("eventPeopleListSort", "eventPeopleListSort", null, true, null),
        ResponseField.forList("filters", "filters", null, true, null),
        ResponseField.forObject("eventPeople", "eventPeople", mapOf<String, Any?>(
          "search" to mapOf<String, Any?>(
            "kind" to "Variable",
            "variableName" to "search"),
          "cursor" to mapOf<String, Any?>(
            "kind" to "Variable",
            "variableName" to "pagination"),
          "filters" to mapOf<String, Any?>(
            "kind" to "Variable",
            "variableName" to "filters"),
          "withCurrentPerson" to mapOf<String, Any?>(
            "kind" to "Variable",
            "variableName" to "withCurrentPerson"),
          "shouldFilterHiddenProfiles" to mapOf<String, Any?>(
            "kind" to "Variable",
            "variableName" to "shouldFilterHiddenProfiles"),
          "sort" to mapOf<String, Any?>(
            "kind" to "Variable",
            "variableName" to "sort")), false, null),
        ResponseField.forObject("recommendedPeople", "recommendedPeople", mapOf<String, Any?>(
          "cursor" to mapOf<String, Any?>(
            "first" to "10")), true, null),
        ResponseField.forObject("onlinePeople", "onlinePeople", mapOf<String, Any?>(
          "cursor" to mapOf<String, Any?>(
            "first" to "10")), false, null)
      )

      operator fun invoke(reader: ResponseReader): View = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // viewMode arrives as a string and is mapped through
        // Core_EventPeopleListViewModeEnum.safeValueOf. A null string leaves viewMode null without
        // calling it.
        val viewMode = readString(RESPONSE_FIELDS[1])?.let { Core_EventPeopleListViewModeEnum.safeValueOf(it) }
        val eventPeopleListSort = readObject<EventPeopleListSort>(RESPONSE_FIELDS[2]) { reader ->
          EventPeopleListSort(reader)
        }
        // filters may be null as a whole, but when present every element must be non-null or it!!
        // throws.
        val filters = readList<Filter>(RESPONSE_FIELDS[3]) { reader ->
          reader.readObject<Filter> { reader ->
            Filter(reader)
          }
        }?.map { it!! }
        val eventPeople = readObject<EventPeople>(RESPONSE_FIELDS[4]) { reader ->
          EventPeople(reader)
        }!!
        // There is no !! here, so an absent recommendedPeople object simply gives null.
        val recommendedPeople = readObject<RecommendedPeople>(RESPONSE_FIELDS[5]) { reader ->
          RecommendedPeople(reader)
        }
        // onlinePeople is required, as its RESPONSE_FIELDS entry says, so a null value fails the
        // parse.
        val onlinePeople = readObject<OnlinePeople>(RESPONSE_FIELDS[6]) { reader ->
          OnlinePeople(reader)
        }!!
        View(
          __typename = __typename,
          viewMode = viewMode,
          eventPeopleListSort = eventPeopleListSort,
          filters = filters,
          eventPeople = eventPeople,
          recommendedPeople = recommendedPeople,
          onlinePeople = onlinePeople
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<View> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * field and order are read as plain nullable strings, not enums, so whatever value the server
   * sends is kept as it is.
   */
  data class EventPeopleListSort(
    val __typename: String = "Core_EventPeopleSort",
    val field: String?,
    val order: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@EventPeopleListSort.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@EventPeopleListSort.field)
      writer.writeString(RESPONSE_FIELDS[2], this@EventPeopleListSort.order)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("field", "field", null, true, null),
        ResponseField.forString("order", "order", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): EventPeopleListSort = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val field = readString(RESPONSE_FIELDS[1])
        val order = readString(RESPONSE_FIELDS[2])
        EventPeopleListSort(
          __typename = __typename,
          field = field,
          order = order
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<EventPeopleListSort> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * A filter carries only __typename itself. Its id comes from the EventFilter fragment, which is
   * read from the same JSON object.
   */
  data class Filter(
    val __typename: String = "Core_EventFilter",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Filter.__typename)
      // The fragment's fields are written into this filter's object, mirroring how they are read.
      this@Filter.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Filter = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        Filter(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Filter> = ResponseFieldMapper { invoke(it) }
    }

    data class Fragments(
      val eventFilter: com.dravono.apps.android.coreapi.fragment.EventFilter
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.eventFilter.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // The fragment is required. A null result makes !! throw and fails the filter, and with
          // it the whole view.
          val eventFilter = readFragment<com.dravono.apps.android.coreapi.fragment.EventFilter>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.coreapi.fragment.EventFilter(reader)
          }!!
          Fragments(
            eventFilter = eventFilter
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  /**
   * The searchable, pageable list. Unlike the other two connections it also selects pageInfo,
   * which gives the cursors for the next request's pagination variable.
   */
  data class EventPeople(
    val __typename: String = "Core_EventPeopleConnection",
    val nodes: List<Node>,
    val pageInfo: PageInfo,
    val totalCount: Int
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@EventPeople.__typename)
      writer.writeList(RESPONSE_FIELDS[1], this@EventPeople.nodes) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
      writer.writeObject(RESPONSE_FIELDS[2], this@EventPeople.pageInfo.marshaller())
      writer.writeInt(RESPONSE_FIELDS[3], this@EventPeople.totalCount)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("nodes", "nodes", null, false, null),
        ResponseField.forObject("pageInfo", "pageInfo", null, false, null),
        ResponseField.forInt("totalCount", "totalCount", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): EventPeople = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Both the list and every node are required. An empty nodes list is accepted.
        val nodes = readList<Node>(RESPONSE_FIELDS[1]) { reader ->
          reader.readObject<Node> { reader ->
            Node(reader)
          }
        }!!.map { it!! }
        val pageInfo = readObject<PageInfo>(RESPONSE_FIELDS[2]) { reader ->
          PageInfo(reader)
        }!!
        // totalCount is a required Int, so a null value fails the parse here.
        val totalCount = readInt(RESPONSE_FIELDS[3])!!
        EventPeople(
          __typename = __typename,
          nodes = nodes,
          pageInfo = pageInfo,
          totalCount = totalCount
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<EventPeople> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Node, Node1 and Node2 share one shape but are distinct types, used by eventPeople,
   * recommendedPeople and onlinePeople respectively. A node from one list therefore can't be
   * passed where another list's node is expected.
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
        // Fragments reads from this same reader, so the BasicEventPersonInfo fields sit beside
        // __typename in one JSON object.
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
      /**
       * writeFragment puts the fragment's fields into the node's own object, matching how they
       * were read.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.basicEventPersonInfo.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // The fragment is required. A null makes !! throw and fails the node.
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
   * Wraps the PageInfoBis fragment, from which the cursors and page flags for the next eventPeople
   * request come.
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
        // The page fields are read from the same object as __typename.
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
   * Both the object and its nodes list are nullable, so view.recommendedPeople and its nodes each
   * need a null check. totalCount is still required whenever the object is present.
   */
  data class RecommendedPeople(
    val __typename: String = "Core_EventPeopleConnection",
    val nodes: List<Node1>?,
    val totalCount: Int
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@RecommendedPeople.__typename)
      writer.writeList(RESPONSE_FIELDS[1], this@RecommendedPeople.nodes) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
      writer.writeInt(RESPONSE_FIELDS[2], this@RecommendedPeople.totalCount)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("nodes", "nodes", null, true, null),
        ResponseField.forInt("totalCount", "totalCount", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): RecommendedPeople = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // ?.map keeps a null list as null but still rejects any null element.
        val nodes = readList<Node1>(RESPONSE_FIELDS[1]) { reader ->
          reader.readObject<Node1> { reader ->
            Node1(reader)
          }
        }?.map { it!! }
        val totalCount = readInt(RESPONSE_FIELDS[2])!!
        RecommendedPeople(
          __typename = __typename,
          nodes = nodes,
          totalCount = totalCount
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<RecommendedPeople> = ResponseFieldMapper { invoke(it) }
    }
  }

  data class Node1(
    val __typename: String = "Core_EventPerson",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Node1.__typename)
      this@Node1.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Node1 = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // The person's fields come from the same object through BasicEventPersonInfo.
        val fragments = Fragments(reader)
        Node1(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Node1> = ResponseFieldMapper { invoke(it) }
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
   * Required on the view, with required nodes and totalCount. No pageInfo is selected, so this
   * list can't be paged from its own result.
   */
  data class OnlinePeople(
    val __typename: String = "Core_EventPeopleConnection",
    val nodes: List<Node2>,
    val totalCount: Int
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@OnlinePeople.__typename)
      writer.writeList(RESPONSE_FIELDS[1], this@OnlinePeople.nodes) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
      writer.writeInt(RESPONSE_FIELDS[2], this@OnlinePeople.totalCount)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("nodes", "nodes", null, false, null),
        ResponseField.forInt("totalCount", "totalCount", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): OnlinePeople = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Both the list and every element are required. An empty list is accepted.
        val nodes = readList<Node2>(RESPONSE_FIELDS[1]) { reader ->
          reader.readObject<Node2> { reader ->
            Node2(reader)
          }
        }!!.map { it!! }
        val totalCount = readInt(RESPONSE_FIELDS[2])!!
        OnlinePeople(
          __typename = __typename,
          nodes = nodes,
          totalCount = totalCount
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<OnlinePeople> = ResponseFieldMapper { invoke(it) }
    }
  }

  data class Node2(
    val __typename: String = "Core_EventPerson",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Node2.__typename)
      this@Node2.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Node2 = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // The person's fields come from the same object through BasicEventPersonInfo.
        val fragments = Fragments(reader)
        Node2(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Node2> = ResponseFieldMapper { invoke(it) }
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
   * Root of the result. Both root fields are fetched in one request.
   */
  data class Data(
    val eventConfig: EventConfig,
    val view: View
  ) : Operation.Data {
    /**
     * Writes eventConfig and then view, under their aliased response names.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.eventConfig.marshaller())
      writer.writeObject(RESPONSE_FIELDS[1], this@Data.view.marshaller())
    }

    companion object {
      /**
       * Both entries use aliases. eventConfig reads root field Core_event with _id bound to
       * eventId, and view reads Core_eventPeopleListView with id bound to listViewId, matching the
       * alias lines in the document.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("eventConfig", "Core_event", mapOf<String, Any?>(
          "_id" to mapOf<String, Any?>(
            "kind" to "Variable",
            "variableName" to "eventId")), false, null),
        ResponseField.forObject("view", "Core_eventPeopleListView", mapOf<String, Any?>(
          "id" to mapOf<String, Any?>(
            "kind" to "Variable",
            "variableName" to "listViewId")), false, null)
      )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        // Both root objects are required. If either is null in the response, !! throws and no Data
        // is built.
        val eventConfig = readObject<EventConfig>(RESPONSE_FIELDS[0]) { reader ->
          EventConfig(reader)
        }!!
        val view = readObject<View>(RESPONSE_FIELDS[1]) { reader ->
          View(reader)
        }!!
        Data(
          eventConfig = eventConfig,
          view = view
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    /**
     * Returned by operationId(). It stands for this exact document wherever the query is sent by
     * id, so any change to QUERY_DOCUMENT needs a matching change here.
     */
    const val OPERATION_ID: String =
        "444094a74b93e52b6cf5de83016dacc76b24eef308b181fa46f25c5e5f44af71"

    /**
     * Minified once when the companion is initialised. The document must define every fragment
     * spread anywhere in it: EventFilter, BasicEventPersonInfo and PageInfoBis directly,
     * EventBasicInfo and UserInfo through BasicEventPersonInfo, and MyVisitEventView through
     * EventBasicInfo. Dropping any of them makes the document fail GraphQL validation.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query PeopleListQuery(${'$'}listViewId: ID!, ${'$'}search: String, ${'$'}eventId: ID!, ${'$'}pagination: Core_CursorPaginationInput, ${'$'}filters: [Core_EventPeopleListViewFilterInput!], ${'$'}withCurrentPerson: Boolean!, ${'$'}shouldFilterHiddenProfiles: Boolean!, ${'$'}sort: Core_EventPeopleSortInput) {
          |  eventConfig: Core_event(_id: ${'$'}eventId) {
          |    __typename
          |    id: _id
          |    title
          |    isVisibleAsAttendee
          |  }
          |  view: Core_eventPeopleListView(id: ${'$'}listViewId) {
          |    __typename
          |    viewMode
          |    eventPeopleListSort {
          |      __typename
          |      field
          |      order
          |    }
          |    filters {
          |      __typename
          |      ...EventFilter
          |    }
          |    eventPeople(search: ${'$'}search, cursor: ${'$'}pagination, filters: ${'$'}filters, withCurrentPerson: ${'$'}withCurrentPerson, shouldFilterHiddenProfiles: ${'$'}shouldFilterHiddenProfiles, sort: ${'$'}sort) {
          |      __typename
          |      nodes {
          |        __typename
          |        ...BasicEventPersonInfo
          |      }
          |      pageInfo {
          |        __typename
          |        ...PageInfoBis
          |      }
          |      totalCount
          |    }
          |    recommendedPeople(cursor: {first: 10}) {
          |      __typename
          |      nodes {
          |        __typename
          |        ...BasicEventPersonInfo
          |      }
          |      totalCount
          |    }
          |    onlinePeople(cursor: {first: 10}) {
          |      __typename
          |      nodes {
          |        __typename
          |        ...BasicEventPersonInfo
          |      }
          |      totalCount
          |    }
          |  }
          |}
          |fragment EventFilter on Core_EventFilter {
          |  __typename
          |  id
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
     * This name must match the one after the query keyword in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "PeopleListQuery"
    }
  }
}
