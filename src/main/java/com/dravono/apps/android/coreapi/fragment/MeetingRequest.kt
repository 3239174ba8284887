/*
 * Maps one received meeting request between its JSON response object and a Kotlin value, and
 * writes it back out. The companion's invoke reads __typename, id and the aliased date through a
 * ResponseReader, then hands that same reader to Fragments so the RequestInterface fields come
 * from the same object. marshaller writes the same fields by the same RESPONSE_FIELDS indexes and
 * then appends the fragment's writer output. RESPONSE_FIELDS is the schema both directions index
 * into, so its order must match both the reads and the writes.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.type.CustomType

/**
 * No document for this fragment stands in the tree; the app reads date (ApiClient sorts on it) and the
 * request id.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
data class MeetingRequest(
  val __typename: String = "Core_MeetingRequestReceived",
  val id: String,
  val date: String,
  val fragments: Fragments
) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@MeetingRequest.__typename)
    // Index 1 is declared as an ID custom type, so it must be cast to CustomTypeField before
    // writeCustom can take it; the value written is the String held in id.
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@MeetingRequest.id)
    writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, this@MeetingRequest.date)
    fragments.marshaller().marshal(writer)
  }

  /**
   * The request's sender, message, event and seen flag, read from the same object.
   */
  data class Fragments(
    val requestInterface: RequestInterface
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeFragment(requestInterface.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forFragment("__typename", "__typename", null)
      )

      /**
       * The !! makes a missing RequestInterface throw NullPointerException instead of building a
       * MeetingRequest without it.
       */
      operator fun invoke(reader: ResponseReader): Fragments = Fragments(
        requestInterface = reader.readFragment<RequestInterface>(RESPONSE_FIELDS[0]) { reader ->
          RequestInterface(reader)
        }!!
      )
    }
  }

  companion object {
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forCustomType("date", "sentAt", mapOf<String, Any>("format" to "ISO8601"), false, CustomType.CORE_DATETIME, null)
        )

    val FRAGMENT_DEFINITION: String = """
        |fragment MeetingRequest on Core_MeetingRequestReceived {
        |  __typename
        |  id
        |  date: sentAt(format: ISO8601)
        |  ...RequestInterface
        |}
        """.trimMargin()

    operator fun invoke(reader: ResponseReader): MeetingRequest = reader.run {
      val __typename = readString(RESPONSE_FIELDS[0])!!
      val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      val date = readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!
      val fragments = Fragments(reader)
      MeetingRequest(
        __typename = __typename,
        id = id,
        date = date,
        fragments = fragments
      )
    }

    @Suppress("FunctionName")
    fun Mapper(): ResponseFieldMapper<MeetingRequest> = ResponseFieldMapper { invoke(it) }
  }
}
