/*
 * Edits the biography text and the custom fields shown on one page of a multi-page profile edit,
 * using the shared Communicator state as the source and the destination. Each emission from
 * communicator.observable re-renders the text box, the custom field list and the event context
 * line. Typed text is written back to communicator.state after a 1000 ms debounce, and edited
 * fields are sent through publishCustomField. Image fields go through ImagePicker: the field is
 * stored before the camera or gallery opens, and the result comes back through onImageSelected or
 * onError. Permission and activity results must be forwarded to the picker for it to deliver them.
 */
package com.dravono.apps.feature.people.edit.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import app.coloring.AppColoring
import com.dravono.apps.core.ui.adapter.customField.edit.CustomFieldAdapter
import com.dravono.apps.core.ui.base.SimpleBaseFragment
import com.dravono.apps.core.ui.base.fragmentViewBinding
import com.dravono.apps.feature.people.R
import com.dravono.apps.feature.people.databinding.FragmentEditBioBinding
import profileedit.Communicator
import profileedit.EditPeopleState
import customfield.CustomField
import customfield.ImageCustomField
import app.common2.ErrorMessageMapper
import io.reactivex.rxjava3.kotlin.subscribeBy
import javax.inject.Inject
import app.imagepicker.ImagePicker
import app.imagepicker.addDebouncedTextListener
import app.imagepicker.colorEditText
import app.imagepicker.fromHtml
import app.imagepicker.setTextColorWithState
import extensions.showToast
import app.logging.ErrorLogger
import util.nullIfEmpty

class BioEditFragment :
    SimpleBaseFragment(),
    EditPageFragment,
    CustomFieldAdapter.CustomFieldAdapterCallbacks,
    ImagePicker.ResultListener {
    override var listener: PageNavigationListener? = null

    @Inject
    lateinit var communicator: Communicator

    @Inject
    lateinit var imageSelector: ImagePicker

    @Inject
    lateinit var exceptionHandler: ErrorMessageMapper

    /**
     * The image field that is waiting for a picker result. It is set just before the camera or
     * gallery opens and cleared on both success and error, so a later result is not applied to it.
     */
    private var pendingImageField: ImageCustomField? = null

    private var binding: FragmentEditBioBinding by fragmentViewBinding()

    private val adapter = CustomFieldAdapter(this)

    private fun onNextClick(view: View) {
        listener?.onNextPage()
    }

    private fun onPrevClick(view: View) {
        listener?.onPrevPage()
    }

    private fun saveBioText() {
        // A null biography counts as "", so an empty box over a null biography writes nothing.
        // Skipping equal text also avoids publishing an unchanged state.
        if (communicator.state.biography.orEmpty() == binding.editText.text.toString()) {
            return
        }
        // The box text is stored through nullIfEmpty, replacing only the biography in a copy of
        // the current state.
        communicator.state =
            communicator.state.copy(
                biography = binding.editText.text.toString().nullIfEmpty(),
            )
    }

    private fun updateProfile(profile: EditPeopleState) {
        // setText runs only when the text differs. When a debounced save comes back as an
        // emission, the box already matches, so the text the user is typing is not reset.
        if (profile.biography.orEmpty() != binding.editText.text.toString()) {
            binding.editText.setText(profile.biography)
        }

        // Custom fields stored under the null key are the ones shown on this page
        val customsFields = profile.customFields?.customFieldsBySection?.get(null) ?: emptyList()
        // The adapter is refilled on every emission, including one that comes back from this
        // page's own edits.
        adapter.setItems(customsFields)

        val eventName = profile.customFields?.eventPerson?.eventTitle
        val boldEventName = "<b>$eventName</b>"
        binding.eventContextText.text =
            getString(R.string.profile_edit_event_context, boldEventName).fromHtml()

        // One flag drives all three views. No custom fields in the null section hides the icon,
        // the event text and the list. One or more fields shows all three.
        val isVisible = if (customsFields.isNotEmpty()) View.VISIBLE else View.GONE

        listOf(binding.eventContextIcon, binding.eventContextText, binding.customFieldsList).forEach {
            it.visibility = isVisible
        }
    }

    override fun onCameraCaptured(field: ImageCustomField) {
        pendingImageField = field
        imageSelector.openCamera(this)
    }

    override fun onGalleryPicked(field: ImageCustomField) {
        pendingImageField = field
        imageSelector.pickFromGallery(this)
    }

    override fun onImageSelected(uri: Uri) {
        // A result with no pending field is dropped. Otherwise the field is published with
        // imageUrl set to the URI's string form, and the pending slot is freed first.
        val field = pendingImageField ?: return
        pendingImageField = null
        val updatedField = field.copy(imageUrl = uri.toString())
        communicator.publishCustomField(updatedField)
    }

    override fun onItemChanged(field: CustomField) {
        communicator.publishCustomField(field)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        imageSelector.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The listener is registered here so that picker results reaching this fragment call back
        // into it.
        imageSelector.setListener(this)
        val nextPage = requireArguments().getString("next_page")
        binding.nextPageButton.text = nextPage
        // A null "next_page" argument hides the button. newInstance stores the label through
        // nullIfEmpty.
        binding.nextPageButton.visibility = if (nextPage != null) View.VISIBLE else View.GONE
        binding.nextPageButton.setOnClickListener(::onNextClick)

        val prevPage = requireArguments().getString("prev_page")
        binding.prevPageButton.text = prevPage
        binding.prevPageButton.visibility = if (prevPage == null) View.GONE else View.VISIBLE
        binding.prevPageButton.setOnClickListener(::onPrevClick)

        // updateProfile runs for each state emission. The subscription is handed to
        // bindDestroyDisposable.
        communicator.observable.subscribeBy(onNext = ::updateProfile).bindDestroyDisposable()

        // The biography is saved only after typing pauses for 1000 ms, not on every keystroke.
        binding.editText.addDebouncedTextListener(1000L) { saveBioText() }

        binding.customFieldsList.adapter = adapter
        binding.customFieldsList.layoutManager = LinearLayoutManager(context)
    }

    override fun onError(exception: Exception) {
        pendingImageField = null
        val errorMessage = exceptionHandler.getErrorMessage(exception)
        context?.let { showToast(it, errorMessage) }
        ErrorLogger.logError("Error selecting the photo: $errorMessage")
    }

    override fun onColoringChanged(coloring: AppColoring) {
        super.onColoringChanged(coloring)
        listOf(binding.nextPageButton, binding.prevPageButton).forEach {
            it.setTextColorWithState(coloring.secondaryColor)
        }
        binding.editText.colorEditText(coloring)
        // The adapter keeps the coloring so its field rows can use it.
        adapter.coloring = coloring
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        imageSelector.onActivityResult(this, requestCode, resultCode, data)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The binding is assigned here, before onViewCreated and the other callbacks read it.
        return FragmentEditBioBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    companion object Factory {
        fun newInstance(
            prevPage: String?,
            nextPage: String?,
        ) = BioEditFragment().apply {
            // Both labels are passed through nullIfEmpty. onViewCreated shows a button only when
            // its label is non-null.
            arguments =
                bundleOf(
                    "prev_page" to prevPage.nullIfEmpty(),
                    "next_page" to nextPage.nullIfEmpty(),
                )
        }
    }
}
