package com.dravono.apps.android.ui.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.dravono.apps.android.gulfood.R
import com.dravono.apps.core.ui.base.SimpleBaseActivity

/**
 * Shown in a task of its own when the session ended on the server side; the button leads to the
 * sign-in screens.
 */
class SessionExpiredActivity : SimpleBaseActivity() {

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, SessionExpiredActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
    }

    override fun onLoggedOut(removeAllApps: Boolean) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_session_expired)
        findViewById<View>(R.id.loginButton).setOnClickListener {
            startActivity(coreUINavigator.createProfileIntent(this))
            finish()
        }
    }
}
