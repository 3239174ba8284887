/*
 * Sends a mutation that asks the server to export one connection's information as a PDF, and reads
 * back a single nullable URL string. The connectionId argument becomes the only variable, and
 * composeRequestBody sends it together with QUERY_DOCUMENT. On the response side, the parse
 * overloads go through SimpleOperationResponseParser to responseFieldMapper, which builds Data
 * from one aliased field.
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

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
/**
 * Equality and hashCode depend only on connectionId, so two mutations for the same connection
 * compare equal.
 */
data class ExportConnectionInfoAsPdfMutation(
  val connectionId: String
) : Mutation<ExportConnectionInfoAsPdfMutation.Data, ExportConnectionInfoAsPdfMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["connectionId"] = this@ExportConnectionInfoAsPdfMutation.connectionId
    }

    // connectionId is always written, and it goes through CustomType.ID so that an adapter
    // registered for the ID scalar is applied.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeCustom("connectionId", CustomType.ID, this@ExportConnectionInfoAsPdfMutation.connectionId)
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  /**
   * Every other parse overload ends here. The ByteString versions wrap their bytes in a Buffer,
   * and the versions without adapters use ScalarTypeAdapters.DEFAULT.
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
   * By default the full mutation text is sent and persisted queries are not used.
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
   * url is null whenever the server returns null for the export field.
   */
  data class Data(
    val url: String?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Data.url)
    }

    companion object {
      /**
       * The reader looks up the key "url" in the JSON because the document aliases
       * Core_exportConnectionInfoAsPDF to url. Renaming the alias in QUERY_DOCUMENT without
       * changing it here would make url always read as null.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("url", "Core_exportConnectionInfoAsPDF", mapOf<String, Any?>(
            "connectionId" to mapOf<String, Any?>(
            "kind" to "Variable",
            "variableName" to "connectionId")), true, null)
          )

      /**
       * No null check is applied, so a missing value gives a Data whose url is null rather than an
       * error.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        val url = readString(RESPONSE_FIELDS[0])
        Data(
          url = url
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "4736489beec7c2139c1c8c4c2cb98c06af13b2e6c4f884c38e521752e04e9dca"

    /**
     * A single aliased field with one required ID argument. The variable name must match the key
     * used in valueMap and the marshaller.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |mutation ExportConnectionInfoAsPdfMutation(${'$'}connectionId: ID!) {
        |  url: Core_exportConnectionInfoAsPDF(connectionId: ${'$'}connectionId)
        |}
        """.trimMargin()
        )

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "ExportConnectionInfoAsPdfMutation"
    }
  }
}
