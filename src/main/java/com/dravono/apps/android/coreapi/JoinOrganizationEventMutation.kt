/*
 * Wraps the mutation that joins an organization event by eventId and maps its payload, which can
 * hold the joined event, a list of payload errors, both or neither. eventId becomes the only ID
 * variable; the query text, operation id and name are fixed in the companion. Parsing runs through
 * SimpleOperationResponseParser into Data. Data holds a required payload, which holds an optional
 * Event and an optional list of Error, and each of these reads a shared fragment class from the
 * same reader as its __typename. Every marshaller writes fields in the same RESPONSE_FIELDS order
 * that the matching invoke reads them.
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
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
data class JoinOrganizationEventMutation(
  val eventId: String
) : Mutation<JoinOrganizationEventMutation.Data, JoinOrganizationEventMutation.Data, Operation.Variables> {
  /**
   * Kept outside the constructor, so data-class equality and copy depend on eventId alone. The
   * anonymous object reads eventId from its own enclosing instance.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Returns a new single-entry map under eventId, the variable name QUERY_DOCUMENT declares and
    // Data's argument map refers to.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["eventId"] = this@JoinOrganizationEventMutation.eventId
    }

    // Writes eventId as the ID custom scalar; the adapters passed when composing the body control
    // its encoding.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeCustom("eventId", CustomType.ID, this@JoinOrganizationEventMutation.eventId)
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * The raw and wrapped data types are the same, so the result passes through as is, and a null
   * stays null.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Used by the parser for the top-level data object. The result is the same as Data.Mapper().
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  /**
   * Both ByteString overloads and the default-adapter overloads end up here, so this is the single
   * place where the response is read.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Wraps the bytes in a fresh okio Buffer so they can be read as a BufferedSource.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * Fixes autoPersistQueries to false and withQueryDocument to true, so the request always
   * includes the full query text.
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
   * The only overload that passes both flags through as the caller gives them.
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
   * The payload type is non-nullable, matching its field being declared non-optional; a null
   * payload in the response fails in invoke instead of producing a Data.
   */
  data class Data(
    val core_joinOrganizationEvent: Core_joinOrganizationEvent
  ) : Operation.Data {
    // Writes the payload under the Core_joinOrganizationEvent key by delegating to the payload's
    // own marshaller.
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.core_joinOrganizationEvent.marshaller())
    }

    companion object {
      /**
       * The response key and the field name are the same, so no alias is involved. The eventId
       * argument is marked as coming from the eventId variable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("Core_joinOrganizationEvent", "Core_joinOrganizationEvent", mapOf<String, Any?>(
            "eventId" to mapOf<String, Any?>(
            "kind" to "Variable",
            "variableName" to "eventId")), false, null)
          )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        // The assertion turns a null payload into a NullPointerException, so a response whose data
        // lacks this field cannot be parsed.
        val core_joinOrganizationEvent = readObject<Core_joinOrganizationEvent>(RESPONSE_FIELDS[0]) { reader ->
          Core_joinOrganizationEvent(reader)
        }!!
        Data(
          core_joinOrganizationEvent = core_joinOrganizationEvent
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * event and errors are nullable and read independently, so callers must handle a present event,
   * present errors, both, or neither.
   */
  data class Core_joinOrganizationEvent(
    val __typename: String = "Core_JoinEventPayload",
    val event: Event?,
    val errors: List<Error>?
  ) {
    /**
     * Fields are written in table order: __typename at index 0, event at 1, errors at 2.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Core_joinOrganizationEvent.__typename)
      writer.writeObject(RESPONSE_FIELDS[1], this@Core_joinOrganizationEvent.event?.marshaller())
      // A null errors list writes null. Otherwise each Error is written as an object through its
      // own marshaller, in list order.
      writer.writeList(RESPONSE_FIELDS[2], this@Core_joinOrganizationEvent.errors) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
    }

    companion object {
      /**
       * Indexes 0 to 2 are shared by invoke and marshaller. Reordering entries here changes which
       * field each index means in both directions.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forObject("event", "event", null, true, null),
          ResponseField.forList("errors", "errors", null, true, null)
          )

      operator fun invoke(reader: ResponseReader): Core_joinOrganizationEvent = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // A null event is kept as null; no assertion is applied.
        val event = readObject<Event>(RESPONSE_FIELDS[1]) { reader ->
          Event(reader)
        }
        // A null list stays null, and an empty list maps to an empty list. A null element inside a
        // present list trips the assertion: for example, errors [ {…}, null ] fails the parse,
        // while errors null gives null.
        val errors = readList<Error>(RESPONSE_FIELDS[2]) { reader ->
          reader.readObject<Error> { reader ->
            Error(reader)
          }
        }?.map { it!! }
        Core_joinOrganizationEvent(
          __typename = __typename,
          event = event,
          errors = errors
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Core_joinOrganizationEvent> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * The __typename default is used only when an Event is built directly; invoke always passes the
   * value it read.
   */
  data class Event(
    val __typename: String = "Core_Event",
    val fragments: Fragments
  ) {
    /**
     * The EventBasicInfo fields go into the same writer after __typename, flattened into this
     * object, just as invoke reads them.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Event.__typename)
      this@Event.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
          )

      operator fun invoke(reader: ResponseReader): Event = reader.run {
        // A missing __typename throws here, because the field is non-optional.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Uses the same reader, because the fragment's fields sit in this same event object.
        val fragments = Fragments(reader)
        Event(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Event> = ResponseFieldMapper { invoke(it) }
    }

    data class Fragments(
      val eventBasicInfo: com.dravono.apps.android.coreapi.fragment.EventBasicInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.eventBasicInfo.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
            )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // A null fragment result is turned into a NullPointerException, failing the parse of the
          // whole payload.
          val eventBasicInfo = readFragment<com.dravono.apps.android.coreapi.fragment.EventBasicInfo>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.coreapi.fragment.EventBasicInfo.invoke(reader)
          }!!
          Fragments(
            eventBasicInfo = eventBasicInfo
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  /**
   * One entry of the payload's errors list. Its fields come from the shared PayloadError fragment.
   */
  data class Error(
    val __typename: String = "Core_PayloadError",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Error.__typename)
      // The PayloadError fields are written flat into this object after __typename.
      this@Error.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
          )

      operator fun invoke(reader: ResponseReader): Error = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Reads the fragment from the same reader as __typename, because code and message sit in
        // the same object.
        val fragments = Fragments(reader)
        Error(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Error> = ResponseFieldMapper { invoke(it) }
    }

    data class Fragments(
      val payloadError: com.dravono.apps.android.coreapi.fragment.PayloadError
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.payloadError.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
            )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // The non-null assertion means an error object the fragment cannot read aborts the whole
          // response.
          val payloadError = readFragment<com.dravono.apps.android.coreapi.fragment.PayloadError>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.coreapi.fragment.PayloadError.invoke(reader)
          }!!
          Fragments(
            payloadError = payloadError
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  companion object {
    /**
     * An opaque identifier returned by operationId(). It is the same for every eventId.
     */
    const val OPERATION_ID: String =
        "a4ed7e2c84d32c6dfb965a8ffaead5f7922718342aef7df3e94f3566daa76d79"

    /**
     * The document defines every fragment its selection names, including MyVisitEventView, which
     * EventBasicInfo spreads in turn, since a GraphQL document must define each fragment it uses.
     * id: _id exposes the event's _id field under the key id. trimMargin, ${'$'} and minify shape
     * the text once, when the companion loads.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |mutation JoinOrganizationEventMutation(${'$'}eventId: ID!) {
        |  Core_joinOrganizationEvent(eventId: ${'$'}eventId) {
        |    __typename
        |    event {
        |      __typename
        |      ...EventBasicInfo
        |    }
        |    errors {
        |      __typename
        |      ...PayloadError
        |    }
        |  }
        |}
        |fragment EventBasicInfo on Core_Event {
        |  __typename
        |  id: _id
        |  title
        |  beginsAt(format: ISO8601)
        |  bannerUrl
        |  endsAt(format: ISO8601)
        |  type
        |  timezone
        |  contents {
        |    __typename
        |    views {
        |      __typename
        |      ...MyVisitEventView
        |    }
        |  }
        |  userStatus {
        |    __typename
        |    isAdmin
        |    isAttending
        |  }
        |  canRegister
        |  ticketUrl
        |  community {
        |    __typename
        |    id
        |  }
        |}
        |fragment MyVisitEventView on Core_EventMyVisitView {
        |  __typename
        |  tabs
        |}
        |fragment PayloadError on Core_PayloadError {
        |  __typename
        |  code
        |  message
        |}
        """.trimMargin()
        )

    /**
     * Matches the operation name written in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "JoinOrganizationEventMutation"
    }
  }
}
