/*
 * Builds the mutation that sends one Core_UserInput to Core_updateUser and reads back only the
 * result's type name. The input object writes itself: the variables marshaller hands the writer
 * the marshaller of userData, so Core_UserInput decides which of its members go out. Parsing
 * follows the shared chain from the parse overloads through SimpleOperationResponseParser to
 * Data.invoke and then Core_updateUser.invoke. Because the result field is optional, a null result
 * parses to a Data whose core_updateUser is null.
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
import com.dravono.apps.android.coreapi.type.Core_UserInput
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Updates the signed-in user with the defined members of a Core_UserInput.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
/**
 * userData is required both here and in the document, where it is declared Core_UserInput!.
 */
data class UpdateUserMutation(
  val userData: Core_UserInput
) : Mutation<UpdateUserMutation.Data, UpdateUserMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      // The map holds the input object itself. Its JSON form comes only from the marshaller below.
      this["userData"] = this@UpdateUserMutation.userData
    }

    // Delegating to userData.marshaller() nests the input object's fields under the userData key.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeObject("userData", this@UpdateUserMutation.userData.marshaller())
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Data is both the raw and the wrapped type, so it passes through unchanged, including null.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Returns the single object built at construction.
   */
  override fun variables(): Operation.Variables = variables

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
   * Falls back to the default scalar adapters before the one-argument overload fixes the flags.
   */
  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  /**
   * Always sends the full query document and never opts into automatic persisted queries.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      composeRequestBody(false, true, scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  /**
   * Every parse overload ends here, and this mutation supplies the mapper that builds Data.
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
   * core_updateUser is null when the server returns null for the field, which the optional flag
   * allows.
   */
  data class Data(
    val core_updateUser: Core_updateUser?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.core_updateUser?.marshaller())
    }

    companion object {
      /**
       * The argument userData is taken from the variable of the same name, and true marks the
       * field as optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("Core_updateUser", "Core_updateUser", mapOf<String, Any>(
            "userData" to mapOf<String, Any>("kind" to "Variable", "variableName" to "userData")), true, null)
      )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        // readObject calls the nested lambda only for a non-null object and yields null otherwise.
        val core_updateUser = readObject<Core_updateUser>(RESPONSE_FIELDS[0]) { reader ->
          Core_updateUser(reader)
        }
        Data(
          core_updateUser = core_updateUser
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Holds no user data, only the type name of the returned object.
   */
  data class Core_updateUser(
    val __typename: String = "Core_SelfUser"
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Core_updateUser.__typename)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Core_updateUser = reader.run {
        // A reply without __typename fails here with a NullPointerException.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        Core_updateUser(
          __typename = __typename
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Core_updateUser> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    /**
     * No document of this operation stands in the tree. ApiClient.updateUser ignores the result, so only
     * __typename is selected.
     */
    const val OPERATION_ID: String =
        "23875f26b6628882cd2ced747a4c2e61c23c6259446f809b29eafc8126664c28"

    /**
     * ${'$'} yields the literal dollar sign of the GraphQL variable, and trimMargin removes the
     * leading bars before minify compacts the text.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |mutation UpdateUserMutation(${'$'}userData: Core_UserInput!) {
        |  Core_updateUser(userData: ${'$'}userData) {
        |    __typename
        |  }
        |}
        """.trimMargin()
    )

    /**
     * This name must match the operation name in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "UpdateUserMutation"
    }
  }
}
