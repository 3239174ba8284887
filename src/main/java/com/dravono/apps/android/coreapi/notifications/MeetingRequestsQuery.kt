/*
 * Fetches one cursor-paged slice of the meeting requests from Core_receivedRequests, plus a
 * second, filtered call to the same field that returns only an unseen total, and turns the JSON
 * reply into nested immutable data classes. The optional pagination input becomes the request
 * variables, and composeRequestBody wraps those variables with the minified query text. parse
 * sends the reply through SimpleOperationResponseParser, which calls responseFieldMapper and so
 * Data.invoke; that method descends into MeetingRequests, PageInfo, Node and Node.Fragments. Each
 * nested class reads and writes its fields by index into its own RESPONSE_FIELDS array, so each
 * invoke, marshaller and array must stay in the same order as the query text.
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
import com.dravono.apps.android.coreapi.fragment.MeetingRequest
import com.dravono.apps.android.coreapi.type.Core_CursorPaginationInput
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * One page of the meeting requests received by the signed-in user, with how many are unseen.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
/**
 * pagination defaults to Input.absent(), which leaves the variable out of the request entirely. An
 * Input that is defined but holds null is still sent, as an explicit null. Because this is a data
 * class, two queries built with equal pagination compare equal.
 */
data class MeetingRequestsQuery(
  val pagination: Input<Core_CursorPaginationInput> = Input.absent()
) : Query<MeetingRequestsQuery.Data, MeetingRequestsQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      // The key is added only for a defined input, so an absent pagination gives an empty map,
      // while a defined null maps pagination to null.
      if (this@MeetingRequestsQuery.pagination.defined) {
        this["pagination"] = this@MeetingRequestsQuery.pagination.value
      }
    }

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      if (this@MeetingRequestsQuery.pagination.defined) {
        // A defined null value becomes a null marshaller, which writeObject writes as a JSON null
        // instead of skipping the field.
        writer.writeObject("pagination", this@MeetingRequestsQuery.pagination.value?.marshaller())
      }
    }
  }

  /**
   * The request composer includes this id only when autoPersistQueries is true, which the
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
   * Returns the same cached variables object on every call.
   */
  override fun variables(): Operation.Variables = variables

  /**
   * Entry point for the parser: it receives a reader on the reply's data object and builds the
   * whole tree through Data.invoke.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
    Data(reader)
  }

  /**
   * Delegates to Apollo's OperationRequestBodyComposer, which writes operationName and the
   * marshalled variables. Depending on the two flags, it also writes the query text and a
   * persisted-query extension carrying operationId. The scalar adapters convert any custom scalars
   * found in the variables.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  /**
   * Call chain: this overload supplies the default adapters, the next one sets autoPersistQueries
   * to false and withQueryDocument to true, and the three-argument overload builds the body.
   */
  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  /**
   * Always sends the full query document and never opts into automatic persisted queries.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      composeRequestBody(false, true, scalarTypeAdapters)

  /**
   * Both BufferedSource overloads end in SimpleOperationResponseParser, which reads data and
   * errors and hands the data part to responseFieldMapper.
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
   * Both root objects are required. A null for either makes Data.invoke throw, so the parse yields
   * no partial Data.
   */
  data class Data(
    val meetingRequests: MeetingRequests,
    val unseenCount: UnseenCount
  ) : Operation.Data {
    // Writes in RESPONSE_FIELDS order; each index must match the one invoke reads from, or one
    // alias's data would be written under the other alias.
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.meetingRequests.marshaller())
      writer.writeObject(RESPONSE_FIELDS[1], this@Data.unseenCount.marshaller())
    }

    companion object {
      /**
       * Both entries name the same server field and differ only by alias and arguments, which
       * mirror the query text. The first binds cursor to the pagination variable through the
       * kind/variableName map, so the value is taken from the variables. The second fixes seen to
       * false. Apollo builds cache keys from these arguments, so the two aliases are stored apart.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("meetingRequests", "Core_receivedRequests", mapOf<String, Any>(
            "type" to "MEETING",
            "cursor" to mapOf<String, Any>("kind" to "Variable", "variableName" to "pagination")), false, null),
        ResponseField.forObject("unseenCount", "Core_receivedRequests", mapOf<String, Any>(
            "type" to "MEETING",
            "seen" to "false"), false, null)
      )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        // readObject gives null when the JSON value is null, and !! turns that into a
        // NullPointerException that ends the parse.
        val meetingRequests = readObject<MeetingRequests>(RESPONSE_FIELDS[0]) { reader ->
          MeetingRequests(reader)
        }!!
        val unseenCount = readObject<UnseenCount>(RESPONSE_FIELDS[1]) { reader ->
          UnseenCount(reader)
        }!!
        Data(
          meetingRequests = meetingRequests,
          unseenCount = unseenCount
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * totalCount and nodes are read independently, so nothing here ties nodes.size to totalCount.
   */
  data class MeetingRequests(
    val __typename: String = "Core_RequestsConnection",
    val totalCount: Int,
    val pageInfo: PageInfo,
    val nodes: List<Node>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@MeetingRequests.__typename)
      writer.writeInt(RESPONSE_FIELDS[1], this@MeetingRequests.totalCount)
      writer.writeObject(RESPONSE_FIELDS[2], this@MeetingRequests.pageInfo.marshaller())
      // The lambda gets the nodes list back as value and writes each element through its own
      // marshaller, which flattens the element's fragment into the list item.
      writer.writeList(RESPONSE_FIELDS[3], this@MeetingRequests.nodes) { value, listItemWriter ->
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

      operator fun invoke(reader: ResponseReader): MeetingRequests = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val totalCount = readInt(RESPONSE_FIELDS[1])!!
        val pageInfo = readObject<PageInfo>(RESPONSE_FIELDS[2]) { reader ->
          PageInfo(reader)
        }!!
        // readList can yield null elements, and map { it!! } rejects them. A reply such as nodes:
        // [node, null] therefore fails the parse, while an empty array parses to an empty list.
        val nodes = readList<Node>(RESPONSE_FIELDS[3]) { reader ->
          reader.readObject<Node> { reader ->
            Node(reader)
          }
        }!!.map { it!! }
        MeetingRequests(
          __typename = __typename,
          totalCount = totalCount,
          pageInfo = pageInfo,
          nodes = nodes
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<MeetingRequests> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Only the two cursors are declared optional (the true passed to forString) and read without !!,
   * so a null cursor stays null. __typename and both booleans are required.
   */
  data class PageInfo(
    val __typename: String = "Core_PageInfo",
    val hasNextPage: Boolean,
    val hasPreviousPage: Boolean,
    val startCursor: String?,
    val endCursor: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@PageInfo.__typename)
      writer.writeBoolean(RESPONSE_FIELDS[1], this@PageInfo.hasNextPage)
      writer.writeBoolean(RESPONSE_FIELDS[2], this@PageInfo.hasPreviousPage)
      // writeString takes the nullable cursor and writes a null as is.
      writer.writeString(RESPONSE_FIELDS[3], this@PageInfo.startCursor)
      writer.writeString(RESPONSE_FIELDS[4], this@PageInfo.endCursor)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forBoolean("hasNextPage", "hasNextPage", null, false, null),
        ResponseField.forBoolean("hasPreviousPage", "hasPreviousPage", null, false, null),
        ResponseField.forString("startCursor", "startCursor", null, true, null),
        ResponseField.forString("endCursor", "endCursor", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): PageInfo = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val hasNextPage = readBoolean(RESPONSE_FIELDS[1])!!
        val hasPreviousPage = readBoolean(RESPONSE_FIELDS[2])!!
        val startCursor = readString(RESPONSE_FIELDS[3])
        val endCursor = readString(RESPONSE_FIELDS[4])
        PageInfo(
          __typename = __typename,
          hasNextPage = hasNextPage,
          hasPreviousPage = hasPreviousPage,
          startCursor = startCursor,
          endCursor = endCursor
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<PageInfo> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * RESPONSE_FIELDS holds two identical __typename entries, and invoke reads only the first.
   * Fragments.invoke then reads from the same reader, so the fragment fields come from this node's
   * own JSON object, not a nested one.
   */
  data class Node(
    val __typename: String = "Core_Request",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Node.__typename)
      // The fragment marshals into this node's writer, putting its fields in the same object,
      // which matches how invoke reads them.
      this@Node.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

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
     * meetingRequest is nullable because the fragment is read only when the node's __typename
     * meets the type condition.
     */
    data class Fragments(
      val meetingRequest: MeetingRequest?
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(this@Fragments.meetingRequest?.marshaller())
      }

      companion object {
        /**
         * readFragment checks the __typename already in the reply against this one type. It builds
         * MeetingRequest for Core_MeetingRequestReceived and returns null otherwise, so a node of
         * any other type stays in nodes with meetingRequest set to null.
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
   * Only totalCount is selected; with seen set to false in Data's RESPONSE_FIELDS, it counts the
   * requests matching that filter, and no nodes are fetched for it.
   */
  data class UnseenCount(
    val __typename: String = "Core_RequestsConnection",
    val totalCount: Int
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@UnseenCount.__typename)
      writer.writeInt(RESPONSE_FIELDS[1], this@UnseenCount.totalCount)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forInt("totalCount", "totalCount", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): UnseenCount = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val totalCount = readInt(RESPONSE_FIELDS[1])!!
        UnseenCount(
          __typename = __typename,
          totalCount = totalCount
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<UnseenCount> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    /**
     * No document of this operation stands in the tree. ApiClient.toMeetingRequestsPage reads meetingRequests
     * (pageInfo.hasNextPage, hasPreviousPage, startCursor, endCursor; totalCount; nodes[].fragments.meetingRequest,
     * null ones dropped) and unseenCount.totalCount. The root field and its filter arguments are guesses.
     */
    const val OPERATION_ID: String =
        "0031a2ba193a60e638c8c9f91ea287f018dd2ee30b860f3665f2978f85f190c3"

    /**
     * trimMargin drops each line's leading whitespace up to and including the first |, which also
     * covers the lines indented further; QueryDocumentMinifier then collapses the remaining
     * whitespace. ${'$'} yields a literal dollar sign, because a bare $ in a Kotlin string starts
     * a template. Every fragment spread here must be defined in this same string, and the
     * selections must return the fields that the fragment classes read.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |query MeetingRequestsQuery(${'$'}pagination: Core_CursorPaginationInput) {
        |  meetingRequests: Core_receivedRequests(type: MEETING, cursor: ${'$'}pagination) {
        |    __typename
        |    totalCount
        |    pageInfo {
        |      __typename
        |      hasNextPage
        |      hasPreviousPage
        |      startCursor
        |      endCursor
        |    }
        |    nodes {
        |      __typename
        |      ...MeetingRequest
        |    }
        |  }
        |  unseenCount: Core_receivedRequests(type: MEETING, seen: false) {
        |    __typename
        |    totalCount
        |  }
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
                |fragment UserInfo on Core_UserInfo {
        |  __typename
        |  hasReceivedRequest
        |  hasSentRequest
        |  isConnected
        |  isSelf
        |  isUser
        |  presenceStatus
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
                """.trimMargin()
    )

    /**
     * The name matches the operation name in QUERY_DOCUMENT and is sent as operationName in the
     * request body.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "MeetingRequestsQuery"
    }
  }
}
