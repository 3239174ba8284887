/*
 * Opens the offline scans carousel. createIntent packs the start position and a factory over the
 * scans into the extras. The activity passes those extras unchanged as the nav graph's start
 * arguments, where ScansCarouselFragment reads them under the same keys.
 */
package com.dravono.apps.feature.scan.offline.details

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.dravono.apps.core.data.db.room.model.OfflineScan
import com.dravono.apps.core.ui.base.SimpleViewModel
import com.dravono.apps.core.ui.base.ToolbarNavActivity
import com.dravono.apps.core.ui.base.ViewState
import resources.R

/**
 * Pages through offline scans, one OfflineScanDetailsFragment each, starting at the given one.
 */
class OfflineScansActivity : ToolbarNavActivity<ViewState, SimpleViewModel>() {

    companion object IntentBuilder {
        fun createIntent(context: Context, scans: List<OfflineScan>, startPosition: Int = 0): Intent =
            Intent(context, OfflineScansActivity::class.java).putExtras(Bundle().apply {
                putInt("startPosition", startPosition)
                // The ArrayList constructor copies the scans, so later changes to the caller's
                // list do not reach the factory.
                putSerializable("factory", OfflineScanFragmentFactory(ArrayList(scans)))
            })
    }

    override val navGraphId = R.navigation.offline_scans_carousel_graph
    /**
     * Read on first use; starting the activity without extras makes !! throw.
     */
    override val startArgs: Bundle by lazy { intent.extras!! }

    override fun createViewModel(): SimpleViewModel =
        ViewModelProvider(this, viewModelFactory).get(SimpleViewModel::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupNavHost()
    }

    /**
     * This screen has nothing to render, so every state is ignored.
     */
    override fun renderState(state: ViewState) = Unit
}
