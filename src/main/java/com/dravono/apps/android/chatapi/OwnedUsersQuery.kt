/*
 * Defines a GraphQL query with no variables that fetches the current viewer's owned users, each
 * with two counts and an optional external resource, and turns the JSON response into nested
 * immutable data classes. Request bodies are built by OperationRequestBodyComposer from this
 * object's minified QUERY_DOCUMENT, OPERATION_ID and empty variables.
 * SimpleOperationResponseParser reads responses through responseFieldMapper, which builds Data,
 * then Viewer, then each OwnedUser, ExternalRessource and its Fragments, in that nesting order.
 * Each nested class pairs a private RESPONSE_FIELDS array with an invoke reader and a marshaller
 * writer that use the same indexes, so reading and writing stay symmetric.
 */
package com.dravono.apps.android.chatapi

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
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

class OwnedUsersQuery : Query<OwnedUsersQuery.Data, OwnedUsersQuery.Data, Operation.Variables> {
  /**
   * The shared empty variables mean the request body carries no variable values, so the result
   * depends only on who is authenticated.
   */
  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun operationId(): String = OPERATION_ID

  /**
   * Data is both the raw and the wrapped type, so it is returned unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * The framework hands over a reader positioned on the response's data object, and Data(it) calls
   * the companion invoke, which descends into viewer.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
    Data(it)
  }

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Defaults to no automatic persisted queries and to sending the full query text with default
   * scalar adapters; both shorter overloads end in the three-argument form below.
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
   * Every other parse overload ends here: ByteString input is wrapped in an okio Buffer first, and
   * missing adapters become ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Buffer().write returns the same buffer, so the copied bytes can be read straight away as a
   * BufferedSource.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * The default __typename only matters for hand-built instances, because invoke always passes the
   * value read from the response.
   */
  data class Viewer(
    val __typename: String = "Viewer",
    val ownedUsers: List<OwnedUser>
  ) {
    // Fields are written in RESPONSE_FIELDS order; each list element is written as a nested object
    // through its own marshaller, and a null list writes no items.
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Viewer.__typename)
      writer.writeList(RESPONSE_FIELDS[1], this@Viewer.ownedUsers) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
    }

    companion object {
      /**
       * The fourth argument, false, marks both fields as required; invoke and marshaller both
       * address them by index 0 and 1, so reordering the array changes both sides.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("ownedUsers", "ownedUsers", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Viewer = reader.run {
        // !! throws NullPointerException when the server sends no __typename, rather than building
        // a Viewer with a null value.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // readList yields a nullable list of nullable items: the outer !! rejects a missing
        // ownedUsers, and map { it!! } rejects any null element, so an empty array gives an empty
        // list but [null] throws.
        val ownedUsers = readList<OwnedUser>(RESPONSE_FIELDS[1]) { reader ->
          reader.readObject<OwnedUser> { reader ->
            OwnedUser(reader)
          }
        }!!.map { it!! }
        Viewer(
          __typename = __typename,
          ownedUsers = ownedUsers
        )
      }

      /**
       * Mapper wraps invoke in a ResponseFieldMapper, so this type can be handed to APIs that take
       * a mapper instead of calling invoke directly.
       */
      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Viewer> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * One owned user with its channel and unread counts; externalRessource is the only field allowed
   * to be null.
   */
  data class OwnedUser(
    val __typename: String = "User",
    val channelUserCount: Int,
    val unreadMessageCount: Int,
    val externalRessource: ExternalRessource?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@OwnedUser.__typename)
      writer.writeInt(RESPONSE_FIELDS[1], this@OwnedUser.channelUserCount)
      writer.writeInt(RESPONSE_FIELDS[2], this@OwnedUser.unreadMessageCount)
      // A null externalRessource passes a null marshaller, so the field is written as null instead
      // of failing.
      writer.writeObject(RESPONSE_FIELDS[3], this@OwnedUser.externalRessource?.marshaller())
    }

    companion object {
      /**
       * Only externalRessource is marked optional (true), which matches the nullable property; the
       * other three carry !! in invoke.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forInt("channelUserCount", "channelUserCount", null, false, null),
        ResponseField.forInt("unreadMessageCount", "unreadMessageCount", null, false, null),
        ResponseField.forObject("externalRessource", "externalRessource", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): OwnedUser = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Both counts go through readInt and !!, so a missing or null count aborts parsing of the
        // whole response.
        val channelUserCount = readInt(RESPONSE_FIELDS[1])!!
        val unreadMessageCount = readInt(RESPONSE_FIELDS[2])!!
        // There is no !! here, so a null or absent externalRessource becomes null instead of an
        // error.
        val externalRessource = readObject<ExternalRessource>(RESPONSE_FIELDS[3]) { reader ->
          ExternalRessource(reader)
        }
        OwnedUser(
          __typename = __typename,
          channelUserCount = channelUserCount,
          unreadMessageCount = unreadMessageCount,
          externalRessource = externalRessource
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<OwnedUser> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Keeps only the runtime __typename itself; every other field comes through Fragments, which
   * matches on that typename.
   */
  data class ExternalRessource(
    val __typename: String = "ExternalRessourceInterface",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@ExternalRessource.__typename)
      // Fragments writes into this same writer rather than into a nested object, because spread
      // fragment fields sit at the same JSON level as __typename.
      this@ExternalRessource.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): ExternalRessource = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Fragments reads from the same reader, not from a child object, for the same reason the
        // marshaller writes into the same writer.
        val fragments = Fragments(reader)
        ExternalRessource(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<ExternalRessource> = ResponseFieldMapper { invoke(it) }
    }

    /**
     * At most one of the two properties is filled for a given object, since they match the
     * different types ExternalUser and Exhibitor; for any other type both stay null.
     */
    data class Fragments(
      val externalUser: com.dravono.apps.android.chatapi.fragment.ExternalUser?,
      val externalExhibitorFragment: com.dravono.apps.android.chatapi.fragment.ExternalExhibitorFragment?
    ) {
      /**
       * Each fragment is written only when it is present; a null fragment contributes a null
       * marshaller.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(this@Fragments.externalUser?.marshaller())
        writer.writeFragment(this@Fragments.externalExhibitorFragment?.marshaller())
      }

      companion object {
        /**
         * Index 0 applies only when __typename is "ExternalUser" and index 1 only when it is
         * "Exhibitor"; for example, an Exhibitor response gives externalUser = null and a filled
         * externalExhibitorFragment.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", listOf(
            ResponseField.Condition.typeCondition(arrayOf("ExternalUser"))
          )),
          ResponseField.forFragment("__typename", "__typename", listOf(
            ResponseField.Condition.typeCondition(arrayOf("Exhibitor"))
          ))
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // No !! is used because either fragment may legitimately be absent when its type
          // condition does not match.
          val externalUser = readFragment<com.dravono.apps.android.chatapi.fragment.ExternalUser>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.chatapi.fragment.ExternalUser(reader)
          }
          val externalExhibitorFragment = readFragment<com.dravono.apps.android.chatapi.fragment.ExternalExhibitorFragment>(RESPONSE_FIELDS[1]) { reader ->
            com.dravono.apps.android.chatapi.fragment.ExternalExhibitorFragment(reader)
          }
          Fragments(
            externalUser = externalUser,
            externalExhibitorFragment = externalExhibitorFragment
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  /**
   * The root result of the query; viewer is required, so a response without it cannot be turned
   * into Data.
   */
  data class Data(
    val viewer: Viewer
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this@Data.viewer.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("viewer", "viewer", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        // readObject returns null for a null viewer, and !! then throws instead of producing a
        // Data with no viewer.
        val viewer = readObject<Viewer>(RESPONSE_FIELDS[0]) { reader ->
          Viewer(reader)
        }!!
        Data(
          viewer = viewer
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
        "404be428195e63de84517ba6f471052ed52c4e8ea7585bfbc8393bf4c139f009"

    /**
     * trimMargin strips the "|" margins before minify compacts whitespace; both fragment
     * definitions are included because GraphQL needs every spread fragment defined in the same
     * request.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |query OwnedUsersQuery {
        |  viewer {
        |    __typename
        |    ownedUsers {
        |      __typename
        |      channelUserCount
        |      unreadMessageCount
        |      externalRessource {
        |        __typename
        |        ...ExternalUser
        |        ...ExternalExhibitorFragment
        |      }
        |    }
        |  }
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
      override fun name(): String = "OwnedUsersQuery"
    }
  }
}
