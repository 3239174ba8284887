/*
 * Camera screen that captures a card photo, or takes an image from the gallery, and hands its URI
 * to the crop step. onResume checks permissions and asks for them unless they were denied earlier.
 * Once granted, startCamera gets ProcessCameraProvider asynchronously and binds a preview and an
 * ImageCapture to this fragment's lifecycle. A capture saves a timestamp-named JPEG in the app's
 * external pictures directory. Both the capture and the gallery path end in ScanDirections.toCrop
 * with that URI and the eventId from the arguments. torchOn is shared by the icon and the flash
 * setting, and imageCapture stays null until the camera is bound.
 */
package com.dravono.apps.feature.scan.card

import android.Manifest
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.activity.result.contract.ActivityResultContracts
import androidx.transition.TransitionManager
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.dravono.apps.core.data.PreferencesManager
import com.dravono.apps.core.ui.base.SimpleBaseFragment
import com.dravono.apps.core.ui.widget.ButtonUnderlined
import com.dravono.apps.feature.scan.base.ScanDirections
import app.coloring.AppColoring
import app.datetime.DateFormatter
import app.datetime.DatePattern
import app.imagepicker.ViewUtils
import app.imagepicker.setTextColorWithState
import extensions.toColorStateList
import app.resources.DrawableIds
import app.resources.R
import time.DateProvider
import java.io.File
import javax.inject.Inject
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import com.google.common.util.concurrent.ListenableFuture
import timber.log.Timber

class CardScanFragment : SimpleBaseFragment() {

    @Inject
    lateinit var simpleDateFormatter: DateFormatter
    @Inject
    lateinit var preferenceManager: PreferencesManager

    /**
     * Below API 29 the storage permissions are requested with the camera; hasCameraPermissions
     * requires every entry, so on those devices a refused storage permission also keeps the camera
     * off.
     */
    private val requiredPermissions = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    ) else arrayOf(Manifest.permission.CAMERA)

    /**
     * Set only by a result that lacks the permissions and never cleared here, so after one refusal
     * onResume stops asking for the life of this instance.
     */
    private var permissionsDenied: Boolean = false

    /**
     * Null until bindCameraUseCases runs; takePhoto returns early while it is null.
     */
    private var imageCapture: ImageCapture? = null
    /**
     * Assigned just before each navigation to crop; reading it before a capture or pick would
     * throw.
     */
    private lateinit var cardUri: Uri

    private var camera: Camera? = null
    private var cameraProvider: ProcessCameraProvider? = null
    /**
     * Read on first use; newInstance always sets an arguments bundle, and the value is null when
     * no event was given.
     */
    private val eventId: String? by lazy {
        requireArguments().getString(EVENT_ID_ARG_KEY)
    }
    /**
     * Null until onColoringChanged runs, in which case updateTorchIcon falls back to grey for the
     * lit icon.
     */
    private var themeColoring: AppColoring? = null

    private var torchOn: Boolean = false

    /**
     * Registered at field initialisation, before the fragment is created, as
     * registerForActivityResult requires; a cancelled pick delivers null.
     */
    private val galleryLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            onImagePicked(uri)
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return layoutInflater.inflate(R.layout.fragment_card_scan, container, false)
    }

    /**
     * The coloring is cached so later torch icon updates can use its secondary color; requireView
     * means this must run after the view exists.
     */
    override fun onColoringChanged(coloring: AppColoring) {
        super.onColoringChanged(coloring)
        themeColoring = coloring

        requireView().findViewById<ImageView>(R.id.ivHelp).imageTintList = coloring.secondaryColor.toColorStateList()
        requireView().findViewById<View>(R.id.vTopSeparator).setBackgroundColor(coloring.secondaryColor)
        requireView().findViewById<TextView>(R.id.tvTitle).setTextColor(coloring.secondaryColor)
        requireView().findViewById<ButtonUnderlined>(R.id.gotIt).setTextColorWithState(coloring.secondaryColor)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs before any coloring may have arrived, so a lit icon would get the grey fallback
        // tint.
        updateTorchIcon(torchOn)

        requireView().findViewById<FloatingActionButton>(R.id.fabTorch).setOnClickListener(::onTorchClicked)
        requireView().findViewById<FloatingActionButton>(R.id.fabGallery).setOnClickListener(::onGalleryClicked)
        requireView().findViewById<Button>(R.id.btnCapture).setOnClickListener(::onCaptureClicked)

        // check whether torch is supported by the embedded flash
        requireView().findViewById<FloatingActionButton>(R.id.fabTorch).isEnabled =
            requireContext().packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)

        // show the hint until it has been dismissed once
        requireView().findViewById<View>(R.id.hint).isVisible =
            !preferenceManager.alreadyLaunchedCardScanHint

        requireView().findViewById<TextView>(R.id.tvTitle).text = getString(R.string.scan_fragment_card_launch_instructions_title)
        requireView().findViewById<TextView>(R.id.tvBody).text = getString(R.string.scan_fragment_card_launch_instructions_body)
        // The root view is passed so hiding the hint can be animated across the whole layout.
        requireView().findViewById<ButtonUnderlined>(R.id.gotIt).setOnClickListener { onGotItClicked(view) }
    }

    override fun onResume() {
        super.onResume()
        // The torch is reset on every resume, so a camera rebound by startCamera starts with flash
        // off.
        torchOn = false
        updateTorchIcon(torchOn)
        // show camera preview or request permission if not granted
        if (hasCameraPermissions()) {
            startCamera()
        } else if (!permissionsDenied) {
            requestCameraPermissions()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        // start camera if permissions are granted
        if (hasCameraPermissions()) {
            startCamera()
        } else {
            permissionsDenied = true
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    private fun requestCameraPermissions() {
        // Using the fragment's own requestPermissions sends the result to this fragment's
        // onRequestPermissionsResult.
        requestPermissions(requiredPermissions, 0)
    }

    private fun onGalleryClicked(view: View) : Unit = launchGalleryPicker()

    private fun onTorchClicked(view: View) {
        // The icon always follows the toggle, but the flash mode changes only if the camera is
        // already bound.
        torchOn = !torchOn
        updateTorchIcon(torchOn)
        imageCapture?.setFlashMode(
            // flash mode: 1 = on, 2 = off
            if (torchOn) 1 else 2
        )
    }

    private fun onCaptureClicked(view: View) = takePhoto()

    private fun onGotItClicked(rootView: View) {
        // animate hiding the hint
        (rootView as? ViewGroup)?.let {
            // The delayed transition must start before the visibility change below so that the
            // change is animated; the stored flag hides the hint in onViewCreated next time.
            TransitionManager.beginDelayedTransition(it)
        }
        preferenceManager.alreadyLaunchedCardScanHint = true

        requireView().findViewById<View>(R.id.hint).isVisible = false
    }

    /**
     * Lit: the endId drawable tinted with the theme's secondary color or grey. Unlit: the startId
     * drawable tinted black.
     */
    private fun updateTorchIcon(torchOn: Boolean) {
        if (torchOn) {
            val color = themeColoring?.secondaryColor
                ?: ContextCompat.getColor(requireContext(), R.color.ds_02_grey)

            requireView().findViewById<FloatingActionButton>(R.id.fabTorch)
                .setImageDrawable(ContextCompat.getDrawable(requireContext(), DrawableIds.endId))
            requireView().findViewById<FloatingActionButton>(R.id.fabTorch)
                .imageTintList = ColorStateList.valueOf(color)
        } else {
            requireView().findViewById<FloatingActionButton>(R.id.fabTorch)
                .setImageDrawable(ContextCompat.getDrawable(requireContext(), DrawableIds.startId))
            requireView().findViewById<FloatingActionButton>(R.id.fabTorch)
                .imageTintList =
                ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.ds_01_black))
        }
    }

    /**
     * True only when all entries in requiredPermissions are granted.
     */
    private fun hasCameraPermissions(): Boolean =
        ViewUtils.hasPermissions(requireContext(), *requiredPermissions)

    private fun launchGalleryPicker() {
        galleryLauncher.launch("image/*")
    }

    private fun takePhoto() {
        // The local copy gives a non-null value for the callback; a tap before binding does
        // nothing.
        val imageCapture = imageCapture ?: return
        val photoFile = File(
            context?.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
            "${simpleDateFormatter.format(DateProvider().now(), DatePattern.DATETIME_FULL)}.jpg"
        )
        val outputOptions = ImageCapture.OutputFileOptions.Builder(photoFile).build()

        // The callback runs on the main executor, so findNavController and navigation happen on
        // the main thread.
        imageCapture.takePicture(outputOptions,
            ContextCompat.getMainExecutor(requireContext()),
            object : ImageCapture.OnImageSavedCallback {
                // A failure is only logged, and the user stays on the camera screen.
                override fun onError(exc: ImageCaptureException) {
                    Timber.e(exc, "Photo capture failed: ${exc.message}")
                }

                override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                    // A file URI of the saved JPEG becomes both the working and the original card
                    // URI.
                    cardUri = Uri.fromFile(photoFile)
                    val navigationDirections = ScanDirections.toCrop(
                        cardUri = cardUri.toString(),
                        eventId = eventId,
                        originalCardUri = cardUri.toString(),
                    )
                    findNavController().navigate(navigationDirections)
                    Timber.d("Image is successfully saved, saved URI:: $cardUri")
                }
            }
        )
    }

    private fun startCamera() {
        val cameraProviderFuture =
            ProcessCameraProvider.getInstance(requireContext())
        // getInstance completes asynchronously; the listener runs on the main thread once the
        // provider is ready.
        cameraProviderFuture.addListener(
            {
                onCameraProviderReady(cameraProviderFuture)
            }, ContextCompat.getMainExecutor(requireContext())
        )
    }

    private fun onCameraProviderReady(cameraProviderFuture: ListenableFuture<ProcessCameraProvider>) {
        // The future is already complete inside the listener, so get() does not block, but it
        // rethrows if getting the provider failed.
        cameraProvider = cameraProviderFuture.get()
        bindCameraUseCases()
    }

    /**
     * Each call builds a fresh Preview and ImageCapture, with the flash taken from the current
     * torchOn.
     */
    private fun bindCameraUseCases() {
        // lens facing 1 = back camera
        val cameraSelector: CameraSelector =
            CameraSelector.Builder().requireLensFacing(1).build()
        val preview: Preview = Preview.Builder().build()
        val imageCapture: ImageCapture = ImageCapture.Builder()
            // capture mode 1 = minimize latency
            .setCaptureMode(1)
            // flash mode: 1 = on, 2 = off
            .setFlashMode(
                if (torchOn) {
                    1
                } else {
                    2
                }
            )
            .build()

        // Stored before binding so takePhoto and onTorchClicked use the newest ImageCapture.
        this.imageCapture = imageCapture
        // unbind use cases before rebinding
        cameraProvider?.unbindAll()
        // bind use cases to camera
        val camera: Camera? = cameraProvider?.bindToLifecycle(this, cameraSelector, preview, imageCapture)
        this.camera = camera

        // show the preview in the view finder
        preview.setSurfaceProvider(
            requireView()
                .findViewById<PreviewView>(R.id.pvCardScan).surfaceProvider
        )
    }

    private fun onImagePicked(uri: Uri?) {
        // A cancelled picker gives null, which leaves the screen unchanged.
        uri ?: return
        this@CardScanFragment.cardUri = uri
        findNavController().navigate(
            ScanDirections.toCrop(
                cardUri = this@CardScanFragment.cardUri.toString(),
                eventId = eventId,
                originalCardUri = this@CardScanFragment.cardUri.toString(),
            )
        )
    }

    companion object {
        /**
         * A null eventId is still stored under EVENT_ID_ARG_KEY, so requireArguments in the
         * eventId getter always finds a bundle.
         */
        fun newInstance(eventId: String?) : CardScanFragment {
            val fragment = CardScanFragment()
            fragment.arguments = bundleOf(
                EVENT_ID_ARG_KEY to eventId
            )
            return fragment
        }

        private const val EVENT_ID_ARG_KEY = "event_id"
    }
}
