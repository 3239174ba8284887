/*
 * Describes one GraphQL mutation that asks the server to join a channel on behalf of a user, and
 * reads back a single Boolean. The two constructor values become request variables;
 * composeRequestBody pairs them with QUERY_DOCUMENT, and parse sends the reply through
 * responseFieldMapper into Data.invoke. Data.marshaller writes the result back in the same
 * one-field shape.
 */
package com.dravono.apps.android.chatapi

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
import com.dravono.apps.android.chatapi.type.CustomType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Only asUserId and channelId drive equals, hashCode and copy, because variables is declared in
 * the class body.
 */
data class JoinChannelMutation(
  val asUserId: String,
  val channelId: String
) : Mutation<JoinChannelMutation.Data, JoinChannelMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["asUserId"] = this@JoinChannelMutation.asUserId
      this["channelId"] = this@JoinChannelMutation.channelId
    }

    // asUserId is written as a plain string, while channelId goes through the scalar adapter for
    // the UUID custom type, matching the UUID! type declared in QUERY_DOCUMENT.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeString("asUserId", this@JoinChannelMutation.asUserId)
      writer.writeCustom("channelId", CustomType.UUID, this@JoinChannelMutation.channelId)
    }
  }

  override fun variables(): Operation.Variables = variables

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun operationId(): String = OPERATION_ID

  /**
   * Returns its input as is, because the raw data and result types are both Data.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
    Data(it)
  }

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Sends the full query text, no automatic persisted-query hash, and the default scalar adapters.
   */
  override fun composeRequestBody(): ByteString = composeRequestBody(false, true,
      ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      composeRequestBody(false, true, scalarTypeAdapters)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  /**
   * All parse overloads finish here; the parser reads the JSON stream and builds Data through
   * responseFieldMapper.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into an okio Buffer so they follow the stream path.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  data class Data(
    val joinChannel: Boolean
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeBoolean(RESPONSE_FIELDS[0], this@Data.joinChannel)
    }

    companion object {
      /**
       * The single field takes both variables as its arguments.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forBoolean("joinChannel", "joinChannel", mapOf<String, Any>(
          "asUserId" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "asUserId"),
          "channelId" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "channelId")), false, null)
      )

      /**
       * A missing or null joinChannel in the reply throws NullPointerException through !!; a reply
       * of true gives Data(joinChannel = true).
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        val joinChannel = readBoolean(RESPONSE_FIELDS[0])!!
        Data(
          joinChannel = joinChannel
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    /**
     * Fixed identifier for this document, returned by operationId().
     */
    const val OPERATION_ID: String =
        "53e82b9a714f2d4e2f54f31bbeec44c36f1afa25af06a537f9ad96d4ab6d3647"

    /**
     * ${'$'} produces a literal $ inside the raw string, and the minifier collapses the whitespace
     * when the companion loads.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""mutation JoinChannelMutation(${'$'}asUserId: String!, ${'$'}channelId: UUID!) {
  joinChannel(asUserId: ${'$'}asUserId, channelId: ${'$'}channelId)
}""")

    /**
     * Matches the operation name in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "JoinChannelMutation"
    }
  }
}
