/*
 * Hosts a WebView that loads a URL from the fragment arguments and decides, for each navigation,
 * whether to load it in place or hand it to another app. newInstance stores the title, url and
 * display flags in the arguments; onViewCreated sets the title, runs configureWebView and passes
 * the url to loadUrl2. In-page navigation goes through WebClientImpl, which checks, in order,
 * subclass interception, app links, the listener, the external-file rule and the block list before
 * loading in place. A WebView permission request waits in pendingPermissionRequest between
 * requestMediaPermissions and onRequestPermissionsResult, and the optional listener hears about
 * progress, downloads, redirects, load errors and cancelled SSL prompts.
 */
package com.dravono.apps.core.ui.web.web

import android.Manifest
import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.PermissionRequest
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.coloring.AppColoring
import app.common2.AppNavigator
import app.common2.R
import app.config.Config as AppConfig
import app.imagepicker.DeepLinkHandler
import app.imagepicker.ViewUtils
import app.logging.Logger
import utils.CollectionUtils
import app.logging.Logger as ErrorLogger
import com.dravono.apps.core.ui.base.ColoringAlertDialogBuilder
import com.dravono.apps.core.ui.base.SimpleBaseFragment

open class WebFragment : SimpleBaseFragment() {

    /**
     * Must be assigned before onViewCreated, because configureWebView reads config.isDebug and a
     * lateinit read before assignment throws.
     */
    protected lateinit var config: AppConfig

    /**
     * Must be set before any universal link is followed, since openAppLink builds its intent
     * through it.
     */
    lateinit var coreUINavigator: AppNavigator
    /**
     * Every use goes through a safe call, so with no listener, notifications are skipped and URLs
     * are loaded unrewritten.
     */
    var listener: WebFragmentListener? = null

    private val titleLazy by lazy { arguments?.getString("title") }
    /**
     * The true default applies only when there is no arguments bundle at all; a bundle that lacks
     * the key gives false from getBoolean.
     */
    private val displayProgressLazy by lazy { arguments?.getBoolean("display_progress") ?: true }
    private val displayToolbarLazy by lazy { arguments?.getBoolean("display_toolbar") ?: true }

    /**
     * Holds the WebView request until the permission result arrives; a second request before then
     * replaces the first.
     */
    private var pendingPermissionRequest: PermissionRequest? = null

    /**
     * Looked up on every access; requireView throws unless the fragment's view currently exists,
     * so these can be used only while the view is alive.
     */
    private val webView: WebView get() = requireView().findViewById(R.id.webView)
    private val progressBar: ProgressBar get() = requireView().findViewById(R.id.progressBar)
    private val swipeRefresh: SwipeRefreshLayout get() = requireView().findViewById(R.id.swipeRefresh)

    companion object FACTORY {
        // These keys must match the ones read by the lazy properties, onViewCreated and
        // showLoadError.
        fun buildArgs(title: String?, url: String?, displayProgress: Boolean, displayToolbar: Boolean) = bundleOf(
            "url" to url,
            "title" to title,
            "display_progress" to displayProgress,
            "display_toolbar" to displayToolbar
        )

        /**
         * Create a new instance of this fragment.
         *
         * @return A new instance of fragment WebFragment.
         */
        fun newInstance(
            title: String? = null,
            url: String? = null,
            displayProgress: Boolean = true,
            displayToolbar: Boolean = true
        ): WebFragment {
            // Values go into the arguments bundle so they are still there when the system
            // recreates the fragment.
            val fragment = WebFragment()
            fragment.arguments = buildArgs(
                title,
                url,
                displayProgress,
                displayToolbar,
            )
            return fragment
        }
    }

    interface WebFragmentListener {
        fun onProgressChanged2(progress: Int)
        fun onRedirectedToBrowser()
        fun onOpenedExternally()
        fun onDownloadStarted()
        fun onLoadError()
        fun onSslCancelled()
        fun rewriteUrl(url: String): String = url

        /**
         * Returning true makes WebClientImpl consume the navigation without loading it; the
         * default false lets the later checks run.
         */
        fun shouldHandleUrl(url: String): Boolean = false;
    }

    private fun shouldShowProgress() = displayProgressLazy
    private fun shouldShowToolbar() = displayToolbarLazy

    private fun shouldOpenExternally(url: String): Boolean {
        return (
            url.endsWith(".pdf")
            || url.endsWith(".mp3")
            || url.endsWith(".mp4")
            || !url.startsWith("http")
        )
    }

    private fun getTitleArg() = titleLazy

    /**
     * Subclass should override it to intercept a url before other actions
     */
    open fun shouldInterceptUrl(url: String): Boolean {
        // Checked first in shouldOverrideUrlLoading; returning true drops the navigation with
        // nothing loaded or opened.
        return false
    }

    private fun openAppLink(url: String): Boolean {
        if (DeepLinkHandler.matchesUniversalLink(url)) {
            val intent = coreUINavigator.createWebIntent(requireContext(), url)
            // CLEAR_TASK with NEW_TASK clears the current task, so this screen is finished along
            // with everything else in it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
            // True tells shouldOverrideUrlLoading the link was handled, so the WebView does not
            // load it.
            return true
        }

        return false
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun configureWebView() {
        if (config.isDebug) {
            // Remote inspection of page contents is turned on only for debug configurations.
            WebView.setWebContentsDebuggingEnabled(true)
        }
        webView.settings.javaScriptEnabled = true
        webView.settings.javaScriptCanOpenWindowsAutomatically = true
        webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        webView.settings.domStorageEnabled = true
        webView.settings.builtInZoomControls = true
        webView.settings.loadWithOverviewMode = true
        webView.settings.useWideViewPort = true
        webView.settings.allowFileAccess = true
        webView.settings.allowUniversalAccessFromFileURLs = false
        webView.settings.allowFileAccessFromFileURLs = false
        webView.settings.javaScriptCanOpenWindowsAutomatically = true
        webView.settings.useWideViewPort = true
        webView.settings.mediaPlaybackRequiresUserGesture = false
        webView.settings.loadWithOverviewMode = true

        // Third-party cookies are enabled for this WebView only.
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)

        webView.webChromeClient = object : WebChromeClient() {
            // Request the Android permissions needed for video and audio capture
            override fun onPermissionRequest(request: PermissionRequest) {
                requestMediaPermissions(request)
            }

            override fun onProgressChanged(view: WebView, progress: Int) {
                super.onProgressChanged(view, progress)

                // Update dedicated listener
                listener?.onProgressChanged2(progress)

                // Update UI
                val bar: ProgressBar? = progressBar
                if (bar != null) {
                    bar.progress = progress
                    // At 100 the bar hides; with display_progress off it never shows, though
                    // progress is still sent to the listener.
                    bar.visibility = if (progress < 100 && shouldShowProgress()) View.VISIBLE else View.GONE
                }

                // If no title has been set by the user, use the one gotten from the website
                if (getTitleArg() == null) {
                    // Updated on every progress step, so the activity title follows whichever page
                    // is loading.
                    activity?.title = view.title
                }
            }
        }

        val handler = WebClientImpl()
        // Every in-page navigation now goes through WebClientImpl's checks.
        webView.webViewClient = handler

        // Downloads go through the system download manager
        webView.setDownloadListener { url: String, _: String?, _: String?, _: String?, _: Long ->
            startDownload(url)
        }
    }

    private fun startDownload(url: String) {
        // The bare cast throws if the fragment has no context when a download starts.
        val downloadManager = context?.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val downloadUri = Uri.parse(url)
        val request = try {
            // DownloadManager.Request only accepts http and https URIs, so a data: or blob: URL
            // ends here, is logged and gets no toast or listener call.
            DownloadManager.Request(downloadUri)
        } catch (e: IllegalArgumentException) {
            Logger.d(e, "Can't download: $url")
            ErrorLogger.logException(e)
            return
        }

        request.setVisibleInDownloadsUi(true)
        // The system notification stays visible during the download and after it completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)

        downloadManager.enqueue(request)

        // The toast is shown only if the fragment still has a context.
        context?.let { ViewUtils.showToast(it, R.string.download_started, Toast.LENGTH_LONG) }

        listener?.onDownloadStarted()
    }

    private val blockedUrlParts = listOf<String>()
    /**
     * A null url counts as allowed; otherwise the first entry found as a substring of the url
     * blocks it.
     */
    private fun isNotBlocked(url: String?): Boolean {
        if (url == null) {
            return true;
        }

        for (blockedUrl in blockedUrlParts) {
            if (url.contains(blockedUrl)) {
                return false
            }
        }

        return true
    }

    private fun reloadPage() {
        // reload
        webView.reload()

        // stop loading indicator
        swipeRefresh.isRefreshing = false
    }

    fun goBack2() {
        // Does nothing without history; callers can check canGoBack2 first.
        webView.goBack()
    }

    /*
     * Information
     * */

    fun getCurrentUrl(): String? {
        return webView.url
    }

    fun canGoBack2(): Boolean {
        return webView.canGoBack()
    }

    private fun openCurrentUrlExternally() {
        val url = this.getCurrentUrl();
        // Nothing happens when the WebView has no current URL.
        url?.let {
            val uri = Uri.parse(it)
            val intent = Intent(Intent.ACTION_VIEW, uri)

            startActivity(intent)
        }
    }

    private fun openUrlInIntent(url: String) {
        val uri = Uri.parse(url)

        val intent = Intent(Intent.ACTION_VIEW, uri)

        try {
            // A missing handler app gets a toast; any other failure is only logged.
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Logger.d(e, "Can't open link: $url")
            ErrorLogger.logException(e)
            context?.let { ViewUtils.showDefaultToast(it, R.string.cannot_open_link) }
        } catch (e: Exception) {
            Logger.d(e, "Can't open activity!")
            ErrorLogger.logException(e)
        }
    }

    private fun requestMediaPermissions(request: PermissionRequest) {
        pendingPermissionRequest = request
        // Each requested resource becomes its Android permissions, so video plus audio asks for
        // CAMERA, RECORD_AUDIO and MODIFY_AUDIO_SETTINGS; resources not in permissionMap add none.
        val mediaPermissions = request.resources
            .map { permissionMap[it] ?: emptyList() }
            .flatten()
            .toTypedArray()
        requestPermissions(mediaPermissions, 252)
    }

    /**
     * Shared by the request and grant steps, so both agree on which permissions each WebView
     * resource needs.
     */
    private val permissionMap = mapOf(
        PermissionRequest.RESOURCE_VIDEO_CAPTURE to listOf(Manifest.permission.CAMERA),
        PermissionRequest.RESOURCE_AUDIO_CAPTURE to listOf(
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.MODIFY_AUDIO_SETTINGS
        )
    )

    /*
     * Lifecycle
     * */

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Without this the menu callbacks below are not called.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return try {
            // If inflation throws, the error is reported and a null view is returned;
            // onViewCreated then does not run, so webView is never touched.
            inflater.inflate(R.layout.web_fragment, container, false)
        } catch (e: Exception) {
            showLoadError(e)
            null
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.web_menu, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        // The open-externally item is shown only when display_toolbar is on.
        menu.findItem(R.id.open_externally).isVisible = shouldShowToolbar()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.open_externally -> {
                openCurrentUrlExternally()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (getTitleArg() != null) {
            activity?.setTitle(getTitleArg())
        }

        configureWebView()

        // display main url
        var url = arguments?.getString("url")?.let { CollectionUtils.normalizeUrl(it) }

        if (url != null) {
            loadUrl2(url)
        }

        swipeRefresh.setOnRefreshListener {
            reloadPage()
        }

        this.toolbar?.popupTheme = R.style.ToolbarPopupTheme
    }

    protected fun showLoadError(e: Throwable) {
        // Reads the url again from the arguments because this can run from onCreateView, before
        // any page is loaded.
        var url = arguments?.getString("url")?.let { CollectionUtils.normalizeUrl(it) }

        ErrorLogger.logException(IllegalStateException(
            "WebView unavailable, play services available: ${
                context?.let {
                    ViewUtils.isPlayServicesAvailable(
                        it
                    )
                }
            }",
            e
        ))

        // fallback on opening url in external app
        if (url != null) {
            // When no WebView can be shown, the url goes to an external app instead.
            openUrlInIntent(url)
        }

        listener?.onLoadError()
    }

    fun loadUrl2(url: String?) {
        // The external-file rule wins over the block list; a null url skips both checks and
        // reaches the final branch.
        if (url != null && shouldOpenExternally(url)) {
            openUrlInIntent(url)
            listener?.onOpenedExternally()

        } else if (url != null && !isNotBlocked(url)) {
            openUrlInIntent(url)
            listener?.onRedirectedToBrowser()
        } else  {
            // load the url in the webview
            webView.loadUrl(url?.let { listener?.rewriteUrl(it) ?: it } ?: "")
        }

    }

    override fun onColoringChanged(coloring: AppColoring) {
        super.onColoringChanged(coloring)

        // Tints the progress bar with the current coloring's secondary color.
        progressBar.progressTintList = ColorStateList.valueOf(coloring.secondaryColor)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Grant the pending WebView request for the resources whose permissions are held
        val request: PermissionRequest = pendingPermissionRequest ?: return
        val context: Context = context ?: return

        // Check permissions and grant
        val granted = request.resources.filter {
            (permissionMap[it] ?: emptyList()).all {
                ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
            }
        }
        request.grant(granted.toTypedArray())
        // Cleared so a later permission result cannot grant this request again.
        pendingPermissionRequest = null
    }

    /**
     * Inner so it can reach the listener, webView and the fragment's routing rules.
     */
    private inner class WebClientImpl : WebViewClient() {

        /**
         * Each branch returns true, so the WebView never loads a URL by itself; in-place loads
         * happen only through the explicit loadUrl calls below.
         */
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            var url = request.url.toString()

            // catch outbound links
            if (shouldInterceptUrl(url)) {
                return true
            } else if (openAppLink(url)) {
                return true
            } else if (listener?.shouldHandleUrl(url) == true) {
                return true
            } else if (shouldOpenExternally(url)) {
                openUrlInIntent(url)
                return true
            } else if (!isNotBlocked(url)) {
                openUrlInIntent(url)
                listener?.onRedirectedToBrowser()
                return true
            } else {
                // intent:// links: load the browser fallback url when the intent carries one
                if (java.lang.String.valueOf(url).startsWith("intent://")) {
                    val intent: Intent? = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)

                    if (intent != null) {
                        val fallbackUrl = intent.getStringExtra("browser_fallback_url")
                        if (null != fallbackUrl) {
                            // The fallback url is loaded directly, without the external, block or
                            // rewrite steps.
                            webView?.loadUrl(fallbackUrl)
                            return true
                        }
                    }
                }

                // For example, a listener returning its argument unchanged leaves url as it was
                // before the load.
                listener?.rewriteUrl(url)?.let { url = it }


                webView?.loadUrl(url)

                return true
            }
        }

        override fun onReceivedSslError(
            view: WebView, handler: SslErrorHandler,
            error: SslError
        ) {
            // The handler waits until the user decides whether to go ahead on the certificate
            // error.
            val context = view.context
            val builder = ColoringAlertDialogBuilder(
                context,
                coloring = appColoringManager.getColoring()
            ).setTitle(R.string.ssl_error_title)
                .setMessage(R.string.ssl_error_message)

            builder.setNegativeButton(
                R.string.ssl_error_cancel
            ) { dialog, which -> onSslCancel(handler, dialog, which) }
                .setPositiveButton(
                    R.string.ssl_error_proceed
                ) { dialog, which -> onSslProceed(handler, dialog, which) }
                .setOnCancelListener { dialog -> onSslCancel(handler, dialog, DialogInterface.BUTTON_NEGATIVE) }
                .show()
        }

        private fun onSslProceed(handler: SslErrorHandler, dialog: DialogInterface, which: Int) {
            handler.proceed()
            dialog.dismiss()
        }

        private fun onSslCancel(handler: SslErrorHandler, dialog: DialogInterface, which: Int) {
            handler.cancel()
            dialog.dismiss()
            // Only cancelling notifies the listener; proceeding continues the load silently.
            listener?.onSslCancelled()
        }
    }

}
