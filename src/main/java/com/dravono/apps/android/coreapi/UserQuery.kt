/*
 * Defines one GraphQL query that fetches a single user by id and turns the JSON reply into typed
 * Kotlin values. The query object gives the Apollo runtime its variables, document, name and id,
 * builds the request body through OperationRequestBodyComposer, and parses replies through
 * SimpleOperationResponseParser, which starts at responseFieldMapper. Parsing goes from Data to
 * User, where the reply's __typename decides which of three type-conditioned branches is filled.
 * Each branch then reads its named fragment from that same JSON object. Every model's marshaller
 * writes back the fields its invoke reads, in the same order and at the same RESPONSE_FIELDS
 * indexes, so an index change must be made in both places.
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
import com.dravono.apps.android.coreapi.fragment.ConnectionUser
import com.dravono.apps.android.coreapi.fragment.PublicUser
import com.dravono.apps.android.coreapi.fragment.SelfUser
import com.dravono.apps.android.coreapi.type.CustomType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * The profile of one user, shaped by how the signed-in user relates to them: a public user, a
 * connection, or the signed-in user themself.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
/**
 * userId is the only constructor parameter, so data-class equality, hashCode and copy depend on it
 * alone; two queries for the same id compare equal, and copy(userId = "other") gives a query for
 * another user.
 */
data class UserQuery(
  val userId: String
) : Query<UserQuery.Data, UserQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The key must match the $userId variable declared in QUERY_DOCUMENT and the variableName in
    // Data.RESPONSE_FIELDS, or the argument cannot be resolved.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["userId"] = this@UserQuery.userId
    }

    // Written through the ID custom type rather than as a plain string, matching the ID! type of
    // the variable in the document.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeCustom("userId", CustomType.ID, this@UserQuery.userId)
    }
  }

  /**
   * A fixed identifier for this operation. Because composeRequestBody below always sends the full
   * document, the request does not depend on this id alone.
   */
  override fun operationId(): String = OPERATION_ID

  /**
   * Returns the minified text built once in the companion, not the indented literal.
   */
  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Data is both the raw and the wrapped type, so it passes through unchanged, including null.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  /**
   * This is the root mapper the parser calls; everything below Data is reached from Data.invoke.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
    Data(reader)
  }

  /**
   * The two flags are passed straight to the Apollo composer, which decides whether the body
   * carries the document text, a persisted-query marker, or both.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  /**
   * Chains through the adapter overload below, so with default adapters it ends up at
   * compose(this, false, true, DEFAULT).
   */
  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  /**
   * Always sends the full query document and never opts into automatic persisted queries.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      composeRequestBody(false, true, scalarTypeAdapters)

  /**
   * Uses the default scalar adapters; callers that register custom scalar mappings must use the
   * two-argument overload.
   */
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  /**
   * Both source-based overloads end here; the parser reads the JSON and builds Data through
   * responseFieldMapper.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Default-adapter shortcut that goes through the ByteString overload and then into the
   * BufferedSource path.
   */
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Wraps the bytes in a Buffer so both overloads share one parser path.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * user is null when the server sends null for Core_user, since that field is marked nullable in
   * RESPONSE_FIELDS.
   */
  data class Data(
    val user: User?
  ) : Operation.Data {
    // A null user becomes a null marshaller, so the user field is written as an empty object value
    // rather than skipped by this code.
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.user?.marshaller())
    }

    companion object {
      /**
       * The response name "user" is the alias in the document and "Core_user" the real field; the
       * Variable map tells Apollo to fill the _id argument from the userId variable at run time,
       * so a query built with userId "u1" sends _id: "u1".
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("user", "Core_user", mapOf<String, Any>(
            "_id" to mapOf<String, Any>("kind" to "Variable", "variableName" to "userId")), true, null)
      )

      /**
       * Reads the single user field and hands the nested object to User.invoke; a null JSON value
       * yields Data(user = null).
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        val user = readObject<User>(RESPONSE_FIELDS[0]) { reader ->
          User(reader)
        }
        Data(
          user = user
        )
      }

      /**
       * Wraps invoke in the ResponseFieldMapper interface for callers that need a mapper object
       * rather than the operator.
       */
      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * The default __typename is used only when building a User by hand; invoke always passes the
   * value read from the reply.
   */
  data class User(
    val __typename: String = "Core_UserUnion",
    val asCore_PublicUser: AsCore_PublicUser?,
    val asCore_ConnectionUser: AsCore_ConnectionUser?,
    val asCore_SelfUser: AsCore_SelfUser?
  ) {
    /**
     * Each branch writes its fields into the same object as __typename, so the output stays flat,
     * as in the reply.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@User.__typename)
      writer.writeFragment(this@User.asCore_PublicUser?.marshaller())
      writer.writeFragment(this@User.asCore_ConnectionUser?.marshaller())
      writer.writeFragment(this@User.asCore_SelfUser?.marshaller())
    }

    companion object {
      /**
       * The three fragment entries all reuse the __typename name; only their type conditions tell
       * them apart, and each names one concrete type.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("Core_PublicUser")))),
        ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("Core_ConnectionUser")))),
        ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("Core_SelfUser"))))
      )

      operator fun invoke(reader: ResponseReader): User = reader.run {
        // The !! throws a NullPointerException if the reply has no __typename, because the branch
        // choice below depends on it.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // For a reply with __typename "Core_SelfUser", this and the next condition do not match
        // and return null, and only asCore_SelfUser below is filled. A type outside the three
        // listed leaves all three null.
        val asCore_PublicUser = readFragment<AsCore_PublicUser>(RESPONSE_FIELDS[1]) { reader ->
          AsCore_PublicUser(reader)
        }
        val asCore_ConnectionUser = readFragment<AsCore_ConnectionUser>(RESPONSE_FIELDS[2]) { reader ->
          AsCore_ConnectionUser(reader)
        }
        val asCore_SelfUser = readFragment<AsCore_SelfUser>(RESPONSE_FIELDS[3]) { reader ->
          AsCore_SelfUser(reader)
        }
        User(
          __typename = __typename,
          asCore_PublicUser = asCore_PublicUser,
          asCore_ConnectionUser = asCore_ConnectionUser,
          asCore_SelfUser = asCore_SelfUser
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<User> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Holds the Core_PublicUser branch; its data lives in fragments.publicUser, not in fields of its
   * own.
   */
  data class AsCore_PublicUser(
    val __typename: String = "Core_PublicUser",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@AsCore_PublicUser.__typename)
      // The nested marshaller writes onto the same writer, so the fragment's fields land beside
      // __typename instead of in a child object.
      this@AsCore_PublicUser.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Same reader as the enclosing User, so the fragment is read from the object whose type
       * condition matched.
       */
      operator fun invoke(reader: ResponseReader): AsCore_PublicUser = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Fragments reads from the same reader, not a nested one; the named fragment shares this
        // JSON object.
        val fragments = Fragments(reader)
        AsCore_PublicUser(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<AsCore_PublicUser> = ResponseFieldMapper { invoke(it) }
    }

    /**
     * Wraps the one named fragment of this branch so it can be read and written as a unit.
     */
    data class Fragments(
      val publicUser: PublicUser
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(this@Fragments.publicUser.marshaller())
      }

      companion object {
        /**
         * A fragment field with no condition applies to any object that reaches it.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // The !! throws if the PublicUser mapper returns null; once the type condition above has
          // matched, this fragment must be present.
          val publicUser = readFragment<PublicUser>(RESPONSE_FIELDS[0]) { reader ->
            PublicUser(reader)
          }!!
          Fragments(
            publicUser = publicUser
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  /**
   * Holds the Core_ConnectionUser branch, built the same way as AsCore_PublicUser but with the
   * ConnectionUser fragment.
   */
  data class AsCore_ConnectionUser(
    val __typename: String = "Core_ConnectionUser",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@AsCore_ConnectionUser.__typename)
      // Writes the fragment onto the same writer, keeping the output flat.
      this@AsCore_ConnectionUser.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): AsCore_ConnectionUser = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Reads the named fragment from the same object that matched the Core_ConnectionUser
        // condition.
        val fragments = Fragments(reader)
        AsCore_ConnectionUser(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<AsCore_ConnectionUser> = ResponseFieldMapper { invoke(it) }
    }

    data class Fragments(
      val connectionUser: ConnectionUser
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(this@Fragments.connectionUser.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // The !! makes a missing ConnectionUser fragment an error rather than a null branch.
          val connectionUser = readFragment<ConnectionUser>(RESPONSE_FIELDS[0]) { reader ->
            ConnectionUser(reader)
          }!!
          Fragments(
            connectionUser = connectionUser
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  /**
   * Holds the Core_SelfUser branch, built the same way as the other two but with the SelfUser
   * fragment.
   */
  data class AsCore_SelfUser(
    val __typename: String = "Core_SelfUser",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@AsCore_SelfUser.__typename)
      // Writes the fragment onto the same writer, keeping the output flat.
      this@AsCore_SelfUser.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): AsCore_SelfUser = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Reads the named fragment from the same object that matched the Core_SelfUser condition.
        val fragments = Fragments(reader)
        AsCore_SelfUser(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<AsCore_SelfUser> = ResponseFieldMapper { invoke(it) }
    }

    data class Fragments(
      val selfUser: SelfUser
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(this@Fragments.selfUser.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // The !! makes a missing SelfUser fragment an error rather than a null branch.
          val selfUser = readFragment<SelfUser>(RESPONSE_FIELDS[0]) { reader ->
            SelfUser(reader)
          }!!
          Fragments(
            selfUser = selfUser
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  companion object {
    /**
     * No document of this operation stands in the tree. PersonProfileMapper reads user.asCore_PublicUser,
     * user.asCore_ConnectionUser and user.asCore_SelfUser, each through its fragment (publicUser,
     * connectionUser, selfUser). Core_user(_id:) is the field UserTermsAndConditionsStateQuery uses.
     */
    const val OPERATION_ID: String =
        "7ecf427ca6db4aacacac0c0cf670b91df9581485cf27b74ef0d41aa46d762b7f"

    /**
     * ${'$'} puts a literal dollar sign into the raw string, which takes no backslash escapes, and
     * trimMargin removes everything up to each leading |. The aliases in the text (user:, id:,
     * photoThumbnail:) must match the response names the models read, and every spread fragment
     * must be defined here exactly once, so PublicUser is defined once although ConnectionUser and
     * SelfUser also spread it. commonConnections asks for a fixed first page of five.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |query UserQuery(${'$'}userId: ID!) {
        |  user: Core_user(_id: ${'$'}userId) {
        |    __typename
        |    ... on Core_PublicUser {
        |      ...PublicUser
        |    }
        |    ... on Core_ConnectionUser {
        |      ...ConnectionUser
        |    }
        |    ... on Core_SelfUser {
        |      ...SelfUser
        |    }
        |  }
        |}
        |fragment PublicUser on Core_PublicUserInterface {
        |  __typename
        |  id: _id
        |  biography
        |  labels
        |  socialNetworks {
        |    __typename
        |    ...SocialNetwork
        |  }
        |  exhibitorList {
        |    __typename
        |    ...BasicExhibitorInfo
        |  }
        |  pendingRequests {
        |    __typename
        |    ...Request
        |  }
        |  commonConnections(first: 5) {
        |    __typename
        |    nodes {
        |      __typename
        |      ...BasicUserInfo
        |    }
        |    pageInfo {
        |      __typename
        |      ...PageInfo
        |    }
        |  }
        |  ...PublicPerson
        |}
        |fragment SocialNetwork on Core_SocialNetwork {
        |  __typename
        |  profile
        |  type
        |}
        |fragment BasicExhibitorInfo on Core_Exhibitor {
        |  __typename
        |  id: _id
        |  name
        |  description
        |  logoUrl
        |  booth
        |  type
        |  isBookmarked
        |  groupBy {
        |    __typename
        |    name
        |  }
        |  banner {
        |    __typename
        |    imageUrl
        |  }
        |}
        |fragment Request on Core_Request {
        |  __typename
        |  ... on Core_ConnectionRequestReceived {
        |    ...RequestInterface
        |  }
        |}
        |fragment RequestInterface on Core_RequestInterface {
        |  __typename
        |  id
        |  user {
        |    __typename
        |    ...BasicUserInfo
        |  }
        |  eventPerson {
        |    __typename
        |    ...BasicEventPersonInfo
        |  }
        |  event {
        |    __typename
        |    ...EventBasicInfo
        |  }
        |  message
        |  sentAt(format: ISO8601)
        |  seen
        |  status
        |}
        |fragment BasicUserInfo on Core_PublicUserInterface {
        |  __typename
        |  id: _id
        |  ...BasicPersonInfo
        |}
        |fragment BasicPersonInfo on Core_PublicPersonInterface {
        |  __typename
        |  firstName
        |  lastName
        |  jobTitle
        |  organization
        |  photoUrl(size: ORIGINAL)
        |  photoThumbnail: photoUrl(size: SMALL)
        |  userStatus
        |  userInfo {
        |    __typename
        |    ...UserInfo
        |  }
        |}
        |fragment UserInfo on Core_UserInfo {
        |  __typename
        |  hasReceivedRequest
        |  hasSentRequest
        |  isConnected
        |  isSelf
        |  isUser
        |  presenceStatus
        |}
        |fragment BasicEventPersonInfo on Core_EventPerson {
        |  __typename
        |  id
        |  userId
        |  firstName
        |  lastName
        |  jobTitle
        |  organization
        |  event {
        |    __typename
        |    ...EventBasicInfo
        |  }
        |  photoUrl
        |  userInfo {
        |    __typename
        |    ...UserInfo
        |  }
        |  type {
        |    __typename
        |    value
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
        |fragment PageInfo on Core_PageInfoType {
        |  __typename
        |  totalEdges
        |  nextCursor
        |  hasNextPage
        |  hasPreviousPage
        |}
        |fragment PublicPerson on Core_PublicPersonInterface {
        |  __typename
        |  firstName
        |  lastName
        |  jobTitle
        |  organization
        |  biography
        |  photoUrl(size: ORIGINAL)
        |  photoThumbnail: photoUrl(size: SMALL)
        |  userInfo {
        |    __typename
        |    ...UserInfo
        |  }
        |  company {
        |    __typename
        |    ...Company
        |  }
        |}
        |fragment Company on Core_Company {
        |  __typename
        |  id
        |  name
        |  description
        |  industry
        |  websiteUrl
        |  logoUrl
        |  size
        |  tags
        |  userStatus
        |}
        |fragment ConnectionUser on Core_ConnectionUser {
        |  __typename
        |  phoneNumbers {
        |    __typename
        |    formattedNumber
        |  }
        |  email
        |  websiteUrl
        |  addresses {
        |    __typename
        |    ... Address
        |  }
        |  ...Connection
        |  ...PublicUser
        |}
        |fragment Address on Core_Address {
        |  __typename
        |  street
        |  city
        |  type
        |  zipCode
        |  state
        |  country
        |  place
        |}
        |fragment Connection on Core_ConnectionInterface {
        |  __typename
        |  note
        |  tags {
        |    __typename
        |    value
        |  }
        |  createdAt(format: ISO8601)
        |  event {
        |    __typename
        |    id: _id
        |    title
        |  }
        |  vcardUrl
        |  isScanned
        |  rating
        |}
        |fragment SelfUser on Core_SelfUser {
        |  __typename
        |  phoneNumbers {
        |    __typename
        |    type
        |    formattedNumber
        |  }
        |  email
        |  websiteUrl
        |  addresses {
        |    __typename
        |    ...Address
        |  }
        |  ...PublicUser
        |}
        """.trimMargin()
    )

    /**
     * Must match the operation name written after the query keyword in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "UserQuery"
    }
  }
}
