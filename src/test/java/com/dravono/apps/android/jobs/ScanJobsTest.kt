package com.dravono.apps.android.jobs

import android.app.Activity
import android.view.View
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.dravono.apps.android.AppHost
import com.dravono.apps.android.gulfood.R
import com.dravono.apps.feature.scan.base.AvailableScanModes
import com.dravono.apps.feature.scan.base.ScanActivity
import com.dravono.apps.feature.scan.base.ScanDirections
import com.dravono.apps.feature.scan.base.ScanMode
import com.dravono.apps.feature.scan.dialog.OfflineScanDialogFragment
import com.dravono.apps.feature.scan.dialog.ScanError
import com.dravono.apps.feature.scan.dialog.ScanErrorFragment
import com.dravono.apps.feature.scan.offline.details.OfflineScansActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/**
 * The scanner as the contacts' scan button opens it. CameraX finds no camera in the host, so the
 * camera permission stays refused and a scan's result is routed the way the QR page routes it
 * (ScanDirections).
 */
class ScanJobsTest : AppHost() {
    private fun scanner(): Activity {
        logIn()
        launch()
        return start<Activity>(ScanActivity.createIntent(app, ScanMode.QR_CODE, "Gulfood", "event-1", AvailableScanModes.QrCodeAndCard))
    }

    private fun host(scan: Activity) = (scan as FragmentActivity).supportFragmentManager.primaryNavigationFragment as NavHostFragment

    private fun route(scan: Activity, directions: androidx.navigation.NavDirections): Fragment? {
        host(scan).navController.navigate(directions)
        idle()
        return host(scan).childFragmentManager.primaryNavigationFragment
    }

    @Test
    fun withoutCameraPermissionTheScannerAsksForIt() {
        val scan = scanner()
        assertEquals(View.VISIBLE, scan.findViewById<View>(R.id.noPermissionLayout).visibility)
        assertTrue(shadowOf(scan).lastRequestedPermission.requestedPermissions.contains(android.Manifest.permission.CAMERA))
    }

    @Test
    fun anOfflineScanIsKeptAndShown() {
        val scan = scanner()
        assertTrue(route(scan, ScanDirections.toOfflineDialog("badge:offline")) is OfflineScanDialogFragment)
        scan.findViewById<View>(R.id.btnScan).performClick()
        idle()
        assertEquals(OfflineScansActivity::class.java.name, shadowOf(scan).nextStartedActivity.component!!.className)
    }

    @Test
    fun aCodeOfAnotherEventOffersItsLink() {
        val scan = scanner()
        val error = ScanDirections.toScanError(ScanError.NOT_AVAILABLE, "https://example.com/e", "badge:elsewhere", "Gulfood")
        assertTrue(route(scan, error) is ScanErrorFragment)
        assertEquals(app.getString(R.string.scan_error_open_link), scan.findViewById<Button>(R.id.btnPrimary).text.toString())
    }
}
