/*
 * Shows one of two error panels, chosen by the scanError argument: not available or unknown code.
 * In the not-available case the texts and the primary button depend on whether the arguments carry
 * a URL. With a URL, the button opens it in a web view; without one, it pops back to the scan
 * switcher. The info buttons of both panels instead use the URL from the latest rendered state,
 * which render keeps in url. View getters use view!!, so they only work while the view exists.
 */
package com.dravono.apps.feature.scan.dialog

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.coloring.AppColoring
import app.resources.R
import com.dravono.apps.core.ui.base.BaseStateFragment
import com.dravono.apps.core.ui.base.HasToolbar
import com.dravono.apps.core.ui.web.web.WebViewActivity
import com.dravono.apps.core.ui.widget.LottieEmptyView

class ScanErrorFragment : BaseStateFragment<ScanErrorState, ScanErrorViewModel>(), HasToolbar {

    /**
     * Parsed lazily on first access; requireArguments throws if no arguments were set.
     */
    private val args by lazy {
        ScanErrorArgs.fromBundle(requireArguments())
    }

    private val scanNotAvailable: View get() = view!!.findViewById(R.id.scanNotAvailable)

    private val scanCodeUnknown: View get() = view!!.findViewById(R.id.scanCodeUnknown)

    private val btn_primary: Button get() = view!!.findViewById(R.id.btnPrimary)

    private val view_ewv: LottieEmptyView get() = view!!.findViewById(R.id.emptyView)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_scan_error, container, false)

    override fun createViewModel(): ScanErrorViewModel = ViewModelProvider(this,
            viewModelFactory).get(ScanErrorViewModel::class.java)

    /**
     * Null until render receives a state with a URL, so until then the info buttons do nothing.
     */
    private var url: String? = null

    private fun onInfoClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        openPendingUrl()
    }

    private fun onHelpClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        openPendingUrl()
    }

    /**
     * Returns silently when the fragment is detached or when no state URL has been rendered.
     */
    private fun openPendingUrl() {
        val context = context ?: return
        val url = url ?: return
        startActivity(WebViewActivity.createIntent(context, url, null))
    }

    /**
     * Used for the URL from the arguments, not the one from the rendered state.
     */
    private fun openUrl(url: String) {
        val context = context ?: return
        startActivity(WebViewActivity.createIntent(context, url, null))
    }

    private fun onBackClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        findNavController().navigateUp()
    }

    override fun render(state: ScanErrorState) {
        // Only the URL is kept; each later state replaces it, including with null.
        url = state.url
    }

    override fun onColoringChanged(coloring: AppColoring) {
        super.onColoringChanged(coloring)
        // Each panel has its own view with id R.id.emptyView and its own button, so lookups are scoped to
        // the panel rather than to the whole view.
        scanCodeUnknown.findViewById<LottieEmptyView>(R.id.emptyView).applyColoring(coloring)
        scanNotAvailable.findViewById<LottieEmptyView>(R.id.emptyView).applyColoring(coloring)
        scanCodeUnknown.findViewById<Button>(R.id.btnBack).backgroundTintList = ColorStateList.valueOf(coloring.secondaryColor)
        scanNotAvailable.findViewById<Button>(R.id.btnPrimary).backgroundTintList = ColorStateList.valueOf(coloring.secondaryColor)
    }

    /**
     * With a URL in the arguments the primary button opens it; otherwise it pops back to R.id.scanSwitcherFragment,
     * keeping that destination on the stack.
     */
    private fun onPrimaryClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        if (args.url != null) {
            // args.url is read again because a delegated property can't be smart-cast; the elvis
            // only satisfies nullability.
            openUrl(args.url ?: return)
        } else {
            findNavController().popBackStack(R.id.scanSwitcherFragment, false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar?.title = getString(R.string.scan_title)
        // A scanError matching neither value leaves both panels hidden.
        scanNotAvailable.isVisible = args.scanError == ScanError.NOT_AVAILABLE
        scanCodeUnknown.isVisible = args.scanError == ScanError.UNKNOWN_CODE

        // Runs for every value except UNKNOWN_CODE. If the context is missing, the return also
        // skips the listener setup below.
        if (args.scanError != ScanError.UNKNOWN_CODE) {
            val context = context ?: return
            // For example, with no URL the button shows the back text and the not-available title
            // and message appear; with a URL it shows the open-link text with the redirect title
            // and message.
            if (args.url == null) {
                btn_primary.text = context.getString(R.string.scan_error_back)
                view_ewv.message = context.getString(R.string.scan_not_available_message)
                view_ewv.title = context.getString(R.string.scan_not_available_title)
            } else {
                btn_primary.text = context.getString(R.string.scan_error_open_link)
                view_ewv.message = context.getString(R.string.scan_redirect_message)
                view_ewv.title = context.getString(R.string.scan_redirect_title)
            }
        }

        scanCodeUnknown.findViewById<Button>(R.id.btnBack).setOnClickListener(this::onBackClicked)
        // The primary button's action is decided on click from the same args.url check that chose
        // the texts above.
        scanNotAvailable.findViewById<Button>(R.id.btnPrimary).setOnClickListener(this::onPrimaryClicked)
        // Both panels contain an R.id.btnInfo button; both lead to the URL from the latest rendered
        // state.
        scanCodeUnknown.findViewById<Button>(R.id.btnInfo).setOnClickListener(this::onInfoClicked)
        scanNotAvailable.findViewById<Button>(R.id.btnInfo).setOnClickListener(this::onHelpClicked)
    }

    override val toolbar: Toolbar? get() = view?.findViewById(R.id.toolbarView)

    companion object {
    }

}
