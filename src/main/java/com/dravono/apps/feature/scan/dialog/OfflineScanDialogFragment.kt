/*
 * Offers to submit the scanned content passed in the navigation arguments for an offline lookup.
 * The Scan button hands that content to the view model. When a rendered state carries a scan
 * result, the dialog navigates up and opens the offline scans screen with that one result, while
 * Cancel only navigates up. Views are found again on every access through getters, and a coloring
 * change tints the empty view and the Scan button.
 */
package com.dravono.apps.feature.scan.dialog

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.coloring.AppColoring
import app.resources.R
import com.dravono.apps.core.ui.base.BaseStateFragment
import com.dravono.apps.core.ui.base.HasToolbar
import com.dravono.apps.core.ui.widget.LottieEmptyView
import com.dravono.apps.feature.scan.base.ScanCommunicator
import com.dravono.apps.feature.scan.offline.details.OfflineScansActivity
import javax.inject.Inject

class OfflineScanDialogFragment : BaseStateFragment<OfflineScanState,
        OfflineScanViewModel>(), HasToolbar {

    @Inject
    lateinit var scanBase: ScanCommunicator

    /**
     * Parsed once, on first use; requireArguments throws if the fragment was created without
     * arguments.
     */
    private val args by lazy {
        OfflineScanDialogArgs.fromBundle(requireArguments())
    }

    private val content get() = args.content

    /**
     * These getters dereference view with !!, so they throw if read before onCreateView or after
     * the view is destroyed.
     */
    private val btn_cancel: Button get() = view!!.findViewById(R.id.btnCancel)

    private val btn_scan: Button get() = view!!.findViewById(R.id.btnScan)

    private val view_ewv: LottieEmptyView get() = view!!.findViewById(R.id.emptyView)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_offline_scan_dialog, container, false)


    override fun createViewModel() = ViewModelProvider(this,
            viewModelFactory).get(OfflineScanViewModel::class.java)

    private fun closeDialog() {
        findNavController().navigateUp()
    }

    private fun submitCode(content: String) {
        viewModel.submitScan(content)
    }

    override fun onColoringChanged(coloring: AppColoring) {
        super.onColoringChanged(coloring)
        view_ewv.applyColoring(coloring)
        btn_scan.backgroundTintList = ColorStateList.valueOf(coloring.secondaryColor)

    }

    override fun render(state: OfflineScanState) {
        // render takes no action for states without a scanResult, such as those that carry only a
        // message.
        if (state.scanResult != null) {
            // The dialog navigates away first; if the fragment has no context by then, the offline
            // scans activity is not started.
            closeDialog()
            val context = context ?: return
            startActivity(OfflineScansActivity.createIntent(context, listOf(state.scanResult)))

        }
    }

    private fun onCancelClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        closeDialog()
    }

    private fun onScanClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        submitCode(content)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar?.title = getString(R.string.scan_title)
        btn_cancel.setOnClickListener(this::onCancelClicked)
        btn_scan.setOnClickListener(this::onScanClicked)
    }

    /**
     * Null when the inflated layout has no R.id.toolbarView, which the safe call in onViewCreated
     * tolerates.
     */
    override val toolbar: Toolbar? get() = view?.findViewById(R.id.toolbarView)

    companion object {
    }
}
