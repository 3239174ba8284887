/*
 * Requests opening the scanner in a mode, noting whether QR scanning is available.
 */
package com.dravono.apps.android.ui.contacts

import com.dravono.apps.feature.scan.base.ScanMode

sealed class ContactsAction {
    data class OpenScanner(val scanMode: ScanMode, val qrScanningAvailable: Boolean) : ContactsAction()
}
