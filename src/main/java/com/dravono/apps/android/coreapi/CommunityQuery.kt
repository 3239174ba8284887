/*
 * Builds the GraphQL request that looks up a single community by id, and turns its response into
 * typed objects. The query carries one required variable, written as the custom ID scalar.
 * OperationRequestBodyComposer sends it along with the minified query text.
 * SimpleOperationResponseParser maps the response through Data, Core_communities and Node, and
 * each Node hands its fields to the Community fragment type. Each nested class reads and writes
 * its fields through the same RESPONSE_FIELDS array, in the same order.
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
import com.dravono.apps.android.coreapi.type.CustomType
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
/**
 * communityId is non-null, so the variable is always sent. There is no absent case as there is
 * with Input.
 */
data class CommunityQuery(
  val communityId: String
) : Query<CommunityQuery.Data, CommunityQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      // The id is stored as a plain String in the value map.
      this["communityId"] = this@CommunityQuery.communityId
    }

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeCustom("communityId", CustomType.ID, this@CommunityQuery.communityId)
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * The data type is its own wrapped type, so nothing is converted.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into an okio Buffer and defers to the BufferedSource overload.
   */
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
   * Always sends the query text, with automatic persisted queries off.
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
   * Both flags are left to the caller. The other overloads fix them.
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
   * The root holds one connection object. A null or missing root field throws on !! in invoke.
   */
  data class Data(
    val core_communities: Core_communities
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.core_communities.marshaller())
    }

    companion object {
      /**
       * The ids argument is a one-element list containing a reference to the communityId variable,
       * matching [$communityId] in the query text.
       */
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
   * Unlike the list query, this connection carries no totalCount or pageInfo, only nodes.
   */
  data class Core_communities(
    val __typename: String = "Core_CommunitiesConnection",
    val nodes: List<Node>
  ) {
    /**
     * Writes __typename then nodes, the same order invoke reads them.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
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
        // A lookup by id may return no nodes, which gives an empty list. Callers that take the
        // first community must handle that case. A null element makes map with it!! throw.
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
   * A node holds its type name and the Community fragment data.
   */
  data class Node(
    val __typename: String = "Core_Community",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Node.__typename)
      // The fragment writes straight into this writer, level with __typename, the same way it is
      // read.
      this@Node.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
          )

      operator fun invoke(reader: ResponseReader): Node = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // The reader is shared, so the Community fields come from the node object itself.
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
      val community: com.dravono.apps.android.coreapi.fragment.Community
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.community.marshaller())
      }

      companion object {
        /**
         * The fragment is keyed on __typename, which the reader checks to decide whether the
         * fragment applies.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
            )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // Reading is delegated to Community's factory. A null result throws on !!.
          val community = readFragment<com.dravono.apps.android.coreapi.fragment.Community>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.coreapi.fragment.Community.invoke(reader)
          }!!
          Fragments(
            community = community
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  companion object {
    /**
     * The constant returned by operationId(). Its value is used unchanged.
     */
    const val OPERATION_ID: String =
        "0db2e7d814f4eeb060b41145f4de88b70908f8972a8b3c9efb91405d39745cf5"

    /**
     * The query text fixes the page sizes of the nested event lists as literals: 4 upcoming
     * ascending by start, 4 past descending, 10 ongoing, 6 suggested. Changing those counts or
     * filters means editing this string, not adding variables. Event fields come from the
     * EventBasicInfo and MyVisitEventView fragments. The Community fragment type must read exactly
     * what is selected here.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |query CommunityQuery(${'$'}communityId: ID!) {
        |  Core_communities(ids: [${'$'}communityId]) {
        |    __typename
        |    nodes {
        |      __typename
        |      ...Community
        |    }
        |  }
        |}
        |fragment Community on Core_Community {
        |  __typename
        |  bannerImageUrl
        |  description
        |  logoUrl
        |  title
        |  id
        |  name
        |  primaryColor
        |  textColor
        |  buttonsColor
        |  upcoming: events(cursor: {first: 4}, sort: [{ field: BEGINS_AT, order: ASC }], filter: {timeStatus: UPCOMING}) {
        |    __typename
        |    nodes {
        |      __typename
        |      ...EventBasicInfo
        |    }
        |    totalCount
        |  }
        |  past: events(cursor: {first: 4}, sort: [{ field: BEGINS_AT, order: DESC }], filter: {timeStatus: PAST}) {
        |    __typename
        |    nodes {
        |      __typename
        |      ...EventBasicInfo
        |    }
        |    totalCount
        |  }
        |  ongoing: events(cursor: {first: 10}, sort: [{field: BEGINS_AT, order: DESC}], filter: {timeStatus: ON_GOING}) {
        |    __typename
        |    nodes {
        |      __typename
        |      ...EventBasicInfo
        |    }
        |    totalCount
        |  }
        |  suggestedEvents(cursor: {first: 6}, sort: [{field: BEGINS_AT, order: ASC}]) {
        |    __typename
        |    nodes {
        |      __typename
        |      ...EventBasicInfo
        |    }
        |    totalCount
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
     * The name returned by name(). It matches the operation name in the query text.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "CommunityQuery"
    }
  }
}
