/*
 * Sends a GraphQL mutation that sets the participation status of one meeting participant, then
 * turns the server's reply into Kotlin objects. The mutation object holds the two variables. The
 * variables object writes them into the request body, which OperationRequestBodyComposer composes
 * together with QUERY_DOCUMENT. SimpleOperationResponseParser parses a reply through Data.Mapper,
 * and reading descends from Data to Meeting, then Meeting1, then the Meeting fragment through
 * Fragments. Each level's marshaller writes the same fields back in the same order, so the nested
 * types mirror the query's selection sets.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.dravono.apps.android.coreapi.type.Core_MeetingParticipationStatus
import com.dravono.apps.android.coreapi.type.CustomType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Holds the participant id and the new status. Because it is a data class, equals and hashCode
 * compare only these two constructor values, not the derived variables object.
 */
data class UpdateMeetingParticipationStatusMutation(
  val meetingParticipantId: kotlin.String,
  val status: Core_MeetingParticipationStatus
) : Mutation<UpdateMeetingParticipationStatusMutation.Data, UpdateMeetingParticipationStatusMutation.Data, Operation.Variables> {
  /**
   * OperationRequestBodyComposer adds this id to the body only when autoPersistQueries is true,
   * which the two shorter composeRequestBody overloads never pass.
   */
  override fun operationId(): String = OPERATION_ID

  /**
   * Returns the document that the companion minifies once, not a fresh copy per call.
   */
  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * The parsed Data is already the type callers receive, so it is returned unchanged, null
   * included.
   */
  override fun wrapData(data: UpdateMeetingParticipationStatusMutation.Data?): UpdateMeetingParticipationStatusMutation.Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<UpdateMeetingParticipationStatusMutation.Data> = Data.Mapper()

  /**
   * All four parse overloads end here. SimpleOperationResponseParser reads the JSON reply and
   * builds Data through responseFieldMapper().
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<UpdateMeetingParticipationStatusMutation.Data> =
    SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into an Okio Buffer so that the BufferedSource overload can read them.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<UpdateMeetingParticipationStatusMutation.Data> =
    parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Overloads without an adapters argument use ScalarTypeAdapters.DEFAULT, so custom scalars it
   * lacks need the overloads that take adapters.
   */
  override fun parse(source: BufferedSource): Response<UpdateMeetingParticipationStatusMutation.Data> =
    parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<UpdateMeetingParticipationStatusMutation.Data> =
    parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Passing false then true attaches no persisted-query hash and sends the full query document.
   * The no-argument overload does the same with the default adapters.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
    OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString =
    OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  /**
   * Lets callers choose persisted-query mode. With withQueryDocument false, the body carries no
   * query text, only the name, the variables and any hash.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  @Transient
  private val variables: Operation.Variables =
    object : Operation.Variables() {
      override fun valueMap(): kotlin.collections.Map<kotlin.String, kotlin.Any?> {
        // LinkedHashMap keeps insertion order, so valueMap always lists meetingParticipantId
        // before status.
        val result = LinkedHashMap<kotlin.String, kotlin.Any?>()
        result["meetingParticipantId"] = meetingParticipantId
        result["status"] = status
        return result
      }

      // The id is written through the ID custom-type adapter, while the enum is sent as its
      // rawValue string.
      override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
        writer ->
        writer.writeCustom("meetingParticipantId", CustomType.ID, meetingParticipantId)
        writer.writeString("status", status.rawValue)
      }
    }

  /**
   * Root of the reply. The aliased field meeting holds the mutation payload and is non-nullable
   * here, so a reply without it fails while being read.
   */
  data class Data(
    val meeting: Meeting
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      writer ->
      writer.writeObject(RESPONSE_FIELDS[0], meeting.marshaller())
    }

    companion object {
      /**
       * The single entry maps the alias meeting to the schema field
       * Core_updateMeetingParticipation. It builds the input argument from the variables by name,
       * so these variableName strings must match the keys in valueMap.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("meeting", "Core_updateMeetingParticipation", mapOf<kotlin.String, Any?>(
          "input" to mapOf<kotlin.String, Any?>(
            "meetingParticipantId" to mapOf<kotlin.String, Any?>(
              "kind" to "Variable",
              "variableName" to "meetingParticipantId"
            ),
            "status" to mapOf<kotlin.String, Any?>(
              "kind" to "Variable",
              "variableName" to "status"
            )
          )
        ), false, null)
      )

      /**
       * A null payload from the reader throws a NullPointerException at the !! instead of
       * producing a Data with no meeting.
       */
      operator fun invoke(reader: ResponseReader): UpdateMeetingParticipationStatusMutation.Data {
        return Data(
          meeting = reader.readObject<Meeting>(RESPONSE_FIELDS[0]) {
            reader -> Meeting.invoke(reader)
          }!!
        )
      }

      /**
       * Wraps invoke as the mapper that the response parser calls for the whole reply.
       */
      fun Mapper(): ResponseFieldMapper<UpdateMeetingParticipationStatusMutation.Data> = ResponseFieldMapper {
        reader -> UpdateMeetingParticipationStatusMutation.Data.invoke(reader)
      }
    }
  }

  /**
   * Payload of the mutation. The __typename default applies only when an instance is built by
   * hand, since invoke always passes the value read from the reply.
   */
  data class Meeting(
    val __typename: kotlin.String = "Core_UpdateMeetingParticipationPayload",
    val meeting: Meeting1
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeObject(RESPONSE_FIELDS[1], meeting.marshaller())
    }

    companion object {
      /**
       * Order matters, because marshaller and invoke address fields by index: 0 for __typename and
       * 1 for the nested meeting.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("meeting", "meeting", null, false, null)
      )

      /**
       * Both fields are required, so a null from the reader throws at the matching !!.
       */
      operator fun invoke(reader: ResponseReader): UpdateMeetingParticipationStatusMutation.Meeting {
        return Meeting(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          meeting = reader.readObject<Meeting1>(RESPONSE_FIELDS[1]) {
            reader -> Meeting1.invoke(reader)
          }!!
        )
      }

      fun Mapper(): ResponseFieldMapper<UpdateMeetingParticipationStatusMutation.Meeting> = ResponseFieldMapper {
        reader -> UpdateMeetingParticipationStatusMutation.Meeting.invoke(reader)
      }
    }
  }

  /**
   * The updated meeting. Its own selection holds only __typename, and every other field comes from
   * the Meeting fragment held in fragments.
   */
  data class Meeting1(
    val __typename: kotlin.String = "Core_Meeting",
    val fragments: Fragments
  ) {
    /**
     * Writes __typename first, then lets the fragment write its fields into the same writer. The
     * output stays one flat object, as in the reply.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val meeting: com.dravono.apps.android.coreapi.fragment.Meeting
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        writer ->
        writer.writeFragment(meeting.marshaller())
      }

      companion object {
        /**
         * One fragment pseudo-field stands for the ...Meeting spread. Its data is read from the
         * enclosing object, not from a nested one.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * Reads the fragment through the same reader as the parent Meeting1, and a null result
         * throws at the !!.
         */
        operator fun invoke(reader: ResponseReader): UpdateMeetingParticipationStatusMutation.Meeting1.Fragments {
          return Fragments(
            meeting = reader.readFragment<com.dravono.apps.android.coreapi.fragment.Meeting>(RESPONSE_FIELDS[0]) {
              reader -> com.dravono.apps.android.coreapi.fragment.Meeting.invoke(reader)
            }!!
          )
        }

        fun Mapper(): ResponseFieldMapper<UpdateMeetingParticipationStatusMutation.Meeting1.Fragments> = ResponseFieldMapper {
          reader -> UpdateMeetingParticipationStatusMutation.Meeting1.Fragments.invoke(reader)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads __typename through index 0, then hands the same reader to Fragments, so the
       * fragment's fields are taken from this same object.
       */
      operator fun invoke(reader: ResponseReader): UpdateMeetingParticipationStatusMutation.Meeting1 {
        return Meeting1(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          fragments = Fragments.invoke(reader)
        )
      }

      fun Mapper(): ResponseFieldMapper<UpdateMeetingParticipationStatusMutation.Meeting1> = ResponseFieldMapper {
        reader -> UpdateMeetingParticipationStatusMutation.Meeting1.invoke(reader)
      }
    }
  }

  companion object {
    /**
     * Returned by operationId() and compared with nothing in this class.
     */
    const val OPERATION_ID: String =
        "0eab18d12bdc376183a230bc5f0e53647c84c1f9e601742d8d31e41d98060d86"

    /**
     * Raw strings cannot escape, so ${'$'} inserts the literal dollar of each GraphQL variable.
     * trimMargin removes the | margins and minify then compacts the text. Every fragment reachable
     * from Meeting is defined below, because the document is sent on its own and must declare each
     * fragment it spreads.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
    |mutation UpdateMeetingParticipationStatusMutation(${'$'}meetingParticipantId: ID!, ${'$'}status: Core_MeetingParticipationStatus!) {
    |  meeting: Core_updateMeetingParticipation(input: {meetingParticipantId: ${'$'}meetingParticipantId, status: ${'$'}status}) {
    |    __typename
    |    meeting {
    |      __typename
    |      ...Meeting
    |    }
    |  }
    |}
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
    |fragment MeetingPlace on Core_MeetingPlace {
    |  __typename
    |  id
    |  name
    |  group
    |  capacity
    |  isVirtual
    |}
    |fragment RoundtableComponent on Core_RoundtableComponent {
    |  __typename
    |  availableAt
    |  availableUntil
    |  canJoin
    |  audioOnly
    |  canModerate
    |  moderatedStage
    |  videoBackgroundImageUrl
    |}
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
    |fragment BasicExhibitorInfo on Core_Exhibitor {
    |  __typename
    |  id: _id
    |  name
    |  description
    |  logoUrl
    |  booth
    |  type
    |  isBookmarked
    |  groupBy {
    |    __typename
    |    name
    |  }
    |  banner {
    |    __typename
    |    imageUrl
    |  }
    |}
    |fragment BasicEventPersonInfo on Core_EventPerson {
    |  __typename
    |  id
    |  userId
    |  firstName
    |  lastName
    |  jobTitle
    |  organization
    |  event {
    |    __typename
    |    ...EventBasicInfo
    |  }
    |  photoUrl
    |  userInfo {
    |    __typename
    |    ...UserInfo
    |  }
    |  type {
    |    __typename
    |    value
    |  }
    |}
    |fragment EventBasicInfo on Core_Event {
    |  __typename
    |  id: _id
    |  title
    |  beginsAt(format: ISO8601)
    |  bannerUrl
    |  endsAt(format: ISO8601)
    |  type
    |  timezone
    |  contents {
    |    __typename
    |    views {
    |      __typename
    |      ...MyVisitEventView
    |    }
    |  }
    |  userStatus {
    |    __typename
    |    isAdmin
    |    isAttending
    |  }
    |  canRegister
    |  ticketUrl
    |  community {
    |    __typename
    |    id
    |  }
    |}
    |fragment MyVisitEventView on Core_EventMyVisitView {
    |  __typename
    |  tabs
    |}
    |fragment UserInfo on Core_UserInfo {
    |  __typename
    |  hasReceivedRequest
    |  hasSentRequest
    |  isConnected
    |  isSelf
    |  isUser
    |  presenceStatus
    |}
    """.trimMargin())

    /**
     * Matches the mutation name declared in QUERY_DOCUMENT. The request body sends this name so
     * the server can pick that operation from the document.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "UpdateMeetingParticipationStatusMutation"
    }
  }
}
