/*
 * Reads and writes the LongTextField fragment: a Core_LongTextField with an optional value holding
 * longText and a required definition carrying placeholder, maxCharacters and the FieldDefinition
 * fragment. The outer invoke reads __typename, then hands the nested value and definition objects
 * to Value and Definition. Definition passes the same reader on to Fragments, so the
 * FieldDefinition fields are read from the definition object itself. marshaller follows the same
 * path in the same order, and each class indexes its own RESPONSE_FIELDS identically when reading
 * and writing.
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
data class LongTextField(
  val __typename: String = "Core_LongTextField",
  val value: Value?,
  val definition: Definition
) : GraphqlFragment {
  /**
   * value may be null, in which case a null marshaller is written; definition is required and its
   * marshaller is always called.
   */
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@LongTextField.__typename)
    writer.writeObject(RESPONSE_FIELDS[1], this@LongTextField.value?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[2], this@LongTextField.definition.marshaller())
  }

  companion object {
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("value", "value", null, true, null),
        ResponseField.forObject("definition", "definition", null, false, null)
        )

    /**
     * trimMargin strips everything up to and including each leading pipe, leaving the fragment
     * text; the ...FieldDefinition spread is what Definition.Fragments reads.
     */
    val FRAGMENT_DEFINITION: String = """
        |fragment LongTextField on Core_LongTextField {
        |  __typename
        |  value {
        |    __typename
        |    longText
        |  }
        |  definition {
        |    __typename
        |    ...FieldDefinition
        |    placeholder
        |    maxCharacters
        |  }
        |}
        """.trimMargin()

    operator fun invoke(reader: ResponseReader): LongTextField = reader.run {
      val __typename = readString(RESPONSE_FIELDS[0])!!
      // readObject runs the block on a reader scoped to the nested value object; the result stays
      // null when the response has no value.
      val value = readObject<Value>(RESPONSE_FIELDS[1]) { reader ->
        Value(reader)
      }
      // definition is declared non-optional, so the !! turns a missing object into a
      // NullPointerException instead of a half-built LongTextField.
      val definition = readObject<Definition>(RESPONSE_FIELDS[2]) { reader ->
        Definition(reader)
      }!!
      LongTextField(
        __typename = __typename,
        value = value,
        definition = definition
      )
    }

    @Suppress("FunctionName")
    fun Mapper(): ResponseFieldMapper<LongTextField> = ResponseFieldMapper { invoke(it) }
  }

  /**
   * Holds the field's current text; longText can be null even when value itself is present.
   */
  data class Value(
    val __typename: String = "Core_LongTextFieldValue",
    val longText: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Value.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@Value.longText)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("longText", "longText", null, true, null)
          )

      operator fun invoke(reader: ResponseReader): Value = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val longText = readString(RESPONSE_FIELDS[1])
        Value(
          __typename = __typename,
          longText = longText
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Value> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Models the definition object: its own scalars are read first, and the rest of the same object
   * is parsed as the FieldDefinition fragment.
   */
  data class Definition(
    val __typename: String = "Core_FieldDefinitionInterface",
    val placeholder: String?,
    val maxCharacters: Int?,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Definition.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@Definition.placeholder)
      writer.writeInt(RESPONSE_FIELDS[2], this@Definition.maxCharacters)
      // Fragment fields are merged into this writer, not wrapped in a nested object, which matches
      // how invoke reads them from the same reader.
      this@Definition.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("placeholder", "placeholder", null, true, null),
          ResponseField.forInt("maxCharacters", "maxCharacters", null, true, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
          )

      operator fun invoke(reader: ResponseReader): Definition = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val placeholder = readString(RESPONSE_FIELDS[1])
        // readInt yields an Int?, so a null maxCharacters passes through with no default.
        val maxCharacters = readInt(RESPONSE_FIELDS[2])
        // Passes the current reader, not a nested one, so Fragments reads from the same definition
        // object.
        val fragments = Fragments(reader)
        Definition(
          __typename = __typename,
          placeholder = placeholder,
          maxCharacters = maxCharacters,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Definition> = ResponseFieldMapper { invoke(it) }
    }

    /**
     * fieldDefinition is nullable; when it is null, marshaller passes null to writeFragment.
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
          // readFragment is keyed on the __typename field and builds FieldDefinition from the same
          // reader through its invoke operator.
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
