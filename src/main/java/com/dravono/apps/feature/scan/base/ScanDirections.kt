/*
 * Builds the navigation requests that leave the scan screen. The companion factory wraps each
 * call's values in a private data class, and that class's actionId points at a navigation action
 * in R.id. Each time its arguments getter is read, it packs the values into a new Bundle under
 * fixed string keys. Callers pass the result to NavController.navigate, as the card scan fragment
 * does for the crop step.
 */
package com.dravono.apps.feature.scan.base

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.resources.R
import com.dravono.apps.feature.scan.dialog.ScanError
import java.io.Serializable

class ScanDirections {
    /**
     * Named companion, so callers write ScanDirections.toCrop(...) without an instance; every
     * factory returns the NavDirections interface, which keeps the concrete classes private.
     */
    companion object Factory {
        /**
         * cardUri and originalCardUri travel under separate keys; the shown fragment passes the
         * same string for both.
         */
        fun toCrop(cardUri: String, eventId: String?, originalCardUri: String): NavDirections =
            ActionFromScanToCrop(cardUri, eventId, originalCardUri)

        fun toOfflineDialog(scanContent: String): NavDirections =
            ActionFromScanToOfflineDialog(scanContent)

        fun toScanError(
            scan: ScanError,
            redirectUrl: String?,
            scanContent: String,
            eventName: String?,
        ): NavDirections =
            ActionFromScanToScanError(scan, redirectUrl, scanContent, eventName)

        /**
         * No argument class is needed here, since ActionOnlyNavDirections carries only the action
         * id and an empty Bundle.
         */
        fun toNavigationAction(): NavDirections =
            ActionOnlyNavDirections(R.id.action_from_scan_to_navigation)
    }

    private data class ActionFromScanToCrop(private val cardUri: String,
        private val eventId: String?,
        private val originalCardUri: String) : NavDirections {
        override val actionId: Int get() = R.id.action_from_scan_to_crop

        /**
         * A null eventId is still written, so the key is present with a null value rather than
         * absent.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("cardUri", this.cardUri)
            result.putString("eventId", this.eventId)
            result.putString("originalCardUri", this.originalCardUri)
            return result
        }
    }

    private data class ActionFromScanToOfflineDialog(private val scanContent: String) :
        NavDirections {
        override val actionId: Int get() = R.id.action_from_scan_to_offlineDialog

        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("scanContent", this.scanContent)
            return result
        }
    }

    private data class ActionFromScanToScanError(
        private val scan: ScanError,
        private val redirectUrl: String?,
        private val scanContent: String,
        private val eventName: String?,
    ) :
        NavDirections {
        override val actionId: Int get() = R.id.action_from_scan_to_scanError

        override val arguments: Bundle get() {
            val result = Bundle()
            // The check uses the declared ScanError class, not the runtime object, and prefers
            // Parcelable; if neither interface matches, the exception is thrown only when
            // arguments is read during navigation, not when the object is built.
            if (Parcelable::class.java.isAssignableFrom(ScanError::class.java)) {
                result.putParcelable("scan", this.scan as Parcelable)
            } else {
                if (!Serializable::class.java.isAssignableFrom(ScanError::class.java)) {
                    throw UnsupportedOperationException(
                        ScanError::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                result.putSerializable("scan", this.scan)
            }
            result.putString("redirectUrl", this.redirectUrl)
            result.putString("scanContent", this.scanContent)
            result.putString("eventName", this.eventName)
            return result
        }
    }
}
