package com.dravono.apps.feature.people.company

import android.os.Bundle
import com.dravono.apps.core.ui.model.Company

/**
 * Arguments of the company editor: the company to edit, null to create one.
 */
data class EditCompanyFragmentArgs(val company: Company?) {
    companion object {
        fun fromBundle(bundle: Bundle) = EditCompanyFragmentArgs(bundle.getSerializable("company") as Company?)
    }
}
