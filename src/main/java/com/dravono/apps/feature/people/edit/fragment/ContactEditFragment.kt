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
import uikit.children
import uikit.colorEditText
import uikit.debounce
import uikit.setTextColorWithState
import util.toNullable

/**
 * Contact page of the profile editor: phone, mobile, email, website and address, saved through the
 * communicator as the user types.
 */
class ContactEditFragment : SimpleBaseFragment(), EditViewContract {
    override var listener: PageNavigationListener? = null

    @Inject
    lateinit var communicator: Communicator
    private var binding: FragmentEditContactBinding by fragmentViewBinding()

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
        // If either number is invalid, nothing is published, including email, website and address
        // edits made at the same time.
        if (!this.isPhoneValid()) return
        communicator.publishProfile(
            communicator.currentProfile().copy(
                phone = binding.phoneNumber.getFullNumberWithPlus().toNullable(),
                mobile = binding.mobileNumber.getFullNumberWithPlus().toNullable(),
                email = binding.email.text.toNullable()?.toString(),
                website = binding.website.text.toNullable()?.toString(),
                address =
                    Address(
                        street = binding.street.text.toNullable()?.toString(),
                        city = binding.city.text.toNullable()?.toString(),
                        state = binding.state.text.toNullable()?.toString(),
                        zipCode = binding.zipCode.text.toNullable()?.toString(),
                        country = binding.country.text.toNullable()?.toString(),
                    ).orNullIfEmpty(),
            ),
        )
    }

    private fun renderContact() {
        val profile = communicator.currentProfile()
        binding.phoneNumber.setFullNumber(profile.phone)
        binding.mobileNumber.setFullNumber(profile.mobile)
        binding.email.setText(profile.email)
        binding.website.setText(profile.website)
        // With no address, the street to country fields keep whatever they already hold.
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

        // The fields are filled before the debounced watchers are attached, so loading the profile
        // does not schedule a save. Only EditTexts that are direct children of the root get a
        // watcher.
        renderContact()
        (view as? ViewGroup)?.children()?.forEach { child ->
            (child as? EditText)?.let { editText ->
                debounce(editText, 1000L) { saveContact() }
            }
        }
    }

    override fun onColoringChanged(coloring: AppColoring) {
        super.onColoringChanged(coloring)
        binding.phoneNumber.applyColoring(coloring)
        setTextColorWithState(binding.navPrev, coloring.secondaryColor)
        setTextColorWithState(binding.navNext, coloring.secondaryColor)

        (view as? ViewGroup)?.children()?.forEach { child ->
            (child as? EditText)?.let {
                // Only direct EditText children are tinted here. The phone inputs are colored
                // separately below.
                colorEditText(it, coloring)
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
        return FragmentEditContactBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    companion object Factory {
        /**
         * A null label hides that navigation button on this page.
         */
        fun newInstance(
            prevPage: String?,
            nextPage: String?,
        ) = ContactEditFragment().apply {
            arguments =
                bundleOf(
                    "prev_page" to prevPage.toNullable(),
                    "next_page" to nextPage.toNullable(),
                )
        }
    }
}
