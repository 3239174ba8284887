/*
 * Maps one Core_Meeting GraphQL object between an Apollo ResponseReader or ResponseFieldMarshaller
 * and an immutable Kotlin value. Reading goes through the companion invoke. It pulls each field by
 * its RESPONSE_FIELDS entry and hands each nested object to that nested class's own invoke.
 * Writing goes through marshaller(), which runs the same entries at the same indices and calls
 * each nested marshaller in turn. Place, Roundtable, Organizer, Participant and UserParticipant
 * are thin wrappers: each keeps only the object's __typename and passes the same reader or writer
 * to a separately defined fragment through its Fragments class. RESPONSE_FIELDS, the constructor,
 * invoke and marshaller() must stay in step, because every read and write picks its field by array
 * index.
 */
package com.dravono.apps.android.coreapi.fragment

import com.dravono.apps.android.coreapi.type.CustomType
import com.dravono.apps.android.coreapi.type.Core_MeetingStatus
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
/**
 * The non-null properties match the fields marked non-optional in RESPONSE_FIELDS, and invoke
 * enforces them with !!. A null or missing __typename, id, beginsAt, endsAt, place, status or
 * event therefore throws a NullPointerException instead of yielding a partial Meeting. The
 * __typename default only applies when a Meeting is built by hand; parsed instances carry the
 * value read from the response.
 */
data class Meeting(
  val __typename: String = "Core_Meeting",
  val id: String,
  val beginsAt: String,
  val endsAt: String,
  val place: Place,
  val status: Core_MeetingStatus,
  val userRating: Double?,
  val event: Event,
  val roundtable: Roundtable?,
  val organizer: Organizer?,
  val participants: List<Participant>?,
  val userParticipant: UserParticipant?
) {
  /**
   * The returned marshaller writes each property under the RESPONSE_FIELDS entry at the index
   * invoke reads it from. A nested object is written by passing its own marshaller, and a null
   * optional object is passed on as null rather than skipped.
   */
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@Meeting.__typename)
    // Entries 1 to 3 are built with forCustomType, which is why this cast succeeds. If one of them
    // is changed to another factory, this cast, and the matching one in invoke, throws
    // ClassCastException.
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@Meeting.id)
    writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, this@Meeting.beginsAt)
    writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, this@Meeting.endsAt)
    writer.writeObject(RESPONSE_FIELDS[4], this@Meeting.place.marshaller())
    // The enum is written back as its rawValue string, the same form invoke passes to safeValueOf,
    // so reading and then writing keeps the wire value.
    writer.writeString(RESPONSE_FIELDS[5], this@Meeting.status.rawValue)
    writer.writeDouble(RESPONSE_FIELDS[6], this@Meeting.userRating)
    writer.writeObject(RESPONSE_FIELDS[7], this@Meeting.event.marshaller())
    writer.writeObject(RESPONSE_FIELDS[8], this@Meeting.roundtable?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[9], this@Meeting.organizer?.marshaller())
    // A null participants list is passed through as null. The value?.forEach only runs for a
    // present list and writes each Participant as one list item, in order.
    writer.writeList(RESPONSE_FIELDS[10], this@Meeting.participants) { value, listItemWriter ->
      value?.forEach { value ->
        listItemWriter.writeObject(value.marshaller())
      }
    }
    writer.writeObject(RESPONSE_FIELDS[11], this@Meeting.userParticipant?.marshaller())
  }

  companion object {
    /**
     * The index order is the contract shared by marshaller() and invoke: 0 is __typename, 1 to 3
     * are custom scalars, 4 is place, and so on up to 11 for userParticipant. The boolean argument
     * marks a field optional, and each false entry lines up with a !! read in invoke. beginsAt and
     * endsAt carry the argument format ISO8601, matching the fragment text, and are typed as
     * CustomType.CORE_DATETIME.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
      ResponseField.forCustomType("beginsAt", "beginsAt", mapOf<String, Any>("format" to "ISO8601"), false, CustomType.CORE_DATETIME, null),
      ResponseField.forCustomType("endsAt", "endsAt", mapOf<String, Any>("format" to "ISO8601"), false, CustomType.CORE_DATETIME, null),
      ResponseField.forObject("place", "place", null, false, null),
      ResponseField.forEnum("status", "status", null, false, null),
      ResponseField.forDouble("userRating", "userRating", null, true, null),
      ResponseField.forObject("event", "event", null, false, null),
      ResponseField.forObject("roundtable", "roundtable", null, true, null),
      ResponseField.forObject("organizer", "organizer", null, true, null),
      ResponseField.forList("participants", "participants", null, true, null),
      ResponseField.forObject("userParticipant", "userParticipant", null, true, null)
    )

    /**
     * This is the GraphQL text for the fragment; trimMargin strips everything up to each leading
     * |. The spreads ...MeetingPlace, ...RoundtableComponent and ...MeetingParticipant only
     * resolve if those fragments' definitions are sent in the same document. The event block
     * aliases _id to id, which is why Event's field entry pairs response name id with field _id.
     */
    val FRAGMENT_DEFINITION: String = """
        |fragment Meeting on Core_Meeting {
        |  __typename
        |  id
        |  beginsAt(format: ISO8601)
        |  endsAt(format: ISO8601)
        |  place {
        |    __typename
        |    ...MeetingPlace
        |  }
        |  status
        |  userRating
        |  event {
        |    __typename
        |    id: _id
        |    title
        |    type
        |  }
        |  roundtable {
        |    __typename
        |    ...RoundtableComponent
        |  }
        |  organizer {
        |    __typename
        |    ...MeetingParticipant
        |  }
        |  participants {
        |    __typename
        |    ...MeetingParticipant
        |  }
        |  userParticipant {
        |    __typename
        |    ...MeetingParticipant
        |  }
        |}
        """.trimMargin()

    /**
     * Builds a Meeting from the reader's current object, reading fields in RESPONSE_FIELDS order.
     * Inside each nested lambda, reader is shadowed by the child reader for that nested object.
     */
    operator fun invoke(reader: ResponseReader): Meeting = reader.run {
      val __typename = readString(RESPONSE_FIELDS[0])!!
      val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      val beginsAt = readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!
      val endsAt = readCustomType<String>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)!!
      val place = readObject<Place>(RESPONSE_FIELDS[4]) { reader ->
        Place(reader)
      }!!
      // status is required, so a null throws at the !! before Core_MeetingStatus.safeValueOf
      // converts the raw string.
      val status = Core_MeetingStatus.safeValueOf(readString(RESPONSE_FIELDS[5])!!)
      val userRating = readDouble(RESPONSE_FIELDS[6])
      val event = readObject<Event>(RESPONSE_FIELDS[7]) { reader ->
        Event(reader)
      }!!
      // roundtable, organizer and userParticipant are optional: when the response holds null for
      // one of them, it stays null on the Meeting.
      val roundtable = readObject<Roundtable>(RESPONSE_FIELDS[8]) { reader ->
        Roundtable(reader)
      }
      val organizer = readObject<Organizer>(RESPONSE_FIELDS[9]) { reader ->
        Organizer(reader)
      }
      // The list may be null, but every element is required. For example, [p1, null] throws a
      // NullPointerException in map { it!! }, while a null list stays null and an empty list stays
      // empty.
      val participants = readList<Participant>(RESPONSE_FIELDS[10]) { reader ->
        reader.readObject<Participant> { reader ->
          Participant(reader)
        }
      }?.map { it!! }
      val userParticipant = readObject<UserParticipant>(RESPONSE_FIELDS[11]) { reader ->
        UserParticipant(reader)
      }
      Meeting(
        __typename = __typename,
        id = id,
        beginsAt = beginsAt,
        endsAt = endsAt,
        place = place,
        status = status,
        userRating = userRating,
        event = event,
        roundtable = roundtable,
        organizer = organizer,
        participants = participants,
        userParticipant = userParticipant
      )
    }

    /**
     * Wraps invoke as a ResponseFieldMapper for Apollo calls that take a mapper instead of calling
     * invoke directly.
     */
    @Suppress("FunctionName")
    fun Mapper(): ResponseFieldMapper<Meeting> = ResponseFieldMapper.invoke { invoke(it) }
  }

  /**
   * Keeps the place's __typename and gets all other place fields from MeetingPlace through
   * Fragments. invoke passes its own reader to Fragments, so MeetingPlace reads from the same JSON
   * object that supplied __typename.
   */
  data class Place(
    val __typename: String = "Core_MeetingPlace",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Place.__typename)
      // Writing mirrors reading: after __typename, the fragments marshaller writes into this same
      // writer rather than into a nested object, so the MeetingPlace fields sit beside __typename.
      this@Place.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Place = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        Place(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Place> = ResponseFieldMapper.invoke { invoke(it) }
    }

    data class Fragments(
      val meetingPlace: com.dravono.apps.android.coreapi.fragment.MeetingPlace
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.meetingPlace.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // The fragment is required: a null result from readFragment throws through !!, so a
          // Place never exists without its MeetingPlace data.
          val meetingPlace = readFragment<com.dravono.apps.android.coreapi.fragment.MeetingPlace>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.coreapi.fragment.MeetingPlace(reader)
          }!!
          Fragments(
            meetingPlace = meetingPlace
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { invoke(it) }
      }
    }
  }

  /**
   * Event's fields are read inline rather than through a fragment, so they are listed here
   * directly. title is required and type may be null.
   */
  data class Event(
    val __typename: String = "Core_Event",
    val id: String,
    val title: String,
    val type: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Event.__typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@Event.id)
      writer.writeString(RESPONSE_FIELDS[2], this@Event.title)
      writer.writeString(RESPONSE_FIELDS[3], this@Event.type)
    }

    companion object {
      /**
       * Entry 1 pairs response name id with schema field _id, matching the alias id: _id in the
       * Meeting fragment text. Here too the cast in invoke and marshaller relies on this entry
       * staying a forCustomType.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "_id", null, false, CustomType.ID, null),
        ResponseField.forString("title", "title", null, false, null),
        ResponseField.forString("type", "type", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Event = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val title = readString(RESPONSE_FIELDS[2])!!
        val type = readString(RESPONSE_FIELDS[3])
        Event(
          __typename = __typename,
          id = id,
          title = title,
          type = type
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Event> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Roundtable has the same wrapper shape as Place but delegates to RoundtableComponent. Its
   * fragment is read from the same object as its __typename and is required once the roundtable
   * itself is present.
   */
  data class Roundtable(
    val __typename: String = "Core_RoundtableComponent",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Roundtable.__typename)
      this@Roundtable.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Roundtable = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        Roundtable(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Roundtable> = ResponseFieldMapper.invoke { invoke(it) }
    }

    data class Fragments(
      val roundtableComponent: com.dravono.apps.android.coreapi.fragment.RoundtableComponent
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.roundtableComponent.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          val roundtableComponent = readFragment<com.dravono.apps.android.coreapi.fragment.RoundtableComponent>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.coreapi.fragment.RoundtableComponent(reader)
          }!!
          Fragments(
            roundtableComponent = roundtableComponent
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { invoke(it) }
      }
    }
  }

  /**
   * Organizer, Participant and UserParticipant have identical shapes and all delegate to
   * MeetingParticipant. They differ only in which Meeting property holds them, and participants is
   * a list.
   */
  data class Organizer(
    val __typename: String = "Core_MeetingParticipant",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Organizer.__typename)
      this@Organizer.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Organizer = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        Organizer(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Organizer> = ResponseFieldMapper.invoke { invoke(it) }
    }

    data class Fragments(
      val meetingParticipant: com.dravono.apps.android.coreapi.fragment.MeetingParticipant
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.meetingParticipant.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          val meetingParticipant = readFragment<com.dravono.apps.android.coreapi.fragment.MeetingParticipant>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.coreapi.fragment.MeetingParticipant(reader)
          }!!
          Fragments(
            meetingParticipant = meetingParticipant
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { invoke(it) }
      }
    }
  }

  /**
   * Participant is the element type of participants. Meeting.invoke reads each list item through
   * its own object reader, and Meeting's marshaller writes each one as a separate list item.
   */
  data class Participant(
    val __typename: String = "Core_MeetingParticipant",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Participant.__typename)
      this@Participant.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Participant = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        Participant(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Participant> = ResponseFieldMapper.invoke { invoke(it) }
    }

    data class Fragments(
      val meetingParticipant: com.dravono.apps.android.coreapi.fragment.MeetingParticipant
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.meetingParticipant.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          val meetingParticipant = readFragment<com.dravono.apps.android.coreapi.fragment.MeetingParticipant>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.coreapi.fragment.MeetingParticipant(reader)
          }!!
          Fragments(
            meetingParticipant = meetingParticipant
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { invoke(it) }
      }
    }
  }

  /**
   * Holds the participant stored under userParticipant. Like organizer it may be null on the
   * Meeting, but once present its MeetingParticipant fragment is required by the !! in
   * Fragments.invoke.
   */
  data class UserParticipant(
    val __typename: String = "Core_MeetingParticipant",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@UserParticipant.__typename)
      this@UserParticipant.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): UserParticipant = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        UserParticipant(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<UserParticipant> = ResponseFieldMapper.invoke { invoke(it) }
    }

    data class Fragments(
      val meetingParticipant: com.dravono.apps.android.coreapi.fragment.MeetingParticipant
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.meetingParticipant.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // As in the other wrappers, a null fragment result throws rather than leaving
          // meetingParticipant empty.
          val meetingParticipant = readFragment<com.dravono.apps.android.coreapi.fragment.MeetingParticipant>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.coreapi.fragment.MeetingParticipant(reader)
          }!!
          Fragments(
            meetingParticipant = meetingParticipant
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { invoke(it) }
      }
    }
  }
}
