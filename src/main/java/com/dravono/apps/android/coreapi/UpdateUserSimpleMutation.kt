/*
 * Builds a mutation that can update the signed-in user, an event profile and a certified-update
 * flag in one call, and parses the basic user info the server returns. Each of the three inputs is
 * optional. Absent inputs are left out of both the variable map and the JSON, while defined ones
 * are written even when their value is null. The reply field carries the alias info, so it is read
 * under that key. Its fields then reach the BasicUserInfo fragment reader through Info and
 * Info.Fragments, both working on the same ResponseReader. QUERY_DOCUMENT includes every fragment
 * text that BasicUserInfo uses, directly or through other fragments, because a GraphQL document
 * must define each fragment it spreads.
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
import com.dravono.apps.android.coreapi.fragment.BasicUserInfo
import com.dravono.apps.android.coreapi.type.Core_PersonInput
import com.dravono.apps.android.coreapi.type.Core_UserInput
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Updates the signed-in user and/or an event profile and returns the basic user info.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
/**
 * All three inputs default to absent, so UpdateUserSimpleMutation() sends an empty variable map
 * and writes no input fields.
 */
data class UpdateUserSimpleMutation(
  val event: Input<Core_PersonInput> = Input.absent(),
  val user: Input<Core_UserInput> = Input.absent(),
  val certifiedUpdate: Input<Boolean> = Input.absent()
) : Mutation<UpdateUserSimpleMutation.Data, UpdateUserSimpleMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      // Each key is added only when its Input is defined. For example, user =
      // Input.fromNullable(u) with the other two left absent gives the map {user=u}.
      if (this@UpdateUserSimpleMutation.event.defined) {
        this["event"] = this@UpdateUserSimpleMutation.event.value
      }
      if (this@UpdateUserSimpleMutation.user.defined) {
        this["user"] = this@UpdateUserSimpleMutation.user.value
      }
      if (this@UpdateUserSimpleMutation.certifiedUpdate.defined) {
        this["certifiedUpdate"] = this@UpdateUserSimpleMutation.certifiedUpdate.value
      }
    }

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      if (this@UpdateUserSimpleMutation.event.defined) {
        // For a defined Input holding null, ?. skips the marshaller, so null is passed for the
        // event object.
        writer.writeObject("event", this@UpdateUserSimpleMutation.event.value?.marshaller())
      }
      if (this@UpdateUserSimpleMutation.user.defined) {
        writer.writeObject("user", this@UpdateUserSimpleMutation.user.value?.marshaller())
      }
      if (this@UpdateUserSimpleMutation.certifiedUpdate.defined) {
        writer.writeBoolean("certifiedUpdate", this@UpdateUserSimpleMutation.certifiedUpdate.value)
      }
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
   * Returns the single object built at construction.
   */
  override fun variables(): Operation.Variables = variables

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
    Data(reader)
  }

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  /**
   * Falls back to the default scalar adapters before the one-argument overload fixes the flags.
   */
  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  /**
   * Always sends the full query document and never opts into automatic persisted queries.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      composeRequestBody(false, true, scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  /**
   * Every parse overload ends here, and this mutation supplies the mapper that builds Data.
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
   * info is null when the server returns null for the field, which the optional flag allows.
   */
  data class Data(
    val info: Info?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.info?.marshaller())
    }

    companion object {
      /**
       * The response key is the alias info, while the field name is Core_updateUser. The argument
       * map pairs arguments with variables of other names: userData takes user, and
       * eventPersonData takes event.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("info", "Core_updateUser", mapOf<String, Any>(
            "userData" to mapOf<String, Any>("kind" to "Variable", "variableName" to "user"),
            "eventPersonData" to mapOf<String, Any>("kind" to "Variable", "variableName" to "event"),
            "certifiedUpdate" to mapOf<String, Any>("kind" to "Variable", "variableName" to "certifiedUpdate")), true, null)
      )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        // readObject calls the nested lambda only for a non-null object and yields null otherwise.
        val info = readObject<Info>(RESPONSE_FIELDS[0]) { reader ->
          Info(reader)
        }
        Data(
          info = info
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * fragments is always built, even when the fragment does not apply; in that case its
   * basicUserInfo is null.
   */
  data class Info(
    val __typename: String = "Core_UserUnion",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Info.__typename)
      // The fragment's fields are written into the same object as __typename, not nested under a
      // separate key.
      this@Info.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Info = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Fragments reads from the same reader, so the fragment's fields come from this same
        // response object.
        val fragments = Fragments(reader)
        Info(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Info> = ResponseFieldMapper { invoke(it) }
    }

    /**
     * Collects the fragments spread on info; BasicUserInfo is the only one.
     */
    data class Fragments(
      val basicUserInfo: BasicUserInfo?
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(this@Fragments.basicUserInfo?.marshaller())
      }

      companion object {
        /**
         * The type condition lists the concrete types the fragment applies to. The reader checks
         * the object's __typename against this list before reading the fragment.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", listOf(
            ResponseField.Condition.typeCondition(arrayOf("Core_SelfUser", "Core_PublicUser", "Core_ConnectionUser", "Core_ConnectionContact", "Core_PublicAttendee", "Core_SelfAttendee", "Core_ConnectionAttendee", "Core_PublicSpeakerUser", "Core_SpeakerContact", "Core_SelfSpeakerUser", "Core_ConnectionSpeakerUser", "Core_Contact"))))
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // basicUserInfo is null when the __typename fails the type condition, for example a type
          // not among the twelve listed names.
          val basicUserInfo = readFragment<BasicUserInfo>(RESPONSE_FIELDS[0]) { reader ->
            BasicUserInfo(reader)
          }
          Fragments(
            basicUserInfo = basicUserInfo
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  companion object {
    /**
     * No document of this operation stands in the tree. ApiClient.updateUserSimple passes (event, user,
     * certifiedUpdate) in that order and extractBasicUserInfo reads info.fragments.basicUserInfo, failing
     * when it is missing. The argument names of Core_updateUser other than userData are guesses.
     */
    const val OPERATION_ID: String =
        "63c03474abe0b6f7d8d9c694aaed3a065b4b3c21c32d3e189b7a7fdc869228b3"

    /**
     * The fragment definitions must travel in the same document. photoUrl is selected twice with
     * different size arguments, so the second copy needs the photoThumbnail alias, and id: _id
     * renames that field in the reply.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |mutation UpdateUserSimpleMutation(${'$'}event: Core_PersonInput, ${'$'}user: Core_UserInput, ${'$'}certifiedUpdate: Boolean) {
        |  info: Core_updateUser(userData: ${'$'}user, eventPersonData: ${'$'}event, certifiedUpdate: ${'$'}certifiedUpdate) {
        |    __typename
        |    ...BasicUserInfo
        |  }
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
        """.trimMargin()
    )

    /**
     * This name must match the operation name in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "UpdateUserSimpleMutation"
    }
  }
}
