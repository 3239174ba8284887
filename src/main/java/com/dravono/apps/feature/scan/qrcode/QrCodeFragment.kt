/*
 * Shows a back-camera preview, passes frames to a barcode analyzer, and hands each decoded code to
 * the view model. The camera starts only once permission is granted. onResume starts it directly
 * when permission is already held, otherwise it asks at most until the user refuses. render reacts
 * to the posted states by showing or dismissing a loading dialog, showing toasts, and routing a
 * finished result to a navigation destination or an activity. Once a result is handled, the
 * analyzer is detached, so no further codes are read until the camera is bound again on a later
 * resume.
 */
package com.dravono.apps.feature.scan.qrcode

import android.Manifest
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.transition.TransitionManager
import app.coloring.AppColoring
import com.google.common.util.concurrent.ListenableFuture
import com.dravono.apps.core.data.PreferencesManager
import com.dravono.apps.core.ui.base.BaseStateFragment
import com.dravono.apps.core.ui.base.generic.MessageDialogFragment
import com.dravono.apps.feature.scan.base.OfflineScan
import com.dravono.apps.feature.scan.base.ParticipantResult
import com.dravono.apps.feature.scan.base.ScanDirections
import com.dravono.apps.feature.scan.base.ScanErrorResult
import com.dravono.apps.feature.scan.base.ScanResult
import com.dravono.apps.feature.scan.base.UnknownCodeError
import com.dravono.apps.feature.scan.base.UrlResult
import com.dravono.apps.feature.scan.base.UserResult
import com.dravono.apps.feature.scan.dialog.ScanError
import javax.inject.Inject
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.camera.view.PreviewView
import resources.R
import app.resources.ScanNavigator
import app.scanner.BarcodeAnalyzer
import app.imagepicker.ViewUtils
import app.imagepicker.setTextColorWithState
import extensions.showToast

internal class QrCodeFragment : BaseStateFragment<QrCodeViewState, QrCodeViewModel>(), BarcodeAnalyzer.Callbacks {

    companion object {
        /**
         * The event name may be null; it is read lazily from the arguments and passed along only
         * when navigating to the scan error screen.
         */
        fun newInstance(eventName: String?) = QrCodeFragment().apply {
            arguments = bundleOf(
                    "event_name" to eventName,
            )
        }
    }

    @Inject internal lateinit var navigator: ScanNavigator
    @Inject internal lateinit var preferenceManager: PreferencesManager

    /**
     * Created once with this fragment as its callback target, and reattached to each new
     * ImageAnalysis on every camera bind.
     */
    private val qrCodeAnalyzer: BarcodeAnalyzer = BarcodeAnalyzer(this)
    private val eventName: String? by lazy { requireArguments().getString("event_name") }
    /**
     * A single lazily created dialog instance that is shown while a scan request loads and
     * dismissed on an error or a result.
     */
    private val dialogHelper: MessageDialogFragment by lazy {
        MessageDialogFragment.Factory.newInstance(R.string.scan_loading_title, R.string.scan_loading_message)
    }
    private var cameraProvider: ProcessCameraProvider? = null
    /**
     * Holds the ImageAnalysis use case, which is replaced on every bind and stripped of its
     * analyzer after a result.
     */
    private var imageCapture: ImageAnalysis? = null
    private var torchEnabled = false
    private var camera: Camera? = null
    private var coloring: AppColoring? = null

    /**
     * These getters look the view up through requireView on every access, so they throw if used
     * before onViewCreated or after the view is destroyed.
     */
    private val torchButton get() = requireView().findViewById<ImageButton>(R.id.torchButton)
    private val hint get() = requireView().findViewById<View>(R.id.hint)
    private val descriptionTitle get() = requireView().findViewById<TextView>(R.id.descriptionTitle)
    private val descriptionText get() = requireView().findViewById<TextView>(R.id.descriptionText)
    private val gotIt get() = requireView().findViewById<Button>(R.id.gotIt)
    private val accentView get() = requireView().findViewById<View>(R.id.accentView)
    private val previewView get() = requireView().findViewById<PreviewView>(R.id.previewView)

    /**
     * Below Android 10, storage permissions are required too, and the whole array goes to both the
     * check and the request, so on those devices camera start depends on all three.
     */
    private val permissions = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) arrayOf(Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE) else arrayOf(Manifest.permission.CAMERA)

    /**
     * Set when a permission result arrives without the permissions. It keeps onResume from asking
     * again, and nothing in this class resets it.
     */
    private var permissionsDenied = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_qrcode_scan, container, false)
    }

    override fun createViewModel(): QrCodeViewModel {
        return ViewModelProvider(this, viewModelFactory)[QrCodeViewModel::class.java]
    }

    override fun onResume() {
        super.onResume()
        // The flag and icon go back to off on every resume, so the first torch tap after a resume
        // always requests the torch on.
        torchEnabled = false
        updateTorchIcon(torchEnabled)
        if (hasCameraPermissions()) {
            startCamera()
        } else if (!permissionsDenied) {
            requestCameraPermissions()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateTorchIcon(torchEnabled)

        torchButton.setOnClickListener { onTorchClick(it) }

        hint.visibility = if (preferenceManager.alreadyLaunchedQrScanHint) View.GONE else View.VISIBLE
        descriptionTitle.text = getString(R.string.qr_scan_hint_title)
        descriptionText.text = getString(R.string.qr_scan_hint_description)
        gotIt.setOnClickListener { onHintGotItClick(view, it) }
    }

    /**
     * Reports a failed frame only as a toast; scanning continues.
     */
    override fun onScanFailed() {
        requireContext().showToast(R.string.scan_failed)
    }

    /**
     * The code may be null; the view model ignores null codes.
     */
    override fun onBarcodeDetected(code: String?) {
        viewModel.scanCode(code)
    }

    override fun onColoringChanged(coloring: AppColoring) {
        super.onColoringChanged(coloring)
        // Kept so updateTorchIcon can tint the on-state icon with the current secondary color.
        this.coloring = coloring

        accentView.setBackgroundColor(coloring.secondaryColor)
        descriptionTitle.setTextColor(coloring.secondaryColor)
        gotIt.setTextColorWithState(coloring.secondaryColor)
    }

    override fun render(state: QrCodeViewState) {
        // After a result is routed, hideLoading posts an all-default state, so the next render
        // carries no result and no loading flag.
        state.result?.let {
            handleScanResult(it)
            viewModel.hideLoading()
        }
        state.successMessage?.let { requireContext().showToast(it) }
        // An error only dismisses the loading dialog here.
        state.errorMessage?.let { dialogHelper.dismiss() }
        if (state.isLoading) {
            dialogHelper.show(parentFragmentManager, null)
        }
    }

    @Suppress("DEPRECATION")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // The request code and grant array are ignored; permissions are re-checked directly, and
        // only a full grant starts the camera.
        if (hasCameraPermissions()) {
            startCamera()
        } else {
            permissionsDenied = true
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    private fun onTorchClick(view: View) {
        torchEnabled = !torchEnabled
        updateTorchIcon(torchEnabled)
        // Before the camera is bound, camera is null, so a tap only flips the flag and the icon.
        camera?.cameraControl?.enableTorch(torchEnabled)
    }

    private fun onHintGotItClick(rootView: View, view: View) {
        (rootView as? ViewGroup)?.let { TransitionManager.beginDelayedTransition(it) }
        preferenceManager.alreadyLaunchedQrScanHint = true
        hint.visibility = View.GONE
    }

    private fun handleScanResult(result: ScanResult) {
        // Clearing the analyzer stops further frames from producing duplicate scans while the
        // screen navigates away.
        dialogHelper.dismiss()
        imageCapture?.clearAnalyzer()
        // An UnknownCodeError leads to UNKNOWN_CODE with no redirect URL, and a ScanErrorResult
        // leads to NOT_AVAILABLE with its redirect URL. A UrlResult is skipped when the fragment
        // has no context.
        when (result) {
            is OfflineScan -> findNavController().navigate(ScanDirections.Factory.toOfflineDialog(result.content))
            is ParticipantResult -> startActivity(navigator.createContactIntent(requireContext(), result.eventPerson))
            is UserResult -> startActivity(navigator.createRoomIntent(requireContext(), result.userId))
            is UnknownCodeError -> findNavController().navigate(ScanDirections.Factory.toScanError(ScanError.UNKNOWN_CODE, null, result.content, eventName))
            is ScanErrorResult -> findNavController().navigate(ScanDirections.Factory.toScanError(ScanError.NOT_AVAILABLE, result.redirectUrl, result.content, eventName))
            is UrlResult -> context?.let { startActivity(navigator.mainActivityForUri(it, Uri.parse(result.url))) }
        }
    }

    private fun hasCameraPermissions(): Boolean = ViewUtils.hasPermissions(requireContext(), *permissions)

    private fun requestCameraPermissions() {
        requestPermissions(permissions, 0)
    }

    private fun startCamera() {
        // The provider arrives asynchronously, and the listener runs on the main thread, so
        // binding and the lifecycle owner are used from the main thread.
        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
        cameraProviderFuture.addListener(
            Runnable { onCameraProviderReady(cameraProviderFuture) },
            ContextCompat.getMainExecutor(requireContext())
        )
    }

    private fun onCameraProviderReady(cameraProviderFuture: ListenableFuture<ProcessCameraProvider>) {
        // get() returns without blocking here, because the listener runs only after the future has
        // completed.
        cameraProvider = cameraProviderFuture.get()
        bindCameraUseCases()
    }

    private fun bindCameraUseCases() {
        val cameraSelector = CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_BACK)
            .build()

        val preview = Preview.Builder()
            .build()
        // KEEP_ONLY_LATEST drops older frames while the analyzer, which runs on the main executor,
        // is still busy.
        imageCapture = ImageAnalysis.Builder()
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .build()
        imageCapture?.setAnalyzer(ContextCompat.getMainExecutor(requireContext()), qrCodeAnalyzer)

        // Unbinding first lets startCamera run on every resume without stacking use cases on the
        // same provider.
        cameraProvider?.unbindAll()
        camera = cameraProvider?.bindToLifecycle(this, cameraSelector, preview, imageCapture)
        preview.setSurfaceProvider(previewView.surfaceProvider)
    }

    private fun updateTorchIcon(torchEnabled: Boolean) {
        if (torchEnabled) {
            // Falls back to the theme resource color when no coloring has arrived yet.
            val secondaryColor = coloring?.secondaryColor ?: ContextCompat.getColor(requireContext(), R.color.secondary)
            torchButton.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_torch_on))
            torchButton.imageTintList = ColorStateList.valueOf(secondaryColor)
        } else {
            torchButton.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_torch_off))
            torchButton.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.torch_off))
        }
    }
}
