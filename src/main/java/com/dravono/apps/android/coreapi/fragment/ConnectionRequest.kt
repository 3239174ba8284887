/*
 * Maps one received connection request in a GraphQL response to an immutable value and writes it
 * back. invoke reads __typename, id and date from the object's own keys. It then hands the same
 * reader to Fragments, which builds RequestInterface from that same object. marshaller replays the
 * writes in the same order, and RESPONSE_FIELDS ties each index to a key, so the reads, the writes
 * and the array must stay aligned.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.type.CustomType

/**
 * No document of this fragment stands in the tree: it selects only what callers read (date, and
 * the id that accepting or declining a request needs), with date taken from sentAt as in Activity.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
data class ConnectionRequest(
  val __typename: String = "Core_ConnectionRequestReceived",
  val id: String,
  val date: String,
  val fragments: Fragments
) {
  /**
   * Fields are picked by position, so swapping entries in RESPONSE_FIELDS would write id under the
   * date key. The casts to CustomTypeField hold only while indices 1 and 2 are built with
   * forCustomType.
   */
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@ConnectionRequest.__typename)
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@ConnectionRequest.id)
    writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, this@ConnectionRequest.date)
    fragments.marshaller().marshal(writer)
  }

  /**
   * The request's sender, message, event and seen flag, read from the same object.
   */
  data class Fragments(
    val requestInterface: RequestInterface
  ) {
    /**
     * The fragment goes through the same writer, so RequestInterface's fields sit beside id and
     * date rather than under a key of their own.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeFragment(requestInterface.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forFragment("__typename", "__typename", null)
      )

      /**
       * With no type condition the fragment is read for every request, and !! makes a null result
       * throw.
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
        |fragment ConnectionRequest on Core_ConnectionRequestReceived {
        |  __typename
        |  id
        |  date: sentAt(format: ISO8601)
        |  ...RequestInterface
        |}
        """.trimMargin()

    operator fun invoke(reader: ResponseReader): ConnectionRequest = reader.run {
      // Each required read ends in !!, so a response lacking __typename, id or date throws
      // NullPointerException instead of yielding a partial request.
      val __typename = readString(RESPONSE_FIELDS[0])!!
      val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      val date = readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!
      val fragments = Fragments(reader)
      ConnectionRequest(
        __typename = __typename,
        id = id,
        date = date,
        fragments = fragments
      )
    }

    @Suppress("FunctionName")
    fun Mapper(): ResponseFieldMapper<ConnectionRequest> = ResponseFieldMapper { invoke(it) }
  }
}
