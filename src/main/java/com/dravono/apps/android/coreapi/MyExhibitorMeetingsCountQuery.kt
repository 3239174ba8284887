/*
 * Defines a GraphQL query that asks for the meetings of one exhibitor, filtered to status
 * PENDING_RECEIVED and optionally narrowed to an event, and reads back only the total result
 * count. An instance holds the two variables, and the request body is built from the query
 * document, the operation id and those variables. The response is parsed into Data, which reads
 * allExhibitorMeetings, then its pageInfo, whose totalResults is the count. Each nested type also
 * has a marshaller that writes the same fields back out in the order of its RESPONSE_FIELDS.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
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
 * eventId defaults to absent, so it is left out of the variables entirely; an Input that is
 * defined but holds null is still sent, with the value null.
 */
data class MyExhibitorMeetingsCountQuery(
	val exhibitorId: String,
	val eventId: Input<String> = Input.absent()
) : Query<MyExhibitorMeetingsCountQuery.Data, MyExhibitorMeetingsCountQuery.Data, Operation.Variables> {

	/**
	 * Marked transient so that Java serialization of the data class skips this anonymous object.
	 */
	@Transient
	private val variables: Operation.Variables = object : Operation.Variables() {
				// exhibitorId is always present, while eventId is added only when defined. This
				// must match the key set the marshaller below writes.
				override fun valueMap() = mutableMapOf<String, Any?>().also { result ->
						result.put("exhibitorId", exhibitorId)
						if (eventId.defined) {
							result.put("eventId", eventId.value)
						}			}

				// Both variables are written through the ID custom type, so they pass through the
				// scalar adapters given to composeRequestBody.
				override fun marshaller() = InputFieldMarshaller { writer ->
						writer.writeCustom("exhibitorId", CustomType.ID, exhibitorId)
						if (eventId.defined) {
							writer.writeCustom("eventId", CustomType.ID, eventId.value)
						}			}
	}

	override fun operationId() = OPERATION_ID

	override fun queryDocument() = QUERY_DOCUMENT

	override fun wrapData(data: Data?) = data

	override fun variables() = variables

  override fun responseFieldMapper() = ResponseFieldMapper { reader -> Data(reader) }

  /**
   * The defaults turn automatic persisted queries off and include the query text, so the full
   * document is sent.
   */
  override fun composeRequestBody() = this.composeRequestBody(false, true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters) = this.composeRequestBody(false, true, scalarTypeAdapters)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ) = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  override fun parse(byteString: ByteString) = this.parse(byteString, ScalarTypeAdapters.DEFAULT)

  override fun parse(source: BufferedSource) = this.parse(source, ScalarTypeAdapters.DEFAULT)

  /**
   * The bytes are copied into a Buffer, so every parse overload ends in the BufferedSource version
   * below.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters) = this.parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * The default adapters are used unless the caller passes its own.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters) = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun name() = OPERATION_NAME

  /**
   * totalResults carries the count of matching meetings. Each field is read and written by its
   * index in RESPONSE_FIELDS, so the array order must not change.
   */
  data class PageInfo (
  			val __typename: String = "Core_PageResultsInfo",
			val totalResults: Int
  ) {
  		fun marshaller() = ResponseFieldMarshaller { writer ->
  														writer.writeString(RESPONSE_FIELDS[0], __typename)
  														writer.writeInt(RESPONSE_FIELDS[1], totalResults)
  		}

		companion object {
			 private val RESPONSE_FIELDS = arrayOf(
  					ResponseField.forString("__typename", "__typename", null, false, null),
					ResponseField.forInt("totalResults", "totalResults", null, false, null)
			)

			fun Mapper() = ResponseFieldMapper { reader -> invoke(reader) }

		  	/**
		  	 * The fields are declared as not optional. The !! makes a missing value throw a
		  	 * NullPointerException instead of building a partial object.
		  	 */
		  	operator fun invoke(reader: ResponseReader) = PageInfo (
				reader.readString(RESPONSE_FIELDS[0])!!,				reader.readInt(RESPONSE_FIELDS[1])!!			)
		}
  }
  data class AllExhibitorMeetings (
  			val __typename: String = "Core_ExhibitorMeetingDetailedResults",
			val pageInfo: PageInfo
  ) {
  		fun marshaller() = ResponseFieldMarshaller { writer ->
  														writer.writeString(RESPONSE_FIELDS[0], __typename)
  														writer.writeObject(RESPONSE_FIELDS[1], pageInfo.marshaller())
  		}

		companion object {
			 private val RESPONSE_FIELDS = arrayOf(
  					ResponseField.forString("__typename", "__typename", null, false, null),
					ResponseField.forObject("pageInfo", "pageInfo", null, false, null)
			)

			fun Mapper() = ResponseFieldMapper { reader -> invoke(reader) }

		  	/**
		  	 * The nested PageInfo is built by its own invoke from a child reader.
		  	 */
		  	operator fun invoke(reader: ResponseReader) = AllExhibitorMeetings (
				reader.readString(RESPONSE_FIELDS[0])!!,				reader.readObject<PageInfo>(RESPONSE_FIELDS[1]) { PageInfo(it) }!!			)
		}
  }
  data class Data (
  				val allExhibitorMeetings: AllExhibitorMeetings
  ): Operation.Data {
  		override fun marshaller() = ResponseFieldMarshaller { writer ->
                    writer.writeObject(RESPONSE_FIELDS[0], allExhibitorMeetings.marshaller())
  		}

            companion object {
                 /**
                  * The arguments mirror the query text. exhibitorId and eventId refer to query
                  * variables by name, while the status filter is a fixed literal. The response key
                  * allExhibitorMeetings is an alias of the field Core_allExhibitorMeetings.
                  */
                 private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forObject("allExhibitorMeetings", "Core_allExhibitorMeetings", mapOf(
"exhibitorId" to mapOf(
"kind" to "Variable",
"variableName" to "exhibitorId"
),
"filters" to listOf(
mapOf(
"shouldStatusIn" to listOf(
"PENDING_RECEIVED"
)
)
),
"eventId" to mapOf(
"kind" to "Variable",
"variableName" to "eventId"
)
), false, null)
  				)

          fun Mapper() = ResponseFieldMapper { reader -> invoke(reader) }

          operator fun invoke(reader: ResponseReader) = Data (
                reader.readObject<AllExhibitorMeetings>(RESPONSE_FIELDS[0]) { AllExhibitorMeetings(it) }!!
  			)
		}
	}



	companion object {
		 /**
		  * This fixed identifier is returned by operationId() and belongs to the document text
		  * below.
		  */
		 const val OPERATION_ID = "2db50c17097f4e5f541cf843307f61df29702d4f5bd8736c1614dd38162aff8b"

		 /**
		  * Inside the raw string, ${'$'} yields a literal dollar sign, so the variables appear as
		  * $exhibitorId and $eventId. Minifying collapses the whitespace before the text is sent.
		  */
		 val QUERY_DOCUMENT = QueryDocumentMinifier.minify(
				"""
				query MyExhibitorMeetingsCountQuery(${'$'}exhibitorId: ID!, ${'$'}eventId: ID) {
				  allExhibitorMeetings: Core_allExhibitorMeetings(exhibitorId: ${'$'}exhibitorId, filters: [{ shouldStatusIn: [PENDING_RECEIVED] }], eventId: ${'$'}eventId) {
				    __typename
				    pageInfo {
				      __typename
				      totalResults
				    }
				  }
				}
				""".trimIndent()
		 )

		 val OPERATION_NAME = object : OperationName {
			override fun name() = "MyExhibitorMeetingsCountQuery"
		}
	}
}
