/*
 * Maps an event summary between GraphQL response data and Kotlin data classes. The companion
 * `invoke` reads top-level fields through `RESPONSE_FIELDS` and hands nested objects to the
 * `Contents`, `UserStatus` and `Community` readers; `Contents` in turn reads a list of `View`
 * objects, each of which fills its `Fragments` from the same reader level. `marshaller` walks the
 * same tree back out, calling each nested type's `marshaller` in turn. Each type's descriptor
 * indices must match between its read and write paths.
 */
package com.dravono.apps.android.coreapi.fragment

import com.dravono.apps.android.coreapi.type.CustomType
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
/**
 * `id`, `title`, `beginsAt`, `endsAt` and `contents` are required; every other property may be
 * null when the response omits it.
 */
data class EventBasicInfo(
  val __typename: String = "Core_Event",
  val id: String,
  val title: String,
  val beginsAt: String,
  val bannerUrl: String?,
  val endsAt: String,
  val type: String?,
  val timezone: String?,
  val contents: Contents,
  val userStatus: UserStatus?,
  val canRegister: Boolean?,
  val ticketUrl: String?,
  val community: Community?,
  val slug: String?
) {
  /**
   * Writes in descriptor order; `id`, `beginsAt` and `endsAt` go through `writeCustom` because
   * their descriptors are custom-type fields, and a nullable nested object passes a null
   * marshaller when it is absent.
   */
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@EventBasicInfo.__typename)
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@EventBasicInfo.id)
    writer.writeString(RESPONSE_FIELDS[2], this@EventBasicInfo.title)
    writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, this@EventBasicInfo.beginsAt)
    writer.writeString(RESPONSE_FIELDS[4], this@EventBasicInfo.bannerUrl)
    writer.writeCustom(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField, this@EventBasicInfo.endsAt)
    writer.writeString(RESPONSE_FIELDS[6], this@EventBasicInfo.type)
    writer.writeString(RESPONSE_FIELDS[7], this@EventBasicInfo.timezone)
    writer.writeObject(RESPONSE_FIELDS[8], this@EventBasicInfo.contents.marshaller())
    writer.writeObject(RESPONSE_FIELDS[9], this@EventBasicInfo.userStatus?.marshaller())
    writer.writeBoolean(RESPONSE_FIELDS[10], this@EventBasicInfo.canRegister)
    writer.writeString(RESPONSE_FIELDS[11], this@EventBasicInfo.ticketUrl)
    writer.writeObject(RESPONSE_FIELDS[12], this@EventBasicInfo.community?.marshaller())
    writer.writeString(RESPONSE_FIELDS[13], this@EventBasicInfo.slug)
  }

  companion object {
    /**
     * The `id` descriptor has response name "id" but field name "_id", matching the `id: _id`
     * alias in the fragment text; `beginsAt` and `endsAt` carry a `format` argument of ISO8601 and
     * the `CORE_DATETIME` custom type, though they are read into plain strings.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("id", "_id", null, false, CustomType.ID, null),
      ResponseField.forString("title", "title", null, false, null),
      ResponseField.forCustomType("beginsAt", "beginsAt", mapOf<String, Any>("format" to "ISO8601"), false, CustomType.CORE_DATETIME, null),
      ResponseField.forString("bannerUrl", "bannerUrl", null, true, null),
      ResponseField.forCustomType("endsAt", "endsAt", mapOf<String, Any>("format" to "ISO8601"), false, CustomType.CORE_DATETIME, null),
      ResponseField.forString("type", "type", null, true, null),
      ResponseField.forString("timezone", "timezone", null, true, null),
      ResponseField.forObject("contents", "contents", null, false, null),
      ResponseField.forObject("userStatus", "userStatus", null, true, null),
      ResponseField.forBoolean("canRegister", "canRegister", null, true, null),
      ResponseField.forString("ticketUrl", "ticketUrl", null, true, null),
      ResponseField.forObject("community", "community", null, true, null),
      ResponseField.forString("slug", "slug", null, true, null)
    )

    /**
     * Selection text for this fragment; each view spreads `MyVisitEventView`, which is read
     * through `View.Fragments`.
     */
    val FRAGMENT_DEFINITION: String = """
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
        |  slug
        |}
        """.trimMargin()

    /**
     * Reads fields in descriptor order; each `!!` throws `NullPointerException` when a required
     * field is missing, so only fully populated required fields reach the constructor.
     */
    operator fun invoke(reader: ResponseReader): EventBasicInfo = reader.run {
      val __typename = readString(RESPONSE_FIELDS[0])!!
      val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      val title = readString(RESPONSE_FIELDS[2])!!
      val beginsAt = readCustomType<String>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)!!
      val bannerUrl = readString(RESPONSE_FIELDS[4])
      val endsAt = readCustomType<String>(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField)!!
      val type = readString(RESPONSE_FIELDS[6])
      val timezone = readString(RESPONSE_FIELDS[7])
      // `contents` is required, so a null object from the reader throws here rather than yielding
      // an event without views.
      val contents = readObject<Contents>(RESPONSE_FIELDS[8]) { reader ->
        Contents(reader)
      }!!
      val userStatus = readObject<UserStatus>(RESPONSE_FIELDS[9]) { reader ->
        UserStatus(reader)
      }
      // Kept as a nullable `Boolean`, so a missing value stays null and is not turned into false.
      val canRegister = readBoolean(RESPONSE_FIELDS[10])
      val ticketUrl = readString(RESPONSE_FIELDS[11])
      val community = readObject<Community>(RESPONSE_FIELDS[12]) { reader ->
        Community(reader)
      }
      val slug = readString(RESPONSE_FIELDS[13])
      EventBasicInfo(
        __typename = __typename,
        id = id,
        title = title,
        beginsAt = beginsAt,
        bannerUrl = bannerUrl,
        endsAt = endsAt,
        type = type,
        timezone = timezone,
        contents = contents,
        userStatus = userStatus,
        canRegister = canRegister,
        ticketUrl = ticketUrl,
        community = community,
        slug = slug
      )
    }

    @Suppress("FunctionName")
    fun Mapper(): ResponseFieldMapper<EventBasicInfo> = ResponseFieldMapper.invoke { invoke(it) }
  }

  /**
   * Wraps one event view; its only own field is `__typename`, and the fragment data is read from
   * the same object.
   */
  data class View(
    val __typename: String = "Core_EventView",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@View.__typename)
      // Marshals the fragment into the same writer, so its fields sit beside `__typename` rather
      // than in a nested object.
      this@View.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Passes the reader straight to `Fragments`, so the spread fragment is read from this view's
       * object level.
       */
      operator fun invoke(reader: ResponseReader): View = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        View(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<View> = ResponseFieldMapper.invoke { invoke(it) }
    }

    /**
     * `myVisitEventView` is filled only when the view's `__typename` satisfies the
     * `Core_EventMyVisitView` type condition; any other view type leaves it null.
     */
    data class Fragments(
      val myVisitEventView: com.dravono.apps.android.coreapi.fragment.MyVisitEventView?
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.myVisitEventView?.marshaller())
      }

      companion object {
        /**
         * A single fragment descriptor, gated by the type condition naming
         * `Core_EventMyVisitView`.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", listOf(
            ResponseField.Condition.typeCondition(arrayOf("Core_EventMyVisitView"))))
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          val myVisitEventView = readFragment<com.dravono.apps.android.coreapi.fragment.MyVisitEventView>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.coreapi.fragment.MyVisitEventView(reader)
          }
          Fragments(
            myVisitEventView = myVisitEventView
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { invoke(it) }
      }
    }
  }

  /**
   * Holds the event's views in response order.
   */
  data class Contents(
    val __typename: String = "Core_EventContents",
    val views: List<View>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Contents.__typename)
      // Writes each view as an object item through its own marshaller; the null-safe call skips
      // the loop if the list handed to the lambda is null.
      writer.writeList(RESPONSE_FIELDS[1], this@Contents.views) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("views", "views", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Contents = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // The outer `!!` throws if the list itself is null, and `map { it!! }` throws on any null
        // element; an empty list passes through as an empty `views`.
        val views = readList<View>(RESPONSE_FIELDS[1]) { reader ->
          reader.readObject<View> { reader ->
            View(reader)
          }
        }!!.map { it!! }
        Contents(
          __typename = __typename,
          views = views
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Contents> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Both flags are required, so a status is built only when `isAdmin` and `isAttending` are both
   * present.
   */
  data class UserStatus(
    val __typename: String = "Core_EventUserStatus",
    val isAdmin: Boolean,
    val isAttending: Boolean
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@UserStatus.__typename)
      writer.writeBoolean(RESPONSE_FIELDS[1], this@UserStatus.isAdmin)
      writer.writeBoolean(RESPONSE_FIELDS[2], this@UserStatus.isAttending)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forBoolean("isAdmin", "isAdmin", null, false, null),
        ResponseField.forBoolean("isAttending", "isAttending", null, false, null)
      )

      /**
       * Reads both booleans with `!!`, so a missing flag throws rather than defaulting to false.
       */
      operator fun invoke(reader: ResponseReader): UserStatus = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val isAdmin = readBoolean(RESPONSE_FIELDS[1])!!
        val isAttending = readBoolean(RESPONSE_FIELDS[2])!!
        UserStatus(
          __typename = __typename,
          isAdmin = isAdmin,
          isAttending = isAttending
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<UserStatus> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Carries only the community's id, read as the `CustomType.ID` custom type.
   */
  data class Community(
    val __typename: String = "Core_Community",
    val id: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Community.__typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@Community.id)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null)
      )

      /**
       * Both `__typename` and `id` are read with `!!`, so a community object missing either field
       * throws.
       */
      operator fun invoke(reader: ResponseReader): Community = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        Community(
          __typename = __typename,
          id = id
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Community> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }
}
