/*
 * Models a custom activity fetched through GraphQL: a required content block with a title and
 * message, and a required resource of one of four concrete types. The top-level invoke reads
 * content and resource as nested objects. Resource.invoke then tries four fragment reads, each
 * guarded by a single-type condition on __typename, so at most one of asCore_Event,
 * asCore_Planning, asCore_Exhibitor and asCore_ActivityRedirectUrl is non-null for any typename.
 * Event variants delegate to the shared EventBasicInfo fragment. Each marshaller walks its
 * RESPONSE_FIELDS in the order its invoke reads them, and FRAGMENT_DEFINITION holds the query text
 * these fields mirror.
 */
package com.dravono.apps.android.coreapi.fragment

import com.dravono.apps.android.coreapi.type.CustomType
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class CustomActivity(
    val __typename: String = "Core_CustomActivity",
    val content: Content,
    val resource: Resource
) {

    /**
     * content and resource are written as nested objects under their own keys. Resource's
     * type-specific parts, by contrast, go through writeFragment into the resource object itself.
     */
    fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeObject(RESPONSE_FIELDS[1], content.marshaller())
            writer.writeObject(RESPONSE_FIELDS[2], resource.marshaller())
        }
    }

    /**
     * Both title and message are flagged required, so a response without either fails in invoke at
     * the !!.
     */
    data class Content(
        val __typename: String = "Core_CustomActivityContent",
        val title: String,
        val message: String
    ) {

        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], title)
                writer.writeString(RESPONSE_FIELDS[2], message)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("title", "title", null, false, null),
                ResponseField.forString("message", "message", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): Content {
                return Content(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    title = reader.readString(RESPONSE_FIELDS[1])!!,
                    message = reader.readString(RESPONSE_FIELDS[2])!!
                )
            }

            /**
             * Adapts invoke to ResponseFieldMapper so Apollo can build the value from a response
             * reader.
             */
            fun Mapper(): ResponseFieldMapper<Content> =
                ResponseFieldMapper { reader -> invoke(reader) }
        }
    }

    /**
     * The nullable properties record which of the four typed reads matched. All four stay null
     * when __typename is none of Core_Event, Core_Planning, Core_Exhibitor or
     * Core_ActivityRedirectUrl.
     */
    data class Resource(
        val __typename: String = "Core_ActivityResource",
        val asCore_Event: AsCore_Event?,
        val asCore_Planning: AsCore_Planning?,
        val asCore_Exhibitor: AsCore_Exhibitor?,
        val asCore_ActivityRedirectUrl: AsCore_ActivityRedirectUrl?
    ) {

        /**
         * The resource's own __typename is always written first; then each variant that did not
         * match passes null to writeFragment.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeFragment(asCore_Event?.marshaller())
                writer.writeFragment(asCore_Planning?.marshaller())
                writer.writeFragment(asCore_Exhibitor?.marshaller())
                writer.writeFragment(asCore_ActivityRedirectUrl?.marshaller())
            }
        }

        /**
         * Resource variant for Core_Event: besides __typename it carries only the EventBasicInfo
         * fragment, read from the resource object itself.
         */
        data class AsCore_Event(
            val __typename: String = "Core_Event",
            val fragments: Fragments
        ) {

            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    fragments.marshaller().marshal(writer)
                }
            }

            /**
             * Same shape as the Fragments class under AsCore_Planning.Event, but the two are
             * separate classes, so a change to one does not carry over to the other.
             */
            data class Fragments(
                val eventBasicInfo: com.dravono.apps.android.coreapi.fragment.EventBasicInfo
            ) {
                fun marshaller(): ResponseFieldMarshaller {
                    return ResponseFieldMarshaller { writer ->
                        writer.writeFragment(eventBasicInfo.marshaller())
                    }
                }

                companion object {
                    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                        ResponseField.forFragment("__typename", "__typename", null)
                    )
                    /**
                     * No type condition is set, so the fragment is read whenever this variant is,
                     * and a null result throws at !!.
                     */
                    operator fun invoke(reader: ResponseReader): Fragments {
                        return Fragments(
                            eventBasicInfo = reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
                                com.dravono.apps.android.coreapi.fragment.EventBasicInfo.invoke(reader)
                            }!!
                        )
                    }

                    fun Mapper(): ResponseFieldMapper<Fragments> =
                        ResponseFieldMapper { reader -> invoke(reader) }
                }
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("__typename", "__typename", null, false, null)
                )

                /**
                 * Fragments.invoke gets the same reader, so EventBasicInfo reads its fields from
                 * this resource object, not from a nested one.
                 */
                operator fun invoke(reader: ResponseReader): AsCore_Event {
                    return AsCore_Event(
                        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                        fragments = Fragments.invoke(reader)
                    )
                }

                fun Mapper(): ResponseFieldMapper<AsCore_Event> =
                    ResponseFieldMapper { reader -> invoke(reader) }
            }
        }

        /**
         * Resource variant for Core_Planning: id and beginsAt are custom scalars, and event is an
         * optional nested object.
         */
        data class AsCore_Planning(
            val __typename: String = "Core_Planning",
            val id: String,
            val title: String,
            val beginsAt: String,
            val event: Event?
        ) {

            /**
             * The CustomTypeField casts match the forCustomType entries at indices 1 and 3; moving
             * those entries would make the casts fail at runtime with ClassCastException.
             */
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
                    writer.writeString(RESPONSE_FIELDS[2], title)
                    writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, beginsAt)
                    // event?.marshaller() passes null when the planning has no event, matching the
                    // optional flag on index 4.
                    writer.writeObject(RESPONSE_FIELDS[4], event?.marshaller())
                }
            }

            /**
             * Nested event of a planning. Like AsCore_Event it reads only __typename and
             * EventBasicInfo, but it lives under the event key rather than on the resource itself.
             */
            data class Event(
                val __typename: String = "Core_Event",
                val fragments: Fragments
            ) {

                fun marshaller(): ResponseFieldMarshaller {
                    return ResponseFieldMarshaller { writer ->
                        writer.writeString(RESPONSE_FIELDS[0], __typename)
                        fragments.marshaller().marshal(writer)
                    }
                }

                data class Fragments(
                    val eventBasicInfo: com.dravono.apps.android.coreapi.fragment.EventBasicInfo
                ) {
                    fun marshaller(): ResponseFieldMarshaller {
                        return ResponseFieldMarshaller { writer ->
                            writer.writeFragment(eventBasicInfo.marshaller())
                        }
                    }

                    companion object {
                        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                            ResponseField.forFragment("__typename", "__typename", null)
                        )
                        operator fun invoke(reader: ResponseReader): Fragments {
                            return Fragments(
                                eventBasicInfo = reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
                                    com.dravono.apps.android.coreapi.fragment.EventBasicInfo.invoke(reader)
                                }!!
                            )
                        }

                        fun Mapper(): ResponseFieldMapper<Fragments> =
                            ResponseFieldMapper { reader -> invoke(reader) }
                    }
                }

                companion object {
                    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                        ResponseField.forString("__typename", "__typename", null, false, null),
                        ResponseField.forString("__typename", "__typename", null, false, null)
                    )

                    /**
                     * Reads in the order the marshaller writes: __typename, then the
                     * EventBasicInfo fields taken from this event object.
                     */
                    operator fun invoke(reader: ResponseReader): Event {
                        return Event(
                            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                            fragments = Fragments.invoke(reader)
                        )
                    }

                    fun Mapper(): ResponseFieldMapper<Event> =
                        ResponseFieldMapper { reader -> invoke(reader) }
                }
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forCustomType("id", "_id", null, false, CustomType.ID, null),
                    ResponseField.forString("title", "title", null, false, null),
                    ResponseField.forCustomType("beginsAt", "beginsAt", mapOf<String, Any>("format" to "ISO8601"), false, CustomType.CORE_DATETIME, null),
                    ResponseField.forObject("event", "event", null, true, null)
                )

                /**
                 * event is read with readObject and no !!, so an absent or null event gives event
                 * = null, while every other field here throws if absent.
                 */
                operator fun invoke(reader: ResponseReader): AsCore_Planning {
                    return AsCore_Planning(
                        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                        id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
                        title = reader.readString(RESPONSE_FIELDS[2])!!,
                        beginsAt = reader.readCustomType<String>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)!!,
                        event = reader.readObject(RESPONSE_FIELDS[4]) { reader ->
                            Event.invoke(reader)
                        }
                    )
                }

                fun Mapper(): ResponseFieldMapper<AsCore_Planning> =
                    ResponseFieldMapper { reader -> invoke(reader) }
            }
        }

        /**
         * Resource variant for Core_Exhibitor; name is required, while description and logoUrl may
         * be null.
         */
        data class AsCore_Exhibitor(
            val __typename: String = "Core_Exhibitor",
            val id: String,
            val name: String,
            val description: String?,
            val logoUrl: String?
        ) {

            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
                    writer.writeString(RESPONSE_FIELDS[2], name)
                    writer.writeString(RESPONSE_FIELDS[3], description)
                    writer.writeString(RESPONSE_FIELDS[4], logoUrl)
                }
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forCustomType("id", "_id", null, false, CustomType.ID, null),
                    ResponseField.forString("name", "name", null, false, null),
                    ResponseField.forString("description", "description", null, true, null),
                    ResponseField.forString("logoUrl", "logoUrl", null, true, null)
                )

                /**
                 * description and logoUrl are read without !!, matching their optional flag, so an
                 * exhibitor without a logo yields logoUrl = null.
                 */
                operator fun invoke(reader: ResponseReader): AsCore_Exhibitor {
                    return AsCore_Exhibitor(
                        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                        id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
                        name = reader.readString(RESPONSE_FIELDS[2])!!,
                        description = reader.readString(RESPONSE_FIELDS[3]),
                        logoUrl = reader.readString(RESPONSE_FIELDS[4])
                    )
                }

                fun Mapper(): ResponseFieldMapper<AsCore_Exhibitor> =
                    ResponseFieldMapper { reader -> invoke(reader) }
            }
        }

        /**
         * Resource variant for Core_ActivityRedirectUrl, carrying a single required url that is
         * stored as the string the reader returns.
         */
        data class AsCore_ActivityRedirectUrl(
            val __typename: String = "Core_ActivityRedirectUrl",
            val url: String
        ) {

            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    writer.writeString(RESPONSE_FIELDS[1], url)
                }
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("url", "url", null, false, null)
                )

                operator fun invoke(reader: ResponseReader): AsCore_ActivityRedirectUrl {
                    return AsCore_ActivityRedirectUrl(
                        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                        url = reader.readString(RESPONSE_FIELDS[1])!!
                    )
                }

                fun Mapper(): ResponseFieldMapper<AsCore_ActivityRedirectUrl> =
                    ResponseFieldMapper { reader -> invoke(reader) }
            }
        }

        companion object {
            /**
             * Index 0 is the plain __typename, and indices 1 to 4 are type-conditioned fragments
             * in the same order as the four properties. For example, __typename Core_Exhibitor
             * satisfies only index 3, so invoke fills asCore_Exhibitor and leaves the other three
             * null.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forFragment("__typename", "__typename", listOf(
                    ResponseField.Condition.typeCondition(arrayOf("Core_Event"))
                )),
                ResponseField.forFragment("__typename", "__typename", listOf(
                    ResponseField.Condition.typeCondition(arrayOf("Core_Planning"))
                )),
                ResponseField.forFragment("__typename", "__typename", listOf(
                    ResponseField.Condition.typeCondition(arrayOf("Core_Exhibitor"))
                )),
                ResponseField.forFragment("__typename", "__typename", listOf(
                    ResponseField.Condition.typeCondition(arrayOf("Core_ActivityRedirectUrl"))
                ))
            )

            /**
             * All four readFragment calls run for every resource. The type conditions, not
             * branching here, decide which lambda builds a variant.
             */
            operator fun invoke(reader: ResponseReader): Resource {
                return Resource(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    asCore_Event = reader.readFragment(RESPONSE_FIELDS[1]) { reader ->
                        AsCore_Event.invoke(reader)
                    },
                    asCore_Planning = reader.readFragment(RESPONSE_FIELDS[2]) { reader ->
                        AsCore_Planning.invoke(reader)
                    },
                    asCore_Exhibitor = reader.readFragment(RESPONSE_FIELDS[3]) { reader ->
                        AsCore_Exhibitor.invoke(reader)
                    },
                    asCore_ActivityRedirectUrl = reader.readFragment(RESPONSE_FIELDS[4]) { reader ->
                        AsCore_ActivityRedirectUrl.invoke(reader)
                    }
                )
            }

            fun Mapper(): ResponseFieldMapper<Resource> =
                ResponseFieldMapper { reader -> invoke(reader) }
        }
    }

    companion object {
        /**
         * content and resource are non-optional objects, and invoke's !! turns either one being
         * absent into a NullPointerException.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forObject("content", "content", null, false, null),
            ResponseField.forObject("resource", "resource", null, false, null)
        )

        operator fun invoke(reader: ResponseReader): CustomActivity {
            return CustomActivity(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                content = reader.readObject(RESPONSE_FIELDS[1]) { reader ->
                    Content.invoke(reader)
                }!!,
                resource = reader.readObject(RESPONSE_FIELDS[2]) { reader ->
                    Resource.invoke(reader)
                }!!
            )
        }

        /**
         * A raw string without trimMargin, so its text is kept exactly as written, indentation
         * included. The id: _id alias and the ISO8601 format argument here correspond to the
         * forCustomType entries in AsCore_Planning and AsCore_Exhibitor.
         */
        val FRAGMENT_DEFINITION: String = """fragment CustomActivity on Core_CustomActivity {
  __typename
  content {
    __typename
    title
    message
  }
  resource {
    __typename
    ... on Core_Event {
      __typename
      ...EventBasicInfo
    }
    ... on Core_Planning {
      __typename
      id: _id
      title
      beginsAt(format: ISO8601)
      event {
        __typename
        ...EventBasicInfo
      }
    }
    ... on Core_Exhibitor {
      __typename
      id: _id
      name
      description
      logoUrl
    }
    ... on Core_ActivityRedirectUrl {
      __typename
      url
    }
  }
}"""

        fun Mapper(): ResponseFieldMapper<CustomActivity> =
            ResponseFieldMapper { reader -> invoke(reader) }
    }
}
