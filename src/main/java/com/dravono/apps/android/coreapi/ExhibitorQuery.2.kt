package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.fragment.ExhibitorData
import com.dravono.apps.android.coreapi.fragment.MapsEventView
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Query variables: exhibitorId and ui must be given, while ll may be null. The same names are used
 * in QUERY_DOCUMENT.
 */
class ExhibitorQuery : Query<ExhibitorQuery.Data, ExhibitorQuery.Data, Operation.Variables> {
  companion object {
    /**
     * The query document to be used for the operation.
     */
    val QUERY_DOCUMENT: String = OperationDocument(
      """
      |query Exhibitor(${'$'}exhibitorId: String!, ${'$'}ui: String!, ${'$'}ll: String) {
      |  exhibitor(id: ${'$'}exhibitorId) {
      |    __typename
      |    ... ExhibitorData
      |  }
      |  contents(ui: ${'$'}ui, ll: ${'$'}ll) {
      |    __typename
      |    views {
      |      __typename
      |      ... MapsEventView
      |    }
      |  }
      |}
      |fragment MapInfosData on Core_MapInfos {
      |  __typename
      |  x
      |  y
      |  width
      |  height
      |}
      |fragment MapsEventView on Core_EventMapsView {
      |  __typename
      |  picture
      |  mapInfos {
      |    __typename
      |    ... MapInfosData
      |  }
      |}
      |fragment ImageData on Core_Image {
      |  __typename
      |  bestResUrl
      |  smallUrl
      |  mediumUrl
      |  largeUrl
      |  originalUrl
      |}
      |fragment ExhibitorData on Core_Exhibitor {
      |  __typename
      |  id
      |  name
      |  eventId
      |  tags
      |  userStatus {
      |    __typename
      |    ... UserStatusData
      |  }
      |  userTags {
      |    __typename
      |    ... BasicTagData
      |  }
      |  avatar {
      |    __typename
      |    ... ImageData
      |  }
      |}
      |fragment UserStatusData on Core_UserStatus {
      |  __typename
      |  isAttending
      |}
      |fragment BasicTagData on Core_Tag {
      |  __typename
      |  id
      |  name
      |}
      """.trimMargin(),
    )

    /**
     * This must equal the operation name "Exhibitor" declared at the top of QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "Exhibitor"
    }
  }

  data class Exhibitor(
    val __typename: String = "Core_Exhibitor",
    val fragments: Fragments,
  ) {
    /**
     * Can be a [com.dravono.apps.android.coreapi.fragment.ExhibitorData]
     */
    data class Fragments(
      val exhibitorData: ExhibitorData,
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(exhibitorData.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS =
          arrayOf(
            ResponseField.forFragment("__typename", "__typename", null),
          )

        /**
         * Can be a [com.dravono.apps.android.coreapi.fragment.ExhibitorData]
         */
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { invoke(it) }

        /**
         * The ExhibitorData fragment is mandatory. If it reads as null, the !! throws a
         * NullPointerException instead of giving a partial Fragments.
         */
        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          Fragments(
            exhibitorData = readFragment(RESPONSE_FIELDS[0]) { fragmentReader ->
              ExhibitorData.invoke(fragmentReader)
            }!!,
          )
        }
      }
    }

    /**
     * Writes __typename, then lets the fragment write its fields into the same writer. This
     * mirrors the order used in invoke.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS =
        arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null),
        )

      fun Mapper(): ResponseFieldMapper<Exhibitor> = ResponseFieldMapper.invoke { invoke(it) }

      /**
       * __typename is read first, then Fragments reads the rest of the fields from the same
       * reader. Reading always takes the response's type name, not the constructor default.
       */
      operator fun invoke(reader: ResponseReader): Exhibitor = reader.run {
        Exhibitor(
          __typename = readString(RESPONSE_FIELDS[0])!!,
          fragments = Fragments.invoke(reader)
        )
      }
    }
  }

  /**
   * The default names the general view type. Only the MapsEventView part below is narrowed to
   * Core_EventMapsView.
   */
  data class View(
    val __typename: String = "Core_EventView",
    val fragments: Fragments,
  ) {
    /**
     * Can be a [com.dravono.apps.android.coreapi.fragment.MapsEventView]
     */
    data class Fragments(
      val mapsEventView: MapsEventView?,
    ) {
      /**
       * A null mapsEventView is passed on as null rather than skipped.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(mapsEventView?.marshaller())
      }

      companion object {
        /**
         * The condition lists Core_EventMapsView, the type the MapsEventView fragment applies to
         * in QUERY_DOCUMENT.
         */
        private val RESPONSE_FIELDS =
          arrayOf(
            ResponseField.forFragment("__typename", "__typename",
              listOf(ResponseField.Condition.typeCondition(arrayOf("Core_EventMapsView")))),
          )

        /**
         * Can be a [com.dravono.apps.android.coreapi.fragment.MapsEventView]
         */
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { invoke(it) }

        /**
         * Unlike ExhibitorData, no !! is applied here, so mapsEventView may stay null for a view.
         */
        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          Fragments(
            mapsEventView = readFragment(RESPONSE_FIELDS[0]) { fragmentReader ->
              MapsEventView.invoke(fragmentReader)
            },
          )
        }
      }
    }

    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS =
        arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null),
        )

      fun Mapper(): ResponseFieldMapper<View> = ResponseFieldMapper.invoke { invoke(it) }

      operator fun invoke(reader: ResponseReader): View = reader.run {
        View(
          __typename = readString(RESPONSE_FIELDS[0])!!,
          fragments = Fragments.invoke(reader)
        )
      }
    }
  }

  data class Contents(
    val __typename: String = "Core_EventContents",
    val views: List<View>,
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // A null list writes no items, and each View writes itself as a nested object.
      writer.writeList(RESPONSE_FIELDS[1], views) { value, listItemWriter ->
        value?.forEach { view -> listItemWriter.writeObject(view.marshaller()) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS =
        arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forList("views", "views", null, false, null),
        )

      fun Mapper(): ResponseFieldMapper<Contents> = ResponseFieldMapper.invoke { invoke(it) }

      /**
       * An absent views list or any null element throws at the !!. So a built Contents never holds
       * a null View, though the list may be empty.
       */
      operator fun invoke(reader: ResponseReader): Contents = reader.run {
        Contents(
          __typename = readString(RESPONSE_FIELDS[0])!!,
          views = readList<View>(RESPONSE_FIELDS[1]) { listItemReader ->
            listItemReader.readObject<View> { viewReader -> View.invoke(viewReader) }
          }!!.map { it!! }
        )
      }
    }
  }

  data class UserStatus(
    val __typename: String = "Core_UserStatus",
    val isAttending: Boolean,
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeBoolean(RESPONSE_FIELDS[1], isAttending)
    }

    companion object {
      private val RESPONSE_FIELDS =
        arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forBoolean("isAttending", "isAttending", null, false, null),
        )

      fun Mapper(): ResponseFieldMapper<UserStatus> = ResponseFieldMapper.invoke { invoke(it) }

      /**
       * A missing isAttending throws at the !!, so there is no default to false.
       */
      operator fun invoke(reader: ResponseReader): UserStatus = reader.run {
        UserStatus(
          __typename = readString(RESPONSE_FIELDS[0])!!,
          isAttending = readBoolean(RESPONSE_FIELDS[1])!!
        )
      }
    }
  }
}
