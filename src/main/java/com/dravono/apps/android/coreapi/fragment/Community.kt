/*
 * Models one community as the GraphQL fragment Community returns it, and converts in both
 * directions between a response and typed Kotlin objects through the Apollo response API. Reading
 * starts at Community.invoke, which pulls each scalar from its slot in RESPONSE_FIELDS and hands
 * the four event lists to Upcoming, Past, Ongoing and SuggestedEvents. Each of those reads its own
 * node type, and each node's Fragments helper then reads EventBasicInfo from that same node
 * object. Writing follows the same path in the opposite direction through the nested marshaller()
 * calls. Each class links its marshaller and invoke to its private RESPONSE_FIELDS array by index,
 * so all three must change together.
 */
package com.dravono.apps.android.coreapi.fragment

import com.dravono.apps.android.coreapi.type.CustomType
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Scalars declared nullable here match the entries built with optional true in RESPONSE_FIELDS,
 * and invoke forces the rest non-null. The __typename default applies only when an instance is
 * built by hand, because invoke passes the value it reads from the response.
 */
data class Community(
        val __typename: String = "Core_Community",
        val bannerImageUrl: String?,
        val description: String?,
        val logoUrl: String?,
        val title: String?,
        val id: String,
        val name: String,
        val primaryColor: String,
        val textColor: String,
        val buttonsColor: String,
        val upcoming: Upcoming,
        val past: Past,
        val ongoing: Ongoing,
        val suggestedEvents: SuggestedEvents?
) {
    /**
     * Returns a marshaller that writes each field to the same RESPONSE_FIELDS slot that invoke
     * reads it from, so an object written out and read back is equal to the original. Nothing is
     * written until the caller runs marshal on the result.
     */
    fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@Community.__typename)
            // Null values of the optional strings go straight to the writer. Only the fields in
            // slots 1 to 4 may be null here, because only their entries are marked optional.
            writer.writeString(RESPONSE_FIELDS[1], this@Community.bannerImageUrl)
            writer.writeString(RESPONSE_FIELDS[2], this@Community.description)
            writer.writeString(RESPONSE_FIELDS[3], this@Community.logoUrl)
            writer.writeString(RESPONSE_FIELDS[4], this@Community.title)
            // The cast is needed because RESPONSE_FIELDS is typed as plain ResponseField. Slot 5
            // is built with forCustomType and CustomType.ID, so the cast holds only while the
            // array keeps that order.
            writer.writeCustom(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField, this@Community.id)
            writer.writeString(RESPONSE_FIELDS[6], this@Community.name)
            writer.writeString(RESPONSE_FIELDS[7], this@Community.primaryColor)
            writer.writeString(RESPONSE_FIELDS[8], this@Community.textColor)
            writer.writeString(RESPONSE_FIELDS[9], this@Community.buttonsColor)
            // Upcoming, past and ongoing are written under their alias names. Each is written by
            // its own nested marshaller, which writes __typename, the node list and totalCount.
            writer.writeObject(RESPONSE_FIELDS[10], this@Community.upcoming.marshaller())
            writer.writeObject(RESPONSE_FIELDS[11], this@Community.past.marshaller())
            writer.writeObject(RESPONSE_FIELDS[12], this@Community.ongoing.marshaller())
            // suggestedEvents is the only nullable object. When it is null, the safe call passes a
            // null marshaller, and its field entry is marked optional to match.
            writer.writeObject(RESPONSE_FIELDS[13], this@Community.suggestedEvents?.marshaller())
        }
    }

    companion object {
        /**
         * Field descriptors that marshaller and invoke share by position: index 0 is __typename, 1
         * to 4 are the optional strings, 5 is id, 6 to 9 are name and the three colors, and 10 to
         * 13 are the event connections. The boolean in each entry says whether the field is
         * optional. Three forObject entries point at the same events field under different
         * response names. Their argument maps repeat the literals in FRAGMENT_DEFINITION, with
         * numbers as strings, so a change to one must be copied to the other.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("bannerImageUrl", "bannerImageUrl", null, true, null),
                ResponseField.forString("description", "description", null, true, null),
                ResponseField.forString("logoUrl", "logoUrl", null, true, null),
                ResponseField.forString("title", "title", null, true, null),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                ResponseField.forString("name", "name", null, false, null),
                ResponseField.forString("primaryColor", "primaryColor", null, false, null),
                ResponseField.forString("textColor", "textColor", null, false, null),
                ResponseField.forString("buttonsColor", "buttonsColor", null, false, null),
                ResponseField.forObject("upcoming", "events",
                        mapOf(Pair("cursor", mapOf(Pair("first", "4"))), Pair("sort", listOf(mapOf(Pair("field", "BEGINS_AT"), Pair("order", "ASC")))), Pair("filter", mapOf(Pair("timeStatus", "UPCOMING")))),
                        false,
                        null),
                ResponseField.forObject("past", "events",
                        mapOf(Pair("cursor", mapOf(Pair("first", "4"))), Pair("sort", listOf(mapOf(Pair("field", "BEGINS_AT"), Pair("order", "DESC")))), Pair("filter", mapOf(Pair("timeStatus", "PAST")))),
                        false,
                        null),
                ResponseField.forObject("ongoing", "events",
                        mapOf(Pair("cursor", mapOf(Pair("first", "10"))), Pair("sort", listOf(mapOf(Pair("field", "BEGINS_AT"), Pair("order", "DESC")))), Pair("filter", mapOf(Pair("timeStatus", "ON_GOING")))),
                        false,
                        null),
                ResponseField.forObject("suggestedEvents", "suggestedEvents",
                        mapOf(Pair("cursor", mapOf(Pair("first", "6"))), Pair("sort", listOf(mapOf(Pair("field", "BEGINS_AT"), Pair("order", "ASC"))))),
                        true,
                        null)
        )

        /**
         * Query text of the fragment. The aliased events selections differ only in their
         * arguments: upcoming asks for the first 4 with timeStatus UPCOMING, sorted ascending by
         * BEGINS_AT; past asks for the first 4 with PAST, sorted descending; ongoing asks for the
         * first 10 with ON_GOING, sorted descending. suggestedEvents asks for the first 6, sorted
         * ascending, with no filter. Every nodes block spreads EventBasicInfo, which is the data
         * each node's Fragments class reads.
         */
        val FRAGMENT_DEFINITION: String =
                "fragment Community on Core_Community {\n" +
                        "  __typename\n" +
                        "  bannerImageUrl\n" +
                        "  description\n" +
                        "  logoUrl\n" +
                        "  title\n" +
                        "  id\n" +
                        "  name\n" +
                        "  primaryColor\n" +
                        "  textColor\n" +
                        "  buttonsColor\n" +
                        "  upcoming: events(cursor: {first: 4}, sort: [{ field: BEGINS_AT, order: ASC }], filter: {timeStatus: UPCOMING}) {\n" +
                        "    __typename\n" +
                        "    nodes {\n" +
                        "      __typename\n" +
                        "      ...EventBasicInfo\n" +
                        "    }\n" +
                        "    totalCount\n" +
                        "  }\n" +
                        "  past: events(cursor: {first: 4}, sort: [{ field: BEGINS_AT, order: DESC }], filter: {timeStatus: PAST}) {\n" +
                        "    __typename\n" +
                        "    nodes {\n" +
                        "      __typename\n" +
                        "      ...EventBasicInfo\n" +
                        "    }\n" +
                        "    totalCount\n" +
                        "  }\n" +
                        "  ongoing: events(cursor: {first: 10}, sort: [{field: BEGINS_AT, order: DESC}], filter: {timeStatus: ON_GOING}) {\n" +
                        "    __typename\n" +
                        "    nodes {\n" +
                        "      __typename\n" +
                        "      ...EventBasicInfo\n" +
                        "    }\n" +
                        "    totalCount\n" +
                        "  }\n" +
                        "  suggestedEvents(cursor: {first: 6}, sort: [{field: BEGINS_AT, order: ASC}]) {\n" +
                        "    __typename\n" +
                        "    nodes {\n" +
                        "      __typename\n" +
                        "      ...EventBasicInfo\n" +
                        "    }\n" +
                        "    totalCount\n" +
                        "  }\n" +
                        "}"

        /**
         * Builds a Community from a reader positioned on a Core_Community object. Each required
         * field is read and then forced with !!, so a null required value throws
         * NullPointerException instead of producing a partial object. The four optional strings
         * and suggestedEvents pass null through. Each nested object is parsed by handing its
         * sub-reader to the matching companion invoke.
         */
        fun invoke(reader: ResponseReader): Community {
            return Community(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    bannerImageUrl = reader.readString(RESPONSE_FIELDS[1]),
                    description = reader.readString(RESPONSE_FIELDS[2]),
                    logoUrl = reader.readString(RESPONSE_FIELDS[3]),
                    title = reader.readString(RESPONSE_FIELDS[4]),
                    id = reader.readCustomType<String>(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField)!!,
                    name = reader.readString(RESPONSE_FIELDS[6])!!,
                    primaryColor = reader.readString(RESPONSE_FIELDS[7])!!,
                    textColor = reader.readString(RESPONSE_FIELDS[8])!!,
                    buttonsColor = reader.readString(RESPONSE_FIELDS[9])!!,
                    upcoming = reader.readObject<Upcoming>(RESPONSE_FIELDS[10]) { Upcoming.invoke(it) }!!,
                    past = reader.readObject<Past>(RESPONSE_FIELDS[11]) { Past.invoke(it) }!!,
                    ongoing = reader.readObject<Ongoing>(RESPONSE_FIELDS[12]) { Ongoing.invoke(it) }!!,
                    suggestedEvents = reader.readObject<SuggestedEvents>(RESPONSE_FIELDS[13]) { SuggestedEvents.invoke(it) })
        }

        /**
         * Wraps invoke as a ResponseFieldMapper, the form that Apollo's reading code accepts. Each
         * call returns a new mapper that keeps no state of its own.
         */
        fun Mapper(): ResponseFieldMapper<Community> {
            return ResponseFieldMapper { invoke(it) }
        }
    }

    /**
     * One event in the upcoming list. It holds only __typename and the EventBasicInfo data reached
     * through fragments, because the selection under nodes spreads that fragment and selects
     * nothing else.
     */
    data class Node(
            val __typename: String = "Core_Event",
            val fragments: Fragments
    ) {
        /**
         * __typename is written first. The same writer is then passed to the Fragments marshaller,
         * so the node and its fragment fields form one flat object rather than a nested one.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], this@Node.__typename)
                // Fragment fields are written into the same object
                this@Node.fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Reads __typename and then passes the same reader, not a sub-reader, to
             * Fragments.invoke, because the fragment's fields live in the node's own object.
             */
            fun invoke(reader: ResponseReader): Node {
                return Node(
                        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                        fragments = Fragments.invoke(reader))
            }

            fun Mapper(): ResponseFieldMapper<Node> {
                return ResponseFieldMapper { invoke(it) }
            }
        }

        /**
         * Holds the fragments spread on this node, which here is only EventBasicInfo.
         */
        data class Fragments(
                val eventBasicInfo: EventBasicInfo
        ) {
            /**
             * writeFragment hands the writer to EventBasicInfo's marshaller, which writes its
             * fields into the object the enclosing node is writing.
             */
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(this@Fragments.eventBasicInfo.marshaller())
                }
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                        ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * readFragment runs EventBasicInfo.invoke on the node's data. A null result throws
                 * NullPointerException at !!, so a node cannot be built without the fragment's
                 * data.
                 */
                fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                            eventBasicInfo = reader.readFragment<EventBasicInfo>(RESPONSE_FIELDS[0]) { EventBasicInfo.invoke(it) }!!)
                }

                fun Mapper(): ResponseFieldMapper<Fragments> {
                    return ResponseFieldMapper { invoke(it) }
                }
            }
        }
    }

    /**
     * Connection for the upcoming alias. It holds the page of nodes requested with first 4, plus
     * totalCount as the response reports it. These are separate numbers, so nodes.size is not the
     * total.
     */
    data class Upcoming(
            val __typename: String = "Core_EventsConnection",
            val nodes: List<Node>,
            val totalCount: Int
    ) {
        /**
         * Writes __typename, the node list and totalCount into the slots that invoke reads them
         * from.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], this@Upcoming.__typename)
                // Each node becomes one object in the list through Node.marshaller. An empty nodes
                // list is written as an empty list, not as null.
                writer.writeList(RESPONSE_FIELDS[1], this@Upcoming.nodes) { value, listItemWriter ->
                    value?.forEach { listItemWriter.writeObject(it.marshaller()) }
                }
                // totalCount is written as a plain Int and read back with readInt.
                writer.writeInt(RESPONSE_FIELDS[2], this@Upcoming.totalCount)
            }
        }

        companion object {
            /**
             * Slot 0 is __typename, 1 is the nodes list and 2 is totalCount. All three are
             * required, which is why invoke forces each one non-null.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forList("nodes", "nodes", null, false, null),
                    ResponseField.forInt("totalCount", "totalCount", null, false, null)
            )

            /**
             * Reads the list with a per-item callback that opens each element as an object and
             * parses it with Node.invoke. The !! after readList throws when nodes is null, and map
             * { it!! } throws on the first null element. So a list of 3 entries with one null
             * fails as a whole instead of yielding 2 nodes. An empty list gives an empty nodes.
             */
            fun invoke(reader: ResponseReader): Upcoming {
                return Upcoming(
                        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                        nodes = reader.readList<Node>(RESPONSE_FIELDS[1]) { item ->
                            item.readObject<Node> { Node.invoke(it) }
                        }!!.map { it!! },
                        totalCount = reader.readInt(RESPONSE_FIELDS[2])!!)
            }

            /**
             * Same mapper wrapper as Community's, for reading an Upcoming on its own.
             */
            fun Mapper(): ResponseFieldMapper<Upcoming> {
                return ResponseFieldMapper { invoke(it) }
            }
        }
    }

    /**
     * Same shape as Node but a separate type, used only by Past. The past and upcoming lists
     * therefore have different element types and cannot be swapped for each other.
     */
    data class Node1(
            val __typename: String = "Core_Event",
            val fragments: Fragments
    ) {
        /**
         * Writes __typename, then lets Fragments write EventBasicInfo's fields into this same
         * object.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], this@Node1.__typename)
                // Fragment fields are written into the same object
                this@Node1.fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Fragment fields are read from the same reader as __typename, so they come from the
             * node object itself.
             */
            fun invoke(reader: ResponseReader): Node1 {
                return Node1(
                        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                        fragments = Fragments.invoke(reader))
            }

            fun Mapper(): ResponseFieldMapper<Node1> {
                return ResponseFieldMapper { invoke(it) }
            }
        }

        /**
         * Holds this node's EventBasicInfo. invoke throws NullPointerException if the fragment
         * reads back as null.
         */
        data class Fragments(
                val eventBasicInfo: EventBasicInfo
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(this@Fragments.eventBasicInfo.marshaller())
                }
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                        ResponseField.forFragment("__typename", "__typename", null)
                )

                fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                            eventBasicInfo = reader.readFragment<EventBasicInfo>(RESPONSE_FIELDS[0]) { EventBasicInfo.invoke(it) }!!)
                }

                fun Mapper(): ResponseFieldMapper<Fragments> {
                    return ResponseFieldMapper { invoke(it) }
                }
            }
        }
    }

    /**
     * Connection for the past alias: the first 4 events with timeStatus PAST, sorted by BEGINS_AT
     * descending so that the latest start comes first, plus totalCount from the response.
     */
    data class Past(
            val __typename: String = "Core_EventsConnection",
            val nodes: List<Node1>,
            val totalCount: Int
    ) {
        /**
         * Same writing order as Upcoming, but with Node1 elements.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], this@Past.__typename)
                // Each Node1 is written as its own object in the list, and an empty list stays
                // empty.
                writer.writeList(RESPONSE_FIELDS[1], this@Past.nodes) { value, listItemWriter ->
                    value?.forEach { listItemWriter.writeObject(it.marshaller()) }
                }
                writer.writeInt(RESPONSE_FIELDS[2], this@Past.totalCount)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forList("nodes", "nodes", null, false, null),
                    ResponseField.forInt("totalCount", "totalCount", null, false, null)
            )

            /**
             * As in Upcoming.invoke, a null list or any null element throws, and each element is
             * parsed with Node1.invoke.
             */
            fun invoke(reader: ResponseReader): Past {
                return Past(
                        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                        nodes = reader.readList<Node1>(RESPONSE_FIELDS[1]) { item ->
                            item.readObject<Node1> { Node1.invoke(it) }
                        }!!.map { it!! },
                        totalCount = reader.readInt(RESPONSE_FIELDS[2])!!)
            }

            /**
             * Mapper wrapper for reading a Past on its own.
             */
            fun Mapper(): ResponseFieldMapper<Past> {
                return ResponseFieldMapper { invoke(it) }
            }
        }
    }

    /**
     * Node type used only by Ongoing. Its fields and its reading match Node and Node1.
     */
    data class Node2(
            val __typename: String = "Core_Event",
            val fragments: Fragments
    ) {
        /**
         * Fragment fields share the node's object, so they are written through the same writer
         * after __typename.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], this@Node2.__typename)
                // Fragment fields are written into the same object
                this@Node2.fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * The reader is shared with Fragments, so EventBasicInfo reads from this node's
             * object.
             */
            fun invoke(reader: ResponseReader): Node2 {
                return Node2(
                        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                        fragments = Fragments.invoke(reader))
            }

            fun Mapper(): ResponseFieldMapper<Node2> {
                return ResponseFieldMapper { invoke(it) }
            }
        }

        /**
         * Holds the EventBasicInfo read from an ongoing node. A null fragment makes invoke throw.
         */
        data class Fragments(
                val eventBasicInfo: EventBasicInfo
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(this@Fragments.eventBasicInfo.marshaller())
                }
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                        ResponseField.forFragment("__typename", "__typename", null)
                )

                fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                            eventBasicInfo = reader.readFragment<EventBasicInfo>(RESPONSE_FIELDS[0]) { EventBasicInfo.invoke(it) }!!)
                }

                fun Mapper(): ResponseFieldMapper<Fragments> {
                    return ResponseFieldMapper { invoke(it) }
                }
            }
        }
    }

    /**
     * Connection for the ongoing alias. It asks for the first 10 events with timeStatus ON_GOING,
     * more than the 4 asked for upcoming and past, ordered by BEGINS_AT descending.
     */
    data class Ongoing(
            val __typename: String = "Core_EventsConnection",
            val nodes: List<Node2>,
            val totalCount: Int
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], this@Ongoing.__typename)
                // Node2 elements are written one object each through their own marshaller.
                writer.writeList(RESPONSE_FIELDS[1], this@Ongoing.nodes) { value, listItemWriter ->
                    value?.forEach { listItemWriter.writeObject(it.marshaller()) }
                }
                writer.writeInt(RESPONSE_FIELDS[2], this@Ongoing.totalCount)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forList("nodes", "nodes", null, false, null),
                    ResponseField.forInt("totalCount", "totalCount", null, false, null)
            )

            /**
             * A null list or a null element throws NullPointerException. Otherwise each element
             * becomes a Node2 in response order.
             */
            fun invoke(reader: ResponseReader): Ongoing {
                return Ongoing(
                        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                        nodes = reader.readList<Node2>(RESPONSE_FIELDS[1]) { item ->
                            item.readObject<Node2> { Node2.invoke(it) }
                        }!!.map { it!! },
                        totalCount = reader.readInt(RESPONSE_FIELDS[2])!!)
            }

            /**
             * Mapper wrapper for reading an Ongoing on its own.
             */
            fun Mapper(): ResponseFieldMapper<Ongoing> {
                return ResponseFieldMapper { invoke(it) }
            }
        }
    }

    /**
     * Node type used only by SuggestedEvents. Its fields and its reading match the other three
     * node types.
     */
    data class Node3(
            val __typename: String = "Core_Event",
            val fragments: Fragments
    ) {
        /**
         * __typename is written first, then the fragment's fields go into the same object.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], this@Node3.__typename)
                // Fragment fields are written into the same object
                this@Node3.fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * The same reader goes to Fragments.invoke, because EventBasicInfo's fields sit beside
             * __typename.
             */
            fun invoke(reader: ResponseReader): Node3 {
                return Node3(
                        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                        fragments = Fragments.invoke(reader))
            }

            fun Mapper(): ResponseFieldMapper<Node3> {
                return ResponseFieldMapper { invoke(it) }
            }
        }

        /**
         * Holds the EventBasicInfo read from a suggested node. A null fragment makes invoke throw.
         */
        data class Fragments(
                val eventBasicInfo: EventBasicInfo
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(this@Fragments.eventBasicInfo.marshaller())
                }
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                        ResponseField.forFragment("__typename", "__typename", null)
                )

                fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                            eventBasicInfo = reader.readFragment<EventBasicInfo>(RESPONSE_FIELDS[0]) { EventBasicInfo.invoke(it) }!!)
                }

                fun Mapper(): ResponseFieldMapper<Fragments> {
                    return ResponseFieldMapper { invoke(it) }
                }
            }
        }
    }

    /**
     * Connection for suggestedEvents, the only event field read under its own name rather than an
     * alias. It holds the first 6 events ascending by BEGINS_AT, with no timeStatus filter.
     * Community holds it as nullable, but once it is present, its nodes and totalCount are
     * required.
     */
    data class SuggestedEvents(
            val __typename: String = "Core_EventsConnection",
            val nodes: List<Node3>,
            val totalCount: Int
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], this@SuggestedEvents.__typename)
                // Node3 elements are written as one object each, and an empty list is written as
                // an empty list.
                writer.writeList(RESPONSE_FIELDS[1], this@SuggestedEvents.nodes) { value, listItemWriter ->
                    value?.forEach { listItemWriter.writeObject(it.marshaller()) }
                }
                writer.writeInt(RESPONSE_FIELDS[2], this@SuggestedEvents.totalCount)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forList("nodes", "nodes", null, false, null),
                    ResponseField.forInt("totalCount", "totalCount", null, false, null)
            )

            /**
             * Reached only when Community finds a non-null suggestedEvents object. From there on,
             * a null list, a null element or a null totalCount throws.
             */
            fun invoke(reader: ResponseReader): SuggestedEvents {
                return SuggestedEvents(
                        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                        nodes = reader.readList<Node3>(RESPONSE_FIELDS[1]) { item ->
                            item.readObject<Node3> { Node3.invoke(it) }
                        }!!.map { it!! },
                        totalCount = reader.readInt(RESPONSE_FIELDS[2])!!)
            }

            /**
             * Mapper wrapper for reading a SuggestedEvents on its own. Community calls invoke
             * directly instead.
             */
            fun Mapper(): ResponseFieldMapper<SuggestedEvents> {
                return ResponseFieldMapper { invoke(it) }
            }
        }
    }
}
