/*
 * Defines a GraphQL query with no variables that fetches one integer notification count, aliased
 * as counter from Core_notificationCounter. OperationRequestBodyComposer builds request bodies
 * from this operation. SimpleOperationResponseParser parses responses through responseFieldMapper,
 * whose Mapper reads the single field into Data. Every parse overload ends in the BufferedSource
 * form, using ScalarTypeAdapters.DEFAULT when no adapters are given.
 */
package com.dravono.apps.android.coreapi.notifications

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
class NotificationCounterQuery : Query<NotificationCounterQuery.Data, NotificationCounterQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Data serves as both the raw and the wrapped result type, so it is passed through unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = Data.Mapper()

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  /**
   * Defaults to not using automatic persisted queries and including the full query document in the
   * body.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      composeRequestBody(false, true, scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Copies the bytes into an okio Buffer so the BufferedSource overload can do the parsing.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  data class Data(
    /**
     * The notification counter
     */
    val counter: Int,
  ) : Operation.Data {
    // Writes counter under the same ResponseField used for reading, so the marshalled output has
    // the shape of the parsed response.
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeInt(RESPONSE_FIELDS[0], counter)
    }

    companion object {
      /**
       * The response key counter is the alias given in QUERY_DOCUMENT; the two must stay in sync
       * or reading finds no value.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forInt("counter", "Core_notificationCounter", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Data {

        // The field is declared non-null, so a null counter makes the !! throw a
        // NullPointerException instead of producing a default.
        return Data(reader.readInt(RESPONSE_FIELDS[0])!!)
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader -> Data(reader) }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "9f77d25a14c15a6efdfb077b9d91df418ef0603c6e859192af9b9e32b74e2936"

    /**
     * Minified once when the companion is initialised and reused for every request.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |query NotificationCounterQuery {
        |  counter: Core_notificationCounter
        |}
        """.trimMargin()
    )

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "NotificationCounterQuery"
    }
  }
}
