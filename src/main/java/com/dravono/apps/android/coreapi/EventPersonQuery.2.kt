package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.fragment.EventBasicInfo
import com.dravono.apps.android.coreapi.fragment.Request
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Every response type below reads and writes only through the fixed field arrays in its companion.
 */
public class EventPersonQuery : Query<
    EventPersonQuery.Data,
    EventPersonQuery.Data,
    Operation.Variables> {

  public data class PendingRequest(
    public val __typename: String = "Core_Request",
    public val fragments: Fragments,
  ) {
    public companion object {
      /**
       * Reads address this array by index, so adding or reordering entries shifts which field each
       * read gets.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = kotlin.arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
        )

      /**
       * __typename is required here; a null value throws. The fragment fields are then read from
       * this same reader rather than from a nested object.
       */
      public operator fun invoke(reader: ResponseReader): PendingRequest = PendingRequest(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        fragments = Fragments(reader)
      )

      @Suppress("FunctionName", "UNCHECKED_CAST")
      public fun Mapper(): ResponseFieldMapper<PendingRequest> = ResponseFieldMapper { reader ->
          PendingRequest(reader)
        }
    }

    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller marshal@ { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The fragment writes its fields into this same writer, so its output sits flat beside
      // __typename instead of in a nested object.
      fragments.marshaller().marshal(writer)
    }

    public data class Fragments(
      public val request: Request,
    ) {
      public companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> =
            kotlin.arrayOf(ResponseField.forFragment("__typename", "__typename", null))

        /**
         * The fragment is read from the same reader as the enclosing object, keyed on __typename,
         * and a missing fragment throws through the force-unwrap.
         */
        public operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          request = reader.readFragment<Request>(RESPONSE_FIELDS[0]) { reader ->
            Request(reader)
          }!!
        )

        @Suppress("FunctionName", "UNCHECKED_CAST")
        public fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
            Fragments(reader)
          }
      }

      public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller marshal@ { writer ->
        writer.writeFragment(request.marshaller())
      }
    }
  }

  public data class UserInfo(
    public val __typename: String = "Core_UserInfo",
    public val company: Company?,
    public val pendingRequests: List<PendingRequest>,
    public val fragments: Fragments,
  ) {
    public companion object {
      /**
       * Index 1 is nullable company and index 2 is the required pendingRequests list; invoke and
       * marshaller both depend on this order.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = kotlin.arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forObject("company", "company", null, true, null),
          ResponseField.forList("pendingRequests", "pendingRequests", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
        )

      /**
       * The pendingRequests list and each of its elements are force-unwrapped, so a null list or
       * any null entry throws instead of yielding a partial result; company alone may be null.
       */
      public operator fun invoke(reader: ResponseReader): UserInfo = UserInfo(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        company = reader.readObject<Company>(RESPONSE_FIELDS[1]) { reader ->
          Company(reader)
        },
        pendingRequests = reader.readList<PendingRequest>(RESPONSE_FIELDS[2]) { reader ->
          reader.readObject<PendingRequest> { reader ->
            PendingRequest(reader)
          }
        }!!.map { it!! },
        fragments = Fragments(reader)
      )

      @Suppress("FunctionName", "UNCHECKED_CAST")
      public fun Mapper(): ResponseFieldMapper<UserInfo> = ResponseFieldMapper { reader ->
          UserInfo(reader)
        }
    }

    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller marshal@ { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // A null company passes a null marshaller, which writes the field with no object.
      writer.writeObject(RESPONSE_FIELDS[1], company?.marshaller())
      // An empty pendingRequests list writes an empty list, not a missing field.
      writer.writeList(RESPONSE_FIELDS[2], pendingRequests) { value, listItemWriter ->
        value?.forEach { value ->
        listItemWriter.writeObject(value.marshaller()) }
      }
      // The fragment fields are written last, after company and pendingRequests.
      fragments.marshaller().marshal(writer)
    }

    public data class Fragments(
      public val userInfo: com.dravono.apps.android.coreapi.fragment.UserInfo,
    ) {
      public companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> =
            kotlin.arrayOf(ResponseField.forFragment("__typename", "__typename", null))

        public operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          userInfo = reader.readFragment<com.dravono.apps.android.coreapi.fragment.UserInfo>(
              RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.coreapi.fragment.UserInfo(reader)
          }!!
        )

        @Suppress("FunctionName", "UNCHECKED_CAST")
        public fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
            Fragments(reader)
          }
      }

      public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller marshal@ { writer ->
        writer.writeFragment(userInfo.marshaller())
      }
    }
  }

  public data class Event(
    public val __typename: String = "Core_Event",
    public val fragments: Fragments,
  ) {
    public companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = kotlin.arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
        )

      public operator fun invoke(reader: ResponseReader): Event = Event(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        fragments = Fragments(reader)
      )

      @Suppress("FunctionName", "UNCHECKED_CAST")
      public fun Mapper(): ResponseFieldMapper<Event> = ResponseFieldMapper { reader ->
          Event(reader)
        }
    }

    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller marshal@ { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    public data class Fragments(
      public val eventBasicInfo: EventBasicInfo,
    ) {
      public companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> =
            kotlin.arrayOf(ResponseField.forFragment("__typename", "__typename", null))

        public operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          eventBasicInfo = reader.readFragment<EventBasicInfo>(RESPONSE_FIELDS[0]) { reader ->
            EventBasicInfo(reader)
          }!!
        )

        @Suppress("FunctionName", "UNCHECKED_CAST")
        public fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
            Fragments(reader)
          }
      }

      public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller marshal@ { writer ->
        writer.writeFragment(eventBasicInfo.marshaller())
      }
    }
  }
}
