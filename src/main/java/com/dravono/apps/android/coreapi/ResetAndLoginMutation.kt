/*
 * Wraps a GraphQL mutation that takes a key and a secret and returns an access token plus an
 * optional refresh token. variables() exposes the two strings both as a plain map and through a
 * marshaller that writes them as String input fields. composeRequestBody puts them into a body
 * with the full document, and parse runs the response through SimpleOperationResponseParser into
 * Data, which reads the single result object. Each family of parse and composeRequestBody
 * overloads delegates inward to one method that does the actual work.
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
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Resets the account behind a login link (key + secret) and signs in, returning fresh tokens.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
data class ResetAndLoginMutation(
  val key: String,
  val secret: String
) : Mutation<ResetAndLoginMutation.Data, ResetAndLoginMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["key"] = this@ResetAndLoginMutation.key
      this["secret"] = this@ResetAndLoginMutation.secret
    }

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeString("key", this@ResetAndLoginMutation.key)
      writer.writeString("secret", this@ResetAndLoginMutation.secret)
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
   * Receives the reader for the response's data object and builds Data from it.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
    Data(reader)
  }

  /**
   * The only overload that calls the composer. The no-argument version passes DEFAULT adapters to
   * the next overload, which then fixes the flags and ends here.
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
   * The overloads without adapters use ScalarTypeAdapters.DEFAULT, and every parse path ends in
   * the BufferedSource overload with adapters.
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
   * Here the response name equals the server field name, so the result sits under
   * Auth_resetAndLoginUsingSecret in the JSON, not under the lowercase property name.
   */
  data class Data(
    val auth_resetAndLoginUsingSecret: Auth_resetAndLoginUsingSecret
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.auth_resetAndLoginUsingSecret.marshaller())
    }

    companion object {
      /**
       * The argument maps bind key and secret to the variables of the same names. The false marks
       * the result as non-null, and invoke enforces it with !!.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("Auth_resetAndLoginUsingSecret", "Auth_resetAndLoginUsingSecret", mapOf<String, Any>(
            "key" to mapOf<String, Any>("kind" to "Variable", "variableName" to "key"),
            "secret" to mapOf<String, Any>("kind" to "Variable", "variableName" to "secret")), false, null)
      )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        // The !! turns a null result object into a NullPointerException instead of a Data with no
        // session.
        val auth_resetAndLoginUsingSecret = readObject<Auth_resetAndLoginUsingSecret>(RESPONSE_FIELDS[0]) { reader ->
          Auth_resetAndLoginUsingSecret(reader)
        }!!
        Data(
          auth_resetAndLoginUsingSecret = auth_resetAndLoginUsingSecret
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * The new session. AuthRepository stores both tokens; a refresh token may be absent.
   */
  data class Auth_resetAndLoginUsingSecret(
    val __typename: String = "Auth_LoginResult",
    val accessToken: String,
    val refreshToken: String?
  ) {
    /**
     * refreshToken may be written as null, which matches the nullable flag at RESPONSE_FIELDS[2].
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Auth_resetAndLoginUsingSecret.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@Auth_resetAndLoginUsingSecret.accessToken)
      writer.writeString(RESPONSE_FIELDS[2], this@Auth_resetAndLoginUsingSecret.refreshToken)
    }

    companion object {
      /**
       * Only refreshToken is declared nullable (true); the other two use false and are forced
       * non-null by !! in invoke.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("accessToken", "accessToken", null, false, null),
        ResponseField.forString("refreshToken", "refreshToken", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Auth_resetAndLoginUsingSecret = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val accessToken = readString(RESPONSE_FIELDS[1])!!
        // No !! here, so a missing or null refreshToken becomes null instead of failing the parse.
        val refreshToken = readString(RESPONSE_FIELDS[2])
        Auth_resetAndLoginUsingSecret(
          __typename = __typename,
          accessToken = accessToken,
          refreshToken = refreshToken
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Auth_resetAndLoginUsingSecret> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    /**
     * No document of this operation stands in the tree. It is derived from AuthRepository.resetAndLogin,
     * which reads auth_resetAndLoginUsingSecret.accessToken and .refreshToken; the argument names follow
     * the constructor (key, secret).
     */
    const val OPERATION_ID: String =
        "88881c990807667cd5767c0b625c7f5e70d2dd8db672d562a4ebebf72957daa1"

    /**
     * ${'$'} puts a literal dollar sign into the raw string, trimMargin removes the bars, and
     * minify collapses the indentation before the text is sent.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |mutation ResetAndLoginMutation(${'$'}key: String!, ${'$'}secret: String!) {
        |    Auth_resetAndLoginUsingSecret(key: ${'$'}key, secret: ${'$'}secret) {
        |      __typename
        |      accessToken
        |      refreshToken
        |    }
        |  }
        """.trimMargin()
    )

    /**
     * Must match the operation name declared in QUERY_DOCUMENT, because the request body carries
     * this name.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "ResetAndLoginMutation"
    }
  }
}
