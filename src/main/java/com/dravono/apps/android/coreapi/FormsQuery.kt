/*
 * Builds and decodes the FormsQuery GraphQL operation, which asks for the forms of the
 * Core_planning object whose _id is sessionId, one cursor page at a time. A caller creates
 * FormsQuery with a sessionId and an optional pagination input. The variables object turns these
 * into the variable map and its JSON, and composeRequestBody sends that JSON with QUERY_DOCUMENT.
 * On the way back, every parse overload ends in SimpleOperationResponseParser, which hands the
 * root reader to responseFieldMapper. From there Data, Core_planning, Forms, Node and PageInfo
 * each read their own level in RESPONSE_FIELDS order, and their marshallers write the same tree
 * back out.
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
import com.dravono.apps.android.coreapi.type.Core_CursorPaginationInput
import com.dravono.apps.android.coreapi.type.CustomType
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Because variables is declared in the body rather than in the constructor, equals and hashCode of
 * this data class use only sessionId and pagination. Two queries built with the same arguments
 * therefore compare equal.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
data class FormsQuery(
  val sessionId: String,
  val pagination: Input<Core_CursorPaginationInput> = Input.absent()
) : Query<FormsQuery.Data, FormsQuery.Data, Operation.Variables> {
  /**
   * Marked transient, so Java serialization skips it. It keeps no copy of the arguments and reads
   * the enclosing query's properties each time valueMap or marshaller runs.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a new map on each call. sessionId is always present. pagination is added only when
    // its Input is defined: Input.absent() leaves the key out, while an Input defined with a null
    // value puts the key in with null.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["sessionId"] = this@FormsQuery.sessionId
      if (this@FormsQuery.pagination.defined) {
        this["pagination"] = this@FormsQuery.pagination.value
      }
    }

    // Writes the variables as JSON in the same order, sessionId first. sessionId goes through
    // CustomType.ID, so the scalar adapters in use choose its encoding. A defined pagination is
    // written by its own marshaller, and a defined null value reaches writeObject as a null
    // marshaller.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeCustom("sessionId", CustomType.ID, this@FormsQuery.sessionId)
      if (this@FormsQuery.pagination.defined) {
        writer.writeObject("pagination", this@FormsQuery.pagination.value?.marshaller())
      }
    }
  }

  /**
   * Comes from the companion and belongs with QUERY_DOCUMENT, so the two constants must be edited
   * together.
   */
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data is both the response data type and the wrapped type, so no conversion happens here.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Parsing starts here: the root reader is handed to Data, which reads one level and passes
   * nested readers down.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data(it)
  }

  /**
   * The final parse overload. The other three reach it either by copying a ByteString into a
   * Buffer or by supplying ScalarTypeAdapters.DEFAULT.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  /**
   * Example: parse(bytes) calls the ByteString overload with DEFAULT adapters. That overload
   * copies the bytes into a Buffer and ends in the BufferedSource overload above.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * This overload and the no-argument one both fix autoPersistQueries to false and
   * withQueryDocument to true, so the full QUERY_DOCUMENT text goes with each such request. Only
   * the three-argument overload lets a caller change either flag.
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

  /**
   * Root of the response tree, holding the one top-level Core_planning object.
   */
  data class Data(
    val core_planning: Core_planning
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.core_planning.marshaller())
    }

    companion object {
      /**
       * The argument map binds the _id argument to the variable named sessionId, so that name must
       * match the key written by valueMap. The false flag marks the field as not optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("Core_planning", "Core_planning", mapOf<String, Any?>(
            "_id" to mapOf<String, Any?>(
            "kind" to "Variable",
            "variableName" to "sessionId")), false, null)
          )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        // A null Core_planning makes the !! throw, so parsing fails instead of returning Data
        // without its only field.
        val core_planning = readObject<Core_planning>(RESPONSE_FIELDS[0]) { reader ->
          Core_planning(reader)
        }!!
        Data(
          core_planning = core_planning
        )
      }

      /**
       * Wraps the same reading as invoke in a ResponseFieldMapper for callers that need the mapper
       * form.
       */
      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Carries the forms connection of the requested Core_planning object. __typename defaults to
   * Core_Planning only when the object is built in code; parsing always passes the value it read.
   */
  data class Core_planning(
    val __typename: String = "Core_Planning",
    val forms: Forms
  ) {
    /**
     * Writes the fields in RESPONSE_FIELDS order, mirroring the order in which invoke reads them.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Core_planning.__typename)
      writer.writeObject(RESPONSE_FIELDS[1], this@Core_planning.forms.marshaller())
    }

    companion object {
      /**
       * The forms field's cursor argument is bound to the pagination variable. When pagination is
       * absent, valueMap leaves out that variable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forObject("forms", "forms", mapOf<String, Any?>(
            "cursor" to mapOf<String, Any?>(
            "kind" to "Variable",
            "variableName" to "pagination")), false, null)
          )

      /**
       * Reads __typename and then forms from the same reader. Both are required, and a null in
       * either throws at its !!.
       */
      operator fun invoke(reader: ResponseReader): Core_planning = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val forms = readObject<Forms>(RESPONSE_FIELDS[1]) { reader ->
          Forms(reader)
        }!!
        Core_planning(
          __typename = __typename,
          forms = forms
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Core_planning> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * One page of forms: totalCount, the nodes on this page, and the paging info used to ask for the
   * next or previous page.
   */
  data class Forms(
    val __typename: String = "Core_FormsConnection",
    val totalCount: Int,
    val nodes: List<Node>,
    val pageInfo: PageInfo
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Forms.__typename)
      writer.writeInt(RESPONSE_FIELDS[1], this@Forms.totalCount)
      // Each Node is written as an object list item through its own marshaller. value?.forEach
      // writes no items when the list passed in is null.
      writer.writeList(RESPONSE_FIELDS[2], this@Forms.nodes) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
      writer.writeObject(RESPONSE_FIELDS[3], this@Forms.pageInfo.marshaller())
    }

    companion object {
      /**
       * marshaller and invoke both refer to these entries by index 0 to 3. Reordering or inserting
       * an entry changes which field each index names in both places.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forInt("totalCount", "totalCount", null, false, null),
          ResponseField.forList("nodes", "nodes", null, false, null),
          ResponseField.forObject("pageInfo", "pageInfo", null, false, null)
          )

      operator fun invoke(reader: ResponseReader): Forms = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val totalCount = readInt(RESPONSE_FIELDS[1])!!
        // Each list element is read as a Node object. The !! fails when the list itself is null,
        // and map { it!! } throws on the first null element. For example, a list of [node, null]
        // throws, while an empty list gives an empty nodes.
        val nodes = readList<Node>(RESPONSE_FIELDS[2]) { reader ->
          reader.readObject<Node> { reader ->
            Node(reader)
          }
        }!!.map { it!! }
        // pageInfo is required, and a null value throws at the !!.
        val pageInfo = readObject<PageInfo>(RESPONSE_FIELDS[3]) { reader ->
          PageInfo(reader)
        }!!
        Forms(
          __typename = __typename,
          totalCount = totalCount,
          nodes = nodes,
          pageInfo = pageInfo
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Forms> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * One form entry. Apart from __typename, its data lives in the FormFragment held by fragments.
   */
  data class Node(
    val __typename: String = "Core_Form",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Node.__typename)
      // The fragment's marshaller writes into this same writer, so FormFragment fields end up
      // beside __typename and not under a separate key.
      this@Node.fragments.marshaller().marshal(writer)
    }

    companion object {
      /**
       * The second entry duplicates the first and is not referenced here; only index 0 is read or
       * written.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
          )

      /**
       * Reads __typename, then passes this same reader to Fragments, which reads the FormFragment
       * fields from the current node object.
       */
      operator fun invoke(reader: ResponseReader): Node = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        Node(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Node> = ResponseFieldMapper { invoke(it) }
    }

    data class Fragments(
      val formFragment: com.dravono.apps.android.coreapi.fragment.FormFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.formFragment.marshaller())
      }

      companion object {
        /**
         * The single fragment entry lets readFragment read FormFragment from the object already
         * being read rather than from a child field.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
            )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // FormFragment.invoke does the field reading. A null result throws at the !!, so every
          // Node carries a FormFragment.
          val formFragment = readFragment<com.dravono.apps.android.coreapi.fragment.FormFragment>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.coreapi.fragment.FormFragment.invoke(reader)
          }!!
          Fragments(
            formFragment = formFragment
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  /**
   * Paging state for the forms page. startCursor, endCursor and the page flags are reached through
   * the PageInfoBis fragment.
   */
  data class PageInfo(
    val __typename: String = "Core_PageInfo",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@PageInfo.__typename)
      // As with Node, the PageInfoBis fields are written into this writer next to __typename.
      this@PageInfo.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
          )

      operator fun invoke(reader: ResponseReader): PageInfo = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Fragments receives the same reader, so PageInfoBis reads its fields from this pageInfo
        // object.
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
      val pageInfoBis: com.dravono.apps.android.coreapi.fragment.PageInfoBis
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.pageInfoBis.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
            )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // A null PageInfoBis throws at the !!, which stops parsing of the whole response.
          val pageInfoBis = readFragment<com.dravono.apps.android.coreapi.fragment.PageInfoBis>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.coreapi.fragment.PageInfoBis.invoke(reader)
          }!!
          Fragments(
            pageInfoBis = pageInfoBis
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  /**
   * Constants shared by every FormsQuery instance.
   */
  companion object {
    const val OPERATION_ID: String =
        "76194e5b657b2299c43f5b51c6e7ca3c3305073fae81cd7c14cd84205ee93ee7"

    /**
     * Minified once when the companion object loads. Inside the raw string, ${'$'} yields a
     * literal dollar sign, because raw strings have no backslash escapes, and trimMargin cuts each
     * line up to its | marker. Field names such as Core_planning, forms, nodes and pageInfo must
     * match the names in the RESPONSE_FIELDS arrays above.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |query FormsQuery(${'$'}sessionId: ID!, ${'$'}pagination: Core_CursorPaginationInput) {
        |  Core_planning(_id: ${'$'}sessionId) {
        |    __typename
        |    forms(cursor: ${'$'}pagination) {
        |      __typename
        |      totalCount
        |      nodes {
        |        __typename
        |        ...FormFragment
        |      }
        |      pageInfo {
        |        __typename
        |        ...PageInfoBis
        |      }
        |    }
        |  }
        |}
        |fragment FormFragment on Core_Form {
        |  __typename
        |  id
        |  type
        |  createdAt(format: ISO8601)
        |  availableFrom(format: ISO8601)
        |  availableUntil(format: ISO8601)
        |  isAllowedToManage
        |  uniqueUserRepliesCount
        |  creator {
        |    __typename
        |    ... on Core_SelfUser {
        |      __typename
        |    }
        |  }
        |  formFields {
        |    __typename
        |    fieldDefinition {
        |      __typename
        |      ...MultipleSelectFieldDefinition
        |      ...SelectFieldDefinition
        |    }
        |  }
        |  replies {
        |    __typename
        |    uniqueUserReplyCount
        |    definition {
        |      __typename
        |      ...MultipleSelectFieldDefinition
        |      ...SelectFieldDefinition
        |    }
        |    replies {
        |      __typename
        |      totalCount
        |      isMyOwnReply
        |      isCorrectAnswer
        |      value {
        |        __typename
        |        ... on Core_SelectFieldValue {
        |          text
        |        }
        |      }
        |    }
        |  }
        |}
        |fragment MultipleSelectFieldDefinition on Core_MultipleSelectFieldDefinition {
        |  __typename
        |  id
        |  name
        |  selectOptions {
        |    __typename
        |    ...SelectOptionsValue
        |  }
        |}
        |fragment SelectOptionsValue on Core_SelectOptionsValue {
        |  __typename
        |  text
        |  value
        |}
        |fragment SelectFieldDefinition on Core_SelectFieldDefinition {
        |  __typename
        |  id
        |  name
        |  selectOptions {
        |    __typename
        |    ...SelectOptionsValue
        |  }
        |}
        |fragment PageInfoBis on Core_PageInfo {
        |  __typename
        |  startCursor
        |  endCursor
        |  hasNextPage
        |  hasPreviousPage
        |}
        """.trimMargin()
        )

    val OPERATION_NAME: OperationName = object : OperationName {
      // Returns the same name that QUERY_DOCUMENT declares after the query keyword.
      override fun name(): String = "FormsQuery"
    }
  }
}
