/*
 * Fetches three event lists in one GraphQL request: ongoing and upcoming events sorted by start
 * ascending, past events sorted by start descending, and suggested events. Each list is sized by
 * its own limit variable. The outer class gives the Apollo runtime the query text, the variables,
 * request-body composition and parsing. Parsing passes a response reader to Data, which delegates
 * to Upcoming, Past and Suggested, and those delegate to their node and page-info types. Each of
 * those types reads its __typename and then a shared fragment from the same reader. Every type
 * also has a marshaller that writes its fields back in read order, so the RESPONSE_FIELDS arrays,
 * readers, marshallers and QUERY_DOCUMENT have to change together.
 */
package com.dravono.apps.android.coreapi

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
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Each instance is one request, and its three limits become the $upcomingLimit, $pastLimit and
 * $suggestedLimit variables. The result type is Data unchanged, because wrapData returns its
 * argument. Since this is a data class, two queries with equal limits compare equal; the private
 * variables property takes no part in equals because it is not a constructor parameter.
 */
data class GeneralInfoQuery(
  val upcomingLimit: Int,
  val pastLimit: Int,
  val suggestedLimit: Int
) : Query<GeneralInfoQuery.Data, GeneralInfoQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a new mutable map on every call, so a caller that changes the returned map does not
    // affect later calls.
    override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().apply {
      this["upcomingLimit"] = this@GeneralInfoQuery.upcomingLimit
      this["pastLimit"] = this@GeneralInfoQuery.pastLimit
      this["suggestedLimit"] = this@GeneralInfoQuery.suggestedLimit
    }

    // Writes upcomingLimit, pastLimit and suggestedLimit in that order, using writeInt because
    // each variable is declared Int! in QUERY_DOCUMENT.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeInt("upcomingLimit", this@GeneralInfoQuery.upcomingLimit)
      writer.writeInt("pastLimit", this@GeneralInfoQuery.pastLimit)
      writer.writeInt("suggestedLimit", this@GeneralInfoQuery.suggestedLimit)
    }
  }

  /**
   * Returns the constant from the companion; the result does not depend on the limits.
   */
  override fun operationId(): String = OPERATION_ID

  /**
   * QUERY_DOCUMENT is minified once, when the companion is initialized, so every call returns that
   * same string.
   */
  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Identity mapping: the parsed Data is also the value handed to callers, which matches the first
   * two type arguments of Query.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  /**
   * Parsing reaches the model types through this mapper: Data.invoke reads the three aliased
   * top-level fields and recurses into Upcoming, Past and Suggested.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
    Data.invoke(it)
  }

  /**
   * The overloads without flags send the full query document and do not request automatic
   * persisted queries (autoPersistQueries=false, withQueryDocument=true). Only the three-argument
   * overload lets the caller change either flag.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  /**
   * Same as the overload above, with ScalarTypeAdapters.DEFAULT; the variables are all Int, so no
   * custom scalar adapter is involved in writing them.
   */
  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(
      this,
      autoPersistQueries,
      withQueryDocument,
      scalarTypeAdapters
  )

  /**
   * The four parse overloads all end in the BufferedSource overload that takes adapters. That
   * overload runs SimpleOperationResponseParser against this operation, and therefore through
   * responseFieldMapper. The other three only supply default adapters or wrap bytes.
   */
  override fun parse(source: BufferedSource): Response<Data> =
      parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * Copies the ByteString into a new okio Buffer so that it can be read as a BufferedSource.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * One event in the upcoming list. Parsing reads __typename and then the EventBasicInfo fragment
   * from the same reader, so the fragment reads fields of this same object, not of a nested one.
   * The default __typename applies only when a Node is built by hand, because invoke always passes
   * the value read from the response.
   */
  data class Node(
    val __typename: String = "Core_Event",
    val fragments: Fragments
  ) {
    // Writes __typename first, then lets the fragment write its own fields onto the same writer,
    // mirroring the read order in invoke.
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(it)
    }

    data class Fragments(
      val eventBasicInfo: EventBasicInfo
    ) {
      /**
       * Writes the fragment's fields directly into the enclosing object; no extra nesting level is
       * added.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        it.writeFragment(eventBasicInfo.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * The !! turns a null fragment result into a NullPointerException, which aborts parsing of
         * the whole response. As a result, a parsed Node always carries its EventBasicInfo.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          return Fragments(
            eventBasicInfo = reader.readFragment(RESPONSE_FIELDS[0]) { EventBasicInfo(it) }!!
          )
        }

        /**
         * Wraps invoke so that Fragments can be passed wherever the runtime expects a
         * ResponseFieldMapper.
         */
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper {
          invoke(it)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * A missing or null __typename throws NullPointerException through !!. The fragment is read
       * only after __typename succeeds.
       */
      operator fun invoke(reader: ResponseReader): Node {
        return Node(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          fragments = Fragments.invoke(reader)
        )
      }

      /**
       * Wraps invoke so that Node can be passed wherever the runtime expects a
       * ResponseFieldMapper.
       */
      fun Mapper(): ResponseFieldMapper<Node> = ResponseFieldMapper {
        invoke(it)
      }
    }
  }

  /**
   * Information for paginating this connection
   */
  data class PageInfo(
    val __typename: String = "Core_PageInfoType",
    val fragments: Fragments
  ) {
    /**
     * Same read and write shape as Node, but the fragment is PageInfo from the fragment package.
     * Fragments spells that name out fully qualified because the simple name PageInfo inside this
     * class resolves to this nested type instead.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(it)
    }

    data class Fragments(
      val pageInfo: com.dravono.apps.android.coreapi.fragment.PageInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        it.writeFragment(pageInfo.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          return Fragments(
            pageInfo = reader.readFragment(RESPONSE_FIELDS[0]) {
              com.dravono.apps.android.coreapi.fragment.PageInfo(it)
            }!!
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper {
          invoke(it)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): PageInfo {
        return PageInfo(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          fragments = Fragments.invoke(reader)
        )
      }

      fun Mapper(): ResponseFieldMapper<PageInfo> = ResponseFieldMapper {
        invoke(it)
      }
    }
  }

  /**
   * Result of the upcoming alias: events whose status is ON_GOING or UPCOMING, earliest BEGINS_AT
   * first, requested with first set to upcomingLimit. Both nodes and pageInfo are nullable, so a
   * null field in the response yields null here rather than an error.
   */
  data class Upcoming(
    val __typename: String = "Core_EdgeListEvent",
    val nodes: List<Node?>?,
    val pageInfo: PageInfo?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      // A null element is written through writeObject(null), and a null list is passed to
      // writeList as is.
      it.writeList(RESPONSE_FIELDS[1], nodes) { value, listItemWriter ->
        value?.forEach { node -> listItemWriter.writeObject(node?.marshaller()) }
      }
      it.writeObject(RESPONSE_FIELDS[2], pageInfo?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("nodes", "nodes", null, true, null),
        ResponseField.forObject("pageInfo", "pageInfo", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Upcoming {
        // Each list element is read as an object and forced with !!, so a null element in the
        // response throws NullPointerException. Only the list as a whole may come back null.
        return Upcoming(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          nodes = reader.readList(RESPONSE_FIELDS[1]) { listItemReader ->
            listItemReader.readObject { Node.invoke(it) }!!
          },
          pageInfo = reader.readObject(RESPONSE_FIELDS[2]) { PageInfo.invoke(it) }
        )
      }

      fun Mapper(): ResponseFieldMapper<Upcoming> = ResponseFieldMapper {
        invoke(it)
      }
    }
  }

  /**
   * Same shape and parsing as Node, used for the past list. Node and Node2 are separate copies, so
   * a change meant for all three event lists has to be repeated in each.
   */
  data class Node1(
    val __typename: String = "Core_Event",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(it)
    }

    data class Fragments(
      val eventBasicInfo: EventBasicInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        it.writeFragment(eventBasicInfo.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          return Fragments(
            eventBasicInfo = reader.readFragment(RESPONSE_FIELDS[0]) { EventBasicInfo(it) }!!
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper {
          invoke(it)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Node1 {
        return Node1(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          fragments = Fragments.invoke(reader)
        )
      }

      fun Mapper(): ResponseFieldMapper<Node1> = ResponseFieldMapper {
        invoke(it)
      }
    }
  }

  /**
   * Information for paginating this connection
   */
  data class PageInfo1(
    val __typename: String = "Core_PageInfoType",
    val fragments: Fragments
  ) {
    /**
     * Same shape as PageInfo, used under Past. It reads the same PageInfo fragment on
     * Core_PageInfoType.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(it)
    }

    data class Fragments(
      val pageInfo: com.dravono.apps.android.coreapi.fragment.PageInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        it.writeFragment(pageInfo.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          return Fragments(
            pageInfo = reader.readFragment(RESPONSE_FIELDS[0]) {
              com.dravono.apps.android.coreapi.fragment.PageInfo(it)
            }!!
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper {
          invoke(it)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): PageInfo1 {
        return PageInfo1(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          fragments = Fragments.invoke(reader)
        )
      }

      fun Mapper(): ResponseFieldMapper<PageInfo1> = ResponseFieldMapper {
        invoke(it)
      }
    }
  }

  /**
   * Result of the past alias: events with status PAST, latest BEGINS_AT first, requested with
   * first set to pastLimit. Null handling matches Upcoming: the list and pageInfo may be null, but
   * a null element throws.
   */
  data class Past(
    val __typename: String = "Core_EdgeListEvent",
    val nodes: List<Node1?>?,
    val pageInfo: PageInfo1?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeList(RESPONSE_FIELDS[1], nodes) { value, listItemWriter ->
        value?.forEach { node -> listItemWriter.writeObject(node?.marshaller()) }
      }
      it.writeObject(RESPONSE_FIELDS[2], pageInfo?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("nodes", "nodes", null, true, null),
        ResponseField.forObject("pageInfo", "pageInfo", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Past {
        return Past(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          nodes = reader.readList(RESPONSE_FIELDS[1]) { listItemReader ->
            listItemReader.readObject { Node1.invoke(it) }!!
          },
          pageInfo = reader.readObject(RESPONSE_FIELDS[2]) { PageInfo1.invoke(it) }
        )
      }

      fun Mapper(): ResponseFieldMapper<Past> = ResponseFieldMapper {
        invoke(it)
      }
    }
  }

  /**
   * Same shape and parsing as Node, used for the suggested list.
   */
  data class Node2(
    val __typename: String = "Core_Event",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(it)
    }

    data class Fragments(
      val eventBasicInfo: EventBasicInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        it.writeFragment(eventBasicInfo.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          return Fragments(
            eventBasicInfo = reader.readFragment(RESPONSE_FIELDS[0]) { EventBasicInfo(it) }!!
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper {
          invoke(it)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Node2 {
        return Node2(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          fragments = Fragments.invoke(reader)
        )
      }

      fun Mapper(): ResponseFieldMapper<Node2> = ResponseFieldMapper {
        invoke(it)
      }
    }
  }

  /**
   * Information for paginating this connection
   */
  data class PageInfo2(
    val __typename: String = "Core_PageInfo",
    val fragments: Fragments
  ) {
    /**
     * Unlike PageInfo and PageInfo1, this type reads the PageInfoBis fragment on Core_PageInfo.
     * Its selection in QUERY_DOCUMENT has startCursor and endCursor instead of totalEdges and
     * nextCursor.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(it)
    }

    data class Fragments(
      val pageInfoBis: PageInfoBis
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        it.writeFragment(pageInfoBis.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          return Fragments(
            pageInfoBis = reader.readFragment(RESPONSE_FIELDS[0]) { PageInfoBis(it) }!!
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper {
          invoke(it)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): PageInfo2 {
        return PageInfo2(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          fragments = Fragments.invoke(reader)
        )
      }

      fun Mapper(): ResponseFieldMapper<PageInfo2> = ResponseFieldMapper {
        invoke(it)
      }
    }
  }

  /**
   * The connection QL type for the event object
   */
  data class Suggested(
    val __typename: String = "Core_EventsConnection",
    val nodes: List<Node2>,
    val pageInfo: PageInfo2
  ) {
    /**
     * Unlike Upcoming and Past, every field here is non-null, so the marshaller writes nodes, each
     * node and pageInfo without null checks.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeList(RESPONSE_FIELDS[1], nodes) { value, listItemWriter ->
        value?.forEach { node -> listItemWriter.writeObject(node.marshaller()) }
      }
      it.writeObject(RESPONSE_FIELDS[2], pageInfo.marshaller())
    }

    companion object {
      /**
       * The false nullability flags match the non-null properties; the list types under Upcoming
       * and Past pass true instead.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("nodes", "nodes", null, false, null),
        ResponseField.forObject("pageInfo", "pageInfo", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Suggested {
        // A null nodes list, a null element or a null pageInfo each throws NullPointerException,
        // so parsing succeeds only for a complete connection. map { it!! } turns the List<Node2?>
        // from readList into List<Node2>.
        return Suggested(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          nodes = reader.readList(RESPONSE_FIELDS[1]) { listItemReader ->
            listItemReader.readObject { Node2.invoke(it) }!!
          }!!.map { it!! },
          pageInfo = reader.readObject(RESPONSE_FIELDS[2]) { PageInfo2.invoke(it) }!!
        )
      }

      fun Mapper(): ResponseFieldMapper<Suggested> = ResponseFieldMapper {
        invoke(it)
      }
    }
  }

  /**
   * Top-level result holding the three aliased fields. Each is nullable, so a field that is null
   * in the response stays null without affecting the other two.
   */
  data class Data(
    val upcoming: Upcoming?,
    val past: Past?,
    val suggested: Suggested?
  ) : Operation.Data {
    /**
     * Writes in RESPONSE_FIELDS order; a null child is written as a null object.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeObject(RESPONSE_FIELDS[0], upcoming?.marshaller())
      it.writeObject(RESPONSE_FIELDS[1], past?.marshaller())
      it.writeObject(RESPONSE_FIELDS[2], suggested?.marshaller())
    }

    companion object {
      /**
       * Each entry pairs an alias with its schema field and arguments, mirroring QUERY_DOCUMENT.
       * Entries of kind Variable name a key in variables(), so first resolves to upcomingLimit,
       * pastLimit or suggestedLimit; for GeneralInfoQuery(5, 10, 3) these are 5, 10 and 3.
       * upcoming and past both target Core_events but differ in sort order and filters, while
       * suggested nests first inside cursor. If the query's arguments change, these maps change
       * with them.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forObject(
            "upcoming",
            "Core_events",
            mapOf(
              "first" to mapOf(
                "kind" to "Variable",
                "variableName" to "upcomingLimit"
              ),
              "sort" to listOf(
                mapOf(
                  "field" to "BEGINS_AT",
                  "order" to "ASC"
                )
              ),
              "filters" to listOf(
                mapOf(
                  "eventStatus" to "ON_GOING"
                ),
                mapOf(
                  "eventStatus" to "UPCOMING"
                )
              )
            ),
            true,
            null
        ), ResponseField.forObject(
            "past",
            "Core_events",
            mapOf(
              "first" to mapOf(
                "kind" to "Variable",
                "variableName" to "pastLimit"
              ),
              "sort" to listOf(
                mapOf(
                  "field" to "BEGINS_AT",
                  "order" to "DESC"
                )
              ),
              "filters" to listOf(
                mapOf(
                  "eventStatus" to "PAST"
                )
              )
            ),
            true,
            null
        ), ResponseField.forObject(
            "suggested",
            "Core_suggestedEvents",
            mapOf(
              "cursor" to mapOf(
                "first" to mapOf(
                  "kind" to "Variable",
                  "variableName" to "suggestedLimit"
                )
              )
            ),
            true,
            null
        )
      )

      /**
       * Indices 0, 1 and 2 map to upcoming, past and suggested and must stay aligned with
       * RESPONSE_FIELDS and the marshaller.
       */
      operator fun invoke(reader: ResponseReader): Data {
        return Data(
          upcoming = reader.readObject(RESPONSE_FIELDS[0]) { Upcoming.invoke(it) },
          past = reader.readObject(RESPONSE_FIELDS[1]) { Past.invoke(it) },
          suggested = reader.readObject(RESPONSE_FIELDS[2]) { Suggested.invoke(it) }
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
        invoke(it)
      }
    }
  }

  companion object {
    /**
     * Fixed identifier returned by operationId(). It is a constant and stays the same when
     * QUERY_DOCUMENT is edited.
     */
    const val OPERATION_ID: String =
        "532130004a5884b514c9065ec01055f84bc4f627d9d3e60b635b05ee65cf7e46"

    /**
     * ${'$'} inside the raw string yields a literal $, so the GraphQL variables are not read as
     * Kotlin templates, and trimMargin strips each line up to its bar. Suggested selects
     * PageInfoBis on Core_PageInfo while the other two select PageInfo on Core_PageInfoType.
     * EventBasicInfo pulls in MyVisitEventView, so every fragment it uses is defined in the
     * document.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
      |query GeneralInfoQuery(${'$'}upcomingLimit: Int!, ${'$'}pastLimit: Int!, ${'$'}suggestedLimit: Int!) {
      |  upcoming: Core_events(first: ${'$'}upcomingLimit, sort: [{ field: BEGINS_AT, order: ASC }], filters: [{ eventStatus: ON_GOING }, { eventStatus: UPCOMING }]) {
      |    __typename
      |    nodes {
      |      __typename
      |      ...EventBasicInfo
      |    }
      |    pageInfo {
      |      __typename
      |      ...PageInfo
      |    }
      |  }
      |  past: Core_events(first: ${'$'}pastLimit, sort: [{ field: BEGINS_AT, order: DESC }], filters: [{ eventStatus: PAST }]) {
      |    __typename
      |    nodes {
      |      __typename
      |      ...EventBasicInfo
      |    }
      |    pageInfo {
      |      __typename
      |      ...PageInfo
      |    }
      |  }
      |  suggested: Core_suggestedEvents(cursor: {first: ${'$'}suggestedLimit}) {
      |    __typename
      |    nodes {
      |      __typename
      |      ...EventBasicInfo
      |    }
      |    pageInfo {
      |      __typename
      |      ...PageInfoBis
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
      |fragment PageInfo on Core_PageInfoType {
      |  __typename
      |  totalEdges
      |  nextCursor
      |  hasNextPage
      |  hasPreviousPage
      |}
      |fragment PageInfoBis on Core_PageInfo {
      |  __typename
      |  startCursor
      |  endCursor
      |  hasNextPage
      |  hasPreviousPage
      |}
      """.trimMargin())

    /**
     * The name reported through name(); it matches the operation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "GeneralInfoQuery"
    }
  }
}
