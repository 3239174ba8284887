/*
 * Defines a GraphQL mutation that registers a device id for an app id and a device type, and reads
 * back one Boolean. The three constructor values become the operation variables.
 * composeRequestBody passes this object to OperationRequestBodyComposer. Each parse overload ends
 * in SimpleOperationResponseParser, which builds Data through its companion reader from
 * RESPONSE_FIELDS. The name, minified query text and operation id are companion constants shared
 * by all instances.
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
import com.dravono.apps.android.coreapi.type.DeviceType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class RegisterDeviceIdMutation(
  val appId: String,
  val deviceId: String,
  val deviceType: DeviceType
) : Mutation<RegisterDeviceIdMutation.Data, RegisterDeviceIdMutation.Data, Operation.Variables> {
  @Transient private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["appId"] = appId
      result["deviceId"] = deviceId
      // This stores the DeviceType object itself, whereas the marshaller below sends only its
      // rawValue string.
      result["deviceType"] = deviceType

      return result
    }

    override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller { writer ->
        writer.writeString("appId", appId)
        writer.writeString("deviceId", deviceId)
        // The enum goes over the wire as its rawValue string, to match the DeviceType! variable
        // declared in QUERY_DOCUMENT.
        writer.writeString("deviceType", deviceType.rawValue)
      }
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun variables(): Operation.Variables = variables

  /**
   * The parser calls this to map the top-level reader to Data through the companion invoke.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
    Data.invoke(it)
  }

  /**
   * Raw and wrapped data are the same type here, so the value passes through unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  /**
   * By default the full query text is sent and automatic persisted queries stay off.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters):
      ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Wrapping the bytes in an okio Buffer lets byte input and stream input share one parser path.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  data class Data(
    val registerDeviceId: Boolean
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeBoolean(RESPONSE_FIELDS[0], registerDeviceId)
    }

    companion object {
      /**
       * This is one non-null Boolean field. Each of its three arguments is marked as coming from
       * the operation variable of the same name, matching the keys that valueMap fills.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forBoolean("registerDeviceId", "registerDeviceId", mapOf<String, Any>(
          "appId" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "appId"
          ),
          "deviceId" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "deviceId"
          ),
          "deviceType" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "deviceType"
          )
        ), false, null)
      )

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
        invoke(it)
      }

      /**
       * If the server returns null or omits registerDeviceId, the !! throws NullPointerException
       * rather than yielding false.
       */
      operator fun invoke(reader: ResponseReader) = Data(
        registerDeviceId = reader.readBoolean(RESPONSE_FIELDS[0])!!
      )
    }
  }

  companion object {
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "RegisterDeviceIdMutation"
    }

    /**
     * Escaped dollar signs keep the GraphQL variable names literal instead of Kotlin templates.
     * The declared types must agree with the marshaller, which writes all three values as strings.
     */
    val QUERY_DOCUMENT = QueryDocumentMinifier.minify("mutation RegisterDeviceIdMutation(\$appId: String!, \$deviceId: String!, \$deviceType: DeviceType!) {\n"
        + "  registerDeviceId(appId: \$appId, deviceId: \$deviceId, deviceType: \$deviceType)\n"
        + "}")

    /**
     * operationId() returns this for every instance, whatever the variable values are.
     */
    const val OPERATION_ID: String = "4063135d101c4c4b3823bef0420e5d6d12253e0976838afe19182bfe6638ecf0"
  }
}
