/*
 * Queries one event by id and reads its title and the event person with that person's list of
 * custom fields. eventId becomes the only variable, and composeRequestBody sends it with
 * QUERY_DOCUMENT. Parsing runs from Data through Core_event and EventPerson to each Field. Each
 * Field passes its reader to the FieldUnion fragment class, which handles the many field kinds
 * spread in the document. Unlike the nullable parts, a null event, a missing _id or id, a missing
 * fields list or any null item in that list each throw during parsing, because of the !! checks.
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
import com.dravono.apps.android.coreapi.type.CustomType
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
/**
 * Equality and hashCode depend only on eventId, so two queries for the same event compare equal.
 */
data class FetchSelfCustomFieldsQuery(
  val eventId: String
) : Query<FetchSelfCustomFieldsQuery.Data, FetchSelfCustomFieldsQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["eventId"] = this@FetchSelfCustomFieldsQuery.eventId
    }

    // eventId is always written, through the ID scalar adapter.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeCustom("eventId", CustomType.ID, this@FetchSelfCustomFieldsQuery.eventId)
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * The data type and the wrapped type are the same, so the parsed Data is returned unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  /**
   * Every parse overload ends here. ByteStrings are wrapped in a Buffer, and the overloads without
   * adapters use ScalarTypeAdapters.DEFAULT.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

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
   * Always sends the full document with persisted queries turned off.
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
   * The only overload through which persisted queries, or a body without the document text, can be
   * requested.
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
   * core_event is non-null, so a Data can only exist when the server returned an event.
   */
  data class Data(
    val core_event: Core_event
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.core_event.marshaller())
    }

    companion object {
      /**
       * The GraphQL argument "_id" takes the value of this query's "eventId" variable. The false
       * marks the field as non-null.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("Core_event", "Core_event", mapOf<String, Any?>(
            "_id" to mapOf<String, Any?>(
            "kind" to "Variable",
            "variableName" to "eventId")), false, null)
          )

      /**
       * The !! throws when the response holds null for Core_event, so callers see a parsing
       * failure instead of an empty Data.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        val core_event = readObject<Core_event>(RESPONSE_FIELDS[0]) { reader ->
          Core_event(reader)
        }!!
        Data(
          core_event = core_event
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * _id and __typename are required, while title and eventPerson may be absent.
   */
  data class Core_event(
    val __typename: String = "Core_Event",
    val _id: String,
    val title: String?,
    val eventPerson: EventPerson?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Core_event.__typename)
      // The cast holds because index 1 was built with forCustomType. Reordering RESPONSE_FIELDS
      // would make this cast, and the one in invoke, fail at runtime.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@Core_event._id)
      writer.writeString(RESPONSE_FIELDS[2], this@Core_event.title)
      writer.writeObject(RESPONSE_FIELDS[3], this@Core_event.eventPerson?.marshaller())
    }

    companion object {
      /**
       * The order here is the index order used by both marshaller and invoke. Only title and
       * eventPerson are marked nullable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("_id", "_id", null, false, CustomType.ID, null),
          ResponseField.forString("title", "title", null, true, null),
          ResponseField.forObject("eventPerson", "eventPerson", null, true, null)
          )

      operator fun invoke(reader: ResponseReader): Core_event = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // _id is read through the adapter for the ID scalar as a String, and the !! makes a
        // missing id throw.
        val _id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val title = readString(RESPONSE_FIELDS[2])
        // eventPerson is read without a null check, so an event with no person gives eventPerson
        // == null.
        val eventPerson = readObject<EventPerson>(RESPONSE_FIELDS[3]) { reader ->
          EventPerson(reader)
        }
        Core_event(
          __typename = __typename,
          _id = _id,
          title = title,
          eventPerson = eventPerson
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Core_event> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * fields is a non-null list of non-null items, which is enforced when it is read in invoke.
   */
  data class EventPerson(
    val __typename: String = "Core_EventPerson",
    val id: String,
    val fields: List<Field>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@EventPerson.__typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@EventPerson.id)
      // Items are known to be non-null, so each one is marshalled directly without a safe call.
      writer.writeList(RESPONSE_FIELDS[2], this@EventPerson.fields) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
          ResponseField.forList("fields", "fields", null, false, null)
          )

      operator fun invoke(reader: ResponseReader): EventPerson = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        // The first !! throws if the list itself is missing. The map then applies !! to every
        // element, so a response such as [field, null] throws a NullPointerException at the second
        // item instead of dropping it.
        val fields = readList<Field>(RESPONSE_FIELDS[2]) { reader ->
          reader.readObject<Field> { reader ->
            Field(reader)
          }
        }!!.map { it!! }
        EventPerson(
          __typename = __typename,
          id = id,
          fields = fields
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<EventPerson> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * One custom field value. Every detail it carries is held in the FieldUnion fragment inside
   * fragments.
   */
  data class Field(
    val __typename: String = "Core_FieldUnion",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Field.__typename)
      // The fragment's fields are written flat onto the same writer, matching the inline layout
      // produced by the fragment spread.
      this@Field.fragments.marshaller().marshal(writer)
    }

    companion object {
      /**
       * The two entries are the same, and only index 0 is read. The fragment is located through
       * Fragments' own array.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
          )

      operator fun invoke(reader: ResponseReader): Field = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Fragments reads from this field's own reader, so the union's fields are taken from the
        // same JSON object as __typename.
        val fragments = Fragments(reader)
        Field(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Field> = ResponseFieldMapper { invoke(it) }
    }

    data class Fragments(
      val fieldUnion: com.dravono.apps.android.coreapi.fragment.FieldUnion
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.fieldUnion.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
            )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // The !! makes a null fragment result throw, so every parsed Field always carries a
          // FieldUnion.
          val fieldUnion = readFragment<com.dravono.apps.android.coreapi.fragment.FieldUnion>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.coreapi.fragment.FieldUnion.invoke(reader)
          }!!
          Fragments(
            fieldUnion = fieldUnion
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "aa1f041c23a8cb7662a9887d8fcdbf834f72d5defc00f525d762f4ada9915cfd"

    /**
     * FieldUnion spreads one fragment per field kind, and most of those spread FieldDefinition.
     * Every fragment used anywhere must therefore be defined exactly once in this text. Any
     * selection added here also needs matching reading code in the fragment classes before its
     * data can be used.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |query FetchSelfCustomFieldsQuery(${'$'}eventId: ID!) {
        |  Core_event(_id: ${'$'}eventId) {
        |    __typename
        |    _id
        |    title
        |    eventPerson {
        |      __typename
        |      id
        |      fields {
        |        __typename
        |        ...FieldUnion
        |      }
        |    }
        |  }
        |}
        |fragment FieldUnion on Core_FieldUnion {
        |  __typename
        |  ...FieldInterface
        |  ...NumberField
        |  ...DateField
        |  ...UrlField
        |  ...TextField
        |  ...LongTextField
        |  ...SelectField
        |  ...MultipleSelectField
        |  ...MultipleTextField
        |  ...MediaField
        |  ...TreeField
        |}
        |fragment FieldInterface on Core_FieldInterface {
        |  __typename
        |  id
        |  name
        |  isEditable
        |  section {
        |    __typename
        |    name
        |  }
        |}
        |fragment NumberField on Core_NumberField {
        |  __typename
        |  value {
        |    __typename
        |    number
        |  }
        |  definition {
        |    __typename
        |    ...FieldDefinition
        |  }
        |}
        |fragment FieldDefinition on Core_FieldDefinitionInterface {
        |  __typename
        |  id
        |  name
        |  nameTranslations {
        |    __typename
        |    value
        |    language
        |  }
        |  placeholder
        |  placeholderTranslations {
        |    __typename
        |    value
        |    language
        |  }
        |  section {
        |    __typename
        |    description
        |    id
        |    name
        |  }
        |  isEditable
        |}
        |fragment DateField on Core_DateField {
        |  __typename
        |  id
        |  name
        |  value {
        |    __typename
        |    date
        |  }
        |  definition {
        |    __typename
        |    ...FieldDefinition
        |  }
        |}
        |fragment UrlField on Core_UrlField {
        |  __typename
        |  value {
        |    __typename
        |    url
        |  }
        |  definition {
        |    __typename
        |    ...FieldDefinition
        |  }
        |}
        |fragment TextField on Core_TextField {
        |  __typename
        |  value {
        |    __typename
        |    text
        |  }
        |  definition {
        |    __typename
        |    placeholder
        |    maxCharacters
        |    ...FieldDefinition
        |  }
        |}
        |fragment LongTextField on Core_LongTextField {
        |  __typename
        |  value {
        |    __typename
        |    longText
        |  }
        |  definition {
        |    __typename
        |    ...FieldDefinition
        |    placeholder
        |    maxCharacters
        |  }
        |}
        |fragment SelectField on Core_SelectField {
        |  __typename
        |  value {
        |    __typename
        |    text
        |    value
        |  }
        |  definition {
        |    __typename
        |    ...FieldDefinition
        |    selectOptions {
        |      __typename
        |      text
        |      value
        |      translations {
        |        __typename
        |        value
        |        language
        |      }
        |    }
        |  }
        |}
        |fragment MultipleSelectField on Core_MultipleSelectField {
        |  __typename
        |  values {
        |    __typename
        |    id
        |    text
        |    value
        |  }
        |  definition {
        |    __typename
        |    ...FieldDefinition
        |    maxChoices
        |    selectOptions {
        |      __typename
        |      text
        |      value
        |      translations {
        |        __typename
        |        language
        |        value
        |      }
        |    }
        |  }
        |}
        |fragment MultipleTextField on Core_MultipleTextField {
        |  __typename
        |  values {
        |    __typename
        |    text
        |  }
        |  definition {
        |    __typename
        |    ...FieldDefinition
        |    maxCharacters
        |    maxChoices
        |  }
        |}
        |fragment MediaField on Core_MediaField {
        |  __typename
        |  value {
        |    __typename
        |    url
        |  }
        |  definition {
        |    __typename
        |    ...FieldDefinition
        |  }
        |}
        |fragment TreeField on Core_TreeField {
        |  __typename
        |  values {
        |    __typename
        |    id
        |    path {
        |      __typename
        |      value
        |      text
        |    }
        |  }
        |  definition {
        |    __typename
        |    ...FieldDefinition
        |    maxChoices
        |  }
        |}
        """.trimMargin()
        )

    /**
     * The name reported for this operation. It matches the operation name declared in
     * QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "FetchSelfCustomFieldsQuery"
    }
  }
}
