package com.dravono.apps.feature.scan.card

import android.Manifest
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.net.Uri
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
import c.b_2
import c2.q_2
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.dravono.apps.core.data.PreferencesManager
import com.dravono.apps.core.ui.base.SimpleBaseFragment
import com.dravono.apps.core.ui.widget.ButtonUnderlined
import com.dravono.apps.feature.scan.base.ScanDirections
import app.coloring.AppColoring
import app.datetime.DateFormatter
import app.datetime.DatePattern
import app.imagepicker.hasPermissions
import app.imagepicker.setTextColorWithState
import app.imagepicker.toAppColorStateList
import app.resources.DrawableIds
import app.resources.R
import time.DateProvider
import java.io.File
import javax.inject.Inject
import w.h2_2
import w.i_2
import w.k1_2
import w.o
import w.o1_2
import timber.log.Timber

class CardScanFragment : SimpleBaseFragment() {

    @Inject
    lateinit var simpleDateFormatter: DateFormatter
    @Inject
    lateinit var preferenceManager: PreferencesManager

    private val requiredPermissions = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )

    private var imageCapture: k1_2? = null
    private lateinit var cardUri: Uri

    private var camera: i_2? = null
    private var cameraProvider: ProcessCameraProvider? = null
    private val eventId: String? by lazy {
        requireArguments().getString(EVENT_ID_ARG_KEY)
    }
    private var themeColoring: AppColoring? = null

    private var torchOn: Boolean = false

    private val galleryLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(b_2()) { uri ->
            onImagePicked(uri)
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return layoutInflater.inflate(R.layout.fragment_card_scan, container, false)
    }

    override fun onColoringChanged(coloring: AppColoring) {
        super.onColoringChanged(coloring)
        themeColoring = coloring

        requireView().findViewById<ImageView>(R.id.ivHelp).imageTintList = coloring.secondaryColor.toAppColorStateList()
        requireView().findViewById<View>(R.id.vTopSeparator).setBackgroundColor(coloring.secondaryColor)
        requireView().findViewById<TextView>(R.id.tvTitle).setTextColor(coloring.secondaryColor)
        requireView().findViewById<ButtonUnderlined>(R.id.gotIt).setTextColorWithState(coloring.secondaryColor)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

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
        requireView().findViewById<ButtonUnderlined>(R.id.gotIt).setOnClickListener { onGotItClicked(view) }
    }

    override fun L3() {
        super.L3()
        torchOn = false
        updateTorchIcon(torchOn)
        // show camera preview or request permission if not granted
        if (hasCameraPermissions()) {
            startCamera()
        } else {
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
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    private fun requestCameraPermissions() {
        ActivityCompat.requestPermissions(requireActivity(), requiredPermissions, 0)
    }

    private fun onGalleryClicked(view: View) : Unit = launchGalleryPicker()

    private fun onTorchClicked(view: View) {
        torchOn = !torchOn
        updateTorchIcon(torchOn)
        imageCapture?.R0(
            // flash mode: 1 = on, 2 = off
            if (torchOn) 1 else 2
        )
    }

    private fun onCaptureClicked(view: View) = takePhoto()

    private fun onGotItClicked(rootView: View) {
        // animate hiding the hint
        (rootView as? ViewGroup)?.let {
            q_2.a(it)
        }
        preferenceManager.alreadyLaunchedCardScanHint = true

        requireView().findViewById<View>(R.id.hint).isVisible = false
    }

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

    private fun hasCameraPermissions(): Boolean =
        requireContext().hasPermissions(*requiredPermissions)

    private fun launchGalleryPicker() {
        galleryLauncher.launch("image/*")
    }

    private fun takePhoto() {
        val imageCapture = imageCapture ?: return
        val photoFile = File(
            context?.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
            "${simpleDateFormatter.format(DateProvider().now(), DatePattern.DATETIME_FULL)}.jpg"
        )
        val outputOptions = k1_2.s_2.a_2(photoFile).a()

        imageCapture.S0(outputOptions,
            ContextCompat.getMainExecutor(requireContext()),
            object : k1_2.r_2 {
                override fun b(exc: o1_2) {
                    Timber.e(exc, "Photo capture failed: ${exc.message}")
                }

                override fun a(output: k1_2.t_2) {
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
        cameraProviderFuture.a(
            {
                onCameraProviderReady(cameraProviderFuture)
            }, ContextCompat.getMainExecutor(requireContext())
        )
    }

    private fun onCameraProviderReady(cameraProviderFuture: n8.a_2<ProcessCameraProvider>) {
        cameraProvider = cameraProviderFuture.get()
        bindCameraUseCases()
    }

    private fun bindCameraUseCases() {
        // lens facing 1 = back camera
        val cameraSelector: o =
            o.a_2().d(1).b()
        val preview: h2_2 = h2_2.b_2().c()
        val imageCapture: k1_2 = k1_2.j_2()
            // capture mode 1 = minimize latency
            .f(1)
            // flash mode: 1 = on, 2 = off
            .g(
                if (torchOn) {
                    1
                } else {
                    2
                }
            )
            .c()

        this.imageCapture = imageCapture
        // unbind use cases before rebinding
        cameraProvider?.unbindAll()
        // bind use cases to camera
        val camera: i_2? = cameraProvider?.bindToLifecycle(this, cameraSelector, preview, imageCapture)
        this.camera = camera

        // show the preview in the view finder
        preview.S(
            requireView()
                .findViewById<PreviewView>(R.id.pvCardScan).surfaceProvider
        )
    }

    private fun onImagePicked(uri: Uri?) {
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
