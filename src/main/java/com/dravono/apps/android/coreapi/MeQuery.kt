/*
 * Describes the GraphQL query for the "Core_me" root field and turns its JSON result into nested
 * Kotlin data classes. The runtime composes the request from QUERY_DOCUMENT with no variables.
 * parse then goes from responseFieldMapper into Data, from Data into Me, and from Me into User,
 * Account and Events, with Events leading to Node and Profile. Each companion invoke reads its own
 * RESPONSE_FIELDS through a ResponseReader. User reaches firstName only through a type-conditioned
 * inline fragment and then the named PublicPersonFragment, whose definition is appended to the
 * same document. Each marshaller writes the same indices that invoke reads, so a change to the
 * selection must update the document, the arrays, invoke and marshaller together.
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
import com.dravono.apps.android.coreapi.type.CustomType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * No document of this query stands in the tree: it selects what InfosSubscription reads from
 * MeQuery.Me (user first name, account.hasPassword, the events with id, title and profile).
 * The root field name and the type names are guesses.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
class MeQuery : Query<MeQuery.Data, MeQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun wrapData(data: Data?): Data? = data

  /**
   * The query takes no arguments, so the shared empty variables object is returned and the
   * request's variables map is empty.
   */
  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  /**
   * Every parse overload ends here; a ByteString is wrapped in a new Buffer, and when no adapters
   * are given ScalarTypeAdapters.DEFAULT is used.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * The full document text is always sent and persisted queries stay off, unless the
   * three-argument overload is used.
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

  data class Me(
    val __typename: String = "Core_Me",
    val user: User?,
    val account: Account,
    val events: Events
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Me.__typename)
      // user is nullable, so null is passed to writeObject when it is absent; account and events
      // are non-null and are called directly.
      writer.writeObject(RESPONSE_FIELDS[1], this@Me.user?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[2], this@Me.account.marshaller())
      writer.writeObject(RESPONSE_FIELDS[3], this@Me.events.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("user", "user", null, true, null),
        ResponseField.forObject("account", "account", null, false, null),
        ResponseField.forObject("events", "events", null, false, null)
      )

      /**
       * Only user may be null. account and events carry !!, so a null for either throws
       * NullPointerException and fails the whole parse.
       */
      operator fun invoke(reader: ResponseReader): Me = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val user = readObject<User>(RESPONSE_FIELDS[1]) { reader ->
          User(reader)
        }
        val account = readObject<Account>(RESPONSE_FIELDS[2]) { reader ->
          Account(reader)
        }!!
        val events = readObject<Events>(RESPONSE_FIELDS[3]) { reader ->
          Events(reader)
        }!!
        Me(
          __typename = __typename,
          user = user,
          account = account,
          events = events
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Me> = ResponseFieldMapper { invoke(it) }
    }
  }

  data class User(
    val __typename: String = "Core_UserUnion",
    val asCore_PublicPersonInterface: AsCore_PublicPersonInterface?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@User.__typename)
      // Passes null when the fragment did not match, so in that case only __typename is written
      // for the user.
      writer.writeFragment(this@User.asCore_PublicPersonInterface?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("Core_PublicPersonInterface"))
        ))
      )

      operator fun invoke(reader: ResponseReader): User = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // The type condition makes the reader call this block only when the object's __typename
        // satisfies the "Core_PublicPersonInterface" condition; otherwise the result is null and
        // firstName is unavailable.
        val asCore_PublicPersonInterface = readFragment<AsCore_PublicPersonInterface>(RESPONSE_FIELDS[1]) { reader ->
          AsCore_PublicPersonInterface(reader)
        }
        User(
          __typename = __typename,
          asCore_PublicPersonInterface = asCore_PublicPersonInterface
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<User> = ResponseFieldMapper { invoke(it) }
    }
  }

  data class AsCore_PublicPersonInterface(
    val __typename: String = "Core_PublicPersonInterface",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@AsCore_PublicPersonInterface.__typename)
      // The fragment's fields are written on the same writer instead of a nested one, because a
      // fragment spread adds no JSON nesting and its fields sit beside __typename.
      this@AsCore_PublicPersonInterface.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): AsCore_PublicPersonInterface = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Fragments reads from this same reader rather than from a child object, so firstName is
        // taken from the user object itself.
        val fragments = Fragments(reader)
        AsCore_PublicPersonInterface(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<AsCore_PublicPersonInterface> = ResponseFieldMapper { invoke(it) }
    }

    data class Fragments(
      val publicPersonFragment: com.dravono.apps.android.coreapi.fragment.PublicPersonFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.publicPersonFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // The fragment field has no conditions, so it is always read and the !! requires a
          // result. The spread is unconditional inside an inline fragment whose type has already
          // matched.
          val publicPersonFragment = readFragment<com.dravono.apps.android.coreapi.fragment.PublicPersonFragment>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.coreapi.fragment.PublicPersonFragment(reader)
          }!!
          Fragments(
            publicPersonFragment = publicPersonFragment
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  data class Account(
    val __typename: String = "Core_Account",
    val hasPassword: Boolean
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Account.__typename)
      writer.writeBoolean(RESPONSE_FIELDS[1], this@Account.hasPassword)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forBoolean("hasPassword", "hasPassword", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Account = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // hasPassword is declared non-null, so a null or missing value throws here instead of
        // defaulting to false.
        val hasPassword = readBoolean(RESPONSE_FIELDS[1])!!
        Account(
          __typename = __typename,
          hasPassword = hasPassword
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Account> = ResponseFieldMapper { invoke(it) }
    }
  }

  data class Events(
    val __typename: String = "Core_EventsConnection",
    val nodes: List<Node>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Events.__typename)
      // A null nodes list still reaches writeList; value?.forEach then writes no items for it.
      writer.writeList(RESPONSE_FIELDS[1], this@Events.nodes) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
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
        // The list itself may be null and then stays null. Each item is read as an object, and map
        // { it!! } throws on any null entry: a list with a null element fails the parse, while a
        // null list gives nodes = null.
        val nodes = readList<Node>(RESPONSE_FIELDS[1]) { reader ->
          reader.readObject<Node> { reader ->
            Node(reader)
          }
        }?.map { it!! }
        Events(
          __typename = __typename,
          nodes = nodes
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Events> = ResponseFieldMapper { invoke(it) }
    }
  }

  data class Node(
    val __typename: String = "Core_Event",
    val id: String,
    val title: String?,
    val profile: Profile?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Node.__typename)
      // The cast is needed because the array is typed as plain ResponseField; index 1 must stay a
      // custom-type field or this throws ClassCastException.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@Node.id)
      writer.writeString(RESPONSE_FIELDS[2], this@Node.title)
      writer.writeObject(RESPONSE_FIELDS[3], this@Node.profile?.marshaller())
    }

    companion object {
      /**
       * "id" is the response name and "_id" the schema field, which mirrors the alias "id: _id" in
       * the document, so the value arrives in JSON under "id". It is typed CustomType.ID and read
       * through the ScalarTypeAdapters passed to parse.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "_id", null, false, CustomType.ID, null),
        ResponseField.forString("title", "title", null, true, null),
        ResponseField.forObject("profile", "profile", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Node = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        // title and profile are nullable and read without !!, so a missing value becomes null
        // instead of an error.
        val title = readString(RESPONSE_FIELDS[2])
        val profile = readObject<Profile>(RESPONSE_FIELDS[3]) { reader ->
          Profile(reader)
        }
        Node(
          __typename = __typename,
          id = id,
          title = title,
          profile = profile
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Node> = ResponseFieldMapper { invoke(it) }
    }
  }

  data class Profile(
    val __typename: String = "Core_EventPerson",
    val id: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Profile.__typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@Profile.id)
    }

    companion object {
      /**
       * Unlike Node, this id is not aliased: the response name and the field name are both "id".
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null)
      )

      operator fun invoke(reader: ResponseReader): Profile = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        Profile(
          __typename = __typename,
          id = id
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Profile> = ResponseFieldMapper { invoke(it) }
    }
  }

  data class Data(
    val me: Me?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.me?.marshaller())
    }

    companion object {
      /**
       * The response name "me" and the field name "Core_me" mirror the alias "me: Core_me". The
       * field is nullable, so a null result gives Data(me = null) rather than an exception.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("me", "Core_me", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        val me = readObject<Me>(RESPONSE_FIELDS[0]) { reader ->
          Me(reader)
        }
        Data(
          me = me
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    /**
     * This is the value operationId() returns; with autoPersistQueries false it is not what
     * identifies the query, since the body carries the document text.
     */
    const val OPERATION_ID: String =
        "6fb2fbdf94b34ad7410b406ec6dc7a374953fe1777d1a6017de6672cda645c18"

    /**
     * The query and the fragment definition share one string because the ...PublicPersonFragment
     * spread needs its definition in the same document. trimMargin and minify then shorten the
     * text before it is sent.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query MeQuery {
          |  me: Core_me {
          |    __typename
          |    user {
          |      __typename
          |      ... on Core_PublicPersonInterface {
          |        ...PublicPersonFragment
          |      }
          |    }
          |    account {
          |      __typename
          |      hasPassword
          |    }
          |    events {
          |      __typename
          |      nodes {
          |        __typename
          |        id: _id
          |        title
          |        profile {
          |          __typename
          |          id
          |        }
          |      }
          |    }
          |  }
          |}
          |fragment PublicPersonFragment on Core_PublicPersonInterface {
          |  __typename
          |  firstName
          |}
          """.trimMargin()
        )

    /**
     * The string returned by name() must match the "query MeQuery" header in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "MeQuery"
    }
  }
}
