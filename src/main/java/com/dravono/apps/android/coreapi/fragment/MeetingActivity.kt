/*
 * Reads and writes a Core_MeetingActivity object with the Apollo reader and writer, handing the
 * meeting and the triggering participant to the Meeting and MeetingParticipant fragments. Inside
 * this class, the nested Meeting shadows the top-level Meeting fragment, so the fragment type is
 * named by its full package path. The companion holds TYPENAME and FRAGMENT, which both nested
 * wrappers reuse for their reads and writes.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.type.Core_MeetingActivityKind

/**
 * A meeting activity: the meeting, the participant whose act it tells of (if any) and its kind.
 */
data class MeetingActivity(
  val __typename: String = "Core_MeetingActivity",
  val meeting: Meeting,
  val triggeredByParticipant: TriggeredByParticipant?,
  val meetingKind: Core_MeetingActivityKind
) {
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    writer.writeObject(RESPONSE_FIELDS[1], meeting.marshaller())
    writer.writeObject(RESPONSE_FIELDS[2], triggeredByParticipant?.marshaller())
    writer.writeString(RESPONSE_FIELDS[3], meetingKind.rawValue)
  }

  data class Meeting(val __typename: String = "Core_Meeting", val fragments: Fragments) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(TYPENAME, __typename)
      writer.writeFragment(fragments.meeting.marshaller())
    }

    data class Fragments(val meeting: com.dravono.apps.android.coreapi.fragment.Meeting)

    companion object {
      /**
       * Reads __typename, then the top-level Meeting fragment, from the same object. Both are
       * required, and a null for either throws.
       */
      operator fun invoke(reader: ResponseReader): Meeting = Meeting(reader.readString(TYPENAME)!!,
        Fragments(reader.readFragment(FRAGMENT) { com.dravono.apps.android.coreapi.fragment.Meeting(it) }!!))
    }
  }

  data class TriggeredByParticipant(val __typename: String = "Core_MeetingParticipant", val fragments: Fragments) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(TYPENAME, __typename)
      writer.writeFragment(fragments.meetingParticipant.marshaller())
    }

    data class Fragments(val meetingParticipant: MeetingParticipant)

    companion object {
      operator fun invoke(reader: ResponseReader): TriggeredByParticipant = TriggeredByParticipant(reader.readString(TYPENAME)!!,
        Fragments(reader.readFragment(FRAGMENT) { MeetingParticipant(it) }!!))
    }
  }

  companion object {
    private val TYPENAME = ResponseField.forString("__typename", "__typename", null, false, null)
    private val FRAGMENT = ResponseField.forFragment("__typename", "__typename", null)
    /**
     * Two response names differ from their schema field names: the object read as meeting comes
     * from field meetingV2, and meetingKind comes from field kind.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      TYPENAME,
      ResponseField.forObject("meeting", "meetingV2", null, false, null),
      ResponseField.forObject("triggeredByParticipant", "triggeredByParticipant", null, true, null),
      ResponseField.forEnum("meetingKind", "kind", null, false, null)
    )

    /**
     * Arguments are evaluated top to bottom, so reads happen in RESPONSE_FIELDS order. meeting and
     * meetingKind are required through !!, while a null triggeredByParticipant stays null.
     */
    operator fun invoke(reader: ResponseReader): MeetingActivity = MeetingActivity(
      __typename = reader.readString(RESPONSE_FIELDS[0])!!,
      meeting = reader.readObject(RESPONSE_FIELDS[1]) { Meeting(it) }!!,
      triggeredByParticipant = reader.readObject(RESPONSE_FIELDS[2]) { TriggeredByParticipant(it) },
      meetingKind = Core_MeetingActivityKind.safeValueOf(reader.readString(RESPONSE_FIELDS[3])!!)
    )
  }
}
