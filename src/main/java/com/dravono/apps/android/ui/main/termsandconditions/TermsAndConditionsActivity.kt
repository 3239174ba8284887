/*
 * Hosts the terms screen, where the user must accept the terms of use and privacy policy. The view
 * model comes from an injected factory. Checkbox changes go to that view model, which decides
 * whether the accept button is enabled. Each rendered state shows or dismisses a progress dialog
 * and sets the button. One-off UiEvents from the view model open a web page, show a toast or close
 * the screen once terms are accepted.
 */
package com.dravono.apps.android.ui.main.termsandconditions

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dravono.apps.core.ui.base.ActivityViewBindingDelegate
import com.dravono.apps.core.ui.base.BaseMvvmActivity
import com.dravono.apps.core.ui.base.generic.MessageDialogFragment
import com.dravono.apps.core.ui.web.web.WebViewActivity
import app.databinding.ActivityTermsAndConditionsBinding
import extensions.showToast
import app.terms.TermsViewModel
import app.terms.TermsViewState
import app.terms.UiEvent
import utils.exhaustive

class TermsAndConditionsActivity : BaseMvvmActivity<TermsViewState, TermsViewModel>() {

    /**
     * Must be assigned before createViewModel runs, because reading an unset lateinit property
     * throws UninitializedPropertyAccessException.
     */
    lateinit var termsAndConditionsViewModelFactory: TermsViewModel.TermsViewModelFactory

    private val binding: ActivityTermsAndConditionsBinding by ActivityViewBindingDelegate(this, ActivityTermsAndConditionsBinding::inflate)

    /**
     * ViewModelProvider keeps one TermsViewModel in this activity's ViewModelStore, so the factory
     * below runs only when no instance exists yet. A retained instance is reused, for example
     * after a configuration change.
     */
    override fun createViewModel(): TermsViewModel =
        ViewModelProvider(
            this,
            object : AbstractSavedStateViewModelFactory(this, null) {

                // The key and the SavedStateHandle are ignored, and every request is handed to the
                // injected factory.
                override fun <T : ViewModel> create(
                    key: String,
                    modelClass: Class<T>,
                    handle: SavedStateHandle
                ): T {
                    // The cast holds because the provider only ever asks this factory for
                    // TermsViewModel.
                    @Suppress("UNCHECKED_CAST")
                    return termsAndConditionsViewModelFactory.create() as T
                }
            }
        ).get(TermsViewModel::class.java)

    /**
     * The same "progress_tag" ties both branches together: a dialog shown under that tag is the
     * one looked up and dismissed later. If no dialog is found, the safe call makes the dismiss a
     * no-op.
     */
    override fun renderState(state: TermsViewState) {
        if (state.isProgressVisible) {
            MessageDialogFragment.Factory.newMinimalInstance().show(supportFragmentManager, "progress_tag")
        } else {
            (supportFragmentManager.findFragmentByTag("progress_tag") as? MessageDialogFragment)?.dismiss()
        }

        binding.acceptButton.isEnabled = state.isAcceptButtonEnabled
    }

    override fun onBackPressed() {
        // finishAffinity closes this activity and every activity below it in the task that shares
        // its affinity, so going back leaves the flow instead of returning to an earlier screen.
        finishAffinity()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.acceptButton.setOnClickListener { onAcceptClicked(it) }

        // Each checkbox handler sends both states, the new value of the box that changed and the
        // current value of the other box.
        binding.termsOfUseCheckBox.setOnCheckedChangeListener { compoundButton, checked -> onTermsCheckedChanged(compoundButton, checked) }

        binding.privacyPolicyCheckBox.setOnCheckedChangeListener { compoundButton, checked -> onPrivacyCheckedChanged(compoundButton, checked) }

        binding.privacyPolicyText.setOnClickListener { onDeclineClicked(it) }

        binding.termsOfUseText.setOnClickListener { onSubmitClicked(it) }

        viewModel.events.observe(this) { handleEvent(it) }
    }

    private fun onAcceptClicked(v: View) {
        viewModel.acceptTerms()
    }

    private fun onTermsCheckedChanged(compoundButton: CompoundButton, checked: Boolean) {
        // Arguments go in the order privacy policy, then terms of use. The other handler keeps the
        // same order.
        viewModel.updateAcceptButton(binding.privacyPolicyCheckBox.isChecked, checked)
    }

    private fun onPrivacyCheckedChanged(compoundButton: CompoundButton, checked: Boolean) {
        viewModel.updateAcceptButton(checked, binding.termsOfUseCheckBox.isChecked)
    }

    private fun onDeclineClicked(v: View) {
        viewModel.showPrivacyPolicy()
    }

    private fun onSubmitClicked(v: View) {
        viewModel.showTermsOfUse()
    }

    /**
     * exhaustive turns the when into an expression, so a new UiEvent subtype without a branch here
     * will not compile.
     */
    private fun handleEvent(event: UiEvent) {
        when (event) {
            is UiEvent.OpenWebview -> {
                startActivity(WebViewActivity.createIntent(this, event.url, event.title))
            }
            is UiEvent.TermsAccepted -> {
                finish()
            }
            is UiEvent.ShowToast -> {
                this.showToast(event.message)
            }
        }.exhaustive
    }

    companion object {
        /**
         * The intent is explicit and carries no extras.
         */
        fun newIntent(context: Context): Intent = Intent(context, TermsAndConditionsActivity::class.java)
    }
}
