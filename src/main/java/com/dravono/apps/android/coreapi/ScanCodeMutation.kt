/*
 * Defines a GraphQL mutation for the Apollo runtime that sends a scanned code, with an optional
 * event ID and connection data, and turns the server's reply into typed objects. Variables come
 * from the constructor properties: code is always included, while the other two appear only when
 * their Input is defined. Requests are built by OperationRequestBodyComposer from QUERY_DOCUMENT
 * and those variables. Replies go through SimpleOperationResponseParser into responseFieldMapper,
 * then Data, then Core_scanCode, then Fragments, which builds a ScanCodeResult from the same
 * reader. Each marshaller walks that path in reverse and writes the same fields back out.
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
import com.dravono.apps.android.coreapi.fragment.ScanCodeResult
import com.dravono.apps.android.coreapi.type.Core_ConnectionDataInput
import com.dravono.apps.android.coreapi.type.CustomType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * The two defaults of Input.absent() leave a variable out of the request entirely. An Input that
 * is defined but holds null would still be written, as an explicit null.
 */
data class ScanCodeMutation(
  val code: String,
  val eventId: Input<String> = Input.absent(),
  val connectionData: Input<Core_ConnectionDataInput> = Input.absent()
) : Mutation<ScanCodeMutation.Data, ScanCodeMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The map is rebuilt from the current properties on every call. For example,
    // ScanCodeMutation("abc") with both defaults gives {code=abc}, with no eventId or
    // connectionData keys.
    override fun valueMap(): MutableMap<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["code"] = code
      if (eventId.defined) {
        result["eventId"] = eventId.value
      }
      if (connectionData.defined) {
        result["connectionData"] = connectionData.value
      }
      return result
    }

    // This mirrors valueMap but writes typed values. It must apply the same defined checks, so
    // that the request body and valueMap agree on which variables are present.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeString("code", code)
      if (eventId.defined) {
        // The value is written as the ID custom scalar, matching the $eventId: ID declaration in
        // QUERY_DOCUMENT. How it is serialized depends on the ScalarTypeAdapters passed to the
        // composer.
        writer.writeCustom("eventId", CustomType.ID, eventId.value)
      }
      if (connectionData.defined) {
        // The nested input object writes itself through its own marshaller. A defined-but-null
        // value hands null to writeObject.
        writer.writeObject("connectionData", connectionData.value?.marshaller())
      }
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data is both the raw and the wrapped type here, so it is passed through unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * The same Variables instance is returned on every call, and it reads the properties lazily.
   */
  override fun variables(): Operation.Variables = variables

  /**
   * The response parser uses this to build Data from the root reader. It matches Data.Mapper().
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
    Data(it)
  }

  override fun name(): OperationName = OPERATION_NAME

  /**
   * All four parse overloads end here. SimpleOperationResponseParser reads the JSON and uses this
   * operation's responseFieldMapper to build Data.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * An okio Buffer holding the bytes serves as the BufferedSource for the main overload.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Without adapters, the default scalar handling is used, including for the ID variable.
   */
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * false and true mean no automatic persisted-query mode and the full query document included in
   * the body.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  /**
   * This lets the caller choose the persisted-query mode and whether to include the document text.
   * The other two overloads fix these to false and true.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  /**
   * Root of the reply. The single non-null Core_scanCode field holds the scan result.
   */
  data class Data(
    val core_scanCode: Core_scanCode
  ) : Operation.Data {
    // The field is written under the same ResponseField it is read with, so writing and reading
    // stay symmetric.
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], core_scanCode.marshaller())
    }

    companion object {
      /**
       * The response name and field name are both Core_scanCode. Each argument points to a
       * variable by name, so the actual values come from the operation's variables. false marks
       * the field as non-nullable, and null means no conditions.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject(
          "Core_scanCode",
          "Core_scanCode",
          mapOf(
            "code" to mapOf(
              "kind" to "Variable",
              "variableName" to "code"
            ),
            "connectionData" to mapOf(
              "kind" to "Variable",
              "variableName" to "connectionData"
            ),
            "eventId" to mapOf(
              "kind" to "Variable",
              "variableName" to "eventId"
            )
          ),
          false,
          null
        )
      )

      /**
       * The !! throws NullPointerException if the reply lacks the field or holds null for it, in
       * keeping with its non-nullable declaration.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
        core_scanCode = reader.readObject<Core_scanCode>(RESPONSE_FIELDS[0]) { reader1 ->
          Core_scanCode(reader1)
        }!!
      )

      /**
       * This is an alternative entry point that builds the same Data as invoke.
       */
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
        Data(it)
      }
    }
  }

  /**
   * __typename defaults to the result type name, but a parsed instance holds whatever the server
   * returned.
   */
  data class Core_scanCode(
    val __typename: String = "Core_ScanCodeResult",
    val fragments: Fragments
  ) {
    /**
     * __typename goes first, and then the fragment's fields are written into the same writer. They
     * are therefore flattened into this object instead of being nested under a key.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reading order matters. __typename is read first, and then Fragments reads ScanCodeResult
       * from the same reader, since the fragment's fields sit beside __typename in the reply.
       */
      operator fun invoke(reader: ResponseReader): Core_scanCode {
        // The !! throws when __typename is missing, which the non-nullable field declaration does
        // not allow.
        val __typename = reader.readString(Core_scanCode.RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        return Core_scanCode(__typename, fragments)
      }

      fun Mapper(): ResponseFieldMapper<Core_scanCode> = ResponseFieldMapper {
        Core_scanCode(it)
      }
    }

    /**
     * This groups the fragment spreads on this selection; here there is one, ScanCodeResult. Its
     * fields come from the parent object, not from a nested key.
     */
    data class Fragments(
      val scanCodeResult: ScanCodeResult
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(scanCodeResult.marshaller())
      }

      companion object {
        /**
         * With null conditions, this fragment is read whatever the returned __typename is.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // ScanCodeResult builds itself from reader1. The !! throws NullPointerException if
          // readFragment yields null.
          val scanCodeResult = reader.readFragment<ScanCodeResult>(Fragments.RESPONSE_FIELDS[0]) {
            reader1 ->
            ScanCodeResult(reader1)
          }!!
          return Fragments(scanCodeResult)
        }

        /**
         * This builds Fragments the same way invoke does, for callers that need a
         * ResponseFieldMapper.
         */
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper {
          Fragments(it)
        }
      }
    }
  }

  companion object {
    /**
     * This fixed string is what operationId() returns, unchanged. It is not derived from
     * QUERY_DOCUMENT at run time.
     */
    const val OPERATION_ID: String =
        "33bdd52f22d8b753e2f11c9dcbe7d8145da5f8f72df8a48af5524edc7db32e5a"

    /**
     * This is minified once, when the companion is first initialized. It holds every fragment
     * reached from ScanCodeResult, directly or through other fragments, because a spread needs its
     * definition in the same document. ${'$'} puts a literal $ into the raw string, where a bare $
     * would start a template, and trimMargin removes everything up to each leading |.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |mutation ScanCodeMutation(${'$'}code: String!, ${'$'}eventId: ID, ${'$'}connectionData: Core_ConnectionDataInput) {
          |  Core_scanCode(code: ${'$'}code, connectionData: ${'$'}connectionData, eventId: ${'$'}eventId) {
          |    __typename
          |    ...ScanCodeResult
          |  }
          |}
          |fragment ScanCodeResult on Core_ScanCodeResult {
          |  __typename
          |  ... on Core_ScanCodeEventPerson {
          |    isNewConnection
          |    person {
          |      __typename
          |      ...BasicEventPersonInfo
          |    }
          |  }
          |  ... on Core_ScanCodeFailure {
          |    errorRedirectUrl
          |    errorCode
          |  }
          |  ... on Core_ScanCodeMe {
          |    me {
          |      __typename
          |      ...SelfUser
          |    }
          |  }
          |  ... on Core_ScanCodeUser {
          |    isNewConnection
          |    user {
          |      __typename
          |      ...PublicUser
          |    }
          |  }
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
          |fragment UserInfo on Core_UserInfo {
          |  __typename
          |  hasReceivedRequest
          |  hasSentRequest
          |  isConnected
          |  isSelf
          |  isUser
          |  presenceStatus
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
          |    ... Address
          |  }
          |  ...PublicUser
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
          |fragment PageInfo on Core_PageInfoType {
          |  __typename
          |  totalEdges
          |  nextCursor
          |  hasNextPage
          |  hasPreviousPage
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
          """.trimMargin()
        )

    /**
     * name() returns the same name as the mutation keyword in QUERY_DOCUMENT, and this operation's
     * name() hands out this single instance.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "ScanCodeMutation"
    }
  }
}
