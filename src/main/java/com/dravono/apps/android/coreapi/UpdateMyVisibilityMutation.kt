/*
 * Defines a GraphQL mutation for the Apollo client that switches attendee visibility for one
 * event. The constructor values become the operation variables, which are written into the request
 * body alongside the query text. The server's reply is read back into Data, whose single Boolean
 * field is aliased as isVisible. Every parse overload ends in SimpleOperationResponseParser, using
 * ScalarTypeAdapters.DEFAULT unless other adapters are passed.
 */
package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.type.CustomType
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

data class UpdateMyVisibilityMutation(
  val eventId: String,
  val isVisible: Boolean
) : Mutation<UpdateMyVisibilityMutation.Data, UpdateMyVisibilityMutation.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  /**
   * Built once per instance from the constructor values. The JVM transient flag keeps it out of
   * Java serialization of the data class.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any> = mapOf(
      "eventId" to eventId,
      "isVisible" to isVisible
    )

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeCustom("eventId", CustomType.ID, eventId)
      writer.writeBoolean("isVisible", isVisible)
    }
  }

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Does the same as Data.Mapper(): each reader is turned into Data through Data.invoke.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data.invoke(it) }

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
    SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into an okio Buffer so that byte input reuses the stream-based parser above.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
    parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  // Sends the full query document without automatic persisted queries
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
    OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString =
    OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  data class Data(
    val isVisible: Boolean
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeBoolean(RESPONSE_FIELDS[0], isVisible)
    }

    companion object {
      /**
       * The single field has response key isVisible and server field
       * Core_switchAttendeeVisibility. Its arguments point at the operation variables of the same
       * names. The false marks it as not optional. The marshaller and the reader both use index 0,
       * so the array order must stay as it is.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forBoolean("isVisible", "Core_switchAttendeeVisibility", mapOf(
          "eventId" to mapOf(
            "kind" to "Variable",
            "variableName" to "eventId"
          ),
          "isVisible" to mapOf(
            "kind" to "Variable",
            "variableName" to "isVisible"
          )
        ), false, null))

      /**
       * readBoolean can return null if the value is absent, and the !! then throws a
       * NullPointerException rather than building a Data with no value.
       */
      operator fun invoke(reader: ResponseReader) = let {
        Data(
          reader.readBoolean(RESPONSE_FIELDS[0]).let { it!! }
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data.invoke(it) }
    }
  }

  companion object {
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "UpdateMyVisibilityMutation"
    }

    /**
     * Returned by operationId() as this operation's fixed identifier.
     */
    const val OPERATION_ID: String = "d3e952fb1175bdb8751510985c481a8e727a3162900cb6202e4e54ba96e42c01"

    /**
     * Minified once, when the companion loads. The alias isVisible makes the response key match
     * RESPONSE_FIELDS[0].
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("mutation UpdateMyVisibilityMutation(\$eventId: ID!, \$isVisible: Boolean!) {\n" +
        "  isVisible: Core_switchAttendeeVisibility(eventId: \$eventId, isVisible: \$isVisible)\n" +
        "}")
  }
}
