/*
 * Builds the GraphQL request that cancels a registration to an event by ID and reads back a single
 * nullable Boolean. eventId goes into the variables object, and each composeRequestBody overload
 * passes it to OperationRequestBodyComposer.compose with named arguments. The parse overloads
 * chain down to SimpleOperationResponseParser, which calls responseFieldMapper and then
 * Data.invoke. The result is a scalar with no nested object, so Data has one field and one
 * RESPONSE_FIELDS entry.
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
 * Apollo operation for the Core_unregisterFromEvent mutation: cancels the self user's registration to an event.
 */
@Suppress("NAME_SHADOWING")
data class UnregisterEventMutation(
  val eventId: String
) : Mutation<UnregisterEventMutation.Data, UnregisterEventMutation.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Raw and wrapped data are the same type, so the value, null included, is returned unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Transient on the JVM and left out of data-class equality. It reads eventId through the outer
   * instance.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Returns a read-only map. The key must match $eventId in QUERY_DOCUMENT and the variableName
    // in Data's argument map.
    override fun valueMap(): Map<String, Any> = mapOf("eventId" to eventId)

    // Writes eventId as the ID custom type, so the adapters passed to composeRequestBody decide
    // its encoding.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeCustom("eventId", CustomType.ID, this@UnregisterEventMutation.eventId)
    }
  }

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * ResponseFieldMapper.invoke is the same factory that the other files call through the short
   * constructor syntax, and it passes the reader to Data.invoke.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into an okio Buffer, so byte input and stream input share the same source
   * parser.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Uses ScalarTypeAdapters.DEFAULT. Callers with custom adapters must use the two-argument
   * overload.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * Each overload calls compose directly instead of chaining. A change to the defaults, persisted
   * queries off and document included, must be made here and in the no-argument overload alike.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * Same body as the adapters overload, with ScalarTypeAdapters.DEFAULT filled in.
   */
  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  /**
   * The only overload that lets a caller turn on persisted queries or leave out the document.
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
   * A scalar result that may be null. A reply of {"Core_unregisterFromEvent": null} gives
   * Data(null), not a failure.
   */
  data class Data(
    val core_unregisterFromEvent: Boolean?
  ) : Operation.Data {
    // writeBoolean accepts the nullable value, so a null result is written back as null.
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeBoolean(RESPONSE_FIELDS[0], this@Data.core_unregisterFromEvent)
    }

    companion object {
      /**
       * The true flag marks the field as nullable. The argument map binds eventId to the operation
       * variable of the same name.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forBoolean("Core_unregisterFromEvent", "Core_unregisterFromEvent", mapOf<String, Any>(
            "eventId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "eventId")), true, null)
          )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        // There is no !!, so a missing or null value is kept as null.
        val core_unregisterFromEvent = readBoolean(RESPONSE_FIELDS[0])
        Data(
          core_unregisterFromEvent = core_unregisterFromEvent
        )
      }

      /**
       * Gives the same mapping as responseFieldMapper(), and callers can use it without an
       * operation instance.
       */
      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "7551999cdc37c062aca05678322ede349b065df4c4bd4efbef294571eeb61078"

    /**
     * The field returns a scalar, so the document selects no subfields.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |mutation UnregisterEventMutation(${'$'}eventId: ID!) {
        |  Core_unregisterFromEvent(eventId: ${'$'}eventId)
        |}
        """.trimMargin()
        )

    /**
     * Must equal the operation name in QUERY_DOCUMENT for the server to pick this operation.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "UnregisterEventMutation"
    }
  }
}
