/*
 * Gathers the exhibitor's phone numbers, website and address into one contact-details section
 * under a header string from the resource provider. Phones get a dial intent and the address a map
 * intent built from its formatted text, while the website item carries no intent. Items keep the
 * order phones, website, address, and the method returns null when no item is left.
 */
package app.exhibitor.convert

import com.dravono.apps.android.coreapi.fragment.ExhibitorData
import com.dravono.apps.feature.bravano.ExhibitorIcons
import com.dravono.apps.feature.bravano.ExhibitorResources
import resources.StringResourceProvider
import util.nullIfEmpty
import utils.CollectionUtils.nullIfEmpty as orNullIfEmpty
import contactdetail.ContactDetail as ContactItem
import ui.sections.ContactDetailsSection
import app.imagepicker.AddressFormatter
import app.imagepicker.IntentFactory

internal class ExhibitorContactConverter(
    private val stringResourceProvider: StringResourceProvider,
    private val intentCreator: IntentFactory,
    private val addressFormatter: AddressFormatter,
) {
    fun convertContactInfo(exhibitor: ExhibitorData): ContactDetailsSection? {
        // Each number yields its own item in the given order, so duplicate numbers stay
        // duplicated.
        val phones =
            exhibitor.phoneNumbers
                .mapNotNull {
                    // Some bravano have formattedNumber to null, exclude them
                    it.formattedNumber?.let { formattedNumber ->
                        ContactItem(
                            icon = ExhibitorIcons.ic_phone,
                            title = formattedNumber,
                            intent = intentCreator.createDialIntent(formattedNumber),
                        )
                    }
                }

        // An empty URL is treated like a missing one, so no website item is made.
        val website =
            exhibitor.websiteUrl
                ?.nullIfEmpty()
                ?.let {
                    ContactItem(icon = ExhibitorIcons.ic_website, title = it)
                }

        // An address that formats to empty text is omitted, keeping phones and website.
        // A missing address only omits the item.
        val address =
            exhibitor.address?.fragments?.address?.let { address ->
                addressFormatter.format(address).nullIfEmpty()?.let { addressText ->
                    ContactItem(
                        icon = ExhibitorIcons.ic_address,
                        title = addressText,
                        intent =
                            intentCreator.createMapIntent(
                                query = addressText,
                            ),
                    )
                }
            }

        // The three groups are flattened into one list; orNullIfEmpty turns an empty list into
        // null so that no section is built without items.
        return orNullIfEmpty(
            listOf(
                phones,
                listOfNotNull(website),
                listOfNotNull(address)
            ).flatten()
        )
            ?.let {
                // The section is a pair of the header text and the item list.
                ContactDetailsSection(
                    section = stringResourceProvider.getString(ExhibitorResources.contact_details_header) to it
                )
            }
    }
}
