/*
 * Screen telling the user they cannot open an event. Callers start it with createIntent, which
 * sets no extras. Its single button starts the main screen through AppNavigator, so navigator must
 * be set before the button is tapped or the lateinit access throws.
 */
package com.dravono.apps.feature.community.event.details

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dravono.apps.core.ui.base.ActivityViewBindingDelegate
import com.dravono.apps.core.ui.base.SimpleBaseActivity
import com.dravono.apps.feature.community.databinding.ActivityEventAccessDeniedBinding
import app.common2.AppNavigator

class EventAccessDeniedActivity : SimpleBaseActivity() {

    companion object {
        fun createIntent(
            context: Context
        ): Intent {
            return Intent(context, EventAccessDeniedActivity::class.java)
        }
    }

    private val binding by ActivityViewBindingDelegate(this, ActivityEventAccessDeniedBinding::inflate)

    lateinit var navigator: AppNavigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The activity does not finish itself after launching the main screen.
        binding.button.setOnClickListener {
            startActivity(navigator.createMainIntent(this))
        }
    }
}
