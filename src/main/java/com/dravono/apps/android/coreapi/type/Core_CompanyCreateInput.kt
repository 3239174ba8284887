/*
 * Input object for creating a company. name is required and is always written. Every other field
 * is an Input and is written only when defined, so the request carries exactly the fields the
 * caller set.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class Core_CompanyCreateInput(
    val name: String,
    val description: Input<String> = Input.absent(),
    val industry: Input<String> = Input.absent(),
    val logoUrl: Input<String> = Input.absent(),
    val size: Input<String> = Input.absent(),
    val tags: Input<List<String>> = Input.absent(),
    val website: Input<String> = Input.absent()
) : InputType {
    override fun marshaller(): InputFieldMarshaller {
        return InputFieldMarshaller {
            // name is a plain String, so it cannot be left out. It is the only field that needs no
            // defined check.
            it.writeString("name", this@Core_CompanyCreateInput.name)
            // Each optional field follows the same rule. Input.absent() omits the key, and a
            // defined Input whose value is null passes null to the writer.
            if (description.defined) {
                it.writeString("description", this@Core_CompanyCreateInput.description.value)
            }
            if (industry.defined) {
                it.writeString("industry", this@Core_CompanyCreateInput.industry.value)
            }
            if (logoUrl.defined) {
                it.writeString("logoUrl", this@Core_CompanyCreateInput.logoUrl.value)
            }
            if (size.defined) {
                it.writeString("size", this@Core_CompanyCreateInput.size.value)
            }
            if (tags.defined) {
                // A defined but null tags value gives a null ListWriter. A list such as
                // listOf("a", "b") writes two string items, in list order.
                it.writeList("tags", this@Core_CompanyCreateInput.tags.value?.let { value ->
                    InputFieldWriter.ListWriter { listItemWriter ->
                        value.forEach { value ->
                            listItemWriter.writeString(value)
                        }
                    }
                })
            }
            if (website.defined) {
                it.writeString("website", this@Core_CompanyCreateInput.website.value)
            }
        }
    }
}
