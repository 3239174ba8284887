/*
 * Hosts a WebFragment inside the layout's fragment container and reacts to its callbacks. onCreate
 * sets up the toolbar, builds the fragment from the intent extras that createArguments writes,
 * commits it and registers itself as the fragment's listener. Back presses walk the page history
 * before leaving the screen. Loading progress drives a progress bar whose tint follows the app
 * coloring, and downloads, external opens, load errors and cancelled SSL all close the screen.
 * Views are fetched through a small cache keyed by id.
 */
package com.dravono.apps.core.ui.web.web

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import app.coloring.AppColoring
import app.common2.Ids
import app.common2.LayoutIds
import com.dravono.apps.core.ui.base.BaseEventViewModel
import com.dravono.apps.core.ui.base.BaseMvvmActivity
import com.dravono.apps.core.ui.base.ViewState

abstract class BaseWebActivity<S : ViewState, VM : BaseEventViewModel<S>> :
    BaseMvvmActivity<S, VM>(),
    WebFragment.WebFragmentListener {

    private lateinit var webViewFragment: WebFragment

    /**
     * Maps view ids to views already found; only findCachedView fills it.
     */
    private val viewCache = LinkedHashMap<Int, View>()

    // Looks up a view by id once and keeps it for later calls.
    open fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            // A missing view is not cached, so a later call searches again.
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    override fun onColoringChanged(coloring: AppColoring) {
        super.onColoringChanged(coloring)
        (findCachedView(Ids.progressBar) as ProgressBar).progressTintList =
            ColorStateList.valueOf(coloring.secondaryColor)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.webActivity)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Without any extras the fragment is built with the factory's defaults; otherwise title,
        // url and the toolbar flag come from the extras, and the toolbar is shown when that flag
        // is absent.
        webViewFragment = intent.extras?.let {
            WebFragment.FACTORY.newInstance(
                it.getString(ARG_TITLE),
                url,
                false,
                it.getBoolean(ARG_DISPLAY_TOOLBAR, true),
            )
        } ?: WebFragment.FACTORY.newInstance()

        supportFragmentManager.beginTransaction()
            .replace(Ids.fragmentContainer, webViewFragment)
            .commit()
        // Registers this activity so the fragment's progress, close and logout callbacks reach it.
        webViewFragment.listener = this
    }

    override fun onBackPressed() {
        // Steps back within the web page history first; only when there is none does the activity
        // handle back itself.
        if (webViewFragment.canGoBack2()) {
            webViewFragment.goBack2()
        } else {
            super.onBackPressed()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The up arrow closes the screen instead of stepping back through page history.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override val toolbar: Toolbar
        get() = findCachedView(Ids.toolbarView) as Toolbar

    /**
     * Each of these fragment events ends the screen.
     */
    override fun onDownloadStarted() {
        finish()
    }

    override fun onRedirectedToBrowser() {
        finish()
    }

    override fun onOpenedExternally() {
        finish()
    }

    override fun onLoadError() {
        finish()
    }

    override fun onSslCancelled() {
        finish()
    }

    override fun onProgressChanged2(progress: Int) {
        val progressBar = findCachedView(Ids.progressBar) as ProgressBar
        // The bar shows while loading and hides once done: 40 keeps it visible, 100 hides it.
        progressBar.visibility = if (progress < 100) View.VISIBLE else View.GONE
        (findCachedView(Ids.progressBar) as ProgressBar).progress = progress
    }

    /**
     * Subclasses may supply the url differently; by default it is the string stored under KEY_URL,
     * which must be present.
     */
    open val url: String
        get() = intent.extras?.getString(KEY_URL)!!

    override fun onLoggedOut(onWebLoginScreen: Boolean) {
        // Do nothing
    }

    companion object {
        private const val KEY_URL = "url"
        private const val ARG_TITLE = "title"
        private const val ARG_DISPLAY_TOOLBAR = "display_toolbar"

        /**
         * Builds the extras that onCreate and url read back; title may be null.
         */
        fun createArguments(
            url: String,
            title: String?,
            displayToolbar: Boolean,
        ): Bundle {
            return bundleOf(
                KEY_URL to url,
                ARG_TITLE to title,
                ARG_DISPLAY_TOOLBAR to displayToolbar,
            )
        }
    }
}
