/*
 * Fetches the signed-in user in one request without variables and parses the reply into nested
 * data classes. The document asks for the root field Core_me twice under two aliases.
 * requiredUserInfo selects only the id, while additionalUserInfo selects the BasicUserInfo
 * fragment, swapcodeUrl and preferences. Both Core_me results yield their typed part only when
 * __typename is Core_SelfUser. Auth_context adds hasPassword and the e-mail list. Each class pairs
 * an invoke that reads its part of the reply with a marshaller that writes the same fields back.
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
import com.dravono.apps.android.coreapi.fragment.BasicUserInfo
import com.dravono.apps.android.coreapi.type.CustomType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * The signed-in user: the id the app requires, the profile data it can do without, and the
 * login context (e-mail addresses, whether a password is set).
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
/**
 * Not a data class: it has no inputs, so every instance builds the same request.
 */
class SelfQuery : Query<SelfQuery.Data, SelfQuery.Data, Operation.Variables> {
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
   * Each call builds a fresh mapper that hands the root reader to Data.invoke.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
    Data(reader)
  }

  /**
   * The library builds the body from this object's id, document, name and the empty variables.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  /**
   * Uses the default scalar adapters, which also decode the ID custom type read in
   * AsCore_SelfUser.
   */
  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  /**
   * Always sends the full query document and never opts into automatic persisted queries.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      composeRequestBody(false, true, scalarTypeAdapters)

  /**
   * Goes through the adapter overload with the default adapters.
   */
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Ends in the same parser as the BufferedSource overloads.
   */
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Wraps the bytes in a Buffer so both overloads share one parser path.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * requiredUserInfo and additionalUserInfo are nullable because both Core_me fields are declared
   * nullable. Only authContext is required.
   */
  data class Data(
    val requiredUserInfo: RequiredUserInfo?,
    val additionalUserInfo: AdditionalUserInfo?,
    val authContext: AuthContext
  ) : Operation.Data {
    // Null parts are passed on as null marshallers, matching the nullable properties.
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.requiredUserInfo?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[1], this@Data.additionalUserInfo?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[2], this@Data.authContext.marshaller())
    }

    companion object {
      /**
       * The first two entries share the field name Core_me but differ in response name. Each one
       * therefore reads its own alias from the reply.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("requiredUserInfo", "Core_me", null, true, null),
        ResponseField.forObject("additionalUserInfo", "Core_me", null, true, null),
        ResponseField.forObject("authContext", "Auth_context", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        // No !! here, so a null Core_me under this alias yields a null property instead of failing
        // the parse.
        val requiredUserInfo = readObject<RequiredUserInfo>(RESPONSE_FIELDS[0]) { reader ->
          RequiredUserInfo(reader)
        }
        // Read independently of requiredUserInfo; each property depends only on its own alias in
        // the reply.
        val additionalUserInfo = readObject<AdditionalUserInfo>(RESPONSE_FIELDS[1]) { reader ->
          AdditionalUserInfo(reader)
        }
        // Auth_context is declared non-nullable, so a null value throws a NullPointerException and
        // the whole parse fails.
        val authContext = readObject<AuthContext>(RESPONSE_FIELDS[2]) { reader ->
          AuthContext(reader)
        }!!
        Data(
          requiredUserInfo = requiredUserInfo,
          additionalUserInfo = additionalUserInfo,
          authContext = authContext
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Result of the id-only alias. asCore_SelfUser stays null when the union member is anything
   * other than Core_SelfUser.
   */
  data class RequiredUserInfo(
    val __typename: String = "Core_UserUnion",
    val asCore_SelfUser: AsCore_SelfUser?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@RequiredUserInfo.__typename)
      writer.writeFragment(this@RequiredUserInfo.asCore_SelfUser?.marshaller())
    }

    companion object {
      /**
       * The type condition makes readFragment run its block only when the reply's __typename is
       * Core_SelfUser, and return null for any other typename. For example,
       * {"__typename":"Core_SelfUser","id":"u1"} gives asCore_SelfUser with id u1.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("Core_SelfUser"))))
      )

      /**
       * The typename is required even when the fragment does not match.
       */
      operator fun invoke(reader: ResponseReader): RequiredUserInfo = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val asCore_SelfUser = readFragment<AsCore_SelfUser>(RESPONSE_FIELDS[1]) { reader ->
          AsCore_SelfUser(reader)
        }
        RequiredUserInfo(
          __typename = __typename,
          asCore_SelfUser = asCore_SelfUser
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<RequiredUserInfo> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Typed view of the self user. This alias selects only its id.
   */
  data class AsCore_SelfUser(
    val __typename: String = "Core_SelfUser",
    val id: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@AsCore_SelfUser.__typename)
      // The cast is needed because RESPONSE_FIELDS is typed as plain ResponseField, while
      // writeCustom takes the custom-type subtype. Index 1 must stay the forCustomType entry.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@AsCore_SelfUser.id)
    }

    companion object {
      /**
       * The server field _id is aliased to id, so the response name and field name differ.
       * CustomType.ID is decoded through the scalar adapters.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "_id", null, false, CustomType.ID, null)
      )

      operator fun invoke(reader: ResponseReader): AsCore_SelfUser = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Read as a String and required, so a missing id fails the parse even though
        // RequiredUserInfo itself may be null.
        val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        AsCore_SelfUser(
          __typename = __typename,
          id = id
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<AsCore_SelfUser> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Result of the profile alias, with the same union handling as RequiredUserInfo.
   */
  data class AdditionalUserInfo(
    val __typename: String = "Core_UserUnion",
    val asCore_SelfUser1: AsCore_SelfUser1?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@AdditionalUserInfo.__typename)
      writer.writeFragment(this@AdditionalUserInfo.asCore_SelfUser1?.marshaller())
    }

    companion object {
      /**
       * Uses the same Core_SelfUser type condition as RequiredUserInfo, so both aliases recognise
       * the self user the same way.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("Core_SelfUser"))))
      )

      operator fun invoke(reader: ResponseReader): AdditionalUserInfo = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val asCore_SelfUser1 = readFragment<AsCore_SelfUser1>(RESPONSE_FIELDS[1]) { reader ->
          AsCore_SelfUser1(reader)
        }
        AdditionalUserInfo(
          __typename = __typename,
          asCore_SelfUser1 = asCore_SelfUser1
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<AdditionalUserInfo> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * swapcodeUrl and preferences may be null. fragments is required, so the BasicUserInfo fields
   * must be present whenever the type is Core_SelfUser.
   */
  data class AsCore_SelfUser1(
    val __typename: String = "Core_SelfUser",
    val swapcodeUrl: String?,
    val preferences: Preferences?,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@AsCore_SelfUser1.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@AsCore_SelfUser1.swapcodeUrl)
      writer.writeObject(RESPONSE_FIELDS[2], this@AsCore_SelfUser1.preferences?.marshaller())
      // The fragment's fields go into this object's writer, not under a key of their own.
      this@AsCore_SelfUser1.fragments.marshaller().marshal(writer)
    }

    companion object {
      /**
       * Index 3 repeats the __typename entry. The fragment itself is read through Fragments, not
       * through this array.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("swapcodeUrl", "swapcodeUrl", null, true, null),
        ResponseField.forObject("preferences", "preferences", null, true, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): AsCore_SelfUser1 = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val swapcodeUrl = readString(RESPONSE_FIELDS[1])
        // A null preferences object gives null here, without the !! that required fields carry.
        val preferences = readObject<Preferences>(RESPONSE_FIELDS[2]) { reader ->
          Preferences(reader)
        }
        // BasicUserInfo is spread inside the inline fragment, so it is read from the same reader
        // as the fields above.
        val fragments = Fragments(reader)
        AsCore_SelfUser1(
          __typename = __typename,
          swapcodeUrl = swapcodeUrl,
          preferences = preferences,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<AsCore_SelfUser1> = ResponseFieldMapper { invoke(it) }
    }

    data class Fragments(
      val basicUserInfo: BasicUserInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(this@Fragments.basicUserInfo.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // No type condition here: the enclosing inline fragment has already limited this object
          // to Core_SelfUser.
          val basicUserInfo = readFragment<BasicUserInfo>(RESPONSE_FIELDS[0]) { reader ->
            BasicUserInfo(reader)
          }!!
          Fragments(
            basicUserInfo = basicUserInfo
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  /**
   * The user's settings object, whose one field may be null.
   */
  data class Preferences(
    val __typename: String = "Core_UserPreferences",
    val hidePresenceStatus: Boolean?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Preferences.__typename)
      writer.writeBoolean(RESPONSE_FIELDS[1], this@Preferences.hidePresenceStatus)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forBoolean("hidePresenceStatus", "hidePresenceStatus", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Preferences = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Stays Boolean?, so an unset preference remains null instead of turning into false.
        val hidePresenceStatus = readBoolean(RESPONSE_FIELDS[1])
        Preferences(
          __typename = __typename,
          hidePresenceStatus = hidePresenceStatus
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Preferences> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Login context. hasPassword and the list are both required.
   */
  data class AuthContext(
    val __typename: String = "Auth_Context",
    val hasPassword: Boolean,
    val emails: List<Email>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@AuthContext.__typename)
      writer.writeBoolean(RESPONSE_FIELDS[1], this@AuthContext.hasPassword)
      // As with the other lists, each entry writes itself through its own marshaller.
      writer.writeList(RESPONSE_FIELDS[2], this@AuthContext.emails) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forBoolean("hasPassword", "hasPassword", null, false, null),
        ResponseField.forList("emails", "emails", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): AuthContext = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Required, so a null or missing hasPassword throws a NullPointerException.
        val hasPassword = readBoolean(RESPONSE_FIELDS[1])!!
        // As with Companies.nodes in the search query, the list and each entry must be non-null.
        // An empty emails list is accepted.
        val emails = readList<Email>(RESPONSE_FIELDS[2]) { reader ->
          reader.readObject<Email> { reader ->
            Email(reader)
          }
        }!!.map { it!! }
        AuthContext(
          __typename = __typename,
          hasPassword = hasPassword,
          emails = emails
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<AuthContext> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * One address with its primary flag. All three fields are required.
   */
  data class Email(
    val __typename: String = "Auth_Email",
    val address: String,
    val isPrimary: Boolean
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Email.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@Email.address)
      writer.writeBoolean(RESPONSE_FIELDS[2], this@Email.isPrimary)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("address", "address", null, false, null),
        ResponseField.forBoolean("isPrimary", "isPrimary", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Email = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // A null address or isPrimary fails the parse with a NullPointerException.
        val address = readString(RESPONSE_FIELDS[1])!!
        val isPrimary = readBoolean(RESPONSE_FIELDS[2])!!
        Email(
          __typename = __typename,
          address = address,
          isPrimary = isPrimary
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Email> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    /**
     * No document of this operation stands in the tree. It is derived from AuthRepository
     * (SelfQuery.Data.toSelfUser): requiredUserInfo.asCore_SelfUser.id, additionalUserInfo.asCore_SelfUser1
     * (basicUserInfo fragment, swapcodeUrl, preferences.hidePresenceStatus) and authContext (emails with
     * address and isPrimary, hasPassword). The root field names are guesses.
     */
    const val OPERATION_ID: String =
        "78a862d88b86637db9843ceed3f7ca3f8f9e9663ef1e8f02495d7982be618b00"

    /**
     * The two aliases on Core_me keep the two selections apart; under a single response name they
     * would merge into one object. photoUrl is asked for twice with different size arguments, so
     * the second copy uses the alias photoThumbnail. BasicUserInfo spreads BasicPersonInfo, which
     * in turn spreads UserInfo, so all three fragments must be in this document.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |query SelfQuery {
        |    requiredUserInfo: Core_me {
        |      __typename
        |      ... on Core_SelfUser {
        |        id: _id
        |      }
        |    }
        |    additionalUserInfo: Core_me {
        |      __typename
        |      ... on Core_SelfUser {
        |        ...BasicUserInfo
        |        swapcodeUrl
        |        preferences {
        |          __typename
        |          hidePresenceStatus
        |        }
        |      }
        |    }
        |    authContext: Auth_context {
        |      __typename
        |      hasPassword
        |      emails {
        |        __typename
        |        address
        |        isPrimary
        |      }
        |    }
        |  }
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
        """.trimMargin()
    )

    /**
     * Matches the operation name written after query in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "SelfQuery"
    }
  }
}
