/*
 * Input object for sorting the people list. field and order are plain strings, and each is written
 * only when its Input is defined.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
data class Core_EventPeopleSortInput(
  val field: Input<String> = Input.absent(),
  val order: Input<String> = Input.absent()
) : InputType {
  /**
   * The two fields are checked independently. An instance with only order set writes just order,
   * and the default instance writes no fields.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
    if (this@Core_EventPeopleSortInput.field.defined) {
      writer.writeString("field", this@Core_EventPeopleSortInput.field.value)
    }
    if (this@Core_EventPeopleSortInput.order.defined) {
      writer.writeString("order", this@Core_EventPeopleSortInput.order.value)
    }
  }
}
