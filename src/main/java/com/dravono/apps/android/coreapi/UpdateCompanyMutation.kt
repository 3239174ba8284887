/*
 * Builds the GraphQL request that sends a Core_CompanyInput object to update a company and reads
 * back the company's typename and id. The input object is written as a nested object through its
 * own marshaller, while the reply goes from the parse overloads to SimpleOperationResponseParser,
 * then Data.invoke, then Core_updateCompany.invoke. The field argument is named companyData but
 * the operation variable is named data. The argument map in Data bridges the two names, so each
 * side must be changed together.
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
import com.dravono.apps.android.coreapi.type.Core_CompanyInput
import com.dravono.apps.android.coreapi.type.CustomType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Updates the company of the signed-in user.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
data class UpdateCompanyMutation(
  val data: Core_CompanyInput
) : Mutation<UpdateCompanyMutation.Data, UpdateCompanyMutation.Data, Operation.Variables> {
  /**
   * Transient on the JVM and left out of data-class equality. Both of its maps always carry the
   * constructor's input object.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      // Stores the input object itself, not a map of its fields. The key data must match $data in
      // QUERY_DOCUMENT.
      this["data"] = this@UpdateCompanyMutation.data
    }

    // Delegates to the input's own marshaller, so Core_CompanyInput decides which of its fields
    // are written.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeObject("data", this@UpdateCompanyMutation.data.marshaller())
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
   * Every parse overload ends up here to turn the reply's data object into Data.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
    Data(reader)
  }

  /**
   * The shorter overloads chain into this one with persisted queries off and the full document
   * included.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  /**
   * Expands to composeRequestBody(false, true, ScalarTypeAdapters.DEFAULT).
   */
  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  /**
   * Always sends the full query document and never opts into automatic persisted queries.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      composeRequestBody(false, true, scalarTypeAdapters)

  /**
   * Fills in default adapters and defers to the two-argument overload.
   */
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Fills in default adapters, then goes through the Buffer-wrapping overload to the source
   * parser.
   */
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Wraps the bytes in a Buffer so both overloads share one parser path.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * The root result is non-null, so a reply without a Core_updateCompany object makes invoke
   * throw.
   */
  data class Data(
    val core_updateCompany: Core_updateCompany
  ) : Operation.Data {
    // Writes the nested company under the same field definition that invoke reads.
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.core_updateCompany.marshaller())
    }

    companion object {
      /**
       * The key companyData is the field's argument, and variableName data points at the operation
       * variable. For example, renaming $data in the document means changing both this value and
       * the key in valueMap.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("Core_updateCompany", "Core_updateCompany", mapOf<String, Any>(
            "companyData" to mapOf<String, Any>("kind" to "Variable", "variableName" to "data")), false, null)
      )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        // The lambda parses the nested company. If the object is null, !! throws a
        // NullPointerException.
        val core_updateCompany = readObject<Core_updateCompany>(RESPONSE_FIELDS[0]) { reader ->
          Core_updateCompany(reader)
        }!!
        Data(
          core_updateCompany = core_updateCompany
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * id is the ID custom type, exposed as a String. invoke always replaces the default typename
   * with the value from the reply.
   */
  data class Core_updateCompany(
    val __typename: String = "Core_Company",
    val id: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Core_updateCompany.__typename)
      // The cast works because RESPONSE_FIELDS[1] is built with forCustomType. Reordering the
      // array would make it throw ClassCastException.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@Core_updateCompany.id)
    }

    companion object {
      /**
       * Index 0 is __typename and index 1 is the custom-typed id, both marked non-null. invoke and
       * marshaller index into this order.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null)
      )

      operator fun invoke(reader: ResponseReader): Core_updateCompany = reader.run {
        // The !! throws if the reply leaves out __typename.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // readCustomType needs a CustomTypeField, hence the cast. The ID adapter produces the
        // String, and the !! rejects a null id.
        val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        Core_updateCompany(
          __typename = __typename,
          id = id
        )
      }

      /**
       * Builds the company object from a reader positioned on it, apart from the Data path.
       */
      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Core_updateCompany> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    /**
     * No document of this operation stands in the tree. ApiClient.updateCompany ignores the result; the
     * document mirrors CreateCompanyMutation (same argument name, the company id selected).
     */
    const val OPERATION_ID: String =
        "21866e34dcc5c05658af801dbf4c43d799ad29d2af298cb9fee4527251f1371b"

    /**
     * The variable is typed Core_CompanyInput!, and the document selects __typename and id, the
     * two entries Core_updateCompany reads.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |mutation UpdateCompanyMutation(${'$'}data: Core_CompanyInput!) {
        |  Core_updateCompany(companyData: ${'$'}data) {
        |    __typename
        |    id
        |  }
        |}
        """.trimMargin()
    )

    /**
     * Must equal the operation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "UpdateCompanyMutation"
    }
  }
}
