/*
 * Maps the PublicUser selection on Core_PublicUserInterface. It covers scalars, three nullable
 * lists, a required list of pending requests, a common-connections page, and the PublicPerson
 * fragment when the concrete type qualifies. invoke reads RESPONSE_FIELDS in index order, then
 * passes the same reader to Fragments so the PublicPerson fields come from this object. marshaller
 * mirrors that order. Each nested wrapper reads its __typename and delegates to its own Fragments
 * holder, which parses a shared fragment from that one JSON object.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.type.CustomType

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
/**
 * Of PublicUser's lists, only pendingRequests may not be null and may not hold null items. labels,
 * socialNetworks and exhibitorList allow both.
 */
data class PublicUser(
  val __typename: String = "Core_PublicUserInterface",
  val id: String,
  val biography: String?,
  val labels: List<String?>?,
  val socialNetworks: List<SocialNetwork?>?,
  val exhibitorList: List<ExhibitorList?>?,
  val pendingRequests: List<PendingRequest>,
  val commonConnections: CommonConnections?,
  val fragments: Fragments
) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@PublicUser.__typename)
    // The cast is needed because RESPONSE_FIELDS is typed as plain ResponseField, while
    // writeCustom takes the CustomTypeField that forCustomType built. The value goes under
    // response key id even though the schema field is _id.
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@PublicUser.id)
    writer.writeString(RESPONSE_FIELDS[2], this@PublicUser.biography)
    // The lambda receives the list again. value?.forEach writes no items when labels is null, and
    // a null label is written as a null item.
    writer.writeList(RESPONSE_FIELDS[3], this@PublicUser.labels) { value, listItemWriter ->
      value?.forEach { value ->
        listItemWriter.writeString(value)
      }
    }
    // A null entry hands writeObject a null marshaller, so items keep the same positions as in the
    // list that was read.
    writer.writeList(RESPONSE_FIELDS[4], this@PublicUser.socialNetworks) { value, listItemWriter ->
      value?.forEach { value ->
        listItemWriter.writeObject(value?.marshaller())
      }
    }
    writer.writeList(RESPONSE_FIELDS[5], this@PublicUser.exhibitorList) { value, listItemWriter ->
      value?.forEach { value ->
        listItemWriter.writeObject(value?.marshaller())
      }
    }
    // Items are non-null here, so each element calls marshaller without a safe call.
    writer.writeList(RESPONSE_FIELDS[6], this@PublicUser.pendingRequests) { value, listItemWriter ->
      value?.forEach { value ->
        listItemWriter.writeObject(value.marshaller())
      }
    }
    // A null marshaller is passed when commonConnections is absent.
    writer.writeObject(RESPONSE_FIELDS[7], this@PublicUser.commonConnections?.marshaller())
    // Fragment fields are written last and into this same object, matching the order in which
    // invoke reads them.
    this@PublicUser.fragments.marshaller().marshal(writer)
  }

  companion object {
    /**
     * Index 1 aliases schema field _id to response key id and declares it as CustomType.ID. Index
     * 7 passes the argument first = 5 to commonConnections.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "_id", null, false, CustomType.ID, null),
        ResponseField.forString("biography", "biography", null, true, null),
        ResponseField.forList("labels", "labels", null, true, null),
        ResponseField.forList("socialNetworks", "socialNetworks", null, true, null),
        ResponseField.forList("exhibitorList", "exhibitorList", null, true, null),
        ResponseField.forList("pendingRequests", "pendingRequests", null, false, null),
        ResponseField.forObject("commonConnections", "commonConnections", mapOf<String, Any>("first" to 5), true, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
        )

    /**
     * Its top-level selections map onto RESPONSE_FIELDS in the same order. The nested spreads and
     * ...PublicPerson need their fragment definitions in the same operation document.
     */
    val FRAGMENT_DEFINITION: String = """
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
        """.trimMargin()

    operator fun invoke(reader: ResponseReader): PublicUser = reader.run {
      val __typename = readString(RESPONSE_FIELDS[0])!!
      // The type argument fixes the result as String. !! rejects a missing id, because the field
      // is non-optional.
      val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      val biography = readString(RESPONSE_FIELDS[2])
      // The list is null when the field is null, and any single label may also be null.
      val labels = readList<String>(RESPONSE_FIELDS[3]) { reader ->
        reader.readString()
      }
      val socialNetworks = readList<SocialNetwork>(RESPONSE_FIELDS[4]) { reader ->
        reader.readObject<SocialNetwork> { reader ->
          SocialNetwork(reader)
        }
      }
      val exhibitorList = readList<ExhibitorList>(RESPONSE_FIELDS[5]) { reader ->
        reader.readObject<ExhibitorList> { reader ->
          ExhibitorList(reader)
        }
      }
      // The first !! rejects a null list, and map { it!! } then rejects each null element. For
      // example, one null request among three makes the whole read throw. map also returns a new
      // list typed List<PendingRequest>.
      val pendingRequests = readList<PendingRequest>(RESPONSE_FIELDS[6]) { reader ->
        reader.readObject<PendingRequest> { reader ->
          PendingRequest(reader)
        }
      }!!.map { it!! }
      // When the field is null, CommonConnections(reader) is skipped and the property stays null.
      val commonConnections = readObject<CommonConnections>(RESPONSE_FIELDS[7]) { reader ->
        CommonConnections(reader)
      }
      // Runs after the named fields. The PublicPerson fragment's fields live in this same object,
      // not under a nested key.
      val fragments = Fragments(reader)
      PublicUser(
        __typename = __typename,
        id = id,
        biography = biography,
        labels = labels,
        socialNetworks = socialNetworks,
        exhibitorList = exhibitorList,
        pendingRequests = pendingRequests,
        commonConnections = commonConnections,
        fragments = fragments
      )
    }

    /**
     * Adapts invoke to the ResponseFieldMapper interface for callers that parse through a mapper.
     */
    @Suppress("FunctionName")
    fun Mapper(): ResponseFieldMapper<PublicUser> = ResponseFieldMapper { invoke(it) }
  }

  /**
   * Holds the PublicPerson fragment, which is null whenever __typename falls outside the type
   * condition on the single fragment entry.
   */
  data class Fragments(
    val publicPerson: com.dravono.apps.android.coreapi.fragment.PublicPerson?
  ) {
    /**
     * writeFragment receives null here when the fragment was not matched on read.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeFragment(this@Fragments.publicPerson?.marshaller())
    }

    companion object {
      /**
       * The type condition lists twelve concrete type names, and readFragment applies the
       * PublicPerson fragment only when __typename is one of them. For example, Core_PublicUser
       * yields a PublicPerson, while a name not in the list gives null.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", listOf(
            ResponseField.Condition.typeCondition(arrayOf("Core_SelfUser", "Core_PublicUser", "Core_ConnectionUser", "Core_ConnectionContact", "Core_PublicAttendee", "Core_SelfAttendee", "Core_ConnectionAttendee", "Core_PublicSpeakerUser", "Core_SpeakerContact", "Core_SelfSpeakerUser", "Core_ConnectionSpeakerUser", "Core_Contact"))
          ))
          )

      operator fun invoke(reader: ResponseReader): Fragments = reader.run {
        // There is no !! here because the type condition can leave the fragment null for a valid
        // response.
        val publicPerson = readFragment<com.dravono.apps.android.coreapi.fragment.PublicPerson>(RESPONSE_FIELDS[0]) { reader ->
          com.dravono.apps.android.coreapi.fragment.PublicPerson(reader)
        }
        Fragments(
          publicPerson = publicPerson
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Wraps one socialNetworks item. Every non-null item must carry the SocialNetwork fragment.
   */
  data class SocialNetwork(
    val __typename: String = "Core_SocialNetwork",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@SocialNetwork.__typename)
      this@SocialNetwork.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
          )

      operator fun invoke(reader: ResponseReader): SocialNetwork = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Passes the same reader on, so the fragment is read from this item's own object.
        val fragments = Fragments(reader)
        SocialNetwork(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<SocialNetwork> = ResponseFieldMapper { invoke(it) }
    }

    data class Fragments(
      val socialNetwork: com.dravono.apps.android.coreapi.fragment.SocialNetwork
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.socialNetwork.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
            )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // !! throws if the SocialNetwork fragment is null, which fails the whole PublicUser
          // parse.
          val socialNetwork = readFragment<com.dravono.apps.android.coreapi.fragment.SocialNetwork>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.coreapi.fragment.SocialNetwork(reader)
          }!!
          Fragments(
            socialNetwork = socialNetwork
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  /**
   * Wraps one item of exhibitorList. The BasicExhibitorInfo fragment is read from that item's own
   * object.
   */
  data class ExhibitorList(
    val __typename: String = "Core_Exhibitor",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@ExhibitorList.__typename)
      this@ExhibitorList.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
          )

      operator fun invoke(reader: ResponseReader): ExhibitorList = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        ExhibitorList(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<ExhibitorList> = ResponseFieldMapper { invoke(it) }
    }

    data class Fragments(
      val basicExhibitorInfo: com.dravono.apps.android.coreapi.fragment.BasicExhibitorInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.basicExhibitorInfo.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
            )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // The fragment is required, so a null result throws here.
          val basicExhibitorInfo = readFragment<com.dravono.apps.android.coreapi.fragment.BasicExhibitorInfo>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.coreapi.fragment.BasicExhibitorInfo(reader)
          }!!
          Fragments(
            basicExhibitorInfo = basicExhibitorInfo
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  /**
   * Wraps one pendingRequests item with its Request fragment. Because invoke forces every item to
   * be non-null, each parsed request has this wrapper.
   */
  data class PendingRequest(
    val __typename: String = "Core_Request",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@PendingRequest.__typename)
      this@PendingRequest.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
          )

      operator fun invoke(reader: ResponseReader): PendingRequest = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        PendingRequest(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<PendingRequest> = ResponseFieldMapper { invoke(it) }
    }

    data class Fragments(
      val request: com.dravono.apps.android.coreapi.fragment.Request
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.request.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
            )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // !! throws when the Request fragment is null, so a malformed request fails the
          // PublicUser parse.
          val request = readFragment<com.dravono.apps.android.coreapi.fragment.Request>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.coreapi.fragment.Request(reader)
          }!!
          Fragments(
            request = request
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  /**
   * Connection object for commonConnections: a nullable list of nodes and an optional pageInfo,
   * both read from this object.
   */
  data class CommonConnections(
    val __typename: String = "Core_UserConnection",
    val nodes: List<Node?>?,
    val pageInfo: PageInfo?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@CommonConnections.__typename)
      // Null nodes are written as null objects in their original positions.
      writer.writeList(RESPONSE_FIELDS[1], this@CommonConnections.nodes) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())
        }
      }
      writer.writeObject(RESPONSE_FIELDS[2], this@CommonConnections.pageInfo?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forList("nodes", "nodes", null, true, null),
          ResponseField.forObject("pageInfo", "pageInfo", null, true, null)
          )

      operator fun invoke(reader: ResponseReader): CommonConnections = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Both the list and its items may be null. Each present item becomes a Node through its
        // own reader.
        val nodes = readList<Node>(RESPONSE_FIELDS[1]) { reader ->
          reader.readObject<Node> { reader ->
            Node(reader)
          }
        }
        val pageInfo = readObject<PageInfo>(RESPONSE_FIELDS[2]) { reader ->
          PageInfo(reader)
        }
        CommonConnections(
          __typename = __typename,
          nodes = nodes,
          pageInfo = pageInfo
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<CommonConnections> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * The constructor default is the interface name, but invoke always stores the concrete
   * __typename read from the response.
   */
  data class Node(
    val __typename: String = "Core_PublicUserInterface",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Node.__typename)
      this@Node.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
          )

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

    /**
     * basicUserInfo is nullable and read without !!, so a node whose fragment comes back null
     * still parses.
     */
    data class Fragments(
      val basicUserInfo: com.dravono.apps.android.coreapi.fragment.BasicUserInfo?
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.basicUserInfo?.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
            )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          val basicUserInfo = readFragment<com.dravono.apps.android.coreapi.fragment.BasicUserInfo>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.coreapi.fragment.BasicUserInfo(reader)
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

  /**
   * Wraps pageInfo with its required PageInfo fragment, which is read from the same object.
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
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
          )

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
          // !! throws when the PageInfo fragment is null, which fails CommonConnections and so the
          // whole PublicUser.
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
}
