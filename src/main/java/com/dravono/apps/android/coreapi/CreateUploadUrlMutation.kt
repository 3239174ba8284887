/*
 * Describes a GraphQL mutation that sends one required Core_CreateUploadUrlInput and reads back an
 * upload target: a url, a fileUrl and a list of name/value fields. The constructor value is
 * exposed through a private variables object whose valueMap and marshaller each emit exactly one
 * key, input. OperationRequestBodyComposer reads the query document, name and variables from this
 * object to build the request body. SimpleOperationResponseParser reads the response back through
 * responseFieldMapper into Data, then Core_createUploadUrl, then each Field. Every response field
 * is declared non-optional, and the readers enforce this with !!. A null anywhere in the result
 * therefore fails the parse instead of yielding partial data.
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
import com.dravono.apps.android.coreapi.type.Core_CreateUploadUrlInput
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
/**
 * Equality comes from input alone, since variables lives in the class body.
 */
data class CreateUploadUrlMutation(
  val input: Core_CreateUploadUrlInput
) : Mutation<CreateUploadUrlMutation.Data, CreateUploadUrlMutation.Data, Operation.Variables> {
  /**
   * Kept out of Java serialization because the anonymous object refers back to this instance.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // input is required, so the map always has exactly one entry.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["input"] = this@CreateUploadUrlMutation.input
    }

    // Writes input as a nested object through Core_CreateUploadUrlInput's own marshaller.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeObject("input", this@CreateUploadUrlMutation.input.marshaller())
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data is both the raw and the wrapped type, so it is returned unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  /**
   * Every parse overload ends here. I/O failures while reading the source surface as IOException.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a Buffer so that the BufferedSource overload does the work.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Uses the default scalar adapters, which apply when no custom conversions are registered.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * The default body includes the full query text and no persisted-query request.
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
   * The caller controls persisted-query and query-text flags.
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

  /**
   * core_createUploadUrl is non-null, matching the non-optional response field.
   */
  data class Data(
    val core_createUploadUrl: Core_createUploadUrl
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.core_createUploadUrl.marshaller())
    }

    companion object {
      /**
       * The false flag marks the field non-optional. The input argument points at the variable of
       * the same name instead of holding a value.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("Core_createUploadUrl", "Core_createUploadUrl", mapOf<String, Any?>(
            "input" to mapOf<String, Any?>(
            "kind" to "Variable",
            "variableName" to "input")), false, null)
          )

      /**
       * Throws NullPointerException if the server returns null for Core_createUploadUrl.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        val core_createUploadUrl = readObject<Core_createUploadUrl>(RESPONSE_FIELDS[0]) { reader ->
          Core_createUploadUrl(reader)
        }!!
        Data(
          core_createUploadUrl = core_createUploadUrl
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Holds what an upload needs: the url, the fileUrl and the extra fields, in the order the server
   * sent them.
   */
  data class Core_createUploadUrl(
    val __typename: String = "Core_UploadUrl",
    val url: String,
    val fileUrl: String,
    val fields: List<Field>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Core_createUploadUrl.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@Core_createUploadUrl.url)
      writer.writeString(RESPONSE_FIELDS[2], this@Core_createUploadUrl.fileUrl)
      // Writes each Field as a nested object inside the list. The value?. guard means a null list
      // writes no items.
      writer.writeList(RESPONSE_FIELDS[3], this@Core_createUploadUrl.fields) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
    }

    companion object {
      /**
       * Indexes 0 to 3 are shared by marshaller and invoke, so reordering this array changes both.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("url", "url", null, false, null),
          ResponseField.forString("fileUrl", "fileUrl", null, false, null),
          ResponseField.forList("fields", "fields", null, false, null)
          )

      operator fun invoke(reader: ResponseReader): Core_createUploadUrl = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val url = readString(RESPONSE_FIELDS[1])!!
        val fileUrl = readString(RESPONSE_FIELDS[2])!!
        // Reads each list item as a Field object. The !! on the list and the map { it!! } reject a
        // null list and any null element: [{…}, null] throws, while an empty list gives empty
        // fields.
        val fields = readList<Field>(RESPONSE_FIELDS[3]) { reader ->
          reader.readObject<Field> { reader ->
            Field(reader)
          }
        }!!.map { it!! }
        Core_createUploadUrl(
          __typename = __typename,
          url = url,
          fileUrl = fileUrl,
          fields = fields
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Core_createUploadUrl> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * One name/value pair from the upload response, with all three strings required.
   */
  data class Field(
    val __typename: String = "Core_UploadUrlField",
    val name: String,
    val value: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Field.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@Field.name)
      writer.writeString(RESPONSE_FIELDS[2], this@Field.value)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("name", "name", null, false, null),
          ResponseField.forString("value", "value", null, false, null)
          )

      /**
       * A null name or value throws NullPointerException and fails the enclosing list read.
       */
      operator fun invoke(reader: ResponseReader): Field = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val name = readString(RESPONSE_FIELDS[1])!!
        val value = readString(RESPONSE_FIELDS[2])!!
        Field(
          __typename = __typename,
          name = name,
          value = value
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Field> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "7946bc81aceada0d5259acd6aad42989b74c0c93766ab9eed45ad83acd441173"

    /**
     * The selection lists url, fileUrl and fields, with their subfields, in the order
     * RESPONSE_FIELDS expects them. ${'$'} yields a literal dollar sign inside the Kotlin string.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |mutation CreateUploadUrlMutation(${'$'}input: Core_CreateUploadUrlInput!) {
        |  Core_createUploadUrl(input: ${'$'}input) {
        |    __typename
        |    url
        |    fileUrl
        |    fields {
        |      __typename
        |      name
        |      value
        |    }
        |  }
        |}
        """.trimMargin()
        )

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "CreateUploadUrlMutation"
    }
  }
}
