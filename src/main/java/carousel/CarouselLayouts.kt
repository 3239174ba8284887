/*
 * Holds the navigation graph resource for the product carousel.
 */
package carousel

import res.R

object CarouselLayouts {
    val PRODUCT_CAROUSEL = R.navigation.product_carousel_graph
}
