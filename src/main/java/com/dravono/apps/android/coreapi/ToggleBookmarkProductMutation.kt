/*
 * Builds the GraphQL request that flips a product's bookmark and reads the new bookmark state from
 * the reply. productId flows from the constructor into the variables object, and
 * composeRequestBody hands that object to OperationRequestBodyComposer. The parse overloads all
 * reach SimpleOperationResponseParser, which maps the reply through Data.invoke and
 * Core_bookmarkProduct.invoke. Unlike the exhibitor variant, isBookmarked is non-null here, so a
 * reply with a null flag fails instead of yielding a value.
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
 * Flips the bookmark of a product and returns the new state.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
data class ToggleBookmarkProductMutation(
  val productId: String
) : Mutation<ToggleBookmarkProductMutation.Data, ToggleBookmarkProductMutation.Data, Operation.Variables> {
  /**
   * The field is transient on the JVM, and data-class equality ignores it. Its maps always reflect
   * the productId the instance was built with.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The key productId must match the $productId declaration in QUERY_DOCUMENT and the
    // variableName in Data's argument map.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["productId"] = this@ToggleBookmarkProductMutation.productId
    }

    // Sends the value as the ID custom type, so the supplied ScalarTypeAdapters control its
    // encoding.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeCustom("productId", CustomType.ID, this@ToggleBookmarkProductMutation.productId)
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
   * Every parse overload ends up using this mapper to build Data from the reply's data object.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
    Data(reader)
  }

  /**
   * The no-argument overload and the adapters-only overload both forward here with
   * autoPersistQueries false and withQueryDocument true.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  /**
   * Passes the default adapters on, so the result equals composeRequestBody(false, true,
   * ScalarTypeAdapters.DEFAULT).
   */
  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  /**
   * Always sends the full query document and never opts into automatic persisted queries.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      composeRequestBody(false, true, scalarTypeAdapters)

  /**
   * Supplies the default adapters, and the two-argument overload does the parsing.
   */
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Takes the same route with default adapters: first the ByteString overload with adapters, then
   * a Buffer, then the source parser.
   */
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Wraps the bytes in a Buffer so both overloads share one parser path.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * The root result is non-null, so a missing Core_bookmarkProduct object makes invoke throw.
   */
  data class Data(
    val core_bookmarkProduct: Core_bookmarkProduct
  ) : Operation.Data {
    // Writes the nested object under the same field definition that invoke reads from.
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.core_bookmarkProduct.marshaller())
    }

    companion object {
      /**
       * The argument map ties productId to the operation variable of the same name. The false flag
       * makes a null object invalid.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("Core_bookmarkProduct", "Core_bookmarkProduct", mapOf<String, Any>(
            "productId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "productId")), false, null)
      )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        // The lambda parses the nested object. If it is null, !! throws a NullPointerException.
        val core_bookmarkProduct = readObject<Core_bookmarkProduct>(RESPONSE_FIELDS[0]) { reader ->
          Core_bookmarkProduct(reader)
        }!!
        Data(
          core_bookmarkProduct = core_bookmarkProduct
        )
      }

      /**
       * Produces the same mapping as responseFieldMapper() without needing an operation instance.
       */
      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * isBookmarked is a plain Boolean, so callers never see null. invoke always overrides the
   * default typename with the value from the reply.
   */
  data class Core_bookmarkProduct(
    val __typename: String = "Core_Product",
    val isBookmarked: Boolean
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Core_bookmarkProduct.__typename)
      // Always writes a true or false value, because the property cannot hold null.
      writer.writeBoolean(RESPONSE_FIELDS[1], this@Core_bookmarkProduct.isBookmarked)
    }

    companion object {
      /**
       * Both entries pass false for nullability, which matches the !! on each read in invoke.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forBoolean("isBookmarked", "isBookmarked", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Core_bookmarkProduct = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // The !! enforces the non-null flag: for a reply of {"isBookmarked": null}, this line
        // throws NullPointerException and no object is built.
        val isBookmarked = readBoolean(RESPONSE_FIELDS[1])!!
        Core_bookmarkProduct(
          __typename = __typename,
          isBookmarked = isBookmarked
        )
      }

      /**
       * Builds the nested object from a reader positioned on it, outside the Data path.
       */
      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Core_bookmarkProduct> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    /**
     * No document of this operation stands in the tree. ProductBookmarkToggle, ProductDetailsPresenter and
     * EventRepository2 read core_bookmarkProduct.isBookmarked as a Boolean (non-null, as in
     * ProductBasicInfo).
     */
    const val OPERATION_ID: String =
        "2b5ea7a0e9af9917acecbfbb65fbeb692df3ec8fc75f1140cea74f37f1a6b3a6"

    /**
     * ${'$'} yields a literal $ in the variable declaration. The selection asks for __typename and
     * isBookmarked, the two entries in RESPONSE_FIELDS.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |mutation ToggleBookmarkProductMutation(${'$'}productId: ID!) {
        |  Core_bookmarkProduct(productId: ${'$'}productId) {
        |    __typename
        |    isBookmarked
        |  }
        |}
        """.trimMargin()
    )

    /**
     * Must equal the operation name declared in QUERY_DOCUMENT, because the server selects the
     * operation by this name.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "ToggleBookmarkProductMutation"
    }
  }
}
