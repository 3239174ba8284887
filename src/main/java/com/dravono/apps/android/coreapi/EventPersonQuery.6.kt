package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.fragment.FieldUnion
import com.dravono.apps.android.coreapi.fragment.Meeting
import com.dravono.apps.android.coreapi.fragment.ProgramBasicInfo
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

class EventPersonQuery : Query<EventPersonQuery.Data, EventPersonQuery.Data, Operation.Variables> {
  companion object {
    /**
     * The dollar signs are escaped so Kotlin leaves them as literal GraphQL variable markers
     * instead of string templates. Both variables are declared non-null (String!), so a request
     * must supply each one.
     */
    public val QUERY_DOCUMENT: String = "query EventPersonQuery(\$identityId: String!, \$eventId: String!) {\n" +
        "  identity(identityId: \$identityId) {\n" +
        "    __typename\n" +
        "    _id\n" +
        "    cards(eventId: \$eventId) {\n" +
        "      __typename\n" +
        "      ...Card\n" +
        "    }\n" +
        "  }\n" +
        "}"

    /**
     * The name returned here matches the operation name written in QUERY_DOCUMENT.
     */
    public val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "EventPersonQuery"
    }
  }

  /**
   * The Core_Planning default applies only when the class is constructed directly. invoke always
   * stores the __typename read from the response.
   */
  data class SpeakerOnPlanning(
    val __typename: String = "Core_Planning",
    val fragments: Fragments
  ) {
    companion object {
      /**
       * Only index 0 is ever read or written by this class.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Wraps invoke so this type can be passed wherever Apollo expects a ResponseFieldMapper.
       */
      public fun Mapper(): ResponseFieldMapper<SpeakerOnPlanning> {
        return ResponseFieldMapper.invoke { reader -> SpeakerOnPlanning(reader) }
      }

      public operator fun invoke(reader: ResponseReader): SpeakerOnPlanning {
        // The type name is read first, then the fragment from the same reader. The !! throws a
        // NullPointerException when __typename is absent.
        val __typename: String = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments: Fragments = Fragments(reader)
        return SpeakerOnPlanning(__typename, fragments)
      }
    }

    public fun marshaller(): ResponseFieldMarshaller {
      // Writes in the same order invoke reads: the type name, then the fragment's fields onto the
      // same writer.
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@SpeakerOnPlanning.__typename)
        this@SpeakerOnPlanning.fragments.marshaller().marshal(writer)
      }
    }

    data class Fragments(
      val programBasicInfo: ProgramBasicInfo
    ) {
      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename", null))

        public fun Mapper(): ResponseFieldMapper<Fragments> {
          return ResponseFieldMapper.invoke { reader -> Fragments(reader) }
        }

        /**
         * The !! throws if readFragment yields null, so a response without the ProgramBasicInfo
         * fragment fails the whole parse instead of producing a partial object.
         */
        public operator fun invoke(reader: ResponseReader): Fragments = Fragments(
            reader.readFragment(RESPONSE_FIELDS[0]) { fragmentReader -> ProgramBasicInfo(fragmentReader) }!!)
      }

      public fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller.invoke { writer ->
          writer.writeFragment(this@Fragments.programBasicInfo.marshaller())
        }
      }
    }
  }

  /**
   * Same read and write order as SpeakerOnPlanning. A missing Meeting fragment throws through the
   * !! in Fragments.
   */
  data class PastMeeting(
    val __typename: String = "Core_Meeting",
    val fragments: Fragments
  ) {
    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      public fun Mapper(): ResponseFieldMapper<PastMeeting> {
        return ResponseFieldMapper.invoke { reader -> PastMeeting(reader) }
      }

      public operator fun invoke(reader: ResponseReader): PastMeeting {
        val __typename: String = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments: Fragments = Fragments(reader)
        return PastMeeting(__typename, fragments)
      }
    }

    public fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@PastMeeting.__typename)
        this@PastMeeting.fragments.marshaller().marshal(writer)
      }
    }

    data class Fragments(
      val meeting: Meeting
    ) {
      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename", null))

        public fun Mapper(): ResponseFieldMapper<Fragments> {
          return ResponseFieldMapper.invoke { reader -> Fragments(reader) }
        }

        public operator fun invoke(reader: ResponseReader): Fragments = Fragments(reader.readFragment(RESPONSE_FIELDS[0]) {
            fragmentReader -> Meeting(fragmentReader) }!!)
      }

      public fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller.invoke { writer ->
          writer.writeFragment(this@Fragments.meeting.marshaller())
        }
      }
    }
  }

  /**
   * Same read and write order as SpeakerOnPlanning. A missing FieldUnion fragment throws through
   * the !! in Fragments.
   */
  data class Field(
    val __typename: String = "Core_FieldUnion",
    val fragments: Fragments
  ) {
    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      public fun Mapper(): ResponseFieldMapper<Field> {
        return ResponseFieldMapper.invoke { reader -> Field(reader) }
      }

      public operator fun invoke(reader: ResponseReader): Field {
        val __typename: String = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments: Fragments = Fragments(reader)
        return Field(__typename, fragments)
      }
    }

    public fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@Field.__typename)
        this@Field.fragments.marshaller().marshal(writer)
      }
    }

    data class Fragments(
      val fieldUnion: FieldUnion
    ) {
      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename", null))

        public fun Mapper(): ResponseFieldMapper<Fragments> {
          return ResponseFieldMapper.invoke { reader -> Fragments(reader) }
        }

        public operator fun invoke(reader: ResponseReader): Fragments = Fragments(reader.readFragment(RESPONSE_FIELDS[0]) {
            fragmentReader -> FieldUnion(fragmentReader) }!!)
      }

      public fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller.invoke { writer ->
          writer.writeFragment(this@Fragments.fieldUnion.marshaller())
        }
      }
    }
  }
}
