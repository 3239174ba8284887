/*
 * Maps a multiple-select form field answer: the chosen values, plus the field's definition with
 * its options and their translations. The outer invoke reads __typename, the values list and the
 * definition object, and hands each list item and nested object to the matching nested type's
 * invoke. Definition in turn reads its select options and passes the same reader to Fragments for
 * the shared FieldDefinition fields. Each marshaller writes the same fields back through the same
 * RESPONSE_FIELDS indexes, so each array, its read code and its write code must stay aligned.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.type.Core_LanguageEnum
import com.dravono.apps.android.coreapi.type.CustomType

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
data class MultipleSelectField(
  val __typename: String = "Core_MultipleSelectField",
  val values: List<Value>,
  val definition: Definition
) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@MultipleSelectField.__typename)
    // The lambda receives the whole list; each Value is written as one object element by its own
    // marshaller, so the list order is kept.
    writer.writeList(RESPONSE_FIELDS[1], this@MultipleSelectField.values) { value, listItemWriter ->
      value?.forEach { value ->
        listItemWriter.writeObject(value.marshaller())
      }
    }
    writer.writeObject(RESPONSE_FIELDS[2], this@MultipleSelectField.definition.marshaller())
  }

  companion object {
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("values", "values", null, false, null),
        ResponseField.forObject("definition", "definition", null, false, null)
        )

    /**
     * Holds the GraphQL text sent with queries that spread this fragment; trimMargin strips each
     * line up to and including its '|'. Because the text spreads ...FieldDefinition, any query
     * that uses it must also carry that fragment's definition.
     */
    val FRAGMENT_DEFINITION: String = """
        |fragment MultipleSelectField on Core_MultipleSelectField {
        |  __typename
        |  values {
        |    __typename
        |    id
        |    text
        |    value
        |  }
        |  definition {
        |    __typename
        |    ...FieldDefinition
        |    maxChoices
        |    selectOptions {
        |      __typename
        |      text
        |      value
        |      translations {
        |        __typename
        |        language
        |        value
        |      }
        |    }
        |  }
        |}
        """.trimMargin()

    operator fun invoke(reader: ResponseReader): MultipleSelectField = reader.run {
      val __typename = readString(RESPONSE_FIELDS[0])!!
      // Each element is read as a nested object by Value's invoke. The !! throws if values is
      // absent, and map { it!! } throws on any null element, so a list such as [v1, null] fails
      // the whole read rather than being shortened.
      val values = readList<Value>(RESPONSE_FIELDS[1]) { reader ->
        reader.readObject<Value> { reader ->
          Value(reader)
        }
      }!!.map { it!! }
      val definition = readObject<Definition>(RESPONSE_FIELDS[2]) { reader ->
        Definition(reader)
      }!!
      MultipleSelectField(
        __typename = __typename,
        values = values,
        definition = definition
      )
    }

    /**
     * Wraps invoke as a ResponseFieldMapper for callers that take a mapper rather than a reader;
     * the capitalized name is why FunctionName is suppressed.
     */
    @Suppress("FunctionName")
    fun Mapper(): ResponseFieldMapper<MultipleSelectField> = ResponseFieldMapper { invoke(it) }
  }

  /**
   * One chosen value. id and text may be null but value may not, and invoke enforces this by
   * applying !! only to __typename and value.
   */
  data class Value(
    val __typename: String = "Core_SelectFieldValue",
    val id: String?,
    val text: String?,
    val value: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Value.__typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@Value.id)
      writer.writeString(RESPONSE_FIELDS[2], this@Value.text)
      writer.writeString(RESPONSE_FIELDS[3], this@Value.value)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, true, CustomType.ID, null),
          ResponseField.forString("text", "text", null, true, null),
          ResponseField.forString("value", "value", null, false, null)
          )

      operator fun invoke(reader: ResponseReader): Value = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)
        val text = readString(RESPONSE_FIELDS[2])
        val value = readString(RESPONSE_FIELDS[3])!!
        Value(
          __typename = __typename,
          id = id,
          text = text,
          value = value
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Value> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * The field definition as seen through the shared interface type: maxChoices may be null,
   * selectOptions is a required list, and fragments holds the FieldDefinition fields read from the
   * same object.
   */
  data class Definition(
    val __typename: String = "Core_FieldDefinitionInterface",
    val maxChoices: Int?,
    val selectOptions: List<SelectOption>,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Definition.__typename)
      writer.writeInt(RESPONSE_FIELDS[1], this@Definition.maxChoices)
      writer.writeList(RESPONSE_FIELDS[2], this@Definition.selectOptions) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
      // The fragment writes into this same writer rather than into a nested object, which mirrors
      // how invoke reads it from the same reader.
      this@Definition.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forInt("maxChoices", "maxChoices", null, true, null),
          ResponseField.forList("selectOptions", "selectOptions", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
          )

      operator fun invoke(reader: ResponseReader): Definition = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val maxChoices = readInt(RESPONSE_FIELDS[1])
        // Same strictness as values: a missing list or any null option throws
        // NullPointerException, while an empty array gives an empty list.
        val selectOptions = readList<SelectOption>(RESPONSE_FIELDS[2]) { reader ->
          reader.readObject<SelectOption> { reader ->
            SelectOption(reader)
          }
        }!!.map { it!! }
        // Passing this reader rather than a nested one makes FieldDefinition's fields come from
        // the definition object itself.
        val fragments = Fragments(reader)
        Definition(
          __typename = __typename,
          maxChoices = maxChoices,
          selectOptions = selectOptions,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Definition> = ResponseFieldMapper { invoke(it) }
    }

    /**
     * Unlike the other reads, fieldDefinition is kept nullable. readFragment's result has no !!,
     * so a null result still builds a Definition, with fragments.fieldDefinition set to null.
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
   * One option offered by the field. text and value are required; translations may be null as a
   * whole and may also hold null entries.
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
      // value?.marshaller() passes null to writeObject for a null translation, so this loop does
      // not drop null entries.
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
        // There is no !! and no map here, so an absent translations list stays null and null
        // elements stay in the list, matching the List<Translation?>? type.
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
   * Localized text for one option; both language and value may be null.
   */
  data class Translation(
    val __typename: String = "Core_Translation",
    val language: Core_LanguageEnum?,
    val value: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Translation.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@Translation.language?.rawValue)
      writer.writeString(RESPONSE_FIELDS[2], this@Translation.value)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forEnum("language", "language", null, true, null),
          ResponseField.forString("value", "value", null, true, null)
          )

      operator fun invoke(reader: ResponseReader): Translation = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // language arrives as a string and is turned into Core_LanguageEnum by safeValueOf; a null
        // string skips the call and gives a null language. marshaller writes rawValue back, so a
        // round trip goes through the string form.
        val language = readString(RESPONSE_FIELDS[1])?.let { Core_LanguageEnum.safeValueOf(it) }
        val value = readString(RESPONSE_FIELDS[2])
        Translation(
          __typename = __typename,
          language = language,
          value = value
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Translation> = ResponseFieldMapper { invoke(it) }
    }
  }
}
