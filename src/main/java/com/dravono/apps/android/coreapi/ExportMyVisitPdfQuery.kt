/*
 * Defines one GraphQL query, sent through the Apollo client runtime, that requests a PDF export
 * for an event and returns its link as a nullable url. eventId is always sent, while timezone is
 * sent only when defined. The variables object feeds both a value map and a marshaller from those
 * two constructor values. Request bodies are composed by OperationRequestBodyComposer from the
 * operation id and the minified QUERY_DOCUMENT. Every parse overload ends in
 * SimpleOperationResponseParser, which builds Data through responseFieldMapper.
 */
package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.type.CustomType
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Leaving timezone at Input.absent() omits it from both the value map and the written JSON.
 * Input.fromNullable(null) instead makes it defined with a null value.
 */
data class ExportMyVisitPdfQuery (
  val eventId: String,
  val timezone: Input<String> = Input.absent()
) : Query<ExportMyVisitPdfQuery.Data, ExportMyVisitPdfQuery.Data, Operation.Variables> {

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap() : Map<String, Any?> = mutableMapOf<String, Any?>().let { mutableMap ->
      mutableMap["eventId"] = eventId
      // timezone is added only when timezone.defined is true; otherwise the map holds eventId alone.
      if(timezone.defined) {
        mutableMap["timezone"] = timezone.value
      }
      mutableMap
    }

    override fun marshaller() : InputFieldMarshaller = InputFieldMarshaller {
      writer ->
      writer.writeCustom("eventId", CustomType.ID, eventId)
      if(timezone.defined) {
        // When timezone was defined with null, timezone.value is null here and null is passed to
        // writeString.
        writer.writeString("timezone", timezone.value)
      }
    }
  }

  override fun variables() : Operation.Variables = variables

  override fun wrapData(data: Data?): Data? = data

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader -> Data(responseReader) }

  data class Data (
    val url: String?
  ) : Operation.Data {
    /**
     * Writes url back under the same RESPONSE_FIELDS entry that invoke reads, so a marshalled Data
     * reads back as an equal value.
     */
    override fun marshaller() : ResponseFieldMarshaller = ResponseFieldMarshaller {
      writer ->
      writer.writeString(RESPONSE_FIELDS[0], url)
    }

    companion object {
      /**
       * The response key url is an alias for Core_myVisitAsPDF. The argument map binds eventId and
       * timezone to variables of the same names, so renaming a variable means changing this map,
       * valueMap, the marshaller and QUERY_DOCUMENT together.
       */
      private val RESPONSE_FIELDS : Array <ResponseField> = arrayOf(
        ResponseField.forString("url", "Core_myVisitAsPDF", mapOf<String, Any>(
          "eventId" to mapOf(
            "kind" to "Variable",
            "variableName" to "eventId"
          ),
          "timezone" to mapOf(
            "kind" to "Variable",
            "variableName" to "timezone"
          )
        ), true, null)
      )
      operator fun invoke (reader: ResponseReader): Data = reader.run {
        // The cast only narrows the reader's result to String?. A null url in the reply gives
        // Data(url = null).
        val url = readString(RESPONSE_FIELDS[0]) as String?
        Data(
          url = url
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader -> Data(responseReader) }
    }
  }

  companion object {
    const val OPERATION_ID: String = "2eea5a06abcdf4ac67f1434b70d95b90a61e8bc74c42eed5e043444ef5d1cfce"

    /**
     * $timezone is declared as a nullable String, which matches the marshaller sending it only
     * when defined. The alias url must stay equal to the response name in RESPONSE_FIELDS.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query ExportMyVisitPdfQuery(${'$'}eventId: ID!, ${'$'}timezone: String) {\n" +
        "  url:Core_myVisitAsPDF(eventId: ${'$'}eventId, timezone: ${'$'}timezone)\n" +
        "}")

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name() : String = "ExportMyVisitPdfQuery"
    }
  }

  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters) : ByteString {
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  }

  override fun operationId() : String = OPERATION_ID

  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters) : ByteString {
    // autoPersistQueries and withQueryDocument come from the caller here. The other two
    // composeRequestBody overloads pass false and true.
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
  }

  override fun queryDocument() : String = QUERY_DOCUMENT

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters) : Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(source: BufferedSource) : Response<Data> =
      parse(source, ScalarTypeAdapters.DEFAULT)

  /**
   * Uses the default adapters ScalarTypeAdapters.DEFAULT, with autoPersistQueries false and withQueryDocument true.
   */
  override fun composeRequestBody() : ByteString {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
  }

  /**
   * Copies the bytes into a new okio Buffer so the BufferedSource overload can do the parsing.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters) : Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(byteString: ByteString) : Response<Data> =
      parse(byteString, ScalarTypeAdapters.DEFAULT)

  override fun name() : OperationName = OPERATION_NAME
}
