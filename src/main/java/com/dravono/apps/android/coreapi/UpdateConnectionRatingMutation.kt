/*
 * Builds one GraphQL mutation that sets or clears the rating of a connection, and turns the
 * server's reply into a small typed result. The constructor values flow into the variables object.
 * That object both lists them in valueMap and writes them as JSON input in its marshaller, and
 * OperationRequestBodyComposer packs that JSON with QUERY_DOCUMENT into the request body. On the
 * way back, each parse overload ends in SimpleOperationResponseParser, which calls
 * responseFieldMapper and so Data.invoke, which in turn calls Core_updateConnection.invoke. The
 * document text, the RESPONSE_FIELDS entries and the variable names must agree, because each side
 * is written separately.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.Input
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
 * Sets or clears (null) the rating of a connection.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
/**
 * As a data class, two instances with equal connectionId and rating are equal. Leaving rating at
 * its default of Input.absent() keeps it out of the request entirely, which is different from
 * sending null.
 */
data class UpdateConnectionRatingMutation(
  val connectionId: String,
  val rating: Input<Double> = Input.absent()
) : Mutation<UpdateConnectionRatingMutation.Data, UpdateConnectionRatingMutation.Data, Operation.Variables> {
  /**
   * The object expression captures the enclosing instance, so its map and marshaller always
   * reflect this mutation's own connectionId and rating.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      // connectionId is declared ID! in the document, and this key is set on every call.
      this["connectionId"] = this@UpdateConnectionRatingMutation.connectionId
      // An absent Input leaves the key out, while a defined Input whose value is null still adds
      // rating mapped to null. For example, Input.fromNullable(4.0) gives {connectionId,
      // rating=4.0}, Input.fromNullable(null) gives {connectionId, rating=null}, and
      // Input.absent() gives only {connectionId}.
      if (this@UpdateConnectionRatingMutation.rating.defined) {
        this["rating"] = this@UpdateConnectionRatingMutation.rating.value
      }
    }

    // writeCustom with CustomType.ID routes the string through the ID scalar adapter of the
    // ScalarTypeAdapters in use when the body is composed.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeCustom("connectionId", CustomType.ID, this@UpdateConnectionRatingMutation.connectionId)
      // This uses the same defined check as valueMap, so the JSON body and the variable map always
      // carry the same keys.
      if (this@UpdateConnectionRatingMutation.rating.defined) {
        writer.writeDouble("rating", this@UpdateConnectionRatingMutation.rating.value)
      }
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Data is both the raw and the wrapped type, so it passes through unchanged, including null.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Returns the single object built at construction, not a fresh one per call.
   */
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
   * Falls back to the default scalar adapters; the one-argument overload then fixes the two flags.
   */
  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  /**
   * Always sends the full query document and never opts into automatic persisted queries.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      composeRequestBody(false, true, scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  /**
   * Every other parse overload ends here, and this mutation supplies the field mapper that builds
   * Data.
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
   * Root of the parsed reply. core_updateConnection is null when the server returns null for the
   * field, which the optional flag below allows.
   */
  data class Data(
    val core_updateConnection: Core_updateConnection?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.core_updateConnection?.marshaller())
    }

    companion object {
      /**
       * The argument map states that _id comes from the variable connectionId and rating from the
       * variable rating. The true marks the field as optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("Core_updateConnection", "Core_updateConnection", mapOf<String, Any>(
            "_id" to mapOf<String, Any>("kind" to "Variable", "variableName" to "connectionId"),
            "rating" to mapOf<String, Any>("kind" to "Variable", "variableName" to "rating")), true, null)
      )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        // readObject calls the nested lambda only for a non-null object and yields null otherwise.
        val core_updateConnection = readObject<Core_updateConnection>(RESPONSE_FIELDS[0]) { reader ->
          Core_updateConnection(reader)
        }
        Data(
          core_updateConnection = core_updateConnection
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Only the type name is selected, so this object carries nothing else. The default value applies
   * only when an instance is built by hand.
   */
  data class Core_updateConnection(
    val __typename: String = "Core_ConnectionUnion"
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Core_updateConnection.__typename)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Core_updateConnection = reader.run {
        // __typename is declared non-optional, so a reply without it fails here with a
        // NullPointerException.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        Core_updateConnection(
          __typename = __typename
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Core_updateConnection> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    /**
     * No document of this operation stands in the tree. ApiClient.updateConnectionRating ignores the
     * result; the document mirrors UpdateConnectionMutation (Core_updateConnection with _id), passing
     * the rating instead of note and tags.
     */
    const val OPERATION_ID: String =
        "7838eb699223a4e7b1ef845835c36ce7dac33666d98475508fa7c687f4b3fec2"

    /**
     * Inside the raw string, ${'$'} yields a literal dollar sign for each GraphQL variable.
     * trimMargin strips the leading bars, and minify compacts the text before it is sent.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |mutation UpdateConnectionRatingMutation(${'$'}connectionId: ID!, ${'$'}rating: Float) {
        |  Core_updateConnection(_id: ${'$'}connectionId, rating: ${'$'}rating) {
        |    __typename
        |  }
        |}
        """.trimMargin()
    )

    /**
     * This name must match the operation name written in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "UpdateConnectionRatingMutation"
    }
  }
}
