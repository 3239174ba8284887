/*
 * Input object filtering the people list view. Each of its two optional fields is written only
 * when its Input is defined. The filter list writes each condition as an object through that
 * condition's marshaller.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
data class Core_EventPeopleListViewFilterInput(
  val mustEventFiltersIn: Input<List<Core_EventFilterInInput>> = Input.absent(),
  val includeVisitorsUnmodifiable: Input<Boolean> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
    if (this@Core_EventPeopleListViewFilterInput.mustEventFiltersIn.defined) {
      // A defined null list passes a null ListWriter; otherwise each condition is written as one
      // object item.
      writer.writeList("mustEventFiltersIn", this@Core_EventPeopleListViewFilterInput.mustEventFiltersIn.value?.let { value ->
        InputFieldWriter.ListWriter { listItemWriter ->
          value.forEach { value ->
            listItemWriter.writeObject(value.marshaller())
          }
        }
      })
    }
    // The flag is written only when defined. An Input defined with null passes null to the writer.
    if (this@Core_EventPeopleListViewFilterInput.includeVisitorsUnmodifiable.defined) {
      writer.writeBoolean("includeVisitorsUnmodifiable", this@Core_EventPeopleListViewFilterInput.includeVisitorsUnmodifiable.value)
    }
  }
}
