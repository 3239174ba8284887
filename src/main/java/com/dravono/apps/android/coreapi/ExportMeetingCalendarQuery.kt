/*
 * Defines one GraphQL query, run through the Apollo client runtime, that asks the server for an
 * event agenda exported as a calendar link. The constructor takes the event id and optional export
 * options, and the variables object turns them into a value map and into JSON fields for the
 * request. The composeRequestBody overloads pass the query, its minified document and its
 * operation id to OperationRequestBodyComposer. Every parse overload ends in
 * SimpleOperationResponseParser, which builds Data through responseFieldMapper. RESPONSE_FIELDS
 * must keep its alias and argument names in step with QUERY_DOCUMENT.
 */
package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.type.Core_ExportEventAgendaAsICalendarInput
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
 * options defaults to Input.absent(), which leaves defined false, so the variable is left out of
 * the request entirely. Use Input.fromNullable(null) to send an explicit null instead.
 */
data class ExportMeetingCalendarQuery (
  val eventId: String,
  val options: Input<Core_ExportEventAgendaAsICalendarInput> = Input.absent()
) : Query<ExportMeetingCalendarQuery.Data, ExportMeetingCalendarQuery.Data, Operation.Variables> {

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap() : Map<String, Any?> = mutableMapOf<String, Any?>().let { mutableMap ->
      mutableMap["eventId"] = eventId
      // options goes into the map only when options.defined is true; otherwise the map holds eventId
      // alone.
      if(options.defined) {
        mutableMap["options"] = options.value
      }
      mutableMap
    }

    override fun marshaller() : InputFieldMarshaller = InputFieldMarshaller {
      writer ->
      writer.writeCustom("eventId", CustomType.ID, eventId)
      if(options.defined) {
        // Written under the same condition as the map entry; a null options.value passes null to
        // writer.writeObject.
        writer.writeObject("options", options.value?.marshaller())
      }
    }
  }

  override fun variables() : Operation.Variables = variables

  /**
   * Data is both the raw and the wrapped result type, so the value is returned unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader -> Data(responseReader) }

  data class Data (
    val calendarUrl: String?
  ) : Operation.Data {
    override fun marshaller() : ResponseFieldMarshaller = ResponseFieldMarshaller {
      writer ->
      writer.writeString(RESPONSE_FIELDS[0], calendarUrl)
    }

    companion object {
      /**
       * Maps the response key calendarUrl to the server field Core_exportEventAgendaAsICalendar,
       * with both arguments bound to the eventId and options variables. The true flag marks the
       * field optional, and null means no conditions.
       */
      private val RESPONSE_FIELDS : Array <ResponseField> = arrayOf(
        ResponseField.forString("calendarUrl", "Core_exportEventAgendaAsICalendar", mapOf<String, Any>(
          "eventId" to mapOf(
            "kind" to "Variable",
            "variableName" to "eventId"
          ),
          "options" to mapOf(
            "kind" to "Variable",
            "variableName" to "options"
          )
        ), true, null)
      )
      operator fun invoke (reader: ResponseReader): Data = reader.run {
        // The field is read by its response name, calendarUrl, which must match the alias in
        // QUERY_DOCUMENT. A null value in the reply gives Data(calendarUrl = null).
        val calendarUrl = readString(RESPONSE_FIELDS[0]) as String?
        Data(
          calendarUrl = calendarUrl
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader -> Data(responseReader) }
    }
  }

  companion object {
    const val OPERATION_ID: String = "9988c78686a84b5f4a850143888f72dccad8b9343034c374340a4f83e4b75da5"

    /**
     * ${'$'} puts a literal dollar sign into the text. The document therefore declares $eventId as
     * a required ID and $options as nullable, matching what valueMap always sets and what it sets
     * only when defined.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query ExportMeetingCalendarQuery(${'$'}eventId: ID!, ${'$'}options: Core_ExportEventAgendaAsICalendarInput) {\n" +
        "  calendarUrl: Core_exportEventAgendaAsICalendar(eventId: ${'$'}eventId, options: ${'$'}options)\n" +
        "}")

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name() : String = "ExportMeetingCalendarQuery"
    }
  }

  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters) : ByteString {
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  }

  override fun operationId() : String = OPERATION_ID

  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters) : ByteString {
    // The caller chooses both whether to auto-persist and whether to include the document text.
    // The no-adapter and adapter-only overloads fix these at false and true.
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
  }

  override fun queryDocument() : String = QUERY_DOCUMENT

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters) : Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(source: BufferedSource) : Response<Data> =
      parse(source, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody() : ByteString {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
  }

  /**
   * Wraps the bytes in a new okio Buffer and goes through the BufferedSource overload, so every
   * parse path reaches SimpleOperationResponseParser.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters) : Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(byteString: ByteString) : Response<Data> =
      parse(byteString, ScalarTypeAdapters.DEFAULT)

  override fun name() : OperationName = OPERATION_NAME
}
