/*
 * Builds the `NavDirections` for `action_edit_company`, which carries an optional `Company` under
 * the key "company". Callers get the directions only through `create`, and the bundle is built
 * each time `arguments` is read.
 */
package com.dravono.apps.feature.people.company

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dravono.apps.core.ui.model.Company
import com.dravono.apps.feature.people.R
import java.io.Serializable

class EditCompanyActions {

  private data class ActionEditCompany(
    private val company: Company?,
  ) : NavDirections {
    override val actionId: Int get() = R.id.action_edit_company

    override val arguments: Bundle get() {
      val result = Bundle()
      // Parcelable is checked before Serializable. If `Company` is neither, the exception is
      // thrown when `arguments` is read, not when `create` runs. A null company is stored as a
      // null value under the key.
      if (Parcelable::class.java.isAssignableFrom(Company::class.java)) {
        result.putParcelable("company", company as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Company::class.java)) {
        result.putSerializable("company", company as Serializable?)
      } else {
        throw UnsupportedOperationException(Company::class.java.name + " must " +
            "implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  companion object EditCompanyActionsFactory {
    /**
     * `JoinCompanyFragment` passes null here from its navigate button.
     */
    fun create(company: Company?): NavDirections {
      return ActionEditCompany(company)
    }
  }
}
