package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.type.CustomType
import f3.l_2
import f3.m_2
import f3.n_2
import f3.p_2
import f3.q_2
import f3.s_2
import h3.f_2
import h3.k_2
import h3.o
import yl.e_2
import yl.g_2
import yl.h_2

data class DeclineMeetingMutation(
	val meetingId: String
) : l_2<DeclineMeetingMutation.Data, DeclineMeetingMutation.Data, m_2.c_2> {
	/**
	 * Keeps the anonymous variables object out of this data class's serialized form; it is rebuilt
	 * from meetingId on construction.
	 */
	@Transient
	private val variables: m_2.c_2 = object : m_2.c_2() {
	  // The key must match the $meetingId variable declared in QUERY_DOCUMENT.
	  override fun valueMap(): Map<String, Any?> = mutableMapOf(
	    "meetingId" to meetingId
	  )

	  override fun marshaller(): f_2 = f_2 { writer ->
	    writer.b("meetingId", CustomType.ID, meetingId)
	  }
	}

	override fun variables(): m_2.c_2 = variables

	override fun name(): n_2 = OPERATION_NAME

	override fun operationId(): String = OPERATION_ID

	override fun queryDocument(): String = QUERY_DOCUMENT

	override fun wrapData(`data`: Data?): Data? = data

	fun parse(source: g_2, scalarTypeAdapters: s_2): p_2<Data> =
	    h3.q_2.b(source, this, scalarTypeAdapters)

	fun parse(source: g_2): p_2<Data> = parse(source, s_2.d_4)

	fun parse(byteString: h_2, scalarTypeAdapters: s_2): p_2<Data> =
	    parse(e_2().X(byteString), scalarTypeAdapters)

	fun parse(byteString: h_2): p_2<Data> = parse(byteString, s_2.d_4)

	/**
	 * Per the three-argument overload, this means autoPersist off and the query document always
	 * included in the body.
	 */
	fun composeRequestBody(): h_2 = h3.h_2.a(this, false, true, s_2.d_4)

	fun composeRequestBody(scalarTypeAdapters: s_2): h_2 =
		h3.h_2.a(this, false, true, scalarTypeAdapters)

	override fun composeRequestBody(autoPersist: Boolean, withQueryDocument: Boolean,
	    scalarTypeAdapters: s_2): h_2 =
		h3.h_2.a(this, autoPersist, withQueryDocument, scalarTypeAdapters)

	override fun responseFieldMapper() = Data.Mapper()

	data class Data(
    val meeting: Meeting
  ) : m_2.b_2 {
    override fun marshaller(): h3.n_2 = h3.n_2 { writer ->
        writer.c(RESPONSE_FIELDS[0], meeting.marshaller())
    }

    companion object {
      /**
       * The argument map ties the server's "id" argument to the "meetingId" variable, which must
       * match the name in QUERY_DOCUMENT.
       */
      private val RESPONSE_FIELDS: Array<q_2> = arrayOf(
        q_2.h("meeting", "Core_declineMeeting", mapOf<String,
            Any>("id" to mapOf<String, Any>("kind" to "Variable", "variableName" to
            "meetingId")), false, null)
      )

      operator fun invoke(reader: o): DeclineMeetingMutation.Data {
        // A null meeting in the response throws here instead of producing Data.
        val meeting = reader.e<DeclineMeetingMutation.Meeting>(RESPONSE_FIELDS[0]) {
            reader -> DeclineMeetingMutation.Meeting(reader)
        }!!

        return DeclineMeetingMutation.Data(
          meeting = meeting
        )
      }

      fun Mapper(): h3.m_2<DeclineMeetingMutation.Data> = object : h3.m_2<DeclineMeetingMutation.Data> {
        override fun map(responseReader: o): DeclineMeetingMutation.Data =
		      invoke(responseReader)
      }
    }
  }

	data class Meeting(
    val __typename: String = "Core_MeetingSlot",
    val id: String
  ) {
    fun marshaller(): h3.n_2 = h3.n_2 { writer ->
        writer.h(RESPONSE_FIELDS[0], __typename)
        // The cast relies on index 1 being the entry built with CustomType.ID.
        writer.e(RESPONSE_FIELDS[1] as q_2.d_2, id)
    }

    companion object {
      /**
       * The marshaller and invoke read these by position, so the order must not change.
       */
      private val RESPONSE_FIELDS: Array<q_2> = arrayOf(
        q_2.i("__typename", "__typename", null, false, null),
        q_2.b("id", "id", null, false, CustomType.ID, null)
      )

      /**
       * A missing __typename or id throws rather than falling back to the default.
       */
      operator fun invoke(reader: o): DeclineMeetingMutation.Meeting =
          DeclineMeetingMutation.Meeting(
            __typename = reader.d(RESPONSE_FIELDS[0])!!,
            id = reader.k<kotlin.String>(RESPONSE_FIELDS[1] as
            q_2.d_2)!!
          )

      fun Mapper(): h3.m_2<DeclineMeetingMutation.Meeting> = object : h3.m_2<DeclineMeetingMutation.Meeting> {
        override fun map(responseReader: o): DeclineMeetingMutation.Meeting =
		    	invoke(responseReader)
      }
    }
  }

	companion object {
	  const val OPERATION_ID: String =
	      "d6cd1eacdaf27561efb672195752a179745578db582eaf6f70fb07f0a4aae104"

	  val QUERY_DOCUMENT: String = k_2.a(
	      """
	      |mutation DeclineMeetingMutation(${'$'}meetingId: ID!) {
	      |  meeting: Core_declineMeeting(id: ${'$'}meetingId) {
	      |    __typename
	      |    id
	      |  }
	      |}
	      """.trimMargin())

	  val OPERATION_NAME: n_2 = object : n_2 {
	    override fun name(): String = "DeclineMeetingMutation"
	  }
	}
}
