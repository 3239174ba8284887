/*
 * Converts one GraphQL activity fragment between Apollo response readers and Kotlin data objects,
 * in both directions. Reading begins in the companion invoke, which reads the scalar fields and
 * the nested event. It then passes the same reader to Fragments, which tries each type-conditioned
 * fragment in turn. Each marshaller writes the values back in the same index order. Every
 * RESPONSE_FIELDS array is indexed by both the read path and the write path, so reordering an
 * array means updating both paths.
 */
package com.dravono.apps.android.coreapi.fragment

import com.dravono.apps.android.coreapi.type.CustomType
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * The default __typename only applies when an Activity is built by hand, because invoke always
 * passes the value read from the response.
 */
data class Activity(
  val __typename: String = "Core_ActivityInterface",
  val id: kotlin.String,
  val date: kotlin.String,
  val seen: kotlin.Boolean,
  val event: Event?,
  val fragments: Fragments,
) {
  /**
   * Writes the own fields by array index and then marshals the fragments into the same writer.
   * Fragment fields therefore land in the activity object itself, not in a nested one.
   */
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@Activity.__typename)
    // The casts are needed because RESPONSE_FIELDS is typed as plain ResponseField, while
    // writeCustom needs the CustomTypeField that carries the scalar adapter type.
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@Activity.id)
    writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, this@Activity.date)
    writer.writeBoolean(RESPONSE_FIELDS[3], this@Activity.seen)
    // A null event gives a null marshaller, which writes the field as null. That matches the field
    // being declared optional at index 4.
    writer.writeObject(RESPONSE_FIELDS[4], this@Activity.event?.marshaller())
    this@Activity.fragments.marshaller().marshal(writer)
  }

  companion object {
    /**
     * Entry 2 reads the server field sentAt under the response key date, with format set to
     * ISO8601. It must match the alias written in FRAGMENT_DEFINITION.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
      ResponseField.forCustomType("date", "sentAt", mapOf("format" to "ISO8601"), false,
          CustomType.CORE_DATETIME, null),
      ResponseField.forBoolean("seen", "seen", null, false, null),
      ResponseField.forObject("event", "event", null, true, null),
      ResponseField.forString("__typename", "__typename", null, false, null)
    )

    /**
     * This text must stay consistent with the fields above and with the type conditions in
     * Fragments. For example, adding a spread here without a matching Fragments entry would leave
     * that data unparsed.
     */
    val FRAGMENT_DEFINITION: kotlin.String = "fragment Activity on Core_ActivityInterface {\n  __typename\n  id\n  date: sentAt(format: ISO8601)\n  seen\n  event {\n    __typename\n    ...EventBasicInfo\n  }\n  ...ConnectionActivity\n  ...MeetingActivity\n  ...ScannedConnectionActivity\n  ...SessionActivity\n  ...CustomActivity\n  ...ExhibitorMeetingAssignedActivity\n  ...ExhibitorMeetingUnassignedActivity\n}"

    operator fun invoke(reader: ResponseReader): Activity = reader.run {
      // Each !! makes a missing non-null field throw a NullPointerException instead of producing a
      // partial Activity.
      val __typename = readString(RESPONSE_FIELDS[0])!!
      val id = readCustomType<kotlin.String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      val date = readCustomType<kotlin.String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!
      val seen = readBoolean(RESPONSE_FIELDS[3])!!
      // readObject returns null for a null event. Otherwise it hands a reader scoped to the event
      // object to Event.invoke.
      val event = readObject<Event>(RESPONSE_FIELDS[4]) { reader ->
        Event(reader)
      }
      // Fragments reads from the same reader, not a nested one, because the fragment spreads are
      // flattened into the activity object.
      val fragments = Fragments(reader)
      Activity(
        __typename = __typename,
        id = id,
        date = date,
        seen = seen,
        event = event,
        fragments = fragments
      )
    }

    /**
     * Wraps invoke for Apollo APIs that expect a ResponseFieldMapper instead of a direct call.
     */
    @Suppress("FunctionName")
    fun Mapper(): ResponseFieldMapper<Activity> = ResponseFieldMapper.invoke {
      invoke(it)
    }
  }

  /**
   * A property is null when the response's __typename is not in its type condition. Note that
   * sessionActivity is tied to Core_PlanningActivity, not to a session type name.
   */
  data class Fragments(
    val connectionActivity: ConnectionActivity?,
    val meetingActivity: MeetingActivity?,
    val scannedConnectionActivity: ScannedConnectionActivity?,
    val sessionActivity: SessionActivity?,
    val customActivity: CustomActivity?,
    val exhibitorMeetingAssignedActivity: ExhibitorMeetingAssignedActivity?,
    val exhibitorMeetingUnassignedActivity: ExhibitorMeetingUnassignedActivity?,
  ) {
    /**
     * writeFragment receives null for each absent fragment, so absent fragments add nothing to the
     * output.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeFragment(this@Fragments.connectionActivity?.marshaller())
      writer.writeFragment(this@Fragments.meetingActivity?.marshaller())
      writer.writeFragment(this@Fragments.scannedConnectionActivity?.marshaller())
      writer.writeFragment(this@Fragments.sessionActivity?.marshaller())
      writer.writeFragment(this@Fragments.customActivity?.marshaller())
      writer.writeFragment(this@Fragments.exhibitorMeetingAssignedActivity?.marshaller())
      writer.writeFragment(this@Fragments.exhibitorMeetingUnassignedActivity?.marshaller())
    }

    companion object {
      // Each fragment is only read when the concrete type matches its condition
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("Core_ConnectionRequestActivity"))
        )),
        ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("Core_MeetingActivity"))
        )),
        ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("Core_ConnectionScanActivity"))
        )),
        ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("Core_PlanningActivity"))
        )),
        ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("Core_CustomActivity"))
        )),
        ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("Core_ExhibitorMeetingAssignedActivity"))
        )),
        ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("Core_ExhibitorMeetingUnassignedActivity"))
        ))
      )

      /**
       * Reads run from index 0 to 6 in declaration order. Each read uses the fragment factory only
       * when its type condition accepts the object's __typename.
       */
      operator fun invoke(reader: ResponseReader): Fragments = reader.run {
        val connectionActivity = readFragment<ConnectionActivity>(RESPONSE_FIELDS[0]) { reader ->
          ConnectionActivity(reader)
        }
        val meetingActivity = readFragment<MeetingActivity>(RESPONSE_FIELDS[1]) { reader ->
          MeetingActivity(reader)
        }
        val scannedConnectionActivity = readFragment<ScannedConnectionActivity>(RESPONSE_FIELDS[2]) { reader ->
          ScannedConnectionActivity(reader)
        }
        val sessionActivity = readFragment<SessionActivity>(RESPONSE_FIELDS[3]) { reader ->
          SessionActivity(reader)
        }
        val customActivity = readFragment<CustomActivity>(RESPONSE_FIELDS[4]) { reader ->
          CustomActivity(reader)
        }
        val exhibitorMeetingAssignedActivity = readFragment<ExhibitorMeetingAssignedActivity>(RESPONSE_FIELDS[5]) { reader ->
          ExhibitorMeetingAssignedActivity(reader)
        }
        val exhibitorMeetingUnassignedActivity = readFragment<ExhibitorMeetingUnassignedActivity>(RESPONSE_FIELDS[6]) { reader ->
          ExhibitorMeetingUnassignedActivity(reader)
        }
        Fragments(
          connectionActivity = connectionActivity,
          meetingActivity = meetingActivity,
          scannedConnectionActivity = scannedConnectionActivity,
          sessionActivity = sessionActivity,
          customActivity = customActivity,
          exhibitorMeetingAssignedActivity = exhibitorMeetingAssignedActivity,
          exhibitorMeetingUnassignedActivity = exhibitorMeetingUnassignedActivity
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke {
        invoke(it)
      }
    }
  }

  /**
   * Its default __typename is Core_Event, for hand-built instances. Parsed instances keep the
   * server's value.
   */
  data class Event(
    val __typename: String = "Core_Event",
    val fragments: Fragments,
  ) {
    /**
     * Writes __typename first, then merges the EventBasicInfo fields into the same event object.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Event.__typename)
      this@Event.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Event = reader.run {
        // A missing __typename inside a present event throws here, just as it would at the
        // Activity level.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // The event reader is shared with Fragments, so EventBasicInfo fields come from the event
        // object itself.
        val fragments = Fragments(reader)
        Event(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Event> = ResponseFieldMapper.invoke {
        invoke(it)
      }
    }

    /**
     * Unlike Activity.Fragments, its only property is non-null. The event always carries
     * EventBasicInfo.
     */
    data class Fragments(
      val eventBasicInfo: EventBasicInfo,
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.eventBasicInfo.marshaller())
      }

      companion object {
        /**
         * Passing null conditions makes this fragment unconditional, so it is read for every event
         * type.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // The !! turns a null result from readFragment into a NullPointerException, which keeps
          // eventBasicInfo non-null.
          val eventBasicInfo = readFragment<EventBasicInfo>(RESPONSE_FIELDS[0]) { reader ->
            EventBasicInfo(reader)
          }!!
          Fragments(
            eventBasicInfo = eventBasicInfo
          )
        }

        /**
         * Exposes invoke as a ResponseFieldMapper, as the outer classes do.
         */
        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke {
          invoke(it)
        }
      }
    }
  }
}
