/*
 * Input object for updating a company. Every field is optional, so marshaller writes only the
 * fields whose Input is defined, and an all-absent instance writes no fields. This supports
 * partial updates: unset fields are omitted, while fields defined with null are passed on as null.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * The update counterpart of Core_CompanyCreateInput: the same fields, with name optional too.
 */
data class Core_CompanyInput(
    val name: Input<String> = Input.absent(),
    val description: Input<String> = Input.absent(),
    val industry: Input<String> = Input.absent(),
    val logoUrl: Input<String> = Input.absent(),
    val size: Input<String> = Input.absent(),
    val tags: Input<List<String>> = Input.absent(),
    val website: Input<String> = Input.absent()
) : InputType {
    /**
     * The fields are written in declaration order. Each one depends only on its own defined flag.
     */
    override fun marshaller(): InputFieldMarshaller {
        return InputFieldMarshaller {
            // Because name is an Input here, it is skipped when absent. For example,
            // Core_CompanyInput(website = Input.fromNullable("x")) writes only website.
            if (name.defined) {
                it.writeString("name", this@Core_CompanyInput.name.value)
            }
            if (description.defined) {
                it.writeString("description", this@Core_CompanyInput.description.value)
            }
            if (industry.defined) {
                it.writeString("industry", this@Core_CompanyInput.industry.value)
            }
            if (logoUrl.defined) {
                it.writeString("logoUrl", this@Core_CompanyInput.logoUrl.value)
            }
            if (size.defined) {
                it.writeString("size", this@Core_CompanyInput.size.value)
            }
            if (tags.defined) {
                // Null tags become a null ListWriter; otherwise each string is written as one list
                // item, in order.
                it.writeList("tags", this@Core_CompanyInput.tags.value?.let { value ->
                    InputFieldWriter.ListWriter { listItemWriter ->
                        value.forEach { value ->
                            listItemWriter.writeString(value)
                        }
                    }
                })
            }
            if (website.defined) {
                it.writeString("website", this@Core_CompanyInput.website.value)
            }
        }
    }
}
