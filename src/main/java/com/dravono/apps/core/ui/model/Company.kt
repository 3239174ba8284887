/*
 * A serializable company record whose fields may all be absent.
 */
package com.dravono.apps.core.ui.model

import com.dravono.apps.core.ui.adapter.tags.TextTag
import java.io.Serializable

data class Company(
    val companyId: String? = null,
    val name: String? = null,
    val description: String? = null,
    val website: String? = null,
    val industry: String? = null,
    val logoUrl: String? = null,
    val size: String? = null,
    val tags: List<TextTag>? = null,
    val isAdmin: Boolean = false
) : Serializable {
    val exists: Boolean
        get() = companyId != null

    /**
     * Empty only when every field has its default: isAdmin true, or even an empty tag list, makes
     * it non-empty.
     */
    fun isEmpty(): Boolean = this == Company()
}
