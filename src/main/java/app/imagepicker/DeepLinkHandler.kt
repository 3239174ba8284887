/*
 * Routes a URL either to an in-app MessageHandler or to a newly started activity. The view and
 * fragment entry points first try their own MessageHandler and then hand off to
 * handleLinkForActivity. That method tries the activity's handler and otherwise always starts an
 * intent. Handlers are consulted only for supported URLs, meaning those matching the patterns held
 * in this object's shared state. registerLinkPatterns must therefore run first, because until then
 * no URL counts as supported.
 */
package app.imagepicker

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import com.dravono.apps.core.ui.base.BaseMvvmActivity
import com.dravono.apps.core.ui.base.MessageHandler
import com.dravono.apps.core.ui.web.web.WebViewActivity
import app.logging.Logger

object DeepLinkHandler {

    /**
     * Replaced as a whole by registerLinkPatterns, so a later registration discards earlier
     * patterns instead of adding to them.
     */
    private var universalLinkPatterns: List<Regex> = emptyList()

    private var deepLinkPatterns: List<Regex> = emptyList()

    fun buildEventLink(eventId: String) = "eventapp://events/$eventId"

    fun handleLinkForView(
        view: View,
        url: String,
        title: String? = null,
        openExternally: Boolean = false,
        openInWebView: Boolean = false
    ): Boolean {
        val isSupported = isSupportedLink(url)

        return when {
            // A handler returning false, or a view that is not a MessageHandler, falls through to
            // the activity path, which checks the activity's handler again.
            isSupported && (view as? MessageHandler)?.handleMessage(url) == true -> true
            else -> {
                val context = view.context

                // Returns false without handling when findActivity does not yield a
                // BaseMvvmActivity.
                val baseActivity = context.findActivity() as? BaseMvvmActivity<*, *> ?: return false

                handleLinkForActivity(baseActivity, url, title, openExternally, openInWebView)
            }
        }
    }

    fun handleLinkForFragment(
        fragment: Fragment,
        url: String,
        title: String? = null,
        openExternally: Boolean = false,
        openInWebView: Boolean = false,
        showControls: Boolean = true
    ): Boolean {
        val isSupported = isSupportedLink(url)

        return when {
            isSupported && (fragment as? MessageHandler)?.handleMessage(url) == true -> true
            else -> {
                // False when activity does not give a BaseMvvmActivity.
                val baseActivity = fragment.activity as? BaseMvvmActivity<*, *>
                    ?: return false
                handleLinkForActivity(baseActivity, url, title, openExternally, openInWebView, showControls)
            }
        }
    }

    fun handleLinkForActivity(
        activity: BaseMvvmActivity<*, *>,
        url: String,
        title: String? = null,
        openExternally: Boolean = false,
        openInWebView: Boolean = false,
        showControls: Boolean = true
    ): Boolean {
        // If the link is supported by the app, the activity may handle it first.
        val isSupported = isSupportedLink(url)

        if (isSupported) {
            if ((activity as? MessageHandler)?.handleMessage(url) == true) {
                return true
            }
        }

        // Order matters: openInWebView wins over everything, and a supported link goes through the
        // navigator even when openExternally is set. Only unsupported links honour openExternally.
        val targetIntent = when {
            openInWebView -> WebViewActivity.createIntent(activity.applicationContext, url, title, showControls)
            isSupported -> activity.coreUINavigator.createWebIntent(activity, url)
            openExternally -> Intent(Intent.ACTION_VIEW, Uri.parse(url))
            else -> WebViewActivity.createIntent(activity.applicationContext, url, title, showControls)
        }

        activity.startActivity(targetIntent)

        return true
    }

    /**
     * Compiles the given links into patterns; each {placeholder} in a link matches a single path segment.
     */
    fun registerLinkPatterns(deepLinks: List<String>, universalLinks: List<String>) {
        val logs = StringBuilder("Initiating deep links and universal links setup. \n")
            .append("Supported deep links:\n")

        this.deepLinkPatterns = deepLinks.map {
            logs.append("\t* $it").append('\n')

            Regex("${it.replace("\\{.*?\\}".toRegex(), "((?!/).)*")}$")
        }

        logs.append("Supported universal links:\n")
            .append('\n')

        this.universalLinkPatterns = universalLinks.map {
            logs.append("\t* $it").append('\n')

            Regex("${it.replace("\\{.*?\\}".toRegex(), "((?!/).)*")}$")
        }

        Logger.debug(logs.toString())
    }

    fun matchesDeepLink(url: String) = deepLinkPatterns.any { it.matches(url) }

    fun matchesUniversalLink(url: String) = universalLinkPatterns.any { it.matches(url) }

    /**
     * Universal patterns are tried before deep-link ones; both lists are empty until registration.
     */
    fun isSupportedLink(url: String) = matchesUniversalLink(url) || matchesDeepLink(url)
}
