/*
 * Defines one GraphQL query that takes no arguments, for the Apollo client, and turns its JSON
 * response into typed Kotlin objects. ApplicationConfigQuery supplies the query text, operation
 * id, name and request body. Its parse methods hand the response to SimpleOperationResponseParser,
 * which calls responseFieldMapper to build Data. Data reads its three top-level objects, and each
 * nested class reads its own fields by fixed index from a private RESPONSE_FIELDS array. Each
 * marshaller writes the same fields back at the same indices, so the array order, the reader
 * order, the writer order and the aliases in QUERY_DOCUMENT must stay in step.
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
 * The same Data type serves as both the raw and the wrapped result type, and plain
 * Operation.Variables is used because the query declares no arguments.
 */
class ApplicationConfigQuery : Query<ApplicationConfigQuery.Data, ApplicationConfigQuery.Data, Operation.Variables> {
  /**
   * Prepares a [ByteString] of a normalized GraphQL request body
   *
   * @param scalarTypeAdapters adapters to use
   * @return ByteString the [ByteString] of a normalized GraphQL request body
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  /**
   * Returns the shared OPERATION_NAME object, whose name matches the name in the query text.
   */
  override fun name(): OperationName = OPERATION_NAME

  /**
   * Of the composeRequestBody overloads, only the one taking autoPersistOperation can ask for this
   * id to be sent in place of the query text; the other two pass false and include the document.
   */
  override fun operationId(): String = OPERATION_ID

  /**
   * Returns the minified text, which is built once in the companion rather than on each call.
   */
  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Maps Kotlin object into a [ByteString] formatted for network transmission
   *
   * @param autoPersistOperation whether to replace the [.queryDocument] with an operationID
   * @param withQueryDocumen export operation query documen with request body
   * @param scalarTypeAdapters adapters to use
   *
   * @return `ByteString` object of a normalized GraphQL request body
   */
  override fun composeRequestBody(autoPersistOperation: Boolean, withQueryDocumen: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this@ApplicationConfigQuery, autoPersistOperation, withQueryDocumen, scalarTypeAdapters)

  /**
   * Maps Kotlin object into a [ByteString] formatted for network transmission
   *
   * @return `ByteString` object of a normalized GraphQL request body
   */
  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  /**
   * An identity mapping: because Data is already the wrapped type, the parsed value is returned
   * unchanged, null included.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * EMPTY_VARIABLES is used because the query declares no variables, so the request body carries
   * none.
   */
  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  /**
   * On each mapping, the lambda passes the reader to Data.invoke in the companion, which starts
   * the top-down read of the whole result tree.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

  /**
   * Parses [source] using given [scalarTypeAdapters]
   *
   * @param source raw http response to parse
   * @param scalarTypeAdapters adapters to use
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Parses [source] using default scalar type adapters
   *
   * @param source raw http response to parse
   */
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  /**
   * Parses [byteString] using given [scalarTypeAdapters]
   *
   * @param byteString raw http response to parse
   * @param scalarTypeAdapters adapters to use
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Parses [byteString] using default scalar type adapters
   *
   * @param byteString raw http response to parse
   */
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * The top-level result. config and communities must be present, while eventsCount may be absent
   * and is then kept as null.
   */
  data class Data(
    val config: Config,
    val eventsCount: EventsCount?,
    val communities: Communities
  ) : Operation.Data {
    // Writes the three fields at the same indices they are read from, so a Data object can be
    // turned back into response form.
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], config.marshaller())
      // A null eventsCount yields a null marshaller, so the field is written as null.
      writer.writeObject(RESPONSE_FIELDS[1], eventsCount?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[2], communities.marshaller())
    }

    companion object {
      /**
       * In each entry, the first argument is the alias used in the response JSON and the second is
       * the schema field it comes from. The boolean marks whether null is allowed, and invoke and
       * marshaller both rely on these index positions.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("config", "Core_application", null, false, null),
          ResponseField.forObject("eventsCount", "Core_events", null, true, null),
          ResponseField.forObject("communities", "Core_communities", null, false, null)
        )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        // The !! turns a missing or null config into a NullPointerException, so the parse fails
        // instead of yielding a partial Data.
        val config = readObject<Config>(RESPONSE_FIELDS[0]) {
          Config(it)
        }!!
        // There is no !! here, because eventsCount is optional, matching the true in its
        // ResponseField.
        val eventsCount = readObject<EventsCount>(RESPONSE_FIELDS[1]) {
          EventsCount(it)
        }
        // Like config, communities must be present or parsing throws.
        val communities = readObject<Communities>(RESPONSE_FIELDS[2]) {
          Communities(it)
        }!!
        Data(config, eventsCount, communities)
      }
    }
  }

  /**
   * Application settings. Only __typename and id are required, and each color, domain and URL
   * field may be null. __typename has a default, but invoke always passes the value read from the
   * response.
   */
  data class Config(
    val __typename: String = "Core_Application",
    val id: String,
    val primaryColor: String?,
    val secondaryColor: String?,
    val textColor: String?,
    val teamWebDomain: String?,
    val appWebDomain: String?,
    val resourceCenterUrl: String?,
    val appSupportUrl: String?,
    val legalNoticeUrl: String?,
    val termsOfUseUrl: String?,
    val privacyPolicyUrl: String?,
    val cookiePolicyUrl: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // id is an ID custom type, so it goes through writeCustom and the adapter for CustomType.ID.
      // The cast is needed because RESPONSE_FIELDS is typed as plain ResponseField.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeString(RESPONSE_FIELDS[2], primaryColor)
      writer.writeString(RESPONSE_FIELDS[3], secondaryColor)
      writer.writeString(RESPONSE_FIELDS[4], textColor)
      writer.writeString(RESPONSE_FIELDS[5], teamWebDomain)
      writer.writeString(RESPONSE_FIELDS[6], appWebDomain)
      writer.writeString(RESPONSE_FIELDS[7], resourceCenterUrl)
      writer.writeString(RESPONSE_FIELDS[8], appSupportUrl)
      writer.writeString(RESPONSE_FIELDS[9], legalNoticeUrl)
      writer.writeString(RESPONSE_FIELDS[10], termsOfUseUrl)
      writer.writeString(RESPONSE_FIELDS[11], privacyPolicyUrl)
      writer.writeString(RESPONSE_FIELDS[12], cookiePolicyUrl)
    }

    companion object {
      /**
       * The id entry reads the schema field _id under the alias id, as in "id: _id" in the query
       * text. The other eleven string fields are all nullable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "_id", null, false, CustomType.ID, null),
          ResponseField.forString("primaryColor", "primaryColor", null, true, null),
          ResponseField.forString("secondaryColor", "secondaryColor", null, true, null),
          ResponseField.forString("textColor", "textColor", null, true, null),
          ResponseField.forString("teamWebDomain", "teamWebDomain", null, true, null),
          ResponseField.forString("appWebDomain", "appWebDomain", null, true, null),
          ResponseField.forString("resourceCenterUrl", "resourceCenterUrl", null, true, null),
          ResponseField.forString("appSupportUrl", "appSupportUrl", null, true, null),
          ResponseField.forString("legalNoticeUrl", "legalNoticeUrl", null, true, null),
          ResponseField.forString("termsOfUseUrl", "termsOfUseUrl", null, true, null),
          ResponseField.forString("privacyPolicyUrl", "privacyPolicyUrl", null, true, null),
          ResponseField.forString("cookiePolicyUrl", "cookiePolicyUrl", null, true, null)
        )

      operator fun invoke(reader: ResponseReader): Config = reader.run {
        // __typename is required, so a missing value throws here.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // The cast matches forCustomType above. readCustomType<String> converts the value through
        // the ID adapter, and !! rejects a null id.
        val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        // From here on, each field is read without !!, so a null passes through to the nullable
        // property.
        val primaryColor = readString(RESPONSE_FIELDS[2])
        val secondaryColor = readString(RESPONSE_FIELDS[3])
        val textColor = readString(RESPONSE_FIELDS[4])
        val teamWebDomain = readString(RESPONSE_FIELDS[5])
        val appWebDomain = readString(RESPONSE_FIELDS[6])
        val resourceCenterUrl = readString(RESPONSE_FIELDS[7])
        val appSupportUrl = readString(RESPONSE_FIELDS[8])
        val legalNoticeUrl = readString(RESPONSE_FIELDS[9])
        val termsOfUseUrl = readString(RESPONSE_FIELDS[10])
        val privacyPolicyUrl = readString(RESPONSE_FIELDS[11])
        val cookiePolicyUrl = readString(RESPONSE_FIELDS[12])
        // Named arguments keep each value tied to its property across the thirteen constructor
        // parameters.
        Config(
          __typename = __typename,
          id = id,
          primaryColor = primaryColor,
          secondaryColor = secondaryColor,
          textColor = textColor,
          teamWebDomain = teamWebDomain,
          appWebDomain = appWebDomain,
          resourceCenterUrl = resourceCenterUrl,
          appSupportUrl = appSupportUrl,
          legalNoticeUrl = legalNoticeUrl,
          termsOfUseUrl = termsOfUseUrl,
          privacyPolicyUrl = privacyPolicyUrl,
          cookiePolicyUrl = cookiePolicyUrl
        )
      }
    }
  }

  /**
   * Wraps the events connection. Only pageInfo is read from it, so the count lives in
   * pageInfo.totalEdges, and pageInfo itself may be null.
   */
  data class EventsCount(
    val __typename: String = "Core_EdgeListEvent",
    val pageInfo: PageInfo?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The ?. writes null when pageInfo is absent.
      writer.writeObject(RESPONSE_FIELDS[1], pageInfo?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forObject("pageInfo", "pageInfo", null, true, null)
        )

      operator fun invoke(reader: ResponseReader): EventsCount = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val pageInfo = readObject<PageInfo>(RESPONSE_FIELDS[1]) {
          PageInfo(it)
        }
        EventsCount(
          __typename = __typename,
          pageInfo = pageInfo
        )
      }
    }
  }

  /**
   * The communities connection. nodes must be a list with no null entries, and totalCount must be
   * present.
   */
  data class Communities(
    val __typename: String = "Core_CommunitiesConnection",
    val nodes: List<Node>,
    val totalCount: Int
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The lambda receives the list as nullable and writes no items when it is null. Each Node
      // writes itself through its own marshaller.
      writer.writeList(RESPONSE_FIELDS[1], nodes) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeObject(it.marshaller()) }
      }
      writer.writeInt(RESPONSE_FIELDS[2], totalCount)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forList("nodes", "nodes", null, false, null),
          ResponseField.forInt("totalCount", "totalCount", null, false, null)
        )

      operator fun invoke(reader: ResponseReader): Communities = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Each list item is read as an object and built by Node.invoke. The outer !! throws if the
        // list is null, and map { it!! } throws on the first null item. For example, nodes [{...},
        // null] fails the parse rather than giving a one-item list.
        val nodes = readList<Node>(RESPONSE_FIELDS[1]) { listItemReader ->
          listItemReader.readObject<Node> { nodeReader ->
            Node(nodeReader)
          }
        }!!.map { it!! }
        // readInt returns Int?, so !! rejects a null totalCount.
        val totalCount = readInt(RESPONSE_FIELDS[2])!!
        Communities(
          __typename = __typename,
          nodes = nodes,
          totalCount = totalCount
        )
      }
    }
  }

  /**
   * Paging data nested under eventsCount; totalEdges is required.
   */
  data class PageInfo(
    val __typename: String = "Core_PageInfoType",
    val totalEdges: Int
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeInt(RESPONSE_FIELDS[1], totalEdges)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forInt("totalEdges", "totalEdges", null, false, null)
        )

      operator fun invoke(reader: ResponseReader): PageInfo = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // A null totalEdges throws here, and the exception propagates out of the readObject call
        // in EventsCount, even though pageInfo itself is optional.
        val totalEdges = readInt(RESPONSE_FIELDS[1])!!
        PageInfo(
          __typename = __typename,
          totalEdges = totalEdges
        )
      }
    }
  }

  /**
   * One community, reduced to its __typename and id.
   */
  data class Node(
    val __typename: String = "Core_Community",
    val id: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
    }

    companion object {
      /**
       * Unlike Config, the schema field here is id itself, with no alias.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null)
        )

      operator fun invoke(reader: ResponseReader): Node = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // The same cast-and-read as Config.id, so a null id throws.
        val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        Node(
          __typename = __typename,
          id = id
        )
      }
    }
  }

  companion object {
    /**
     * Returned by operationId(). It stands in for the query text only when a caller passes
     * autoPersistOperation as true.
     */
    const val OPERATION_ID: String = "086be35cd22617450d399456ae61308bfd64dff10e1a0292c6fbc29d0d047fb2"

    /**
     * Minified once when the companion is initialised. The aliases on the left (config,
     * eventsCount, communities, and id in Config) are the response names the RESPONSE_FIELDS
     * arrays look up, so renaming one here means changing the matching ResponseField too.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query ApplicationConfigQuery {\n" +
        "  config: Core_application {\n" +
        "    __typename\n" +
        "    id: _id\n" +
        "    primaryColor\n" +
        "    secondaryColor\n" +
        "    textColor\n" +
        "    teamWebDomain\n" +
        "    appWebDomain\n" +
        "    resourceCenterUrl\n" +
        "    appSupportUrl\n" +
        "    legalNoticeUrl\n" +
        "    termsOfUseUrl\n" +
        "    privacyPolicyUrl\n" +
        "    cookiePolicyUrl\n" +
        "  }\n" +
        "  eventsCount: Core_events {\n" +
        "    __typename\n" +
        "    pageInfo {\n" +
        "      __typename\n" +
        "      totalEdges\n" +
        "    }\n" +
        "  }\n" +
        "  communities: Core_communities {\n" +
        "    __typename\n" +
        "    nodes {\n" +
        "      __typename\n" +
        "      id\n" +
        "    }\n" +
        "    totalCount\n" +
        "  }\n" +
        "}")

    /**
     * An anonymous object lets name() return a constant without a separate named class.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "ApplicationConfigQuery"
    }

  }
}
