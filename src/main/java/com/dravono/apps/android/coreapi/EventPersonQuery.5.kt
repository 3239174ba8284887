package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.fragment.ProgramBasicInfo
import com.dravono.apps.android.coreapi.type.CustomType
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class EventPersonQuery(
  val eventId: Input<String>,
  val targetPersonId: Input<String?> = Input.absent(),
  val targetRegistrationId: Input<String?> = Input.absent()
) : Query<EventPersonQuery.Data, EventPersonQuery.Data, Operation.Variables> {
  override fun variables(): Operation.Variables = object : Operation.Variables() {
    // Values stay wrapped in Input, so an argument left absent can be told apart from one
    // explicitly set to null.
    override fun valueMap(): Map<String, Any> = mapOf(
      "eventId" to eventId,
      "targetPersonId" to targetPersonId,
      "targetRegistrationId" to targetRegistrationId
    )
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * A null data payload throws a NullPointerException here, so callers always receive a non-null
   * Data.
   */
  override fun wrapData(data: Data?): Data = data!!

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = Data.Mapper()

  class Flag(
    val `__typename`: String = "Core_Flag",
    val key: String,
    val value: Boolean
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Flag.`__typename`)
      writer.writeString(RESPONSE_FIELDS[1], this@Flag.key)
      writer.writeBoolean(RESPONSE_FIELDS[2], this@Flag.value)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("key", "key", null, false, null),
        ResponseField.forBoolean("value", "value", null, false, null)
      )

      /**
       * Every field is required, so any null read throws a NullPointerException before a Flag is
       * built.
       */
      fun Mapper(): ResponseFieldMapper<Flag> = ResponseFieldMapper { reader ->
        val `__typename` = reader.readString(RESPONSE_FIELDS[0])!!
        val key = reader.readString(RESPONSE_FIELDS[1])!!
        val value = reader.readBoolean(RESPONSE_FIELDS[2])!!
        Flag(
          `__typename` = `__typename`,
          key = key,
          value = value
        )
      }

      /**
       * Each call builds a fresh mapper, which lets a Flag be created straight from a reader.
       */
      operator fun invoke(reader: ResponseReader): Flag = Mapper().map(reader)
    }
  }

  class Tag(
    val `__typename`: String = "EventTagVariant",
    val id: String,
    val name: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Tag.`__typename`)
      writer.writeString(RESPONSE_FIELDS[1], this@Tag.id)
      writer.writeString(RESPONSE_FIELDS[2], this@Tag.name)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("id", "id", null, false, null),
        ResponseField.forString("name", "name", null, false, null)
      )

      /**
       * All three fields are required, so a missing id or name throws instead of producing a
       * partial Tag.
       */
      fun Mapper(): ResponseFieldMapper<Tag> = ResponseFieldMapper { reader ->
        val `__typename` = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readString(RESPONSE_FIELDS[1])!!
        val name = reader.readString(RESPONSE_FIELDS[2])!!
        Tag(
          `__typename` = `__typename`,
          id = id,
          name = name
        )
      }

      operator fun invoke(reader: ResponseReader): Tag = Mapper().map(reader)
    }
  }

  class ConnectedAtEvent(
    val key: String,
    val value: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@ConnectedAtEvent.key)
      writer.writeString(RESPONSE_FIELDS[1], this@ConnectedAtEvent.value)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("key", "key", null, false, null),
        ResponseField.forString("value", "value", null, false, null)
      )

      /**
       * Both key and value must be present, otherwise the read throws.
       */
      fun Mapper(): ResponseFieldMapper<ConnectedAtEvent> = ResponseFieldMapper { reader ->
        val key = reader.readString(RESPONSE_FIELDS[0])!!
        val value = reader.readString(RESPONSE_FIELDS[1])!!
        ConnectedAtEvent(
          key = key,
          value = value
        )
      }

      operator fun invoke(reader: ResponseReader): ConnectedAtEvent = Mapper().map(reader)
    }
  }

  data class ConnectionInfo(
    val `__typename`: String = "Core_ConnectionInfo",
    val vcardUrl: String,
    val connectedAt: String,
    val isScanned: Boolean,
    val note: String,
    val rating: Double?,
    val tags: List<Tag>,
    val connectedAtEvent: ConnectedAtEvent?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@ConnectionInfo.`__typename`)
      writer.writeString(RESPONSE_FIELDS[1], this@ConnectionInfo.vcardUrl)
      writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, this@ConnectionInfo.connectedAt)
      writer.writeBoolean(RESPONSE_FIELDS[3], this@ConnectionInfo.isScanned)
      writer.writeString(RESPONSE_FIELDS[4], this@ConnectionInfo.note)
      writer.writeDouble(RESPONSE_FIELDS[5], this@ConnectionInfo.rating)
      // Each tag writes itself through its own marshaller, in list order.
      writer.writeList(RESPONSE_FIELDS[6], tags) { value, listItemWriter ->
        value?.forEach { item ->
          listItemWriter.writeObject(item.marshaller())
        }
      }
      // A null connectedAtEvent writes a null object rather than skipping the field.
      writer.writeObject(RESPONSE_FIELDS[7], connectedAtEvent?.marshaller())
    }

    companion object {
      /**
       * Indexes into this array are shared by the marshaller and the mapper. Reordering or
       * inserting entries shifts both and must be done in step.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("vcardUrl", "vcardUrl", null, false, null),
        ResponseField.forCustomType("connectedAt", "connectedAt", null, false, CustomType.CORE_DATETIME, null),
        ResponseField.forBoolean("isScanned", "isScanned", null, false, null),
        ResponseField.forString("note", "note", null, false, null),
        ResponseField.forDouble("rating", "rating", null, true, null),
        ResponseField.forList("tags", "tags", null, false, null),
        ResponseField.forObject("connectedAtEvent", "connectedAtEvent", null, true, null)
      )

      fun Mapper(): ResponseFieldMapper<ConnectionInfo> = ResponseFieldMapper { reader ->
        val `__typename` = reader.readString(RESPONSE_FIELDS[0])!!
        val vcardUrl = reader.readString(RESPONSE_FIELDS[1])!!
        // The CustomTypeField cast is needed because custom-type reads take that subtype. The
        // date-time value is kept as a plain String, and a null throws because the field is
        // declared non-nullable.
        val connectedAt = reader.readCustomType<kotlin.String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!
        val isScanned = reader.readBoolean(RESPONSE_FIELDS[3])!!
        val note = reader.readString(RESPONSE_FIELDS[4])!!
        // The rating field is declared nullable, so a missing rating stays null instead of
        // throwing.
        val rating = reader.readDouble(RESPONSE_FIELDS[5])
        // Both the list and every element must be present. A null list or a null entry throws a
        // NullPointerException, while an empty list passes through as empty.
        val tags = reader.readList(RESPONSE_FIELDS[6]) { reader ->
          reader.readObject<Tag> { reader ->
            Tag(reader)
          }
        }!!.map { it!! }

        // A null or missing connectedAtEvent yields null and does not throw.
        val connectedAtEvent = reader.readObject(RESPONSE_FIELDS[7]) { reader ->
          ConnectedAtEvent(reader)
        }
        ConnectionInfo(
          `__typename` = `__typename`,
          vcardUrl = vcardUrl,
          connectedAt = connectedAt,
          isScanned = isScanned,
          note = note,
          rating = rating,
          tags = tags,
          connectedAtEvent = connectedAtEvent
        )
      }

      operator fun invoke(reader: ResponseReader): ConnectionInfo = Mapper().map(reader)
    }
  }

  class Viewer(
    val isSignedIn: Boolean
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeBoolean(RESPONSE_FIELDS[0], this@Viewer.isSignedIn)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forBoolean("isSignedIn", "isSignedIn", null, false, null)
      )

      /**
       * A null isSignedIn throws and is never read as false.
       */
      fun Mapper(): ResponseFieldMapper<Viewer> = ResponseFieldMapper { reader ->
        val isSignedIn = reader.readBoolean(RESPONSE_FIELDS[0])!!
        Viewer(
          isSignedIn = isSignedIn
        )
      }

      operator fun invoke(reader: ResponseReader): Viewer = Mapper().map(reader)
    }
  }

  data class AttendeeOnPlanning(
    val `__typename`: String = "Core_Planning",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@AttendeeOnPlanning.`__typename`)
      // Fragment fields are written flat into the same writer, mirroring how they are read back.
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val programBasicInfo: ProgramBasicInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(programBasicInfo.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * The fragment is keyed on __typename. If the response lacks the ProgramBasicInfo fields,
         * the non-null assertion below throws.
         */
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
          val programBasicInfo = reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
            ProgramBasicInfo(reader)
          }

          Fragments(
            programBasicInfo = programBasicInfo!!
          )
        }

        operator fun invoke(reader: ResponseReader): Fragments = Mapper().map(reader)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<AttendeeOnPlanning> = ResponseFieldMapper { reader ->
        val `__typename` = reader.readString(RESPONSE_FIELDS[0])!!
        // Fragment fields are read from the same reader as the enclosing object, right after
        // __typename, rather than from a nested object.
        val fragments = Fragments(reader)
        AttendeeOnPlanning(
          `__typename` = `__typename`,
          fragments = fragments
        )
      }

      operator fun invoke(reader: ResponseReader): AttendeeOnPlanning = Mapper().map(reader)
    }
  }
}
