/*
 * Builds the Core_leaveEvent mutation for one eventId and reads back a nullable Boolean. The
 * constructor's eventId is the only state. The variables object reads it both for valueMap and for
 * the marshaller that writes it into the request body. Replies go through parse to
 * responseFieldMapper and Data.invoke, which reads the one field named in Data.RESPONSE_FIELDS.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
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

/**
 * Apollo operation for the Core_leaveEvent mutation: the self user leaves an event.
 */
@Suppress("NAME_SHADOWING")
data class LeaveEventMutation(
  val eventId: String
) : Mutation<LeaveEventMutation.Data, LeaveEventMutation.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * The raw and wrapped types are both Data, so the value passes through unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // eventId is non-null, so the map always holds exactly one entry.
    override fun valueMap(): Map<String, Any> = mapOf("eventId" to eventId)

    // The value is written as the custom scalar ID, so its encoding in the body depends on the
    // ScalarTypeAdapters passed to composeRequestBody.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeCustom("eventId", CustomType.ID, this@LeaveEventMutation.eventId)
    }
  }

  /**
   * Returns the same object on every call, so valueMap and the marshaller always reflect this
   * instance's eventId.
   */
  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Delegates to Data.invoke for each response object that the parser hands over.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  /**
   * Every other parse overload funnels into this one, with ScalarTypeAdapters.DEFAULT when none is
   * given.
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
   * The short forms always include the query text and never turn on automatic persisted queries.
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
   * With withQueryDocument set to false the text is left out, and the server has to recognise the
   * operation from OPERATION_ID alone.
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

  data class Data(
    val core_leaveEvent: Boolean?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeBoolean(RESPONSE_FIELDS[0], this@Data.core_leaveEvent)
    }

    companion object {
      /**
       * The argument map ties the field's eventId argument to the $eventId variable, mirroring the
       * call in QUERY_DOCUMENT. Renaming either one means changing both places.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forBoolean("Core_leaveEvent", "Core_leaveEvent", mapOf<String, Any>(
            "eventId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "eventId")), true, null)
          )

      /**
       * A null Core_leaveEvent is kept as null, because no !! is applied.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        val core_leaveEvent = readBoolean(RESPONSE_FIELDS[0])
        Data(
          core_leaveEvent = core_leaveEvent
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "94a462d3d2e423e2b8cc49f12b3b83bb8f105be507cf52e7e85e9b9e55bf31e1"

    /**
     * ${'$'} puts a literal dollar sign into the raw string, where a bare $ would start a Kotlin
     * template. The result declares $eventId as a required ID, matching the non-null constructor
     * parameter.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |mutation LeaveEventMutation(${'$'}eventId: ID!) {
        |  Core_leaveEvent(eventId: ${'$'}eventId)
        |}
        """.trimMargin()
        )

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "LeaveEventMutation"
    }
  }
}
