/*
 * Maps one GraphQL object of the Core_FieldDefinitionInterface shape between a response and Kotlin
 * values, in both directions. The companion's invoke reads fields from a ResponseReader by index
 * into RESPONSE_FIELDS and builds the data class. marshaller writes the same fields back through a
 * writer using the same indexes. The nested NameTranslation, PlaceholderTranslation and Section
 * types repeat that read/write pair one level down, and the outer reader and writer call them.
 * FRAGMENT_DEFINITION is the query text that asks the server for exactly these fields, so the
 * array, the readers and that text must change together.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.type.Core_LanguageEnum
import com.dravono.apps.android.coreapi.type.CustomType

/**
 * The nested lambdas below each rename their parameter to reader or value, which shadows the outer
 * name, and these suppressions keep that pattern free of lint warnings.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
/**
 * Each non-null property matches a field marked non-optional in RESPONSE_FIELDS and forced with !!
 * in invoke. The __typename default only matters when the class is built by hand, because invoke
 * always passes the value it read.
 */
data class FieldDefinition(
  val __typename: String = "Core_FieldDefinitionInterface",
  val id: String,
  val name: String,
  val nameTranslations: List<NameTranslation?>?,
  val placeholder: String?,
  val placeholderTranslations: List<PlaceholderTranslation?>?,
  val section: Section?,
  val isEditable: Boolean
) : GraphqlFragment {
  /**
   * Fields are written in the same index order that invoke reads them. id goes through writeCustom
   * because its entry is a custom ID field, so the cast at index 1 must stay in line with the
   * array.
   */
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@FieldDefinition.__typename)
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@FieldDefinition.id)
    writer.writeString(RESPONSE_FIELDS[2], this@FieldDefinition.name)
    // Each translation entry is written as an object through its own marshaller. A null entry
    // inside the list is not skipped; it passes a null marshaller.
    writer.writeList(RESPONSE_FIELDS[3], this@FieldDefinition.nameTranslations) { value, listItemWriter ->
      value?.forEach { value ->
        listItemWriter.writeObject(value?.marshaller())
      }
    }
    writer.writeString(RESPONSE_FIELDS[4], this@FieldDefinition.placeholder)
    writer.writeList(RESPONSE_FIELDS[5], this@FieldDefinition.placeholderTranslations) { value, listItemWriter ->
      value?.forEach { value ->
        listItemWriter.writeObject(value?.marshaller())
      }
    }
    writer.writeObject(RESPONSE_FIELDS[6], this@FieldDefinition.section?.marshaller())
    writer.writeBoolean(RESPONSE_FIELDS[7], this@FieldDefinition.isEditable)
  }

  companion object {
    /**
     * This positional table is shared by invoke and marshaller: index i in both refers to entry i
     * here, so inserting or reordering an entry shifts every later index. The fourth argument
     * marks a field optional, and the entries with false are exactly the ones invoke forces with
     * !!.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forString("name", "name", null, false, null),
        ResponseField.forList("nameTranslations", "nameTranslations", null, true, null),
        ResponseField.forString("placeholder", "placeholder", null, true, null),
        ResponseField.forList("placeholderTranslations", "placeholderTranslations", null, true, null),
        ResponseField.forObject("section", "section", null, true, null),
        ResponseField.forBoolean("isEditable", "isEditable", null, false, null)
        )

    /**
     * Every selection must cover what the readers below consume. Each nested block also requests
     * __typename because the nested types read it with !!.
     */
    val FRAGMENT_DEFINITION: String = """
        |fragment FieldDefinition on Core_FieldDefinitionInterface {
        |  __typename
        |  id
        |  name
        |  nameTranslations {
        |    __typename
        |    value
        |    language
        |  }
        |  placeholder
        |  placeholderTranslations {
        |    __typename
        |    value
        |    language
        |  }
        |  section {
        |    __typename
        |    description
        |    id
        |    name
        |  }
        |  isEditable
        |}
        """.trimMargin()

    /**
     * Reads one object at the reader's current position. A missing __typename, id, name or
     * isEditable throws at the !!, so a partial response fails the whole fragment instead of
     * producing a half-filled value. The optional fields simply stay null.
     */
    operator fun invoke(reader: ResponseReader): FieldDefinition = reader.run {
      val __typename = readString(RESPONSE_FIELDS[0])!!
      val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      val name = readString(RESPONSE_FIELDS[2])!!
      // readList hands each element a nested reader, and readObject on that reader builds one
      // NameTranslation. The list type allows null entries, and none are filtered out here.
      val nameTranslations = readList<NameTranslation>(RESPONSE_FIELDS[3]) { reader ->
        reader.readObject<NameTranslation> { reader ->
          NameTranslation(reader)
        }
      }
      val placeholder = readString(RESPONSE_FIELDS[4])
      val placeholderTranslations = readList<PlaceholderTranslation>(RESPONSE_FIELDS[5]) { reader ->
        reader.readObject<PlaceholderTranslation> { reader ->
          PlaceholderTranslation(reader)
        }
      }
      val section = readObject<Section>(RESPONSE_FIELDS[6]) { reader ->
        Section(reader)
      }
      val isEditable = readBoolean(RESPONSE_FIELDS[7])!!
      FieldDefinition(
        __typename = __typename,
        id = id,
        name = name,
        nameTranslations = nameTranslations,
        placeholder = placeholder,
        placeholderTranslations = placeholderTranslations,
        section = section,
        isEditable = isEditable
      )
    }

    /**
     * Adapter for callers that take a ResponseFieldMapper; it only delegates to invoke.
     */
    @Suppress("FunctionName")
    fun Mapper(): ResponseFieldMapper<FieldDefinition> = ResponseFieldMapper { invoke(it) }
  }

  /**
   * A text value plus its language, both optional; the layout is the same as
   * PlaceholderTranslation.
   */
  data class NameTranslation(
    val __typename: String = "Core_Translation",
    val value: String?,
    val language: Core_LanguageEnum?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@NameTranslation.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@NameTranslation.value)
      // The enum goes out as its rawValue string, the same string form that invoke turns back into
      // Core_LanguageEnum.
      writer.writeString(RESPONSE_FIELDS[2], this@NameTranslation.language?.rawValue)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("value", "value", null, true, null),
          ResponseField.forEnum("language", "language", null, true, null)
          )

      operator fun invoke(reader: ResponseReader): NameTranslation = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val value = readString(RESPONSE_FIELDS[1])
        // The language is converted only when the raw string is present. An absent language stays
        // null, and safeValueOf is not called.
        val language = readString(RESPONSE_FIELDS[2])?.let { Core_LanguageEnum.safeValueOf(it) }
        NameTranslation(
          __typename = __typename,
          value = value,
          language = language
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<NameTranslation> = ResponseFieldMapper { invoke(it) }
    }
  }

  data class PlaceholderTranslation(
    val __typename: String = "Core_Translation",
    val value: String?,
    val language: Core_LanguageEnum?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@PlaceholderTranslation.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@PlaceholderTranslation.value)
      writer.writeString(RESPONSE_FIELDS[2], this@PlaceholderTranslation.language?.rawValue)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("value", "value", null, true, null),
          ResponseField.forEnum("language", "language", null, true, null)
          )

      operator fun invoke(reader: ResponseReader): PlaceholderTranslation = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val value = readString(RESPONSE_FIELDS[1])
        val language = readString(RESPONSE_FIELDS[2])?.let { Core_LanguageEnum.safeValueOf(it) }
        PlaceholderTranslation(
          __typename = __typename,
          value = value,
          language = language
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<PlaceholderTranslation> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Carries description, id and name, which is more than FieldInterface.Section selects. The two
   * nested Section types are distinct and cannot be used in place of each other.
   */
  data class Section(
    val __typename: String = "Core_FieldSection",
    val description: String?,
    val id: String?,
    val name: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Section.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@Section.description)
      writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, this@Section.id)
      writer.writeString(RESPONSE_FIELDS[3], this@Section.name)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("description", "description", null, true, null),
          ResponseField.forCustomType("id", "id", null, true, CustomType.ID, null),
          ResponseField.forString("name", "name", null, true, null)
          )

      operator fun invoke(reader: ResponseReader): Section = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val description = readString(RESPONSE_FIELDS[1])
        // Unlike the outer id, this ID is optional, so it is read without !! and may be null.
        val id = readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)
        val name = readString(RESPONSE_FIELDS[3])
        Section(
          __typename = __typename,
          description = description,
          id = id,
          name = name
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Section> = ResponseFieldMapper { invoke(it) }
    }
  }
}
