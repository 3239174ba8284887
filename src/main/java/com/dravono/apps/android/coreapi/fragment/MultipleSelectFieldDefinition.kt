/*
 * Maps a multiple-select field definition: its id, an optional name, and the list of options it
 * offers. The top-level invoke reads these through RESPONSE_FIELDS and builds each option with
 * SelectOption's invoke. That invoke reads only __typename and then passes the same reader to
 * Fragments to get the SelectOptionsValue fields of the option object. The marshallers retrace the
 * same path, writing each option's fragment into the option object's own writer.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.type.CustomType

/**
 * No document for this fragment stands in the tree; its fields are the ones FormItemMapper reads.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
data class MultipleSelectFieldDefinition(
  val __typename: String = "Core_MultipleSelectFieldDefinition",
  val id: String,
  val name: String?,
  val selectOptions: List<SelectOption>
) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@MultipleSelectFieldDefinition.__typename)
    // id is declared as the ID custom type, so it must be cast to CustomTypeField, and writeCustom
    // takes the String as the value.
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@MultipleSelectFieldDefinition.id)
    writer.writeString(RESPONSE_FIELDS[2], this@MultipleSelectFieldDefinition.name)
    writer.writeList(RESPONSE_FIELDS[3], this@MultipleSelectFieldDefinition.selectOptions) { value, listItemWriter ->
      value?.forEach { value ->
        listItemWriter.writeObject(value.marshaller())
      }
    }
  }

  companion object {
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forString("name", "name", null, true, null),
        ResponseField.forList("selectOptions", "selectOptions", null, false, null)
        )

    /**
     * The selection spreads ...SelectOptionsValue inside selectOptions, so any query that uses
     * this fragment must also include that fragment's definition.
     */
    val FRAGMENT_DEFINITION: String = """
        |fragment MultipleSelectFieldDefinition on Core_MultipleSelectFieldDefinition {
        |  __typename
        |  id
        |  name
        |  selectOptions {
        |    __typename
        |    ...SelectOptionsValue
        |  }
        |}
        """.trimMargin()

    operator fun invoke(reader: ResponseReader): MultipleSelectFieldDefinition = reader.run {
      val __typename = readString(RESPONSE_FIELDS[0])!!
      val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      val name = readString(RESPONSE_FIELDS[2])
      // A missing list or any null option throws NullPointerException; an empty list is accepted
      // and gives an empty selectOptions.
      val selectOptions = readList<SelectOption>(RESPONSE_FIELDS[3]) { reader ->
        reader.readObject<SelectOption> { reader ->
          SelectOption(reader)
        }
      }!!.map { it!! }
      MultipleSelectFieldDefinition(
        __typename = __typename,
        id = id,
        name = name,
        selectOptions = selectOptions
      )
    }

    /**
     * Lets code that takes a ResponseFieldMapper build this type from a reader through invoke.
     */
    @Suppress("FunctionName")
    fun Mapper(): ResponseFieldMapper<MultipleSelectFieldDefinition> = ResponseFieldMapper { invoke(it) }
  }

  /**
   * Holds nothing of its own besides __typename; everything else about the option is reached
   * through fragments.selectOptionsValue.
   */
  data class SelectOption(
    val __typename: String = "Core_SelectOptionsValue",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@SelectOption.__typename)
      this@SelectOption.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
          )

      operator fun invoke(reader: ResponseReader): SelectOption = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // This is the same reader as the option object's, so the fragment reads its fields from
        // that object.
        val fragments = Fragments(reader)
        SelectOption(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<SelectOption> = ResponseFieldMapper { invoke(it) }
    }

    data class Fragments(
      val selectOptionsValue: com.dravono.apps.android.coreapi.fragment.SelectOptionsValue
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this@Fragments.selectOptionsValue.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
            )

        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // Unlike FieldDefinition in the other field types, this fragment is required. The !!
          // throws if readFragment returns null, so selectOptionsValue is never null once an
          // option is built.
          val selectOptionsValue = readFragment<com.dravono.apps.android.coreapi.fragment.SelectOptionsValue>(RESPONSE_FIELDS[0]) { reader ->
            com.dravono.apps.android.coreapi.fragment.SelectOptionsValue(reader)
          }!!
          Fragments(
            selectOptionsValue = selectOptionsValue
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }
}
