package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

class ExhibitorQuery : Query<ExhibitorQuery.Data, ExhibitorQuery.Data, Operation.Variables> {

  companion object {
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name() = "ExhibitorQuery"
    }
  }

  data class ExhibitorMembers(
    val __typename: String = "Core_EventPeopleConnection",
    val nodes: List<Node2>,
    val pageInfo: PageInfo2,
    val totalCount: Int
  ) {

    companion object {
      /**
       * Read and written by index, so this order must match invoke and marshaller.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("nodes", "nodes", null, false, null),
        ResponseField.forObject("pageInfo", "pageInfo", null, false, null),
        ResponseField.forInt("totalCount", "totalCount", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): ExhibitorMembers = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // A null list or a null item throws here, because the field is declared non-optional.
        val nodes = readList<Node2>(RESPONSE_FIELDS[1]) { reader ->
          reader.readObject<Node2> { reader ->
            Node2.invoke(reader)
          }
        }!!.map { it!! }
        val pageInfo = readObject<PageInfo2>(RESPONSE_FIELDS[2]) { reader ->
          PageInfo2.invoke(reader)
        }!!
        val totalCount = readInt(RESPONSE_FIELDS[3])!!
        ExhibitorMembers(
          __typename = __typename,
          nodes = nodes,
          pageInfo = pageInfo,
          totalCount = totalCount
        )
      }

      fun Mapper(): ResponseFieldMapper<ExhibitorMembers> = ResponseFieldMapper.invoke {
        ExhibitorMembers(it)
      }
    }

    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeList(RESPONSE_FIELDS[1], nodes) { value, listItemWriter ->
        value?.forEach { node ->
          listItemWriter.writeObject(node.marshaller())
        }
      }
      writer.writeObject(RESPONSE_FIELDS[2], pageInfo.marshaller())
      writer.writeInt(RESPONSE_FIELDS[3], totalCount)
    }
  }

  data class Data(
    val exhibitor: Exhibitor?,
    val event: Event,
    val openMeetings: List<OpenMeeting>?,
    val pendingMeetings: List<PendingMeeting>?,
    val program: Program?,
    val onDemand: OnDemand?,
    val products: Products,
    val exhibitorMembers: ExhibitorMembers
  ) : Operation.Data {

    companion object {
      /**
       * Index order here is a contract: invoke reads and marshaller writes each field by its
       * position, so adding, removing or reordering an entry means updating both. Entries with a
       * true optional flag may come back null; the others are unwrapped with !! and throw if
       * missing. The query variables are exhibitorId, eventId and includeMeetings.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forObject("exhibitor", "Core_exhibitor",
            mapOf("_id" to mapOf(
                      "kind" to "Variable",
                      "variableName" to "exhibitorId"),
                "eventId" to mapOf(
                      "kind" to "Variable",
                      "variableName" to "eventId")),
            true, null),
        ResponseField.forObject("event", "Core_event",
            mapOf("_id" to mapOf(
                      "kind" to "Variable",
                      "variableName" to "eventId")),
            false, null),
        ResponseField.forList("openMeetings", "Core_exhibitorMeetings",
            mapOf("exhibitorId" to mapOf(
                      "kind" to "Variable",
                      "variableName" to "exhibitorId"),
                "filter" to mapOf("isBooked" to "false", "isPast" to "false"),
                "eventId" to mapOf(
                      "kind" to "Variable",
                      "variableName" to "eventId")),
            true, listOf(ResponseField.Condition.booleanCondition("includeMeetings", false))),
        ResponseField.forList("pendingMeetings", "Core_exhibitorMeetings",
            mapOf("exhibitorId" to mapOf(
                      "kind" to "Variable",
                      "variableName" to "exhibitorId"),
                "filter" to mapOf("isPast" to "false",
              "isBooked" to "true"),
                "eventId" to mapOf(
                      "kind" to "Variable",
                      "variableName" to "eventId")),
            true, listOf(ResponseField.Condition.booleanCondition("includeMeetings", false))),
        ResponseField.forObject("program", "Core_exhibitorPlannings",
            mapOf("_exhibitorId" to mapOf(
                      "kind" to "Variable",
                      "variableName" to "exhibitorId"),
                "first" to "3",
                "filters" to listOf(mapOf("formats" to listOf("LIVE_STREAM",
                    "PHYSICAL",
                    "PRE_RECORDED",
                    "ROUNDTABLE"))),
                "eventId" to mapOf(
                      "kind" to "Variable",
                      "variableName" to "eventId")),
            true, null),
        ResponseField.forObject("onDemand", "Core_exhibitorPlannings",
            mapOf("_exhibitorId" to mapOf(
                      "kind" to "Variable",
                      "variableName" to "exhibitorId"),
                "first" to "3",
                "filters" to listOf(mapOf("formats" to listOf("ON_DEMAND"))),
                "eventId" to mapOf(
                      "kind" to "Variable",
                      "variableName" to "eventId")),
            true, null),
        ResponseField.forObject("products", "Core_eventProducts",
            mapOf("eventId" to mapOf(
                      "kind" to "Variable",
                      "variableName" to "eventId"),
                "filter" to mapOf("exhibitorId" to mapOf(
                      "kind" to "Variable",
                      "variableName" to "exhibitorId"))),
            false, null),
        ResponseField.forObject("exhibitorMembers", "Core_listEventPeople",
            mapOf("eventId" to mapOf(
                      "kind" to "Variable",
                      "variableName" to "eventId"),
                "cursor" to mapOf("first" to "3"),
                "filters" to listOf(mapOf("shouldBeMemberOnBravano" to listOf(mapOf(
                          "kind" to "Variable",
                          "variableName" to "exhibitorId"))))),
            false, null)
      )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
        // Stays null when the exhibitor is not found; no !! here, unlike event and products.
        val exhibitor = readObject<Exhibitor>(RESPONSE_FIELDS[0]) { reader ->
          Exhibitor.invoke(reader)
        }
        val event = readObject<Event>(RESPONSE_FIELDS[1]) { reader ->
          Event.invoke(reader)
        }!!
        // ?.map keeps a skipped or null list as null, apart from an empty list, while still
        // rejecting null items.
        val openMeetings = readList<OpenMeeting>(RESPONSE_FIELDS[2]) { reader ->
          reader.readObject<OpenMeeting> { reader ->
            OpenMeeting.invoke(reader)
          }
        }?.map { it!! }
        val pendingMeetings = readList<PendingMeeting>(RESPONSE_FIELDS[3]) { reader ->
          reader.readObject<PendingMeeting> { reader ->
            PendingMeeting.invoke(reader)
          }
        }?.map { it!! }
        val program = readObject<Program>(RESPONSE_FIELDS[4]) { reader ->
          Program.invoke(reader)
        }
        val onDemand = readObject<OnDemand>(RESPONSE_FIELDS[5]) { reader ->
          OnDemand.invoke(reader)
        }
        val products = readObject<Products>(RESPONSE_FIELDS[6]) { reader ->
          Products.invoke(reader)
        }!!
        val exhibitorMembers = readObject<ExhibitorMembers>(RESPONSE_FIELDS[7]) { reader ->
          ExhibitorMembers.invoke(reader)
        }!!
        Data(
          exhibitor = exhibitor,
          event = event,
          openMeetings = openMeetings,
          pendingMeetings = pendingMeetings,
          program = program,
          onDemand = onDemand,
          products = products,
          exhibitorMembers = exhibitorMembers
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
        Data(it)
      }
    }

    /**
     * Writes in the same index order as invoke reads. Null optional values go out as null through
     * ?.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], exhibitor?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[1], event.marshaller())
      writer.writeList(RESPONSE_FIELDS[2], openMeetings) { value, listItemWriter ->
        value?.forEach { meeting ->
          listItemWriter.writeObject(meeting.marshaller())
        }
      }
      writer.writeList(RESPONSE_FIELDS[3], pendingMeetings) { value, listItemWriter ->
        value?.forEach { meeting ->
          listItemWriter.writeObject(meeting.marshaller())
        }
      }
      writer.writeObject(RESPONSE_FIELDS[4], program?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[5], onDemand?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[6], products.marshaller())
      writer.writeObject(RESPONSE_FIELDS[7], exhibitorMembers.marshaller())
    }
  }

}
