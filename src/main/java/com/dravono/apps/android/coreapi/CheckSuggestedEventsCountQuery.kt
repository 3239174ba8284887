/*
 * Defines a GraphQL query with no variables that asks for the total count of suggested events,
 * plus the types that read and write its reply. Apollo takes the document, operation id and name
 * from the query class and builds the request body with OperationRequestBodyComposer. Replies are
 * parsed by SimpleOperationResponseParser, which calls Data.invoke, and that in turn calls
 * Core_suggestedEvents.invoke for the nested object. The marshallers write values back using the
 * same RESPONSE_FIELDS arrays, so each array's order must match the indexes used in the readers
 * and writers.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.apollographql.apollo.api.internal.ResponseReader
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

class CheckSuggestedEventsCountQuery : Query<CheckSuggestedEventsCountQuery.Data, CheckSuggestedEventsCountQuery.Data, Operation.Variables> {
  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
      Data.invoke(responseReader)
    }

  /**
   * The query's data and its wrapped data are the same type, so the value passes through
   * unchanged, including null.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Always sends the full query text and turns off persisted queries; the no-argument overload
   * uses the default scalar adapters.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
    OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = scalarTypeAdapters
    )

  override fun composeRequestBody(): ByteString =
    composeRequestBody(ScalarTypeAdapters.DEFAULT)

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
    SimpleOperationResponseParser.parse(
      source = source,
      operation = this,
      scalarTypeAdapters = scalarTypeAdapters
    )

  /**
   * Copies the bytes into a new okio Buffer, so the byte-string overloads reuse the stream parser.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
    parse(Buffer().also {
      it.write(byteString)
    }, scalarTypeAdapters)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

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

  override fun operationId(): String = OPERATION_ID

  data class Data(
    val core_suggestedEvents: Core_suggestedEvents?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller {
      // When core_suggestedEvents is null, writeObject is given null instead of a nested
      // marshaller.
      return ResponseFieldMarshaller { writer ->
        writer.writeObject(RESPONSE_FIELDS[0], core_suggestedEvents?.marshaller())
      }
    }


    companion object {
      /**
       * The fourth argument marks the field as nullable, so a missing or null object leaves
       * core_suggestedEvents null instead of failing. The response key keeps its capital C, unlike
       * the Kotlin property.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("Core_suggestedEvents", "Core_suggestedEvents", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        // The lambda gets a reader scoped to the nested object and passes it on to
        // Core_suggestedEvents.invoke.
        val core_suggestedEvents = readObject<Core_suggestedEvents>(RESPONSE_FIELDS[0]) { reader ->
          Core_suggestedEvents.invoke(reader)
        }
        Data(
          core_suggestedEvents = core_suggestedEvents
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
          Data.invoke(responseReader)
        }
    }
  }

  /**
   * The default __typename applies only when the object is built in code; invoke always passes the
   * value read from the reply.
   */
  data class Core_suggestedEvents(
    val __typename: String = "Core_EventsConnection",
    val totalCount: Int
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeInt(RESPONSE_FIELDS[1], totalCount)
    }


    companion object {
      /**
       * Both fields are declared non-null. The marshaller writes them, and invoke reads them, by
       * the indexes 0 and 1.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forInt("totalCount", "totalCount", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Core_suggestedEvents = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])
        val totalCount = readInt(RESPONSE_FIELDS[1])
        // The !! operators throw a NullPointerException if the reply omits __typename or
        // totalCount, or sets either one to null.
        Core_suggestedEvents(
          __typename = __typename!!,
          totalCount = totalCount!!
        )
      }

      fun Mapper(): ResponseFieldMapper<Core_suggestedEvents> = ResponseFieldMapper { responseReader ->
          Core_suggestedEvents.invoke(responseReader)
        }
    }
  }

  companion object {
    /**
     * Minified once, when the companion is initialised. The selection must list exactly the fields
     * that the RESPONSE_FIELDS arrays read.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query CheckSuggestedEventsCountQuery {\n  Core_suggestedEvents {\n    __typename\n    totalCount\n  }\n}")

    /**
     * Fixed identifier returned unchanged by operationId().
     */
    const val OPERATION_ID: String = "19af2ca0c8a77c1c87477b9d971b593081ea7f23e6a02747fbd55808bc1602a1"

    /**
     * Returns the same name that the query document declares.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "CheckSuggestedEventsCountQuery"
    }
  }
}
