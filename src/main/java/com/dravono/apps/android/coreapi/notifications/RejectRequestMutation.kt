/*
 * Builds the GraphQL mutation that sends one request id and decodes the reply, which holds only
 * the type name of the affected object. The instance gives the Apollo runtime its query text, name
 * and id, and variables() exposes requestId as an ID scalar. composeRequestBody joins these into
 * the request body. On the way back, parse hands the bytes to SimpleOperationResponseParser. The
 * parser calls responseFieldMapper to build Data, whose companion reads the optional top-level
 * object and passes a nested reader to Core_rejectRequest.
 */
package com.dravono.apps.android.coreapi.notifications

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
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Rejects a received request (connection or meeting) by its id.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
data class RejectRequestMutation(
  val requestId: String
) : Mutation<RejectRequestMutation.Data, RejectRequestMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // A new map is built on each call. Its key must stay equal to the variable name declared in
    // QUERY_DOCUMENT and referenced in RESPONSE_FIELDS.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["requestId"] = this@RejectRequestMutation.requestId
    }

    // Writes requestId through the ID custom scalar type rather than as a plain string.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeCustom("requestId", CustomType.ID, this@RejectRequestMutation.requestId)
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

  /**
   * The response parser calls this to turn the reply's data object into Data; it delegates to the
   * companion invoke of Data.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
    Data(reader)
  }

  /**
   * Every shorter overload ends here. The two flags choose whether to ask for automatic persisted
   * queries and whether to include the document text.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  /**
   * Always sends the full query document and never opts into automatic persisted queries.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      composeRequestBody(false, true, scalarTypeAdapters)

  /**
   * The overloads without adapters pass ScalarTypeAdapters.DEFAULT. The ByteString overloads copy
   * the bytes into a Buffer, so every parse reaches the BufferedSource overload below.
   */
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  /**
   * Returns a Response holding the Data built through this operation's responseFieldMapper.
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
   * Root of the reply. core_rejectRequest is null when the reply's Core_rejectRequest value is
   * null, because that field is declared optional below.
   */
  data class Data(
    val core_rejectRequest: Core_rejectRequest?
  ) : Operation.Data {
    // Writes the object back under the same response field, and writes null when
    // core_rejectRequest is null.
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.core_rejectRequest?.marshaller())
    }

    companion object {
      /**
       * The arguments map makes the requestId argument refer to the operation variable of that
       * name, so the field is resolved against variables(). The true flag marks the field
       * optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("Core_rejectRequest", "Core_rejectRequest", mapOf<String, Any>(
            "requestId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "requestId")), true, null)
      )

      /**
       * Reads the top-level object by its response name. The lambda receives a reader scoped to
       * that object and builds Core_rejectRequest from it.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        val core_rejectRequest = readObject<Core_rejectRequest>(RESPONSE_FIELDS[0]) { reader ->
          Core_rejectRequest(reader)
        }
        Data(
          core_rejectRequest = core_rejectRequest
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Only the type name of the selected object is read. The default __typename applies only when an
   * instance is built directly, because invoke passes the value it read.
   */
  data class Core_rejectRequest(
    val __typename: String = "Core_Request"
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Core_rejectRequest.__typename)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Core_rejectRequest = reader.run {
        // __typename is declared non-optional, so a null here throws from the !! instead of
        // producing a partial object.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        Core_rejectRequest(
          __typename = __typename
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Core_rejectRequest> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    /**
     * No document of this operation stands in the tree. ApiClient.rejectRequest ignores the result and only
     * forwards the request id to its relay, so only __typename is selected.
     */
    const val OPERATION_ID: String =
        "5e1c9eb84f4bbfe4c3d3b430e4d6814052c94822d6e2a7d58ec476c57a25d6ba"

    /**
     * The document is minified once, when the companion is initialised. Its selection set must
     * match RESPONSE_FIELDS, because the readers look values up by those response names.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |mutation RejectRequestMutation(${'$'}requestId: ID!) {
        |  Core_rejectRequest(requestId: ${'$'}requestId) {
        |    __typename
        |  }
        |}
        """.trimMargin()
    )

    /**
     * This is the name reported to Apollo, and it matches the operation name written in
     * QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "RejectRequestMutation"
    }
  }
}
