package com.dravono.apps.android.coreapi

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

data class ExportMyVisitPdfQuery (
  val eventId: String,
  val timezone: j_2<String> = j_2.c.a()
) : o<ExportMyVisitPdfQuery.Data, ExportMyVisitPdfQuery.Data, m_2.c_2> {

  /**
   * Not serialised with the query; the object reads the current eventId and timezone on each call.
   */
  @Transient
  private val variables: m_2.c_2 = object : m_2.c_2 {
    override fun valueMap() : Map<String, Any?> = mutableMapOf<String, Any?>().let { mutableMap ->
      mutableMap["eventId"] = eventId
      // timezone is added only when timezone.b is true; otherwise the map holds eventId alone.
      if(timezone.b) {
        mutableMap["timezone"] = timezone.a
      }
      mutableMap
    }

    override fun marshaller() : f_2 = f_2 {
      writer ->
      writer.b("eventId", CustomType.ID, eventId)
      if(timezone.b) {
        writer.g("timezone", timezone.a)
      }
    }
  }

  override fun variables() : m_2.c_2 = variables

  override fun wrapData(data: Data?): Data? = data

  override fun responseFieldMapper(): h3.m_2<Data> = h3.m_2 { responseReader -> Data(responseReader) }

  data class Data (
    val url: String?
  ) : m_2.b_2 {
    override fun marshaller() : h3.n_2 = h3.n_2 {
      writer ->
      writer.h(RESPONSE_FIELDS[0], url)
    }

    companion object {
      /**
       * Index 0 is shared by marshaller and invoke. The key url must match the alias given to
       * Core_myVisitAsPDF in QUERY_DOCUMENT, or reading misses the field.
       */
      private val RESPONSE_FIELDS : Array <f3.q_2> = arrayOf(
        f3.q_2.g.i("url", "Core_myVisitAsPDF", mapOf<String, Any>(
          "eventId" to mapOf(
            "kind" to "Variable",
            "variableName" to "eventId"
          ),
          "timezone" to mapOf(
            "kind" to "Variable",
            "variableName" to "timezone"
          )
        ), true, null)
      )
      operator fun invoke (reader: h3.o): Data = reader.run {
        val url = d(RESPONSE_FIELDS[0]) as String?
        Data(
          url = url
        )
      }

      fun Mapper(): h3.m_2<Data> = h3.m_2 { responseReader -> Data(responseReader) }
    }
  }

  companion object {
    const val OPERATION_ID: String = "2eea5a06abcdf4ac67f1434b70d95b90a61e8bc74c42eed5e043444ef5d1cfce"

    /**
     * Only eventId is required (ID!); timezone is a nullable String, in line with the defaulted
     * timezone parameter.
     */
    val QUERY_DOCUMENT: String = k_2.a("query ExportMyVisitPdfQuery(${'$'}eventId: ID!, ${'$'}timezone: String) {\n" +
        "  url:Core_myVisitAsPDF(eventId: ${'$'}eventId, timezone: ${'$'}timezone)\n" +
        "}")

    val OPERATION_NAME: n_2 = object : n_2 {
      override fun name() : String = "ExportMyVisitPdfQuery"
    }
  }

  fun composeRequestBody(scalarTypeAdapters: s_2) : h_2 {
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

  /**
   * Uses the default adapters s_2.d_4, with autoPersistQueries false and withQueryDocument true.
   */
  fun composeRequestBody() : h_2 {
    return h3.h_2.a(this, false, true, s_2.d_4)
  }

  fun parse(byteString: h_2, scalarTypeAdapters: s_2) : p_2<Data> =
      parse(e_2().X(byteString), scalarTypeAdapters)

  fun parse(byteString: h_2) : p_2<Data> =
      parse(byteString, s_2.d_4)

  override fun name() : n_2 = OPERATION_NAME
}
