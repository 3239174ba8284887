/*
 * Input object for a date range. Each bound is written through the CORE_DATETIME custom scalar
 * type, and only when its Input is defined.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
data class Core_DateRangeInput(
  val from: Input<String> = Input.absent(),
  val to: Input<String> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
    if (this@Core_DateRangeInput.from.defined) {
      // from is held as a String but is written through CustomType.CORE_DATETIME, not writeString.
      // For example, setting only from leaves to out of the request.
      writer.writeCustom("from", CustomType.CORE_DATETIME, this@Core_DateRangeInput.from.value)
    }
    if (this@Core_DateRangeInput.to.defined) {
      writer.writeCustom("to", CustomType.CORE_DATETIME, this@Core_DateRangeInput.to.value)
    }
  }
}
