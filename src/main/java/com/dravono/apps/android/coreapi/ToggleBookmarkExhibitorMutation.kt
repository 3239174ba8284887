/*
 * Builds the GraphQL request that flips an exhibitor's bookmark and turns the JSON reply into
 * typed objects. The exhibitorId passed to the constructor goes into the variables object, and the
 * composeRequestBody overloads then pass it to OperationRequestBodyComposer. A reply goes through
 * the parse overloads to SimpleOperationResponseParser, which calls responseFieldMapper, then
 * Data.invoke and then Core_bookmarkExhibitor.invoke. Each nested class keeps a RESPONSE_FIELDS
 * array whose index order its reader and its marshaller share. The companion holds the document,
 * id and name, and these are the same for every instance.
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
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Flips the bookmark of an exhibitor and returns the new state.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
data class ToggleBookmarkExhibitorMutation(
  val exhibitorId: String
) : Mutation<ToggleBookmarkExhibitorMutation.Data, ToggleBookmarkExhibitorMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The key must match $exhibitorId in QUERY_DOCUMENT and the variableName in Data's argument
    // map. With a different key, the request would send a variable that the document never
    // declares.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["exhibitorId"] = this@ToggleBookmarkExhibitorMutation.exhibitorId
    }

    // The ID goes through the custom-type path, so the ScalarTypeAdapters given to
    // composeRequestBody decide how it is encoded.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeCustom("exhibitorId", CustomType.ID, this@ToggleBookmarkExhibitorMutation.exhibitorId)
    }
  }

  /**
   * This is a companion constant, so it is the same whatever exhibitorId holds.
   */
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Data is both the raw and the wrapped type, so it passes through unchanged, including null.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  /**
   * The parser calls this for the root object, and the lambda hands the reader to Data.invoke,
   * which reads the whole nested result.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
    Data(reader)
  }

  /**
   * Both shorter overloads end here. A caller who wants persisted queries or a body without the
   * document must call this overload directly.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  /**
   * The call chain runs: no arguments, then ScalarTypeAdapters.DEFAULT, then (false, true,
   * adapters), then compose.
   */
  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  /**
   * Always sends the full query document and never opts into automatic persisted queries.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      composeRequestBody(false, true, scalarTypeAdapters)

  /**
   * Passes the default adapters to the two-argument overload, which owns the actual parsing.
   */
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Wraps the bytes in a Buffer so both overloads share one parser path.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * core_bookmarkExhibitor is non-null, so a reply whose field is null or missing fails in invoke
   * instead of producing a Data.
   */
  data class Data(
    val core_bookmarkExhibitor: Core_bookmarkExhibitor
  ) : Operation.Data {
    // Writes with the same ResponseField that invoke reads, so a marshalled Data reads back to an
    // equal one.
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.core_bookmarkExhibitor.marshaller())
    }

    companion object {
      /**
       * The map binds the field's exhibitorId argument to the operation variable of that name. The
       * false marks the field as non-nullable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("Core_bookmarkExhibitor", "Core_bookmarkExhibitor", mapOf<String, Any>(
            "exhibitorId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "exhibitorId")), false, null)
      )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        // If the object is null, !! throws a NullPointerException out of invoke. The inner lambda
        // parses the nested object with that class's own RESPONSE_FIELDS.
        val core_bookmarkExhibitor = readObject<Core_bookmarkExhibitor>(RESPONSE_FIELDS[0]) { reader ->
          Core_bookmarkExhibitor(reader)
        }!!
        Data(
          core_bookmarkExhibitor = core_bookmarkExhibitor
        )
      }

      /**
       * Gives the same mapping as responseFieldMapper(), and callers can use it without an
       * operation instance.
       */
      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * The default typename is used only when a caller leaves it out, because invoke always passes
   * the value read from the reply. isBookmarked is nullable, so a reply of {"isBookmarked": null}
   * gives null instead of failing.
   */
  data class Core_bookmarkExhibitor(
    val __typename: String = "Core_Exhibitor",
    val isBookmarked: Boolean?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Core_bookmarkExhibitor.__typename)
      // Writes null when isBookmarked is null, which agrees with the nullable flag on
      // RESPONSE_FIELDS[1].
      writer.writeBoolean(RESPONSE_FIELDS[1], this@Core_bookmarkExhibitor.isBookmarked)
    }

    companion object {
      /**
       * Index 0 is the required __typename and index 1 is isBookmarked, whose true flag allows
       * null. Both invoke and marshaller index into this order.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forBoolean("isBookmarked", "isBookmarked", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Core_bookmarkExhibitor = reader.run {
        // __typename is required, so !! throws if the reply leaves it out.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // There is no !! here, so a null value is kept, as the nullable field flag allows.
        val isBookmarked = readBoolean(RESPONSE_FIELDS[1])
        Core_bookmarkExhibitor(
          __typename = __typename,
          isBookmarked = isBookmarked
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Core_bookmarkExhibitor> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    /**
     * No document of this operation stands in the tree. ApiClient.extractBookmarked reads
     * core_bookmarkExhibitor.isBookmarked and treats null as false; Core_Exhibitor.isBookmarked is
     * nullable in BasicExhibitorInfo too.
     */
    const val OPERATION_ID: String =
        "07fe7d7d19d49fd0550bf5c80c8b3196fafa225755f0c5585d1d5cb29ccd7cf6"

    /**
     * Built once when the companion initializes. ${'$'} produces a literal dollar sign, because a
     * bare $ would start a Kotlin string template. minify compacts the trimmed text before it is
     * sent.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |mutation ToggleBookmarkExhibitorMutation(${'$'}exhibitorId: ID!) {
        |  Core_bookmarkExhibitor(exhibitorId: ${'$'}exhibitorId) {
        |    __typename
        |    isBookmarked
        |  }
        |}
        """.trimMargin()
    )

    /**
     * A GraphQL server picks the operation by this name, so it must equal the name declared in
     * QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "ToggleBookmarkExhibitorMutation"
    }
  }
}
