/*
 * Defines a query with no arguments that fetches, in one request, the context user's language, the
 * full team list and at most one event, and turns the JSON reply into nested immutable data
 * classes. Parsing starts at responseFieldMapper, which passes the reader to Data.invoke. Each
 * nested class's invoke reads its own RESPONSE_FIELDS in array order and builds the level below
 * it: Data to Language to User to AsCore_SelfUser, Data to Team, and Data to Events to Node. Each
 * marshaller writes the same fields back in the same order through a ResponseWriter. The request
 * body is built from OPERATION_NAME, the empty variables and the minified QUERY_DOCUMENT.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.dravono.apps.android.coreapi.type.Core_LanguageEnum
import com.dravono.apps.android.coreapi.type.CustomType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * What the "me" screen needs besides the profile: the backend language of the user, the teams and
 * whether the user has any event.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
/**
 * The class holds no state of its own, so any instance sends the same request and parses the same
 * way.
 */
class SettingsQuery : Query<SettingsQuery.Data, SettingsQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Data is both the raw and the wrapped type, so it passes through unchanged, including null.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * The operation takes no arguments.
   */
  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  /**
   * Entry point for parsing: the response parser hands over the reader for the top-level data
   * object, and Data.invoke reads everything below it.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
    Data(reader)
  }

  /**
   * All other overloads end here; the composer serializes the operation name, the variables and,
   * only when withQueryDocument is true, QUERY_DOCUMENT into the JSON request body.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  /**
   * Passes through the single-adapter overload, so it also sends the full document and does not
   * use persisted queries.
   */
  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  /**
   * Always sends the full query document and never opts into automatic persisted queries.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      composeRequestBody(false, true, scalarTypeAdapters)

  /**
   * Uses the default scalar adapters; custom scalars such as Team.id are then read with whatever
   * those defaults provide.
   */
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  /**
   * The parser reads the reply's data and errors and builds Data through responseFieldMapper(), so
   * any change to the field tables below changes what this returns.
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
   * teams is never null and holds no null entries after parsing; language and events are null
   * whenever the reply has null for them.
   */
  data class Data(
    val language: Language?,
    val teams: List<Team>,
    val events: Events?
  ) : Operation.Data {
    // A null language or events gives a null marshaller through the safe call, and the field is
    // then written as JSON null.
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.language?.marshaller())
      // The lambda receives the teams list itself; the value?. guard exists only because the
      // writer's callback type is nullable.
      writer.writeList(RESPONSE_FIELDS[1], this@Data.teams) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
      writer.writeObject(RESPONSE_FIELDS[2], this@Data.events?.marshaller())
    }

    companion object {
      /**
       * The array index is shared by invoke and marshaller, so reordering entries here means
       * changing both. The first argument is the alias used as the JSON key and the second is the
       * schema field. events alone carries an argument, first = 1, which asks for at most one
       * event.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("language", "Auth_context", null, true, null),
        ResponseField.forList("teams", "Core_teams", null, false, null),
        ResponseField.forObject("events", "Core_events", mapOf<String, Any>(
            "first" to 1), true, null)
      )

      /**
       * Reads the three fields in table order and assembles Data; an exception from any nested
       * reader aborts the whole parse.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        val language = readObject<Language>(RESPONSE_FIELDS[0]) { reader ->
          Language(reader)
        }
        // The outer !! throws if teams is null, and map { it!! } throws on any null entry. For
        // example, a reply with teams [{id:"a"}, null] fails the parse rather than dropping the
        // null entry.
        val teams = readList<Team>(RESPONSE_FIELDS[1]) { reader ->
          reader.readObject<Team> { reader ->
            Team(reader)
          }
        }!!.map { it!! }
        // A missing or null events object gives events = null, which is distinct from an events
        // object with no nodes.
        val events = readObject<Events>(RESPONSE_FIELDS[2]) { reader ->
          Events(reader)
        }
        Data(
          language = language,
          teams = teams,
          events = events
        )
      }

      /**
       * Wraps invoke as a ResponseFieldMapper for library calls that take a mapper rather than a
       * reader.
       */
      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * The __typename default applies only when an instance is built by hand; invoke always passes
   * the value read from the reply.
   */
  data class Language(
    val __typename: String = "Auth_Context",
    val user: User?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Language.__typename)
      writer.writeObject(RESPONSE_FIELDS[1], this@Language.user?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("user", "user", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Language = reader.run {
        // __typename is required; a null value throws here and fails the parse.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // A null user in the reply leaves user null rather than failing.
        val user = readObject<User>(RESPONSE_FIELDS[1]) { reader ->
          User(reader)
        }
        Language(
          __typename = __typename,
          user = user
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Language> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Holds a union value: asCore_SelfUser is filled only when the member is a Core_SelfUser, and
   * other members keep only their __typename.
   */
  data class User(
    val __typename: String = "Core_UserUnion",
    val asCore_SelfUser: AsCore_SelfUser?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@User.__typename)
      // writeFragment gets a null marshaller when the user is not a Core_SelfUser.
      writer.writeFragment(this@User.asCore_SelfUser?.marshaller())
    }

    companion object {
      /**
       * The second entry is a fragment field whose condition lists only Core_SelfUser. The reader
       * compares the object's __typename with this list and skips the fragment for any other type.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("Core_SelfUser"))))
      )

      operator fun invoke(reader: ResponseReader): User = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Returns null when the type condition does not match, so a non-self user still parses,
        // with asCore_SelfUser null.
        val asCore_SelfUser = readFragment<AsCore_SelfUser>(RESPONSE_FIELDS[1]) { reader ->
          AsCore_SelfUser(reader)
        }
        User(
          __typename = __typename,
          asCore_SelfUser = asCore_SelfUser
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<User> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Holds the fields of the inline fragment on Core_SelfUser; language is optional.
   */
  data class AsCore_SelfUser(
    val __typename: String = "Core_SelfUser",
    val language: Core_LanguageEnum?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@AsCore_SelfUser.__typename)
      // Writes the enum back as its rawValue string, or null when language is null.
      writer.writeString(RESPONSE_FIELDS[1], this@AsCore_SelfUser.language?.rawValue)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forEnum("language", "language", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): AsCore_SelfUser = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // The enum is read as a plain string and converted with Core_LanguageEnum.safeValueOf; a
        // null string gives a null language without calling it.
        val language = readString(RESPONSE_FIELDS[1])?.let { Core_LanguageEnum.safeValueOf(it) }
        AsCore_SelfUser(
          __typename = __typename,
          language = language
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<AsCore_SelfUser> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * One team entry; only the id is selected besides __typename.
   */
  data class Team(
    val __typename: String = "Core_Team",
    val id: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Team.__typename)
      // id is an ID custom scalar, so the field must be cast to CustomTypeField before the
      // writer's custom-scalar path can write it.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@Team.id)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null)
      )

      operator fun invoke(reader: ResponseReader): Team = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Reads the ID through the scalar adapters as a String; !! makes a null id fail the parse.
        val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        Team(
          __typename = __typename,
          id = id
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Team> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Both nodes and its entries may be null. Unlike teams, no !! is applied here, so nulls reach
   * callers as they came.
   */
  data class Events(
    val __typename: String = "Core_EventsConnection",
    val nodes: List<Node?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Events.__typename)
      // Null entries are passed on as null marshallers, so the written list keeps its length and
      // positions.
      writer.writeList(RESPONSE_FIELDS[1], this@Events.nodes) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("nodes", "nodes", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Events = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // No !! here: a null nodes list stays null and null entries stay in place.
        val nodes = readList<Node>(RESPONSE_FIELDS[1]) { reader ->
          reader.readObject<Node> { reader ->
            Node(reader)
          }
        }
        Events(
          __typename = __typename,
          nodes = nodes
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Events> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * id is filled from the alias id, which the document maps from the schema field _id, so the JSON
   * key read is id.
   */
  data class Node(
    val __typename: String = "Core_Event",
    val id: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Node.__typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@Node.id)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "_id", null, false, CustomType.ID, null)
      )

      operator fun invoke(reader: ResponseReader): Node = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // !! makes an event without an id fail the parse.
        val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        Node(
          __typename = __typename,
          id = id
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Node> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    /**
     * No document of this operation stands in the tree. It is derived from MeViewModel.onProfileFetched,
     * which reads language.user.asCore_SelfUser.language, whether teams is empty and whether events has
     * nodes; one event is enough for that, hence first: 1. The root field names are guesses.
     */
    const val OPERATION_ID: String =
        "2f8592bef5f9fda166c7424f9fca7bb1021a39da3b73d34051ec709ecbb31758"

    /**
     * Built once, when the companion is initialized: trimMargin removes the | margins and the
     * minifier then shortens the text. The aliases here (language, teams, events, id) must match
     * the first argument of the matching ResponseField entries, or the reader finds no value under
     * that key.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |query SettingsQuery {
        |  language: Auth_context {
        |    __typename
        |    user {
        |      __typename
        |      ... on Core_SelfUser {
        |        language
        |      }
        |    }
        |  }
        |  teams: Core_teams {
        |    __typename
        |    id
        |  }
        |  events: Core_events(first: 1) {
        |    __typename
        |    nodes {
        |      __typename
        |      id: _id
        |    }
        |  }
        |}
        """.trimMargin()
    )

    /**
     * The returned name is sent as the request's operation name and must equal the operation name
     * inside QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "SettingsQuery"
    }
  }
}
