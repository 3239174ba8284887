/*
 * Describes a GraphQL mutation that accepts one meeting by its ID and turns the server's reply
 * into typed Kotlin objects for an Apollo client. The outer class supplies the variables,
 * operation id, minified query text and request body. The nested Data, Meeting and Fragments types
 * each pair a reader-side invoke with a marshaller that writes the same fields back. A response
 * goes from parse into SimpleOperationResponseParser, which uses responseFieldMapper to build
 * Data; Data reads the aliased meeting object, and that object's typename decides whether the
 * UserMeetingBooked fragment is filled. All values are fixed when each object is constructed.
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
import com.dravono.apps.android.coreapi.fragment.UserMeetingBooked
import com.dravono.apps.android.coreapi.type.CustomType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * As a data class, two mutations with the same meetingId are equal and have the same hashCode;
 * meetingId is the only input and is sent as the $meetingId variable.
 */
data class AcceptMeetingMutation(
    val meetingId: String
) : Mutation<AcceptMeetingMutation.Data, AcceptMeetingMutation.Data, Operation.Variables> {

    @Transient
    private val variables = object : Operation.Variables() {
        // Builds a new map on each call with the single key meetingId, matching the variable
        // declared in QUERY_DOCUMENT and referenced by the argument map in Data's RESPONSE_FIELDS.
        override fun valueMap(): Map<String, Any> {
            val resultValues = mutableMapOf<String, Any>()

            resultValues["meetingId"] = meetingId

            return resultValues
        }

        // Writes meetingId as the ID custom scalar rather than a plain string, so the
        // ScalarTypeAdapters given to composeRequestBody decide how it is encoded.
        override fun marshaller(): InputFieldMarshaller =
            InputFieldMarshaller.invoke { writer ->
                writer.writeCustom("meetingId", CustomType.ID, meetingId)
            }
    }

    override fun operationId(): String =
        OPERATION_ID

    override fun queryDocument(): String =
        QUERY_DOCUMENT

    /**
     * Data is both the raw and the wrapped type, so the parsed value passes through unchanged,
     * null included.
     */
    override fun wrapData(data: Data?): Data? =
        data

    /**
     * Defaults to autoPersistQueries false and withQueryDocument true, so the minified
     * QUERY_DOCUMENT goes in the body with the default scalar adapters; the three-argument
     * overload lets callers choose both flags.
     */
    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString =
        OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    override fun name(): OperationName =
        OPERATION_NAME

    override fun variables(): Operation.Variables =
        variables

    /**
     * The parser calls this mapper for the root object; it delegates to Data.invoke, the same path
     * that Data.Mapper takes.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> =
        ResponseFieldMapper.invoke { responseReader ->
            Data.invoke(responseReader)
        }

    override fun parse(source: BufferedSource): Response<Data> =
        parse(source, ScalarTypeAdapters.DEFAULT)

    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    override fun parse(byteString: ByteString): Response<Data> =
        parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Copies the bytes into a new okio Buffer so byte-string input is handled by the
     * BufferedSource overload; each parse overload ends in SimpleOperationResponseParser, with
     * DEFAULT adapters unless others are passed.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    companion object {
        const val OPERATION_ID: String =
            "44af991aab3652b77322610ba3e70214f31114e5971af598b9021b7f8e5ec5ef"

        // ${'$'} emits a literal dollar sign for the GraphQL variable inside this Kotlin template
        // string, and trimMargin strips the leading pipes before minifying. Core_acceptMeeting is
        // aliased to meeting, which is why Data reads the response key meeting; every fragment
        // that UserMeetingBooked uses, directly or through other fragments, is defined in this
        // same document.
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
            |mutation AcceptMeetingMutation(${'$'}meetingId: ID!) {
            |  meeting: Core_acceptMeeting(id: ${'$'}meetingId) {
            |    __typename
            |    ...UserMeetingBooked
            |  }
            |}
            |fragment UserMeetingBooked on Core_UserMeetingBooked {
            |  __typename
            |  id
            |  starts(format: ISO8601)
            |  ends(format: ISO8601)
            |  booking {
            |    __typename
            |    ...UserTelraRix
            |  }
            |  meeting {
            |    __typename
            |    id
            |  }
            |}
            |fragment UserTelraRix on Core_UserTelraRix {
            |  __typename
            |  status
            |  place {
            |    __typename
            |    ...MeetingPlace
            |  }
            |  withUser {
            |    __typename
            |    ...BasicUserInfo
            |  }
            |  withPerson {
            |    __typename
            |    ...BasicEventPersonInfo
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
            |fragment BasicUserInfo on Core_PublicUserInterface {
            |  __typename
            |  id: _id
            |  ...BasicPersonInfo
            |}
            |fragment BasicPersonInfo on Core_PublicPersonInterface {
            |  __typename
            |  firstName
            |  lastName
            |  jobTitle
            |  organization
            |  photoUrl(size: ORIGINAL)
            |  photoThumbnail: photoUrl(size: SMALL)
            |  userStatus
            |  userInfo {
            |    __typename
            |    ...UserInfo
            |  }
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
            """.trimMargin()
        )

        // Returned by name() and matches the operation name written inside QUERY_DOCUMENT.
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String =
                "AcceptMeetingMutation"
        }
    }

    /**
     * Root of the parsed response; meeting has a non-null type because its ResponseField is
     * declared non-optional.
     */
    data class Data(
        val meeting: Meeting
    ) : Operation.Data {
        /**
         * Writes meeting under the same ResponseField used to read it, so marshalled output has
         * the shape that invoke reads.
         */
        override fun marshaller(): ResponseFieldMarshaller =
            ResponseFieldMarshaller.invoke { writer ->
                writer.writeObject(RESPONSE_FIELDS[0], meeting.marshaller())
            }

        companion object {
            /**
             * The single entry names response key meeting, server field Core_acceptMeeting, and an
             * argument map whose id comes from the variable meetingId; false marks the field as
             * non-optional.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject(
                    "meeting",
                    "Core_acceptMeeting",
                    mapOf<String, Any>(
                        "id" to mapOf<String, Any>(
                            "kind" to "Variable",
                            "variableName" to "meetingId"
                        )
                    ),
                    false,
                    null
                )
            )

            /**
             * readObject returns null when the key holds null, and the !! then throws
             * NullPointerException, so a null meeting fails parsing instead of producing a Data.
             */
            operator fun invoke(reader: ResponseReader): Data =
                Data(
                    meeting = reader.readObject<Meeting>(RESPONSE_FIELDS[0]) { reader ->
                        Meeting.invoke(reader)
                    }!!
                )

            fun Mapper(): ResponseFieldMapper<Data> =
                ResponseFieldMapper.invoke { responseReader ->
                    invoke(responseReader)
                }
        }
    }

    /**
     * __typename defaults to the union name Core_MeetingBookedUnion, but invoke always replaces it
     * with the concrete type read from the response.
     */
    data class Meeting(
        val __typename: String = "Core_MeetingBookedUnion",
        val fragments: Fragments
    ) {
        /**
         * Holds the fragment views of this union member; only one member type is mapped, so
         * userMeetingBooked is null for any other concrete type.
         */
        data class Fragments(
            val userMeetingBooked: UserMeetingBooked?
        ) {
            /**
             * writeFragment receives null when userMeetingBooked is null, so no fragment fields
             * are written for other union members.
             */
            fun marshaller(): ResponseFieldMarshaller =
                ResponseFieldMarshaller.invoke { writer ->
                    writer.writeFragment(this?.userMeetingBooked?.marshaller())
                }

            companion object {
                /**
                 * The type condition makes readFragment build the fragment only when the object's
                 * __typename is Core_UserMeetingBooked. For example, __typename
                 * Core_UserMeetingBooked yields a UserMeetingBooked, and any other typename yields
                 * null.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(
                        "__typename",
                        "__typename",
                        listOf(
                            ResponseField.Condition.typeCondition(arrayOf("Core_UserMeetingBooked"))
                        )
                    )
                )

                /**
                 * Reads the fragment from the same reader as the enclosing Meeting, since fragment
                 * fields sit beside __typename in one JSON object rather than under a nested key.
                 */
                operator fun invoke(reader: ResponseReader): Fragments =
                    Fragments(
                        userMeetingBooked = reader.readFragment<UserMeetingBooked>(RESPONSE_FIELDS[0]) { reader ->
                            UserMeetingBooked.invoke(reader)
                        }
                    )

                fun Mapper(): ResponseFieldMapper<Fragments> =
                    ResponseFieldMapper.invoke { responseReader ->
                        invoke(responseReader)
                    }
            }
        }

        /**
         * Writes __typename first, then the fragment fields follow in the same object.
         */
        fun marshaller(): ResponseFieldMarshaller =
            ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // Marshals into the current writer instead of a nested object, mirroring how
                // Fragments.invoke reads from the enclosing reader.
                fragments.marshaller().marshal(writer)
            }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * __typename is read with !! because the field is non-nullable and the fragment's type
             * condition depends on it; Fragments.invoke then reads from the same reader.
             */
            operator fun invoke(reader: ResponseReader): Meeting =
                Meeting(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    fragments = Fragments.invoke(reader)
                )

            /**
             * Exposes invoke as a ResponseFieldMapper so a Meeting object can be parsed without
             * going through Data.
             */
            fun Mapper(): ResponseFieldMapper<Meeting> =
                ResponseFieldMapper.invoke { responseReader ->
                    invoke(responseReader)
                }
        }
    }
}
