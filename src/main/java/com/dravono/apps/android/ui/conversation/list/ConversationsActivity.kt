/*
 * Hosts the conversation list screen: createIntent packs the event name, title, toolbar color and
 * view id into extras, and onCreate reads them back to style the toolbar and build a
 * ConversationsFragment in the container. The toolbar title and color are applied on every
 * creation, but the fragment is only added when the container does not already hold one.
 */
package com.dravono.apps.android.ui.conversation.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.dravono.apps.android.gulfood.R
import com.dravono.apps.core.ui.base.SimpleBaseActivity

class ConversationsActivity : SimpleBaseActivity() {

    companion object {

        private const val EXTRA_EVENT_NAME = "event_name"
        private const val EXTRA_TITLE = "title"
        private const val EXTRA_COLOR = "color"
        private const val KEY_VIEW_ID = "view_id"

        /**
         * The extra keys set here are the ones onCreate reads back; all four values must be
         * supplied, because onCreate throws when the event name, title or view id is missing.
         */
        fun createIntent(context: Context, eventName: String, title: String, color: Int, viewId: String): Intent {
            val intent = Intent(context, ConversationsActivity::class.java)
            intent.putExtra(EXTRA_EVENT_NAME, eventName)
            intent.putExtra(EXTRA_TITLE, title)
            intent.putExtra(EXTRA_COLOR, color)
            intent.putExtra(KEY_VIEW_ID, viewId)
            return intent
        }
    }

    override val toolbar: Toolbar get() = findViewById(R.id.toolbarView)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_toolbar)

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val color = intent.extras?.getInt(EXTRA_COLOR)
        setToolbarTextColor(color)

        supportActionBar?.title = intent.extras?.getString(EXTRA_TITLE)

        // If the fragment manager has already restored a ConversationsFragment into the container,
        // as after recreation, the method stops here so that a second instance is not created.
        with(supportFragmentManager.findFragmentById(R.id.container)) {
            if (this is ConversationsFragment) {
                return
            }
        }

        val eventName = intent.extras?.getString(EXTRA_EVENT_NAME)
            ?: throw IllegalArgumentException("Event name not passed to the activity!")
        val title = intent.extras?.getString(EXTRA_TITLE)
            ?: throw IllegalArgumentException("Title not passed to the activity!")
        val titleColor = intent.extras?.getInt(EXTRA_COLOR)
            ?: throw IllegalArgumentException("Color not passed to the activity!")
        val viewId = intent.extras!!.getString(KEY_VIEW_ID)!!

        val conversationsFragment = ConversationsFragment.newInstance(eventName, title, titleColor, viewId)

        supportFragmentManager.beginTransaction()
            .replace(R.id.container, conversationsFragment)
            .commit()
    }
}
