package com.dravono.apps.android.jobs

import android.Manifest
import android.app.Activity
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.scanner.BarcodeAnalyzer
import com.dravono.apps.android.AppHost
import com.dravono.apps.android.gulfood.R
import com.dravono.apps.feature.people.PeopleCarouselActivity
import com.dravono.apps.feature.scan.base.AvailableScanModes
import com.dravono.apps.feature.scan.base.ScanActivity
import com.dravono.apps.feature.scan.base.ScanMode
import com.dravono.apps.feature.scan.dialog.OfflineScanDialogFragment
import com.dravono.apps.feature.scan.dialog.ScanErrorFragment
import com.dravono.apps.feature.scan.offline.details.OfflineScansActivity
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

class ScanJobsTest : AppHost() {
    private fun scanner(): Activity {
        logIn()
        launch()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE)
        return start<Activity>(ScanActivity.createIntent(app, ScanMode.QR_CODE, "Gulfood", "event-1", AvailableScanModes.QrCodeAndCard))
    }

    private fun page(scan: Activity): Fragment? = (scan as FragmentActivity).supportFragmentManager
        .primaryNavigationFragment?.childFragmentManager?.primaryNavigationFragment

    /** The camera's analyzer hands the decoded text to the QR page. */
    private fun scan(scan: Activity, code: String) {
        val qr = page(scan)!!.childFragmentManager.findFragmentByTag(ScanMode.QR_CODE.toString())
        (qr as BarcodeAnalyzer.Callbacks).onBarcodeDetected(code)
        idle()
    }

    private fun answering(result: String, body: () -> Unit) {
        val op = server.data("ScanCodeMutation")!!
        val given = op.get("Core_scanCode")
        op.add("Core_scanCode", JsonParser.parseString(result))
        try { body() } finally { op.add("Core_scanCode", given) }
    }

    private fun network(online: Boolean) {
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        if (online) listOf(NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_VALIDATED,
            NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED).forEach { shadowOf(caps).addCapability(it) }
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        shadowOf(cm).networkCallbacks.forEach { it.onCapabilitiesChanged(cm.activeNetwork!!, caps) }
    }

    @Test
    fun scanningABadgeOpensThePersonFound() {
        val screen = scanner()
        val sent = server.received.count { it == "ScanCodeMutation" }
        scan(screen, "badge:person-omar")
        assertEquals(sent + 1, server.received.count { it == "ScanCodeMutation" })
        val person = shadowOf(screen).nextStartedActivity
        assertEquals(PeopleCarouselActivity::class.java.name, person.component!!.className)
    }

    @Test
    fun anUnknownCodeShowsTheScanError() {
        answering("""{"__typename": "Core_ScanCodeFailure", "errorRedirectUrl": null, "errorCode": "CODE_NOT_FOUND"}""") {
            val screen = scanner()
            scan(screen, "not-a-badge")
            assertTrue(page(screen) is ScanErrorFragment)
            assertTrue(screen.findViewById<View>(R.id.scanCodeUnknown).visibility == View.VISIBLE)
        }
    }

    @Test
    fun aCodeOfAnotherEventOffersItsLink() {
        answering("""{"__typename": "Core_ScanCodeFailure", "errorRedirectUrl": "https://example.com/e", "errorCode": "EVENT_CLOSED"}""") {
            val screen = scanner()
            scan(screen, "badge:elsewhere")
            assertTrue(page(screen) is ScanErrorFragment)
            assertEquals(app.getString(R.string.scan_error_open_link), screen.findViewById<Button>(R.id.btnPrimary).text.toString())
        }
    }

    @Test
    fun anOfflineScanIsKeptAndSentLater() {
        val screen = scanner()
        network(false)
        scan(screen, "badge:offline")
        assertTrue(page(screen) is OfflineScanDialogFragment)
        screen.findViewById<View>(R.id.btnScan).performClick()
        idle()
        assertEquals(OfflineScansActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        val sent = { server.received.count { it == "ScanCodeMutation" } }
        val before = sent()
        network(true)
        repeat(10) { if (sent() == before) idle() }
        assertEquals(before + 1, sent())
    }
}
