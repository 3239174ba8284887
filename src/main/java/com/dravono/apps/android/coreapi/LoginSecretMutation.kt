/*
 * Builds a GraphQL mutation that sends a key and a secret and gets back an access token and a
 * refresh token, in the form the Apollo runtime expects of an operation. The runtime takes
 * variables() and queryDocument() to compose the request body. It then hands the JSON response to
 * parse, which goes through responseFieldMapper into Data and from Data into Auth_loginUsingSecret
 * by way of a ResponseReader. Each nested type keeps its own RESPONSE_FIELDS array, and its
 * marshaller and invoke use the same indices, so reading and writing stay mirrored.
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
 * No document of this mutation stands in the tree: it selects the two tokens AuthRepository
 * stores (auth_loginUsingSecret.accessToken and refreshToken). Argument names and the result
 * type name are guesses.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
data class LoginSecretMutation(
  val key: String,
  val secret: String
) : Mutation<LoginSecretMutation.Data, LoginSecretMutation.Data, Operation.Variables> {
  /**
   * Marked transient so that Java serialization of this data class skips the anonymous object.
   * Because it is declared in the body and not in the constructor, it plays no part in equals,
   * hashCode or copy, which compare only key and secret.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The keys here must match the variableName entries in Data.RESPONSE_FIELDS and the $key and
    // $secret names in QUERY_DOCUMENT, because the "Variable" argument entries are resolved
    // against this map.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["key"] = this@LoginSecretMutation.key
      this["secret"] = this@LoginSecretMutation.secret
    }

    // Writes the same two values into the request's JSON variables object; both are non-null
    // Strings, so writeString never receives null here.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeString("key", this@LoginSecretMutation.key)
      writer.writeString("secret", this@LoginSecretMutation.secret)
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  /**
   * All four parse overloads end up here: a ByteString is wrapped in a fresh okio Buffer, and
   * missing adapters become ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * With autoPersistQueries false and withQueryDocument true, the body carries the full minified
   * QUERY_DOCUMENT text.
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

  /**
   * This is the only overload that lets the caller choose persisted queries or leave out the
   * document text; the other two fix these flags to false and true.
   */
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

  data class Auth_loginUsingSecret(
    val __typename: String = "Auth_AuthTokens",
    val accessToken: String,
    val refreshToken: String
  ) {
    // Writes the fields back in RESPONSE_FIELDS order, so index 1 is accessToken and index 2 is
    // refreshToken, the same as in invoke.
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Auth_loginUsingSecret.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@Auth_loginUsingSecret.accessToken)
      writer.writeString(RESPONSE_FIELDS[2], this@Auth_loginUsingSecret.refreshToken)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("accessToken", "accessToken", null, false, null),
        ResponseField.forString("refreshToken", "refreshToken", null, false, null)
      )

      /**
       * Every field is read with !!, so a null or missing __typename, accessToken or refreshToken
       * makes parsing throw NullPointerException instead of returning a partial token pair.
       */
      operator fun invoke(reader: ResponseReader): Auth_loginUsingSecret = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val accessToken = readString(RESPONSE_FIELDS[1])!!
        val refreshToken = readString(RESPONSE_FIELDS[2])!!
        Auth_loginUsingSecret(
          __typename = __typename,
          accessToken = accessToken,
          refreshToken = refreshToken
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Auth_loginUsingSecret> = ResponseFieldMapper { invoke(it) }
    }
  }

  data class Data(
    val auth_loginUsingSecret: Auth_loginUsingSecret
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.auth_loginUsingSecret.marshaller())
    }

    companion object {
      /**
       * The response name "Auth_loginUsingSecret" is the JSON key looked up in the data object,
       * since the document gives this field no alias. Both arguments point at operation variables
       * rather than literals.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("Auth_loginUsingSecret", "Auth_loginUsingSecret", mapOf<String, Any?>(
          "key" to mapOf<String, Any?>(
            "kind" to "Variable",
            "variableName" to "key"),
          "secret" to mapOf<String, Any?>(
            "kind" to "Variable",
            "variableName" to "secret")), false, null)
      )

      /**
       * The root result is required: if the mutation returns null, the !! on it throws, so a
       * caller gets either both tokens or an exception.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        val auth_loginUsingSecret = readObject<Auth_loginUsingSecret>(RESPONSE_FIELDS[0]) { reader ->
          Auth_loginUsingSecret(reader)
        }!!
        Data(
          auth_loginUsingSecret = auth_loginUsingSecret
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "316aea0c445312de4451ecffc43a1607f39f1e151dc0e536cb589faefec115cc"

    /**
     * ${'$'} produces a literal dollar sign, because a bare $ would start a Kotlin string
     * template. trimMargin strips everything up to each "|", and minify then shortens the text
     * before it is sent.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |mutation LoginSecretMutation(${'$'}key: String!, ${'$'}secret: String!) {
          |  Auth_loginUsingSecret(key: ${'$'}key, secret: ${'$'}secret) {
          |    __typename
          |    accessToken
          |    refreshToken
          |  }
          |}
          """.trimMargin()
        )

    /**
     * The string returned by name() matches the operation name written in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "LoginSecretMutation"
    }
  }
}
