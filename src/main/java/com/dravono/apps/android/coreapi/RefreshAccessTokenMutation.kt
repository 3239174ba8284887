/*
 * Defines one GraphQL mutation that sends a refresh token and reads back a new access token,
 * shaped for the Apollo runtime to send and decode. The single constructor value feeds both the
 * variables map and the input marshaller. The request-body methods hand the whole object to
 * OperationRequestBodyComposer. Every parse overload ends in SimpleOperationResponseParser, which
 * builds Data through its companion reader and RESPONSE_FIELDS.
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
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class RefreshAccessTokenMutation(
  val refreshToken: String
) : Mutation<RefreshAccessTokenMutation.Data, RefreshAccessTokenMutation.Data, Operation.Variables> {
  @Transient private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["refreshToken"] = refreshToken

      return result
    }

    // Writes the same single value as valueMap, but through the writer that produces the JSON
    // variables of the request body.
    override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller { writer ->
        writer.writeString("refreshToken", refreshToken)
      }
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun variables(): Operation.Variables = variables

  /**
   * Used by the parser to turn the top-level reader into Data, exactly like Data.Mapper().
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
    Data.invoke(it)
  }

  /**
   * Data serves as both the raw and the wrapped type, so nothing is wrapped.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  /**
   * By default the body carries the full query text and does not use automatic persisted queries.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters):
      ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Copying the bytes into an okio Buffer lets byte input and stream input share one parsing path.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  data class Data(
    val accessToken: String
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], accessToken)
    }

    companion object {
      /**
       * The response key accessToken is an alias for the server field Auth_refreshAccessToken. Its
       * refreshToken argument comes from the variable of the same name, and false marks the field
       * non-nullable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("accessToken", "Auth_refreshAccessToken", mapOf<String, Any>(
          "refreshToken" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "refreshToken"
          )
        ), false, null)
      )

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
        invoke(it)
      }

      /**
       * If accessToken is null or absent, the !! throws NullPointerException instead of building
       * Data.
       */
      operator fun invoke(reader: ResponseReader) = Data(
        accessToken = reader.readString(RESPONSE_FIELDS[0])!!
      )
    }
  }

  companion object {
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "RefreshAccessTokenMutation"
    }

    /**
     * The escaped dollar signs keep $refreshToken literal rather than a Kotlin string template.
     * The text is minified once, when the companion loads.
     */
    val QUERY_DOCUMENT = QueryDocumentMinifier.minify("mutation RefreshAccessTokenMutation(\$refreshToken: String!) {\n"
        + "  accessToken: Auth_refreshAccessToken(refreshToken: \$refreshToken)\n"
        + "}")

    const val OPERATION_ID: String = "4bdacf9a76f29ae9e928961e0d75cb3b1ab6450dad38413bb57ac1c7df51dde7"
  }
}
