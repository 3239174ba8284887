/*
 * Wraps one GraphQL mutation for the Apollo client: it sends an event id, an optional day and an
 * input object, and turns the server's list of updated host meetings into typed Kotlin objects. On
 * the way out, the variables object supplies both a plain map and a typed marshaller, and
 * composeRequestBody hands the whole operation to OperationRequestBodyComposer together with the
 * minified query text. On the way back, parse passes the bytes to SimpleOperationResponseParser,
 * which uses responseFieldMapper to build Data; Data reads the list, and each item reads
 * __typename and then the HostMeeting fragment. Non-null assertions make a missing list, item or
 * fragment throw rather than yield null.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.Input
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
import com.dravono.apps.android.coreapi.fragment.HostMeeting
import com.dravono.apps.android.coreapi.type.Core_UpdateHostMeetingsByEventInput
import com.dravono.apps.android.coreapi.type.CustomType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Being a data class, two mutations with equal eventId, day and input compare equal; day defaults
 * to absent, so leaving it out keeps the variable out of the request entirely.
 */
data class UpdateHostMeetingDayMutation(
    val eventId: String,
    val day: Input<String> = Input.absent(),
    val input: Core_UpdateHostMeetingsByEventInput
) : Mutation<UpdateHostMeetingDayMutation.Data, UpdateHostMeetingDayMutation.Data, Operation.Variables> {
    @Transient private val variables: Operation.Variables = object: Operation.Variables() {
        // "day" is only sent when it was explicitly defined
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            this["eventId"] = this@UpdateHostMeetingDayMutation.eventId
            // An Input that is present but holds null still counts as defined, so the key is
            // written with a null value, which the server sees differently from an omitted key.
            if (this@UpdateHostMeetingDayMutation.day.defined) {
                this["day"] = this@UpdateHostMeetingDayMutation.day.value
            }
            this["input"] = this@UpdateHostMeetingDayMutation.input
        }

        // Writes eventId and day as custom scalars so that any adapters registered for ID and
        // Core_DateTime in ScalarTypeAdapters convert them, while input is written as a nested
        // object by its own marshaller.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
            writer.writeCustom("eventId", CustomType.ID, this@UpdateHostMeetingDayMutation.eventId)
            if (this@UpdateHostMeetingDayMutation.day.defined) {
                writer.writeCustom("day", CustomType.CORE_DATETIME, this@UpdateHostMeetingDayMutation.day.value)
            }
            writer.writeObject("input", this@UpdateHostMeetingDayMutation.input.marshaller())
        }
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Sends the full query text and no persisted-query shortcut, using whatever scalar adapters
     * the caller supplies.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = false,
        withQueryDocument = true,
        scalarTypeAdapters = scalarTypeAdapters
    )

    /**
     * Same request shape as above but with the default adapters, so no adapters registered by the
     * app apply to ID or Core_DateTime here.
     */
    override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = false,
        withQueryDocument = true,
        scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
    )

    /**
     * Only this overload lets the caller switch on persisted queries or drop the query text.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(
        operation = this,
        autoPersistQueries = autoPersistQueries,
        withQueryDocument = withQueryDocument,
        scalarTypeAdapters = scalarTypeAdapters
    )

    /**
     * Data serves as both the raw and the wrapped result type, so no conversion is needed.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }

    /**
     * The other parse overloads all funnel into this one, filling in default adapters or wrapping
     * a ByteString in a Buffer first.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
            = parse(Buffer().write(byteString), scalarTypeAdapters)

    override fun parse(byteString: ByteString): Response<Data>
            = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Holds the single root field of the response: the list of host meetings after the update.
     */
    data class Data(
        val core_updateHostMeetingsByEvent: List<Core_updateHostMeetingsByEvent>
    ) : Operation.Data {
        // Writes the list back out field by field, delegating each element to its own marshaller;
        // the null check covers a null list handed in by the writer.
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeList(RESPONSE_FIELDS[0], this@Data.core_updateHostMeetingsByEvent, { list, listItemWriter ->
                list?.forEach { listItemWriter.writeObject(it.marshaller()) }
            })
        }

        companion object {
            /**
             * The argument map ties server arguments to operation variables; note that the server
             * argument data is fed from the variable input, while eventId and day keep their
             * names; false marks the field as non-optional.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forList("Core_updateHostMeetingsByEvent", "Core_updateHostMeetingsByEvent", mapOf<String, Any>(
                    "eventId" to mapOf<String, Any>(
                        "kind" to "Variable",
                        "variableName" to "eventId"
                    ),
                    "data" to mapOf<String, Any>(
                        "kind" to "Variable",
                        "variableName" to "input"
                    ),
                    "day" to mapOf<String, Any>(
                        "kind" to "Variable",
                        "variableName" to "day"
                    )
                ), false, null)
            )

            /**
             * Both the list and every element are forced non-null, so a JSON null in either place
             * throws a NullPointerException instead of producing a partial Data.
             */
            operator fun invoke(reader: ResponseReader): Data = Data(
          core_updateHostMeetingsByEvent = reader.readList<Core_updateHostMeetingsByEvent>(RESPONSE_FIELDS[0]) { listItemReader ->
                  listItemReader.readObject<Core_updateHostMeetingsByEvent> { objectReader ->
                      Core_updateHostMeetingsByEvent(objectReader)
                  } }!!.map { it!! }
            )

            @Suppress("USELESS_CAST")
            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
                invoke(it)
            }
        }
    }

    /**
     * One updated meeting: its GraphQL type name plus the fields selected by the HostMeeting
     * fragment.
     */
    data class Core_updateHostMeetingsByEvent(
        val __typename: String = "Core_HostMeeting",
        val fragments: Fragments
    ) {
        /**
         * The fragment marshaller writes into the same writer, so the fragment's fields land
         * beside __typename at the same level.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer -> writer.writeString(RESPONSE_FIELDS[0], this@Core_updateHostMeetingsByEvent.__typename)
            this@Core_updateHostMeetingsByEvent.fragments.marshaller().marshal(writer) }

        companion object {
            // The second entry stands for the fragment spread
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * __typename is read first and then the same reader is handed to Fragments, matching
             * the order of the selection set.
             */
            operator fun invoke(reader: ResponseReader): Core_updateHostMeetingsByEvent = Core_updateHostMeetingsByEvent(
              __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                        fragments = Fragments(reader))

            @Suppress("USELESS_CAST")
            fun Mapper(): ResponseFieldMapper<Core_updateHostMeetingsByEvent> = ResponseFieldMapper {
                invoke(it)
            }
        }

        data class Fragments(
            val hostMeeting: HostMeeting
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
              writer.writeFragment(this@Fragments.hostMeeting.marshaller())
            }

            companion object {
                /**
                 * The fragment entry has no type conditions, so the HostMeeting fragment is read
                 * for every item; a null result throws because of the non-null assertion.
                 */
                operator fun invoke(reader: ResponseReader): Fragments = Fragments(
                  hostMeeting = reader.readFragment<HostMeeting>(RESPONSE_FIELDS[0]) { fragmentReader ->
                      HostMeeting(fragmentReader)
                  }!!
                )

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper {
                            invoke(it)
                }

                        /**
                         * Declared after invoke, but the companion is fully initialized before
                         * invoke can be called, so the array is never seen as null.
                         */
                        private val RESPONSE_FIELDS = arrayOf(
                            ResponseField.forFragment("__typename", "__typename", null)
                )
                        }
                        }
                        }

    companion object {
                        /**
                         * Fixed identifier returned by operationId(); the request bodies built
                         * above do not use it for persisted queries because they pass
                         * autoPersistQueries as false.
                         */
                        const val OPERATION_ID: String = "1f60addda06ccf431d33599b49ffa32b629c006f631957e0a0e0510023387a49"

            /**
             * Minified once when the class loads; it must define every fragment reachable from the
             * HostMeeting spread, since the server needs each referenced fragment in the same
             * document, and its argument names (eventId, data, day) must agree with the argument
             * map in Data.
             */
            val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
                        "mutation UpdateHostMeetingDayMutation(\$eventId: ID!, \$day: Core_DateTime, \$input: Core_UpdateHostMeetingsByEventInput!) {\n  Core_updateHostMeetingsByEvent(eventId: \$eventId, data: \$input, day: \$day) {\n    __typename\n    ...HostMeeting\n  }\n}\nfragment HostMeeting on Core_HostMeeting {\n  __typename\n  id\n  starts(format: ISO8601)\n  ends(format: ISO8601)\n  isAvailable\n  booking {\n    __typename\n    ...UserTelraRix\n    ...ExhibitorTelraRix\n  }\n  meeting {\n    __typename\n    event {\n      __typename\n      id: _id\n    }\n    id\n  }\n}\nfragment UserTelraRix on Core_UserTelraRix {\n  __typename\n  status\n  place {\n    __typename\n    ...MeetingPlace\n  }\n  withUser {\n    __typename\n    ...BasicUserInfo\n  }\n  withPerson {\n    __typename\n    ...BasicEventPersonInfo\n  }\n}\nfragment ExhibitorTelraRix on Core_ExhibitorTelraRix {\n  __typename\n  status\n  place {\n    __typename\n    ...MeetingPlace\n  }\n  exhibitor {\n    __typename\n    ...BasicExhibitorInfo\n  }\n  assignedUser: withUser {\n    __typename\n    ...BasicUserInfo\n  }\n  assignedPerson: withPerson {\n    __typename\n    ...BasicEventPersonInfo\n  }\n}\nfragment MeetingPlace on Core_MeetingPlace {\n  __typename\n  id\n  name\n  group\n  capacity\n  isVirtual\n}\nfragment BasicUserInfo on Core_PublicUserInterface {\n  __typename\n  id: _id\n  ...BasicPersonInfo\n}\nfragment BasicPersonInfo on Core_PublicPersonInterface {\n  __typename\n  firstName\n  lastName\n  jobTitle\n  organization\n  photoUrl(size: ORIGINAL)\n  photoThumbnail: photoUrl(size: SMALL)\n  userStatus\n  userInfo {\n    __typename\n    ...UserInfo\n  }\n}\nfragment UserInfo on Core_UserInfo {\n  __typename\n  hasReceivedRequest\n  hasSentRequest\n  isConnected\n  isSelf\n  isUser\n  presenceStatus\n}\nfragment BasicEventPersonInfo on Core_EventPerson {\n  __typename\n  id\n  userId\n  firstName\n  lastName\n  jobTitle\n  organization\n  event {\n    __typename\n    ...EventBasicInfo\n  }\n  photoUrl\n  userInfo {\n    __typename\n    ...UserInfo\n  }\n  type {\n    __typename\n    value\n  }\n}\nfragment EventBasicInfo on Core_Event {\n  __typename\n  id: _id\n  title\n  beginsAt(format: ISO8601)\n  bannerUrl\n  endsAt(format: ISO8601)\n  type\n  timezone\n  contents {\n    __typename\n    views {\n      __typename\n      ...MyVisitEventView\n    }\n  }\n  userStatus {\n    __typename\n    isAdmin\n    isAttending\n  }\n  canRegister\n  ticketUrl\n  community {\n    __typename\n    id\n  }\n}\nfragment MyVisitEventView on Core_EventMyVisitView {\n  __typename\n  tabs\n}\nfragment BasicExhibitorInfo on Core_Exhibitor {\n  __typename\n  id: _id\n  name\n  description\n  logoUrl\n  booth\n  type\n  isBookmarked\n  groupBy {\n    __typename\n    name\n  }\n  banner {\n    __typename\n    imageUrl\n  }\n}"
            )
        /**
         * The name returned here matches the operation name declared at the start of the query
         * document.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
        override fun name(): String = "UpdateHostMeetingDayMutation"
    }

}
}
