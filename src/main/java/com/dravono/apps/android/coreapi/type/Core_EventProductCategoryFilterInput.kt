/*
 * Holds three optional product category criteria and writes each defined one as a GraphQL input
 * field, in declaration order. Absent members are skipped entirely.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
data class Core_EventProductCategoryFilterInput(
  val category: Input<String> = Input.absent(),
  val endUsers: Input<Boolean> = Input.absent(),
  val includeRecommended: Input<Boolean> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
    if (this@Core_EventProductCategoryFilterInput.category.defined) {
      // category is written with writeCustom and CustomType.ID rather than writeString, so it
      // passes through the adapter for that custom type.
      writer.writeCustom("category", CustomType.ID, this@Core_EventProductCategoryFilterInput.category.value)
    }
    if (this@Core_EventProductCategoryFilterInput.endUsers.defined) {
      // Input.fromNullable(null) counts as defined, so endUsers is sent as an explicit null, while
      // the absent default sends nothing.
      writer.writeBoolean("endUsers", this@Core_EventProductCategoryFilterInput.endUsers.value)
    }
    if (this@Core_EventProductCategoryFilterInput.includeRecommended.defined) {
      writer.writeBoolean("includeRecommended", this@Core_EventProductCategoryFilterInput.includeRecommended.value)
    }
  }
}
