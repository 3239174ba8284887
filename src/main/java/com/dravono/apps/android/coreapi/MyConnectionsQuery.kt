/*
 * Describes one paginated read of connections for Apollo's runtime. The query object holds the
 * after cursor and the page limit, and reports them as variables both as a map and through an
 * InputFieldMarshaller. It passes itself to OperationRequestBodyComposer to build a request and to
 * SimpleOperationResponseParser to read the reply. Parsing starts at Data through
 * responseFieldMapper and goes down through Core_connections, the union Node with its two
 * type-conditioned branches, their Tag or Tag1 lists, and PageInfo. Each nested class reads fields
 * in the index order of its RESPONSE_FIELDS array, and its marshaller writes them back in that
 * same order, so the array, both methods and QUERY_DOCUMENT must change together.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.Input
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
 * No document of this query stands in the tree: it selects what ContactRepository and
 * ApiClient read (nodes as ConnectionUser with BasicUserInfo or ConnectionContact with
 * BasicPersonInfo, their tags and createdAt, pageInfo as PageInfo). The cursor argument is a
 * guess.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
data class MyConnectionsQuery(
  val after: Input<String> = Input.absent(),
  val limit: Int
) : Query<MyConnectionsQuery.Data, MyConnectionsQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The after key is added only when the Input is defined, so an absent cursor sends no key at
    // all, while a defined null sends a null value. For example, MyConnectionsQuery(limit = 20)
    // gives {limit=20}, and after = Input.fromNullable("c1") gives {after=c1, limit=20}.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      if (this@MyConnectionsQuery.after.defined) {
        this["after"] = this@MyConnectionsQuery.after.value
      }
      this["limit"] = this@MyConnectionsQuery.limit
    }

    // Writes the same two variables as valueMap and checks the same defined flag. If one method
    // changes without the other, the JSON sent and the map reported no longer agree.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      if (this@MyConnectionsQuery.after.defined) {
        writer.writeString("after", this@MyConnectionsQuery.after.value)
      }
      writer.writeInt("limit", this@MyConnectionsQuery.limit)
    }
  }

  /**
   * Returns the fixed OPERATION_ID string unchanged. Every instance of this query, whatever its
   * variables, reports the same id.
   */
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data is both the parsed type and the wrapped type in Query<Data, Data, ...>, so no conversion
   * happens here.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Entry point the parser uses to build the result: Data(it) calls the Data companion's invoke
   * with the root ResponseReader.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  /**
   * Every parse overload ends here. The ByteString forms first copy the bytes into an okio Buffer,
   * and the forms without adapters pass ScalarTypeAdapters.DEFAULT, which decides how custom
   * scalars such as the contact id are decoded.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * This overload and the next one both turn off automatic persisted queries and always include
   * QUERY_DOCUMENT in the body. Only the three-argument overload lets a caller change either
   * choice.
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

  /**
   * Full-control form: a caller can, for example, send the body without the document text by
   * passing withQueryDocument = false.
   */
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

  /**
   * The connections page. Its nodes list, each entry in it, and pageInfo may all be null. Only
   * __typename is required, and its default applies only when the class is built by hand.
   */
  data class Core_connections(
    val __typename: String = "Core_ConnectionsConnection",
    val nodes: List<Node?>?,
    val pageInfo: PageInfo?
  ) {
    // Writes __typename, then the nodes list item by item, then pageInfo, in RESPONSE_FIELDS
    // order. A null nodes list makes forEach do nothing, and a null entry is written as a null
    // object.
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Core_connections.__typename)
      writer.writeList(RESPONSE_FIELDS[1], this@Core_connections.nodes) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())
        }
      }
      writer.writeObject(RESPONSE_FIELDS[2], this@Core_connections.pageInfo?.marshaller())
    }

    companion object {
      /**
       * Index 0 is the required __typename (optional = false). Indexes 1 and 2 are marked
       * optional, which matches the nullable Kotlin types used by invoke.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("nodes", "nodes", null, true, null),
        ResponseField.forObject("pageInfo", "pageInfo", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Core_connections = reader.run {
        // The !! turns a missing or null __typename into a NullPointerException that aborts
        // parsing of the whole response.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // A null list yields nodes = null. Each element is read as an object through Node(reader),
        // and null elements stay null in the list.
        val nodes = readList<Node>(RESPONSE_FIELDS[1]) { reader ->
          reader.readObject<Node> { reader ->
            Node(reader)
          }
        }
        val pageInfo = readObject<PageInfo>(RESPONSE_FIELDS[2]) { reader ->
          PageInfo(reader)
        }
        Core_connections(
          __typename = __typename,
          nodes = nodes,
          pageInfo = pageInfo
        )
      }

      /**
       * Wraps invoke so callers that expect a ResponseFieldMapper can parse this object on its
       * own.
       */
      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Core_connections> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * One entry of the union. At most one of the two branches is filled, chosen by the __typename
   * the server returns.
   */
  data class Node(
    val __typename: String = "Core_ConnectionUnion",
    val asCore_ConnectionUser: AsCore_ConnectionUser?,
    val asCore_ConnectionContact: AsCore_ConnectionContact?
  ) {
    /**
     * Writes __typename and then each branch's fields into the same writer. A null branch passes a
     * null marshaller to writeFragment.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Node.__typename)
      writer.writeFragment(this@Node.asCore_ConnectionUser?.marshaller())
      writer.writeFragment(this@Node.asCore_ConnectionContact?.marshaller())
    }

    companion object {
      /**
       * Both fragment fields use "__typename" as their key, and only the type-condition arrays
       * tell them apart. For example, __typename "Core_ConnectionContact" matches index 2 alone,
       * so asCore_ConnectionContact is filled and asCore_ConnectionUser is null. A type matching
       * neither array leaves both null.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("Core_ConnectionUser"))
        )),
        ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("Core_ConnectionContact"))
        ))
      )

      operator fun invoke(reader: ResponseReader): Node = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // readFragment runs the block only when the condition at index 1 matches, otherwise it
        // returns null. The contact branch on the next step works the same way.
        val asCore_ConnectionUser = readFragment<AsCore_ConnectionUser>(RESPONSE_FIELDS[1]) { reader ->
          AsCore_ConnectionUser(reader)
        }
        val asCore_ConnectionContact = readFragment<AsCore_ConnectionContact>(RESPONSE_FIELDS[2]) { reader ->
          AsCore_ConnectionContact(reader)
        }
        Node(
          __typename = __typename,
          asCore_ConnectionUser = asCore_ConnectionUser,
          asCore_ConnectionContact = asCore_ConnectionContact
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Node> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * User branch of the union. It has no id field of its own: the id comes from the _id selected
   * inside the BasicUserInfo fragment.
   */
  data class AsCore_ConnectionUser(
    val __typename: String = "Core_ConnectionUser",
    val tags: List<Tag?>?,
    val createdAt: String?,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@AsCore_ConnectionUser.__typename)
      writer.writeList(RESPONSE_FIELDS[1], this@AsCore_ConnectionUser.tags) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())
        }
      }
      writer.writeString(RESPONSE_FIELDS[2], this@AsCore_ConnectionUser.createdAt)
      // The fragment's fields go into the same writer, so they sit flat beside tags and createdAt
      // rather than in a nested object.
      this@AsCore_ConnectionUser.fragments.marshaller().marshal(writer)
    }

    companion object {
      /**
       * createdAt carries the argument format ISO8601, matching createdAt(format: ISO8601) in the
       * document. The value is still kept as a plain String and is not parsed into a date here.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("tags", "tags", null, true, null),
        ResponseField.forString("createdAt", "createdAt", mapOf<String, Any?>(
          "format" to "ISO8601"), true, null)
      )

      operator fun invoke(reader: ResponseReader): AsCore_ConnectionUser = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Same null rules as nodes: a null list or a null element is kept as null.
        val tags = readList<Tag>(RESPONSE_FIELDS[1]) { reader ->
          reader.readObject<Tag> { reader ->
            Tag(reader)
          }
        }
        val createdAt = readString(RESPONSE_FIELDS[2])
        // Passes the same reader, not a child object reader, because the fragment's fields arrive
        // at the same level as tags and createdAt.
        val fragments = Fragments(reader)
        AsCore_ConnectionUser(
          __typename = __typename,
          tags = tags,
          createdAt = createdAt,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<AsCore_ConnectionUser> = ResponseFieldMapper { invoke(it) }
    }

    /**
     * Holds the required BasicUserInfo fragment data for a user node.
     */
    data class Fragments(
      val basicUserInfo: com.dravono.apps.android.coreapi.fragment.BasicUserInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.basicUserInfo.marshaller())
      }

      companion object {
        /**
         * A fragment field with no conditions, so it is read for every object that reaches here,
         * whatever its __typename.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // The !! makes a null fragment result throw, since basicUserInfo is declared non-null.
          val basicUserInfo = readFragment<com.dravono.apps.android.coreapi.fragment.BasicUserInfo>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.coreapi.fragment.BasicUserInfo(reader)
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
   * Tag for the user branch. Tag1 has the same two fields but is a separate type, so values from
   * the two branches cannot be swapped without mapping.
   */
  data class Tag(
    val __typename: String = "Core_Tag",
    val value: String
  ) {
    /**
     * Both fields are written unconditionally because both are non-null strings.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Tag.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@Tag.value)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("value", "value", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Tag = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // value is required: a null value throws, in the same way as __typename.
        val value = readString(RESPONSE_FIELDS[1])!!
        Tag(
          __typename = __typename,
          value = value
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Tag> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Contact branch of the union. Unlike the user branch, it reads its id directly, as the alias id
   * of the server field _id.
   */
  data class AsCore_ConnectionContact(
    val __typename: String = "Core_ConnectionContact",
    val id: String,
    val tags: List<Tag1?>?,
    val createdAt: String?,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@AsCore_ConnectionContact.__typename)
      // The array is typed as plain ResponseField, so index 1 is cast back to the CustomTypeField
      // that forCustomType built. writeCustom needs that type to look up the scalar adapter.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@AsCore_ConnectionContact.id)
      writer.writeList(RESPONSE_FIELDS[2], this@AsCore_ConnectionContact.tags) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())
        }
      }
      writer.writeString(RESPONSE_FIELDS[3], this@AsCore_ConnectionContact.createdAt)
      this@AsCore_ConnectionContact.fragments.marshaller().marshal(writer)
    }

    companion object {
      /**
       * The response name "id" differs from the field name "_id", mirroring the alias id: _id in
       * the document. Indexes 0 to 3 are shared by invoke and marshaller.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "_id", null, false, CustomType.ID, null),
        ResponseField.forList("tags", "tags", null, true, null),
        ResponseField.forString("createdAt", "createdAt", mapOf<String, Any?>(
          "format" to "ISO8601"), true, null)
      )

      operator fun invoke(reader: ResponseReader): AsCore_ConnectionContact = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Decoded through the adapter registered for CustomType.ID and typed as String. The !!
        // throws if the id is absent.
        val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val tags = readList<Tag1>(RESPONSE_FIELDS[2]) { reader ->
          reader.readObject<Tag1> { reader ->
            Tag1(reader)
          }
        }
        val createdAt = readString(RESPONSE_FIELDS[3])
        // Same reader again: BasicPersonInfo fields sit beside id, tags and createdAt.
        val fragments = Fragments(reader)
        AsCore_ConnectionContact(
          __typename = __typename,
          id = id,
          tags = tags,
          createdAt = createdAt,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<AsCore_ConnectionContact> = ResponseFieldMapper { invoke(it) }
    }

    /**
     * Holds the required BasicPersonInfo fragment data for a contact node.
     */
    data class Fragments(
      val basicPersonInfo: com.dravono.apps.android.coreapi.fragment.BasicPersonInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.basicPersonInfo.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // Reads the fragment unconditionally, and the !! rejects a null result.
          val basicPersonInfo = readFragment<com.dravono.apps.android.coreapi.fragment.BasicPersonInfo>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.coreapi.fragment.BasicPersonInfo(reader)
          }!!
          Fragments(
            basicPersonInfo = basicPersonInfo
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  /**
   * Tag list entry for the contact branch. It is read and written exactly like Tag.
   */
  data class Tag1(
    val __typename: String = "Core_Tag",
    val value: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Tag1.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@Tag1.value)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("value", "value", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Tag1 = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Both strings are required, so either one being null stops the parse.
        val value = readString(RESPONSE_FIELDS[1])!!
        Tag1(
          __typename = __typename,
          value = value
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Tag1> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Holds only __typename and the PageInfo fragment. The paging fields themselves (totalEdges,
   * nextCursor, hasNextPage, hasPreviousPage) live in that fragment.
   */
  data class PageInfo(
    val __typename: String = "Core_PageInfoType",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@PageInfo.__typename)
      this@PageInfo.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads __typename, then the fragment from the same reader, in that order.
       */
      operator fun invoke(reader: ResponseReader): PageInfo = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        PageInfo(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<PageInfo> = ResponseFieldMapper { invoke(it) }
    }

    data class Fragments(
      val pageInfo: com.dravono.apps.android.coreapi.fragment.PageInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.pageInfo.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // A null fragment result throws, since pageInfo is declared non-null.
          val pageInfo = readFragment<com.dravono.apps.android.coreapi.fragment.PageInfo>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.coreapi.fragment.PageInfo(reader)
          }!!
          Fragments(
            pageInfo = pageInfo
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  /**
   * Root of the parsed response. core_connections is nullable, so a null root field still yields a
   * Data object instead of failing.
   */
  data class Data(
    val core_connections: Core_connections?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.core_connections?.marshaller())
    }

    companion object {
      /**
       * The cursor argument is an input object whose after and first entries point at the
       * variables after and limit. Entries with kind "Variable" are looked up by variableName, so
       * first takes limit's value: limit = 20 gives first = 20. The response name keeps the
       * capital C of the server field, while the Kotlin property is core_connections.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("Core_connections", "Core_connections", mapOf<String, Any?>(
          "cursor" to mapOf<String, Any?>(
            "after" to mapOf<String, Any?>(
              "kind" to "Variable",
              "variableName" to "after"),
            "first" to mapOf<String, Any?>(
              "kind" to "Variable",
              "variableName" to "limit"))), true, null)
      )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        // A null root field is allowed here, and there is no !! at this level.
        val core_connections = readObject<Core_connections>(RESPONSE_FIELDS[0]) { reader ->
          Core_connections(reader)
        }
        Data(
          core_connections = core_connections
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    /**
     * Fixed string returned by operationId(). It is kept beside QUERY_DOCUMENT in the same
     * companion.
     */
    const val OPERATION_ID: String =
        "f35eba02e85395045c65ef1179b874a99d32259bc4a4f12108a312131b9821d6"

    /**
     * Computed once when the companion is initialised. trimMargin strips everything up to each
     * "|", ${'$'} puts a literal $ into the text instead of a Kotlin template, and the result is
     * then minified. The document lists every fragment that is spread, including UserInfo, which
     * is reached only through BasicPersonInfo.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query MyConnectionsQuery(${'$'}after: String, ${'$'}limit: Int!) {
          |  Core_connections(cursor: {after: ${'$'}after, first: ${'$'}limit}) {
          |    __typename
          |    nodes {
          |      __typename
          |      ... on Core_ConnectionUser {
          |        tags {
          |          __typename
          |          value
          |        }
          |        createdAt(format: ISO8601)
          |        ...BasicUserInfo
          |      }
          |      ... on Core_ConnectionContact {
          |        id: _id
          |        tags {
          |          __typename
          |          value
          |        }
          |        createdAt(format: ISO8601)
          |        ...BasicPersonInfo
          |      }
          |    }
          |    pageInfo {
          |      __typename
          |      ...PageInfo
          |    }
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
          |fragment PageInfo on Core_PageInfoType {
          |  __typename
          |  totalEdges
          |  nextCursor
          |  hasNextPage
          |  hasPreviousPage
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
     * The name returned here is the same as the operation name written in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "MyConnectionsQuery"
    }
  }
}
