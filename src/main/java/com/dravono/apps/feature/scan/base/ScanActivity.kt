/*
 * Hosts the scan navigation graph and closes itself once a contact has been created. createIntent
 * packs a ScanSwitcherFragmentArgs bundle into an intent extra, and startArgs reads it back under
 * the same key as the graph's start arguments. From onCreate the activity subscribes to the
 * ScanCommunicator's contact-created stream and finishes on a true value. It renders no view state
 * of its own.
 */
package com.dravono.apps.feature.scan.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import app.extensions.getBundle
import com.dravono.apps.core.ui.base.SimpleViewModel
import com.dravono.apps.core.ui.base.ToolbarLessNavActivity
import com.dravono.apps.core.ui.base.ViewState
import com.dravono.apps.feature.scan.R
import io.reactivex.rxjava3.kotlin.subscribeBy
import javax.inject.Inject

class ScanActivity : ToolbarLessNavActivity<ViewState, SimpleViewModel>() {

    private val layoutResId = R.navigation.scan_navigation

    @Inject
    lateinit var scanCommunicator: ScanCommunicator

    override val navGraphId: Int
        get() = layoutResId

    /**
     * The key must match the one written in createIntent; if the extra is absent, this is null and
     * the start destination gets no arguments.
     */
    override val startArgs: Bundle?
        get() = intent.getBundle("scan_switcher_fragment_args")

    /**
     * Enables the up arrow after the base handling; when supportActionBar is null, nothing is
     * changed.
     */
    override fun onToolbarChanged(toolbar: Toolbar?) {
        super.onToolbarChanged(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun createViewModel(): SimpleViewModel {
        return ViewModelProvider(this, viewModelFactory).get(SimpleViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a true value finishes the activity; false values are ignored, and errors have no
        // handler here.
        trackDisposable(scanCommunicator.getContactCreated()
            .subscribeBy(onNext = {
                if(it) finish()
            })
        )

    }

    override fun renderState(state: ViewState) = Unit

    companion object {
        fun createIntent(
            context: Context,
            mode: ScanMode,
            eventName: String?,
            eventId: String?,
            availableModes: AvailableScanModes
        ): Intent {

            return Intent(context, ScanActivity::class.java).apply {
                // ScanSwitcherFragment requires mode and availableModes, so both must be given
                // here; the event values may be null.
                putExtra("scan_switcher_fragment_args",
                    ScanSwitcherFragmentArgs(mode, availableModes, eventName, eventId).toBundle())
            }
        }
    }
}
