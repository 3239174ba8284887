/*
 * Sends one required input object as the data variable to Core_sendConnectionRequest and parses a
 * reply that carries only its __typename. The variables object exposes the input in valueMap and
 * writes it through the input type's own marshaller when the body is composed. Parsing works like
 * the query classes: SimpleOperationResponseParser hands the root reader to Data, which reads the
 * single nullable result object.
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
import com.dravono.apps.android.coreapi.type.Core_SendConnectionRequestInput
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Sends a connection request to a user, optionally from an event and with a message.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
/**
 * The input is required, matching Core_SendConnectionRequestInput! in the document, so there is no
 * absent case to handle.
 */
data class SendConnectionRequestMutation(
  val data: Core_SendConnectionRequestInput
) : Mutation<SendConnectionRequestMutation.Data, SendConnectionRequestMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Unlike optional inputs, data always gets a key. The value stored is the input object itself.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["data"] = this@SendConnectionRequestMutation.data
    }

    // The fields inside the input are written by Core_SendConnectionRequestInput's own marshaller,
    // nested under the key data.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeObject("data", this@SendConnectionRequestMutation.data.marshaller())
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Data is both the raw and the wrapped type, so it passes through unchanged, including null.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
    Data(reader)
  }

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  /**
   * Uses the default scalar adapters for the input object's fields.
   */
  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  /**
   * Always sends the full query document and never opts into automatic persisted queries.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      composeRequestBody(false, true, scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  /**
   * Same parser path as the queries; the mutation result goes through Data below.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Wraps the bytes in a Buffer so both overloads share one parser path.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * The result is nullable, so a null Core_sendConnectionRequest parses into a Data holding null
   * instead of failing.
   */
  data class Data(
    val core_sendConnectionRequest: Core_sendConnectionRequest?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.core_sendConnectionRequest?.marshaller())
    }

    companion object {
      /**
       * The input argument refers to the variable by the name data. That name must match the key
       * in valueMap and the $data declared in the document.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("Core_sendConnectionRequest", "Core_sendConnectionRequest", mapOf<String, Any>(
            "input" to mapOf<String, Any>("kind" to "Variable", "variableName" to "data")), true, null)
      )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        val core_sendConnectionRequest = readObject<Core_sendConnectionRequest>(RESPONSE_FIELDS[0]) { reader ->
          Core_sendConnectionRequest(reader)
        }
        Data(
          core_sendConnectionRequest = core_sendConnectionRequest
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Carries only the typename. On parse, the value read from the reply replaces the default.
   */
  data class Core_sendConnectionRequest(
    val __typename: String = "Core_ConnectionRequestSent"
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Core_sendConnectionRequest.__typename)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Core_sendConnectionRequest = reader.run {
        // __typename is still required, and a missing one throws a NullPointerException.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        Core_sendConnectionRequest(
          __typename = __typename
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Core_sendConnectionRequest> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    /**
     * No document of this operation stands in the tree. ApiClient.sendConnectionRequest ignores the
     * result, so only __typename is selected, as UpdateConnectionMutation does.
     */
    const val OPERATION_ID: String =
        "d6034003e01a30992441a30c054cb02abf7222639ee770ffa3af2cd8661a8469"

    /**
     * $data is declared non-null here, and the only selection is __typename.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |mutation SendConnectionRequestMutation(${'$'}data: Core_SendConnectionRequestInput!) {
        |    Core_sendConnectionRequest(input: ${'$'}data) {
        |      __typename
        |    }
        |  }
        """.trimMargin()
    )

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "SendConnectionRequestMutation"
    }
  }
}
