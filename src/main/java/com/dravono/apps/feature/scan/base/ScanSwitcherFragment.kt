/*
 * Shows a tabbed scanner screen that places a QR code or card scanning child fragment into a
 * container, based on the selected tab and on whether the needed permissions are granted. The tab
 * list comes from the arguments' AvailableScanModes. Tab positions map one-to-one to
 * availableModes indexes, so addTabs, getTabIndex and the tab listener depend on that list's
 * order. Permissions are checked when the view is created, on each resume and before each mode is
 * shown. Without them, the container is hidden and any child scanner is removed; with them, child
 * fragments are tagged by mode and reused when already present.
 */
package com.dravono.apps.feature.scan.base

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.commit
import androidx.navigation.fragment.findNavController
import com.google.android.material.tabs.TabLayout
import com.dravono.apps.core.ui.base.HasToolbar
import com.dravono.apps.core.ui.base.SimpleBaseFragment
import com.dravono.apps.core.ui.base.fragmentViewBinding
import com.dravono.apps.feature.scan.R
import com.dravono.apps.feature.scan.card.CardScanFragment
import com.dravono.apps.feature.scan.databinding.FragmentScanSwitchBinding
import com.dravono.apps.feature.scan.qrcode.QrCodeFragment
import app.coloring.AppColoring
import app.imagepicker.ViewUtils
import app.scanner.TabSelectionListener

class ScanSwitcherFragment : SimpleBaseFragment(), HasToolbar {

    /**
     * Below API 29, storage permissions are also required. hasPermissions and requestPermissions
     * both use this same array.
     */
    private val permissions = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) arrayOf(
        android.Manifest.permission.CAMERA,
        android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
        android.Manifest.permission.READ_EXTERNAL_STORAGE
    ) else arrayOf(android.Manifest.permission.CAMERA)
    /**
     * Set only in requestPermissions and never cleared here, so onResume asks automatically only
     * once; after that, only the allow button asks again.
     */
    private var permissionsRequested = false

    /**
     * Parsed on first use. requireArguments throws if there are no arguments, and fromBundle
     * throws if a required key is missing.
     */
    private val args: ScanSwitcherFragmentArgs by lazy {
        ScanSwitcherFragmentArgs.fromBundle(requireArguments())
    }

    /**
     * This order defines the tab positions: for QrCodeAndCard, position 0 is QR_CODE and position
     * 1 is CARD.
     */
    private val availableModes: List<ScanMode> by lazy {
        getModesFor(args.availableModes)
    }

    private fun getModesFor(modes: AvailableScanModes): List<ScanMode> {
        return when (modes) {
            AvailableScanModes.QrCodeAndCard -> listOf(ScanMode.QR_CODE, ScanMode.CARD)
            AvailableScanModes.Card -> listOf(ScanMode.CARD)
        }
    }

    // Clears the tab layout when the binding is released
    private var binding: FragmentScanSwitchBinding by fragmentViewBinding { it.tabLayout.removeAllTabs() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so that onCreateOptionsMenu is called for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.toolbar_scan, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentScanSwitchBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override val toolbar: Toolbar
        get() = binding.toolbarIncluded.toolbarView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        toolbar.title = getString(R.string.scan_title)

        if (hasPermissions()) {
            showCameraView()
        } else {
            showNoPermissionView()
        }
        // TabLayout selects the first tab added, and the select call below then moves the
        // selection to args.mode; for example, CARD with QrCodeAndCard selects position 1.
        addTabs()
        binding.tabLayout.getTabAt(getTabIndex(args.mode))?.select()
        // The listener is registered only afterwards, so the selection above does not reach it and
        // the initial mode is shown here.
        showModeIfPermitted(args.mode)

        binding.tabLayout.addOnTabSelectedListener(object : TabSelectionListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // A tab whose position has no mode throws instead of showing nothing.
                val mode = availableModes.getOrNull(tab.position)
                    ?: throw IllegalStateException("Position not mapped: ${tab.position}")
                showModeIfPermitted(mode)
            }
        })

        // This ignores permissionsRequested, so the user can always ask again.
        binding.allowScanningButton.setOnClickListener {
            requestPermissions()
        }
    }

    override fun onColoringChanged(coloring: AppColoring) {
        super.onColoringChanged(coloring)
        binding.tabLayout.setSelectedTabIndicatorColor(coloring.primaryColor)
    }

    override fun onResume() {
        super.onResume()
        // Checks on every resume, so permissions granted while the fragment was away show the
        // camera; a denial keeps the current view.
        checkPermissionsAndShow()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.switch_mode -> {
                // Consumes the item after navigating with the ScanDirections action.
                val action = ScanDirections.toNavigationAction()
                findNavController().navigate(action)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun checkPermissionsAndShow() {
        // If granted, the camera is shown; if not yet requested, a request is made; otherwise
        // nothing changes.
        if (hasPermissions()) {
            showCameraView()
        } else if (!permissionsRequested) {
            requestPermissions()
        }
    }

    private fun hasPermissions(): Boolean {
        // With no context, this reports false.
        return context?.let { ViewUtils.hasPermissions(it, *permissions) } ?: false
    }

    private fun addTabs() {
        for (mode in availableModes) {
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(
                when (mode) {
                    ScanMode.QR_CODE -> R.string.scan_mode_qr_code_title
                    ScanMode.CARD -> R.string.scan_mode_card_title
                }
            ))
        }
    }

    /**
     * Throws when the mode has no tab; for example, args.mode QR_CODE with AvailableScanModes.Card
     * gives index -1, which throws in onViewCreated.
     */
    private fun getTabIndex(mode: ScanMode): Int {
        return availableModes
            .indexOf(mode)
            .let {
                if (it >= 0) {
                    it
                } else {
                    throw IllegalStateException("no tab for this mode")
                }
            }
    }

    private fun showCameraView() {
        binding.scannerContainer.isVisible = true
        binding.noPermissionLayout.isVisible = false
        // Shows the mode of the currently selected tab, or the mode from the arguments before
        // any tab exists.
        showModeFragment(availableModes.getOrNull(binding.tabLayout.selectedTabPosition) ?: args.mode)
    }

    private fun showNoPermissionView() {
        binding.scannerContainer.isGone = true
        binding.noPermissionLayout.isVisible = true
        // Removes the current child fragment from the container, if there is one, so no scanner
        // stays in place behind the no-permission layout.
        childFragmentManager.findFragmentById(R.id.scanner_container)?.let { existing ->
            childFragmentManager.commit {
                remove(existing)
            }
        }
    }

    private fun requestPermissions() {
        // When detached, this returns without setting permissionsRequested.
        val activity = activity ?: return

        permissionsRequested = true
        // Uses request code 0.
        ActivityCompat.requestPermissions(activity, permissions, 0)
    }

    private fun showModeIfPermitted(mode: ScanMode) {
        if (hasPermissions()) {
            showModeFragment(mode)
        }
    }

    private fun showModeFragment(mode: ScanMode) {
        // The tag is mode.toString(), so a fragment added earlier for the same mode is found and
        // reused rather than rebuilt.
        val fragment = childFragmentManager.findFragmentByTag(mode.toString()) ?: when (mode) {
            ScanMode.QR_CODE -> QrCodeFragment.newInstance(args.eventName)
            ScanMode.CARD -> CardScanFragment.newInstance(args.eventId)
        }
        // An already added fragment causes no transaction, so repeated calls from onResume or
        // reselection leave the current scanner as it is.
        if (!fragment.isAdded) {
            childFragmentManager.commit {
                // replace removes the other mode's fragment from the container.
                replace(R.id.scanner_container, fragment, mode.toString())
            }
        }
    }
}
