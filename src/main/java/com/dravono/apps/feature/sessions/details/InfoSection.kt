/*
 * Holds a session's info text and custom fields as one program section, with equality and hashing
 * written out over both nullable properties.
 */
package com.dravono.apps.feature.sessions.details

import customfield.CustomField

data class InfoSection(
    val info: String?,
    val customFields: List<CustomField>?
) : ProgramSection() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InfoSection) return false

        if (info != other.info) return false
        if (customFields != other.customFields) return false

        return true
    }

    override fun hashCode(): Int {
        var result = info?.hashCode() ?: 0
        // A null property hashes as 0, so info null and customFields null give 31 * 0 + 0 = 0.
        result = 31 * result + (customFields?.hashCode() ?: 0)
        return result
    }
}
