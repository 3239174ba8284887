/*
 * Builds and runs a GraphQL mutation that creates a private, non-distinct channel on behalf of one
 * user, invites one other user and can attach external links. The constructor values become
 * request variables through the Variables object, which serves them both as a map and through a
 * marshaller, while QUERY_DOCUMENT holds the minified text they are sent with. The parse overloads
 * all reach SimpleOperationResponseParser. It maps the JSON through responseFieldMapper into Data,
 * then CreateChannel, then the ChannelUserFragment inside Fragments. Each nested type also has a
 * marshaller that writes its values back out in the same field layout it was read from.
 */
package com.dravono.apps.android.chatapi

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.dravono.apps.android.chatapi.fragment.ChannelUserFragment
import com.dravono.apps.android.chatapi.type.ExternalLinkInput
import kotlin.jvm.Transient
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Only externalLinks is optional, and its default Input.absent() keeps it out of the request
 * entirely. For example, CreateChannelMutation("u1", "u2") sends just asUser_id = "u1" and
 * inviteUsers_id = "u2".
 */
data class CreateChannelMutation(
        val asUser_id: String,
        val inviteUsers_id: String,
        val externalLinks: Input<List<ExternalLinkInput>> = Input.absent()
) : Mutation<CreateChannelMutation.Data, CreateChannelMutation.Data, Operation.Variables> {

    /**
     * Being outside the primary constructor, this property plays no part in the data class's
     * equals, hashCode or copy. It reads the outer properties at call time, so it always reflects
     * this instance's values.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // A new map is built on every call, so callers may modify the result without touching this
        // operation.
        override fun valueMap(): Map<String, Any?> {
            val result = mutableMapOf<String, Any?>()
            result["asUser_id"] = asUser_id
            result["inviteUsers_id"] = inviteUsers_id
            // This checks the defined flag rather than the value. An Input that is defined but
            // holds null still adds the key with a null value, while an absent Input leaves the
            // key out.
            if (externalLinks.defined) {
                result["externalLinks"] = externalLinks.value
            }
            return result
        }

        // This must write the same keys as valueMap, under the names the query document declares
        // as $asUser_id, $inviteUsers_id and $externalLinks.
        override fun marshaller(): InputFieldMarshaller {
            return object : InputFieldMarshaller {
                override fun marshal(writer: InputFieldWriter) {
                    writer.writeString("asUser_id", asUser_id)
                    writer.writeString("inviteUsers_id", inviteUsers_id)
                    // When the Input is defined with a null value, the let yields null and
                    // writeList is handed null instead of a ListWriter. Otherwise each
                    // ExternalLinkInput is written as an object through its own marshaller,
                    // keeping list order.
                    if (externalLinks.defined) {
                        writer.writeList("externalLinks", externalLinks.value?.let { list ->
                            InputFieldWriter.ListWriter { listItemWriter ->
                                list.forEach { listItemWriter.writeObject(it.marshaller()) }
                            }
                        })
                    }
                }
            }
        }
    }

    /**
     * The full minified document, including every fragment it spreads, is what is sent when the
     * request body includes the query text.
     */
    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables = variables

    /**
     * Data already is the operation's result type, so it is returned unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * This is the entry point SimpleOperationResponseParser uses to turn the response's data
     * object into Data via Data.invoke.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper { Data(it) }
    }

    /**
     * The single root field of the response. It is non-null because the field is declared with
     * optional = false and Data.invoke forces it with !!.
     */
    data class Data(
            val createChannel: CreateChannel
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer -> writer.writeObject(RESPONSE_FIELDS[0], createChannel.marshaller()) }
        }

        companion object {
            /**
             * These arguments mirror the createChannel call in QUERY_DOCUMENT. Variable references
             * are named by variableName, so they must match the keys valueMap produces.
             * inviteUsersIds wraps the one variable in a list, which means each mutation invites
             * exactly one user.
             */
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forObject(
                            "createChannel", "createChannel", mapOf<String, kotlin.Any>(
                            "asUserId" to mapOf(
                                    "kind" to "Variable",
                                    "variableName" to "asUser_id"),
                            "inviteUsersIds" to listOf(mapOf(
                                    "kind" to "Variable",
                                    "variableName" to "inviteUsers_id")),
                            "channel" to mapOf(
                                    "isPrivate" to "true",
                                    "externalLinks" to mapOf("kind" to "Variable", "variableName" to "externalLinks")),
                            "distinct" to "false"
                            ), false, null
                    )
            )

            /**
             * This throws a NullPointerException when the response has no createChannel object,
             * instead of returning a Data with a missing channel.
             */
            operator fun invoke(reader: ResponseReader): Data {
                return Data(
                        createChannel = reader.readObject<CreateChannel>(RESPONSE_FIELDS[0]) { reader ->
                            CreateChannel.invoke(reader)
                        }!!
                )
            }

            /**
             * This is equivalent to responseFieldMapper on the enclosing operation and builds a
             * new mapper on each call.
             */
            fun Mapper(): ResponseFieldMapper<Data> {
                return ResponseFieldMapper { Data(it) }
            }
        }
    }

    /**
     * The __typename default only applies when an instance is built directly. Parsed instances
     * take whatever type name the server returns.
     */
    data class CreateChannel(
            val __typename: String = "ChannelUser",
            val fragments: Fragments
    ) {
        /**
         * The type name is written first, and then the fragment writes its own fields into the
         * same writer, so both share one output object.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            fragments.marshaller().marshal(writer)
        }

        companion object {
            /**
             * __typename is required here, and a missing value throws through !!. Fragments is
             * read from the same reader, so its fields come from this same createChannel object.
             */
            fun invoke(reader: ResponseReader): CreateChannel {
                return CreateChannel(
                        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                        fragments = Fragments.invoke(reader)
                )
            }

            fun Mapper(): ResponseFieldMapper<CreateChannel> {
                return ResponseFieldMapper { CreateChannel.invoke(it) }
            }

            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("__typename", "__typename", null, false, null)
            )
        }

        /**
         * This groups the fragment data read from the createChannel object. Here it holds only
         * ChannelUserFragment, which matches the single spread in the query.
         */
        data class Fragments(
                val channelUserFragment: ChannelUserFragment
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
                it.writeFragment(channelUserFragment.marshaller())
            }

            companion object {

                /**
                 * The !! makes a null result from readFragment throw, so a parsed CreateChannel
                 * always carries a ChannelUserFragment.
                 */
                fun invoke(reader: ResponseReader): Fragments = Fragments(
                        channelUserFragment = reader.readFragment<ChannelUserFragment>(RESPONSE_FIELDS[0]) {
                            ChannelUserFragment.invoke(it)
                        }!!
                )

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { Fragments.invoke(it) }

                /**
                 * The field has null conditions, so no type condition is attached to this fragment
                 * read.
                 */
                private val RESPONSE_FIELDS = arrayOf(
                        ResponseField.forFragment("__typename", "__typename", null)
                )
            }
        }
    }

    companion object {
        /**
         * This identifier is sent in the request body together with, or in place of, the query
         * text, depending on the flags given to OperationRequestBodyComposer.
         */
        const val OPERATION_ID: String = "a93edf74cab34a8c533aeb9bec144aac5d9584f646f1397e58713160f9e3f4cb"

        /**
         * The mutation fixes isPrivate to true and distinct to false, and passes only
         * externalLinks from the caller into the channel input. The selection then pulls in the
         * full ChannelUserFragment tree, including the nested message, channel, user, file and
         * video call fragments.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("mutation CreateChannelMutation(\$asUser_id: String!, \$inviteUsers_id: String!, \$externalLinks: [ExternalLinkInput!]) {\n  createChannel(asUserId: \$asUser_id, inviteUsersIds: [\$inviteUsers_id], channel: {isPrivate: true, externalLinks: \$externalLinks}, distinct: false) {\n    __typename\n    ...ChannelUserFragment\n  }\n}\nfragment ChannelUserFragment on ChannelUser {\n  __typename\n  id\n  channelId\n  createdAt\n  updatedAt\n  hasLeaved\n  isChannelAdmin\n  isTyping\n  notSeenMessageCount\n  channelDisplayName\n  latestActivityAt\n  latestMessageSeen {\n    __typename\n    ...MessageFragment\n  }\n  channel {\n    __typename\n    ...ChannelFragment\n  }\n  user {\n    __typename\n    ...UserFragment\n  }\n}\nfragment MessageFragment on Message {\n  __typename\n  id\n  channelId\n  content\n  deleted\n  createdAt\n  updatedAt\n  type\n  score\n  ownVote\n  reactions {\n    __typename\n    name\n    count\n    char\n    channelUsers {\n      __typename\n      userId\n    }\n  }\n  attachments {\n    __typename\n    ... on ExternalMessageAttachment {\n      userId: id\n      type\n      displayName\n    }\n  }\n  mentions {\n    __typename\n    user {\n      __typename\n      ...UserFragment\n    }\n    position {\n      __typename\n      start\n      end\n    }\n  }\n  files {\n    __typename\n    comment\n    file {\n      __typename\n      ...FileFragment\n    }\n  }\n  user {\n    __typename\n    ...UserFragment\n  }\n  links {\n    __typename\n    ...MessageLinkFragment\n  }\n  channelUser {\n    __typename\n    id\n  }\n  videoCallRoom {\n    __typename\n    ...VideoCallRoom\n  }\n}\nfragment UserFragment on User {\n  __typename\n  id\n  externalRessource {\n    __typename\n    ...ExternalRessourceInterfaceFragment\n    ...ExternalUser\n    ...ExternalBotFragment\n    ...ExternalEventFragment\n    ...ExternalExhibitorFragment\n  }\n  unreadMessageCount\n}\nfragment ExternalRessourceInterfaceFragment on ExternalRessourceInterface {\n  __typename\n  id\n  displayName\n  pictureUrl\n}\nfragment ExternalUser on ExternalUser {\n  __typename\n  id\n  firstName\n  lastName\n  jobTitle\n  organization\n  pictureUrl\n  displayName\n}\nfragment ExternalBotFragment on Bot {\n  __typename\n  id\n  displayName\n  pictureUrl\n}\nfragment ExternalEventFragment on Event {\n  __typename\n  id\n  displayName\n  pictureUrl\n}\nfragment ExternalExhibitorFragment on Exhibitor {\n  __typename\n  id\n  displayName\n  pictureUrl\n}\nfragment MessageLinkFragment on MessageLink {\n  __typename\n  author\n  date\n  description\n  imageUrl\n  lang\n  logoUrl\n  position {\n    __typename\n    end\n    start\n  }\n  publisher\n  title\n  url\n}\nfragment VideoCallRoom on VideoCallRoom {\n  __typename\n  id\n  participants {\n    __typename\n    user {\n      __typename\n      ...UserFragment\n    }\n  }\n  joinVideoCall {\n    __typename\n    ... on VideoCallJoinDataVonage {\n      sessionId\n      token\n      apiKey\n    }\n    ... on VideoCallJoinDataWhereBy {\n      url\n    }\n  }\n  hasEnded\n  createdAt\n  createdBy {\n    __typename\n    userId\n    user {\n      __typename\n      ...UserFragment\n    }\n  }\n  isParticipant\n}\nfragment FileFragment on File {\n  __typename\n  id\n  name\n  contentType\n  downloadUrl\n}\nfragment ChannelFragment on Channel {\n  __typename\n  id\n  name\n  description\n  channelUserCount\n  createdAt\n  updatedAt\n  isClosed\n  messageCount\n  type\n  imageFile {\n    __typename\n    ...FileFragment\n  }\n  lastMessage: messages(pagination: {limit: 1}) {\n    __typename\n    ...MessageFragment\n  }\n  users {\n    __typename\n    ...UserFragment\n  }\n  externalLinks {\n    __typename\n    id\n    type\n  }\n  isPrivate\n  imageUrl\n}")

        /**
         * This value must match the operation name declared in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "CreateChannelMutation"
            }
        }
    }

    override fun operationId(): String = OPERATION_ID

    override fun name(): OperationName = OPERATION_NAME

    override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

    /**
     * Passing autoPersistQueries = false and withQueryDocument = true makes the body carry the
     * full query text along with the variables.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * The bytes are copied into an okio Buffer, so every parse overload ends in the same
     * BufferedSource path.
     */
    override fun parse(byteString: ByteString): Response<Data> = parse(Buffer().write(byteString), ScalarTypeAdapters.DEFAULT)

    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * The parser reads the response using this operation's responseFieldMapper and returns the
     * mapped Data together with any errors the server reported.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
}
