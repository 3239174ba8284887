/*
 * Defines a GraphQL mutation that resets the notification counter, taking a since timestamp and
 * returning the new counter value. Request bodies are composed from the minified query document
 * plus the variables, and the variables write since as a Core_DateTime custom scalar. Responses
 * are parsed through the response field mapper into Data, which reads the aliased counter field.
 * The parse and composeRequestBody overloads without adapters fall back to
 * ScalarTypeAdapters.DEFAULT, and the rest delegate to the full versions.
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

public data class ResetNotificationCounterMutation (val since: String) : Mutation<ResetNotificationCounterMutation.Data, ResetNotificationCounterMutation.Data, Operation.Variables> {
  // Built once per instance and not serialized
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    public override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      // The key must match the $since variable name declared in QUERY_DOCUMENT.
      result["since"] = since
      return result
    }

    public override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller {
        // Writing through the CORE_DATETIME custom type lets the supplied scalar adapters encode
        // since, matching the Core_DateTime! type in the document.
        writer ->
        writer.writeCustom("since", CustomType.CORE_DATETIME, since)
      }
    }
  }

  /**
   * Passing false and true sends the full query document and does not use automatic persisted
   * queries.
   */
  public override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  public override fun name(): OperationName = OPERATION_NAME

  public override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  public override fun queryDocument(): String = QUERY_DOCUMENT

  public override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
    Data(responseReader)
  }

  public override fun variables(): Operation.Variables = variables

  public override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  /**
   * The bytes are copied into an okio Buffer so that parsing can go through the BufferedSource
   * overload.
   */
  public override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  public override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  public override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  public override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  public override fun operationId(): String = OPERATION_ID

  /**
   * Data is both the operation's data type and its wrapped type, so nothing needs wrapping.
   */
  public override fun wrapData(data: Data?): Data? = data

  public data class Data(public val counter: Int) : Operation.Data {
    public override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller {
        writer ->
        writer.writeInt(RESPONSE_FIELDS[0], counter)
      }
    }

    public companion object {
      /**
       * The response name counter is the alias from the query document, and the since argument is
       * bound to the since variable; false marks the field as non-optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forInt("counter", "Core_resetNotificationCounter", mapOf<String, Any>("since" to mapOf<String, Any>("kind" to "Variable", "variableName" to "since")), false, null)
        )

      public operator fun invoke(reader: ResponseReader): Data = Data(
          counter = reader.readInt(RESPONSE_FIELDS[0])!!
        )

      /**
       * Builds Data the same way as the mutation's own responseFieldMapper.
       */
      public fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
        Data(responseReader)
      }
    }
  }

  public companion object {
    public val OPERATION_NAME: OperationName = object : OperationName {
      public override fun name(): String = "ResetNotificationCounterMutation"
    }

    /**
     * This is the value operationId() returns, and it is passed to the request body composer along
     * with the document.
     */
    public const val OPERATION_ID: String = "c1f637e1173ff0d0818a6829f08084beea16a0aa43227a562f4a029df8369ab5"

    /**
     * Minifying collapses whitespace, and the counter alias here must stay in step with
     * RESPONSE_FIELDS.
     */
    public val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      "mutation ResetNotificationCounterMutation(\$since: Core_DateTime!) {\n" +
          "  counter: Core_resetNotificationCounter(since: \$since)\n" +
          "}"
        )
  }
}
