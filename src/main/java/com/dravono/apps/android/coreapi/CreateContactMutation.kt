/*
 * Describes a GraphQL mutation that creates a contact from required person data, an optional first
 * meeting id and an optional contact URL, and reads back the new contact's __typename and id. The
 * constructor values feed a private variables object. Its valueMap and marshaller both skip any
 * Input that is not defined, so an omitted optional argument never appears in the request.
 * composeRequestBody hands the operation to OperationRequestBodyComposer, which reads the query
 * document, name and variables through the overridden accessors. parse hands the response bytes to
 * SimpleOperationResponseParser, which calls responseFieldMapper to build Data and, inside it,
 * Core_createContact. Each nested class has a marshaller that writes its fields back out using the
 * same RESPONSE_FIELDS table its reader uses.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.Input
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
import com.dravono.apps.android.coreapi.type.Core_PersonInput
import com.dravono.apps.android.coreapi.type.CustomType
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Silences warnings about shadowed lambda names, unused lambda parameters and snake_case names,
 * which the nested reader lambdas and properties such as core_createContact produce.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
/**
 * Equality and hashCode come from the three constructor values only, because variables is declared
 * in the body. Passing Input.optional(null) instead of leaving the default makes defined true, so
 * an explicit null is sent.
 */
data class CreateContactMutation(
  val firstMeetingId: Input<String> = Input.absent(),
  val personData: Core_PersonInput,
  val contactUrl: Input<String> = Input.absent()
) : Mutation<CreateContactMutation.Data, CreateContactMutation.Data, Operation.Variables> {
  /**
   * The anonymous Variables object holds a reference back to this instance, so it is kept out of
   * Java serialization.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a new map on each call, and personData is always present. For example,
    // CreateContactMutation(personData = p) gives a map with the single key personData.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      if (this@CreateContactMutation.firstMeetingId.defined) {
        this["firstMeetingId"] = this@CreateContactMutation.firstMeetingId.value
      }
      this["personData"] = this@CreateContactMutation.personData
      if (this@CreateContactMutation.contactUrl.defined) {
        this["contactUrl"] = this@CreateContactMutation.contactUrl.value
      }
    }

    // Writes the same keys as valueMap, in the order firstMeetingId, personData, contactUrl. The
    // id is written as the ID custom scalar so that it goes through whatever ScalarTypeAdapters
    // the request body is composed with.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      if (this@CreateContactMutation.firstMeetingId.defined) {
        writer.writeCustom("firstMeetingId", CustomType.ID, this@CreateContactMutation.firstMeetingId.value)
      }
      // personData is non-null and is always written as a nested object through Core_PersonInput's
      // own marshaller.
      writer.writeObject("personData", this@CreateContactMutation.personData.marshaller())
      if (this@CreateContactMutation.contactUrl.defined) {
        writer.writeString("contactUrl", this@CreateContactMutation.contactUrl.value)
      }
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data serves as both the raw and the wrapped data type, so no conversion is needed.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The parser calls this with the top-level reader to build Data.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Wraps the bytes in an okio Buffer, so both parse overloads share the same BufferedSource path.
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
   * The default body carries the full query text and requests no automatic persisted query.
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
   * Lets the caller choose persisted-query and query-text behaviour, for example sending only the
   * identifier by passing withQueryDocument = false.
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
   * core_createContact is nullable because its response field is declared optional.
   */
  data class Data(
    val core_createContact: Core_createContact?
  ) : Operation.Data {
    // Writes an explicit null object when core_createContact is null.
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.core_createContact?.marshaller())
    }

    companion object {
      /**
       * The arguments refer to variables by name ("kind" Variable) instead of holding values, so
       * they resolve against this operation's variables. The true flag marks the field as
       * optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("Core_createContact", "Core_createContact", mapOf<String, Any?>(
            "firstMeetingId" to mapOf<String, Any?>(
            "kind" to "Variable",
            "variableName" to "firstMeetingId"),
            "personData" to mapOf<String, Any?>(
            "kind" to "Variable",
            "variableName" to "personData"),
            "contactUrl" to mapOf<String, Any?>(
            "kind" to "Variable",
            "variableName" to "contactUrl")), true, null)
          )

      /**
       * Reads the single field. A null from the server yields Data(null) and does not throw.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        val core_createContact = readObject<Core_createContact>(RESPONSE_FIELDS[0]) { reader ->
          Core_createContact(reader)
        }
        Data(
          core_createContact = core_createContact
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * __typename defaults to the concrete type name, so a caller building an instance by hand need
   * only give id.
   */
  data class Core_createContact(
    val __typename: String = "Core_ConnectionContact",
    val id: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Core_createContact.__typename)
      // The cast is needed because writeCustom takes a CustomTypeField, which entry 1 was created
      // as.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@Core_createContact.id)
    }

    companion object {
      /**
       * The response name id maps to the server field _id, which matches the alias id: _id in the
       * query. Indexes 0 and 1 are shared by marshaller and invoke.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "_id", null, false, CustomType.ID, null)
          )

      operator fun invoke(reader: ResponseReader): Core_createContact = reader.run {
        // Both fields are declared non-optional. A missing or null value throws
        // NullPointerException here and fails the whole parse.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        Core_createContact(
          __typename = __typename,
          id = id
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Core_createContact> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "0eab5a4d0347aed47af80759978d2b7d43a432919c9081e72f2799c77ee52534"

    /**
     * Minifying collapses the whitespace of the text. Each ${'$'} yields a literal dollar sign,
     * because a bare $ would start a Kotlin string template.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |mutation CreateContactMutation(${'$'}firstMeetingId: ID, ${'$'}personData: Core_PersonInput!, ${'$'}contactUrl: String) {
        |  Core_createContact(firstMeetingId: ${'$'}firstMeetingId, personData: ${'$'}personData, contactUrl: ${'$'}contactUrl) {
        |    __typename
        |    id: _id
        |  }
        |}
        """.trimMargin()
        )

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "CreateContactMutation"
    }
  }
}
