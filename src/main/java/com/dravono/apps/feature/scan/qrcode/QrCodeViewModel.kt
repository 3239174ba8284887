/*
 * Turns a scanned code into a ScanResult and posts it as view state. When offline, it posts an
 * OfflineScan at once. When online, it posts a loading state, calls the repository on the io
 * scheduler with a two-second timeout, maps the response, and posts the result or an error
 * message. The isPersonResult flag is set during mapping and decides whether a success message
 * goes with the result. Both the mapping and the success handling lock on the view model.
 */
package com.dravono.apps.feature.scan.qrcode

import android.content.Context
import appstate.AppStateManager
import com.dravono.apps.android.coreapi.fragment.ScanCodeResult
import com.dravono.apps.android.coreapi.type.Core_ScanCodeError
import com.dravono.apps.core.data.ContactRepository
import com.dravono.apps.core.ui.base.BaseEventViewModel
import com.dravono.apps.feature.scan.base.OfflineScan
import com.dravono.apps.feature.scan.base.ParticipantResult
import com.dravono.apps.feature.scan.base.ScanErrorResult
import com.dravono.apps.feature.scan.base.ScanResult
import com.dravono.apps.feature.scan.base.UnknownCodeError
import com.dravono.apps.feature.scan.base.UserResult
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.concurrent.TimeUnit
import app.logging.Logger
import resources.R
import app.imagepicker.toEventPerson

internal class QrCodeViewModel(
        private val context: Context,
        private val userRepository: ContactRepository,
        private val appStateManager: AppStateManager
) : BaseEventViewModel<QrCodeViewState>() {

    /**
     * True after an event-person or user variant, false after a failure or self variant, and left
     * unchanged when no variant matches.
     */
    private var isPersonResult = false

    fun scanCode(code: String?) {
        // Clearing disposables cancels any request still in flight, so only the most recent code
        // can post a result.
        if (code == null) return
        clearDisposables()
        if (appStateManager.isOnline().not()) {
            postState(QrCodeViewState(result = OfflineScan(code)))
        } else {
            fetchScanResult(code)
        }
    }

    fun hideLoading() {
        postState(QrCodeViewState())
    }

    private fun fetchScanResult(code: String) {
        // The loading state is posted before the request, so the fragment shows its dialog while
        // waiting.
        postState(QrCodeViewState(isLoading = true))
        val single
                = userRepository.scanCode(code)
                .subscribeOn(schedulerProvider.io())
                .timeout(2, TimeUnit.SECONDS)
                .map { response ->
                    synchronized(this@QrCodeViewModel) {
                        // The flag is paired with the result inside the same lock that set it, and
                        // onSuccess writes it back before building the message.
                        toScanResult(response.core_scanCode.fragments.scanCodeResult, code) to isPersonResult
                    }
                }

        addDisposable(single.subscribeBy(
                onError = ::onError,
                onSuccess = { (result, isPerson) ->
                    synchronized(this@QrCodeViewModel) {
                        isPersonResult = isPerson
                        onSuccess(result)
                    }
                }
        ))
    }

    /**
     * The variants are checked in order and the first non-null one wins. For example, an event
     * person without a userId gives a ParticipantResult, and one with a userId gives a UserResult.
     */
    private fun toScanResult(scanCodeResult: ScanCodeResult, code: String): ScanResult = when {
        scanCodeResult.asCore_ScanCodeEventPerson != null -> {
            val person = scanCodeResult.asCore_ScanCodeEventPerson!!.person
            isPersonResult = true
            when (val userId = person.fragments.basicEventPersonInfo.userId) {
                null -> ParticipantResult(person.fragments.basicEventPersonInfo.toEventPerson())
                else -> UserResult(userId)
            }
        }
        scanCodeResult.asCore_ScanCodeFailure != null -> {
            isPersonResult = false
            val scanCodeFailure = scanCodeResult.asCore_ScanCodeFailure!!
            // Only CODE_NOT_FOUND maps to UnknownCodeError; every other error code becomes a
            // ScanErrorResult that carries the redirect URL.
            when (scanCodeFailure.errorCode) {
                Core_ScanCodeError.CODE_NOT_FOUND -> UnknownCodeError(null, code)
                else -> ScanErrorResult(scanCodeFailure.errorRedirectUrl, code)
            }
        }
        scanCodeResult.asCore_ScanCodeMe != null -> {
            isPersonResult = false
            val scanCodeMe = scanCodeResult.asCore_ScanCodeMe!!
            // A missing public user id falls back to UnknownCodeError for both the self and user
            // variants.
            scanCodeMe.me.fragments.selfUser.fragments.publicUser?.id?.let { UserResult(it) } ?: UnknownCodeError(null, code)
        }
        scanCodeResult.asCore_ScanCodeUser != null -> {
            isPersonResult = true
            val scanCodeUser = scanCodeResult.asCore_ScanCodeUser!!
            scanCodeUser.user.fragments.publicUser?.id?.let { UserResult(it) } ?: UnknownCodeError(null, code)
        }
        else -> UnknownCodeError(null, code)
    }

    private fun onError(e: Throwable) {
        Logger.d(e, "Error occurred")
        // The error state carries only the message, which the fragment uses to dismiss its loading
        // dialog.
        postState(QrCodeViewState(errorMessage = exceptionHandler.getErrorMessage(e)))
    }

    private fun onSuccess(result: ScanResult) {
        // For example, scanning one's own code yields a UserResult with no success message,
        // because the self variant sets the flag to false.
        val message = if (isPersonResult) context.getString(R.string.scan_success) else null
        postState(QrCodeViewState(result = result, successMessage = message))
    }
}
