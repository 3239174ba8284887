/*
 * CameraX analyzer that runs ML Kit barcode scanning on camera frames and reports each decoded raw
 * value, or a scan failure, through Callbacks. For each frame with a backing image, it creates a
 * new scanner client. That client is closed, together with the frame, once the scan task
 * completes, whether it succeeded or failed.
 */
package app.scanner

import androidx.annotation.OptIn
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import timber.log.Timber

class BarcodeAnalyzer(private val callbacks: Callbacks) : ImageAnalysis.Analyzer {

    interface Callbacks {
        /**
         * Called once per detected barcode, so one frame may produce several calls; the value is
         * null when a barcode has no raw value.
         */
        fun onBarcodeDetected(value: String?)
        fun onScanFailed()
    }

    @OptIn(ExperimentalGetImage::class)
    override fun analyze(imageProxy: ImageProxy) {
        imageProxy.image?.also { image ->
            val client = BarcodeScanning.getClient()
            val image2 = InputImage.fromMediaImage(image, imageProxy.imageInfo.rotationDegrees)

            client.process(image2)
                .addOnSuccessListener { onBarcodesSuccess(it) }
                .addOnFailureListener { onBarcodesError(it) }
                .addOnCompleteListener {
                    // The proxy is closed only after processing ends, so the frame's image stays
                    // valid while ML Kit reads it and CameraX can then deliver the next frame.
                    closeImageProxy(imageProxy, it)
                    client.close()
                }
        }
    }

    private fun onBarcodesSuccess(barcodes: List<Barcode>) {
        barcodes.forEach { barcode->
            callbacks.onBarcodeDetected(barcode.rawValue)
        }
    }

    private fun onBarcodesError(e: Exception) {
        Timber.e(e, "Error processing scanned barcode!")
        // Failures are logged before being reported, and no value reaches onBarcodeDetected for
        // that frame.
        callbacks.onScanFailed()
    }

    private fun closeImageProxy(imageProxy: ImageProxy, task: Task<List<Barcode>>) {
        imageProxy.close()
    }
}
