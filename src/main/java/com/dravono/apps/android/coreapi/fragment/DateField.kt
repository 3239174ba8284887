/*
 * Maps a date-valued field object to and from GraphQL response data. The companion `invoke` pulls
 * each property from a `ResponseReader` using the descriptors in `RESPONSE_FIELDS`, and
 * `marshaller` writes them back through the same descriptors, so the array indices tie both
 * directions together. Nested `Value` and `Definition` types each carry their own descriptor
 * arrays and read/write pairs. `Definition` reads no sub-object of its own; it hands its reader to
 * `Fragments`, which fills a `FieldDefinition` from the same level of the response.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.type.CustomType

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
/**
 * `id` and `definition` must be present in every response, while `name` and `value` may be null;
 * `__typename` defaults to the concrete GraphQL type name.
 */
data class DateField(
  val __typename: String = "Core_DateField",
  val id: String,
  val name: String?,
  val value: Value?,
  val definition: Definition
) : GraphqlFragment {
  /**
   * Writes each property against the descriptor at the same index used by `invoke`; `id` goes
   * through `writeCustom` because its descriptor is a custom-type field for `CustomType.ID`, and a
   * null `value` passes a null marshaller instead of an object.
   */
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@DateField.__typename)
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@DateField.id)
    writer.writeString(RESPONSE_FIELDS[2], this@DateField.name)
    writer.writeObject(RESPONSE_FIELDS[3], this@DateField.value?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[4], this@DateField.definition.marshaller())
  }

  companion object {
    /**
     * The fourth argument of each factory call is the nullability flag, matching the nullable
     * Kotlin properties; reordering this array means changing every index in `marshaller` and
     * `invoke` as well.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forString("name", "name", null, true, null),
        ResponseField.forObject("value", "value", null, true, null),
        ResponseField.forObject("definition", "definition", null, false, null)
        )

    /**
     * GraphQL text for this fragment; `trimMargin` strips each line up to and including the `|`,
     * and the `definition` block spreads `FieldDefinition`, whose data ends up in
     * `Definition.Fragments`.
     */
    val FRAGMENT_DEFINITION: String = """
        |fragment DateField on Core_DateField {
        |  __typename
        |  id
        |  name
        |  value {
        |    __typename
        |    date
        |  }
        |  definition {
        |    __typename
        |    ...FieldDefinition
        |  }
        |}
        """.trimMargin()

    /**
     * Reads fields in descriptor order; the `!!` on `__typename`, `id` and `definition` throws
     * `NullPointerException` when the response lacks them, while a missing `name` or `value`
     * simply stays null.
     */
    operator fun invoke(reader: ResponseReader): DateField = reader.run {
      val __typename = readString(RESPONSE_FIELDS[0])!!
      val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      val name = readString(RESPONSE_FIELDS[2])
      val value = readObject<Value>(RESPONSE_FIELDS[3]) { reader ->
        Value(reader)
      }
      val definition = readObject<Definition>(RESPONSE_FIELDS[4]) { reader ->
        Definition(reader)
      }!!
      DateField(
        __typename = __typename,
        id = id,
        name = name,
        value = value,
        definition = definition
      )
    }

    /**
     * Wraps `invoke` as a `ResponseFieldMapper` so this fragment can be passed wherever a mapper
     * is expected.
     */
    @Suppress("FunctionName")
    fun Mapper(): ResponseFieldMapper<DateField> = ResponseFieldMapper { invoke(it) }
  }

  /**
   * Holds the date payload; `date` is a plain nullable string with no custom-type conversion.
   */
  data class Value(
    val __typename: String = "Core_DateFieldValue",
    val date: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Value.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@Value.date)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("date", "date", null, true, null)
          )

      operator fun invoke(reader: ResponseReader): Value = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val date = readString(RESPONSE_FIELDS[1])
        Value(
          __typename = __typename,
          date = date
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Value> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Reads only `__typename` itself and passes the same reader to `Fragments`, so the fragment's
   * fields are taken from this same object, not from a nested one.
   */
  data class Definition(
    val __typename: String = "Core_FieldDefinitionInterface",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Definition.__typename)
      // Marshals the fragment into the same writer, putting its fields beside `__typename` at this
      // level.
      this@Definition.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
          )

      operator fun invoke(reader: ResponseReader): Definition = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        Definition(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Definition> = ResponseFieldMapper { invoke(it) }
    }

    /**
     * Holds the spread `FieldDefinition` fragment, which may be null.
     */
    data class Fragments(
      val fieldDefinition: com.dravono.apps.android.coreapi.fragment.FieldDefinition?
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.fieldDefinition?.marshaller())
      }

      companion object {
        /**
         * A single fragment descriptor with no type condition attached.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
            )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          val fieldDefinition = readFragment<com.dravono.apps.android.coreapi.fragment.FieldDefinition>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.coreapi.fragment.FieldDefinition(reader)
          }
          Fragments(
            fieldDefinition = fieldDefinition
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }
}
