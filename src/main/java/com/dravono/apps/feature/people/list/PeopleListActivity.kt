/*
 * Hosts the people list navigation graph in a toolbar activity and takes its launch arguments from
 * intent extras. createIntent stores the view id, event id, event name, label and color under
 * fixed keys, and the lazy properties read them back under those same keys. startArgs then
 * repackages them as a NavigationEvent bundle for the start destination. renderState does nothing,
 * so the visible content comes from the navigation graph.
 */
package com.dravono.apps.feature.people.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.dravono.apps.core.ui.base.SimpleViewModel
import com.dravono.apps.core.ui.base.ToolbarNavActivity
import com.dravono.apps.core.ui.base.ViewState
import com.dravono.apps.feature.people.PeopleLayouts
import com.dravono.apps.feature.people.list.list.NavigationEvent

class PeopleListActivity : ToolbarNavActivity<ViewState, SimpleViewModel>() {

    /**
     * Each lazy extra is read on first access. It requires the activity to have been started with
     * extras, for example through createIntent. A missing string key falls back to an empty
     * string.
     */
    private val viewId: String by lazy {
        intent!!.extras!!.getString("viewId") ?: ""
    }

    private val eventId: String by lazy {
        intent!!.extras!!.getString("eventId") ?: ""
    }

    private val eventName: String by lazy {
        intent!!.extras!!.getString("eventName") ?: ""
    }

    /**
     * Holds the label argument of createIntent, which is stored under the title key.
     */
    private val title: String by lazy {
        intent!!.extras!!.getString("title") ?: ""
    }

    /**
     * getInt returns 0 when the color key is absent.
     */
    private val color: Int by lazy {
        intent!!.extras!!.getInt("color")
    }

    companion object {

        /**
         * Create an Intent with arguments to create PeopleListActivity
         */
        fun createIntent(
            context: Context,
            viewId: String,
            eventId: String,
            eventName: String,
            label: String,
            color: Int,
        ): Intent {
            val args = bundleOf(
                "viewId" to viewId,
                "eventId" to eventId,
                "eventName" to eventName,
                "title" to label,
                "color" to color
            )
            return Intent(context, PeopleListActivity::class.java).apply {
                putExtras(args)
            }
        }

    }

    override val navGraphId: Int = PeopleLayouts.peopleList

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading color here triggers the lazy lookup of the extras during creation.
        toolbarTextColor = color
        setupNavHost()
    }

    override fun renderState(state: ViewState) {
        // nothing
    }

    /**
     * Rebuilt from the extras on each access rather than cached.
     */
    override val startArgs: Bundle?
        get() = NavigationEvent(
            viewId = viewId,
            eventId = eventId,
            eventName = eventName,
            title = title,
            color = color
        ).toBundle()

    /**
     * For example, viewId abc gives "PeopleList, viewId:abc".
     */
    override val screenName: String
        get() = "PeopleList, viewId:" + viewId

    override fun createViewModel(): SimpleViewModel {
        return ViewModelProvider(this, viewModelFactory).get(SimpleViewModel::class.java)
    }

}
