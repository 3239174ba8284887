/*
 * Converts a select field and its chosen value between a GraphQL response and Kotlin data classes.
 * Each class's companion invoke reads its fields by RESPONSE_FIELDS index and builds the instance,
 * and marshaller writes them back under the same indices, so both sides must change together.
 * SelectField reads an optional Value and a required Definition. Definition reads its list of
 * SelectOption items and then reads the FieldDefinition fragment from the same reader. Each
 * SelectOption carries an optional list of Translation items. Required fields use !!, so a null in
 * any of them aborts the whole read with a NullPointerException.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.type.Core_LanguageEnum

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
data class SelectField(
  val __typename: String = "Core_SelectField",
  val value: Value?,
  val definition: Definition
) : GraphqlFragment {
  /**
   * Writes value as null when none is present. definition is non-null, so its marshaller is always
   * produced.
   */
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@SelectField.__typename)
    writer.writeObject(RESPONSE_FIELDS[1], this@SelectField.value?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[2], this@SelectField.definition.marshaller())
  }

  companion object {
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("value", "value", null, true, null),
        ResponseField.forObject("definition", "definition", null, false, null)
        )

    /**
     * trimMargin strips each line up to and including the leading |, so the text starts at
     * "fragment" with no indentation. It spreads FieldDefinition, whose definition has to be in
     * the same document for it to validate.
     */
    val FRAGMENT_DEFINITION: String = """
        |fragment SelectField on Core_SelectField {
        |  __typename
        |  value {
        |    __typename
        |    text
        |    value
        |  }
        |  definition {
        |    __typename
        |    ...FieldDefinition
        |    selectOptions {
        |      __typename
        |      text
        |      value
        |      translations {
        |        __typename
        |        value
        |        language
        |      }
        |    }
        |  }
        |}
        """.trimMargin()

    /**
     * Runs inside reader.run so that readString and readObject resolve on the reader. A missing
     * value gives value = null, while a missing definition throws through !!.
     */
    operator fun invoke(reader: ResponseReader): SelectField = reader.run {
      val __typename = readString(RESPONSE_FIELDS[0])!!
      val value = readObject<Value>(RESPONSE_FIELDS[1]) { reader ->
        Value(reader)
      }
      val definition = readObject<Definition>(RESPONSE_FIELDS[2]) { reader ->
        Definition(reader)
      }!!
      SelectField(
        __typename = __typename,
        value = value,
        definition = definition
      )
    }

    @Suppress("FunctionName")
    fun Mapper(): ResponseFieldMapper<SelectField> = ResponseFieldMapper { invoke(it) }
  }

  /**
   * text and value may both be null, matching the nullable flags at indices 1 and 2. Only
   * __typename is required.
   */
  data class Value(
    val __typename: String = "Core_SelectFieldValue",
    val text: String?,
    val value: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Value.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@Value.text)
      writer.writeString(RESPONSE_FIELDS[2], this@Value.value)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("text", "text", null, true, null),
          ResponseField.forString("value", "value", null, true, null)
          )

      operator fun invoke(reader: ResponseReader): Value = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val text = readString(RESPONSE_FIELDS[1])
        val value = readString(RESPONSE_FIELDS[2])
        Value(
          __typename = __typename,
          text = text,
          value = value
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Value> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Pairs the select options with the FieldDefinition fragment read from the same object.
   * selectOptions is non-null and, after invoke, holds no null entries.
   */
  data class Definition(
    val __typename: String = "Core_FieldDefinitionInterface",
    val selectOptions: List<SelectOption>,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Definition.__typename)
      // Each option is written as one list item through its own marshaller. The null check on
      // value covers the writer's nullable list parameter.
      writer.writeList(RESPONSE_FIELDS[1], this@Definition.selectOptions) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
      // The fragment's fields follow the list in the same writer, flattened into this object.
      this@Definition.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forList("selectOptions", "selectOptions", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
          )

      operator fun invoke(reader: ResponseReader): Definition = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // The list must be present and every item non-null: !! rejects a null list, and map { it!!
        // } rejects any null element. For example, [optionA, null] throws at the second item, so
        // Definition never holds nulls.
        val selectOptions = readList<SelectOption>(RESPONSE_FIELDS[1]) { reader ->
          reader.readObject<SelectOption> { reader ->
            SelectOption(reader)
          }
        }!!.map { it!! }
        // Reads the FieldDefinition fragment from this same reader, so its fields come from the
        // definition object itself.
        val fragments = Fragments(reader)
        Definition(
          __typename = __typename,
          selectOptions = selectOptions,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Definition> = ResponseFieldMapper { invoke(it) }
    }

    /**
     * The fragment may be null. A Fragments with fieldDefinition null is still built, and its
     * marshaller then passes null along.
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

  /**
   * Unlike Value, text and value are required here. translations keeps both the list and its items
   * nullable, so a missing list and null entries pass through unchanged.
   */
  data class SelectOption(
    val __typename: String = "Core_SelectOption",
    val text: String,
    val value: String,
    val translations: List<Translation?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@SelectOption.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@SelectOption.text)
      writer.writeString(RESPONSE_FIELDS[2], this@SelectOption.value)
      // Null items reach writeObject as null marshallers rather than being filtered out, so list
      // positions are kept.
      writer.writeList(RESPONSE_FIELDS[3], this@SelectOption.translations) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("text", "text", null, false, null),
          ResponseField.forString("value", "value", null, false, null),
          ResponseField.forList("translations", "translations", null, true, null)
          )

      operator fun invoke(reader: ResponseReader): SelectOption = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val text = readString(RESPONSE_FIELDS[1])!!
        val value = readString(RESPONSE_FIELDS[2])!!
        // There is no !! on the list or its items, in contrast to Definition.selectOptions.
        val translations = readList<Translation>(RESPONSE_FIELDS[3]) { reader ->
          reader.readObject<Translation> { reader ->
            Translation(reader)
          }
        }
        SelectOption(
          __typename = __typename,
          text = text,
          value = value,
          translations = translations
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<SelectOption> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * language holds the enum parsed from the raw string, or null when the response has none.
   */
  data class Translation(
    val __typename: String = "Core_Translation",
    val value: String?,
    val language: Core_LanguageEnum?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Translation.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@Translation.value)
      // Writes the enum back as its raw string, the form that invoke parses into
      // Core_LanguageEnum.
      writer.writeString(RESPONSE_FIELDS[2], this@Translation.language?.rawValue)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("value", "value", null, true, null),
          ResponseField.forEnum("language", "language", null, true, null)
          )

      operator fun invoke(reader: ResponseReader): Translation = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val value = readString(RESPONSE_FIELDS[1])
        // safeValueOf runs only on a non-null string, so a missing language stays null instead of
        // reaching the enum lookup.
        val language = readString(RESPONSE_FIELDS[2])?.let { Core_LanguageEnum.safeValueOf(it) }
        Translation(
          __typename = __typename,
          value = value,
          language = language
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Translation> = ResponseFieldMapper { invoke(it) }
    }
  }
}
