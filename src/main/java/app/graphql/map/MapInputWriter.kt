/*
 * Turns Apollo input-object marshalling into plain Kotlin maps and lists. A marshaller writes
 * fields into a MapInputWriter, which stores each value under its field name. Nested objects are
 * marshalled into a fresh MapInputWriter and stored as that writer's map. Lists go through the
 * private ListWriter, which nests lists and objects the same way. Call toMap once writing is
 * finished to read the result.
 */
package app.graphql.map

import com.apollographql.apollo.api.ScalarType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

class MapInputWriter : InputFieldWriter {

    /**
     * Writing the same field name twice keeps only the last value, and null values stay as
     * explicit null entries.
     */
    private val values = mutableMapOf<String, Any?>()

    override fun writeInt(fieldName: String, value: Int?) {
        values[fieldName] = value
    }

    override fun writeCustom(fieldName: String, scalarType: ScalarType, value: Any?) {
        values[fieldName] = value
    }

    override fun writeList(fieldName: String, list: InputFieldWriter.ListWriter?) {
        // A null list is kept as a null entry, not as an empty list.
        if (list == null) {
            values[fieldName] = null
        } else {
            val writer = ListWriter()
            list.write(writer)

            values[fieldName] = writer.toList()
        }
    }

    override fun writeObject(fieldName: String, marshaller: InputFieldMarshaller?) {
        if (marshaller == null) {
            values[fieldName] = null
        } else {
            // A separate writer collects the nested fields, so the object ends up as its own
            // sorted map.
            val writer = MapInputWriter()
            marshaller.marshal(writer)
            values[fieldName] = writer.toMap()
        }
    }

    override fun writeDouble(fieldName: String, value: Double?) {
        values[fieldName] = value
    }

    override fun writeString(fieldName: String, value: String?) {
        values[fieldName] = value
    }

    override fun writeBoolean(fieldName: String, value: Boolean?) {
        values[fieldName] = value
    }

    override fun writeLong(fieldName: String, value: Long?) {
        values[fieldName] = value
    }

    override fun writeNumber(fieldName: String, value: Number?) {
        values[fieldName] = value
    }

    override fun writeMap(fieldName: String, value: Map<String, Any?>?) {
        values[fieldName] = value
    }

    // Entries sorted by field name.
    fun toMap(): Map<String, Any?> = values.toList().sortedBy { it.first }.toMap()

    /**
     * Collects items in write order but drops nulls, so writing 1, null, 2 yields [1, 2], unlike
     * null fields in the outer map.
     */
    private class ListWriter : InputFieldWriter.ListItemWriter {

        private val items = ArrayList<Any?>()

        override fun writeString(value: String?) {
            value?.let(items::add)
        }

        override fun writeCustom(scalarType: ScalarType, value: Any?) {
            value?.let(items::add)
        }

        override fun writeInt(value: Int?) {
            value?.let(items::add)
        }

        override fun writeLong(value: Long?) {
            value?.let(items::add)
        }

        override fun writeDouble(value: Double?) {
            value?.let(items::add)
        }

        override fun writeNumber(value: Number?) {
            value?.let(items::add)
        }

        override fun writeBoolean(value: Boolean?) {
            value?.let(items::add)
        }

        override fun writeMap(value: Map<String, Any?>?) {
            value?.let(items::add)
        }

        override fun writeList(listWriter: InputFieldWriter.ListWriter?) {
            // The inner list is built in its own ListWriter and added as a single element, giving
            // a list of lists.
            listWriter?.let { items.add(ListWriter().apply(it::write).toList()) }
        }

        override fun writeObject(marshaller: InputFieldMarshaller?) {
            marshaller?.run {
                MapInputWriter()
                    .apply(marshaller::marshal)
                    .run(MapInputWriter::toMap)
                    .let(items::add)
            }
        }

        fun toList(): ArrayList<Any?> = items
    }


}
