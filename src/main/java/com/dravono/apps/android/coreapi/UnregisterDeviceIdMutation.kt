/*
 * Sends a GraphQL mutation that unregisters one device id and reads back a single boolean result,
 * using Apollo's runtime API. The instance carries the deviceId and exposes it through the
 * variables object, which request composition serializes alongside the companion's operation id,
 * minified document and name. Every parse overload ends in SimpleOperationResponseParser, which
 * uses responseFieldMapper to build Data from the response reader.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller

data class UnregisterDeviceIdMutation(
    val deviceId: String
) : Mutation<UnregisterDeviceIdMutation.Data, UnregisterDeviceIdMutation.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun responseFieldMapper(): ResponseFieldMapper<Data> {
    // A new mapper is built on each call and delegates to Data.invoke, the same path that
    // Data.Mapper() provides.
    return ResponseFieldMapper.invoke { responseReader -> Data(responseReader) }
  }

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  }

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
    // Copies the bytes into a fresh okio Buffer so that ByteString input reaches the same
    // BufferedSource parser; the overloads without adapters pass ScalarTypeAdapters.DEFAULT.
    return parse(Buffer().write(byteString), scalarTypeAdapters)
  }

  override fun parse(source: BufferedSource): Response<Data> {
    return parse(source, ScalarTypeAdapters.DEFAULT)
  }

  override fun parse(byteString: ByteString): Response<Data> {
    return parse(byteString, ScalarTypeAdapters.DEFAULT)
  }

  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
    // The flags request no automatic query persistence and include the full query document in the
    // body.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  }

  override fun composeRequestBody(): ByteString {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
  }

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
  }

  /**
   * Marked transient so Java serialization of the mutation skips this field; both methods read
   * deviceId from the enclosing instance on each call.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      // The key must match the $deviceId variable declared in QUERY_DOCUMENT, or the server
      // receives no value for it.
      this["deviceId"] = this@UnregisterDeviceIdMutation.deviceId
    }


    override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller.invoke { writer ->
        writer.writeString("deviceId", this@UnregisterDeviceIdMutation.deviceId)
      }
    }


  }

  data class Data(
    val unRegisterDeviceId: Boolean
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeBoolean(RESPONSE_FIELDS[0], unRegisterDeviceId)
    }

    companion object {
      /**
       * The arguments map binds the server argument deviceId to the operation variable of the same
       * name; the false flag marks the field as non-optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forBoolean("unRegisterDeviceId", "unRegisterDeviceId", mapOf<String, Any>("deviceId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "deviceId")), false, null)
      )

      operator fun invoke(reader: ResponseReader): Data {
        // The !! throws a NullPointerException when the response has no value for this field, so a
        // null result fails parsing instead of yielding a Data.
        val unRegisterDeviceId = reader.readBoolean(RESPONSE_FIELDS[0])!!
        return Data(unRegisterDeviceId)
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { responseReader -> Data(responseReader) }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "6490125f928f6c5cc0f76a2bf74df9dc02abc8b930484120982136f8ea7e3ce5"

    /**
     * Minified once, when the companion is initialized; ${'$'} writes a literal dollar sign inside
     * the raw string.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |mutation UnregisterDeviceIdMutation(${'$'}deviceId: String!) {
        |  unRegisterDeviceId(deviceId: ${'$'}deviceId)
        |}
        """.trimMargin()
        )

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String {
        // This string matches the operation name in QUERY_DOCUMENT.
        return "UnregisterDeviceIdMutation"
      }
    }
  }
}
