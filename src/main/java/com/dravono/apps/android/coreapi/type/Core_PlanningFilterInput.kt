/*
 * Filters plannings by three optional lists and writes each defined list as a GraphQL list field,
 * in the order ids, planningsFormats, attendingStatuses. Identifiers go through writeCustom with
 * CustomType.ID, while both enum lists are sent as each element's rawValue text.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
data class Core_PlanningFilterInput(
  val ids: Input<List<String>> = Input.absent(),
  val planningsFormats: Input<List<Core_PlanningFormatEnum>> = Input.absent(),
  val attendingStatuses: Input<List<Core_AttendeeStatusEnum>> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
    if (this@Core_PlanningFilterInput.ids.defined) {
      // A defined null list makes let return null, so no ListWriter is passed and the field is
      // written as an explicit null. An empty list is written as an empty list.
      writer.writeList("ids", this@Core_PlanningFilterInput.ids.value?.let { value ->
        InputFieldWriter.ListWriter { listItemWriter ->
          value.forEach { value ->
            listItemWriter.writeCustom(CustomType.ID, value)
          }
        }
      })
    }
    if (this@Core_PlanningFilterInput.planningsFormats.defined) {
      // Item order is kept and duplicates are written as given, so [PHYSICAL, PHYSICAL] sends
      // "PHYSICAL" twice.
      writer.writeList("planningsFormats", this@Core_PlanningFilterInput.planningsFormats.value?.let { value ->
        InputFieldWriter.ListWriter { listItemWriter ->
          value.forEach { value ->
            listItemWriter.writeString(value.rawValue)
          }
        }
      })
    }
    if (this@Core_PlanningFilterInput.attendingStatuses.defined) {
      writer.writeList("attendingStatuses", this@Core_PlanningFilterInput.attendingStatuses.value?.let { value ->
        InputFieldWriter.ListWriter { listItemWriter ->
          value.forEach { value ->
            listItemWriter.writeString(value.rawValue)
          }
        }
      })
    }
  }
}
