/*
 * Formats an Address as comma-joined groups: place and street, zip code and city, then state and
 * country, dropping blank parts and groups that end up empty.
 */
package app.imagepicker

import util.nullIfEmpty
import com.dravono.apps.android.coreapi.fragment.Address

class AddressFormatter {

  /**
   * The trim happens before the empty check.
   */
  private fun String?.notBlank() = nullIfEmpty(this?.trim())

  private fun joinNonBlank(separator: String, vararg parts: String?): String? {
    return nullIfEmpty(
        parts
            .mapNotNull { it.notBlank() }
            .joinToString(separator)
    )
  }

  fun format(address: Address): String {
    // For example, place "A", a blank street, zip "1", city "C", no state and country "D" give "A,
    // 1 C, D".
    return listOfNotNull(
        joinNonBlank(" ", address.place, address.street),
        joinNonBlank(" ", address.zipCode, address.city),
        joinNonBlank(", ", address.state, address.country)
    )
        .joinToString()
  }
}
