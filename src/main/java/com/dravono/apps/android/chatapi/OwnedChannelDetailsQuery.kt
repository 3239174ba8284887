/*
 * Declares a GraphQL query for the ownedChannels field, filtered by a single channel id. It
 * returns each channel's optional name and its channel users, with id, admin flag and user.
 * Requests are built from the Variables object and QUERY_DOCUMENT through
 * OperationRequestBodyComposer. Responses go through SimpleOperationResponseParser into
 * Data.invoke, which reads a list of OwnedChannel. Each OwnedChannel reads a list of ChannelUser,
 * each ChannelUser reads a User object, and User hands the same reader to its Fragments wrapper
 * for UserFragment. Every type pairs an invoke reader with a marshaller that writes the same
 * RESPONSE_FIELDS in the same order.
 */
package com.dravono.apps.android.chatapi

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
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
import com.dravono.apps.android.chatapi.type.CustomType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * channelId is the only constructor property, so two instances with the same id are equal under
 * the data class equals.
 */
data class OwnedChannelDetailsQuery(
  val channelId: String
) : Query<OwnedChannelDetailsQuery.Data, OwnedChannelDetailsQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The single key must match both $channelId in QUERY_DOCUMENT and the variableName in
    // Data.RESPONSE_FIELDS.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["channelId"] = this@OwnedChannelDetailsQuery.channelId
    }

    // Encoded through whatever adapter the ScalarTypeAdapters given to composeRequestBody hold for
    // CustomType.UUID.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeCustom("channelId", CustomType.UUID, this@OwnedChannelDetailsQuery.channelId)
    }
  }

  override fun variables(): Operation.Variables = variables

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun operationId(): String = OPERATION_ID

  /**
   * Data is both the raw and the wrapped type, so it is returned unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Entry point for the nested read: the parser passes the top-level data reader, and Data.invoke
   * takes over.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
    Data(it)
  }

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Both shorter overloads send the full document with persisted-query mode off.
   */
  override fun composeRequestBody(): ByteString = composeRequestBody(false, true,
      ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      composeRequestBody(false, true, scalarTypeAdapters)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  /**
   * The ByteString and default-adapter overloads all reach this one, which does the actual
   * parsing.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  data class OwnedChannel(
    val __typename: String = "Channel",
    val name: String?,
    val channelUsers: List<ChannelUser>
  ) {
    // RESPONSE_FIELDS indexes 0 to 2 line up with __typename, name and channelUsers. Reordering
    // that array without changing these calls and invoke would write or read the wrong field.
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@OwnedChannel.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@OwnedChannel.name)
      // Writes nothing for a null list through value?.forEach; otherwise each ChannelUser writes
      // itself as one list item.
      writer.writeList(RESPONSE_FIELDS[2], this@OwnedChannel.channelUsers) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
    }

    companion object {
      /**
       * name is the only field declared optional (the true flag), which is why OwnedChannel.name
       * is nullable and read without !!.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("name", "name", null, true, null),
        ResponseField.forList("channelUsers", "channelUsers", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): OwnedChannel = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // May return null when the server sends null for name; the value is kept as is.
        val name = readString(RESPONSE_FIELDS[1])
        // A null list, or any null ChannelUser in it, throws NullPointerException through the !!
        // calls; zero users gives an empty list.
        val channelUsers = readList<ChannelUser>(RESPONSE_FIELDS[2]) { reader ->
          reader.readObject<ChannelUser> { reader ->
            ChannelUser(reader)
          }
        }!!.map { it!! }
        OwnedChannel(
          __typename = __typename,
          name = name,
          channelUsers = channelUsers
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<OwnedChannel> = ResponseFieldMapper { invoke(it) }
    }
  }

  data class ChannelUser(
    val __typename: String = "ChannelUser",
    val id: String,
    val isChannelAdmin: Boolean,
    val user: User
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@ChannelUser.__typename)
      // The cast holds because forCustomType builds a CustomTypeField at index 1. The adapter
      // registered for CustomType.OBJECTID converts the String id on output.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@ChannelUser.id)
      writer.writeBoolean(RESPONSE_FIELDS[2], this@ChannelUser.isChannelAdmin)
      writer.writeObject(RESPONSE_FIELDS[3], this@ChannelUser.user.marshaller())
    }

    companion object {
      /**
       * id, isChannelAdmin and user are all declared non-optional, and invoke enforces this with
       * !! on each read.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.OBJECTID, null),
        ResponseField.forBoolean("isChannelAdmin", "isChannelAdmin", null, false, null),
        ResponseField.forObject("user", "user", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): ChannelUser = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Reads the OBJECTID scalar and asks for a String, so the adapter in use has to produce a
        // String for this type.
        val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        // A missing or null isChannelAdmin throws rather than defaulting to false.
        val isChannelAdmin = readBoolean(RESPONSE_FIELDS[2])!!
        val user = readObject<User>(RESPONSE_FIELDS[3]) { reader ->
          User(reader)
        }!!
        ChannelUser(
          __typename = __typename,
          id = id,
          isChannelAdmin = isChannelAdmin,
          user = user
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<ChannelUser> = ResponseFieldMapper { invoke(it) }
    }
  }

  data class User(
    val __typename: String = "User",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@User.__typename)
      // The user's fragment fields are written into the same object as __typename, not nested
      // under another key.
      this@User.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): User = reader.run {
        // __typename must be read before Fragments, from the same reader, since both belong to one
        // JSON object.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        User(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<User> = ResponseFieldMapper { invoke(it) }
    }

    data class Fragments(
      val userFragment: com.dravono.apps.android.chatapi.fragment.UserFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(this@Fragments.userFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // The fully qualified name is used for the type and the constructor. A null fragment
          // result throws through the !!.
          val userFragment = readFragment<com.dravono.apps.android.chatapi.fragment.UserFragment>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.chatapi.fragment.UserFragment(reader)
          }!!
          Fragments(
            userFragment = userFragment
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  data class Data(
    val ownedChannels: List<OwnedChannel>
  ) : Operation.Data {
    /**
     * Writes each channel through its own marshaller; a null list writes nothing.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeList(RESPONSE_FIELDS[0], this@Data.ownedChannels) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
    }

    companion object {
      /**
       * channelsIds takes a list holding one variable reference, matching [$channelId] in
       * QUERY_DOCUMENT. A channelId of "x" is therefore sent as the one-element list ["x"].
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forList("ownedChannels", "ownedChannels", mapOf<String, Any>(
          "channelsIds" to listOf(
            mapOf<String, Any>(
              "kind" to "Variable",
              "variableName" to "channelId"))), false, null)
      )

      /**
       * The ownedChannels list and each entry are required. An empty JSON list gives an empty
       * ownedChannels list, but a null entry raises NullPointerException.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
        val ownedChannels = readList<OwnedChannel>(RESPONSE_FIELDS[0]) { reader ->
          reader.readObject<OwnedChannel> { reader ->
            OwnedChannel(reader)
          }
        }!!.map { it!! }
        Data(
          ownedChannels = ownedChannels
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    /**
     * SHA-256 of the minified QUERY_DOCUMENT; it has to change whenever the document changes.
     */
    const val OPERATION_ID: String =
        "8d6030dede701172c9355bba8ab4ddae4a7f9c081411a251472fe077dd75fbd0"

    /**
     * trimMargin runs first and strips the leading whitespace and | from each line. The margin
     * characters therefore never reach minify or the server: "        |query ..." becomes "query
     * ...". Every fragment used by UserFragment is defined here as well, because GraphQL
     * validation requires a definition for each spread.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |query OwnedChannelDetailsQuery(${'$'}channelId: UUID!) {
        |  ownedChannels(channelsIds: [${'$'}channelId]) {
        |    __typename
        |    name
        |    channelUsers {
        |      __typename
        |      id
        |      isChannelAdmin
        |      user {
        |        __typename
        |        ...UserFragment
        |      }
        |    }
        |  }
        |}
        |fragment UserFragment on User {
        |  __typename
        |  id
        |  externalRessource {
        |    __typename
        |    ...ExternalRessourceInterfaceFragment
        |    ...ExternalUser
        |    ...ExternalBotFragment
        |    ...ExternalEventFragment
        |    ...ExternalExhibitorFragment
        |  }
        |  unreadMessageCount
        |}
        |fragment ExternalRessourceInterfaceFragment on ExternalRessourceInterface {
        |  __typename
        |  id
        |  displayName
        |  pictureUrl
        |}
        |fragment ExternalUser on ExternalUser {
        |  __typename
        |  id
        |  firstName
        |  lastName
        |  jobTitle
        |  organization
        |  pictureUrl
        |  displayName
        |}
        |fragment ExternalBotFragment on Bot {
        |  __typename
        |  id
        |  displayName
        |  pictureUrl
        |}
        |fragment ExternalEventFragment on Event {
        |  __typename
        |  id
        |  displayName
        |  pictureUrl
        |}
        |fragment ExternalExhibitorFragment on Exhibitor {
        |  __typename
        |  id
        |  displayName
        |  pictureUrl
        |}
        """.trimMargin())

    /**
     * Must stay equal to the operation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "OwnedChannelDetailsQuery"
    }
  }
}
