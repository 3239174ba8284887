/*
 * Builds the GraphQL mutation that toggles the bookmark of one programme entry and decodes the
 * returned bookmark state and attendee count. variables() supplies programId as an ID scalar, and
 * composeRequestBody sends it together with the full query document. parse hands the reply to
 * SimpleOperationResponseParser, which uses responseFieldMapper to build Data. Unlike an optional
 * root, Data requires the top-level object: its companion asserts the object is present and then
 * reads three non-null scalars through Core_bookmarkPlanning.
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
 * Flips the bookmark of a session (planning); returns the new state and attendee count.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
data class ToggleBookmarkProgramMutation(
  val programId: String
) : Mutation<ToggleBookmarkProgramMutation.Data, ToggleBookmarkProgramMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The key is the operation variable name programId, not the field argument name. A new map is
    // built on each call.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["programId"] = this@ToggleBookmarkProgramMutation.programId
    }

    // Sends programId through the ID custom scalar type, matching the ID! declared in
    // QUERY_DOCUMENT.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeCustom("programId", CustomType.ID, this@ToggleBookmarkProgramMutation.programId)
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
   * The response parser calls this for the reply's data object; it delegates to the companion
   * invoke of Data.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
    Data(reader)
  }

  /**
   * Every shorter overload ends here. The flags choose automatic persisted queries and whether the
   * document text is included.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  /**
   * Always sends the full query document and never opts into automatic persisted queries.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      composeRequestBody(false, true, scalarTypeAdapters)

  /**
   * The overloads without adapters use ScalarTypeAdapters.DEFAULT, and the ByteString overloads go
   * through a Buffer, so all of them end in the BufferedSource overload.
   */
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  /**
   * Returns a Response whose data is built by responseFieldMapper.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Wraps the bytes in a Buffer so both overloads share one parser path.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Root of the reply. core_bookmarkPlanning is non-nullable, matching the non-optional field
   * declared below.
   */
  data class Data(
    val core_bookmarkPlanning: Core_bookmarkPlanning
  ) : Operation.Data {
    // Writes the nested object back under the Core_bookmarkPlanning response name, using that
    // object's own marshaller.
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.core_bookmarkPlanning.marshaller())
    }

    companion object {
      /**
       * The field argument is named planningId, but the map points it at the operation variable
       * programId. For example, a call with programId "p1" resolves planningId to "p1". The false
       * flag marks the field required.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("Core_bookmarkPlanning", "Core_bookmarkPlanning", mapOf<String, Any>(
            "planningId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "programId")), false, null)
      )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        // The reader is scoped to the nested object. If the reply's object is null, the !! throws
        // instead of producing Data with a missing value.
        val core_bookmarkPlanning = readObject<Core_bookmarkPlanning>(RESPONSE_FIELDS[0]) { reader ->
          Core_bookmarkPlanning(reader)
        }!!
        Data(
          core_bookmarkPlanning = core_bookmarkPlanning
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * The returned state after the toggle. The default __typename is used only when an instance is
   * built directly; invoke passes the value it read.
   */
  data class Core_bookmarkPlanning(
    val __typename: String = "Core_Planning",
    val isBookmarked: Boolean,
    val totalAttendees: Int
  ) {
    /**
     * The write order follows RESPONSE_FIELDS: index 0 is the type name, 1 is the flag and 2 is
     * the count.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Core_bookmarkPlanning.__typename)
      writer.writeBoolean(RESPONSE_FIELDS[1], this@Core_bookmarkPlanning.isBookmarked)
      writer.writeInt(RESPONSE_FIELDS[2], this@Core_bookmarkPlanning.totalAttendees)
    }

    companion object {
      /**
       * The indexes here are used by both marshaller and invoke, so reordering this array changes
       * which value each index reads and writes.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forBoolean("isBookmarked", "isBookmarked", null, false, null),
        ResponseField.forInt("totalAttendees", "totalAttendees", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Core_bookmarkPlanning = reader.run {
        // All three fields are declared non-optional. A null for any of them throws at its !!, and
        // the later reads are then skipped.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val isBookmarked = readBoolean(RESPONSE_FIELDS[1])!!
        val totalAttendees = readInt(RESPONSE_FIELDS[2])!!
        Core_bookmarkPlanning(
          __typename = __typename,
          isBookmarked = isBookmarked,
          totalAttendees = totalAttendees
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Core_bookmarkPlanning> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    /**
     * No document of this operation stands in the tree. BookmarkToggleUseCase reads
     * core_bookmarkPlanning.isBookmarked and .totalAttendees (as Boolean and Int) and EventRepository2
     * reads isBookmarked. The field and argument names are guesses.
     */
    const val OPERATION_ID: String =
        "b1984f3399f9495c1aca65bc650f2562ca140ad9d5c8263fac32190971313c27"

    /**
     * The selection set lists the same three fields as RESPONSE_FIELDS, and the argument
     * planningId takes the programId variable.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |mutation ToggleBookmarkProgramMutation(${'$'}programId: ID!) {
        |  Core_bookmarkPlanning(planningId: ${'$'}programId) {
        |    __typename
        |    isBookmarked
        |    totalAttendees
        |  }
        |}
        """.trimMargin()
    )

    /**
     * This is the name reported to Apollo, and it matches the operation name in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "ToggleBookmarkProgramMutation"
    }
  }
}
