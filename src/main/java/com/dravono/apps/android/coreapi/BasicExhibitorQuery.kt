/*
 * Defines a GraphQL query, built on Apollo, that fetches one exhibitor by exhibitor id and event
 * id. The request body is composed from the minified document plus the variables object, and both
 * ids are written as ID scalars. A response is parsed through responseFieldMapper, which builds
 * Data, then Exhibitor, then Fragments, then BasicExhibitorInfo, all from the same reader. The
 * marshallers run the other way and write the parsed tree back out field by field.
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
import com.dravono.apps.android.coreapi.fragment.BasicExhibitorInfo
import com.dravono.apps.android.coreapi.type.CustomType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Both constructor values are read lazily by the variables object, so each composed request
 * carries the ids this instance was built with.
 */
data class BasicExhibitorQuery(
  val exhibitorId: String,
  val eventId: String
) : Query<BasicExhibitorQuery.Data, BasicExhibitorQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun name(): OperationName = OPERATION_NAME

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data is used both as the raw and the wrapped type, so the parsed data is returned unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a fresh okio Buffer and delegates to the BufferedSource overload, so all
   * parsing paths meet in SimpleOperationResponseParser.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Passes false for autoPersistQueries and true for withQueryDocument, matching the argument
   * order of the three-parameter overload, so the full query text is sent.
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

  data class Data(val exhibitor: Exhibitor?) : Operation.Data {
    // A null exhibitor is written as a null object rather than being skipped.
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], exhibitor?.marshaller())
    }

    companion object {
      /**
       * Aliases Core_exhibitor as exhibitor and binds its _id and eventId arguments to the query
       * variables; the true flag marks the field optional, matching the nullable property.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forObject("exhibitor", "Core_exhibitor", mapOf(
            "_id" to mapOf(
                "kind" to "Variable",
                "variableName" to "exhibitorId"
              ),
            "eventId" to mapOf(
                "kind" to "Variable",
                "variableName" to "eventId"
              )
          ), true, null)
      )

      /**
       * readObject runs the lambda only for a non-null exhibitor object, so a null field yields
       * Data with exhibitor null.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
        exhibitor = reader.readObject(RESPONSE_FIELDS[0]) { reader ->
          Exhibitor(reader)
        }
      )

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
        Data(reader)
      }
    }
  }

  data class Exhibitor(
    val __typename: String = "Core_Exhibitor",
    val fragments: Fragments
  ) {
    /**
     * The fragment writes its fields into the same writer after __typename, so they sit flat in
     * the exhibitor object, not nested.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(val basicExhibitorInfo: BasicExhibitorInfo) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(basicExhibitorInfo.marshaller())
      }

      companion object {
        /**
         * The fragment is keyed on __typename so its fields are read from the enclosing exhibitor
         * object.
         */
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // If readFragment yields null, the !! throws NullPointerException and the whole parse
          // fails.
          val basicExhibitorInfo = reader.readFragment(RESPONSE_FIELDS[0]) { r ->
              BasicExhibitorInfo(r)
            }!!
          return Fragments(
              basicExhibitorInfo = basicExhibitorInfo
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
          Fragments(reader)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * A missing __typename throws through !!, and Fragments reads from this same reader, so
       * fragment fields come from the exhibitor object itself.
       */
      operator fun invoke(reader: ResponseReader): Exhibitor = Exhibitor(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        fragments = Fragments(reader)
      )

      fun `Mapper`(): ResponseFieldMapper<Exhibitor> = ResponseFieldMapper { reader ->
        Exhibitor(reader)
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "2730d0fab3cc3af5b478911dee687c7da2df6f25923b325865ddb3b80d9f40ed"

    /**
     * trimMargin strips everything up to each "|", and ${'$'} and ${','} emit a literal dollar
     * sign and comma without Kotlin string templating. The fragment definition is included because
     * the spread in the query needs it in the same document.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |query BasicExhibitorQuery(${'$'}exhibitorId: ID!${','} ${'$'}eventId: ID!) {
          |  exhibitor: Core_exhibitor(_id: ${'$'}exhibitorId, eventId: ${'$'}eventId) {
            |    __typename
          |    ...BasicExhibitorInfo
          |  }
        |}
        |fragment BasicExhibitorInfo on Core_Exhibitor {
          |  __typename
        |  id: _id
        |  name
        |  description
        |  logoUrl
        |  booth
        |  type
        |  isBookmarked
        |  groupBy {
          |    __typename
        |    name
          |  }
        |  banner {
          |    __typename
        |    imageUrl
          |  }
        |}
        """.trimMargin())

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "BasicExhibitorQuery"
    }
  }

  /**
   * Excluded from Java serialization. Being outside the constructor, it also takes no part in the
   * data class equals, hashCode or copy.
   */
  @Transient
  private val variables = object : Operation.Variables() {
    // Builds a new map on each call from the current property values, keyed by the variable names
    // used in the query document.
    override fun valueMap(): Map<String, Any> {
      val result = mutableMapOf<String, Any>()
      result["exhibitorId"] = exhibitorId
      result["eventId"] = eventId
      return result
    }

    // writeCustom with CustomType.ID encodes each id through the ID scalar adapter of the
    // ScalarTypeAdapters in use when the body is composed.
    override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller {
        writer ->
        writer.writeCustom("exhibitorId", CustomType.ID, exhibitorId)
        writer.writeCustom("eventId", CustomType.ID, eventId)
      }
    }
  }
}
