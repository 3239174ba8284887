package com.dravono.apps.android.coreapi

import f3.l_2
import f3.m_2
import f3.n_2
import f3.p_2
import f3.s_2
import h3.f_2
import h3.k_2
import h3.o
import h3.q_2
import yl.e_2
import yl.g_2
import yl.h_2

data class UnregisterDeviceIdMutation(
    val deviceId: String
) : l_2<UnregisterDeviceIdMutation.Data, UnregisterDeviceIdMutation.Data, m_2.c_2> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): n_2 = OPERATION_NAME

  override fun wrapData(data: Data?): Data? = data

  override fun variables(): m_2.c_2 = variables

  override fun responseFieldMapper(): h3.m_2<Data> {
    return h3.m_2.invoke { responseReader -> Data(responseReader) }
  }

  fun parse(source: g_2, scalarTypeAdapters: s_2): p_2<Data> {
    return q_2.b(source, this, scalarTypeAdapters)
  }

  fun parse(byteString: h_2, scalarTypeAdapters: s_2): p_2<Data> {
    return parse(e_2().X(byteString), scalarTypeAdapters)
  }

  fun parse(source: g_2): p_2<Data> {
    return parse(source, s_2.d_4)
  }

  fun parse(byteString: h_2): p_2<Data> {
    return parse(byteString, s_2.d_4)
  }

  fun composeRequestBody(scalarTypeAdapters: s_2): h_2 {
    return h3.h_2.a(this, false, true, scalarTypeAdapters)
  }

  /**
   * The flags are passed in the order autoPersistQueries=false, withQueryDocument=true, so the
   * body always carries the full query text.
   */
  fun composeRequestBody(): h_2 {
    return h3.h_2.a(this, false, true, s_2.d_4)
  }

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: s_2
  ): h_2 {
    return h3.h_2.a(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
  }

  @Transient
  private val variables: m_2.c_2 = object : m_2.c_2 {
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["deviceId"] = this@UnregisterDeviceIdMutation.deviceId
    }


    override fun marshaller(): f_2 {
      return f_2.invoke { writer ->
        writer.g("deviceId", this@UnregisterDeviceIdMutation.deviceId)
      }
    }


  }

  data class Data(
    val unRegisterDeviceId: Boolean
  ) : m_2.b_2 {
    override fun marshaller(): h3.n_2 = h3.n_2 { writer ->
      writer.b(RESPONSE_FIELDS[0], unRegisterDeviceId)
    }

    companion object {
      /**
       * The argument map binds the field's deviceId argument to the variable "deviceId". That name
       * must match the key in valueMap and the $deviceId in QUERY_DOCUMENT.
       */
      private val RESPONSE_FIELDS: Array<f3.q_2> = arrayOf(
          f3.q_2.g.a("unRegisterDeviceId", "unRegisterDeviceId", mapOf<String, Any>("deviceId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "deviceId")), false, null)
      )

      operator fun invoke(reader: o): Data {
        // A missing or null value throws here instead of yielding a Data.
        val unRegisterDeviceId = reader.b(RESPONSE_FIELDS[0])!!
        return Data(unRegisterDeviceId)
      }

      fun Mapper(): h3.m_2<Data> = h3.m_2.invoke { responseReader -> Data(responseReader) }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "6490125f928f6c5cc0f76a2bf74df9dc02abc8b930484120982136f8ea7e3ce5"

    val QUERY_DOCUMENT: String = k_2.a("""
        |mutation UnregisterDeviceIdMutation(${'$'}deviceId: String!) {
        |  unRegisterDeviceId(deviceId: ${'$'}deviceId)
        |}
        """.trimMargin()
        )

    val OPERATION_NAME: n_2 = object : n_2 {
      override fun name(): String {
        return "UnregisterDeviceIdMutation"
      }
    }
  }
}
