/*
 * Shows the custom fields of one profile section in a list, lets the user edit them, and sends
 * each change to the shared Communicator. onViewCreated subscribes to the communicator's
 * observable, and each emitted state refills the adapter with the fields of the section named in
 * the arguments. Image fields are routed through the injected ImagePicker: pendingField holds the
 * field until onImageSelected or onError clears it, and activity and permission results are passed
 * on to the picker. The previous and next buttons show only when their label argument is non-null,
 * and they call the navigation listener.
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
import com.dravono.apps.core.ui.adapter.customField.edit.CustomFieldAdapter
import com.dravono.apps.core.ui.base.SimpleBaseFragment
import com.dravono.apps.core.ui.base.fragmentViewBinding
import com.dravono.apps.android.gulfood.R
import com.dravono.apps.feature.people.databinding.FragmentEditCustomFieldsBinding
import profileedit.Communicator
import profileedit.EditPeopleState
import customfield.CustomField
import customfield.ImageCustomField
import app.common2.ErrorMessageMapper
import io.reactivex.rxjava3.kotlin.subscribeBy
import javax.inject.Inject
import app.coloring.AppColoring
import app.imagepicker.ImagePicker
import app.imagepicker.fromHtml
import app.imagepicker.setTextColorWithState
import extensions.showToast
import app.logging.ErrorLogger
import util.nullIfEmpty

internal class CustomFieldsEditFragment : SimpleBaseFragment(), EditPageFragment,
    CustomFieldAdapter.CustomFieldAdapterCallbacks, ImagePicker.ResultListener {

    /**
     * onViewCreated reads these same argument keys and hides a button whose stored label is null,
     * so the keys in both places must stay in step.
     */
    companion object FACTORY {
        fun newInstance(
            section: String,
            prevPage: String?,
            nextPage: String?
        ): CustomFieldsEditFragment {
            return CustomFieldsEditFragment().apply {
                this.arguments = bundleOf(
                    "key_section" to section,
                    "prev_page" to nullIfEmpty(prevPage),
                    "next_page" to nullIfEmpty(nextPage)
                )
            }
        }
    }

    @Inject
    internal lateinit var exceptionHandler: ErrorMessageMapper

    @Inject
    internal lateinit var communicator: Communicator

    @Inject
    lateinit var imageSelector: ImagePicker

    private var binding: FragmentEditCustomFieldsBinding by fragmentViewBinding()

    private val adapter = CustomFieldAdapter(this)
    override var listener: PageNavigationListener? = null

    // Image field waiting for the result of the camera or gallery
    private var pendingField: ImageCustomField? = null
    /**
     * Throws if the fragment was created without arguments or without key_section, so it must be
     * built through newInstance.
     */
    private val sectionKey by lazy {
        requireArguments().getString("key_section")!!
    }

    /**
     * If there is no profile or no entry for this section, the list is emptied rather than left
     * stale; the event title is wrapped in bold tags and the formatted string is parsed as HTML.
     */
    private fun updateProfile(state: EditPeopleState) {
        val profile = state.customFields
        val fields = profile?.customFieldsBySection?.get(sectionKey) ?: emptyList()
        val eventName = "<b>${profile?.eventPerson?.eventTitle}</b>"
        binding.contextText.text = getString(R.string.profile_edit_event_context, eventName).fromHtml()
        adapter.setItems(fields)
    }

    override fun onViewCreated(view: View, savedState: Bundle?) {
        super.onViewCreated(view, savedState)

        // Registered before any camera or gallery request can start, so that results reach this
        // fragment.
        imageSelector.setListener(this)
        binding.recyclerView.adapter = adapter

        binding.recyclerView.layoutManager = LinearLayoutManager(view.context)
        // A null label sets the button to GONE, but the click listener is attached either way.
        requireArguments().getString("next_page").let {
            binding.nextPageButton.text = it
            binding.nextPageButton.visibility =
                if (it != null) View.VISIBLE else View.GONE
            binding.nextPageButton.setOnClickListener { listener?.onNextPage() }
        }

        requireArguments().getString("prev_page").let {
            binding.prevPageButton.text = it
            binding.prevPageButton.visibility =
                if (it != null) View.VISIBLE else View.GONE
            binding.prevPageButton.setOnClickListener { listener?.onPrevPage() }
        }

        // Each emitted state redraws the section through updateProfile.
        communicator.observable.subscribeBy(onNext = ::updateProfile).bindPauseDisposable()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentEditCustomFieldsBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Every edit from the adapter is published at once, with no local buffering.
     */
    override fun onItemChanged(field: CustomField) {
        communicator.publishCustomField(field)
    }

    /**
     * The field is stored before the camera opens because the photo comes back later, in
     * onImageSelected.
     */
    override fun onCameraCaptured(field: ImageCustomField) {
        pendingField = field
        imageSelector.openCamera(this)
    }

    override fun onGalleryPicked(field: ImageCustomField) {
        pendingField = field
        imageSelector.pickFromGallery(this)
    }

    /**
     * A result with no pending field is ignored. Clearing the field first means a second result
     * cannot reuse it. The picked URI, for example a content URI, is stored as a string on a copy
     * that is then published, so the adapter's item is not mutated here.
     */
    override fun onImageSelected(photo: Uri) {
        val field = pendingField ?: return
        pendingField = null
        communicator.publishCustomField(field.copy(imageUrl = photo.toString()))
    }

    /**
     * The pending field is cleared so that a later result cannot attach to a failed request; if
     * the fragment is detached, the context is null and no toast is shown.
     */
    override fun onError(exception: Exception) {
        pendingField = null
        val message = exceptionHandler.getErrorMessage(exception)
        context?.showToast(message)
        ErrorLogger.log("Error selecting the photo: $message")
    }

    /**
     * Passed to the picker so it can handle results of requests it started for this fragment.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        imageSelector.onActivityResult(this, requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        imageSelector.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    /**
     * Both navigation buttons take the secondary color with state colors, and the adapter gets the
     * full coloring.
     */
    override fun onColoringChanged(coloring: AppColoring) {
        super.onColoringChanged(coloring)
        adapter.coloring = coloring
        arrayOf(
            binding.nextPageButton,
            binding.prevPageButton
        ).forEach { button ->
            button.setTextColorWithState(coloring.secondaryColor)
        }
    }
}
