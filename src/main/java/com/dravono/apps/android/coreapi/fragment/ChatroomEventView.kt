/*
 * Represents the ChatroomEventView fragment: the __typename of a Core_EventChatroomView and its
 * list of channel IDs. invoke parses the list element by element as CustomType.ID scalars, and
 * marshaller writes each element back through the same scalar type, so a list survives a read and
 * write unchanged.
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
data class ChatroomEventView(
  val __typename: String = "Core_EventChatroomView",
  val channels: List<String>
) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@ChatroomEventView.__typename)
    // The list-writer lambda receives the list as nullable; each channel is written through the ID
    // custom type so it matches how the read side parses it.
    writer.writeList(RESPONSE_FIELDS[1], this@ChatroomEventView.channels) { value, listItemWriter ->
      value?.forEach { value ->
        listItemWriter.writeCustom(CustomType.ID, value)
      }
    }
  }

  companion object {
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("channels", "channels", null, false, null)
        )

    val FRAGMENT_DEFINITION: String = """
        |fragment ChatroomEventView on Core_EventChatroomView {
        |  __typename
        |  channels
        |}
        """.trimMargin()

    operator fun invoke(reader: ResponseReader): ChatroomEventView = reader.run {
      val __typename = readString(RESPONSE_FIELDS[0])!!
      // Both the list and each element are required: a null list throws at the first !!, and a
      // null element, as in ["a", null], throws inside map.
      val channels = readList<String>(RESPONSE_FIELDS[1]) { reader ->
        reader.readCustomType<String>(CustomType.ID)
      }!!.map { it!! }
      ChatroomEventView(
        __typename = __typename,
        channels = channels
      )
    }

    @Suppress("FunctionName")
    fun Mapper(): ResponseFieldMapper<ChatroomEventView> = ResponseFieldMapper { invoke(it) }
  }
}
