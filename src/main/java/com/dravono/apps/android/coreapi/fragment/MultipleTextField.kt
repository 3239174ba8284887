/*
 * Maps a multiple-text form field: the entered texts, plus the field's definition with its
 * character and choice limits. The outer invoke reads __typename, a required list of Value objects
 * and a required definition object, handing each to the nested type's invoke. Definition reads
 * both limits and passes its reader on to Fragments for the FieldDefinition fields in the same
 * object. The marshaller on each type writes the same fields in the same index order, ending with
 * the fragment output.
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
data class MultipleTextField(
  val __typename: String = "Core_MultipleTextField",
  val values: List<Value>,
  val definition: Definition
) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@MultipleTextField.__typename)
    // Each entry in values is written as its own object, in list order.
    writer.writeList(RESPONSE_FIELDS[1], this@MultipleTextField.values) { value, listItemWriter ->
      value?.forEach { value ->
        listItemWriter.writeObject(value.marshaller())
      }
    }
    writer.writeObject(RESPONSE_FIELDS[2], this@MultipleTextField.definition.marshaller())
  }

  companion object {
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("values", "values", null, false, null),
        ResponseField.forObject("definition", "definition", null, false, null)
        )

    /**
     * The definition selection spreads ...FieldDefinition next to maxCharacters and maxChoices, so
     * queries that use this fragment must also define FieldDefinition.
     */
    val FRAGMENT_DEFINITION: String = """
        |fragment MultipleTextField on Core_MultipleTextField {
        |  __typename
        |  values {
        |    __typename
        |    text
        |  }
        |  definition {
        |    __typename
        |    ...FieldDefinition
        |    maxCharacters
        |    maxChoices
        |  }
        |}
        """.trimMargin()

    operator fun invoke(reader: ResponseReader): MultipleTextField = reader.run {
      val __typename = readString(RESPONSE_FIELDS[0])!!
      // This is a strict list read: an absent list or any null element throws, so values never
      // holds nulls, and an empty JSON array gives an empty list.
      val values = readList<Value>(RESPONSE_FIELDS[1]) { reader ->
        reader.readObject<Value> { reader ->
          Value(reader)
        }
      }!!.map { it!! }
      // definition is required; a null object throws NullPointerException.
      val definition = readObject<Definition>(RESPONSE_FIELDS[2]) { reader ->
        Definition(reader)
      }!!
      MultipleTextField(
        __typename = __typename,
        values = values,
        definition = definition
      )
    }

    /**
     * A ResponseFieldMapper wrapper around invoke, for APIs that take a mapper.
     */
    @Suppress("FunctionName")
    fun Mapper(): ResponseFieldMapper<MultipleTextField> = ResponseFieldMapper { invoke(it) }
  }

  /**
   * One entered text; text is required, and invoke throws if it is null.
   */
  data class Value(
    val __typename: String = "Core_TextFieldValue",
    val text: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Value.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@Value.text)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("text", "text", null, false, null)
          )

      operator fun invoke(reader: ResponseReader): Value = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val text = readString(RESPONSE_FIELDS[1])!!
        Value(
          __typename = __typename,
          text = text
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Value> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Both limits are nullable Ints; a JSON null gives null rather than 0, so null and a limit of 0
   * stay distinct.
   */
  data class Definition(
    val __typename: String = "Core_FieldDefinitionInterface",
    val maxCharacters: Int?,
    val maxChoices: Int?,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Definition.__typename)
      writer.writeInt(RESPONSE_FIELDS[1], this@Definition.maxCharacters)
      writer.writeInt(RESPONSE_FIELDS[2], this@Definition.maxChoices)
      // Fragment fields go into this writer, after the two limits.
      this@Definition.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forInt("maxCharacters", "maxCharacters", null, true, null),
          ResponseField.forInt("maxChoices", "maxChoices", null, true, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
          )

      operator fun invoke(reader: ResponseReader): Definition = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // readInt without !! keeps a missing limit as null; for example, {maxCharacters: 200,
        // maxChoices: null} gives maxCharacters 200 and maxChoices null.
        val maxCharacters = readInt(RESPONSE_FIELDS[1])
        val maxChoices = readInt(RESPONSE_FIELDS[2])
        // Reads FieldDefinition from this same definition object, not from a nested one.
        val fragments = Fragments(reader)
        Definition(
          __typename = __typename,
          maxCharacters = maxCharacters,
          maxChoices = maxChoices,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Definition> = ResponseFieldMapper { invoke(it) }
    }

    /**
     * fieldDefinition stays nullable because invoke keeps readFragment's result without !!.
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
