/*
 * Builds the request for a GraphQL query that fetches one user by id, and reads its response: the
 * user's type name and, only when the user is a Core_SelfUser, the time the terms were agreed on.
 * The query object carries id as its only variable. The composeRequestBody overloads turn it and
 * the query document into a request body. The parse overloads send response bytes through
 * SimpleOperationResponseParser, which calls responseFieldMapper to build Data; Data reads
 * Core_user, which reads __typename and then the inline fragment AsCore_SelfUser. Each marshaller
 * writes fields back in the order its RESPONSE_FIELDS array lists them.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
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

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
        "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
        "RedundantVisibilityModifier", "RedundantUnitReturnType", "RemoveRedundantQualifierName",
        "UnusedImport")
data class UserTermsAndConditionsStateQuery(
  val id: String
) : Query<UserTermsAndConditionsStateQuery.Data, UserTermsAndConditionsStateQuery.Data,
    Operation.Variables> {
  /**
   * Excluded from Java serialization of the data class; valueMap and marshaller both read id from
   * the enclosing query.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      // The key must match the $id variable declared in QUERY_DOCUMENT.
      this["id"] = this@UserTermsAndConditionsStateQuery.id
    }

    // Written as CustomType.ID so the scalar adapters encode it to match the ID! type declared in
    // the document.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller(
      { writer ->
        writer.writeCustom("id", CustomType.ID, this@UserTermsAndConditionsStateQuery.id)
      }
    )
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun variables(): Operation.Variables = variables

  /**
   * Data is also the wrapped result type, so no conversion is needed.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
      Data.invoke(it) }

  /**
   * The flags false and true mean no auto-persisted query and the full document included in the
   * body.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters):
      ByteString = OperationRequestBodyComposer.compose(this, false,
      true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this, false,
      true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries,
      withQueryDocument, scalarTypeAdapters)

  /**
   * Copying the bytes into an okio Buffer lets this overload share the BufferedSource path.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Lets Core_user hold a type-specific fragment; AsCore_SelfUser implements it.
   */
  interface Core_userCore_UserUnion {
    fun marshaller(): ResponseFieldMarshaller
  }

  data class AsCore_SelfUser(
    val __typename: String = "Core_SelfUser",
    val termsAgreedOn: String?
  ) : Core_userCore_UserUnion {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The cast is needed because writeCustom takes a CustomTypeField; a null termsAgreedOn is
      // allowed since the field is declared optional.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, termsAgreedOn)
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("termsAgreedOn", "termsAgreedOn", null, true,
          CustomType.CORE_DATETIME, null)
      )

      fun Mapper(): ResponseFieldMapper<AsCore_SelfUser> = ResponseFieldMapper { invoke(it) }

      /**
       * __typename is non-optional, so a missing value throws at the !! rather than building a
       * partial object; termsAgreedOn arrives as a String through the CORE_DATETIME type.
       */
      operator fun invoke(reader: ResponseReader): AsCore_SelfUser = AsCore_SelfUser(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          termsAgreedOn = reader.readCustomType<String>(
              RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)
      )
    }
  }

  data class Core_user(
    val __typename: String = "Core_UserUnion",
    val asCore_SelfUser: AsCore_SelfUser?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // When asCore_SelfUser is null, writeFragment gets null and no fragment fields are written.
      writer.writeFragment(asCore_SelfUser?.marshaller())
    }

    companion object {
      /**
       * The second entry's type condition limits the fragment to Core_SelfUser; for example, a
       * user whose __typename is some other type yields asCore_SelfUser = null.
       */
      private val RESPONSE_FIELDS = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forFragment("__typename", "__typename",
          listOf(ResponseField.Condition.typeCondition(arrayOf("Core_SelfUser")))))

      fun Mapper(): ResponseFieldMapper<Core_user> = ResponseFieldMapper { invoke(it) }

      operator fun invoke(reader: ResponseReader): Core_user {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Read after __typename because the fragment's type condition is checked against it.
        val asCore_SelfUser = reader.readFragment<AsCore_SelfUser>(RESPONSE_FIELDS[1]) { reader ->
          AsCore_SelfUser.invoke(reader)
        }
        return Core_user(
            __typename = __typename,
            asCore_SelfUser = asCore_SelfUser
        )
      }
    }
  }

  data class Data(
    val core_user: Core_user?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], core_user?.marshaller())
    }

    companion object {
      /**
       * The argument map binds the field argument _id to the query variable id, so the value is
       * taken from variables; true marks Core_user as nullable.
       */
      private val RESPONSE_FIELDS = arrayOf(
      ResponseField.forObject("Core_user", "Core_user", mapOf<String, Any?>(
        "_id" to mapOf<String, Any?>(
        "kind" to "Variable",
        "variableName" to "id"
        )
      ), true, null)
      )

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }

      operator fun invoke(reader: ResponseReader): Data = Data(
          core_user = reader.readObject<Core_user>(RESPONSE_FIELDS[0]) { reader ->
            Core_user.invoke(reader)
          }
      )
    }
  }

  companion object {
    /**
     * Returned by operationId() as this query's identifier.
     */
    const val OPERATION_ID: String =
        "7f53649ac3162e7f74528c9e9fd1aa039561068b6cd7e20e46cc3db1c23af1a2"

    /**
     * The ${'$'} escape writes a literal dollar sign in the raw string, and minify shrinks the
     * whitespace before the document is sent.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
    |query UserTermsAndConditionsStateQuery(${'$'}id: ID!) {
    |  Core_user(_id: ${'$'}id) {
    |    __typename
    |    ... on Core_SelfUser {
    |      termsAgreedOn
    |    }
    |  }
    |}
    """.trimMargin())

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "UserTermsAndConditionsStateQuery"
    }
  }
}
