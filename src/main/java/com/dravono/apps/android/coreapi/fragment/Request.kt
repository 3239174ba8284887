/*
 * Reads and writes the Request GraphQL fragment through Apollo's response reader and writer. A
 * Request holds its typename and an optional Core_ConnectionRequestReceived branch. That branch
 * holds its own typename and a Fragments wrapper, which holds an optional RequestInterface built
 * by that type's own reader. At each level the companion invoke reads fields in RESPONSE_FIELDS
 * order, and the marshaller writes them back in the same order. Mapper wraps invoke as a
 * ResponseFieldMapper.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class Request(
  val __typename: String = "Core_Request",
  val asCore_ConnectionRequestReceived: AsCore_ConnectionRequestReceived?
) {
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    // The safe call passes null to writeFragment when the branch field is null, so only __typename
    // is written for a Request without this branch.
    writer.writeFragment(asCore_ConnectionRequestReceived?.marshaller())
  }

  interface RequestCore_Request {
    fun marshaller(): ResponseFieldMarshaller
  }

  data class AsCore_ConnectionRequestReceived(
    val __typename: String = "Core_ConnectionRequestReceived",
    val fragments: Fragments
  ) : RequestCore_Request {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Fragments writes into the same writer rather than a nested object, just as invoke builds
      // Fragments from the same reader.
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val requestInterface: RequestInterface?
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(requestInterface?.marshaller())
      }

      companion object {
        /**
         * The type condition lists four request types, but this wrapper is only reached inside the
         * Core_ConnectionRequestReceived branch.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", listOf(
                  ResponseField.Condition.typeCondition(arrayOf("Core_ConnectionRequestReceived",
                      "Core_ConnectionRequestSent", "Core_MeetingRequestReceived",
                      "Core_MeetingRequestSent"))))
        )

        operator fun invoke(reader: ResponseReader):
            Fragments {
          val requestInterface = reader.readFragment<RequestInterface> ( RESPONSE_FIELDS[0] )
                                { reader ->
            RequestInterface(reader)
          }

          return Fragments(
            requestInterface = requestInterface
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { responseReader ->
          Fragments(responseReader)
        }
      }
    }

    companion object {
      /**
       * Both entries describe the same __typename field, and only index 0 is read or written.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader):
          AsCore_ConnectionRequestReceived {
        // The field is declared non-optional, so a missing __typename throws here instead of
        // yielding a null.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)

        return AsCore_ConnectionRequestReceived(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<AsCore_ConnectionRequestReceived> = ResponseFieldMapper.invoke {
              responseReader ->
        AsCore_ConnectionRequestReceived(responseReader)
      }
    }
  }

  companion object {
    /**
     * Index 1 carries the type condition that decides whether readFragment builds the
     * Core_ConnectionRequestReceived branch; for other typenames the branch stays null.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forFragment("__typename", "__typename", listOf(
                  ResponseField.Condition.typeCondition(arrayOf("Core_ConnectionRequestReceived"))))
    )

    /**
     * The ...RequestInterface spread in this text corresponds to the Fragments wrapper, which
     * reads RequestInterface.
     */
    val FRAGMENT_DEFINITION: String =
        "fragment Request on Core_Request {\n"+
        "  __typename\n"+
        "  ... on Core_ConnectionRequestReceived {\n"+
        "    ...RequestInterface\n"+
        "  }\n"+
        "}"

    operator fun invoke(reader: ResponseReader): Request {
      // __typename is read before the conditional branch, which is read from the same reader.
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val asCore_ConnectionRequestReceived = reader.readFragment<AsCore_ConnectionRequestReceived> (
          RESPONSE_FIELDS[1]) { reader ->
        AsCore_ConnectionRequestReceived(reader)
      }

      return Request(
        __typename = __typename,
        asCore_ConnectionRequestReceived = asCore_ConnectionRequestReceived
      )
    }

    fun Mapper(): ResponseFieldMapper<Request> = ResponseFieldMapper.invoke { responseReader ->
      Request(responseReader)
    }
  }
}
