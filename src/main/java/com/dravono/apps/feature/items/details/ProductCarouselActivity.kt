/*
 * Opens a carousel of product detail pages. The companion builds an Intent whose extras are a
 * ProductsCarouselFragmentArgs bundle holding a trimmed product list wrapped in a
 * ProductFragmentFactory. The single-product builder reuses the list path with a Product that has
 * only the id set and its other fields empty or null. The activity exposes those extras as
 * startArgs, and onCreate calls setupNavHost only after super.onCreate.
 */
package com.dravono.apps.feature.items.details

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import carousel.CarouselLayouts
import com.dravono.apps.core.ui.adapter.product.recycler.Product
import com.dravono.apps.core.ui.base.SimpleViewModel
import com.dravono.apps.core.ui.base.ToolbarNavActivity
import com.dravono.apps.core.ui.base.ViewState
import kotlin.math.max
import kotlin.math.min

class ProductCarouselActivity : ToolbarNavActivity<ViewState, SimpleViewModel>() {

    companion object {
        fun createIntent(
            context: Context,
            productId: String,
            eventId: String
        ) = createIntentWithProducts(
            context,
            products = listOf(Product(productId, "", null, null, false, emptyList(), null)),
            startPosition = 0,
            eventId
        )
        fun createIntentWithProducts(
            context: Context,
            products: List<Product>,
            startPosition: Int,
            eventId: String
        ): Intent {
            // Keep at most 500 products on each side of the start position
            val startSnappedRange = max(startPosition - 500, 0)
            // With 1000 products and startPosition 700, the range is 200 until 1000. That gives
            // 800 products and a rebased start of 500.
            val endSnappedRange = min(startPosition + 500, products.size)
            // subList returns a view, so it is copied into an ArrayList below, a Serializable
            // type, before going into the Serializable factory.
            val productsSublist = products.subList(startSnappedRange, endSnappedRange)
            return Intent(context, ProductCarouselActivity::class.java)
                .apply {
                    // Both startPosition and displayHintAt are shifted by startSnappedRange so
                    // they index the sublist, not the caller's full list.
                    putExtras(
                        ProductsCarouselFragmentArgs(
                            startPosition = startPosition - startSnappedRange,
                            factory = ProductFragmentFactory(
                                products = ArrayList(productsSublist),
                                eventId = eventId,
                                displayHintAt = startPosition - startSnappedRange
                            )
                        ).toBundle()
                    )
                }
        }
    }


    override val navGraphId = CarouselLayouts.PRODUCT_CAROUSEL
    /**
     * The !! throws if the activity is started without extras; both builders above always add
     * them.
     */
    override val startArgs: Bundle by lazy { intent.extras!! }
    override val screenName = "ProductsCarousel"

    override fun createViewModel(): SimpleViewModel =
        ViewModelProvider(this, viewModelFactory).get(SimpleViewModel::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupNavHost()
    }

    override fun renderState(state: ViewState) = Unit
}
