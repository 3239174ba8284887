/*
 * Section wrapping a pair of a string and its ContactDetail list.
 */
package ui.sections

import contactdetail.ContactDetail

data class ContactDetailsSection(
    val section: Pair<String, List<ContactDetail>>
) : Section()
