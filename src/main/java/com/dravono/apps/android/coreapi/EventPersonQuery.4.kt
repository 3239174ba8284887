package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.fragment.BasicExhibitorInfo
import com.dravono.apps.android.coreapi.type.CustomType
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class EventPersonQuery(val id: String) : Query<EventPersonQuery.Data, EventPersonQuery.Data, Operation.Variables> {
  override fun operationId(): String {
    // This is fixed for every instance and does not change with id.
    return "3cb8879aa56c1f30380478b541295d1818d615385e8f5b50090e9cc71842eca0"
  }

  override fun name(): String {
    return OPERATION_NAME.name()
  }

  override fun queryDocument(): String {
    return QUERY_DOCUMENT
  }

  override fun variables(): Operation.Variables {
    return Operation.EMPTY_VARIABLES
  }

  override fun responseFieldMapper(): ResponseFieldMapper<Data> {
    return Data.Mapper()
  }

  override fun wrapData(data: Data): Data {
    // The returned Data is the same object that was passed in.
    return data
  }
  /**
   * eventPerson is nullable, so callers must handle a response without one.
   */
  data class Data(val eventPerson: EventPerson?) : Operation.Data {
    data class EventPerson(
      val __typename: String = "Core_EventPerson",
      val id: String,
      val event: Event,
      val person: Person,
      val labels: List<Label>,
      val tags: List<Tag>,
      val connectedAtEvents: List<ConnectedAtEvent>
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller({ writer ->
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
          writer.writeObject(RESPONSE_FIELDS[2], event.marshaller())
          writer.writeObject(RESPONSE_FIELDS[3], person.marshaller())
          writer.writeList(RESPONSE_FIELDS[4], labels) { value, listItemWriter ->
            listItemWriter.writeObject(value.marshaller())
          }
          writer.writeList(RESPONSE_FIELDS[5], tags) { value, listItemWriter ->
            listItemWriter.writeObject(value.marshaller())
          }
          writer.writeList(RESPONSE_FIELDS[6], connectedAtEvents) { value, listItemWriter ->
            listItemWriter.writeObject(value.marshaller())
          }
        })
      }

      companion object {
        /**
         * The indexes used in marshaller() and invoke() refer to positions in this array, so
         * reordering or inserting entries shifts every field. All seven are non-null, so each read
         * ends in "!!".
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
          ResponseField.forObject("event", "event", null, false, null),
          ResponseField.forObject("person", "person", null, false, null),
          ResponseField.forList("labels", "labels", null, false, null),
          ResponseField.forList("tags", "tags", null, false, null),
          ResponseField.forList("connectedAtEvents", "connectedAtEvents", null, false, null)
        )

        /**
         * Throws NullPointerException if any required field is absent. The __typename default is
         * never used here, since the value read from the response is always passed in.
         */
        operator fun invoke(reader: ResponseReader): EventPerson {
          val __typename = reader.readString(RESPONSE_FIELDS[0])!!
          // The response key "id" is the alias from "id: _id" in the document, so the reader finds
          // the value under "id" even though the server field is "_id".
          val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
          val event = reader.readObject<Event>(RESPONSE_FIELDS[2]) { reader ->
            Event.invoke(reader) }!!
          val person = reader.readObject<Person>(RESPONSE_FIELDS[3]) { reader ->
            Person.invoke(reader) }!!
          // A missing list throws on the outer "!!", and any null element throws in map. An empty
          // list passes through as empty.
          val labels = reader.readList(RESPONSE_FIELDS[4]) { reader ->
            reader.readObject { reader ->
              Label.invoke(reader)
            } }!!.map { it!! }
          val tags = reader.readList(RESPONSE_FIELDS[5]) { reader ->
            reader.readObject { reader ->
              Tag.invoke(reader)
            } }!!.map { it!! }
          val connectedAtEvents = reader.readList(RESPONSE_FIELDS[6]) { reader ->
            reader.readObject { reader ->
              ConnectedAtEvent.invoke(reader)
            } }!!.map { it!! }

          return EventPerson(
            __typename = __typename,
            id = id,
            event = event,
            person = person,
            labels = labels,
            tags = tags,
            connectedAtEvents = connectedAtEvents
          )
        }

        fun Mapper(): ResponseFieldMapper<EventPerson> {
          return ResponseFieldMapper { reader -> invoke(reader) }
        }
      }
    }
  }

  data class MemberOnExhibitor(
    val __typename: String = "Core_Exhibitor",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller({ writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(writer)
      })
    }

    data class Fragments(val basicExhibitorInfo: BasicExhibitorInfo) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller({ writer ->
          writer.writeFragment(basicExhibitorInfo.marshaller())
        })
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // Throws if the fragment reader yields null, so a BasicExhibitorInfo is always present.
          val basicExhibitorInfo = reader.readFragment<BasicExhibitorInfo>(RESPONSE_FIELDS[0]) { reader ->
            BasicExhibitorInfo.invoke(reader) }!!

          return Fragments(
            basicExhibitorInfo = basicExhibitorInfo
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> {
          return ResponseFieldMapper { reader -> invoke(reader) }
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): MemberOnExhibitor {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // This reads from the same reader, not a nested object, because the fragment's fields sit
        // on the exhibitor itself. The marshaller mirrors this by writing into the same writer.
        val fragments = Fragments.invoke(reader)
        return MemberOnExhibitor(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<MemberOnExhibitor> {
        return ResponseFieldMapper { reader -> invoke(reader) }
      }
    }
  }

  data class Tag(
    val __typename: String = "Core_Tag",
    val value: String
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller({ writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], value)
      })
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("value", "value", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Tag {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val value = reader.readString(RESPONSE_FIELDS[1])!!
        return Tag(
          __typename = __typename,
          value = value
        )
      }

      fun Mapper(): ResponseFieldMapper<Tag> {
        return ResponseFieldMapper { reader -> invoke(reader) }
      }
    }
  }

  data class ConnectedAtEvent(
    val __typename: String = "Core_Event",
    val id: String,
    val title: String
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller({ writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
        writer.writeString(RESPONSE_FIELDS[2], title)
      })
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "_id", null, false, CustomType.ID, null),
        ResponseField.forString("title", "title", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): ConnectedAtEvent {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val title = reader.readString(RESPONSE_FIELDS[2])!!
        return ConnectedAtEvent(
          __typename = __typename,
          id = id,
          title = title
        )
      }

      fun Mapper(): ResponseFieldMapper<ConnectedAtEvent> {
        return ResponseFieldMapper { reader -> invoke(reader) }
      }
    }
  }

  companion object {
    /**
     * Response keys follow the aliases here (eventPerson, person, id), and they must stay in step
     * with the RESPONSE_FIELDS names. "\$" keeps Kotlin from treating $id as a template.
     */
    val QUERY_DOCUMENT: String = "query EventPerson(\$id: ID!) {\n"+
    "  eventPerson: Core_getEventPerson(id: \$id) {\n"+
    "    __typename\n"+
    "    id: _id\n"+
    "    event {\n"+
    "      __typename\n"+
    "      id: _id\n"+
    "      title\n"+
    "    }\n"+
    "    person: user {\n"+
    "      __typename\n"+
    "      ...PersonEntityFragment\n"+
    "    }\n"+
    "    labels {\n"+
    "      __typename\n"+
    "      ...BasicLabelInfo\n"+
    "    }\n"+
    "    tags {\n"+
    "      __typename\n"+
    "      value\n"+
    "    }\n"+
    "    connectedAtEvents {\n"+
    "      __typename\n"+
    "      id: _id\n"+
    "      title\n"+
    "    }\n"+
    "  }\n"+
    "}"

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String {
        // This must match the operation name declared in QUERY_DOCUMENT.
        return "EventPerson"
      }
    }
  }
}
