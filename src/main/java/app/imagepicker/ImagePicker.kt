package app.imagepicker

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import androidx.fragment.app.Fragment
import app.coloring.ColoringManager
import app.tempfiles.TempFileManager
import files.UriGenerator
import com.yalantis.ucrop.UCrop
import java.io.File
import java.io.IOException
import app.logging.Logger

/**
 * Image picker for capturing a new photo / choosing an existing one from the external gallery
 * The returned selected photo will be cropped in a square, unless cropping is disabled
 */
class ImagePicker(
    private val context: Context,
    private val uriGenerator: UriGenerator,
    private val appColoringManager: ColoringManager,
    private val tmpFileManager: TempFileManager
) {
    private var photoFile: File? = null
    private var listener: ResultListener? = null
    private var cropEnabled = true

    companion object {
        /**
         * Also used as the permission request code in openCamera.
         */
        private const val REQUEST_CAMERA = 241
        private const val REQUEST_GALLERY = 242
        private const val REQUEST_CROP = 243

        /**
         * All three must be granted before the camera opens. The gallery path never checks them.
         */
        private val PERMISSIONS = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
    }

    /**
     * Enables or disables image cropping at pick time
     */
    fun setCropEnabled(enabled: Boolean) {
        this.cropEnabled = enabled
    }

    /**
     * Sets the result listener
     */
    fun setListener(listener: ResultListener?) {
        this.listener = listener
    }

    /**
     * Opens the camera and takes a new photo
     */
    fun openCamera(fragment: Fragment) {
        if (hasPermissions()) {
            launchCamera(fragment)
        } else {
            requestPermissions(fragment, REQUEST_CAMERA)
        }
    }

    /**
     * Opens the device gallery for selecting an existing photo
     */
    fun pickFromGallery(fragment: Fragment) {
        val intent =
            Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        fragment.startActivityForResult(intent, REQUEST_GALLERY)
    }

    /**
     * To be called by the connected fragment with activity results
     */
    fun onActivityResult(fragment: Fragment, requestCode: Int, resultCode: Int, data: Intent?) {
        // Any non-OK result, including a user cancel, reaches the listener as an error, whichever
        // request it came from.
        if (resultCode != Activity.RESULT_OK) {
            listener?.onError(IllegalStateException("Activity returned error code: $resultCode"))
            return
        }

        // If we are handling a camera request we check the output file and launch cropping
        if (requestCode == REQUEST_CAMERA) {
            val uri = photoUri
            if (uri == null) {
                listener?.onError(IllegalStateException("Output file is null!"))
                return
            } else {
                startCrop(fragment, uri)
            }
        }

        if (data == null) return

        when (requestCode) {
            REQUEST_GALLERY -> {
                val selectedImage = data.data ?: run {
                    listener?.onError(IllegalStateException("Intent doesn't contain any file information!"))
                    return
                }
                startCrop(fragment, selectedImage)
            }
            REQUEST_CROP -> handleResult(UCrop.getOutput(data))
        }
    }

    /**
     * To be called by the connected fragment when the user respond to a permission request
     */
    fun onRequestPermissionsResult(
        fragment: Fragment,
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // requestCode and grantResults are ignored. Only a fresh check of all PERMISSIONS decides
        // whether the camera opens.
        if (hasPermissions()) {
            launchCamera(fragment)
        } else {
            listener?.onError(IllegalStateException("User didn't grant required permissions"))
        }
    }

    private fun hasPermissions(): Boolean {
        return ViewUtils.hasPermissions(context, *PERMISSIONS)
    }

    private fun requestPermissions(fragment: Fragment, requestCode: Int) {
        val activity = fragment.activity
        if (activity == null) {
            listener?.onError(IllegalStateException("Fragment not attached to activity"))
            return
        }
        fragment.requestPermissions(PERMISSIONS, requestCode)
    }

    private fun launchCamera(fragment: Fragment) {
        try {
            // place where to store camera taken picture
            photoFile = tmpFileManager.createTempFile(".jpg")

            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
            fragment.startActivityForResult(intent, REQUEST_CAMERA)
        } catch (e: IOException) {
            Logger.d(e, "Error creating temp file!")
            listener?.onError(IllegalStateException("Error capturing the image!", e))
        } catch (e: ActivityNotFoundException) {
            // if we can't handle camera intents the issue is logged and reported to the listener
            Logger.d(e, "no image capture activity available")
            listener?.onError(IllegalStateException("No image capture activity available!", e))
        }
    }

    private val photoUri: Uri?
        get() {
            // Rebuilt on each access from photoFile, so it stays null until launchCamera has run
            // on this same instance.
            val file = photoFile ?: return null
            return uriGenerator.generate(context, file)
        }

    private fun startCrop(fragment: Fragment, uri: Uri) {
        // Cropping disabled, we can directly return the received uri
        if (!cropEnabled) {
            handleResult(uri)
            return
        }

        // Cropping is enabled
        val options = UCrop.Options()
        options.setToolbarColor(appColoringManager.getDefaultColoring().primaryColor)
        options.setCircleDimmedLayer(true)
        options.setHideBottomControls(true)
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG)
        // With the 1:1 aspect ratio below, the result is at most 1024 x 1024.
        options.withMaxResultSize(1024, 1024)
        options.setFreeStyleCropEnabled(false)
        // Output file we will process
        val outputFile = Uri.fromFile(tmpFileManager.createTempFile(".jpg"))

        // Launch uCrop
        UCrop.of(uri, outputFile)
            .withOptions(options)
            .withAspectRatio(1f, 1f) //square final image
            .start(context, fragment, REQUEST_CROP)
    }

    private fun handleResult(uri: Uri?) {
        // startCrop only receives non-null uris, so a null here comes from UCrop.getOutput.
        if (uri == null) {
            listener?.onError(IllegalStateException("Cropping action didn't attach any file uri"))
        } else {
            listener?.onImageSelected(uri)
        }
    }

    /**
     * Get result updates
     */
    interface ResultListener {
        /**
         * A new image Uri was selected
         */
        fun onImageSelected(image: Uri)

        /**
         * The pick was not completed correctly
         * [e] cause of error
         */
        fun onError(e: Exception)
    }
}
