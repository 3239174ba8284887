/*
 * Builds an Apollo GraphQL mutation that cancels one meeting by its ID and reads back the
 * cancelled slot's typename and id. The constructor's meetingId feeds the variables object, which
 * writes it into the request body. The composeRequestBody overloads all end in
 * OperationRequestBodyComposer. The parse overloads all end in the BufferedSource version, which
 * runs responseFieldMapper to build Data and then Meeting from the reader. Each RESPONSE_FIELDS
 * array is indexed by position, so reading and marshalling must use the same order.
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

data class CancelMeetingMutation(
  val meetingId: String
) : Mutation<CancelMeetingMutation.Data, CancelMeetingMutation.Data, Operation.Variables> {
  /**
   * Marked transient so JVM serialization skips this field; the object reads meetingId from the
   * enclosing instance.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
        // The written name must match the $meetingId variable in QUERY_DOCUMENT, and CustomType.ID
        // lets the scalar adapters encode the value.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeCustom("meetingId", CustomType.ID, meetingId)
          }

        // Holds a single entry, the same variable name mapped to the raw meetingId.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
          put("meetingId", meetingId)
        }
      }

  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
          scalarTypeAdapters)

  /**
   * Returns the shared OPERATION_NAME object, so every instance reports the same name.
   */
  override fun name(): OperationName = OPERATION_NAME

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      ResponseFieldMapper.invoke { responseReader -> Data(responseReader) }

  override fun variables(): Operation.Variables = variables

  override fun operationId(): String = OPERATION_ID

  /**
   * Data and the wrapped type are the same class, so the value passes through unchanged, null
   * included.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Uses the defaults: automatic query persistence is off and the full query document is included.
   */
  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun parse(byteString: ByteString): Response<Data> =
      parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Wraps the bytes in an okio Buffer so parsing reaches the same BufferedSource path as the other
   * overloads.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> =
      parse(source, ScalarTypeAdapters.DEFAULT)

  /**
   * Response data object from a graphql query/mutation.
   */
  data class Data(
    val meeting: Meeting
  ) : Operation.Data {
    // Writes the meeting under the "meeting" alias by delegating to the Meeting marshaller.
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], meeting.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("meeting", "Core_cancelMeetingV2", mapOf("meetingId" to
            mapOf("kind" to "Variable", "variableName" to "meetingId")), false, null)
      )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        // The !! throws a NullPointerException if the response carries a null meeting.
        val meeting = readObject<Meeting>(RESPONSE_FIELDS[0]) { reader ->
          Meeting(reader)
        }!!
        Data(meeting = meeting)
      }

      fun Mapper(): ResponseFieldMapper<Data> =
          ResponseFieldMapper.invoke { responseReader -> Data(responseReader) }
    }
  }

  data class Meeting(
    val __typename: String = "Core_MeetingSlot",
    val id: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Index 1 is created with forCustomType, so the cast matches that entry only while the array
      // order is kept.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null)
      )

      operator fun invoke(reader: ResponseReader): Meeting = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Both reads use !!, so a missing typename or id fails the whole parse.
        val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        Meeting(__typename = __typename, id = id)
      }

      fun Mapper(): ResponseFieldMapper<Meeting> =
          ResponseFieldMapper.invoke { responseReader -> Meeting(responseReader) }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "dd96998429ad7256686ce838e34829a9ecc31ff822a45efcb53e130d882448da"

    /**
     * trimMargin strips everything up to and including each leading '|', and ${'$'} puts a literal
     * $ into the raw string; minify then compacts the text before it is sent.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |mutation CancelMeetingMutation(${'$'}meetingId: ID!) {
        |  meeting: Core_cancelMeetingV2(meetingId: ${'$'}meetingId) {
        |    __typename
        |    id
        |  }
        |}
        """.trimMargin())

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "CancelMeetingMutation"
    }
  }
}
