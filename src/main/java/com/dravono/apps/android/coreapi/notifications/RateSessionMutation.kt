/*
 * Sends a GraphQL mutation that rates a planning item, then turns the JSON reply into typed Kotlin
 * objects. The constructor arguments become the operation variables. Both the map view and the
 * marshaller build them, and each skips any optional Input left absent. Requests are composed
 * through OperationRequestBodyComposer with the minified query document. Replies go through
 * SimpleOperationResponseParser, which calls responseFieldMapper to build Data, then Session, then
 * Fragments, all reading from one ResponseReader. The marshaller chain runs the other way, writing
 * Data back out through Session and the ProgramBasicInfo fragment.
 */
package com.dravono.apps.android.coreapi.notifications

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
import com.dravono.apps.android.coreapi.fragment.ProgramBasicInfo
import com.dravono.apps.android.coreapi.type.CustomType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Rates a session (planning) with a grade and an optional comment, returning the session.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
data class RateSessionMutation(
  val programId: String,
  val score: Input<Double> = Input.absent(),
  val review: Input<String> = Input.absent()
) : Mutation<RateSessionMutation.Data, RateSessionMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a fresh map on each call. programId is always present. score and review appear only
    // when their Input is defined, so an absent Input leaves the key out entirely, while a defined
    // Input whose value is null still adds a null entry.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["programId"] = this@RateSessionMutation.programId
      if (this@RateSessionMutation.score.defined) {
        this["score"] = this@RateSessionMutation.score.value
      }
      if (this@RateSessionMutation.review.defined) {
        this["review"] = this@RateSessionMutation.review.value
      }
    }

    // Writes the same keys as valueMap under the same conditions. programId goes through
    // writeCustom with CustomType.ID, so the scalar adapters for ID decide its encoding, matching
    // the ID! type declared in the query document.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeCustom("programId", CustomType.ID, this@RateSessionMutation.programId)
      if (this@RateSessionMutation.score.defined) {
        writer.writeDouble("score", this@RateSessionMutation.score.value)
      }
      if (this@RateSessionMutation.review.defined) {
        writer.writeString("review", this@RateSessionMutation.review.value)
      }
    }
  }

  /**
   * The ID, document and name all come from the companion, so every instance shares them whatever
   * its variables.
   */
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Data is both the raw and the wrapped type, so it passes through unchanged, including null.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  /**
   * The parser calls this on the data object of the reply; it delegates to Data.invoke, which
   * drives the whole nested read.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
    Data(reader)
  }

  /**
   * The two flags pass straight to the composer, which uses them together with this operation's
   * marshalled variables and scalar adapters to produce the request bytes.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  /**
   * With ScalarTypeAdapters.DEFAULT, the ID written by writeCustom is encoded by the default
   * adapters alone.
   */
  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  /**
   * Always sends the full query document and never opts into automatic persisted queries.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      composeRequestBody(false, true, scalarTypeAdapters)

  /**
   * Both BufferedSource overloads and both ByteString overloads end at the two-argument
   * BufferedSource parse, so only that one reaches SimpleOperationResponseParser.
   */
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
   * Root of the reply, holding the single aliased field session, which is non-null.
   */
  data class Data(
    val session: Session
  ) : Operation.Data {
    // Writes session as an object under RESPONSE_FIELDS[0] and hands off to Session's marshaller
    // for its contents.
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.session.marshaller())
    }

    companion object {
      /**
       * The response name is session and the server field is Core_ratePlanning. Each argument is a
       * Variable reference, so planningId, grade and comment take the values of programId, score
       * and review from the variables map. The false marks the field as non-nullable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("session", "Core_ratePlanning", mapOf<String, Any>(
            "planningId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "programId"),
            "grade" to mapOf<String, Any>("kind" to "Variable", "variableName" to "score"),
            "comment" to mapOf<String, Any>("kind" to "Variable", "variableName" to "review")), false, null)
      )

      /**
       * Reads session with readObject and asserts it with !!, so a reply whose session is null
       * throws a NullPointerException instead of returning Data.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        val session = readObject<Session>(RESPONSE_FIELDS[0]) { reader ->
          Session(reader)
        }!!
        Data(
          session = session
        )
      }

      /**
       * Does the same parsing as invoke, wrapped as a ResponseFieldMapper for callers that need
       * one.
       */
      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * __typename defaults to Core_Planning, the type the fragment is declared on, which helps when
   * building instances by hand; parsing always takes the value from the reply.
   */
  data class Session(
    val __typename: String = "Core_Planning",
    val fragments: Fragments
  ) {
    /**
     * Writes __typename first, then lets the fragment marshal its own fields into the same writer,
     * flattening them into one object as the query's spread does.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Session.__typename)
      this@Session.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * __typename is required here (!!). Fragments reads from the same reader rather than a
       * nested object, because the spread's fields sit beside __typename in the reply.
       */
      operator fun invoke(reader: ResponseReader): Session = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        Session(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Session> = ResponseFieldMapper { invoke(it) }
    }

    data class Fragments(
      val programBasicInfo: ProgramBasicInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(this@Fragments.programBasicInfo.marshaller())
      }

      companion object {
        /**
         * The fragment field is keyed on __typename and its conditions are null, so no type
         * condition limits when the fragment is read.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * readFragment hands ProgramBasicInfo the reader positioned on the session object. The !!
         * makes a missing fragment fail parsing with an exception.
         */
        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          val programBasicInfo = readFragment<ProgramBasicInfo>(RESPONSE_FIELDS[0]) { reader ->
            ProgramBasicInfo(reader)
          }!!
          Fragments(
            programBasicInfo = programBasicInfo
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  companion object {
    /**
     * No document of this operation stands in the tree. EventRepository2.storeRatedSession reads
     * session.fragments.programBasicInfo; the grade and comment arguments match ProgramBasicInfo's
     * evaluation { grade comment }. The field and argument names are guesses.
     */
    const val OPERATION_ID: String =
        "86bbea707e8e3aa3720a3936c9d53f85e22c7530fe18021f7f5a2e48e2364cf0"

    /**
     * Minified once when the companion initialises, after trimMargin strips the | margins. ${'$'}
     * escapes the dollar sign inside the raw string, so variable declarations reach the server
     * literally. The document also defines PageInfo, Aggregation and RoundtableComponent, since
     * ProgramBasicInfo spreads them and every spread needs its definition.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |mutation RateSessionMutation(${'$'}programId: ID!, ${'$'}score: Float, ${'$'}review: String) {
        |  session: Core_ratePlanning(planningId: ${'$'}programId, grade: ${'$'}score, comment: ${'$'}review) {
        |    __typename
        |    ...ProgramBasicInfo
        |  }
        |}
        |fragment ProgramBasicInfo on Core_Planning {
        |  __typename
        |  id: _id
        |  title
        |  beginsAt(format: ISO8601)
        |  endsAt(format: ISO8601)
        |  isBookmarked
        |  htmlDescription
        |  categories {
        |    __typename
        |    value
        |    color
        |  }
        |  configuration {
        |    __typename
        |    maxSeats
        |  }
        |  attendees {
        |    __typename
        |    pageInfo {
        |      __typename
        |      ...PageInfo
        |    }
        |  }
        |  placeName: place
        |  type
        |  speakerList {
        |    __typename
        |    ... on Core_PublicPersonInterface {
        |      firstName
        |      lastName
        |      organization
        |    }
        |  }
        |  evaluation {
        |    __typename
        |    grade
        |    comment
        |  }
        |  exhibitorList {
        |    __typename
        |    _id
        |    name
        |    logoUrl
        |  }
        |  event {
        |    __typename
        |    id: _id
        |    configuration {
        |      __typename
        |      allowPlanningChange
        |    }
        |  }
        |  groupBy {
        |    __typename
        |    name
        |  }
        |  canBookmark
        |  bannerUrl
        |  aggregation {
        |    __typename
        |    ... Aggregation
        |  }
        |  roundtable {
        |    __typename
        |    ...RoundtableComponent
        |  }
        |  liveStream {
        |    __typename
        |    isPublic
        |  }
        |  onDemand {
        |    __typename
        |    isPublic
        |  }
        |  preRecorded {
        |    __typename
        |    isPublic
        |  }
        |  format
        |}
        |fragment PageInfo on Core_PageInfoType {
        |  __typename
        |  totalEdges
        |  nextCursor
        |  hasNextPage
        |  hasPreviousPage
        |}
        |fragment Aggregation on Core_Aggregation {
        |  __typename
        |  aggregationId
        |  size
        |  value {
        |    __typename
        |    ... on Core_AggregationDateValue {
        |      date
        |    }
        |    ... on Core_AggregationTextValue {
        |      text
        |    }
        |  }
        |}
        |fragment RoundtableComponent on Core_RoundtableComponent {
        |  __typename
        |  availableAt
        |  availableUntil
        |  canJoin
        |  audioOnly
        |  canModerate
        |  moderatedStage
        |  videoBackgroundImageUrl
        |}
        """.trimMargin()
    )

    /**
     * This name is sent with requests and matches the operation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "RateSessionMutation"
    }
  }
}
