/*
 * Sends one GraphQL mutation that takes an event id and returns a nullable person object. A caller
 * builds an instance with the id. The Apollo runtime then reads variables(), queryDocument() and
 * operationId() to build the request body. It feeds the response bytes back through parse(), which
 * walks Data, Core_applyEventProfile and Fragments in that order, all on one ResponseReader. Each
 * nested type pairs a reading invoke(reader) with a marshaller() that writes the same fields back
 * out. Both index a private RESPONSE_FIELDS array, so the array order and the indices used for
 * reading and writing must stay aligned.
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

/**
 * As a data class whose only constructor property is eventId, two instances with the same id are
 * equal and hash alike. The variables field sits in the class body, so it takes no part in equals,
 * hashCode or toString.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
data class ApplyEventProfileMutation(
  val eventId: String
) : Mutation<ApplyEventProfileMutation.Data, ApplyEventProfileMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Keys must match the variable names declared in QUERY_DOCUMENT. For eventId "42" the map is
    // {eventId=42}.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["eventId"] = this@ApplyEventProfileMutation.eventId
    }

    // eventId is written through the CustomType.ID scalar, so the ID adapter in the
    // ScalarTypeAdapters handed to composeRequestBody decides its JSON form.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeCustom("eventId", CustomType.ID, this@ApplyEventProfileMutation.eventId)
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data is already the result type, so the value passes through unchanged, null included.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The response parser calls this to turn the top-level data object into Data, and it delegates
   * to Data.invoke.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  /**
   * Every other parse overload ends here: the ByteString forms wrap the bytes in an okio Buffer,
   * and the forms without adapters pass ScalarTypeAdapters.DEFAULT. Unreadable input surfaces as
   * IOException.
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
   * This overload and the no-argument one always send the full query text with automatic persisted
   * queries off. Only the three-argument form below lets a caller change those two flags.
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
   * core_applyEventProfile is null when the server returns null for that field, which
   * RESPONSE_FIELDS[0] allows by being marked optional.
   */
  data class Data(
    val core_applyEventProfile: Core_applyEventProfile?
  ) : Operation.Data {
    // A null result is written as a null object, not skipped.
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.core_applyEventProfile?.marshaller())
    }

    companion object {
      /**
       * The response name and schema field name are both Core_applyEventProfile. The argument map
       * binds the field's _eventId argument to the operation variable eventId rather than to a
       * literal value.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("Core_applyEventProfile", "Core_applyEventProfile", mapOf<String, Any?>(
            "_eventId" to mapOf<String, Any?>(
            "kind" to "Variable",
            "variableName" to "eventId")), true, null)
          )

      /**
       * readObject runs the lambda only when the field holds an object and yields null otherwise.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        val core_applyEventProfile = readObject<Core_applyEventProfile>(RESPONSE_FIELDS[0]) { reader ->
          Core_applyEventProfile(reader)
        }
        Data(
          core_applyEventProfile = core_applyEventProfile
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * The __typename default applies only to instances built by hand; invoke always passes the value
   * read from the response.
   */
  data class Core_applyEventProfile(
    val __typename: String = "Core_PublicPersonInterface",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Core_applyEventProfile.__typename)
      // The fragment's fields are written into this same object after __typename, matching how
      // invoke reads them from one reader.
      this@Core_applyEventProfile.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
          )

      operator fun invoke(reader: ResponseReader): Core_applyEventProfile = reader.run {
        // The !! makes a missing __typename fail the parse with a NullPointerException, in line
        // with its non-optional field definition.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Fragments reads from this same reader, so the person fields come from the
        // Core_applyEventProfile object itself, not from a nested object.
        val fragments = Fragments(reader)
        Core_applyEventProfile(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Core_applyEventProfile> = ResponseFieldMapper { invoke(it) }
    }

    data class Fragments(
      val basicPersonInfo: com.dravono.apps.android.coreapi.fragment.BasicPersonInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.basicPersonInfo.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
            )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // The !! turns a null fragment result into a NullPointerException, so a Fragments
          // instance never holds a null basicPersonInfo.
          val basicPersonInfo = readFragment<com.dravono.apps.android.coreapi.fragment.BasicPersonInfo>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.coreapi.fragment.BasicPersonInfo.invoke(reader)
          }!!
          Fragments(
            basicPersonInfo = basicPersonInfo
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "050d3ad666436bcfb851a3148215e2f8c1828aa0ce52d5d3cdfe50d1fde008fb"

    /**
     * trimMargin strips everything up to each leading |, and ${'$'} emits a literal dollar sign
     * that the raw string would otherwise treat as a template. The minified text is what
     * queryDocument() returns and what composeRequestBody sends when withQueryDocument is true.
     * BasicPersonInfo and the UserInfo fragment it spreads are defined in the same text so the
     * server can resolve both.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |mutation ApplyEventProfileMutation(${'$'}eventId: ID!) {
        |  Core_applyEventProfile(_eventId: ${'$'}eventId) {
        |    __typename
        |    ...BasicPersonInfo
        |  }
        |}
        |fragment BasicPersonInfo on Core_PublicPersonInterface {
        |  __typename
        |  firstName
        |  lastName
        |  jobTitle
        |  organization
        |  photoUrl(size: ORIGINAL)
        |  photoThumbnail: photoUrl(size: SMALL)
        |  userStatus
        |  userInfo {
        |    __typename
        |    ...UserInfo
        |  }
        |}
        |fragment UserInfo on Core_UserInfo {
        |  __typename
        |  hasReceivedRequest
        |  hasSentRequest
        |  isConnected
        |  isSelf
        |  isUser
        |  presenceStatus
        |}
        """.trimMargin()
        )

    /**
     * Matches the operation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "ApplyEventProfileMutation"
    }
  }
}
