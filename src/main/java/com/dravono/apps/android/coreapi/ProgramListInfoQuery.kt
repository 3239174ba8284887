/*
 * Sends one GraphQL request that fetches an event's id and title together with a planning list
 * view's filters and its navigation aggregations, and turns the JSON reply into typed objects. The
 * constructor arguments become request variables through the variables object, which both lists
 * and writes them. SimpleOperationResponseParser then calls responseFieldMapper, which builds
 * Data; Data builds EventConfig and Data1, and Data1 builds Filter and Navigation, whose Fragments
 * hand off to the EventFilter and Aggregation fragment classes. Each nested class reads and writes
 * the same RESPONSE_FIELDS array by index, so entries, indexes and the aliases in QUERY_DOCUMENT
 * have to be kept in step.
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
import com.dravono.apps.android.coreapi.type.Core_EventPlanningListViewFilterInput
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * No document of this query stands in the tree: it selects what SessionListPresenter reads
 * (eventConfig.title; the view's filters and its navigation as Aggregation). Field and argument
 * names are guesses.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
/**
 * Being a data class, two queries with equal arguments are equal. Leaving search, filters and
 * timezone at their Input.absent() defaults sends only viewId and eventId as variables.
 */
data class ProgramListInfoQuery(
  val viewId: String,
  val eventId: String,
  val search: Input<String> = Input.absent(),
  val filters: Input<List<Core_EventPlanningListViewFilterInput>> = Input.absent(),
  val timezone: Input<String> = Input.absent()
) : Query<ProgramListInfoQuery.Data, ProgramListInfoQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Keys match the variable names declared in QUERY_DOCUMENT. An absent Input leaves its key
    // out, while a defined Input holding null still adds the key with a null value, so the server
    // receives different requests in the two cases.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["viewId"] = this@ProgramListInfoQuery.viewId
      this["eventId"] = this@ProgramListInfoQuery.eventId
      if (this@ProgramListInfoQuery.search.defined) {
        this["search"] = this@ProgramListInfoQuery.search.value
      }
      if (this@ProgramListInfoQuery.filters.defined) {
        this["filters"] = this@ProgramListInfoQuery.filters.value
      }
      if (this@ProgramListInfoQuery.timezone.defined) {
        this["timezone"] = this@ProgramListInfoQuery.timezone.value
      }
    }

    // Writes the same variables as valueMap into the request JSON. viewId and eventId go through
    // CustomType.ID, so the ID scalar adapter in use formats them, and the optional ones are
    // written only when defined, mirroring valueMap.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeCustom("viewId", CustomType.ID, this@ProgramListInfoQuery.viewId)
      writer.writeCustom("eventId", CustomType.ID, this@ProgramListInfoQuery.eventId)
      if (this@ProgramListInfoQuery.search.defined) {
        writer.writeString("search", this@ProgramListInfoQuery.search.value)
      }
      if (this@ProgramListInfoQuery.filters.defined) {
        // When the list is defined but null, let returns null and writeList gets no ListWriter.
        // Otherwise each filter input writes itself as one object, so two inputs give a
        // two-element array of objects.
        writer.writeList("filters", this@ProgramListInfoQuery.filters.value?.let { value ->
          InputFieldWriter.ListWriter { listItemWriter ->
            value.forEach { value ->
              listItemWriter.writeObject(value.marshaller())
            }
          }
        })
      }
      if (this@ProgramListInfoQuery.timezone.defined) {
        writer.writeString("timezone", this@ProgramListInfoQuery.timezone.value)
      }
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data is both the operation data and the wrapped result type, so it is passed through
   * unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * This is the root mapper the parser calls with a reader on the reply's data object. Everything
   * below that object is read through the nested invoke functions.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  /**
   * Every other parse overload ends here. The ByteString ones first copy the bytes into an okio
   * Buffer, and the ones without adapters use ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * This overload and the one without arguments always send the full query text and never ask for
   * automatic persisted queries. Only the three-argument overload lets the caller change either
   * choice.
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
   * Event selected under the alias eventConfig. Its id comes from the schema field _id and is
   * returned as id through the alias in QUERY_DOCUMENT.
   */
  data class EventConfig(
    val __typename: String = "Core_Event",
    val id: String,
    val title: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@EventConfig.__typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@EventConfig.id)
      writer.writeString(RESPONSE_FIELDS[2], this@EventConfig.title)
    }

    companion object {
      /**
       * The order fixes the indexes used by invoke and marshaller: 0 __typename, 1 id, 2 title.
       * For id the response name is id and the schema field is _id, and the false flag marks each
       * field as non-null.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "_id", null, false, CustomType.ID, null),
        ResponseField.forString("title", "title", null, false, null)
      )

      /**
       * Reads the three fields in array order. Each !! turns a null or missing value into a
       * NullPointerException, so a reply without a title fails the parse instead of yielding an
       * EventConfig.
       */
      operator fun invoke(reader: ResponseReader): EventConfig = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val title = readString(RESPONSE_FIELDS[2])!!
        EventConfig(
          __typename = __typename,
          id = id,
          title = title
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<EventConfig> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Planning list view returned under the alias data. filters is required, while navigation may be
   * null.
   */
  data class Data1(
    val __typename: String = "Core_EventPlanningListView",
    val filters: List<Filter>,
    val navigation: List<Navigation>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Data1.__typename)
      writer.writeList(RESPONSE_FIELDS[1], this@Data1.filters) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
      // A null navigation reaches the lambda as null, so value?.forEach writes no items for it.
      writer.writeList(RESPONSE_FIELDS[2], this@Data1.navigation) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
    }

    companion object {
      /**
       * Index 1 is filters and index 2 is navigation. The map pairs each navigation argument with
       * the query variable feeding it, as in navigation(search: $search, filters: $filters,
       * timezone: $timezone), so renaming a variable means changing both places. The true flag
       * makes navigation nullable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("filters", "filters", null, false, null),
        ResponseField.forList("navigation", "navigation", mapOf<String, Any?>(
          "search" to mapOf<String, Any?>(
            "kind" to "Variable",
            "variableName" to "search"),
          "filters" to mapOf<String, Any?>(
            "kind" to "Variable",
            "variableName" to "filters"),
          "timezone" to mapOf<String, Any?>(
            "kind" to "Variable",
            "variableName" to "timezone")), true, null)
      )

      operator fun invoke(reader: ResponseReader): Data1 = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Both the list and each element are forced non-null. A reply with filters [f1, null]
        // throws on the second element, and a missing filters list throws before mapping starts.
        val filters = readList<Filter>(RESPONSE_FIELDS[1]) { reader ->
          reader.readObject<Filter> { reader ->
            Filter(reader)
          }
        }!!.map { it!! }
        // Unlike filters, a null navigation list stays null through ?.map, but a null element
        // inside a present list still throws.
        val navigation = readList<Navigation>(RESPONSE_FIELDS[2]) { reader ->
          reader.readObject<Navigation> { reader ->
            Navigation(reader)
          }
        }?.map { it!! }
        Data1(
          __typename = __typename,
          filters = filters,
          navigation = navigation
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data1> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * One filter of the view. Apart from __typename, its content comes from the EventFilter fragment
   * held in fragments.
   */
  data class Filter(
    val __typename: String = "Core_EventFilter",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Filter.__typename)
      // The fragment is marshalled into the same writer, so its fields sit beside __typename in
      // this object rather than in a nested one.
      this@Filter.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Filter = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Fragments reads from this same reader because the fragment's fields belong to this
        // object's level in the reply.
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
          // The !! after readFragment makes a null fragment result fail the whole parse.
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
   * Navigation entry of the view, read through the Aggregation fragment in the same way Filter
   * uses EventFilter.
   */
  data class Navigation(
    val __typename: String = "Core_Aggregation",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Navigation.__typename)
      this@Navigation.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Navigation = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        Navigation(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Navigation> = ResponseFieldMapper { invoke(it) }
    }

    data class Fragments(
      val aggregation: com.dravono.apps.android.coreapi.fragment.Aggregation
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.aggregation.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          val aggregation = readFragment<com.dravono.apps.android.coreapi.fragment.Aggregation>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.coreapi.fragment.Aggregation(reader)
          }!!
          Fragments(
            aggregation = aggregation
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  /**
   * Root of the reply. Both the event and the view are required, so parsing succeeds only when
   * both are present.
   */
  data class Data(
    val eventConfig: EventConfig,
    val data: Data1
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.eventConfig.marshaller())
      writer.writeObject(RESPONSE_FIELDS[1], this@Data.data.marshaller())
    }

    companion object {
      /**
       * The response names eventConfig and data are the aliases in QUERY_DOCUMENT. The field names
       * are the schema fields Core_event and Core_eventPlanningListView, fed by $eventId through
       * argument _id and by $viewId through argument id.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("eventConfig", "Core_event", mapOf<String, Any?>(
          "_id" to mapOf<String, Any?>(
            "kind" to "Variable",
            "variableName" to "eventId")), false, null),
        ResponseField.forObject("data", "Core_eventPlanningListView", mapOf<String, Any?>(
          "id" to mapOf<String, Any?>(
            "kind" to "Variable",
            "variableName" to "viewId")), false, null)
      )

      /**
       * Reads eventConfig before data. A null for either root object throws through !! instead of
       * returning partial Data.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        val eventConfig = readObject<EventConfig>(RESPONSE_FIELDS[0]) { reader ->
          EventConfig(reader)
        }!!
        val data = readObject<Data1>(RESPONSE_FIELDS[1]) { reader ->
          Data1(reader)
        }!!
        Data(
          eventConfig = eventConfig,
          data = data
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    /**
     * Returned by operationId(). It names this operation when a request body is composed as a
     * persisted query instead of carrying the full text.
     */
    const val OPERATION_ID: String =
        "2834281b994db88a34f322f5fe606f5ce2ff5f81a113264635969316f4745691"

    /**
     * In this raw string, ${'$'} yields a literal dollar sign, because a raw string cannot escape
     * $. trimMargin strips each line up to its leading |, and minify compacts the text before it
     * is sent. The aliases here (eventConfig, data, id) must match the response names in the
     * RESPONSE_FIELDS arrays.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query ProgramListInfoQuery(${'$'}viewId: ID!, ${'$'}eventId: ID!, ${'$'}search: String, ${'$'}filters: [Core_EventPlanningListViewFilterInput!], ${'$'}timezone: String) {
          |  eventConfig: Core_event(_id: ${'$'}eventId) {
          |    __typename
          |    id: _id
          |    title
          |  }
          |  data: Core_eventPlanningListView(id: ${'$'}viewId) {
          |    __typename
          |    filters {
          |      __typename
          |      ...EventFilter
          |    }
          |    navigation(search: ${'$'}search, filters: ${'$'}filters, timezone: ${'$'}timezone) {
          |      __typename
          |      ...Aggregation
          |    }
          |  }
          |}
          |fragment EventFilter on Core_EventFilter {
          |  __typename
          |  id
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
          """.trimMargin()
        )

    /**
     * Must equal the operation name in QUERY_DOCUMENT, ProgramListInfoQuery.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "ProgramListInfoQuery"
    }
  }
}
