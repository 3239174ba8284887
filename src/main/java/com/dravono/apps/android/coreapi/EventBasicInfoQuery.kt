/*
 * Describes a GraphQL query that fetches one event, selected by an optional id, an optional alias
 * or both, and reads it through the EventBasicInfo fragment. Both arguments are Input values, and
 * the variables object leaves out any that is not defined. Parsing runs
 * SimpleOperationResponseParser, then Data, then Core_event. Core_event reads __typename and
 * passes the same reader to Fragments, which delegates to fragment.EventBasicInfo. The query
 * document carries the text of that fragment and of MyVisitEventView, which is nested inside it,
 * so the request is complete on its own.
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
 * Both arguments default to absent. If neither is set, the request carries no variables at all.
 */
data class EventBasicInfoQuery(
  val eventId: Input<String> = Input.absent(),
  val alias: Input<String> = Input.absent()
) : Query<EventBasicInfoQuery.Data, EventBasicInfoQuery.Data, Operation.Variables> {
  /**
   * Kept out of Java serialization because the anonymous object refers back to this instance.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // For example, EventBasicInfoQuery(alias = Input.optional("x")) gives the map {alias=x}, with
    // no eventId key.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      if (this@EventBasicInfoQuery.eventId.defined) {
        this["eventId"] = this@EventBasicInfoQuery.eventId.value
      }
      if (this@EventBasicInfoQuery.alias.defined) {
        this["alias"] = this@EventBasicInfoQuery.alias.value
      }
    }

    // eventId is written as the ID custom scalar and alias as a plain string, each only when
    // defined.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      if (this@EventBasicInfoQuery.eventId.defined) {
        writer.writeCustom("eventId", CustomType.ID, this@EventBasicInfoQuery.eventId.value)
      }
      if (this@EventBasicInfoQuery.alias.defined) {
        writer.writeString("alias", this@EventBasicInfoQuery.alias.value)
      }
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data is both the raw and the wrapped type, so it is returned unchanged.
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
   * Copies the bytes into a Buffer, so this overload shares the BufferedSource path.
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
   * The default body includes the full query text, which the server needs in order to resolve the
   * two fragment definitions.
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
   * Lets the caller choose the persisted-query and query-text flags.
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
   * core_event is non-null, matching the non-optional response field.
   */
  data class Data(
    val core_event: Core_event
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.core_event.marshaller())
    }

    companion object {
      /**
       * The server argument _id reads from the variable eventId, and alias reads from alias. The
       * false flag marks the event non-optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("Core_event", "Core_event", mapOf<String, Any?>(
            "_id" to mapOf<String, Any?>(
            "kind" to "Variable",
            "variableName" to "eventId"),
            "alias" to mapOf<String, Any?>(
            "kind" to "Variable",
            "variableName" to "alias")), false, null)
          )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        // If the server returns null for Core_event, this throws NullPointerException instead of
        // producing Data.
        val core_event = readObject<Core_event>(RESPONSE_FIELDS[0]) { reader ->
          Core_event(reader)
        }!!
        Data(
          core_event = core_event
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * The event's own data lives only in fragments. This class adds just the __typename.
   */
  data class Core_event(
    val __typename: String = "Core_Event",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Core_event.__typename)
      // The fragment writes into the same writer, so its fields sit at the event's level instead
      // of under a nested key.
      this@Core_event.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
          )

      operator fun invoke(reader: ResponseReader): Core_event = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Fragments reads from the same reader without a field of its own, because the fragment's
        // fields are spread directly into the Core_event object.
        val fragments = Fragments(reader)
        Core_event(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Core_event> = ResponseFieldMapper { invoke(it) }
    }

    data class Fragments(
      val eventBasicInfo: com.dravono.apps.android.coreapi.fragment.EventBasicInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.eventBasicInfo.marshaller())
      }

      companion object {
        /**
         * The single fragment entry is keyed on __typename, and invoke reads it through index 0.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
            )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // The fragment is required. If it cannot be read, !! throws and fails the parse.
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

  companion object {
    const val OPERATION_ID: String =
        "f629519d3efaf38040373d1eb10edd01cb8f23cadf463d6942a8acbc706310b7"

    /**
     * The document carries the query and both fragment definitions. EventBasicInfo spreads
     * MyVisitEventView, and a GraphQL document must define every fragment it uses. beginsAt and
     * endsAt request the ISO8601 format.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |query EventBasicInfoQuery(${'$'}eventId: ID, ${'$'}alias: String) {
        |  Core_event(_id: ${'$'}eventId, alias: ${'$'}alias) {
        |    __typename
        |    ...EventBasicInfo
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

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "EventBasicInfoQuery"
    }
  }
}
