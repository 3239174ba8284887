/*
 * Maps a Core_MeetingParticipant object to and from the Apollo reader and writer. id and status
 * are read directly. exhibitor and person are optional nested objects whose content comes from the
 * BasicExhibitorInfo and BasicEventPersonInfo fragments. The companion invoke reads fields in
 * RESPONSE_FIELDS order and calls each wrapper's invoke with a reader for the child object;
 * marshaller() walks the same indices to write them back. Each wrapper passes its reader straight
 * to its Fragments class, so the fragment's fields come from the same object as the wrapper's
 * __typename.
 */
package com.dravono.apps.android.coreapi.fragment

import com.dravono.apps.android.coreapi.type.CustomType
import com.dravono.apps.android.coreapi.type.Core_MeetingParticipantStatusEnum
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
/**
 * __typename, id and status are required by the !! reads in invoke. exhibitor and person may each
 * be null independently, and nothing here requires either one to be present.
 */
data class MeetingParticipant(
  val __typename: String = "Core_MeetingParticipant",
  val id: String,
  val status: Core_MeetingParticipantStatusEnum,
  val exhibitor: Exhibitor?,
  val person: Person?
) {
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@MeetingParticipant.__typename)
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@MeetingParticipant.id)
    // status is written as its rawValue, the same string form invoke passes to safeValueOf.
    writer.writeString(RESPONSE_FIELDS[2], this@MeetingParticipant.status.rawValue)
    writer.writeObject(RESPONSE_FIELDS[3], this@MeetingParticipant.exhibitor?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[4], this@MeetingParticipant.person?.marshaller())
  }

  companion object {
    /**
     * The index order ties this array to both invoke and marshaller(). Entry 1 is cast to
     * CustomTypeField in both places, so it must stay a forCustomType entry.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
      ResponseField.forEnum("status", "status", null, false, null),
      ResponseField.forObject("exhibitor", "exhibitor", null, true, null),
      ResponseField.forObject("person", "person", null, true, null)
    )

    /**
     * The exhibitor and person spreads are only valid if the BasicExhibitorInfo and
     * BasicEventPersonInfo definitions are sent in the same GraphQL document.
     */
    val FRAGMENT_DEFINITION: String = """
        |fragment MeetingParticipant on Core_MeetingParticipant {
        |  __typename
        |  id
        |  status
        |  exhibitor {
        |    __typename
        |    ...BasicExhibitorInfo
        |  }
        |  person {
        |    __typename
        |    ...BasicEventPersonInfo
        |  }
        |}
        """.trimMargin()

    operator fun invoke(reader: ResponseReader): MeetingParticipant = reader.run {
      val __typename = readString(RESPONSE_FIELDS[0])!!
      val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      // A null status throws at the !! before conversion; otherwise the raw string goes through
      // Core_MeetingParticipantStatusEnum.safeValueOf.
      val status = Core_MeetingParticipantStatusEnum.safeValueOf(readString(RESPONSE_FIELDS[2])!!)
      val exhibitor = readObject<Exhibitor>(RESPONSE_FIELDS[3]) { reader ->
        Exhibitor(reader)
      }
      val person = readObject<Person>(RESPONSE_FIELDS[4]) { reader ->
        Person(reader)
      }
      MeetingParticipant(
        __typename = __typename,
        id = id,
        status = status,
        exhibitor = exhibitor,
        person = person
      )
    }

    @Suppress("FunctionName")
    fun Mapper(): ResponseFieldMapper<MeetingParticipant> = ResponseFieldMapper.invoke { invoke(it) }
  }

  /**
   * Wraps the exhibitor object: it keeps __typename and reads everything else through
   * BasicExhibitorInfo.
   */
  data class Exhibitor(
    val __typename: String = "Core_Exhibitor",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Exhibitor.__typename)
      // The fragment writes into this writer rather than into a nested object, mirroring how
      // Fragments(reader) reads from the same object.
      this@Exhibitor.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Exhibitor = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        Exhibitor(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Exhibitor> = ResponseFieldMapper.invoke { invoke(it) }
    }

    data class Fragments(
      val basicExhibitorInfo: com.dravono.apps.android.coreapi.fragment.BasicExhibitorInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.basicExhibitorInfo.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // A missing fragment throws through !!, so an Exhibitor always carries its
          // BasicExhibitorInfo.
          val basicExhibitorInfo = readFragment<com.dravono.apps.android.coreapi.fragment.BasicExhibitorInfo>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.coreapi.fragment.BasicExhibitorInfo(reader)
          }!!
          Fragments(
            basicExhibitorInfo = basicExhibitorInfo
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { invoke(it) }
      }
    }
  }

  /**
   * Wraps the person object in the same shape as Exhibitor, delegating to BasicEventPersonInfo.
   */
  data class Person(
    val __typename: String = "Core_EventPerson",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Person.__typename)
      this@Person.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Person = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        Person(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Person> = ResponseFieldMapper.invoke { invoke(it) }
    }

    data class Fragments(
      val basicEventPersonInfo: com.dravono.apps.android.coreapi.fragment.BasicEventPersonInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.basicEventPersonInfo.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // As with the exhibitor, the fragment is required once a person object is present.
          val basicEventPersonInfo = readFragment<com.dravono.apps.android.coreapi.fragment.BasicEventPersonInfo>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.coreapi.fragment.BasicEventPersonInfo(reader)
          }!!
          Fragments(
            basicEventPersonInfo = basicEventPersonInfo
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { invoke(it) }
      }
    }
  }
}
