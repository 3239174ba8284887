/*
 * Builds an Apollo GraphQL mutation that sends one request id to Core_acceptRequest and reads back
 * only the __typename of the object it returns. The constructor's requestId feeds the variables
 * object, and both the value map and the ID-typed input marshaller read it each time they are
 * called. composeRequestBody passes the operation, its document and those variables to
 * OperationRequestBodyComposer. On the way back, every parse overload ends in
 * SimpleOperationResponseParser, which calls responseFieldMapper to build Data and then
 * Core_acceptRequest from the same reader. A null mutation result yields Data with a null
 * core_acceptRequest rather than an error.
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
 * Accepts a received request (connection or meeting) by its id.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
data class AcceptRequestMutation(
  val requestId: String
) : Mutation<AcceptRequestMutation.Data, AcceptRequestMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["requestId"] = this@AcceptRequestMutation.requestId
    }

    // The id goes through the CustomType.ID scalar adapter, so the adapters passed to
    // composeRequestBody decide how it is encoded.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeCustom("requestId", CustomType.ID, this@AcceptRequestMutation.requestId)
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
   * The response parser calls this to turn the root reader into Data; it does the same as
   * Data.Mapper().
   */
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
   * Falls back to ScalarTypeAdapters.DEFAULT and then goes through the single-argument overload
   * below, so it too sends the full document.
   */
  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  /**
   * Always sends the full query document and never opts into automatic persisted queries.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      composeRequestBody(false, true, scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Wraps the bytes in a Buffer so both overloads share one parser path.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  data class Data(
    val core_acceptRequest: Core_acceptRequest?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.core_acceptRequest?.marshaller())
    }

    companion object {
      /**
       * The argument map tells the reader that requestId is filled from the operation variable of
       * the same name, and the true flag marks the field as nullable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("Core_acceptRequest", "Core_acceptRequest", mapOf<String, Any>(
            "requestId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "requestId")), true, null)
      )

      /**
       * Reads the single root field. readObject runs the nested mapper only when the field is
       * present and non-null, so otherwise core_acceptRequest stays null.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        val core_acceptRequest = readObject<Core_acceptRequest>(RESPONSE_FIELDS[0]) { reader ->
          Core_acceptRequest(reader)
        }
        Data(
          core_acceptRequest = core_acceptRequest
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * The default __typename applies only when an instance is built by hand; invoke always passes
   * the value read from the response.
   */
  data class Core_acceptRequest(
    val __typename: String = "Core_Request"
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Core_acceptRequest.__typename)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Core_acceptRequest = reader.run {
        // __typename is declared non-null, so a response that lacks it throws NullPointerException
        // here instead of building a partial object.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        Core_acceptRequest(
          __typename = __typename
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Core_acceptRequest> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    /**
     * No document of this operation stands in the tree. ApiClient.acceptRequest ignores the result and only
     * forwards the request id to its relay, so only __typename is selected.
     */
    const val OPERATION_ID: String =
        "3fd7c0321deff3cac6649626fe8d207d1fcec30fba74367e092951122e9b5b2a"

    /**
     * trimMargin strips everything up to each '|'. ${'$'} produces a literal dollar sign, since a
     * bare $ would start a Kotlin template. The minifier then collapses the whitespace before the
     * text is sent.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |mutation AcceptRequestMutation(${'$'}requestId: ID!) {
        |  Core_acceptRequest(requestId: ${'$'}requestId) {
        |    __typename
        |  }
        |}
        """.trimMargin()
    )

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "AcceptRequestMutation"
    }
  }
}
