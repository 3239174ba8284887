/*
 * Maps a GraphQL Core_Aggregation object between an Apollo response and Kotlin values, in both
 * directions. The companion invoke reads four fields from a ResponseReader by their
 * RESPONSE_FIELDS index and builds the data class. marshaller writes the same fields back using
 * the same indices. The value field is polymorphic: Value reads its __typename and then two
 * type-conditioned fragments, filling AsCore_AggregationDateValue or AsCore_AggregationTextValue.
 */
package com.dravono.apps.android.coreapi.fragment

import com.dravono.apps.android.coreapi.type.CustomType
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
/**
 * The __typename default applies only when an instance is built by hand; invoke always passes the
 * value read from the response.
 */
data class Aggregation(
  val __typename: String = "Core_Aggregation",
  val aggregationId: String,
  val size: Int,
  val value: Value
) {
  /**
   * Writes fields in the same index order that invoke reads them, and nests value as an object by
   * delegating to Value.marshaller.
   */
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@Aggregation.__typename)
    writer.writeString(RESPONSE_FIELDS[1], this@Aggregation.aggregationId)
    writer.writeInt(RESPONSE_FIELDS[2], this@Aggregation.size)
    writer.writeObject(RESPONSE_FIELDS[3], this@Aggregation.value.marshaller())
  }

  companion object {
    /**
     * Positions matter: invoke and marshaller address fields by index 0 to 3, so reordering this
     * array changes which key each read and write uses. All four are declared non-nullable by the
     * false argument.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("aggregationId", "aggregationId", null, false, null),
      ResponseField.forInt("size", "size", null, false, null),
      ResponseField.forObject("value", "value", null, false, null)
    )

    val FRAGMENT_DEFINITION: String = """
        |fragment Aggregation on Core_Aggregation {
        |  __typename
        |  aggregationId
        |  size
        |  value {
        |    __typename
        |    ... on Core_AggregationDateValue {
        |      date
        |    }
        |    ... on Core_AggregationTextValue {
        |      text
        |    }
        |  }
        |}
        """.trimMargin()

    /**
     * Each !! turns a missing required field into a NullPointerException instead of a half-built
     * Aggregation. The value field is parsed by Value.invoke on the nested reader.
     */
    operator fun invoke(reader: ResponseReader): Aggregation = reader.run {
      val __typename = readString(RESPONSE_FIELDS[0])!!
      val aggregationId = readString(RESPONSE_FIELDS[1])!!
      val size = readInt(RESPONSE_FIELDS[2])!!
      val value = readObject<Value>(RESPONSE_FIELDS[3]) { reader ->
        Value(reader)
      }!!
      Aggregation(
        __typename = __typename,
        aggregationId = aggregationId,
        size = size,
        value = value
      )
    }

    /**
     * Wraps invoke as a ResponseFieldMapper for APIs that take a mapper; the capitalised name
     * needs the FunctionName suppression.
     */
    @Suppress("FunctionName")
    fun Mapper(): ResponseFieldMapper<Aggregation> = ResponseFieldMapper.invoke { invoke(it) }
  }

  /**
   * Date variant of Value, filled through the fragment entry whose type condition is
   * Core_AggregationDateValue.
   */
  data class AsCore_AggregationDateValue(
    val __typename: String = "Core_AggregationDateValue",
    val date: String
  ) : Value.ValueCore_AggregationValue {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@AsCore_AggregationDateValue.__typename)
      // The array is typed as ResponseField, so the cast to CustomTypeField is needed to reach
      // writeCustom; on the Kotlin side the date stays a String.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@AsCore_AggregationDateValue.date)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("date", "date", null, false, CustomType.CORE_DATETIME, null)
      )

      operator fun invoke(reader: ResponseReader): AsCore_AggregationDateValue = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // date is read through the CORE_DATETIME custom-type path and is required, so a null date
        // throws.
        val date = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        AsCore_AggregationDateValue(
          __typename = __typename,
          date = date
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<AsCore_AggregationDateValue> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  data class AsCore_AggregationTextValue(
    val __typename: String = "Core_AggregationTextValue",
    val text: String
  ) : Value.ValueCore_AggregationValue {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@AsCore_AggregationTextValue.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@AsCore_AggregationTextValue.text)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("text", "text", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): AsCore_AggregationTextValue = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val text = readString(RESPONSE_FIELDS[1])!!
        AsCore_AggregationTextValue(
          __typename = __typename,
          text = text
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<AsCore_AggregationTextValue> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Holds one polymorphic value as __typename plus one nullable slot per concrete type. Example:
   * an object with __typename Core_AggregationTextValue and text "Q3" gives
   * asCore_AggregationTextValue("Core_AggregationTextValue", "Q3").
   */
  data class Value(
    val __typename: String = "Core_AggregationValue",
    val asCore_AggregationDateValue: AsCore_AggregationDateValue?,
    val asCore_AggregationTextValue: AsCore_AggregationTextValue?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Value.__typename)
      // Both slots are passed to writeFragment, each as a null marshaller when that variant is
      // absent.
      writer.writeFragment(this@Value.asCore_AggregationDateValue?.marshaller())
      writer.writeFragment(this@Value.asCore_AggregationTextValue?.marshaller())
    }

    /**
     * Common shape of the two variant classes, so each can be marshalled through the same call.
     */
    interface ValueCore_AggregationValue {
      fun marshaller(): ResponseFieldMarshaller
    }

    companion object {
      /**
       * Entries 1 and 2 are fragment fields keyed on __typename; their type conditions select the
       * date or text variant.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("Core_AggregationDateValue")))),
        ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("Core_AggregationTextValue"))))
      )

      operator fun invoke(reader: ResponseReader): Value = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // There is no !! here: a variant whose condition does not match the object's type is
        // expected to stay null.
        val asCore_AggregationDateValue = readFragment<AsCore_AggregationDateValue>(RESPONSE_FIELDS[1]) { reader ->
          AsCore_AggregationDateValue(reader)
        }
        val asCore_AggregationTextValue = readFragment<AsCore_AggregationTextValue>(RESPONSE_FIELDS[2]) { reader ->
          AsCore_AggregationTextValue(reader)
        }
        Value(
          __typename = __typename,
          asCore_AggregationDateValue = asCore_AggregationDateValue,
          asCore_AggregationTextValue = asCore_AggregationTextValue
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Value> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }
}
