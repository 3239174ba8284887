/*
 * Pairs a required operation with a required list of identifiers. The marshaller always writes
 * operation as its rawValue first, then ids as a list.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName")
data class Core_IdFilter(
  val operation: Core_FilterOperation,
  val ids: List<String>
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
    writer.writeString("operation", this@Core_IdFilter.operation.rawValue)
    writer.writeList("ids", this@Core_IdFilter.ids?.let { value ->
      InputFieldWriter.ListWriter { listItemWriter ->
        value.forEach { value ->
          listItemWriter.writeCustom(CustomType.ID, value)
        }
      }
    })
  }
}
