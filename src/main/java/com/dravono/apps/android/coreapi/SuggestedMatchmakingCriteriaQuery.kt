/*
 * Defines a GraphQL query that sends one string variable, `query`, and reads back a list of
 * strings as `Data.suggestions`. Requests are built by passing this operation, with its variables,
 * document and id, to `OperationRequestBodyComposer`. Responses go through
 * `SimpleOperationResponseParser`, which reads the result with `Data.invoke` using the field
 * described in `Data.RESPONSE_FIELDS`. The variable name, the argument binding and the document
 * text must agree for a request to match its response mapping.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.apollographql.apollo.api.internal.ResponseReader
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class SuggestedMatchmakingCriteriaQuery(
  val query: String
) : Query<SuggestedMatchmakingCriteriaQuery.Data, SuggestedMatchmakingCriteriaQuery.Data, Operation.Variables> {
  override fun operationId(): String  = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName  = OPERATION_NAME

  /**
   * `valueMap` and `marshaller` both expose the constructor's `query` under the key "query", which
   * must match the `$query` declared in `QUERY_DOCUMENT`. Renaming one without the others breaks
   * the request.
   */
  @Transient
  private val variables: Operation.Variables = object :
      Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["query"] = query
      return result
    }

    override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller { writer ->
        writer.writeString("query", query)
      }
    }
  }

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
  }

  /**
   * Both shorter overloads fix `autoPersistQueries` to false and `withQueryDocument` to true, so
   * the full document text is sent.
   */
  override fun composeRequestBody(): ByteString {
    return composeRequestBody(false, true, ScalarTypeAdapters.DEFAULT)
  }

  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
    return composeRequestBody(false, true, scalarTypeAdapters)
  }

  override fun responseFieldMapper(): ResponseFieldMapper<Data> {
    return ResponseFieldMapper.invoke { Data(it) }
  }

  /**
   * The byte-based overloads wrap the bytes in a new `Buffer` and delegate to the source-based
   * overloads. `ScalarTypeAdapters.DEFAULT` is used when no adapters are given.
   */
  override fun parse(byteString: ByteString): Response<Data> {
    return parse(Buffer().write(byteString))
  }

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
    return parse(Buffer().write(byteString), scalarTypeAdapters)
  }

  override fun parse(source: BufferedSource): Response<Data> {
    return parse(source, ScalarTypeAdapters.DEFAULT)
  }

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  }

  data class Data(
    val suggestions: List<String>
  ) : Operation.Data {
    /**
     * Writes the list back under the same response field that `invoke` reads, one string per item.
     */
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeList(RESPONSE_FIELDS[0], this@Data.suggestions) { value, listItemWriter ->
          value?.forEach { value -> listItemWriter.writeString(value) }
        }
      }
    }

    companion object {
      /**
       * The argument map binds the server argument `search` to the variable `query`. `suggestions`
       * is the response key and `Core_suggestedTags` is the server field; `false` marks the field
       * as non-optional.
       */
      private val RESPONSE_FIELDS = arrayOf<ResponseField>(
        ResponseField.forList("suggestions", "Core_suggestedTags", mapOf<String, Any>(
          "search" to mapOf<String, Any>(
            "kind" to "Variable", 
            "variableName" to "query"
          )
        ), false, null)
      )

      /**
       * Both `!!` operators throw `NullPointerException` if the list is null or any item is null.
       * For example, `["a", null]` fails instead of yielding `Data`.
       */
      operator fun invoke(reader: ResponseReader): Data {
        return Data(
          suggestions = reader.readList(RESPONSE_FIELDS[0]) { reader ->
           reader.readString()
          }!!.map { it!! }
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper({ invoke(it) })
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "d458f9e3c1720de382479aabc8360912cbff7890c42a407351dac5edc0f09c4b"

    /**
     * `trimMargin` strips the `|` prefixes, `${'$'}` yields a literal dollar sign, and `minify`
     * compacts the text before it is sent.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
    |query SuggestedMatchmakingCriteriaQuery(${'$'}query: String!) {
    |  suggestions: Core_suggestedTags(search: ${'$'}query)
    |}
    """.trimMargin())

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "SuggestedMatchmakingCriteriaQuery"
    }
  }
}
