/*
 * Exercises the scanner screen under Robolectric. Tests build a fake back camera and an online
 * network, start ScanActivity, and then either hand a decoded string to the QR fragment's analyzer
 * callback or navigate its NavHostFragment directly; they assert on the next fragment, the next
 * started activity or which views are visible. Server records that a scan may change are
 * deep-copied when the test instance is built and written back in place after each test. The
 * helpers must run in order: camera and network are prepared before the activity starts, and the
 * camera provider is resolved and the looper idled before the QR fragment is looked up.
 */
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
import org.junit.After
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
import io.reactivex.rxjava3.schedulers.Schedulers
import android.content.Intent
import android.content.res.AssetFileDescriptor
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.widget.EditText
import com.dravono.apps.feature.scan.card.crop.CropCardFragment
import com.dravono.apps.feature.scan.card.edit.OCRFragment
import java.io.ByteArrayOutputStream
import java.io.InputStream
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowImageDecoder
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter.from

/**
 * The scanner as the contacts' scan button opens it. CameraX finds no camera in the host, so the
 * camera permission stays refused and a scan's result is routed the way the QR page routes it
 * (ScanDirections).
 */
class ScanJobsTest : AppHost() {
    /** Omar Haddad's badge code (README, stubs/server-data-scan.json). */
    private val omarsBadge = "badge:omar"

    /** What a scan of a new connection or a saved card changes (My contacts, Omar's records): put back after each test. */
    private val kept = listOf(listOf("MyConnectionsQuery"), listOf("UserQuery", "userId", "user-3"), listOf("EventPersonQuery", "id", "person-3"),
        listOf("PeopleListQuery"), listOf("OnlinePeopleQuery"), listOf("MyEventConnectionsQuery"))
        .map { server.data(it[0], *it.drop(1).toTypedArray()).let { data -> data to data.deepCopy() } }

    /**
     * Restores each record in place rather than replacing it, so anything still holding the same
     * JsonObject sees the old content again; the key set is copied to a list first so removing
     * keys doesn't change the set being iterated.
     */
    @After fun putBack() = kept.forEach { (data, copy) ->
        data.keySet().toList().forEach(data::remove)
        copy.entrySet().forEach { data.add(it.key, it.value) }
    }

    /**
     * Logs in and launches the app first, then opens the scanner in QR mode for event-1, with both
     * QR and card modes on offer.
     */
    private fun scanner(): Activity {
        logIn()
        launch()
        return start<Activity>(ScanActivity.createIntent(app, ScanMode.QR_CODE, "Food Fair", "event-1", AvailableScanModes.QrCodeAndCard))
    }

    /**
     * Expects ScanActivity to be a FragmentActivity whose primary navigation fragment is the
     * NavHostFragment; either cast throws ClassCastException otherwise.
     */
    private fun host(scan: Activity) = (scan as FragmentActivity).supportFragmentManager.primaryNavigationFragment as NavHostFragment

    /**
     * Navigates, idles so the fragment transaction commits, then reads the destination as the
     * child manager's primary navigation fragment; the result is null if none is set.
     */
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
    private fun qrPage(online: Boolean = true): Pair<Activity, BarcodeAnalyzer.Callbacks> {
        camera()
        if (online) goOnline()
        val scan = scanner()
        // Blocks until the provider has initialised against the fake camera; the idle after it
        // lets the QR fragment bind its use cases before it is looked up.
        ProcessCameraProvider.getInstance(app).get()
        idle()
        // The host's primary fragment holds one child per scan mode, tagged with the mode's
        // toString(); the QR child is the one cast to the analyzer callbacks.
        val switcher = host(scan).childFragmentManager.primaryNavigationFragment!!
        return scan to switcher.childFragmentManager.findFragmentByTag(ScanMode.QR_CODE.toString()) as BarcodeAnalyzer.Callbacks
    }

    /**
     * configureInstance is marked experimental, so the opt-in is needed to call it.
     */
    @OptIn(ExperimentalCameraProviderConfiguration::class)
    private fun camera() {
        // Builds a single back camera at the LIMITED hardware level that declares
        // backward-compatible capability and a 90-degree sensor orientation.
        val camera = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(camera).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
        shadowOf(camera).set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED)
        shadowOf(camera).set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES, intArrayOf(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE))
        shadowOf(camera).set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
        // The stream map offers YUV and PRIVATE at 640x480 and 320x240, JPEG at 640x480 and
        // PRIVATE at 176x144; CameraX chooses its preview and analysis sizes from these entries.
        shadowOf(camera).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
            .addOutputSize(ImageFormat.YUV_420_888, Size(640, 480)).addOutputSize(ImageFormat.PRIVATE, Size(640, 480)).addOutputSize(0x21, Size(640, 480)) // 0x21: JPEG as the map holds it (HAL blob)
            .addOutputSize(ImageFormat.YUV_420_888, Size(320, 240)).addOutputSize(ImageFormat.PRIVATE, Size(320, 240)).addOutputSize(ImageFormat.PRIVATE, Size(176, 144)).build())
        // Registers the characteristics under camera id "0" with the shadow camera service, so
        // CameraX finds it when it enumerates cameras.
        shadowOf(app.getSystemService(CameraManager::class.java)).addCamera("0", camera)
        // Shuts down any provider left over from an earlier start so the Camera2 configuration
        // below takes effect when the provider is next created.
        ProcessCameraProvider.shutdown().get()
        ProcessCameraProvider.configureInstance(Camera2Config.defaultConfig())
        // Granting CAMERA here is what the permission test depends on: scanner() alone leaves it
        // refused.
        shadowOf(app).grantPermissions(permission.CAMERA, permission.WRITE_EXTERNAL_STORAGE, permission.READ_EXTERNAL_STORAGE)
    }

    /**
     * The network comes up: the system tells the registered callbacks (WorkManager's among them) of
     * a validated, not blocked network with internet.
     */
    private fun goOnline() {
        // Marks the active network with internet, validated, unrestricted, trusted, not-VPN and
        // not-VCN-managed capabilities.
        val manager = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance().also { caps ->
            listOf(NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_VALIDATED, NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED,
                NetworkCapabilities.NET_CAPABILITY_TRUSTED, NetworkCapabilities.NET_CAPABILITY_NOT_VPN, NetworkCapabilities.NET_CAPABILITY_NOT_VCN_MANAGED)
                .forEach { shadowOf(caps).addCapability(it) }
        }
        // Setting the capabilities only changes what later queries return; the loop below also
        // hands the change to every callback already registered, so listeners waiting for a
        // network react now.
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
        shadowOf(manager).networkCallbacks.forEach {
            it.onBlockedStatusChanged(manager.activeNetwork!!, false)
            it.onCapabilitiesChanged(manager.activeNetwork!!, capabilities)
        }
    }

    /**
     * Counts every ScanCodeMutation the server has received so far; tests compare the value from
     * before and after an action.
     */
    private fun scanCodes() = server.received.count { it == "ScanCodeMutation" }

    @Test
    fun aScannedBadgeOpensThePerson() {
        // Online path: a badge code sends a ScanCodeMutation and opens the person's page in
        // PeopleCarouselActivity.
        val (scan, analyzer) = qrPage()
        analyzer.onBarcodeDetected(omarsBadge)
        idle()
        assertEquals(PeopleCarouselActivity::class.java.name, shadowOf(scan).nextStartedActivity.component!!.className)
    }

    @Test
    fun withoutCameraPermissionTheScannerAsksForIt() {
        // camera() is not called here, so CAMERA is never granted; the screen shows
        // noPermissionLayout and asks for the permission.
        val scan = scanner()
        assertEquals(View.VISIBLE, scan.findViewById<View>(R.id.noPermissionLayout).visibility)
        assertTrue(shadowOf(scan).lastRequestedPermission.requestedPermissions.contains(android.Manifest.permission.CAMERA))
    }

    /** Scanned without a network: kept, shown, and sent by ScanWorker once the network is back. */
    @Test
    fun anOfflineScanIsKeptAndSentOnceOnline() {
        // Offline: the scan is kept locally and OfflineScanDialogFragment appears; its btnScan
        // opens the list of stored scans.
        val (scan, analyzer) = qrPage(online = false)
        analyzer.onBarcodeDetected(omarsBadge)
        idle()
        assertTrue(host(scan).childFragmentManager.primaryNavigationFragment is OfflineScanDialogFragment)
        scan.findViewById<View>(R.id.btnScan).performClick()
        idle()
        assertEquals(OfflineScansActivity::class.java.name, shadowOf(scan).nextStartedActivity.component!!.className)
        // Takes the mutation count before the network comes back, so the check below counts only
        // the upload the worker makes.
        val sent = scanCodes()
        goOnline()
        // Idles at most 20 times and stops as soon as the count changes, which gives the
        // background work several rounds to run without looping forever.
        repeat(20) { if (scanCodes() == sent) idle() }
        // Exactly one more mutation means the stored scan was sent once, not resent.
        assertEquals(sent + 1, scanCodes())
        // single() throws unless exactly one scan is stored, so this also proves the offline scan
        // wasn't duplicated before it is checked as synchronized.
        assertTrue(app.getAppSettings().getScans().subscribeOn(Schedulers.io()).blockingGet().single().isSynchronized)
    }

    @Test
    fun anUnknownCodeShowsTheUnknownCodePage() {
        val (scan, analyzer) = qrPage()
        // A code that is not a badge routes to ScanErrorFragment in its unknown-code form:
        // scanCodeUnknown shows and scanNotAvailable stays GONE.
        analyzer.onBarcodeDetected("https://example.com/not-a-badge")
        idle()
        assertTrue(host(scan).childFragmentManager.primaryNavigationFragment is ScanErrorFragment)
        assertEquals(View.VISIBLE, scan.findViewById<View>(R.id.scanCodeUnknown).visibility)
        assertEquals(View.GONE, scan.findViewById<View>(R.id.scanNotAvailable).visibility)
    }

    @Test
    fun aCodeOfAnotherEventOffersItsLink() {
        val scan = scanner()
        // Skips the camera and routes straight to the NOT_AVAILABLE error with a link; the primary
        // button then offers to open that link.
        val error = ScanDirections.toScanError(ScanError.NOT_AVAILABLE, "https://example.com/e", "badge:elsewhere", "Food Fair")
        assertTrue(route(scan, error) is ScanErrorFragment)
        assertEquals(app.getString(R.string.scan_error_open_link), scan.findViewById<Button>(R.id.btnPrimary).text.toString())
    }

    /**
     * The card page's gallery button answers with the picked photo's content URI; OpenCV's native
     * library doesn't load in the host, so the crop screen offers its default corners.
     */
    @Test
    @Config(shadows = [FileImageDecoder::class])
    fun aBusinessCardIsCroppedReadAndSaved() {
        // Encodes a 320x200 PNG in memory; the content resolver builds a fresh stream from these
        // bytes each time the picked URI is opened.
        val photo = ByteArrayOutputStream().also { Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        val picked = Uri.parse("content://com.android.providers.media.documents/document/image%3A7")
        shadowOf(app.contentResolver).registerInputStreamSupplier(picked) { photo.inputStream() }
        camera()
        goOnline()
        logIn()
        launch()
        // CARD mode with only the card mode available, so the gallery button belongs to the card
        // page.
        val scan = start<Activity>(ScanActivity.createIntent(app, ScanMode.CARD, "Food Fair", "event-1", AvailableScanModes.Card))
        scan.findViewById<View>(R.id.fabGallery).performClick()
        // Answers the gallery intent the page just started with RESULT_OK and the picked URI, the
        // way the picker would.
        shadowOf(scan).receiveResult(shadowOf(scan).nextStartedActivity, Activity.RESULT_OK, Intent().setData(picked))
        idle()
        assertTrue(host(scan).childFragmentManager.primaryNavigationFragment is CropCardFragment)
        // Crops with the screen's default corners; the cropped image is then decoded as a file,
        // which is why this test installs FileImageDecoder.
        shadowOf(scan).clickMenuItem(R.id.actionCrop)
        idle()
        assertTrue(host(scan).childFragmentManager.primaryNavigationFragment is OCRFragment)
        // The OCR page fills the first-name field from the card before saving.
        assertEquals("Layla", scan.findViewById<EditText>(R.id.firstName).text.toString())
        scan.findViewById<View>(R.id.saveButton).performClick()
        idle()
        // The save appends the new connection to the server's My contacts record, so the last node
        // is the card just saved.
        val saved = server.data("MyConnectionsQuery").getAsJsonObject("Core_connections")["nodes"].asJsonArray.last().asJsonObject
        assertEquals("Oasis Foods", saved["organization"].asString)
    }
}

/**
 * Robolectric's legacy ImageDecoder shadow decodes streams but has no form of nCreate for a file
 * descriptor on SDK 31+, so a file:// image (the cropped card) is read as the framework reads a
 * descriptor it cannot seek: as a stream.
 */
@Implements(ImageDecoder::class, isInAndroidSdk = false)
class FileImageDecoder : ShadowImageDecoder() {
    companion object {
        /**
         * Static replacement for the descriptor entry point: it opens the descriptor as an
         * InputStream and calls ImageDecoder's private createFromStream through reflection,
         * passing true as its first flag and preferAnimation and the source unchanged.
         */
        @JvmStatic @Implementation
        fun createFromAssetFileDescriptor(fd: AssetFileDescriptor, preferAnimation: Boolean, source: ImageDecoder.Source): ImageDecoder =
            ReflectionHelpers.callStaticMethod(ImageDecoder::class.java, "createFromStream", from(InputStream::class.java, fd.createInputStream()),
                from(Boolean::class.javaPrimitiveType, true), from(Boolean::class.javaPrimitiveType, preferAnimation), from(ImageDecoder.Source::class.java, source))
    }
}
