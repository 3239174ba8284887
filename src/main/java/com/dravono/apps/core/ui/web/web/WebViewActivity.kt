/*
 * Concrete web screen with no state of its own, backed by a SimpleViewModel. createIntent either
 * hands supported deep links to the hosting activity's navigator or builds an intent for this
 * class that carries the url, title and toolbar flag.
 */
package com.dravono.apps.core.ui.web.web

import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import app.imagepicker.DeepLinkHandler
import app.imagepicker.ViewUtils
import com.dravono.apps.core.ui.base.BaseMvvmActivity
import com.dravono.apps.core.ui.base.SimpleViewModel
import com.dravono.apps.core.ui.base.ViewState

open class WebViewActivity :
    BaseWebActivity<ViewState, SimpleViewModel>() {

    override fun renderState(state: ViewState) {
        // no state to render
    }

    override fun createViewModel(): SimpleViewModel {
        // Obtains the view model through the inherited factory, scoped to this activity.
        return ViewModelProvider(this, viewModelFactory)[SimpleViewModel::class.java]
    }

    companion object {
        @JvmStatic
        fun createIntent(
            context: Context,
            url: String,
            title: String?,
            displayToolbar: Boolean = true
        ): Intent {
            val activity = ViewUtils.findActivity(context)
            // The navigator is used only when the link is supported and the context resolves to an
            // MVVM activity; title and displayToolbar are not passed on in that case.
            if (DeepLinkHandler.isSupportedLink(url) && activity is BaseMvvmActivity<*, *>) {
                return activity.coreUINavigator.createWebIntent(context, url)
            }
            return Intent(context, WebViewActivity::class.java).apply {
                putExtras(createArguments(url, title, displayToolbar))
            }
        }
    }
}
