/*
 * Hosts the products navigation graph under a toolbar and takes its arguments from the launching
 * intent. createIntent packs a ProductsFragmentArgs into the intent extras. onCreate unpacks them,
 * sets the toolbar text colour and sets up the nav host, and startArgs turns the same args back
 * into a bundle.
 */
package com.dravono.apps.feature.items.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import res.Navigation
import com.dravono.apps.core.ui.base.SimpleViewModel
import com.dravono.apps.core.ui.base.ToolbarNavActivity
import com.dravono.apps.core.ui.base.ViewState

class ProductsActivity : ToolbarNavActivity<ViewState, SimpleViewModel>() {

    override val navGraphId: Int = Navigation.products_graph

    private lateinit var args: ProductsFragmentArgs

    /**
     * Reads the lateinit args, so any access before onCreate assigns them throws.
     */
    override val startArgs: Bundle
        get() = args.toBundle()

    override fun renderState(state: ViewState) {
        // Nothing to render.
    }

    override fun createViewModel(): SimpleViewModel {
        return ViewModelProvider(this, viewModelFactory)[SimpleViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An intent without extras, such as one not built by createIntent, fails here with
        // IllegalStateException.
        val args = intent?.extras?.let(ProductsFragmentArgs.Companion::fromBundle)
            ?: throw IllegalStateException("Args not passed to AttendeesActivity!")
        // Assigned before setupNavHost so that startArgs already works when setupNavHost runs.
        this.args = args
        toolbarTextColor = args.color
        setupNavHost()
    }

    companion object {

        fun createIntent(context: Context, viewId: String, categoryId: String?, eventId: String, label: String, color: Int): Intent {
            val args = ProductsFragmentArgs(viewId, categoryId, eventId, label, color)
            return Intent(context, ProductsActivity::class.java).apply {
                putExtras(args.toBundle())
            }
        }
    }
}
