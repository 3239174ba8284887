/*
 * Builds the mutation that saves a list of custom field values for one event person, and reads
 * back the errors the server reports. The eventPersonId is written as an ID scalar, and each
 * element of fields writes itself through its own marshaller inside a JSON list. The parsed reply
 * goes from Data to Core_updateEventPerson to one Error per list entry, each built by its
 * companion invoke from the nested reader. The payload object is declared required, so a null
 * payload makes parsing throw instead of giving a null field. Encoding and parsing otherwise
 * follow the shared chain of composeRequestBody and parse overloads.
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
import com.dravono.apps.android.coreapi.type.Core_CustomFieldUnionInput
import com.dravono.apps.android.coreapi.type.CustomType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Saves custom field values of an event profile. Rejected values come back as payload errors.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
/**
 * Both values are plain, not Input wrappers, so both are sent on every request.
 */
data class UpdateEventPersonMutation(
  val eventPersonId: String,
  val fields: List<Core_CustomFieldUnionInput>
) : Mutation<UpdateEventPersonMutation.Data, UpdateEventPersonMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Both keys are always set. The list is stored as the caller's objects, and the marshaller
    // below is what turns it into JSON.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["eventPersonId"] = this@UpdateEventPersonMutation.eventPersonId
      this["fields"] = this@UpdateEventPersonMutation.fields
    }

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeCustom("eventPersonId", CustomType.ID, this@UpdateEventPersonMutation.eventPersonId)
      // One writeObject per element keeps the caller's order. An empty list is written as an empty
      // JSON array, which the non-null list type [Core_CustomFieldUnionInput!]! accepts.
      writer.writeList("fields") { listItemWriter ->
        this@UpdateEventPersonMutation.fields.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Data is both the raw and the wrapped type, so it passes through unchanged, including null.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Returns the single object built at construction.
   */
  override fun variables(): Operation.Variables = variables

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
    Data(reader)
  }

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  /**
   * Falls back to the default scalar adapters before the one-argument overload fixes the flags.
   */
  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  /**
   * Always sends the full query document and never opts into automatic persisted queries.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      composeRequestBody(false, true, scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  /**
   * Every parse overload ends here, and this mutation supplies the mapper that builds Data.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Wraps the bytes in a Buffer so both overloads share one parser path.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * core_updateEventPerson is not nullable, matching the required flag in RESPONSE_FIELDS below.
   */
  data class Data(
    val core_updateEventPerson: Core_updateEventPerson
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.core_updateEventPerson.marshaller())
    }

    companion object {
      /**
       * The false marks the field as required. Both arguments are taken from variables of the same
       * name.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("Core_updateEventPerson", "Core_updateEventPerson", mapOf<String, Any>(
            "eventPersonId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "eventPersonId"),
            "fields" to mapOf<String, Any>("kind" to "Variable", "variableName" to "fields")), false, null)
      )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        // The trailing !! turns a null payload into a NullPointerException, so a successful parse
        // always holds a payload object.
        val core_updateEventPerson = readObject<Core_updateEventPerson>(RESPONSE_FIELDS[0]) { reader ->
          Core_updateEventPerson(reader)
        }!!
        Data(
          core_updateEventPerson = core_updateEventPerson
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * errors is null when the server sends null and an empty list when it sends [], so callers must
   * treat both as having no errors.
   */
  data class Core_updateEventPerson(
    val __typename: String = "Core_UpdateEventPersonPayload",
    val errors: List<Error>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Core_updateEventPerson.__typename)
      // The lambda receives the list itself. value?.forEach writes no items when errors is null.
      writer.writeList(RESPONSE_FIELDS[1], this@Core_updateEventPerson.errors) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("errors", "errors", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Core_updateEventPerson = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Each entry is read as an object. The map with !! rejects a null entry, while a null list
        // stays null through ?.map. For example, [{message:"a"}] becomes one Error, and [null]
        // throws a NullPointerException.
        val errors = readList<Error>(RESPONSE_FIELDS[1]) { reader ->
          reader.readObject<Error> { reader ->
            Error(reader)
          }
        }?.map { it!! }
        Core_updateEventPerson(
          __typename = __typename,
          errors = errors
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Core_updateEventPerson> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Both members are required in the reply. The __typename default applies only when an instance
   * is built by hand.
   */
  data class Error(
    val __typename: String = "Core_PayloadError",
    val message: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Error.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@Error.message)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("message", "message", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Error = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // A missing message fails here with a NullPointerException rather than giving an empty
        // text.
        val message = readString(RESPONSE_FIELDS[1])!!
        Error(
          __typename = __typename,
          message = message
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Error> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    /**
     * No document of this operation stands in the tree. ApiClient.throwIfUpdateErrors reads
     * core_updateEventPerson.errors (nullable) and the message of each error; nothing else is read.
     */
    const val OPERATION_ID: String =
        "a36d5a94aca4d44ec26969312728347e818b48c814d90ca32a5b700e94c01e95"

    /**
     * The errors selection must stay in step with Error's RESPONSE_FIELDS, which reads exactly
     * __typename and message.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |mutation UpdateEventPersonMutation(${'$'}eventPersonId: ID!, ${'$'}fields: [Core_CustomFieldUnionInput!]!) {
        |  Core_updateEventPerson(eventPersonId: ${'$'}eventPersonId, fields: ${'$'}fields) {
        |    __typename
        |    errors {
        |      __typename
        |      message
        |    }
        |  }
        |}
        """.trimMargin()
    )

    /**
     * This name must match the operation name in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "UpdateEventPersonMutation"
    }
  }
}
