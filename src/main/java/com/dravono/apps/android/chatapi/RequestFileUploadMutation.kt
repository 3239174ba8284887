package com.dravono.apps.android.chatapi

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

data class RequestFileUploadMutation(
  val asUserId: String,
  val name: String,
  val contentType: String,
  val size: Int
) : Mutation<RequestFileUploadMutation.Data, RequestFileUploadMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["asUserId"] = this@RequestFileUploadMutation.asUserId
      this["name"] = this@RequestFileUploadMutation.name
      this["contentType"] = this@RequestFileUploadMutation.contentType
      this["size"] = this@RequestFileUploadMutation.size
    }

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeString("asUserId", this@RequestFileUploadMutation.asUserId)
      writer.writeString("name", this@RequestFileUploadMutation.name)
      writer.writeString("contentType", this@RequestFileUploadMutation.contentType)
      writer.writeInt("size", this@RequestFileUploadMutation.size)
    }
  }

  override fun variables(): Operation.Variables = variables

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun operationId(): String = OPERATION_ID

  override fun wrapData(data: Data?): Data? = data

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
    Data(it)
  }

  override fun name(): OperationName = OPERATION_NAME

  override fun composeRequestBody(): ByteString = composeRequestBody(false, true,
      ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      composeRequestBody(false, true, scalarTypeAdapters)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  data class Data(
    val requestFileUpload: List<RequestFileUpload>
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeList(RESPONSE_FIELDS[0], this@Data.requestFileUpload) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forList("requestFileUpload", "requestFileUpload", mapOf<String, Any>(
          "asUserId" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "asUserId"),
          "name" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "name"),
          "contentType" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "contentType"),
          "size" to mapOf<String, Any>(
            "kind" to "Variable",
            "variableName" to "size")), false, null)
      )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        val requestFileUpload = readList<RequestFileUpload>(RESPONSE_FIELDS[0]) { reader ->
          reader.readObject<RequestFileUpload> { reader ->
            RequestFileUpload(reader)
          }
        }!!.map { it!! }
        Data(
          requestFileUpload = requestFileUpload
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  data class RequestFileUpload(
    val __typename: String = "FileUpload",
    val id: String,
    val postUploadUrl: PostUploadUrl
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@RequestFileUpload.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@RequestFileUpload.id)
      writer.writeObject(RESPONSE_FIELDS[2], this@RequestFileUpload.postUploadUrl.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("id", "id", null, false, null),
        ResponseField.forObject("postUploadUrl", "postUploadUrl", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): RequestFileUpload = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val id = readString(RESPONSE_FIELDS[1])!!
        val postUploadUrl = readObject<PostUploadUrl>(RESPONSE_FIELDS[2]) { reader ->
          PostUploadUrl(reader)
        }!!
        RequestFileUpload(
          __typename = __typename,
          id = id,
          postUploadUrl = postUploadUrl
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<RequestFileUpload> = ResponseFieldMapper { invoke(it) }
    }
  }

  data class PostUploadUrl(
    val __typename: String = "PostUploadUrl",
    val url: String,
    val maxSizeInBytes: Int,
    val fields: List<Field>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@PostUploadUrl.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@PostUploadUrl.url)
      writer.writeInt(RESPONSE_FIELDS[2], this@PostUploadUrl.maxSizeInBytes)
      writer.writeList(RESPONSE_FIELDS[3], this@PostUploadUrl.fields) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("url", "url", null, false, null),
        ResponseField.forInt("maxSizeInBytes", "maxSizeInBytes", null, false, null),
        ResponseField.forList("fields", "fields", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): PostUploadUrl = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val url = readString(RESPONSE_FIELDS[1])!!
        val maxSizeInBytes = readInt(RESPONSE_FIELDS[2])!!
        val fields = readList<Field>(RESPONSE_FIELDS[3]) { reader ->
          reader.readObject<Field> { reader ->
            Field(reader)
          }
        }!!.map { it!! }
        PostUploadUrl(
          __typename = __typename,
          url = url,
          maxSizeInBytes = maxSizeInBytes,
          fields = fields
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<PostUploadUrl> = ResponseFieldMapper { invoke(it) }
    }
  }

  data class Field(
    val __typename: String = "PostUploadUrlField",
    val name: String,
    val value: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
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
        "90303af662a3cff4ad7b35cf0d0a18ccf4e9b3687307691ad0281695ead7bea3"

    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""mutation RequestFileUploadMutation(${'$'}asUserId: String!, ${'$'}name: String!, ${'$'}contentType: String!, ${'$'}size: Int!) {
  requestFileUpload(asUserId: ${'$'}asUserId, name: ${'$'}name, contentType: ${'$'}contentType, size: ${'$'}size) {
    __typename
    id
    postUploadUrl {
      __typename
      url
      maxSizeInBytes
      fields {
        __typename
        name
        value
      }
    }
  }
}""")

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "RequestFileUploadMutation"
    }
  }
}
