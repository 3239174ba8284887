/*
 * Robolectric tests that open an event view's product list through ProductsActivity.createIntent
 * and drive it by clicking rows found by their visible text. Every test logs in, marks the network
 * online, launches the main activity and starts the list from it. Each test then checks the texts
 * shown, the activity started next, or the operation names the test server recorded since the test
 * began. Some tests edit the server's stored JSON answers before the list opens and put them back
 * in a finally block, so later tests see the usual data. The 4000dp-tall screen qualifier lets
 * rows far down the list be laid out and found as views.
 */
package com.dravono.apps.android.jobs

import android.app.Activity
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.widget.TextView
import androidx.core.view.allViews
import androidx.recyclerview.widget.RecyclerView
import com.dravono.apps.android.AppHost
import com.dravono.apps.android.gulfood.R
import com.dravono.apps.feature.bravano.BravanoActivity
import com.dravono.apps.feature.items.details.ProductCarouselActivity
import com.dravono.apps.feature.items.list.ProductsActivity
import com.dravono.apps.feature.items.list.ProductsFragmentArgs
import com.dravono.apps.feature.items.list.RecommendationsListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast

/** The product list of an event's view and a product in the carousel, as the app's navigator opens them. */
@Config(qualifiers = "w400dp-h4000dp")
class ItemsJobsTest : AppHost() {
    /**
     * Read when the test instance is built. JUnit builds a new instance for each test method, so
     * sent() holds only the operation names recorded during the current test.
     */
    private val sentBefore = server.received.size
    private fun sent() = server.received.drop(sentBefore)

    /**
     * Collects the text of every TextView in the activity window's view tree, in tree order. Its
     * toString also serves as the assertion message, so a failure prints everything that was on
     * screen.
     */
    private fun Activity.texts() = window.decorView.allViews.filterIsInstance<TextView>().map { it.text.toString() }.toList()

    /**
     * Matches the whole text exactly, not a substring. first throws NoSuchElementException when
     * nothing matches, so a missing label fails the test at this call.
     */
    private fun Activity.find(text: String): View = window.decorView.allViews.filterIsInstance<TextView>().first { it.text.toString() == text }

    private fun Activity.row(text: String): View {
        var view = find(text)
        // Climbs from the label to the ancestor that sits directly in a RecyclerView, which is the
        // clickable list item. If the label is outside any RecyclerView, the climb reaches the
        // root, whose parent is not a View, and the cast throws.
        while (view.parent !is RecyclerView) view = view.parent as View
        return view
    }

    /** The device's network reaches the internet (the app checks before a bookmark). */
    private fun online() {
        // Builds a capabilities object holding only the internet capability and attaches it to
        // whatever network the shadow ConnectivityManager reports as active, so a capability query
        // on the active network sees internet access.
        val manager = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    private fun openList(): Activity {
        // Login and network state are set before any screen starts; the main activity serves as
        // the context for the list's intent.
        logIn()
        online()
        val main = launch()
        return start<Activity>(ProductsActivity.createIntent(main, "view-products", null, "event-1", "Products", 0))
    }

    @Test
    fun productListShowsProductsAndCategories() {
        val list = openList()
        assertTrue(list.texts().toString(), list.texts().containsAll(listOf("Mountain Gruyere", "Smoked Salmon", "Cheese")))
    }

    @Test
    fun categoryOpensItsOwnList() {
        val list = openList()
        list.row("Cheese").performClick()
        // Clicking a category row is expected to start another ProductsActivity rather than a
        // detail page.
        val category = next(list)
        assertTrue(category is ProductsActivity)
        // The category id travels as ProductsFragmentArgs in the new intent's extras; the !! fails
        // the test if the intent carries no extras.
        assertEquals("cat-cheese", ProductsFragmentArgs.fromBundle(category.intent.extras!!).categoryId)
    }

    @Test
    fun bookmarkingAProductSendsTheMutation() {
        val list = openList()
        list.row("Smoked Salmon").findViewById<View>(R.id.bookmarkButton).performClick()
        // idle() runs between the click and the check so that queued work can post the request
        // before sent() is read.
        idle()
        assertTrue("ToggleBookmarkProductMutation" in sent())
        // Off again: the bookmark also put it among My visits' products.
        list.row("Smoked Salmon").findViewById<View>(R.id.bookmarkButton).performClick()
        idle()
    }

    @Test
    fun productOpensInTheCarouselWithSimilarProductsAndExhibitor() {
        val list = openList()
        list.row("Mountain Gruyere").performClick()
        val product = next(list)
        assertTrue(product is ProductCarouselActivity)
        assertTrue(product.texts().toString(), product.texts().containsAll(listOf("Aged fourteen months", "Alpine Emmental", "Alpine Dairy")))
    }

    @Test
    fun productsExhibitorOpensItsPage() {
        val list = openList()
        list.row("Mountain Gruyere").performClick()
        val product = next(list)
        product.row("Alpine Dairy").performClick()
        assertTrue(next(product) is BravanoActivity)
        assertTrue("ExhibitorQuery" in sent())
    }

    @Test
    fun recommendationsOpenFromTheList() {
        val list = openList()
        // Starts from a text inside the recommendations section. findViewById also matches the
        // view itself and searches its descendants, so the loop stops at the first ancestor that
        // holds a see-all button.
        var row = list.find("Date Honey")
        while (row.findViewById<View>(R.id.seeAllButton) == null) row = row.parent as View
        row.findViewById<View>(R.id.seeAllButton).performClick()
        idle()
        assertTrue("ProductRecommendationsQuery" in sent())
        // The activity's primary navigation fragment is the navigation host; the destination shown
        // is the primary navigation fragment of that host's child fragment manager.
        val host = (list as ProductsActivity).supportFragmentManager.primaryNavigationFragment!!
        assertTrue(host.childFragmentManager.primaryNavigationFragment is RecommendationsListFragment)
    }

    // rules and error paths

    @Test
    fun filterSheetListsTheFiltersOfTheView() {
        val list = openList()
        assertTrue(list.texts().contains("filter-origin"))
    }

    @Test
    fun recommendationsAreShownOnlyAboveFiftyProducts() {
        val products = server.data("ProductViewQuery").getAsJsonObject("list").getAsJsonObject("eventProducts").getAsJsonObject("products")
        // Sets the total count to 49, one below the fifty in the test's name, so the
        // recommendations text must be absent.
        products.addProperty("totalCount", 49)
        try {
            assertFalse(openList().texts().contains("Date Honey"))
        } finally {
            // A fixed 60 is written back rather than a saved copy; the other tests expect
            // recommendations to show.
            products.addProperty("totalCount", 60)
        }
    }

    @Test
    fun bookmarkingOfflineSendsNothing() {
        val list = openList()
        // Turned off only after the list has loaded, so just the bookmark click happens while
        // offline. The internet capability set by online() is left in place.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setDefaultNetworkActive(false)
        list.row("Smoked Salmon").findViewById<View>(R.id.bookmarkButton).performClick()
        idle()
        assertFalse("ToggleBookmarkProductMutation" in sent())
    }

    @Test
    fun anUnreadableProductShowsTheErrorInsteadOfItsDetails() {
        val product = server.data("ProductQuery").getAsJsonObject("product")
        // remove returns the removed element, which the finally block adds back under the same
        // key.
        val similar = product.remove("similarProducts")
        try {
            val list = openList()
            list.row("Mountain Gruyere").performClick()
            val page = next(list)
            // Without the similar products the product page must not show the similar product's
            // name; a toast must carry the error instead.
            assertFalse(page.texts().contains("Alpine Emmental"))
            assertNotNull(ShadowToast.getTextOfLatestToast())
        } finally {
            product.add("similarProducts", similar)
        }
    }
}
