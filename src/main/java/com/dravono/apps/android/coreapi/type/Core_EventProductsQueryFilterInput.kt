/*
 * Combines up to three optional nested filters for an event product query. marshaller() writes
 * each defined one as a nested object through that object's own marshaller, in the order
 * categories, propertyFilters, expressionFilters.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
data class Core_EventProductsQueryFilterInput(
  val categories: Input<Core_EventProductCategoryFilterInput> = Input.absent(),
  val propertyFilters: Input<Core_EventProductCategoryFilterInput> = Input.absent(),
  val expressionFilters: Input<Core_EventProductExpressionFiltersInput> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
    if (this@Core_EventProductsQueryFilterInput.categories.defined) {
      // When the Input is defined but holds null, value?.marshaller() is null and the field is
      // written as an explicit null. An absent Input writes no field.
      writer.writeObject("categories", this@Core_EventProductsQueryFilterInput.categories.value?.marshaller())
    }
    if (this@Core_EventProductsQueryFilterInput.propertyFilters.defined) {
      writer.writeObject("propertyFilters", this@Core_EventProductsQueryFilterInput.propertyFilters.value?.marshaller())
    }
    if (this@Core_EventProductsQueryFilterInput.expressionFilters.defined) {
      writer.writeObject("expressionFilters", this@Core_EventProductsQueryFilterInput.expressionFilters.value?.marshaller())
    }
  }
}
