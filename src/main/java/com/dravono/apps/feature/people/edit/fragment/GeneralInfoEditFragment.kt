/*
 * Edits a person's general details and photo as one page of a paged edit flow, reading starting
 * values from the communicator's state and pushing an edited copy back through setProfile. Text
 * edits and page navigation feed updatePerson, which does nothing unless first and last name pass
 * their validators. A photo is chosen through a dialog: the gallery pick (request 79) or the
 * camera capture (request 1, preceded by a permission request with code 0 and written to a tracked
 * temp file) goes through a square UCrop crop (request 123) before it is shown and stored. When
 * the view is destroyed, the camera temp file is untracked and stale temp files are deleted.
 */
package com.dravono.apps.feature.people.edit.fragment

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.dravono.apps.core.ui.base.ColoringAlertDialogBuilder
import com.dravono.apps.core.ui.base.SimpleBaseFragment
import com.dravono.apps.core.ui.base.fragmentViewBinding
import com.dravono.apps.feature.people.PeopleStrings
import com.dravono.apps.feature.people.databinding.FragmentEditGeneralInfoBinding
import com.yalantis.ucrop.UCrop
import app.imagepicker.ViewUtils
import app.imagepicker.addDebouncedTextListener
import app.imagepicker.colorEditText
import app.imagepicker.setTextColorWithState
import app.imagepicker.loadOptimizedImage
import files.UriGenerator
import app.logging.Logger
import profileedit.Communicator
import util.nullIfEmpty
import app.tempfiles.TempFileManager
import app.coloring.AppColoring
import validation.LengthRangeValidator
import java.io.File
import java.io.IOException
import javax.inject.Inject

class GeneralInfoEditFragment : SimpleBaseFragment(), EditPageFragment {

    @Inject
    lateinit var communicator: Communicator

    @Inject
    lateinit var uriGenerator: UriGenerator

    @Inject
    lateinit var tmpFileManager: TempFileManager

    /**
     * Set from outside; while it is null, the page buttons still save the edits but do not
     * navigate.
     */
    override var listener: PageNavigationListener? = null
    /**
     * Holds the file the camera app writes into; onActivityResult reads it for request code 1 to
     * start the crop.
     */
    private var tempFile: File? = null

    /**
     * Requested together with request code 0, which is the only code onRequestPermissionsResult
     * acts on.
     */
    private val permissions = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )

    private var binding: FragmentEditGeneralInfoBinding by fragmentViewBinding()

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Rechecks the permissions instead of reading grantResults, so the camera opens only if
        // the check now passes.
        if (requestCode == 0) {
            openCameraIfPermitted()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // isValid, and so every updatePerson call, depends on these two validators; email and
        // company are not validated.
        binding.firstName.validator = LengthRangeValidator(3)
        binding.lastName.validator = LengthRangeValidator(3)

        // A missing title hides its button; newInstance stores titles under these same keys.
        val nextPageTitle = requireArguments().getString("next_page")
        binding.nextPageButton.text = nextPageTitle
        binding.nextPageButton.isVisible = nextPageTitle != null
        binding.nextPageButton.setOnClickListener { onNextClick(it) }

        val previousPageTitle = requireArguments().getString("prev_page")
        binding.prevPageButton.text = previousPageTitle
        binding.prevPageButton.isVisible = previousPageTitle != null
        binding.prevPageButton.setOnClickListener { onPrevClick(it) }

        // Fields are filled before the debounced listeners are attached.
        populateFields()

        // Each field saves its text after its debounce delay and never changes the picture.
        listOf(
            binding.firstName,
            binding.lastName,
            binding.email,
            binding.company
        ).forEach { it.addDebouncedTextListener(1000L) { updatePerson(forceImageUpdate = false) } }

        listOf(binding.addImageButton, binding.image).forEach {
            it.setOnClickListener(::onImageClick)
        }
    }

    override fun onColoringChanged(coloring: AppColoring) {
        super.onColoringChanged(coloring)

        binding.nextPageButton.setTextColorWithState(coloring.primaryColor)
        binding.prevPageButton.setTextColorWithState(coloring.primaryColor)

        listOf(
            binding.firstName,
            binding.lastName,
            binding.email,
            binding.company
        ).forEach { it.colorEditText(coloring) }
    }

    // Request codes: 1 = camera capture, 79 = gallery pick, 123 = crop
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        // The camera result returns no crop input in data, so the captured temp file is cropped
        // instead.
        if (requestCode == 1) {
            tempFile?.let { startCrop(Uri.fromFile(it)) }
        }
        data ?: return
        when (requestCode) {
            79 -> {
                // A gallery result without a content URI is dropped without cropping.
                startCrop(data.data ?: return)
            }
            123 -> {
                // The crop output URI is passed to showImage, which ignores a null URI.
                val resultUri = UCrop.getOutput(data)
                showImage(resultUri)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentEditGeneralInfoBinding.inflate(
            inflater,
            container,
            false
        ).also {
            binding = it
        }.root
    }

    override fun onDestroyView() {
        // The current camera file is untracked before stale temp files are deleted.
        tempFile?.let(tmpFileManager::untrackTempFile)
        tmpFileManager.deleteStaleTempFiles()
        super.onDestroyView()
    }

    private fun populateFields() {
        communicator.state.apply {
            binding.firstName.setText(firstName)
            binding.lastName.setText(lastName)
            binding.email.setText(email)
            binding.company.setText(organization)
            // An empty firstName leaves the placeholder text empty.
            binding.placeholderText.text = firstName.firstOrNull()?.toString().orEmpty()
            binding.placeholderText.isVisible = photoUrl.isNullOrEmpty()
            binding.addImageButton.isVisible = photoUrl.isNullOrEmpty()
            binding.image.loadOptimizedImage(photoUrl)
        }
    }

    private fun onNextClick(v: View?) {
        // The listener is told first, then the edits are saved; invalid names skip the save but
        // not the navigation.
        listener?.onNextPage()
        updatePerson(forceImageUpdate = false)
    }

    private fun onPrevClick(v: View?) {
        listener?.onPrevPage()
        updatePerson(forceImageUpdate = false)
    }

    private fun onImageClick(v: View) {
        showImageSourceDialog(v)
    }

    private fun clearImage() {
        // Passing null with force set clears both photoUrl and updatedPicture in the saved state.
        binding.image.setImageResource(0)
        updatePerson(null, true)
    }

    private fun showImage(uri: Uri?) {
        uri ?: return
        // Clearing the drawable first makes setImageURI reload even when the crop overwrote the
        // same file URI.
        binding.image.setImageDrawable(null)
        binding.image.setImageURI(uri)
        updatePerson(uri)
    }

    private fun hasPermissions(): Boolean {
        return context?.let { ViewUtils.hasPermissions(it, *permissions) } ?: false
    }

    private fun requestPermissions() {
        requestPermissions(permissions, 0)
    }

    /**
     * Only first and last name count toward validity.
     */
    fun isValid(): Boolean {
        return binding.firstName.isValid() && binding.lastName.isValid()
    }

    /**
     * Picture rules: a non-null imageUri replaces updatedPicture; force with a null URI (as
     * clearImage does) sets photoUrl and updatedPicture to null; otherwise both keep their current
     * values. For example, a text edit keeps the picture, while showImage(x) sets updatedPicture
     * to x.
     */
    private fun updatePerson(imageUri: Uri? = null, forceImageUpdate: Boolean = false) {
        if (!isValid()) return
        val newState = communicator.state.run {
            copy(
                firstName = binding.firstName.text?.toString().orEmpty(),
                lastName = binding.lastName.text?.toString().orEmpty(),
                email = binding.email.text?.toString().nullIfEmpty(),
                organization = binding.company.text?.toString().nullIfEmpty(),
                photoUrl = if (forceImageUpdate) null else photoUrl,
                updatedPicture = if (imageUri != null || forceImageUpdate) imageUri else updatedPicture
            )
        }
        // After a clear these views become visible; after any other save they are hidden.
        binding.placeholderText.isVisible = forceImageUpdate
        binding.addImageButton.isVisible = forceImageUpdate
        communicator.setProfile(newState)
    }

    private fun showImageSourceDialog(view: View) {
        // The remove option is offered only when a photo URL is stored, so index 2 can only be
        // picked then.
        val hasImage = communicator.state.photoUrl.isNullOrEmpty().not()
        val actions = if (hasImage) {
            arrayOf(
                getString(PeopleStrings.chooseFromGallery),
                getString(PeopleStrings.takePhoto),
                getString(PeopleStrings.removePhoto)
            )
        } else {
            arrayOf(
                getString(PeopleStrings.chooseFromGallery),
                getString(PeopleStrings.takePhoto)
            )
        }
        ColoringAlertDialogBuilder(view.context)
            .setItems(actions) { _, which ->
                when (which) {
                    0 -> pickImageFromGallery()
                    1 -> openCameraOrRequest()
                    2 -> clearImage()
                }
            }
            .show()
    }

    private fun openCameraOrRequest() {
        if (!hasPermissions()) {
            requestPermissions()
        } else {
            launchCamera()
        }
    }

    private fun openCameraIfPermitted() {
        if (hasPermissions()) {
            launchCamera()
        }
    }

    private fun launchCamera() {
        try {
            // If the temp file or the camera activity is missing, the error is only logged and
            // nothing is launched.
            val file = tmpFileManager.createTempFile(".jpg")
            tempFile = file
            val uri = uriGenerator.generate(requireContext(), file)
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
            // Request code 1 leads onActivityResult to crop the temp file.
            startActivityForResult(intent, 1)
        } catch (e: IOException) {
            Logger.d(e, "Error creating temp file!")
        } catch (e: ActivityNotFoundException) {
            Logger.d(e, "no image capture activity available")
        }
    }

    private fun pickImageFromGallery() {
        val photoPickerIntent = Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        // Request code 79 leads onActivityResult to crop the returned content URI.
        startActivityForResult(photoPickerIntent, 79)
    }

    private fun startCrop(imageUri: Uri) {
        // Returns silently when the fragment is detached.
        val context = context ?: return
        // Crop settings: toolbar in the current primary color, circular dim overlay, no bottom
        // controls, JPEG output at most 1024 by 1024, fixed frame.
        val options = UCrop.Options().apply {
            setToolbarColor(appColoringManager.getColoring().primaryColor)
            setCircleDimmedLayer(true)
            setHideBottomControls(true)
            setCompressionFormat(Bitmap.CompressFormat.JPEG)
            withMaxResultSize(1024, 1024)
            setFreeStyleCropEnabled(false)
        }
        // The output always goes to the same cache file, so each crop replaces the previous one; a
        // 1:1 ratio keeps the result square.
        UCrop
            .of(imageUri, Uri.fromFile(File(context.cacheDir, "app_profile.png")))
            .withOptions(options)
            .withAspectRatio(1F, 1F)
            .start(context, this, 123)
    }

    companion object {

        /**
         * Titles go through nullIfEmpty so that onViewCreated can hide the button of a missing
         * title.
         */
        fun newInstance(
            prevPageTitle: String?,
            nextPageTitle: String?
        ): GeneralInfoEditFragment {
            return GeneralInfoEditFragment().apply {
                arguments = bundleOf(
                    "prev_page" to prevPageTitle.nullIfEmpty(),
                    "next_page" to nextPageTitle.nullIfEmpty()
                )
            }
        }
    }
}
