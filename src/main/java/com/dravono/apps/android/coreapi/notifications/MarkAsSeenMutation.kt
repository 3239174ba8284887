/*
 * Builds an Apollo GraphQL mutation that sends a list of ids to Core_markAsSeen and reads back one
 * nullable Boolean. The ids list is the only variable: the value map hands over the list itself,
 * while the marshaller writes each entry as an ID scalar inside a list. Request bodies always
 * carry the full document. Every parse overload reaches SimpleOperationResponseParser, which maps
 * the root through responseFieldMapper into Data.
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

/**
 * Marks notifications (activities and requests) as seen.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
data class MarkAsSeenMutation(
  val ids: List<String>
) : Mutation<MarkAsSeenMutation.Data, MarkAsSeenMutation.Data, Operation.Variables> {
  /**
   * Excluded from Java serialization and, as a body property, from the data class's equals and
   * hashCode. Two instances with equal ids lists, element by element, therefore compare equal.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["ids"] = this@MarkAsSeenMutation.ids
    }

    // Writes the ids in list order, each through the CustomType.ID adapter. An empty list sends an
    // empty array, which the document's [ID!]! type allows.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeList("ids") { listItemWriter ->
        this@MarkAsSeenMutation.ids.forEach { value ->
          listItemWriter.writeCustom(CustomType.ID, value)
        }
      }
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Data is both the raw and the wrapped type, so it passes through unchanged, including null.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  /**
   * Called by the parser to build Data from the root reader; it does the same as Data.Mapper().
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
    Data(reader)
  }

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  /**
   * Uses ScalarTypeAdapters.DEFAULT and then the single-argument overload, so the full document is
   * always included.
   */
  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  /**
   * Always sends the full query document and never opts into automatic persisted queries.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      composeRequestBody(false, true, scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  /**
   * Both ByteString overloads reach this after wrapping their bytes, so every response is parsed
   * through this operation's mapper.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Wraps the bytes in a Buffer so both overloads share one parser path.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  data class Data(
    val core_markAsSeen: Boolean?
  ) : Operation.Data {
    // The nullable result is written back as is, so a null result stays null in the output.
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeBoolean(RESPONSE_FIELDS[0], this@Data.core_markAsSeen)
    }

    companion object {
      /**
       * The field is a scalar, so there is no nested object or __typename to read. The argument
       * map ties ids to the operation variable, and true marks the Boolean as nullable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forBoolean("Core_markAsSeen", "Core_markAsSeen", mapOf<String, Any>(
            "ids" to mapOf<String, Any>("kind" to "Variable", "variableName" to "ids")), true, null)
      )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        // No !! is used, so a null or missing result gives Data(core_markAsSeen = null) rather
        // than an error.
        val core_markAsSeen = readBoolean(RESPONSE_FIELDS[0])
        Data(
          core_markAsSeen = core_markAsSeen
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    /**
     * No document of this operation stands in the tree. ApiClient.markNotificationsSeen sends the ids of
     * activities and requests and ignores the result; the field is taken to return a Boolean.
     */
    const val OPERATION_ID: String =
        "fca066ac7978d4916f5834c322911960f5bf948dc462f8e0e03d4ee730cf1d1c"

    /**
     * The mutation selects a scalar, so the field has no selection set. ${'$'} produces the
     * literal dollar sign of the GraphQL variable inside the Kotlin raw string.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |mutation MarkAsSeenMutation(${'$'}ids: [ID!]!) {
        |  Core_markAsSeen(ids: ${'$'}ids)
        |}
        """.trimMargin()
    )

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "MarkAsSeenMutation"
    }
  }
}
