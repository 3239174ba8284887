/*
 * Defines one GraphQL query that fetches a single meeting by id, along with the Apollo runtime
 * types needed to send it and read the reply. The meetingId constructor value is the query's only
 * variable and is written as an ID custom scalar. composeRequestBody passes the query, its
 * document and its id to OperationRequestBodyComposer. Parsing goes through
 * SimpleOperationResponseParser, which calls responseFieldMapper, so reading runs from Data to
 * Response to Fragments and ends in the Meeting fragment type. The marshaller methods walk the
 * same tree in the same order to write data back out.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.dravono.apps.android.coreapi.fragment.Meeting
import com.dravono.apps.android.coreapi.type.CustomType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Equality and hashing of this data class come only from meetingId, because the variables property
 * is declared in the body rather than the primary constructor; two queries for the same id compare
 * equal.
 */
data class MeetingDetailsQuery(
        val meetingId: String
) : Query<MeetingDetailsQuery.Data, MeetingDetailsQuery.Data, Operation.Variables> {
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // A fresh map is built on each call and holds exactly one key, so
        // MeetingDetailsQuery("42").variables().valueMap() yields {meetingId=42}.
        override fun valueMap(): Map<String, Any?> {
            val result = mutableMapOf<String, Any?>()
            result["meetingId"] = meetingId
            return result
        }

        // The value is written as a custom ID scalar, so the adapter for CustomType.ID in the
        // supplied ScalarTypeAdapters decides its JSON form; the key must match $meetingId in
        // QUERY_DOCUMENT.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
            it.writeCustom("meetingId", CustomType.ID, this@MeetingDetailsQuery.meetingId)
        }
    }

    override fun name() = OPERATION_NAME

    override fun variables() = variables

    override fun queryDocument() = QUERY_DOCUMENT

    /**
     * The parser hands this mapper a reader at the root of the data object, and Data's invoke
     * reads the tree downward from there.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

    override fun operationId(): String = OPERATION_ID

    /**
     * This is the full overload; the two shorter overloads below fix autoPersist to false and
     * withQueryDocument to true, so they always send the whole document.
     */
    override fun composeRequestBody(autoPersist: Boolean, withQueryDocument: Boolean,
            scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, autoPersist,
            withQueryDocument, scalarTypeAdapters)

    /**
     * Data is both the raw and the wrapped type here, so the parsed value is returned unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
            com.apollographql.apollo.api.Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * The overloads chain together: a ByteString is copied into a Buffer and sent to the
     * BufferedSource form, and the forms without adapters use ScalarTypeAdapters.DEFAULT for
     * custom scalars such as ID.
     */
    override fun parse(source: BufferedSource): com.apollographql.apollo.api.Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
            com.apollographql.apollo.api.Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(byteString: ByteString): com.apollographql.apollo.api.Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString
            = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    /**
     * Root of the parsed result, holding the one aliased meeting object.
     */
    data class Data(
        val response: Response
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            // Writing reuses the descriptor used for reading, so the output key is the alias
            // response rather than Core_meeting.
            it.writeObject(RESPONSE_FIELDS[0], this@Data.response.marshaller())
        }

        companion object {
            /**
             * Maps the alias response to the server field Core_meeting and binds its id argument
             * to the meetingId variable; the false flag marks the field as not optional.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forObject(
                            "response",
                            "Core_meeting",
                            mapOf(
                                    "id" to mapOf("kind" to "Variable", "variableName" to "meetingId")
                            ),
                            false, null
                    )
            )

            /**
             * readObject returns null when the field is null or absent, and the !! then throws a
             * NullPointerException, so a missing meeting never produces a Data with an empty
             * response.
             */
            operator fun invoke(reader: ResponseReader): Data = Data(
                    reader.readObject(RESPONSE_FIELDS[0]) { reader ->
                        Response(reader)
                    }!!
            )

            /**
             * Gives the same reading logic as invoke to callers that need a ResponseFieldMapper.
             */
            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * The __typename default applies only when an instance is built by hand; parsing always passes
     * the value taken from the response.
     */
    data class Response(
        val __typename: String = "Core_Meeting",
        val fragments: Fragments
    ) {
        /**
         * __typename is written first, then the fragment writes its fields into the same writer,
         * so those fields sit beside __typename rather than under a nested key.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeString(RESPONSE_FIELDS[0], this@Response.__typename)
            this@Response.fragments.marshaller().marshal(it)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString(
                            "__typename",
                            "__typename",
                            null, false, null
                    ), ResponseField.forString(
                    "__typename",
                    "__typename",
                    null, false, null
            )
            )

            /**
             * __typename is required through !!, and Fragments is built from the same reader, so
             * the fragment's fields are read at the same object level as __typename.
             */
            operator fun invoke(reader: ResponseReader): Response = Response(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    Fragments(reader)
            )

            fun Mapper(): ResponseFieldMapper<Response> = ResponseFieldMapper { invoke(it) }
        }

        /**
         * Holds the Meeting fragment value, parsed from the fields of the enclosing meeting
         * object.
         */
        data class Fragments(
            val meeting: Meeting
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
                // writeFragment merges the Meeting marshaller's output into the current object
                // instead of adding a child object.
                it.writeFragment(this@Fragments.meeting.marshaller())
            }

            companion object {
                /**
                 * The descriptor carries no type conditions, so the fragment is read for every
                 * object reached at this point.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                        ResponseField.forFragment(
                                "__typename",
                                "__typename",
                                null
                        )
                )

                /**
                 * A null result from readFragment throws here through !!, matching the non-null
                 * meeting property.
                 */
                operator fun invoke(reader: ResponseReader): Fragments = Fragments(
                        reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
                            Meeting(reader)
                        }!!
                )

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
            }
        }
    }

    companion object {
        /**
         * Returned by operationId(); the request composer uses it to identify this operation when
         * a request is built with autoPersist.
         */
        const val OPERATION_ID: String =
                "eea8272ccca48bed1a003b4f318a8b04e1942d7b4b23dd8dd59544dc65e99466"

        // GraphQL document sent for this query, minified before use
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
                """
                |query MeetingDetails(${'$'}meetingId: ID!) {
                |  response: Core_meeting(id: ${'$'}meetingId) {
                |    __typename
                |    ... Meeting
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
                """.trimMargin()
        )

        /**
         * The name must equal the operation name declared in QUERY_DOCUMENT, MeetingDetails, and
         * name() on the query returns this object.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "MeetingDetails"
        }
    }
}
