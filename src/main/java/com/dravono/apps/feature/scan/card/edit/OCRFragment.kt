/*
 * Shows a scanned card image beside an editable contact form, asks the view model to read the
 * card, and refills the form from each state the view model emits through render. While the user
 * edits, the name listeners and render both decide whether Save can be pressed. On Save the
 * fragment checks the phone fields and names, then builds a contact and passes it to the view
 * model. When a state reports the contact as created, the fragment notifies the communicator and
 * opens the people carousel, so navigator and communicator must be assigned before that happens.
 */
package com.dravono.apps.feature.scan.card.edit

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.dravono.apps.core.ui.base.BaseStateFragment
import com.dravono.apps.core.ui.base.HasToolbar
import com.dravono.apps.feature.scan.base.ScanCommunicator
import extensions.afterTextChangeDebounce
import extensions.showToast
import kotlinx.android.synthetic.main.fragment_ocr.*
import model.ContactPreview
import app.model2.OCRContact
import resources.R
import app.resources.ScanNavigator
import utils.mapPhone

class OCRFragment: BaseStateFragment<OcrState, OcrViewModel>(), HasToolbar {

    /**
     * Parsed on first use from the fragment's arguments; requireArguments throws if none were
     * supplied, and onAttach is the first caller.
     */
    private val args: OcrFragmentArgs by lazy { OcrFragmentArgs.fromBundle(requireArguments()) }
    lateinit var navigator: ScanNavigator
    lateinit var communicator: ScanCommunicator

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_ocr, container, false)
    }

    // Going back to the crop screen starts again from the original, uncropped image.
    private fun navigateToCrop() {
        // The event id is passed through unchanged so the crop screen stays tied to the same
        // event.
        findNavController().navigate(
            OcrFragmentDirections.create(
                originalCardUri = args.originalCardUri,
            cardUri = args.originalCardUri,
            eventId = args.eventId)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar?.title = ""
        cardImage.setImageURI(Uri.parse(args.cardUri))
        // Recognition results come back later as states handled by render, not as a return value
        // here.
        viewModel.processCardImage(Uri.parse(args.cardUri))
        saveButton.setOnClickListener { onSaveClick(it) }
        // Debounced, so the button state updates after typing pauses; both names must be
        // non-blank, e.g. "Ana" with an empty last name leaves Save unclickable and in the
        // inactive color.
        firstName.afterTextChangeDebounce {
            saveButton.isClickable = !it.isBlank() && !lastName.text.isNullOrBlank()
            if(saveButton.isClickable) saveButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.button_active)) else saveButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.button_inactive))
        }
        lastName.afterTextChangeDebounce {
            saveButton.isClickable = !it.isBlank() && !firstName.text.isNullOrBlank()
            if(saveButton.isClickable) saveButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.button_active)) else saveButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.button_inactive))
        }
    }

    private fun onSaveClick(view: View) {
        // Phones are checked first and && short-circuits, so an invalid number shows a toast,
        // while blank names are rejected silently.
        if (arePhoneNumbersValid() && areNamesFilled()) {
            val contact = buildContact()
            viewModel.saveContact(contact)
        }
    }

    private fun areNamesFilled(): Boolean {
        return when {
            firstName.text.isNullOrBlank() -> false
            lastName.text.isNullOrBlank() -> false
            else -> true
        }
    }

    /**
     * Empty phone fields pass; the first field with typed digits that fails validation (office
     * before mobile) shows one toast and returns false from the method.
     */
    private fun arePhoneNumbersValid(): Boolean {
        return when {
            office_phone_number.hasNumberTypedIn && !office_phone_number.isValidInput() -> {
                requireContext().showToast(requireContext().getString(R.string.wrong_phone_format))
                return false
            }
            mobile_phone_number.hasNumberTypedIn && !mobile_phone_number.isValidInput() -> {
                requireContext().showToast(requireContext().getString(R.string.wrong_phone_format))
                return false
            }
            else -> true
        }
    }

    /**
     * Optional fields hold "" rather than null when left empty; phone numbers are null only when
     * the field returns no full number, otherwise they go through mapPhone.
     */
    private fun buildContact(): OCRContact {
        return OCRContact(
            id = "",
            firstName = firstName.text.toString(),
            lastName = lastName.text.toString(),
            email = email_input.text?.toString(),
            landline = office_phone_number.getFullNumberWithPlus()?.mapPhone(),
            mobile = mobile_phone_number.getFullNumberWithPlus()?.mapPhone(),
            company = company_input.text?.toString(),
            position = position_input.text?.toString(),
            website = website_input.text?.toString(),
            type = null)
    }

    /**
     * Every field is overwritten from the state's contact on each render, so a later state
     * replaces what the user typed, and a null contact clears the fields.
     */
    override fun render(state: OcrState) {
        firstName.setText(state.contact()?.firstName)
        lastName.setText(state.contact()?.lastName)
        office_phone_number.setFullNumber(state.contact()?.landline)
        mobile_phone_number.setFullNumber(state.contact()?.mobile)
        position_input.setText(state.contact()?.position)
        company_input.setText(state.contact()?.company)
        website_input.setText(state.contact()?.website)
        email_input.setText(state.contact()?.email)
        // The carousel is opened only when the created state also carries a contact; the
        // communicator is notified either way.
        if (state.isContactCreated) {
            communicator.notifyContactCreated(true)
            state.contact()?.let {
                val contact = ContactPreview(it.id, it.firstName, it.lastName, it.position, it.company,
                    it.image,it.status, null)
                startActivity(navigator.peopleCarouselForUser(requireContext(), contact, null))
            }
        }
        // The loading animation and the form are shown alternately: while loading, the scroll view
        // and Save button are hidden.
        lottieView.visibility = if (state.isLoading) View.VISIBLE else View.GONE
        scrollView.visibility = if (lottieView.visibility != View.VISIBLE) View.VISIBLE else View.GONE
        saveButton.visibility = if (lottieView.visibility != View.VISIBLE) View.VISIBLE else View.GONE
        // Here clickability comes from the state's names, which were just written into the name
        // fields.
        saveButton.isClickable = !state.contact()?.firstName.isNullOrBlank() && !state.contact()?.lastName.isNullOrBlank()
        if(saveButton.isClickable) saveButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.button_active)) else saveButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.button_inactive))
    }

    /**
     * Has a side effect: each call navigates back to the crop screen before returning true.
     */
    override fun shouldRetainState(): Boolean {
        navigateToCrop()
        return true
    }

    override fun createViewModel(): OcrViewModel {
        return ViewModelProvider(this, viewModelFactory).get(OcrViewModel::class.java)
    }

    /**
     * Looked up in the view on every access, so it is null before the view exists or after it is
     * destroyed.
     */
    override val toolbar: Toolbar? get() {
        return view?.findViewById(R.id.toolbar)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModel.setEventId(args.eventId)
    }

    override fun onStart() {
        super.onStart()
        toolbar?.visibility = View.VISIBLE
    }
}
