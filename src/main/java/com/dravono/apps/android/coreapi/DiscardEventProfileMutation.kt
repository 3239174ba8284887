/*
 * Builds the request for a GraphQL mutation that takes one `eventId` and reads the person object
 * it returns, using the Apollo Android runtime. On the way out, `variables` supplies the
 * `eventId`, and `composeRequestBody` serializes it with the query document. On the way back,
 * `parse` passes the raw bytes to `SimpleOperationResponseParser`, which calls
 * `responseFieldMapper` and descends through `Data`, `Core_discardEventProfile` and `Fragments`
 * down to `BasicPersonInfo`. Each marshaller writes fields in the same order its matching reader
 * consumes them, so objects can be written back into the same response shape.
 */
package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.fragment.BasicPersonInfo
import com.dravono.apps.android.coreapi.type.CustomType
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

public data class DiscardEventProfileMutation(
  public val eventId: String
) : Mutation<DiscardEventProfileMutation.Data, DiscardEventProfileMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
      // Builds a fresh map on every call, holding only the single `eventId` entry.
      override fun valueMap(): Map<String, Any?> {
        val result = mutableMapOf<String, Any?>()
        result["eventId"] = eventId
        return result
      }

      override fun marshaller(): InputFieldMarshaller {
        return object : InputFieldMarshaller {
          override fun marshal(writer: InputFieldWriter) {
            // Written as `CustomType.ID` rather than as a plain string, so that any adapter
            // registered for `ID` in `ScalarTypeAdapters` is applied when the variable is
            // serialized.
            writer.writeCustom("eventId", CustomType.ID, this@DiscardEventProfileMutation.eventId)
          }
        }
      }
    }

  public override fun operationId(): String = OPERATION_ID

  public override fun queryDocument(): String = QUERY_DOCUMENT

  public override fun name(): OperationName = OPERATION_NAME

  /**
   * Uses `false` for `autoPersistQuery` and `true` for `withQueryDocument`, so the full query text
   * is always sent. Only the three-argument overload lets a caller change either flag.
   */
  public override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  public override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this,
      false, true, ScalarTypeAdapters.DEFAULT)

  public override fun composeRequestBody(
    autoPersistQuery: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQuery, withQueryDocument,
      scalarTypeAdapters)

  public override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  public override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  /**
   * Every `parse` overload ends up in the `BufferedSource` version. `ByteString` input is first
   * copied into a new `Buffer`, and missing adapters default to `ScalarTypeAdapters.DEFAULT`.
   */
  public override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  public override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  public override fun variables(): Operation.Variables = variables

  /**
   * Returns its input unchanged, because the response data type and the wrapped data type are both
   * `Data`.
   */
  public override fun wrapData(data: Data?): Data? = data

  public override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      ResponseFieldMapper<Data> { Data.invoke(it) }

  public data class Data(
    public val core_discardEventProfile: Core_discardEventProfile
  ) : Operation.Data {
    public override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.core_discardEventProfile.marshaller())
    }

    public companion object {
      /**
       * The arguments map binds the server argument `_eventId` to the operation variable
       * `eventId`, matching `Core_discardEventProfile(_eventId: $eventId)` in `QUERY_DOCUMENT`.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("Core_discardEventProfile", "Core_discardEventProfile",
            mapOf<String, Any>("_eventId" to mapOf<String, Any>("kind" to "Variable", "variableName"
            to "eventId")), false, null)
      )

      public operator fun invoke(reader: ResponseReader): Data = reader.run {
        // The `!!` makes a null or missing `Core_discardEventProfile` object throw here instead of
        // producing a `Data` instance.
        val core_discardEventProfile = readObject<Core_discardEventProfile>(RESPONSE_FIELDS[0]) {
          reader -> Core_discardEventProfile.invoke(reader)
        }!!
        Data(core_discardEventProfile)
      }

      public fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper<Data> {
         Data.invoke(it)
      }
    }
  }

  public companion object {
    public const val OPERATION_ID: String =
        "e295a95b3d2875837b15155c45245c786cae8b0ca3053b1aa396239269495ac8"

    /**
     * `${'$'}` inserts a literal dollar sign inside the raw string. The fragment definitions are
     * included because the mutation spreads `BasicPersonInfo`, which in turn spreads `UserInfo`.
     */
    public val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        mutation DiscardEventProfile(${'$'}eventId:ID!) {
          Core_discardEventProfile(_eventId: ${'$'}eventId) {
            __typename
            ...BasicPersonInfo
          }
        }
        fragment BasicPersonInfo on Core_PublicPersonInterface {
          __typename
          firstName
          lastName
          jobTitle
          organization
          photoUrl(size: ORIGINAL)
          photoThumbnail: photoUrl(size: SMALL)
          userStatus
          userInfo {
            __typename
            ...UserInfo
          }
        }
        fragment UserInfo on Core_UserInfo {
          __typename
          hasReceivedRequest
          hasSentRequest
          isConnected
          isSelf
          isUser
          presenceStatus
        }
        """.trimIndent())

    /**
     * Must equal the operation name declared in `QUERY_DOCUMENT`, `DiscardEventProfile`.
     */
    public val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "DiscardEventProfile"
    }
  }

  /**
   * `__typename` defaults to `Core_SelfUser` only when the constructor is called directly.
   * `invoke` always passes the value read from the response.
   */
  public data class Core_discardEventProfile(
    public val __typename: String = "Core_SelfUser",
    public val fragments: Fragments
  ) {
    /**
     * Writes `__typename` before the fragment fields, the same order in which `invoke` reads them.
     */
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Core_discardEventProfile.__typename)
      this@Core_discardEventProfile.fragments.marshaller().marshal(writer)
    }

    public data class Fragments(
      public val basicPersonInfo: BasicPersonInfo?
    ) {
      /**
       * If `basicPersonInfo` is null, a null marshaller is passed, so no fragment fields are
       * written.
       */
      public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(this@Fragments.basicPersonInfo?.marshaller())
      }

      public companion object {
        // The fragment is read only for these concrete person types
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", listOf<ResponseField.Condition>(
              ResponseField.Condition.typeCondition(arrayOf("Core_SelfUser", "Core_PublicUser",
              "Core_ConnectionUser", "Core_ConnectionContact", "Core_PublicAttendee",
              "Core_SelfAttendee", "Core_ConnectionAttendee", "Core_PublicSpeakerUser",
              "Core_SpeakerContact", "Core_SelfSpeakerUser", "Core_ConnectionSpeakerUser",
              "Core_Contact"))))
        )

        /**
         * Reads from the same reader as the parent object, because fragment fields sit beside
         * `__typename` rather than in a nested object. `basicPersonInfo` becomes null when the
         * type condition is not met, for example when the typename is not one of the listed types.
         */
        public operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          val basicPersonInfo =
              readFragment<BasicPersonInfo>(RESPONSE_FIELDS[0]) { reader ->
                  BasicPersonInfo.invoke(reader) }
          Fragments(basicPersonInfo)
        }

        public fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper<Fragments> {
           Fragments.invoke(it)
        }
      }
    }

    public companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      public operator fun invoke(reader: ResponseReader): Core_discardEventProfile = reader.run {
        // The `!!` makes a missing `__typename` fail, since this field is declared non-optional.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // `Fragments.invoke` needs this `__typename` to evaluate its type condition, so reading
        // the typename first keeps the two values consistent.
        val fragments = Fragments.invoke(reader)
        Core_discardEventProfile(__typename, fragments)
      }

      public fun Mapper(): ResponseFieldMapper<Core_discardEventProfile> =
          ResponseFieldMapper<Core_discardEventProfile> {  Core_discardEventProfile.invoke(it) }
    }
  }
}
