package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.type.Core_ExportEventAgendaAsICalendarInput
import com.dravono.apps.android.coreapi.type.CustomType
import f3.j_2
import f3.m_2
import f3.n_2
import f3.o
import f3.p_2
import f3.s_2
import h3.f_2
import h3.k_2
import h3.q_2
import yl.e_2
import yl.g_2
import yl.h_2

data class ExportMeetingCalendarQuery (
  val eventId: String,
  val options: j_2<Core_ExportEventAgendaAsICalendarInput> = j_2.c.a()
) : o<ExportMeetingCalendarQuery.Data, ExportMeetingCalendarQuery.Data, m_2.c_2> {

  /**
   * Not serialised with the query; valueMap and marshaller read eventId and options again each
   * time they run.
   */
  @Transient
  private val variables: m_2.c_2 = object : m_2.c_2 {
    override fun valueMap() : Map<String, Any?> = mutableMapOf<String, Any?>().let { mutableMap ->
      mutableMap["eventId"] = eventId
      // options goes into the map only when options.b is true; otherwise the map holds eventId
      // alone.
      if(options.b) {
        mutableMap["options"] = options.a
      }
      mutableMap
    }

    override fun marshaller() : f_2 = f_2 {
      writer ->
      writer.b("eventId", CustomType.ID, eventId)
      if(options.b) {
        // Written under the same condition as the map entry; a null options.a passes null to
        // writer.e.
        writer.e("options", options.a?.marshaller())
      }
    }
  }

  override fun variables() : m_2.c_2 = variables

  override fun wrapData(data: Data?): Data? = data

  override fun responseFieldMapper(): h3.m_2<Data> = h3.m_2 { responseReader -> Data(responseReader) }

  data class Data (
    val calendarUrl: String?
  ) : m_2.b_2 {
    override fun marshaller() : h3.n_2 = h3.n_2 {
      writer ->
      writer.h(RESPONSE_FIELDS[0], calendarUrl)
    }

    companion object {
      /**
       * Index 0 is shared by marshaller and invoke. The key calendarUrl must match the alias given
       * to Core_exportEventAgendaAsICalendar in QUERY_DOCUMENT, with both arguments bound to the
       * query variables.
       */
      private val RESPONSE_FIELDS : Array <f3.q_2> = arrayOf(
        f3.q_2.g.i("calendarUrl", "Core_exportEventAgendaAsICalendar", mapOf<String, Any>(
          "eventId" to mapOf(
            "kind" to "Variable",
            "variableName" to "eventId"
          ),
          "options" to mapOf(
            "kind" to "Variable",
            "variableName" to "options"
          )
        ), true, null)
      )
      operator fun invoke (reader: h3.o): Data = reader.run {
        val calendarUrl = d(RESPONSE_FIELDS[0]) as String?
        Data(
          calendarUrl = calendarUrl
        )
      }

      fun Mapper(): h3.m_2<Data> = h3.m_2 { responseReader -> Data(responseReader) }
    }
  }

  companion object {
    const val OPERATION_ID: String = "9988c78686a84b5f4a850143888f72dccad8b9343034c374340a4f83e4b75da5"

    /**
     * eventId is required (ID!) while options may be omitted, in line with the defaulted options
     * parameter.
     */
    val QUERY_DOCUMENT: String = k_2.a("query ExportMeetingCalendarQuery(${'$'}eventId: ID!, ${'$'}options: Core_ExportEventAgendaAsICalendarInput) {\n" +
        "  calendarUrl: Core_exportEventAgendaAsICalendar(eventId: ${'$'}eventId, options: ${'$'}options)\n" +
        "}")

    val OPERATION_NAME: n_2 = object : n_2 {
      override fun name() : String = "ExportMeetingCalendarQuery"
    }
  }

  fun composeRequestBody(scalarTypeAdapters: s_2) : h_2 {
    // Same as the override with autoPersistQueries false and withQueryDocument true.
    return h3.h_2.a(this, false, true, scalarTypeAdapters)
  }

  override fun operationId() : String = OPERATION_ID

  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
      scalarTypeAdapters: s_2) : h_2 {
    return h3.h_2.a(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
  }

  override fun queryDocument() : String = QUERY_DOCUMENT

  fun parse(source: g_2, scalarTypeAdapters: s_2) : p_2<Data> =
      q_2.b(source, this, scalarTypeAdapters)

  fun parse(source: g_2) : p_2<Data> =
      parse(source, s_2.d_4)

  fun composeRequestBody() : h_2 {
    return h3.h_2.a(this, false, true, s_2.d_4)
  }

  fun parse(byteString: h_2, scalarTypeAdapters: s_2) : p_2<Data> =
      parse(e_2().X(byteString), scalarTypeAdapters)

  fun parse(byteString: h_2) : p_2<Data> =
      parse(byteString, s_2.d_4)

  override fun name() : n_2 = OPERATION_NAME
}
