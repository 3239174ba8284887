/*
 * Builds and decodes a single GraphQL mutation that creates a company from a
 * Core_CompanyCreateInput and reads back the new company's __typename and id. The instance holds
 * the input, and its variables object writes it under the key "data", which the query document
 * binds to $data and passes as the companyData argument. OperationRequestBodyComposer turns this
 * operation into a request body. SimpleOperationResponseParser parses replies, using
 * responseFieldMapper to build Data, which reads the nested Core_createCompany through its own
 * RESPONSE_FIELDS. Data and Core_createCompany can also marshal themselves back into response
 * form.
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
import com.dravono.apps.android.coreapi.type.Core_CompanyCreateInput
import com.dravono.apps.android.coreapi.type.CustomType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class CreateCompanyMutation(
    val data: Core_CompanyCreateInput
) : Mutation<CreateCompanyMutation.Data, CreateCompanyMutation.Data, Operation.Variables> {
  /**
   * Declared in the body rather than the constructor, so the data-class equals, hashCode and copy
   * consider only data; the anonymous object reads data from the enclosing instance.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller.invoke { writer ->
        writer.writeObject("data", data.marshaller())
      }
    }

    // Holds the raw input object under the same "data" key that the marshaller writes.
    override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>(
        "data" to data
    )
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The parsed type and the wrapped type are the same, so the data is returned unchanged, null
   * included.
   */
  override fun wrapData(data: CreateCompanyMutation.Data?): CreateCompanyMutation.Data? = data

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data(it) }

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a fresh Buffer and delegates to the BufferedSource overload.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * The arguments false and true mean no automatic persisted query and that the full query text is
   * included, as in the no-argument overload.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  data class Data(
    val core_createCompany: Core_createCompany
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeObject(RESPONSE_FIELDS[0], core_createCompany.marshaller())
      }
    }

    companion object {
      /**
       * The argument map says that companyData takes its value from the variable named data,
       * matching the query document.
       */
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forObject("Core_createCompany", "Core_createCompany", mapOf("companyData" to mapOf("kind" to "Variable", "variableName" to "data")), false, null)
      )

      operator fun invoke(reader: ResponseReader): Data {
        return Data(
            core_createCompany = reader.readObject<Core_createCompany>(RESPONSE_FIELDS[0]) {
              Core_createCompany(it)
            }!!
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  data class Core_createCompany(
    val __typename: String = "Core_Company",
    val id: String
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // The cast is needed because RESPONSE_FIELDS is typed as an array of the base
        // ResponseField; id goes through the ID custom scalar adapter as a String.
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null)
      )

      operator fun invoke(reader: ResponseReader): Core_createCompany {
        return Core_createCompany(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        )
      }

      fun Mapper(): ResponseFieldMapper<Core_createCompany> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  companion object {
    const val OPERATION_ID: String = "20dc603f348a5adae53f46dd180814a14a790f9c4f2e3097739c1aa20bbc3ed3"

    /**
     * Minified once when the companion initialises; the escaped \$ keeps Kotlin from treating
     * $data as a string template.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("mutation CreateCompanyMutation(\$data: Core_CompanyCreateInput!) {\n  Core_createCompany(companyData: \$data) {\n    __typename\n    id\n  }\n}")

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "CreateCompanyMutation"
    }
  }
}
