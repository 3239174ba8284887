/*
 * Turns the exhibitor's advertisement list into at most one advertisement section, using only its
 * first entry. A product-redirect advertisement becomes a product card whose product is mapped
 * through the injected product mapper; otherwise a URL-redirect advertisement becomes a card
 * holding its redirect URL.
 */
package app.exhibitor.convert

import com.dravono.apps.android.coreapi.fragment.ExhibitorData
import com.dravono.apps.core.ui.adapter.product.recycler.ProductMapper
import ui.sections.AdvertisementSection
import ui.sections.ProductAdvertisement
import ui.sections.RedirectUrlAdvertisement

internal class AdvertisementConverter(
    private val productConverter: ProductMapper,
) {
    fun convertAdvertisement(advertisements: List<ExhibitorData.Advertisement>): AdvertisementSection? {
        // An empty list gives null, and any entries after the first are ignored.
        val advertisement = advertisements.firstOrNull() ?: return null
        // The product variant is tried first; when it is absent the elvis falls through to the URL
        // variant, and when neither applies the result is null.
        return advertisement.asCore_AdvertisementExhibitorRedirectProduct
            ?.let {
                AdvertisementSection(
                    card =
                        ProductAdvertisement(
                            id = it.id,
                            imageUrl = it.imageUrl,
                            product =
                                productConverter.map(
                                    it.product.fragments.productBasicInfo
                                )
                        )
                )
            }
            ?: advertisement.asCore_AdvertisementExhibitorRedirectUrl
                ?.let {
                    AdvertisementSection(
                        card =
                            RedirectUrlAdvertisement(
                                id = it.id,
                                imageUrl = it.imageUrl,
                                url = it.redirectUrl,
                            )
                    )
                }
    }
}
