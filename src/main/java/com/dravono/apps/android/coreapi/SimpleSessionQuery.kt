/*
 * Defines a query with one ID argument that fetches a single planning as session, with its id and
 * the grade and comment of its evaluation, and maps the reply into Data, Session and Evaluation.
 * programId goes from the constructor into variables, whose valueMap and marshaller both emit it
 * under the name that QUERY_DOCUMENT declares. The Data field's argument table refers to that same
 * variable by name. Parsing runs from responseFieldMapper through Data.invoke, Session.invoke and
 * Evaluation.invoke, each reading its RESPONSE_FIELDS in array order, while each marshaller writes
 * the same fields back in that order.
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
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Re-reads one session (planning) after it was rated.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
/**
 * equals and hashCode come from programId alone, because variables is declared in the body; two
 * instances with the same id compare equal.
 */
data class SimpleSessionQuery(
  val programId: String
) : Query<SimpleSessionQuery.Data, SimpleSessionQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Plain map form of the arguments: programId "p1" gives {programId=p1}.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["programId"] = this@SimpleSessionQuery.programId
    }

    // Writes programId through the ID custom-scalar adapter; the key must equal $programId in
    // QUERY_DOCUMENT, or the server sees no value for the required argument.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeCustom("programId", CustomType.ID, this@SimpleSessionQuery.programId)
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
   * Returns the same Variables object on every call.
   */
  override fun variables(): Operation.Variables = variables

  /**
   * Parsing entry point: the parser hands over the data reader and Data.invoke builds the rest.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
    Data(reader)
  }

  /**
   * Every body overload ends here; the document is included only when withQueryDocument is true,
   * and the variables come from variables().
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  /**
   * Always sends the full query document and never opts into automatic persisted queries.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      composeRequestBody(false, true, scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Wraps the bytes in a Buffer so both overloads share one parser path.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * session is null when the reply has null for the planning, for example when no planning has
   * that id.
   */
  data class Data(
    val session: Session?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.session?.marshaller())
    }

    companion object {
      /**
       * The _id argument is stored as a reference to the programId variable rather than as a
       * value, and it is resolved from variables() when the field's arguments are needed.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("session", "Core_planning", mapOf<String, Any>(
            "_id" to mapOf<String, Any>("kind" to "Variable", "variableName" to "programId")), true, null)
      )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        // A null planning gives a null session rather than failing the parse.
        val session = readObject<Session>(RESPONSE_FIELDS[0]) { reader ->
          Session(reader)
        }
        Data(
          session = session
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * One planning reduced to its id and evaluation; the id is required and the evaluation is
   * optional.
   */
  data class Session(
    val __typename: String = "Core_Planning",
    val id: String,
    val evaluation: Evaluation?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Session.__typename)
      // The cast to CustomTypeField is needed for the writer's custom-scalar path that writes the
      // ID.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@Session.id)
      writer.writeObject(RESPONSE_FIELDS[2], this@Session.evaluation?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "_id", null, false, CustomType.ID, null),
        ResponseField.forObject("evaluation", "evaluation", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Session = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // The JSON key is the alias id, which the document maps from _id; !! makes a missing id
        // fail the parse.
        val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        // A planning that has not been rated can come back with a null evaluation, and it parses
        // to null here.
        val evaluation = readObject<Evaluation>(RESPONSE_FIELDS[2]) { reader ->
          Evaluation(reader)
        }
        Session(
          __typename = __typename,
          id = id,
          evaluation = evaluation
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Session> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * grade and comment are each optional; an evaluation with both null is still a non-null object.
   */
  data class Evaluation(
    val __typename: String = "Core_PlanningEvaluation",
    val grade: Double?,
    val comment: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Evaluation.__typename)
      // A null grade is written as JSON null.
      writer.writeDouble(RESPONSE_FIELDS[1], this@Evaluation.grade)
      writer.writeString(RESPONSE_FIELDS[2], this@Evaluation.comment)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forDouble("grade", "grade", null, true, null),
        ResponseField.forString("comment", "comment", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Evaluation = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // readDouble yields null for a JSON null, and the value is kept as is.
        val grade = readDouble(RESPONSE_FIELDS[1])
        val comment = readString(RESPONSE_FIELDS[2])
        Evaluation(
          __typename = __typename,
          grade = grade,
          comment = comment
        )
      }

      /**
       * Wraps invoke as a ResponseFieldMapper for library calls that take a mapper.
       */
      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Evaluation> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    /**
     * No document of this operation stands in the tree and nothing reads its Data: ApiClient.rateSession
     * only passes it as the query to refetch after RateSessionMutation. It therefore selects what a
     * rating changes, the planning's evaluation (as ProgramBasicInfo selects it), plus its id.
     */
    const val OPERATION_ID: String =
        "7e8eb92d2c84dd9b91c483c985a5b96afaad3808cdf2a3467227c36b9d7c3876"

    /**
     * The declared type ID! must agree with the CustomType.ID used in the variables marshaller,
     * and the alias id: _id must agree with the first argument of Session's id field.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |query SimpleSessionQuery(${'$'}programId: ID!) {
        |  session: Core_planning(_id: ${'$'}programId) {
        |    __typename
        |    id: _id
        |    evaluation {
        |      __typename
        |      grade
        |      comment
        |    }
        |  }
        |}
        """.trimMargin()
    )

    /**
     * Sent as the request's operation name; it must equal the operation name in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "SimpleSessionQuery"
    }
  }
}
