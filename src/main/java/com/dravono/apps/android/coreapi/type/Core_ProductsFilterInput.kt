/*
 * Filters products by up to three optional identifier lists and writes each defined list as a
 * GraphQL list field. Every item is passed through writeCustom with CustomType.ID, and absent
 * lists are left out of the variables entirely.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class Core_ProductsFilterInput(
    val ids: Input<List<String>> = Input.absent(),
    val categoryIds: Input<List<String>> = Input.absent(),
    val rootCategoryIds: Input<List<String>> = Input.absent()
) : InputType {
    override fun marshaller(): InputFieldMarshaller {
        return InputFieldMarshaller {
            // The three checks are independent. For example, setting only categoryIds =
            // Input.fromNullable(listOf("a", "b")) sends a single categoryIds field with two
            // items.
            if (ids.defined) {
                it.writeList("ids", this@Core_ProductsFilterInput.ids.value?.let { value ->
                    InputFieldWriter.ListWriter { listItemWriter ->
                        value.forEach { value ->
                            listItemWriter.writeCustom(CustomType.ID, value)
                        }
                    }
                })
            }
            if (categoryIds.defined) {
                it.writeList("categoryIds", this@Core_ProductsFilterInput.categoryIds.value?.let { value ->
                    InputFieldWriter.ListWriter { listItemWriter ->
                        value.forEach { value ->
                            listItemWriter.writeCustom(CustomType.ID, value)
                        }
                    }
                })
            }
            if (rootCategoryIds.defined) {
                // A defined null value makes let return null, so writeList gets no ListWriter and
                // the field is sent as an explicit null.
                it.writeList("rootCategoryIds", this@Core_ProductsFilterInput.rootCategoryIds.value?.let { value ->
                    InputFieldWriter.ListWriter { listItemWriter ->
                        value.forEach { value ->
                            listItemWriter.writeCustom(CustomType.ID, value)
                        }
                    }
                })
            }
        }
    }
}
