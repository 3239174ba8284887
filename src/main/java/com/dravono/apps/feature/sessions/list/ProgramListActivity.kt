/*
 * Hosts the program navigation graph in a toolbar activity. createIntent packs the view id, event
 * id, label and colour into Args extras. onCreate unpacks them and tints the toolbar text, then
 * sets up the nav host, which receives startArgs rebuilt from the same Args.
 */
package com.dravono.apps.feature.sessions.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.annotation.ColorInt
import androidx.annotation.NavigationRes
import androidx.lifecycle.ViewModelProvider
import com.dravono.apps.core.ui.base.ToolbarNavActivity
import com.dravono.apps.core.ui.base.SimpleViewModel
import com.dravono.apps.core.ui.base.ViewState
import com.dravono.feature.sessions.R

class ProgramListActivity : ToolbarNavActivity<ViewState, SimpleViewModel>() {

    companion object {
        fun createIntent(context: Context, viewId: String, eventId: String, label: String, @ColorInt color: Int): Intent {
            val bundle = Args(viewId, eventId, label, color).toBundle()
            val intent = Intent(context, ProgramListActivity::class.java)
            intent.putExtras(bundle)
            return intent
        }
    }

    @NavigationRes
    override val navGraphId: Int = R.navigation.program_graph

    /**
     * Builds a fresh bundle on every read. Reading it before onCreate assigns args throws.
     */
    override val startArgs: Bundle? get() = Args(args.viewId, args.eventId, args.label, args.color).toBundle()

    private lateinit var args: Args

    override fun createViewModel(): SimpleViewModel {
        return ViewModelProvider(this, viewModelFactory)[SimpleViewModel::class.java]
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Requires extras like the ones createIntent supplies. Without them, the !! throws.
        args = Args.fromBundle(intent!!.extras!!)
        toolbarTextColor = args.color
        // Must follow the args assignment, because the nav host reads startArgs.
        setupNavHost()
    }

    /**
     * Deliberately empty: the activity draws nothing from its state.
     */
    override fun renderState(state: ViewState) {
    }
}
