/*
 * Binds the settings screen to SettingsViewModel. render copies SettingsViewState onto the
 * online-status switch. Clicks and toggles go to the view model, and SettingsEvent values from its
 * events stream become navigation, a web view or a snackbar. Theme choices skip the view model:
 * the mode is stored in preferencesManager, applied through AppCompatDelegate, and then
 * MainActivity is started.
 */
package com.dravono.apps.android.ui.me.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.coloring.AppColoring
import com.dravono.apps.android.gulfood.R
import com.dravono.apps.android.ui.main.MainActivity
import com.dravono.apps.core.data.PreferencesManager
import com.dravono.apps.core.ui.base.BaseStateFragment
import com.dravono.apps.core.ui.base.HasToolbar
import com.dravono.apps.core.ui.base.fragmentViewBinding
import com.dravono.apps.core.ui.web.web.WebViewActivity
import app.databinding.SettingsBinding as FragmentSettingsBinding
import androidx.appcompat.app.AppCompatDelegate
import extensions.showSnackbar
import utils.exhaustive
import java.util.Locale

/**
 * Settings page that manages language, online status visibility and theme preferences.
 */
class SettingsFragment : BaseStateFragment<SettingsViewState, SettingsViewModel>(), HasToolbar {

    private var binding: FragmentSettingsBinding by fragmentViewBinding()
    /**
     * Must be assigned before onViewCreated, which reads themeMode; otherwise Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var preferencesManager: PreferencesManager
    /**
     * True only while render sets the switch, so that change is not sent back to the view model.
     */
    private var isRendering = false

    override fun createViewModel(): SettingsViewModel {
        return ViewModelProvider(this, viewModelFactory)[SettingsViewModel::class.java]
    }

    /**
     * The flag wraps only the isChecked assignment, because that is the line that fires the
     * switch's change listener.
     */
    override fun render(state: SettingsViewState) {
        isRendering = true
        binding.onlineStatusSwitch.isChecked = state.onlineStatusShowing
        isRendering = false
        binding.onlineStatusSwitch.visibility = if (state.isLoggedIn) View.VISIBLE else View.GONE
    }

    private fun handleEvent(event: SettingsEvent) {
        // Calling exhaustive() uses the when as an expression, so the compiler demands a branch
        // for every SettingsEvent subtype.
        when (event) {
            is SettingsEvent.OpenWebView -> openWebView(event.webViewUrl)
            is SettingsEvent.ShowSnackbar -> showSnackbar(requireContext(), event.message)
            SettingsEvent.Navigate -> {
                val destination = SettingsDirections.toLanguage()
                findNavController().navigate(destination)
            }
        }.exhaustive()
    }

    private fun openMainActivity() {
        startActivity(MainActivity.createIntent(requireContext()))
    }

    private fun openWebView(url: String) {
        startActivity(WebViewActivity.createIntent(requireContext(), url, null))
    }

    /**
     * The stored mode is the value onViewCreated later reads to choose which radio button starts
     * checked.
     */
    private fun applyTheme(themeMode: Int) {
        preferencesManager.themeMode = themeMode
        AppCompatDelegate.setDefaultNightMode(themeMode)
    }

    /**
     * Settings are reloaded on every resume, including returns from another screen or activity.
     */
    override fun onResume() {
        super.onResume()
        viewModel.loadSettings()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentSettingsBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Show the name of the language the app is using as the current value
        binding.languageButton.setText(Locale.getDefault().displayLanguage)
        binding.languageButton.setOnClickListener {
            viewModel.dismiss()
        }
        binding.onlineStatusSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (!isRendering) viewModel.setOnlineStatusVisible(isChecked)
        }
        binding.preferencesButton.setOnClickListener {
            viewModel.retry()
        }
        binding.deleteAccountButton.setOnClickListener {
            viewModel.openWebSettings()
        }

        // Theme modes: -1 follows the system, 1 is light, 2 is dark
        binding.radioGroup.check(
            when (preferencesManager.themeMode) {
                1 -> R.id.themeLight
                2 -> R.id.themeDark
                else -> R.id.themeAutomatic
            }
        )

        // The listener is attached after the initial check call, so restoring the saved choice
        // does not re-apply the theme or restart MainActivity.
        binding.radioGroup.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.themeAutomatic -> {
                    applyTheme(-1)
                    // Every theme choice stores the mode, passes it to setDefaultNightMode, then opens the main
                    // activity.
                    openMainActivity()
                }
                R.id.themeLight -> {
                    applyTheme(1)
                    openMainActivity()
                }
                R.id.themeDark -> {
                    applyTheme(2)
                    openMainActivity()
                }
            }
        }

        // Observation is tied to viewLifecycleOwner, so events are handled only while the
        // fragment's view exists.
        viewModel.events.observe(viewLifecycleOwner) {
            handleEvent(it)
        }
    }

    /**
     * Satisfies HasToolbar with the toolbar from the included toolbar layout.
     */
    override val toolbar: Toolbar
        get() = binding.toolbarLayout.toolbarBinding.toolbar

    /**
     * After the base class applies the coloring, the switch is tinted as well.
     */
    override fun onColoringChanged(coloring: AppColoring) {
        super.onColoringChanged(coloring)
        binding.onlineStatusSwitch.applyColoring(coloring)
    }
}
