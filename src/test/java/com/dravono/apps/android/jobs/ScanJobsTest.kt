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
import android.Manifest.permission
import android.graphics.ImageFormat
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.util.Size
import androidx.camera.camera2.Camera2Config
import androidx.camera.lifecycle.ExperimentalCameraProviderConfiguration
import androidx.camera.lifecycle.ProcessCameraProvider
import app.scanner.BarcodeAnalyzer
import com.dravono.apps.feature.people.PeopleCarouselActivity
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.StreamConfigurationMapBuilder
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.robolectric.shadows.ShadowNetworkCapabilities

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

    /**
     * The QR page with a back camera (Robolectric's camera service; CameraX set up as camera-camera2's
     * manifest entry does on a device) and a network with internet. ML Kit's decoder is native code
     * for Android only, so the test hands the analyzer's callback the code a frame held.
     */
    @OptIn(ExperimentalCameraProviderConfiguration::class)
    private fun qrPage(): Pair<Activity, BarcodeAnalyzer.Callbacks> {
        val camera = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(camera).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
        shadowOf(camera).set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED)
        shadowOf(camera).set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES, intArrayOf(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE))
        shadowOf(camera).set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
        shadowOf(camera).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
            .addOutputSize(ImageFormat.YUV_420_888, Size(640, 480)).addOutputSize(ImageFormat.PRIVATE, Size(640, 480))
            .addOutputSize(ImageFormat.YUV_420_888, Size(320, 240)).addOutputSize(ImageFormat.PRIVATE, Size(320, 240)).addOutputSize(ImageFormat.PRIVATE, Size(176, 144)).build())
        shadowOf(app.getSystemService(CameraManager::class.java)).addCamera("0", camera)
        ProcessCameraProvider.configureInstance(Camera2Config.defaultConfig())
        shadowOf(app).grantPermissions(permission.CAMERA, permission.WRITE_EXTERNAL_STORAGE, permission.READ_EXTERNAL_STORAGE)
        val manager = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
        val scan = scanner()
        val switcher = host(scan).childFragmentManager.primaryNavigationFragment!!
        return scan to switcher.childFragmentManager.findFragmentByTag(ScanMode.QR_CODE.toString()) as BarcodeAnalyzer.Callbacks
    }

    @Test
    fun aScannedBadgeOpensThePerson() {
        val (scan, analyzer) = qrPage()
        analyzer.onBarcodeDetected("badge:omar")
        idle()
        assertEquals(PeopleCarouselActivity::class.java.name, shadowOf(scan).nextStartedActivity.component!!.className)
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
