/*
 * Maps the TreeField fragment on Core_TreeField: a list of selected values, each with an optional
 * id and a path of value/text pairs, plus a definition holding maxChoices and the FieldDefinition
 * spread. invoke reads each list item through Value.invoke, whose path items go through
 * Path.invoke. It reads the definition through Definition.invoke, which hands the same reader to
 * Fragments. Each marshaller writes its fields in RESPONSE_FIELDS order, nesting list items and
 * objects the same way reading does, so array positions, reads and writes must stay in step.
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
 * The values and definition fields are both non-null, but an empty values list is allowed and
 * stays empty.
 */
data class TreeField(
  val __typename: String = "Core_TreeField",
  val values: List<Value>,
  val definition: Definition
) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@TreeField.__typename)
    // The lambda receives the list as a nullable parameter, so value?. skips item writes when it
    // is null. Otherwise each element is written as an object through its own marshaller, in list
    // order.
    writer.writeList(RESPONSE_FIELDS[1], this@TreeField.values) { value, listItemWriter ->
      value?.forEach { value ->
        listItemWriter.writeObject(value.marshaller())
      }
    }
    writer.writeObject(RESPONSE_FIELDS[2], this@TreeField.definition.marshaller())
  }

  companion object {
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("values", "values", null, false, null),
        ResponseField.forObject("definition", "definition", null, false, null)
        )

    val FRAGMENT_DEFINITION: String = """
        |fragment TreeField on Core_TreeField {
        |  __typename
        |  values {
        |    __typename
        |    id
        |    path {
        |      __typename
        |      value
        |      text
        |    }
        |  }
        |  definition {
        |    __typename
        |    ...FieldDefinition
        |    maxChoices
        |  }
        |}
        """.trimMargin()

    operator fun invoke(reader: ResponseReader): TreeField = reader.run {
      val __typename = readString(RESPONSE_FIELDS[0])!!
      // Each list item is read as an object through Value.invoke. The first !! throws on a null
      // list and map { it!! } throws on any null item, so [v1, null] fails while [] gives an empty
      // list.
      val values = readList<Value>(RESPONSE_FIELDS[1]) { reader ->
        reader.readObject<Value> { reader ->
          Value(reader)
        }
      }!!.map { it!! }
      // The !! makes a missing definition object throw.
      val definition = readObject<Definition>(RESPONSE_FIELDS[2]) { reader ->
        Definition(reader)
      }!!
      TreeField(
        __typename = __typename,
        values = values,
        definition = definition
      )
    }

    @Suppress("FunctionName")
    fun Mapper(): ResponseFieldMapper<TreeField> = ResponseFieldMapper { invoke(it) }
  }

  /**
   * The id field is nullable. The path field is a required list of Path entries, kept in the order
   * the response gives them.
   */
  data class Value(
    val __typename: String = "Core_TreeFieldValue",
    val id: String?,
    val path: List<Path>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Value.__typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@Value.id)
      // Path entries are written in list order, each as an object through Path.marshaller.
      writer.writeList(RESPONSE_FIELDS[2], this@Value.path) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, true, CustomType.ID, null),
          ResponseField.forList("path", "path", null, false, null)
          )

      operator fun invoke(reader: ResponseReader): Value = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)
        // Follows the same rule as values: a null path list or a null path entry throws, and an
        // empty path is kept.
        val path = readList<Path>(RESPONSE_FIELDS[2]) { reader ->
          reader.readObject<Path> { reader ->
            Path(reader)
          }
        }!!.map { it!! }
        Value(
          __typename = __typename,
          id = id,
          path = path
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Value> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * All three fields are required, so invoke applies !! to each read.
   */
  data class Path(
    val __typename: String = "Core_TreeFieldPathValue",
    val value: String,
    val text: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Path.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@Path.value)
      writer.writeString(RESPONSE_FIELDS[2], this@Path.text)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("value", "value", null, false, null),
          ResponseField.forString("text", "text", null, false, null)
          )

      /**
       * For example, {value: "x", text: "y"} gives Path(value = "x", text = "y"), while a null
       * text throws at the third read.
       */
      operator fun invoke(reader: ResponseReader): Path = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val value = readString(RESPONSE_FIELDS[1])!!
        val text = readString(RESPONSE_FIELDS[2])!!
        Path(
          __typename = __typename,
          value = value,
          text = text
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Path> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * maxChoices sits before the spread in the array but after ...FieldDefinition in
   * FRAGMENT_DEFINITION. The array order is the one that invoke and marshaller follow.
   */
  data class Definition(
    val __typename: String = "Core_FieldDefinitionInterface",
    val maxChoices: Int?,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Definition.__typename)
      writer.writeInt(RESPONSE_FIELDS[1], this@Definition.maxChoices)
      // The fragment is written into the definition's own writer, after maxChoices.
      this@Definition.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forInt("maxChoices", "maxChoices", null, true, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
          )

      operator fun invoke(reader: ResponseReader): Definition = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val maxChoices = readInt(RESPONSE_FIELDS[1])
        // Fragments gets the same reader, so it reads FieldDefinition from this definition object.
        val fragments = Fragments(reader)
        Definition(
          __typename = __typename,
          maxChoices = maxChoices,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Definition> = ResponseFieldMapper { invoke(it) }
    }

    /**
     * fieldDefinition is nullable and read without !!, so a missing spread gives null instead of
     * throwing.
     */
    data class Fragments(
      val fieldDefinition: com.dravono.apps.android.coreapi.fragment.FieldDefinition?
    ) {
      /**
       * A null fieldDefinition passes null to writeFragment.
       */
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
