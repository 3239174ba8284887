/*
 * Groups expression filters under an optional combining operation. marshaller() writes
 * filterOperation as the enum's rawValue only when it is defined, then always writes the required
 * expressions list, one nested object per entry.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
data class Core_EventProductExpressionFiltersInput(
  val filterOperation: Input<Core_FilterOperation> = Input.absent(),
  val expressions: List<Core_EventProductExpressionFilterInput>
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
    if (this@Core_EventProductExpressionFiltersInput.filterOperation.defined) {
      // The enum is sent by rawValue, so ALL_MUST_MATCH goes out as the text "ALL_MUST_MATCH".
      writer.writeString("filterOperation", this@Core_EventProductExpressionFiltersInput.filterOperation.value?.rawValue)
    }
    // This field has no defined check, so an empty expressions list is still written, as an empty
    // list.
    writer.writeList("expressions", this@Core_EventProductExpressionFiltersInput.expressions?.let { value ->
      InputFieldWriter.ListWriter { listItemWriter ->
        value.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
    })
  }
}
