package com.dravono.apps.feature.people.mask

import androidx.annotation.DrawableRes

/**
 * One contact detail before and after a change; a null text means that side has no value.
 */
data class ContactDetailItem(
    @DrawableRes val icon: Int,
    val oldText: String?,
    val newText: String?,
)
