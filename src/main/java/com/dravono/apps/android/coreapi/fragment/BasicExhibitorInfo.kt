package com.dravono.apps.android.coreapi.fragment

import com.dravono.apps.android.coreapi.type.CustomType
import f3.q_2
import h3.m_2
import h3.n_2
import h3.o

data class BasicExhibitorInfo(
    val __typename: String = "Core_Exhibitor",
    val id: String,
    val name: String,
    val description: String?,
    val logoUrl: String?,
    val booth: String?,
    val type: String?,
    val isBookmarked: Boolean?,
    val groupBy: GroupBy?,
    val banner: Banner?
) {
    fun marshaller(): n_2 {
        return n_2.invoke { writer ->
            writer.h(RESPONSE_FIELDS[0], __typename)
            // The cast holds because entry 1 is built with q_2.g.b and CustomType.ID, unlike the
            // plain string entries.
            writer.e(RESPONSE_FIELDS[1] as q_2.d_2, id)
            writer.h(RESPONSE_FIELDS[2], name)
            writer.h(RESPONSE_FIELDS[3], description)
            writer.h(RESPONSE_FIELDS[4], logoUrl)
            writer.h(RESPONSE_FIELDS[5], booth)
            writer.h(RESPONSE_FIELDS[6], type)
            writer.b(RESPONSE_FIELDS[7], isBookmarked)
            // An absent groupBy or banner is written as null, not as an empty object.
            writer.c(RESPONSE_FIELDS[8], groupBy?.marshaller())
            writer.c(RESPONSE_FIELDS[9], banner?.marshaller())
        }
    }

    data class GroupBy(
        val __typename: String = "Core_GroupByField",
        val name: String
    ) {
        fun marshaller(): n_2 {
            return n_2.invoke { writer ->
                writer.h(RESPONSE_FIELDS[0], __typename)
                writer.h(RESPONSE_FIELDS[1], name)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<q_2> = arrayOf(
                q_2.g.i("__typename", "__typename", null, false, null),
                q_2.g.i("name", "name", null, false, null)
            )

            /**
             * Both fields are required, so a null from the reader throws.
             */
            operator fun invoke(reader: o): GroupBy {
                return GroupBy(
                    __typename = reader.d(RESPONSE_FIELDS[0])!!,
                    name = reader.d(RESPONSE_FIELDS[1])!!
                )
            }

            fun Mapper(): m_2<GroupBy> {
                return m_2.invoke { responseReader -> invoke(responseReader) }
            }
        }
    }

    data class Banner(
        val __typename: String = "Core_Banner",
        val imageUrl: String?
    ) {
        fun marshaller(): n_2 {
            return n_2.invoke { writer ->
                writer.h(RESPONSE_FIELDS[0], __typename)
                writer.h(RESPONSE_FIELDS[1], imageUrl)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<q_2> = arrayOf(
                q_2.g.i("__typename", "__typename", null, false, null),
                q_2.g.i("imageUrl", "imageUrl", null, true, null)
            )

            /**
             * Only imageUrl may be null. A missing __typename throws.
             */
            operator fun invoke(reader: o): Banner {
                return Banner(
                    __typename = reader.d(RESPONSE_FIELDS[0])!!,
                    imageUrl = reader.d(RESPONSE_FIELDS[1])
                )
            }

            fun Mapper(): m_2<Banner> {
                return m_2.invoke { responseReader -> invoke(responseReader) }
            }
        }
    }

    companion object {
        /**
         * Order here is the contract: marshaller and invoke address fields by index, so inserting
         * or moving an entry shifts every later field. The fourth argument matches each property's
         * nullability.
         */
        private val RESPONSE_FIELDS: Array<q_2> = arrayOf(
            q_2.g.i("__typename", "__typename", null, false, null),
            q_2.g.b("id", "_id", null, false, CustomType.ID, null),
            q_2.g.i("name", "name", null, false, null),
            q_2.g.i("description", "description", null, true, null),
            q_2.g.i("logoUrl", "logoUrl", null, true, null),
            q_2.g.i("booth", "booth", null, true, null),
            q_2.g.i("type", "type", null, true, null),
            q_2.g.a("isBookmarked", "isBookmarked", null, true, null),
            q_2.g.h("groupBy", "groupBy", null, true, null),
            q_2.g.h("banner", "banner", null, true, null)
        )

        /**
         * The "id: _id" alias must stay in step with entry 1 of RESPONSE_FIELDS, which maps "id"
         * onto "_id".
         */
        val FRAGMENT_DEFINITION: String = "fragment BasicExhibitorInfo on Core_Exhibitor {\n" +
                "  __typename\n" +
                "  id: _id\n" +
                "  name\n" +
                "  description\n" +
                "  logoUrl\n" +
                "  booth\n" +
                "  type\n" +
                "  isBookmarked\n" +
                "  groupBy {\n" +
                "    __typename\n" +
                "    name\n" +
                "  }\n" +
                "  banner {\n" +
                "    __typename\n" +
                "    imageUrl\n" +
                "  }\n" +
                "}"

        /**
         * Non-null fields use !!, so a missing __typename, id or name throws a
         * NullPointerException instead of yielding a partial object. Nullable fields and nested
         * objects pass null through.
         */
        operator fun invoke(reader: o): BasicExhibitorInfo {
            return BasicExhibitorInfo(
                __typename = reader.d(RESPONSE_FIELDS[0])!!,
                id = reader.k<String>(RESPONSE_FIELDS[1] as q_2.d_2)!!,
                name = reader.d(RESPONSE_FIELDS[2])!!,
                description = reader.d(RESPONSE_FIELDS[3]),
                logoUrl = reader.d(RESPONSE_FIELDS[4]),
                booth = reader.d(RESPONSE_FIELDS[5]),
                type = reader.d(RESPONSE_FIELDS[6]),
                isBookmarked = reader.b(RESPONSE_FIELDS[7]),
                groupBy = reader.e(RESPONSE_FIELDS[8]) { reader ->
                    GroupBy.invoke(reader)
                },
                banner = reader.e(RESPONSE_FIELDS[9]) { reader ->
                    Banner.invoke(reader)
                }
            )
        }

        /**
         * Wraps invoke so callers can pass a reusable mapper.
         */
        fun Mapper(): m_2<BasicExhibitorInfo> {
            return m_2.invoke { responseReader -> invoke(responseReader) }
        }
    }
}
