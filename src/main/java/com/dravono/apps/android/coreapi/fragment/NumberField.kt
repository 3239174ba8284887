/*
 * Maps a number form field: an optional value object that carries a nullable number, and a
 * required definition that carries only the FieldDefinition fragment. invoke reads __typename,
 * value and definition in RESPONSE_FIELDS order and delegates the nested objects to Value and
 * Definition. Definition passes its reader to Fragments, so FieldDefinition is read from the
 * definition object itself. Each marshaller writes the same fields back by the same indexes.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
data class NumberField(
  val __typename: String = "Core_NumberField",
  val value: Value?,
  val definition: Definition
) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@NumberField.__typename)
    // A null value passes a null marshaller to writeObject through ?.; definition has no such
    // guard because its type is non-null.
    writer.writeObject(RESPONSE_FIELDS[1], this@NumberField.value?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[2], this@NumberField.definition.marshaller())
  }

  companion object {
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("value", "value", null, true, null),
        ResponseField.forObject("definition", "definition", null, false, null)
        )

    /**
     * The query text for this fragment. trimMargin removes each line's margin up to and including
     * '|', and any query that uses this fragment must also define FieldDefinition.
     */
    val FRAGMENT_DEFINITION: String = """
        |fragment NumberField on Core_NumberField {
        |  __typename
        |  value {
        |    __typename
        |    number
        |  }
        |  definition {
        |    __typename
        |    ...FieldDefinition
        |  }
        |}
        """.trimMargin()

    operator fun invoke(reader: ResponseReader): NumberField = reader.run {
      val __typename = readString(RESPONSE_FIELDS[0])!!
      // There is no !! here, so absence has two levels: value is null when the object is missing,
      // and Value.number is null when the object is present but number is null. For example,
      // {value: null} gives value == null, while {value: {number: null}} gives value.number ==
      // null.
      val value = readObject<Value>(RESPONSE_FIELDS[1]) { reader ->
        Value(reader)
      }
      // definition must be present; a null object throws NullPointerException.
      val definition = readObject<Definition>(RESPONSE_FIELDS[2]) { reader ->
        Definition(reader)
      }!!
      NumberField(
        __typename = __typename,
        value = value,
        definition = definition
      )
    }

    @Suppress("FunctionName")
    fun Mapper(): ResponseFieldMapper<NumberField> = ResponseFieldMapper { invoke(it) }
  }

  data class Value(
    val __typename: String = "Core_NumberFieldValue",
    val number: Int?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Value.__typename)
      writer.writeInt(RESPONSE_FIELDS[1], this@Value.number)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forInt("number", "number", null, true, null)
          )

      operator fun invoke(reader: ResponseReader): Value = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val number = readInt(RESPONSE_FIELDS[1])
        Value(
          __typename = __typename,
          number = number
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Value> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Carries nothing besides __typename and the FieldDefinition fragment, which FRAGMENT_DEFINITION
   * selects with ...FieldDefinition under definition.
   */
  data class Definition(
    val __typename: String = "Core_FieldDefinitionInterface",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Definition.__typename)
      // Fragment fields are written into the definition's own writer, matching the read from the
      // same reader in invoke.
      this@Definition.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
          )

      operator fun invoke(reader: ResponseReader): Definition = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Uses the same reader, so FieldDefinition's fields come from the definition object.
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
     * fieldDefinition is nullable: invoke keeps readFragment's result without !!, so a null result
     * yields a Definition whose fragment is null.
     */
    data class Fragments(
      val fieldDefinition: com.dravono.apps.android.coreapi.fragment.FieldDefinition?
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.fieldDefinition?.marshaller())
      }

      companion object {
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
