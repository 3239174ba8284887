/*
 * Converts the exhibitor GraphQL fragment between Apollo response readers and writers and
 * immutable Kotlin data classes, with nested GroupBy and Banner objects. Parsing starts at the
 * companion invoke(reader), which reads each RESPONSE_FIELDS entry and hands nested objects to
 * GroupBy.invoke and Banner.invoke. Each marshaller writes the same entries back, calling the
 * nested marshallers. Each class has its own RESPONSE_FIELDS array, and both the reader and the
 * writer index it by fixed positions, so reordering an array means updating both, and
 * FRAGMENT_DEFINITION must ask for the same fields.
 */
package com.dravono.apps.android.coreapi.fragment

import com.dravono.apps.android.coreapi.type.CustomType
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Only __typename, id and name are non-null, matching the three top-level entries declared
 * non-optional; every other property may be null when the response omits it.
 */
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
    /**
     * Writes the fields at the same indices that invoke reads, so a written object can be read
     * back with the same RESPONSE_FIELDS.
     */
    fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // The cast holds because entry 1 is built with ResponseField.forCustomType and CustomType.ID, unlike the
            // plain string entries.
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
            // Nullable values such as description are passed as they are, so a null property is
            // written as a null field.
            writer.writeString(RESPONSE_FIELDS[2], name)
            writer.writeString(RESPONSE_FIELDS[3], description)
            writer.writeString(RESPONSE_FIELDS[4], logoUrl)
            writer.writeString(RESPONSE_FIELDS[5], booth)
            writer.writeString(RESPONSE_FIELDS[6], type)
            writer.writeBoolean(RESPONSE_FIELDS[7], isBookmarked)
            // When groupBy is null the safe call passes a null marshaller, so the field is written
            // as null instead of as an object.
            writer.writeObject(RESPONSE_FIELDS[8], groupBy?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[9], banner?.marshaller())
        }
    }

    /**
     * Nested object selected under groupBy; it has its own index space in its own RESPONSE_FIELDS.
     */
    data class GroupBy(
        val __typename: String = "Core_GroupByField",
        val name: String
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], name)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("name", "name", null, false, null)
            )

            /**
             * The !! on both reads throws if the response lacks either field, which matches both
             * entries being declared non-optional.
             */
            operator fun invoke(reader: ResponseReader): GroupBy {
                return GroupBy(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    name = reader.readString(RESPONSE_FIELDS[1])!!
                )
            }

            fun Mapper(): ResponseFieldMapper<GroupBy> {
                return ResponseFieldMapper.invoke { responseReader -> invoke(responseReader) }
            }
        }
    }

    /**
     * Nested object selected under banner; only imageUrl may be null.
     */
    data class Banner(
        val __typename: String = "Core_Banner",
        val imageUrl: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], imageUrl)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("imageUrl", "imageUrl", null, true, null)
            )

            /**
             * imageUrl is read without !! because its entry is declared optional, so a missing URL
             * becomes null.
             */
            operator fun invoke(reader: ResponseReader): Banner {
                return Banner(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    imageUrl = reader.readString(RESPONSE_FIELDS[1])
                )
            }

            fun Mapper(): ResponseFieldMapper<Banner> {
                return ResponseFieldMapper.invoke { responseReader -> invoke(responseReader) }
            }
        }
    }

    companion object {
        /**
         * Positional arguments are response name, field name, arguments, optional flag and
         * conditions. Entry 1 reads the server field _id under the response key id, which matches
         * the alias id: _id in FRAGMENT_DEFINITION.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forCustomType("id", "_id", null, false, CustomType.ID, null),
            ResponseField.forString("name", "name", null, false, null),
            ResponseField.forString("description", "description", null, true, null),
            ResponseField.forString("logoUrl", "logoUrl", null, true, null),
            ResponseField.forString("booth", "booth", null, true, null),
            ResponseField.forString("type", "type", null, true, null),
            ResponseField.forBoolean("isBookmarked", "isBookmarked", null, true, null),
            ResponseField.forObject("groupBy", "groupBy", null, true, null),
            ResponseField.forObject("banner", "banner", null, true, null)
        )

        /**
         * Fragment text sent in queries; any field added here also needs an entry in
         * RESPONSE_FIELDS and a read and write at its index.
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
         * The lambdas passed to readObject take a reader scoped to the nested object, which
         * shadows the outer reader. Nested invoke is called only when the object is present;
         * otherwise the property is null.
         */
        operator fun invoke(reader: ResponseReader): BasicExhibitorInfo {
            return BasicExhibitorInfo(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
                name = reader.readString(RESPONSE_FIELDS[2])!!,
                description = reader.readString(RESPONSE_FIELDS[3]),
                logoUrl = reader.readString(RESPONSE_FIELDS[4]),
                booth = reader.readString(RESPONSE_FIELDS[5]),
                type = reader.readString(RESPONSE_FIELDS[6]),
                isBookmarked = reader.readBoolean(RESPONSE_FIELDS[7]),
                groupBy = reader.readObject(RESPONSE_FIELDS[8]) { reader ->
                    GroupBy.invoke(reader)
                },
                banner = reader.readObject(RESPONSE_FIELDS[9]) { reader ->
                    Banner.invoke(reader)
                }
            )
        }

        /**
         * Wraps invoke so that code expecting a ResponseFieldMapper can parse this fragment.
         */
        fun Mapper(): ResponseFieldMapper<BasicExhibitorInfo> {
            return ResponseFieldMapper.invoke { responseReader -> invoke(responseReader) }
        }
    }
}
