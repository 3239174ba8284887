/*
 * Describes one add-reply-to-form mutation for an Apollo client and turns its JSON reply into
 * typed data. The single input object is exposed under the name "input", both as a variable map
 * and through an input marshaller. composeRequestBody hands the operation to
 * OperationRequestBodyComposer, and every parse overload ends in SimpleOperationResponseParser,
 * which builds Data through responseFieldMapper. The parsed tree runs from Data to Reply to Form,
 * whose content sits entirely in a FormFragment read from the form object itself. Every level is
 * forced non-null, so a null at any of them ends parsing with an exception.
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
import com.dravono.apps.android.coreapi.type.Core_AddReplyToFormInput
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Silences style warnings raised by the nested lambdas, such as each inner reader parameter
 * shadowing the outer one.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
/**
 * Equality and hashing come from input alone, since it is the only constructor property.
 */
data class AddReplyToFormMutation(
  val input: Core_AddReplyToFormInput
) : Mutation<AddReplyToFormMutation.Data, AddReplyToFormMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Returns a new map on each call, holding the input object itself rather than its marshalled
    // form.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["input"] = this@AddReplyToFormMutation.input
    }

    // Writes the input as a nested object named "input", matching the variable declared in
    // QUERY_DOCUMENT.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeObject("input", this@AddReplyToFormMutation.input.marshaller())
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * The parsed value is returned as is, which fits Mutation's first two type arguments both being
   * Data.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Passes each response reader to Data's companion invoke, where the top-down parse starts.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  /**
   * Every other parse overload ends here. The parser reads JSON from source and builds Data for
   * this operation, using the given scalar adapters.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into an okio Buffer so the source overload can read them as a BufferedSource.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * These two overloads fall back to ScalarTypeAdapters.DEFAULT, so custom scalar adapters take
   * effect only through the two-argument overloads.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * Always includes QUERY_DOCUMENT and turns automatic persisted queries off. Only the
   * three-argument overload lets a caller change either setting.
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
   * Passes both flags through unchanged. With withQueryDocument false, the document text is left
   * out of the body.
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
   * Root of the response. reply is required, so data without it makes invoke throw.
   */
  data class Data(
    val reply: Reply
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.reply.marshaller())
    }

    companion object {
      /**
       * The response key is the alias "reply", while the schema field is Core_addReplyToForm. Its
       * input argument refers to the operation's "input" variable rather than holding a literal
       * value.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("reply", "Core_addReplyToForm", mapOf<String, Any?>(
            "input" to mapOf<String, Any?>(
            "kind" to "Variable",
            "variableName" to "input")), false, null)
          )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        val reply = readObject<Reply>(RESPONSE_FIELDS[0]) { reader ->
          Reply(reader)
        }!!
        Data(
          reply = reply
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Payload of the mutation. form is required and is the only data kept besides __typename.
   */
  data class Reply(
    val __typename: String = "Core_AddReplyToFormPayload",
    val form: Form
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Reply.__typename)
      writer.writeObject(RESPONSE_FIELDS[1], this@Reply.form.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forObject("form", "form", null, false, null)
          )

      operator fun invoke(reader: ResponseReader): Reply = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val form = readObject<Form>(RESPONSE_FIELDS[1]) { reader ->
          Form(reader)
        }!!
        Reply(
          __typename = __typename,
          form = form
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Reply> = ResponseFieldMapper { invoke(it) }
    }
  }

  data class Form(
    val __typename: String = "Core_Form",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Form.__typename)
      // FormFragment's fields go into the same writer as __typename, so the form comes out as one
      // flat object.
      this@Form.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
          )

      operator fun invoke(reader: ResponseReader): Form = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Reading Fragments with this same reader lets FormFragment read id, type and the rest
        // straight from the form object.
        val fragments = Fragments(reader)
        Form(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Form> = ResponseFieldMapper { invoke(it) }
    }

    /**
     * Holds the FormFragment spread. Its field entry has no type condition, so it is read for
     * every form and forced non-null.
     */
    data class Fragments(
      val formFragment: com.dravono.apps.android.coreapi.fragment.FormFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.formFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
            )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          val formFragment = readFragment<com.dravono.apps.android.coreapi.fragment.FormFragment>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.coreapi.fragment.FormFragment.invoke(reader)
          }!!
          Fragments(
            formFragment = formFragment
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  companion object {
    /**
     * Fixed identifier that operationId() returns.
     */
    const val OPERATION_ID: String =
        "9680fb0f7c98fe8ac76675bc5d385ddc6cb79e396c5f75ac22e81b393677cfdd"

    /**
     * Holds the mutation and, in the same string, the definition of every fragment it spreads,
     * directly or through SelectOptionsValue. ${'$'} puts a literal dollar sign into the raw
     * string, trimMargin strips everything up to each leading |, and minify then collapses the
     * whitespace.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |mutation AddReplyToFormMutation(${'$'}input: Core_AddReplyToFormInput!) {
        |  reply: Core_addReplyToForm(input: ${'$'}input) {
        |    __typename
        |    form {
        |      __typename
        |      ...FormFragment
        |    }
        |  }
        |}
        |fragment FormFragment on Core_Form {
        |  __typename
        |  id
        |  type
        |  createdAt(format: ISO8601)
        |  availableFrom(format: ISO8601)
        |  availableUntil(format: ISO8601)
        |  isAllowedToManage
        |  uniqueUserRepliesCount
        |  creator {
        |    __typename
        |    ... on Core_SelfUser {
        |      __typename
        |    }
        |  }
        |  formFields {
        |    __typename
        |    fieldDefinition {
        |      __typename
        |      ...MultipleSelectFieldDefinition
        |      ...SelectFieldDefinition
        |    }
        |  }
        |  replies {
        |    __typename
        |    uniqueUserReplyCount
        |    definition {
        |      __typename
        |      ...MultipleSelectFieldDefinition
        |      ...SelectFieldDefinition
        |    }
        |    replies {
        |      __typename
        |      totalCount
        |      isMyOwnReply
        |      isCorrectAnswer
        |      value {
        |        __typename
        |        ... on Core_SelectFieldValue {
        |          text
        |        }
        |      }
        |    }
        |  }
        |}
        |fragment MultipleSelectFieldDefinition on Core_MultipleSelectFieldDefinition {
        |  __typename
        |  id
        |  name
        |  selectOptions {
        |    __typename
        |    ...SelectOptionsValue
        |  }
        |}
        |fragment SelectOptionsValue on Core_SelectOptionsValue {
        |  __typename
        |  text
        |  value
        |}
        |fragment SelectFieldDefinition on Core_SelectFieldDefinition {
        |  __typename
        |  id
        |  name
        |  selectOptions {
        |    __typename
        |    ...SelectOptionsValue
        |  }
        |}
        """.trimMargin()
        )

    /**
     * Returned by name(); it matches the operation name inside QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "AddReplyToFormMutation"
    }
  }
}
