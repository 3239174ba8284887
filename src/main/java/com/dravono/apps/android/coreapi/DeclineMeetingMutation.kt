/*
 * Declines a meeting through an Apollo GraphQL mutation and maps the reply to the declined
 * meeting's typename and id. The variables object carries meetingId, and
 * OperationRequestBodyComposer writes it into the request body next to QUERY_DOCUMENT.
 * SimpleOperationResponseParser reads the reply through Data.Mapper, which reads the nested object
 * with Meeting's invoke. Data and Meeting can also write themselves back out through their
 * marshallers, and each one uses its RESPONSE_FIELDS array in the same index order for both
 * reading and writing.
 */
package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.type.CustomType
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseReader
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser

data class DeclineMeetingMutation(
	val meetingId: String
) : Mutation<DeclineMeetingMutation.Data, DeclineMeetingMutation.Data, Operation.Variables> {
	/**
	 * Kept out of serialization. Because it is declared in the class body, the data-class equals
	 * and hashCode use only meetingId.
	 */
	@Transient
	private val variables: Operation.Variables = object : Operation.Variables() {
	  // The "meetingId" key must match the $meetingId variable declared in QUERY_DOCUMENT.
	  override fun valueMap(): Map<String, Any?> = mutableMapOf(
	    "meetingId" to meetingId
	  )

	  // Writes meetingId as the ID custom scalar, so the ScalarTypeAdapters passed to the composer
	  // decide how it is encoded.
	  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
	    writer.writeCustom("meetingId", CustomType.ID, meetingId)
	  }
	}

	override fun variables(): Operation.Variables = variables

	override fun name(): OperationName = OPERATION_NAME

	override fun operationId(): String = OPERATION_ID

	override fun queryDocument(): String = QUERY_DOCUMENT

	/**
	 * Returns its argument unchanged, because the operation data type and the wrapped type are
	 * both Data.
	 */
	override fun wrapData(`data`: Data?): Data? = data

	/**
	 * The other parse overloads all end up here. The ByteString versions first copy the bytes into
	 * an okio Buffer, and the versions without adapters use ScalarTypeAdapters.DEFAULT.
	 */
	override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
	    SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

	override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

	override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
	    parse(Buffer().write(byteString), scalarTypeAdapters)

	override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

	/**
	 * Passes autoPersist=false and withQueryDocument=true, so the full query text goes into the
	 * body.
	 */
	override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

	override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
		OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

	override fun composeRequestBody(autoPersist: Boolean, withQueryDocument: Boolean,
	    scalarTypeAdapters: ScalarTypeAdapters): ByteString =
		OperationRequestBodyComposer.compose(this, autoPersist, withQueryDocument, scalarTypeAdapters)

	/**
	 * The parser uses this mapper to build Data from the response reader.
	 */
	override fun responseFieldMapper() = Data.Mapper()

	data class Data(
    val meeting: Meeting
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeObject(RESPONSE_FIELDS[0], meeting.marshaller())
    }

    companion object {
      /**
       * One non-optional field, "meeting", which is an alias for Core_declineMeeting. Its id
       * argument is bound to the meetingId variable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("meeting", "Core_declineMeeting", mapOf<String,
            Any>("id" to mapOf<String, Any>("kind" to "Variable", "variableName" to
            "meetingId")), false, null)
      )

      operator fun invoke(reader: ResponseReader): DeclineMeetingMutation.Data {
        // The !! throws a NullPointerException if the reply has a null meeting.
        val meeting = reader.readObject<DeclineMeetingMutation.Meeting>(RESPONSE_FIELDS[0]) {
            reader -> DeclineMeetingMutation.Meeting(reader)
        }!!

        return DeclineMeetingMutation.Data(
          meeting = meeting
        )
      }

      fun Mapper(): ResponseFieldMapper<DeclineMeetingMutation.Data> = object : ResponseFieldMapper<DeclineMeetingMutation.Data> {
        override fun map(responseReader: ResponseReader): DeclineMeetingMutation.Data =
		      invoke(responseReader)
      }
    }
  }

	/**
	 * When built through invoke, __typename comes from the reply, so the default applies only to
	 * direct construction.
	 */
	data class Meeting(
    val __typename: String = "Core_MeetingSlot",
    val id: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // The cast relies on index 1 staying the custom-type field. Reordering RESPONSE_FIELDS
        // would break this line and invoke.
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null)
      )

      /**
       * Both fields are required, and a null for either one fails at its !!.
       */
      operator fun invoke(reader: ResponseReader): DeclineMeetingMutation.Meeting =
          DeclineMeetingMutation.Meeting(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            id = reader.readCustomType<kotlin.String>(RESPONSE_FIELDS[1] as
            ResponseField.CustomTypeField)!!
          )

      fun Mapper(): ResponseFieldMapper<DeclineMeetingMutation.Meeting> = object : ResponseFieldMapper<DeclineMeetingMutation.Meeting> {
        override fun map(responseReader: ResponseReader): DeclineMeetingMutation.Meeting =
		    	invoke(responseReader)
      }
    }
  }

	companion object {
	  /**
	   * Returned by operationId(). Its text is kept exactly as written.
	   */
	  const val OPERATION_ID: String =
	      "d6cd1eacdaf27561efb672195752a179745578db582eaf6f70fb07f0a4aae104"

	  /**
	   * Minified once when the class is initialized. trimMargin removes the "|" prefixes, and
	   * ${'$'} gives a literal $ inside the raw string.
	   */
	  val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
	      """
	      |mutation DeclineMeetingMutation(${'$'}meetingId: ID!) {
	      |  meeting: Core_declineMeeting(id: ${'$'}meetingId) {
	      |    __typename
	      |    id
	      |  }
	      |}
	      """.trimMargin())

	  /**
	   * Returned by name(). It must match the operation name in QUERY_DOCUMENT.
	   */
	  val OPERATION_NAME: OperationName = object : OperationName {
	    override fun name(): String = "DeclineMeetingMutation"
	  }
	}
}
