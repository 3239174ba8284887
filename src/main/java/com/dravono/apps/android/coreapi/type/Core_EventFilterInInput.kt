/*
 * Input object for one filter condition: a filter id, written as an ID scalar, and the list of
 * values accepted for it. Both fields are required, so both are written on every call.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
data class Core_EventFilterInInput(
  val id: String,
  val values: List<String>
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
    writer.writeCustom("id", CustomType.ID, this@Core_EventFilterInInput.id)
    // Each string in values becomes one list item, in order. For example, listOf("a", "b") writes
    // two items, and an empty list writes none.
    writer.writeList("values", this@Core_EventFilterInInput.values?.let { value ->
      InputFieldWriter.ListWriter { listItemWriter ->
        value.forEach { value ->
          listItemWriter.writeString(value)
        }
      }
    })
  }
}
