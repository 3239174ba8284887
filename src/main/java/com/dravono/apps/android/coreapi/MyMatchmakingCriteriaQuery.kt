/*
 * Builds a GraphQL query that looks up one user by id under the alias criteria and, only when that
 * user is a Core_SelfUser, reads its lookingForTags. The query object holds userId and exposes it
 * through an anonymous Variables object. It passes itself to OperationRequestBodyComposer to build
 * the request and to SimpleOperationResponseParser to parse the reply. Parsing runs top down from
 * responseFieldMapper: Data reads criteria, Criteria reads __typename and then the
 * type-conditioned fragment, and AsCore_SelfUser reads the tags. Each marshaller writes the same
 * fields back out, so each RESPONSE_FIELDS array serves reading and writing and its indices must
 * stay in step with both.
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

/**
 * No document of this query stands in the tree: it reads the looking-for tags of a self user
 * (criteria.asCore_SelfUser.lookingForTags), the way UserTermsAndConditionsStateQuery reads
 * Core_user.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
data class MyMatchmakingCriteriaQuery(
  val userId: String
) : Query<MyMatchmakingCriteriaQuery.Data, MyMatchmakingCriteriaQuery.Data, Operation.Variables> {
  /**
   * Kept out of Java serialization; as a body property it is also outside the data class's
   * generated equals and hashCode, and copy rebuilds it around the copied userId.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The key must match the $userId name in QUERY_DOCUMENT, because the argument map in
    // Data.RESPONSE_FIELDS refers to the variable by that name.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["userId"] = this@MyMatchmakingCriteriaQuery.userId
    }

    // Written as the ID custom scalar, so the adapter registered for CustomType.ID decides its
    // JSON form in the request body.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeCustom("userId", CustomType.ID, this@MyMatchmakingCriteriaQuery.userId)
    }
  }

  /**
   * When autoPersistQueries is true, OperationRequestBodyComposer puts this identifier in the body
   * as the persisted-query hash.
   */
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * The data type and the wrapped type are the same here, so the parsed value passes through
   * unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  /**
   * Every parse overload ends here: the ByteString forms first copy the bytes into a fresh okio
   * Buffer, and the forms without adapters use ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * This overload and the next one always send the full query text and never a persisted-query
   * entry; the three-argument overload lets the caller choose both.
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
   * The object behind criteria may be any member of Core_UserUnion; asCore_SelfUser is filled only
   * when it is a self user.
   */
  data class Criteria(
    val __typename: String = "Core_UserUnion",
    val asCore_SelfUser: AsCore_SelfUser?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Criteria.__typename)
      // A null asCore_SelfUser gives a null marshaller, so no self-user fields are written for
      // other union members.
      writer.writeFragment(this@Criteria.asCore_SelfUser?.marshaller())
    }

    companion object {
      /**
       * Index 1 is a fragment entry whose type condition makes the reader return null unless
       * __typename is Core_SelfUser.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("Core_SelfUser"))
        ))
      )

      operator fun invoke(reader: ResponseReader): Criteria = reader.run {
        // __typename is declared non-optional, so a missing value throws a NullPointerException
        // here instead of yielding a Criteria.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Reads from the same JSON object as __typename: Core_SelfUser gives an AsCore_SelfUser,
        // and any other value gives null.
        val asCore_SelfUser = readFragment<AsCore_SelfUser>(RESPONSE_FIELDS[1]) { reader ->
          AsCore_SelfUser(reader)
        }
        Criteria(
          __typename = __typename,
          asCore_SelfUser = asCore_SelfUser
        )
      }

      /**
       * Wraps invoke for callers that need a ResponseFieldMapper instead of a direct call; every
       * nested type repeats this pattern.
       */
      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Criteria> = ResponseFieldMapper { invoke(it) }
    }
  }

  data class AsCore_SelfUser(
    val __typename: String = "Core_SelfUser",
    val lookingForTags: List<String>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@AsCore_SelfUser.__typename)
      writer.writeList(RESPONSE_FIELDS[1], this@AsCore_SelfUser.lookingForTags) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeString(value)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("lookingForTags", "lookingForTags", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): AsCore_SelfUser = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // The whole list may be null, but each item is forced non-null: null for the field gives a
        // null list, while ["a", null] throws on the second item.
        val lookingForTags = readList<String>(RESPONSE_FIELDS[1]) { reader ->
          reader.readString()
        }?.map { it!! }
        AsCore_SelfUser(
          __typename = __typename,
          lookingForTags = lookingForTags
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<AsCore_SelfUser> = ResponseFieldMapper { invoke(it) }
    }
  }

  data class Data(
    val criteria: Criteria?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.criteria?.marshaller())
    }

    companion object {
      /**
       * The response name criteria maps to the schema field Core_user, and its _id argument is
       * bound to the userId variable; userId "42" therefore means Core_user(_id: "42"). The field
       * is optional, so a null user gives null criteria.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("criteria", "Core_user", mapOf<String, Any?>(
          "_id" to mapOf<String, Any?>(
            "kind" to "Variable",
            "variableName" to "userId")), true, null)
      )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        // If the reply holds null for criteria, readObject returns null without running the block.
        val criteria = readObject<Criteria>(RESPONSE_FIELDS[0]) { reader ->
          Criteria(reader)
        }
        Data(
          criteria = criteria
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "496d96285378a090319d35668187ed4ec95d821b50e698e7add5e5b5fe4e8bd5"

    /**
     * trimMargin strips each line up to its '|', and minify then collapses the whitespace. ${'$'}
     * emits a literal dollar sign, because a bare $ would start a Kotlin string template, so the
     * text contains $userId.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query MyMatchmakingCriteriaQuery(${'$'}userId: ID!) {
          |  criteria: Core_user(_id: ${'$'}userId) {
          |    __typename
          |    ... on Core_SelfUser {
          |      lookingForTags
          |    }
          |  }
          |}
          """.trimMargin()
        )

    /**
     * Must match the operation name written in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "MyMatchmakingCriteriaQuery"
    }
  }
}
