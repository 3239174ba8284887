package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.fragment.ExhibitorMeeting
import com.dravono.apps.android.coreapi.type.CustomType

/**
 * Response model for the exhibitor query; each nested type reads and writes itself through the
 * same response-field descriptors.
 */
class ExhibitorQuery : Query<ExhibitorQuery.Data, ExhibitorQuery.Data, Operation.Variables> {

  data class Event(
    val `__typename`: String = "Core_Event",
    val id: String,
    val contents: Contents,
    val userStatus: UserStatus?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0],
          this@Event.`__typename`)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@Event.id)
      writer.writeObject(RESPONSE_FIELDS[2], this@Event.contents.marshaller())
      writer.writeObject(RESPONSE_FIELDS[3], this@Event.userStatus?.marshaller())
    }

    companion object {
      /**
       * The reader and marshaller both address these by index, so adding or reordering entries
       * means updating every index that uses them.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "_id", null, false, CustomType.ID, null),
        ResponseField.forObject("contents", "contents", null, false, null),
        ResponseField.forObject("userStatus", "userStatus", null, true, null)
      )

      /**
       * Wraps invoke so the type can be handed to Apollo as a ResponseFieldMapper.
       */
      fun Mapper(): ResponseFieldMapper<Event> = ResponseFieldMapper.invoke { reader ->
        invoke(reader)
      }

      operator fun invoke(reader: ResponseReader): Event {
        // The required fields use !!, so a null or missing value throws here instead of building a
        // partial Event.
        val `__typename` = reader.readString(RESPONSE_FIELDS[0])!!
        // The response key is "id" while the schema field is "_id", so the value arrives under the
        // alias. The cast is needed because custom scalars go through their own adapter.
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val contents = reader.readObject<Contents>(RESPONSE_FIELDS[2]) { reader ->
          Contents(reader)
        }!!
        // userStatus is the only nullable field here, so a null object is kept as null rather than
        // rejected.
        val userStatus = reader.readObject<UserStatus>(RESPONSE_FIELDS[3]) { reader ->
          UserStatus(reader)
        }
        return Event(
          `__typename` = `__typename`,
          id = id,
          contents = contents,
          userStatus = userStatus
        )
      }
    }
  }

  data class OpenMeeting(
    val `__typename`: String = "Core_ExhibitorMeeting",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0],
          this@OpenMeeting.`__typename`)
      // The fragment writes straight into this writer, so its fields come out flat next to
      // __typename, the same shape Fragments(reader) expects.
      this@OpenMeeting.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<OpenMeeting> = ResponseFieldMapper.invoke { reader ->
        invoke(reader)
      }

      operator fun invoke(reader: ResponseReader): OpenMeeting {
        val `__typename` = reader.readString(RESPONSE_FIELDS[0])!!
        // The fragment reads from this same reader because its fields sit beside __typename in the
        // response, not under a nested key.
        val fragments = Fragments(reader)
        return OpenMeeting(
          `__typename` = `__typename`,
          fragments = fragments
        )
      }
    }

    data class Fragments(
      val exhibitorMeeting: ExhibitorMeeting
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.exhibitorMeeting.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { reader ->
          invoke(reader)
        }

        operator fun invoke(reader: ResponseReader): Fragments {
          // A null fragment throws, so every OpenMeeting must carry ExhibitorMeeting data.
          val exhibitorMeeting = reader.readFragment<ExhibitorMeeting>(RESPONSE_FIELDS[0]) { reader ->
            ExhibitorMeeting(reader)
          }!!
          return Fragments(
            exhibitorMeeting = exhibitorMeeting
          )
        }
      }
    }
  }

  data class PendingMeeting(
    val `__typename`: String = "Core_ExhibitorMeeting",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0],
          this@PendingMeeting.`__typename`)
      this@PendingMeeting.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<PendingMeeting> = ResponseFieldMapper.invoke { reader ->
        invoke(reader)
      }

      operator fun invoke(reader: ResponseReader): PendingMeeting {
        val `__typename` = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        return PendingMeeting(
          `__typename` = `__typename`,
          fragments = fragments
        )
      }
    }

    data class Fragments(
      val exhibitorMeeting: ExhibitorMeeting
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.exhibitorMeeting.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { reader ->
          invoke(reader)
        }

        operator fun invoke(reader: ResponseReader): Fragments {
          // A null fragment throws, so every PendingMeeting must carry ExhibitorMeeting data.
          val exhibitorMeeting = reader.readFragment<ExhibitorMeeting>(RESPONSE_FIELDS[0]) { reader ->
            ExhibitorMeeting(reader)
          }!!
          return Fragments(
            exhibitorMeeting = exhibitorMeeting
          )
        }
      }
    }
  }
}
