/*
 * Maps the TextField fragment on Core_TextField: an optional value holding the text, and a
 * required definition holding placeholder, maxCharacters and the FieldDefinition spread.
 * TextField.invoke reads __typename and then each nested object through that type's own invoke.
 * Definition reads its own fields and then passes the same reader to Fragments for the spread.
 * Each marshaller reverses this path, writing its level's fields in RESPONSE_FIELDS order and the
 * fragment fields into the definition's own writer.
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
 * The value field may be null but definition may not; invoke enforces the latter with !!.
 */
data class TextField(
  val __typename: String = "Core_TextField",
  val value: Value?,
  val definition: Definition
) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@TextField.__typename)
    // A null value hands a null marshaller to writeObject, so the value field is written as null.
    writer.writeObject(RESPONSE_FIELDS[1], this@TextField.value?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[2], this@TextField.definition.marshaller())
  }

  companion object {
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("value", "value", null, true, null),
        ResponseField.forObject("definition", "definition", null, false, null)
        )

    val FRAGMENT_DEFINITION: String = """
        |fragment TextField on Core_TextField {
        |  __typename
        |  value {
        |    __typename
        |    text
        |  }
        |  definition {
        |    __typename
        |    placeholder
        |    maxCharacters
        |    ...FieldDefinition
        |  }
        |}
        """.trimMargin()

    operator fun invoke(reader: ResponseReader): TextField = reader.run {
      val __typename = readString(RESPONSE_FIELDS[0])!!
      // A value object absent from the response is read as null, and the TextField keeps it that
      // way.
      val value = readObject<Value>(RESPONSE_FIELDS[1]) { reader ->
        Value(reader)
      }
      // The !! throws if the definition object is missing, since its field is declared non-null.
      val definition = readObject<Definition>(RESPONSE_FIELDS[2]) { reader ->
        Definition(reader)
      }!!
      TextField(
        __typename = __typename,
        value = value,
        definition = definition
      )
    }

    @Suppress("FunctionName")
    fun Mapper(): ResponseFieldMapper<TextField> = ResponseFieldMapper { invoke(it) }
  }

  data class Value(
    val __typename: String = "Core_TextFieldValue",
    val text: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Value.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@Value.text)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("text", "text", null, true, null)
          )

      /**
       * Only __typename is required here. A value object with text null still yields a Value, with
       * text = null.
       */
      operator fun invoke(reader: ResponseReader): Value = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val text = readString(RESPONSE_FIELDS[1])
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
   * The placeholder and maxCharacters fields are nullable, and the FieldDefinition spread lands in
   * fragments.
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
      // The fragment's fields are written into this same writer after maxCharacters, since the
      // spread shares the definition object's level.
      this@Definition.fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("placeholder", "placeholder", null, true, null),
          ResponseField.forInt("maxCharacters", "maxCharacters", null, true, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
          )

      /**
       * For example, {placeholder: null, maxCharacters: 140} gives placeholder = null and
       * maxCharacters = 140. The array fields are read first and the fragment last.
       */
      operator fun invoke(reader: ResponseReader): Definition = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val placeholder = readString(RESPONSE_FIELDS[1])
        val maxCharacters = readInt(RESPONSE_FIELDS[2])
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
     * Unlike the spreads in Session.kt, fieldDefinition is nullable and read without !!, so a
     * missing FieldDefinition spread gives null rather than throwing.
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
