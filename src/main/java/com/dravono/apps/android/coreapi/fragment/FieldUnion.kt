/*
 * Reads and writes the Core_FieldUnion fragment, which has no fields of its own beyond __typename
 * and instead collects the typed fragments that match the concrete field type. invoke reads
 * __typename, then Fragments(reader) tries each of the eleven fragment readers against the same
 * object. Each read yields a value only when the object's type satisfies that fragment's type
 * condition. marshaller writes __typename and then hands each fragment's marshaller to
 * writeFragment on the same writer, so their fields merge into one object instead of nesting.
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
/**
 * fragments is required, but any or all of its members may be null, depending on the object's
 * concrete type.
 */
data class FieldUnion(
  val __typename: String = "Core_FieldUnion",
  val fragments: Fragments
) : GraphqlFragment {
  /**
   * __typename goes first, then the fragment fields, matching the order in which invoke reads
   * them.
   */
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@FieldUnion.__typename)
    // Fragments writes through this same writer, so the fragment fields are written at the level
    // of this object rather than under a key.
    this@FieldUnion.fragments.marshaller().marshal(writer)
  }

  companion object {
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
        )

    /**
     * Every spread named here needs its own fragment definition in the same query document, as
     * GraphQL requires. The order of the spreads matches the order of the fields in Fragments.
     */
    val FRAGMENT_DEFINITION: String = """
        |fragment FieldUnion on Core_FieldUnion {
        |  __typename
        |  ...FieldInterface
        |  ...NumberField
        |  ...DateField
        |  ...UrlField
        |  ...TextField
        |  ...LongTextField
        |  ...SelectField
        |  ...MultipleSelectField
        |  ...MultipleTextField
        |  ...MediaField
        |  ...TreeField
        |}
        """.trimMargin()

    /**
     * Both reads use the same reader, so Fragments checks its conditions against the same object
     * whose __typename was just read.
     */
    operator fun invoke(reader: ResponseReader): FieldUnion = reader.run {
      val __typename = readString(RESPONSE_FIELDS[0])!!
      val fragments = Fragments(reader)
      FieldUnion(
        __typename = __typename,
        fragments = fragments
      )
    }

    @Suppress("FunctionName")
    fun Mapper(): ResponseFieldMapper<FieldUnion> = ResponseFieldMapper { invoke(it) }
  }

  /**
   * One slot per spread, in the same order as FRAGMENT_DEFINITION and RESPONSE_FIELDS. For an
   * object whose __typename is Core_DateField, invoke fills fieldInterface, because its condition
   * lists all ten concrete types, and dateField, and leaves the other nine slots null.
   */
  data class Fragments(
    val fieldInterface: com.dravono.apps.android.coreapi.fragment.FieldInterface?,
    val numberField: com.dravono.apps.android.coreapi.fragment.NumberField?,
    val dateField: com.dravono.apps.android.coreapi.fragment.DateField?,
    val urlField: com.dravono.apps.android.coreapi.fragment.UrlField?,
    val textField: com.dravono.apps.android.coreapi.fragment.TextField?,
    val longTextField: com.dravono.apps.android.coreapi.fragment.LongTextField?,
    val selectField: com.dravono.apps.android.coreapi.fragment.SelectField?,
    val multipleSelectField: com.dravono.apps.android.coreapi.fragment.MultipleSelectField?,
    val multipleTextField: com.dravono.apps.android.coreapi.fragment.MultipleTextField?,
    val mediaField: com.dravono.apps.android.coreapi.fragment.MediaField?,
    val treeField: com.dravono.apps.android.coreapi.fragment.TreeField?
  ) {
    /**
     * Each fragment writes its own fields into this writer in slot order. When fieldInterface and
     * a specific fragment are both present, both write their fields to the same object.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeFragment(this@Fragments.fieldInterface?.marshaller())
      writer.writeFragment(this@Fragments.numberField?.marshaller())
      writer.writeFragment(this@Fragments.dateField?.marshaller())
      writer.writeFragment(this@Fragments.urlField?.marshaller())
      writer.writeFragment(this@Fragments.textField?.marshaller())
      writer.writeFragment(this@Fragments.longTextField?.marshaller())
      writer.writeFragment(this@Fragments.selectField?.marshaller())
      writer.writeFragment(this@Fragments.multipleSelectField?.marshaller())
      writer.writeFragment(this@Fragments.multipleTextField?.marshaller())
      writer.writeFragment(this@Fragments.mediaField?.marshaller())
      writer.writeFragment(this@Fragments.treeField?.marshaller())
    }

    companion object {
      /**
       * Entry 0 belongs to the shared interface fragment and matches any of the ten listed types,
       * while entries 1 to 10 each match one type. An object whose __typename appears in none of
       * these lists leaves every slot null.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", listOf(
            ResponseField.Condition.typeCondition(arrayOf("Core_NumberField", "Core_DateField", "Core_UrlField", "Core_TextField", "Core_LongTextField", "Core_SelectField", "Core_MultipleSelectField", "Core_MultipleTextField", "Core_MediaField", "Core_TreeField"))
          )),
          ResponseField.forFragment("__typename", "__typename", listOf(
            ResponseField.Condition.typeCondition(arrayOf("Core_NumberField"))
          )),
          ResponseField.forFragment("__typename", "__typename", listOf(
            ResponseField.Condition.typeCondition(arrayOf("Core_DateField"))
          )),
          ResponseField.forFragment("__typename", "__typename", listOf(
            ResponseField.Condition.typeCondition(arrayOf("Core_UrlField"))
          )),
          ResponseField.forFragment("__typename", "__typename", listOf(
            ResponseField.Condition.typeCondition(arrayOf("Core_TextField"))
          )),
          ResponseField.forFragment("__typename", "__typename", listOf(
            ResponseField.Condition.typeCondition(arrayOf("Core_LongTextField"))
          )),
          ResponseField.forFragment("__typename", "__typename", listOf(
            ResponseField.Condition.typeCondition(arrayOf("Core_SelectField"))
          )),
          ResponseField.forFragment("__typename", "__typename", listOf(
            ResponseField.Condition.typeCondition(arrayOf("Core_MultipleSelectField"))
          )),
          ResponseField.forFragment("__typename", "__typename", listOf(
            ResponseField.Condition.typeCondition(arrayOf("Core_MultipleTextField"))
          )),
          ResponseField.forFragment("__typename", "__typename", listOf(
            ResponseField.Condition.typeCondition(arrayOf("Core_MediaField"))
          )),
          ResponseField.forFragment("__typename", "__typename", listOf(
            ResponseField.Condition.typeCondition(arrayOf("Core_TreeField"))
          ))
          )

      /**
       * Each readFragment call is checked on its own against the same object, so more than one
       * slot can be filled. Index i of RESPONSE_FIELDS feeds the i-th slot, and reordering either
       * list without the other would run a fragment's reader under another fragment's condition.
       */
      operator fun invoke(reader: ResponseReader): Fragments = reader.run {
        val fieldInterface = readFragment<com.dravono.apps.android.coreapi.fragment.FieldInterface>(RESPONSE_FIELDS[0]) { reader ->
          com.dravono.apps.android.coreapi.fragment.FieldInterface(reader)
        }
        val numberField = readFragment<com.dravono.apps.android.coreapi.fragment.NumberField>(RESPONSE_FIELDS[1]) { reader ->
          com.dravono.apps.android.coreapi.fragment.NumberField(reader)
        }
        val dateField = readFragment<com.dravono.apps.android.coreapi.fragment.DateField>(RESPONSE_FIELDS[2]) { reader ->
          com.dravono.apps.android.coreapi.fragment.DateField(reader)
        }
        val urlField = readFragment<com.dravono.apps.android.coreapi.fragment.UrlField>(RESPONSE_FIELDS[3]) { reader ->
          com.dravono.apps.android.coreapi.fragment.UrlField(reader)
        }
        val textField = readFragment<com.dravono.apps.android.coreapi.fragment.TextField>(RESPONSE_FIELDS[4]) { reader ->
          com.dravono.apps.android.coreapi.fragment.TextField(reader)
        }
        val longTextField = readFragment<com.dravono.apps.android.coreapi.fragment.LongTextField>(RESPONSE_FIELDS[5]) { reader ->
          com.dravono.apps.android.coreapi.fragment.LongTextField(reader)
        }
        val selectField = readFragment<com.dravono.apps.android.coreapi.fragment.SelectField>(RESPONSE_FIELDS[6]) { reader ->
          com.dravono.apps.android.coreapi.fragment.SelectField(reader)
        }
        val multipleSelectField = readFragment<com.dravono.apps.android.coreapi.fragment.MultipleSelectField>(RESPONSE_FIELDS[7]) { reader ->
          com.dravono.apps.android.coreapi.fragment.MultipleSelectField(reader)
        }
        val multipleTextField = readFragment<com.dravono.apps.android.coreapi.fragment.MultipleTextField>(RESPONSE_FIELDS[8]) { reader ->
          com.dravono.apps.android.coreapi.fragment.MultipleTextField(reader)
        }
        val mediaField = readFragment<com.dravono.apps.android.coreapi.fragment.MediaField>(RESPONSE_FIELDS[9]) { reader ->
          com.dravono.apps.android.coreapi.fragment.MediaField(reader)
        }
        val treeField = readFragment<com.dravono.apps.android.coreapi.fragment.TreeField>(RESPONSE_FIELDS[10]) { reader ->
          com.dravono.apps.android.coreapi.fragment.TreeField(reader)
        }
        Fragments(
          fieldInterface = fieldInterface,
          numberField = numberField,
          dateField = dateField,
          urlField = urlField,
          textField = textField,
          longTextField = longTextField,
          selectField = selectField,
          multipleSelectField = multipleSelectField,
          multipleTextField = multipleTextField,
          mediaField = mediaField,
          treeField = treeField
        )
      }

      /**
       * Delegates to invoke for callers that expect a ResponseFieldMapper.
       */
      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
    }
  }
}
