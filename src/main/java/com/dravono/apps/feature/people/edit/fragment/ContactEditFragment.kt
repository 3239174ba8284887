/*
 * Edits the contact part of the shared profile state: landline and mobile numbers, email, website
 * and a five-part address. renderContact fills the inputs once from communicator.state. After
 * that, every EditText that is a direct child of the root view gets a debounced listener that
 * calls saveContact. saveContact rebuilds all contact values from the inputs into a copy of the
 * state, and saves nothing while either phone number fails validation. Navigation labels come from
 * the arguments set by newInstance, and coloring is applied to the buttons, the phone inputs and
 * the direct-child EditTexts.
 */
package com.dravono.apps.feature.people.edit.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.os.bundleOf
import app.coloring.AppColoring
import com.dravono.apps.core.ui.base.SimpleBaseFragment
import com.dravono.apps.core.ui.base.fragmentViewBinding
import com.dravono.apps.feature.people.databinding.FragmentEditContactBinding
import profileedit.Communicator
import javax.inject.Inject
import app.model2.Address
import androidx.core.view.children
import app.imagepicker.addDebouncedTextListener
import app.imagepicker.colorEditText
import app.imagepicker.setTextColorWithState
import util.nullIfEmpty

class ContactEditFragment : SimpleBaseFragment(), EditPageFragment {
    override var listener: PageNavigationListener? = null

    @Inject
    lateinit var communicator: Communicator
    private var binding: FragmentEditContactBinding by fragmentViewBinding()

    /**
     * Both numbers must pass isValidInput. If one is invalid, saveContact writes none of the
     * fields, including email and address.
     */
    private fun isPhoneValid(): Boolean {
        return binding.phoneNumber.isValidInput() && binding.mobileNumber.isValidInput()
    }

    private fun onPrevClick(view: View) {
        listener?.onPrevPage()
    }

    private fun onNextClick(view: View) {
        listener?.onNextPage()
    }

    private fun saveContact() {
        if (!this.isPhoneValid()) return
        // Every contact value is taken from the inputs at once, so a save triggered by one box
        // also stores the current text of all the others.
        communicator.state =
            communicator.state.copy(
                landlinePhone = binding.phoneNumber.getFullNumberWithPlus().nullIfEmpty(),
                mobilePhone = binding.mobileNumber.getFullNumberWithPlus().nullIfEmpty(),
                email = binding.email.text.nullIfEmpty()?.toString(),
                websiteUrl = binding.website.text.nullIfEmpty()?.toString(),
                address =
                    Address(
                        street = binding.street.text.nullIfEmpty()?.toString(),
                        city = binding.city.text.nullIfEmpty()?.toString(),
                        state = binding.state.text.nullIfEmpty()?.toString(),
                        zipCode = binding.zipCode.text.nullIfEmpty()?.toString(),
                        country = binding.country.text.nullIfEmpty()?.toString(),
                    ).orNullIfEmpty(),
            )
    }

    /**
     * The inputs are filled once from communicator.state, with no subscription. When the address
     * is null, the five address inputs keep whatever text they had.
     */
    private fun renderContact() {
        val profile = communicator.state
        binding.phoneNumber.setFullNumber(profile.landlinePhone)
        binding.mobileNumber.setFullNumber(profile.mobilePhone)
        binding.email.setText(profile.email)
        binding.website.setText(profile.websiteUrl)
        profile.address?.let {
            binding.street.setText(it.street)
            binding.city.setText(it.city)
            binding.state.setText(it.state)
            binding.zipCode.setText(it.zipCode)
            binding.country.setText(it.country)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        val prevPage = requireArguments().getString("prev_page")
        binding.navPrev.text = prevPage
        binding.navPrev.visibility = if (prevPage != null) View.VISIBLE else View.GONE
        binding.navPrev.setOnClickListener(::onPrevClick)

        val nextPage = requireArguments().getString("next_page")
        binding.navNext.text = nextPage
        binding.navNext.visibility = if (nextPage == null) View.GONE else View.VISIBLE
        binding.navNext.setOnClickListener(::onNextClick)

        // The inputs are filled before the listeners are attached, so the setText calls here do
        // not schedule a save.
        renderContact()
        (view as? ViewGroup)?.children?.forEach { child ->
            (child as? EditText)?.let { editText ->
                editText.addDebouncedTextListener(1000L) { saveContact() }
            }
        }
    }

    override fun onColoringChanged(coloring: AppColoring) {
        super.onColoringChanged(coloring)
        binding.phoneNumber.applyColoring(coloring)
        binding.navPrev.setTextColorWithState(coloring.secondaryColor)
        binding.navNext.setTextColorWithState(coloring.secondaryColor)

        (view as? ViewGroup)?.children?.forEach { child ->
            (child as? EditText)?.let {
                it.colorEditText(coloring)
            }
        }
        listOf(binding.phoneNumber, binding.mobileNumber).forEach {
            it.applyColoring(coloring)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The binding is assigned here, before onViewCreated and renderContact read it.
        return FragmentEditContactBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    companion object Factory {
        fun newInstance(
            prevPage: String?,
            nextPage: String?,
        ) = ContactEditFragment().apply {
            // A null or empty label hides the matching navigation button in onViewCreated.
            arguments =
                bundleOf(
                    "prev_page" to prevPage.nullIfEmpty(),
                    "next_page" to nextPage.nullIfEmpty(),
                )
        }
    }
}
