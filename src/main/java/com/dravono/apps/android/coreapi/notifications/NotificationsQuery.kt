/*
 * Loads the data for a notification list in one GraphQL round trip and parses the reply into
 * nested immutable data classes. The reply holds a cursor page of activities, lists of received
 * connection requests and of received meeting requests, and three filtered calls that return only
 * unseen totals. Only the activities call takes the pagination variable; the other five aliases of
 * Core_activities and Core_receivedRequests use fixed arguments. composeRequestBody joins the
 * variables with the minified QUERY_DOCUMENT. parse runs the reply through
 * SimpleOperationResponseParser into Data.invoke, which reads each root object and hands node and
 * page-info JSON to fragment classes. Each class reads and writes by index into its own
 * RESPONSE_FIELDS, so array, invoke and marshaller must stay in step.
 */
package com.dravono.apps.android.coreapi.notifications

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
import com.dravono.apps.android.coreapi.fragment.Activity
import com.dravono.apps.android.coreapi.fragment.ConnectionRequest
import com.dravono.apps.android.coreapi.fragment.MeetingRequest
import com.dravono.apps.android.coreapi.fragment.PageInfoBis
import com.dravono.apps.android.coreapi.type.Core_CursorPaginationInput
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * The notification screen: one page of activities plus the first connection and meeting
 * requests, each with its unseen count.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
/**
 * pagination is bound only to the activities alias. The connection and meeting request lists are
 * always fetched without a cursor, so paging through activities never moves them. Input.absent()
 * leaves the variable out of the request.
 */
data class NotificationsQuery(
  val pagination: Input<Core_CursorPaginationInput> = Input.absent()
) : Query<NotificationsQuery.Data, NotificationsQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      // Only a defined input adds the key: absent leaves the map empty, and a defined null maps
      // pagination to null.
      if (this@NotificationsQuery.pagination.defined) {
        this["pagination"] = this@NotificationsQuery.pagination.value
      }
    }

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      if (this@NotificationsQuery.pagination.defined) {
        // A defined null passes a null marshaller, which is written as an explicit JSON null.
        writer.writeObject("pagination", this@NotificationsQuery.pagination.value?.marshaller())
      }
    }
  }

  /**
   * The composer puts this id in the body only when autoPersistQueries is true, which the
   * one-argument composeRequestBody never passes.
   */
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Data is both the raw and the wrapped type, so it passes through unchanged, including null.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * The same cached object is returned each call, so the variables always reflect the
   * constructor's pagination.
   */
  override fun variables(): Operation.Variables = variables

  /**
   * Parser entry point: builds the full Data tree from the reader positioned on the reply's data
   * object.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
    Data(reader)
  }

  /**
   * OperationRequestBodyComposer writes operationName and the variables through the marshaller
   * above. Depending on the flags, it also writes the query text and the persisted-query hash. The
   * scalar adapters convert custom scalars inside the variables.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  /**
   * Call chain: default adapters first, then autoPersistQueries false with the query text
   * included, then the composer.
   */
  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  /**
   * Always sends the full query document and never opts into automatic persisted queries.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      composeRequestBody(false, true, scalarTypeAdapters)

  /**
   * Every parse overload ends in SimpleOperationResponseParser, which passes the data object to
   * responseFieldMapper.
   */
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
   * All six root objects are required. If any comes back null, Data.invoke throws and no Data is
   * built, so a null in one list also loses the counts and the other lists.
   */
  data class Data(
    val activities: Activities,
    val activityUnseenCount: ActivityUnseenCount,
    val connectionRequests: ConnectionRequests,
    val connectionRequestUnseenCount: ConnectionRequestUnseenCount,
    val meetingRequests: MeetingRequests,
    val meetingRequestsUnseenCount: MeetingRequestsUnseenCount
  ) : Operation.Data {
    // Writes the six objects in the same index order that invoke reads them, so the cache and any
    // re-serialization see the same aliases.
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.activities.marshaller())
      writer.writeObject(RESPONSE_FIELDS[1], this@Data.activityUnseenCount.marshaller())
      writer.writeObject(RESPONSE_FIELDS[2], this@Data.connectionRequests.marshaller())
      writer.writeObject(RESPONSE_FIELDS[3], this@Data.connectionRequestUnseenCount.marshaller())
      writer.writeObject(RESPONSE_FIELDS[4], this@Data.meetingRequests.marshaller())
      writer.writeObject(RESPONSE_FIELDS[5], this@Data.meetingRequestsUnseenCount.marshaller())
    }

    companion object {
      /**
       * Six aliases over two server fields, with arguments copied from the query text. activities
       * binds cursor to the pagination variable, and activityUnseenCount filters by seen false.
       * The four Core_receivedRequests entries combine type CONNECTION or MEETING, with or without
       * seen false. Apollo builds cache keys from these arguments, so each alias is stored apart
       * even when the field name is shared; an argument changed in QUERY_DOCUMENT needs the same
       * change here.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("activities", "Core_activities", mapOf<String, Any>(
            "cursor" to mapOf<String, Any>("kind" to "Variable", "variableName" to "pagination")), false, null),
        ResponseField.forObject("activityUnseenCount", "Core_activities", mapOf<String, Any>(
            "seen" to "false"), false, null),
        ResponseField.forObject("connectionRequests", "Core_receivedRequests", mapOf<String, Any>(
            "type" to "CONNECTION"), false, null),
        ResponseField.forObject("connectionRequestUnseenCount", "Core_receivedRequests", mapOf<String, Any>(
            "type" to "CONNECTION",
            "seen" to "false"), false, null),
        ResponseField.forObject("meetingRequests", "Core_receivedRequests", mapOf<String, Any>(
            "type" to "MEETING"), false, null),
        ResponseField.forObject("meetingRequestsUnseenCount", "Core_receivedRequests", mapOf<String, Any>(
            "type" to "MEETING",
            "seen" to "false"), false, null)
      )

      /**
       * Reads the six objects in array order, and each !! turns a null object into a
       * NullPointerException that ends the parse.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        val activities = readObject<Activities>(RESPONSE_FIELDS[0]) { reader ->
          Activities(reader)
        }!!
        val activityUnseenCount = readObject<ActivityUnseenCount>(RESPONSE_FIELDS[1]) { reader ->
          ActivityUnseenCount(reader)
        }!!
        val connectionRequests = readObject<ConnectionRequests>(RESPONSE_FIELDS[2]) { reader ->
          ConnectionRequests(reader)
        }!!
        val connectionRequestUnseenCount = readObject<ConnectionRequestUnseenCount>(RESPONSE_FIELDS[3]) { reader ->
          ConnectionRequestUnseenCount(reader)
        }!!
        val meetingRequests = readObject<MeetingRequests>(RESPONSE_FIELDS[4]) { reader ->
          MeetingRequests(reader)
        }!!
        val meetingRequestsUnseenCount = readObject<MeetingRequestsUnseenCount>(RESPONSE_FIELDS[5]) { reader ->
          MeetingRequestsUnseenCount(reader)
        }!!
        Data(
          activities = activities,
          activityUnseenCount = activityUnseenCount,
          connectionRequests = connectionRequests,
          connectionRequestUnseenCount = connectionRequestUnseenCount,
          meetingRequests = meetingRequests,
          meetingRequestsUnseenCount = meetingRequestsUnseenCount
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * The only paged list in this query: nodes is the page chosen by pagination, and pageInfo
   * carries the cursor fields selected by PageInfoBis. totalCount is read independently of nodes.
   */
  data class Activities(
    val __typename: String = "Core_ActivitiesConnection",
    val totalCount: Int,
    val pageInfo: PageInfo,
    val nodes: List<Node>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Activities.__typename)
      writer.writeInt(RESPONSE_FIELDS[1], this@Activities.totalCount)
      writer.writeObject(RESPONSE_FIELDS[2], this@Activities.pageInfo.marshaller())
      // Each Node writes itself through its own marshaller, which flattens its Activity fragment
      // into the same list item.
      writer.writeList(RESPONSE_FIELDS[3], this@Activities.nodes) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forInt("totalCount", "totalCount", null, false, null),
        ResponseField.forObject("pageInfo", "pageInfo", null, false, null),
        ResponseField.forList("nodes", "nodes", null, false, null)
      )

      /**
       * __typename, totalCount and pageInfo are required through !!, so a null in any of them
       * fails the whole reply.
       */
      operator fun invoke(reader: ResponseReader): Activities = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val totalCount = readInt(RESPONSE_FIELDS[1])!!
        val pageInfo = readObject<PageInfo>(RESPONSE_FIELDS[2]) { reader ->
          PageInfo(reader)
        }!!
        // map { it!! } rejects null elements: nodes: [a, null] fails the parse, while an empty
        // array gives an empty list.
        val nodes = readList<Node>(RESPONSE_FIELDS[3]) { reader ->
          reader.readObject<Node> { reader ->
            Node(reader)
          }
        }!!.map { it!! }
        Activities(
          __typename = __typename,
          totalCount = totalCount,
          pageInfo = pageInfo,
          nodes = nodes
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Activities> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Here the page fields come from the PageInfoBis fragment, read from this same JSON object,
   * instead of being declared one by one as in MeetingRequestsQuery. Only the first of the two
   * identical __typename entries in RESPONSE_FIELDS is read.
   */
  data class PageInfo(
    val __typename: String = "Core_PageInfo",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@PageInfo.__typename)
      // Writes the fragment's fields into this object's writer, mirroring how invoke reads them
      // from the same reader.
      this@PageInfo.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Fragments(reader) runs after __typename on the same reader, so PageInfoBis sees the
       * page-info object itself.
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
     * pageInfoBis is non-null because its fragment field carries no type condition.
     */
    data class Fragments(
      val pageInfoBis: PageInfoBis
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(this@Fragments.pageInfoBis.marshaller())
      }

      companion object {
        /**
         * With null conditions, readFragment does not filter on __typename, so PageInfoBis is
         * built for every page-info object; the !! in invoke only guards a null return.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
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

  /**
   * __typename is read first, then Fragments reads the Activity fragment from the same object, so
   * activity fields and __typename share one JSON object.
   */
  data class Node(
    val __typename: String = "Core_ActivityUnion",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Node.__typename)
      this@Node.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Only the first of the two identical __typename entries in RESPONSE_FIELDS is read.
       */
      operator fun invoke(reader: ResponseReader): Node = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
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
     * activity is null for any node whose __typename is outside the condition list, and such nodes
     * stay in Activities.nodes.
     */
    data class Fragments(
      val activity: Activity?
    ) {
      /**
       * writeFragment with null writes nothing, so an unmatched node marshals only its __typename.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(this@Fragments.activity?.marshaller())
      }

      companion object {
        /**
         * readFragment compares the node's __typename against these seven concrete types and
         * builds Activity only on a match. For example, a node whose __typename is not in the list
         * gets activity = null. The list covers the same seven types as the type-specific spreads
         * in the Activity fragment text, so both lists must change together.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", listOf(
            ResponseField.Condition.typeCondition(arrayOf("Core_ConnectionRequestActivity", "Core_MeetingActivity", "Core_ConnectionScanActivity", "Core_PlanningActivity", "Core_CustomActivity", "Core_ExhibitorMeetingAssignedActivity", "Core_ExhibitorMeetingUnassignedActivity"))))
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          val activity = readFragment<Activity>(RESPONSE_FIELDS[0]) { reader ->
            Activity(reader)
          }
          Fragments(
            activity = activity
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  /**
   * Only totalCount is fetched. The seen false argument in Data's RESPONSE_FIELDS limits it to
   * unseen activities, and pagination does not apply to it.
   */
  data class ActivityUnseenCount(
    val __typename: String = "Core_ActivitiesConnection",
    val totalCount: Int
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@ActivityUnseenCount.__typename)
      writer.writeInt(RESPONSE_FIELDS[1], this@ActivityUnseenCount.totalCount)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forInt("totalCount", "totalCount", null, false, null)
      )

      /**
       * Both fields are required through !!; no nodes are read for this alias.
       */
      operator fun invoke(reader: ResponseReader): ActivityUnseenCount = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val totalCount = readInt(RESPONSE_FIELDS[1])!!
        ActivityUnseenCount(
          __typename = __typename,
          totalCount = totalCount
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<ActivityUnseenCount> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * No pageInfo is selected and no cursor is passed, so this list holds whatever page the server
   * returns by default and cannot be paged from this query.
   */
  data class ConnectionRequests(
    val __typename: String = "Core_RequestsConnection",
    val totalCount: Int,
    val nodes: List<Node1>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@ConnectionRequests.__typename)
      writer.writeInt(RESPONSE_FIELDS[1], this@ConnectionRequests.totalCount)
      // Each Node1 writes itself through its own marshaller, flattening the ConnectionRequest
      // fragment into the list item.
      writer.writeList(RESPONSE_FIELDS[2], this@ConnectionRequests.nodes) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forInt("totalCount", "totalCount", null, false, null),
        ResponseField.forList("nodes", "nodes", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): ConnectionRequests = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val totalCount = readInt(RESPONSE_FIELDS[1])!!
        // Null elements are rejected by map { it!! }, so one null node fails the parse, while an
        // empty array gives an empty list.
        val nodes = readList<Node1>(RESPONSE_FIELDS[2]) { reader ->
          reader.readObject<Node1> { reader ->
            Node1(reader)
          }
        }!!.map { it!! }
        ConnectionRequests(
          __typename = __typename,
          totalCount = totalCount,
          nodes = nodes
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<ConnectionRequests> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Same shape as Node2, but it binds the ConnectionRequest fragment; a separate class is needed
   * because each list carries a different fragment type.
   */
  data class Node1(
    val __typename: String = "Core_Request",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Node1.__typename)
      this@Node1.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Only the first of the two identical __typename entries is read. Fragments then reads from
       * the same reader, so the fragment fields come from this node's object.
       */
      operator fun invoke(reader: ResponseReader): Node1 = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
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
     * connectionRequest is null when __typename is not Core_ConnectionRequestReceived, and the
     * node is still kept in the list.
     */
    data class Fragments(
      val connectionRequest: ConnectionRequest?
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(this@Fragments.connectionRequest?.marshaller())
      }

      companion object {
        /**
         * Single type condition: readFragment builds ConnectionRequest only when the node's
         * __typename is Core_ConnectionRequestReceived.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", listOf(
            ResponseField.Condition.typeCondition(arrayOf("Core_ConnectionRequestReceived"))))
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          val connectionRequest = readFragment<ConnectionRequest>(RESPONSE_FIELDS[0]) { reader ->
            ConnectionRequest(reader)
          }
          Fragments(
            connectionRequest = connectionRequest
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  /**
   * Only totalCount is fetched, filtered by type CONNECTION and seen false in Data's
   * RESPONSE_FIELDS.
   */
  data class ConnectionRequestUnseenCount(
    val __typename: String = "Core_RequestsConnection",
    val totalCount: Int
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@ConnectionRequestUnseenCount.__typename)
      writer.writeInt(RESPONSE_FIELDS[1], this@ConnectionRequestUnseenCount.totalCount)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forInt("totalCount", "totalCount", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): ConnectionRequestUnseenCount = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val totalCount = readInt(RESPONSE_FIELDS[1])!!
        ConnectionRequestUnseenCount(
          __typename = __typename,
          totalCount = totalCount
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<ConnectionRequestUnseenCount> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Same selection as ConnectionRequests, filtered by type MEETING. Unlike MeetingRequestsQuery,
   * it has no pageInfo and no cursor argument, so it holds the page returned without a cursor.
   */
  data class MeetingRequests(
    val __typename: String = "Core_RequestsConnection",
    val totalCount: Int,
    val nodes: List<Node2>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@MeetingRequests.__typename)
      writer.writeInt(RESPONSE_FIELDS[1], this@MeetingRequests.totalCount)
      writer.writeList(RESPONSE_FIELDS[2], this@MeetingRequests.nodes) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forInt("totalCount", "totalCount", null, false, null),
        ResponseField.forList("nodes", "nodes", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): MeetingRequests = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val totalCount = readInt(RESPONSE_FIELDS[1])!!
        // A null element fails the parse through map { it!! }, and an empty array gives an empty
        // list.
        val nodes = readList<Node2>(RESPONSE_FIELDS[2]) { reader ->
          reader.readObject<Node2> { reader ->
            Node2(reader)
          }
        }!!.map { it!! }
        MeetingRequests(
          __typename = __typename,
          totalCount = totalCount,
          nodes = nodes
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<MeetingRequests> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Binds the MeetingRequest fragment; it has the same shape as Node1, but it is a separate class
   * because its fragment type differs.
   */
  data class Node2(
    val __typename: String = "Core_Request",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Node2.__typename)
      this@Node2.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Only the first of the two identical __typename entries is read, and Fragments then reads
       * from the same reader.
       */
      operator fun invoke(reader: ResponseReader): Node2 = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        Node2(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Node2> = ResponseFieldMapper { invoke(it) }
    }

    /**
     * meetingRequest is null for any node whose __typename is not Core_MeetingRequestReceived;
     * that node still stays in the list.
     */
    data class Fragments(
      val meetingRequest: MeetingRequest?
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(this@Fragments.meetingRequest?.marshaller())
      }

      companion object {
        /**
         * readFragment builds MeetingRequest only when the node's __typename equals this single
         * type.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", listOf(
            ResponseField.Condition.typeCondition(arrayOf("Core_MeetingRequestReceived"))))
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          val meetingRequest = readFragment<MeetingRequest>(RESPONSE_FIELDS[0]) { reader ->
            MeetingRequest(reader)
          }
          Fragments(
            meetingRequest = meetingRequest
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  /**
   * Only totalCount is fetched, filtered by type MEETING and seen false in Data's RESPONSE_FIELDS.
   */
  data class MeetingRequestsUnseenCount(
    val __typename: String = "Core_RequestsConnection",
    val totalCount: Int
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@MeetingRequestsUnseenCount.__typename)
      writer.writeInt(RESPONSE_FIELDS[1], this@MeetingRequestsUnseenCount.totalCount)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forInt("totalCount", "totalCount", null, false, null)
      )

      /**
       * Both fields are required through !!, so a null count fails the whole reply.
       */
      operator fun invoke(reader: ResponseReader): MeetingRequestsUnseenCount = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val totalCount = readInt(RESPONSE_FIELDS[1])!!
        MeetingRequestsUnseenCount(
          __typename = __typename,
          totalCount = totalCount
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<MeetingRequestsUnseenCount> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    /**
     * No document of this operation stands in the tree. It is derived from NotificationListViewModel:
     * activities (totalCount, pageInfo.fragments.pageInfoBis, nodes[].fragments.activity),
     * activityUnseenCount.totalCount, connectionRequests and meetingRequests (totalCount,
     * nodes[].fragments.connectionRequest / meetingRequest) and their unseen counts. The request fields
     * repeat the guesses of ConnectionRequestsQuery and MeetingRequestsQuery. The six activity
     * fragments that are still stubs in the tree (ConnectionActivity ... ExhibitorMeetingUnassignedActivity)
     * select only __typename here, as their classes read; complete them together.
     */
    const val OPERATION_ID: String =
        "8b6be7a9cedf0e74dd2353a66cd7e7804ee3183cc0891f6f018fe15551e39c9b"

    /**
     * Fragment Activity selects the fields shared by the interface, then spreads seven
     * type-specific fragments; the server fills each one only for its own concrete type, so one
     * node object carries the common fields plus those of its kind. The kind field is aliased per
     * variant (connectionKind, meetingKind, sessionKind and others), so each variant's kind gets
     * its own response name in that shared object. CustomActivity's resource uses inline fragments
     * on four types in the same way. trimMargin strips each line up to its | even on the more
     * deeply indented lines, and ${'$'} yields a literal dollar sign. Every spread fragment must
     * be defined in this string.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |query NotificationsQuery(${'$'}pagination: Core_CursorPaginationInput) {
        |  activities: Core_activities(cursor: ${'$'}pagination) {
        |    __typename
        |    totalCount
        |    pageInfo {
        |      __typename
        |      ...PageInfoBis
        |    }
        |    nodes {
        |      __typename
        |      ...Activity
        |    }
        |  }
        |  activityUnseenCount: Core_activities(seen: false) {
        |    __typename
        |    totalCount
        |  }
        |  connectionRequests: Core_receivedRequests(type: CONNECTION) {
        |    __typename
        |    totalCount
        |    nodes {
        |      __typename
        |      ...ConnectionRequest
        |    }
        |  }
        |  connectionRequestUnseenCount: Core_receivedRequests(type: CONNECTION, seen: false) {
        |    __typename
        |    totalCount
        |  }
        |  meetingRequests: Core_receivedRequests(type: MEETING) {
        |    __typename
        |    totalCount
        |    nodes {
        |      __typename
        |      ...MeetingRequest
        |    }
        |  }
        |  meetingRequestsUnseenCount: Core_receivedRequests(type: MEETING, seen: false) {
        |    __typename
        |    totalCount
        |  }
        |}
        |fragment PageInfoBis on Core_PageInfo {
        |  __typename
        |  startCursor
        |  endCursor
        |  hasNextPage
        |  hasPreviousPage
        |}
        |fragment Activity on Core_ActivityInterface {
        |  __typename
        |  id
        |  date: sentAt(format: ISO8601)
        |  seen
        |  event {
        |    __typename
        |    ...EventBasicInfo
        |  }
        |  ...ConnectionActivity
        |  ...MeetingActivity
        |  ...ScannedConnectionActivity
        |  ...SessionActivity
        |  ...CustomActivity
        |  ...ExhibitorMeetingAssignedActivity
        |  ...ExhibitorMeetingUnassignedActivity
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
        |fragment ConnectionActivity on Core_ConnectionRequestActivity {
        |  __typename
        |  request {
        |    __typename
        |    ...RequestInterface
        |  }
        |  connectionKind: kind
        |}
        |fragment MeetingActivity on Core_MeetingActivity {
        |  __typename
        |  meeting: meetingV2 {
        |    __typename
        |    ...Meeting
        |  }
        |  triggeredByParticipant {
        |    __typename
        |    ...MeetingParticipant
        |  }
        |  meetingKind: kind
        |}
        |fragment ScannedConnectionActivity on Core_ConnectionScanActivity {
        |  __typename
        |  scan {
        |    __typename
        |    eventPerson {
        |      __typename
        |      ...BasicEventPersonInfo
        |    }
        |    user {
        |      __typename
        |      ...BasicUserInfo
        |    }
        |  }
        |  kind
        |}
        |fragment SessionActivity on Core_PlanningActivity {
        |  __typename
        |  session: planning {
        |    __typename
        |    ...Session
        |  }
        |  sessionKind: kind
        |}
        |fragment Session on Core_Planning {
        |  __typename
        |  id: _id
        |  title
        |  beginsAt(format: ISO8601)
        |  event {
        |    __typename
        |    ...EventBasicInfo
        |  }
        |  evaluation {
        |    __typename
        |    grade
        |    comment
        |  }
        |}
        |fragment CustomActivity on Core_CustomActivity {
        |  __typename
        |  content {
        |    __typename
        |    title
        |    message
        |  }
        |  resource {
        |    __typename
        |    ... on Core_Event {
        |      __typename
        |      ...EventBasicInfo
        |    }
        |    ... on Core_Planning {
        |      __typename
        |      id: _id
        |      title
        |      beginsAt(format: ISO8601)
        |      event {
        |        __typename
        |        ...EventBasicInfo
        |      }
        |    }
        |    ... on Core_Exhibitor {
        |      __typename
        |      id: _id
        |      name
        |      description
        |      logoUrl
        |    }
        |    ... on Core_ActivityRedirectUrl {
        |      __typename
        |      url
        |    }
        |  }
        |}
        |fragment ExhibitorMeetingAssignedActivity on Core_ExhibitorMeetingAssignedActivity {
        |  __typename
        |  meeting: meetingV2 {
        |    __typename
        |    ...Meeting
        |  }
        |  exhibitor {
        |    __typename
        |    ...BasicExhibitorInfo
        |    htmlDescription
        |  }
        |  triggeredByParticipant {
        |    __typename
        |    ...MeetingParticipant
        |  }
        |  meetingAssignedKind: kind
        |}
        |fragment Meeting on Core_Meeting {
        |  __typename
        |  id
        |  beginsAt(format: ISO8601)
        |  endsAt(format: ISO8601)
        |  place {
        |    __typename
        |    ...MeetingPlace
        |  }
        |  status
        |  userRating
        |  event {
        |    __typename
        |    id: _id
        |    title
        |    type
        |  }
        |  roundtable {
        |    __typename
        |    ...RoundtableComponent
        |  }
        |  organizer {
        |    __typename
        |    ...MeetingParticipant
        |  }
        |  participants {
        |    __typename
        |    ...MeetingParticipant
        |  }
        |  userParticipant {
        |    __typename
        |    ...MeetingParticipant
        |  }
        |}
        |fragment MeetingPlace on Core_MeetingPlace {
        |  __typename
        |  id
        |  name
        |  group
        |  capacity
        |  isVirtual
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
        |fragment MeetingParticipant on Core_MeetingParticipant {
        |  __typename
        |  id
        |  status
        |  exhibitor {
        |    __typename
        |    ...BasicExhibitorInfo
        |  }
        |  person {
        |    __typename
        |    ...BasicEventPersonInfo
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
        |fragment UserInfo on Core_UserInfo {
        |  __typename
        |  hasReceivedRequest
        |  hasSentRequest
        |  isConnected
        |  isSelf
        |  isUser
        |  presenceStatus
        |}
        |fragment ExhibitorMeetingUnassignedActivity on Core_ExhibitorMeetingUnassignedActivity {
        |  __typename
        |  meeting: meetingV2 {
        |    __typename
        |    ...Meeting
        |  }
        |  exhibitor {
        |    __typename
        |    ...BasicExhibitorInfo
        |  }
        |  requesterEventPerson {
        |    __typename
        |    ...BasicEventPersonInfo
        |  }
        |  meetingUrl
        |  meetingUnassignedKind: kind
        |}
        |fragment ConnectionRequest on Core_ConnectionRequestReceived {
        |  __typename
        |  id
        |  date: sentAt(format: ISO8601)
        |  ...RequestInterface
        |}
        |fragment MeetingRequest on Core_MeetingRequestReceived {
        |  __typename
        |  id
        |  date: sentAt(format: ISO8601)
        |  ...RequestInterface
        |}
        |fragment RequestInterface on Core_RequestInterface {
        |  __typename
        |  id
        |  user {
        |    __typename
        |    ...BasicUserInfo
        |  }
        |  eventPerson {
        |    __typename
        |    ...BasicEventPersonInfo
        |  }
        |  event {
        |    __typename
        |    ...EventBasicInfo
        |  }
        |  message
        |  sentAt(format: ISO8601)
        |  seen
        |  status
        |}
                |fragment BasicUserInfo on Core_PublicUserInterface {
        |  __typename
        |  id: _id
        |  ...BasicPersonInfo
        |}
                |fragment BasicPersonInfo on Core_PublicPersonInterface {
        |  __typename
        |  firstName
        |  lastName
        |  jobTitle
        |  organization
        |  photoUrl(size: ORIGINAL)
        |  photoThumbnail: photoUrl(size: SMALL)
        |  userStatus
        |  userInfo {
        |    __typename
        |    ...UserInfo
        |  }
        |}
                """.trimMargin()
    )

    /**
     * The name matches the operation name in QUERY_DOCUMENT and is sent as operationName in the
     * request body.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "NotificationsQuery"
    }
  }
}
