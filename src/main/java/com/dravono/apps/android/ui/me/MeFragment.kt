/*
 * Drives the profile ("Me") tab, with a profile card, login and logout, help and legal links,
 * contacts, settings, external sites and the app version. The screen is drawn from MeViewState in
 * render. The viewState stream passes MeEvent values to onMeEvent, which opens web views. The view
 * model is refreshed on attach and again on every resume, so the screen catches up after returning
 * from login or settings. A MaskedPersonHolder subscription toggles a mask indicator. Render also
 * compares the backend language with the stored app language and keeps at most one mismatch dialog
 * on screen, tracked in languageMismatchDialog.
 */
package com.dravono.apps.android.ui.me

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.coloring.AppColoring
import app.common.getApplicationName
import app.config.Config
import app.databinding.DialogLanguagePreferenceBinding
import app.databinding.FragmentMeBinding
import app.imagepicker.applyColoring
import views.allChildren
import app.imagepicker.loadOptimizedImage
import io.reactivex.rxjava3.kotlin.subscribeBy
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.dravono.apps.android.gulfood.R
import com.dravono.apps.android.ui.main.MainActivity
import com.dravono.apps.android.ui.me.language.Language
import com.dravono.apps.core.data.PreferencesManager
import com.dravono.apps.core.ui.base.BaseStateFragment
import com.dravono.apps.core.ui.base.ColoringAlertDialogBuilder
import com.dravono.apps.core.ui.base.HasToolbar
import com.dravono.apps.core.ui.base.fragmentViewBinding
import com.dravono.apps.core.ui.base.generic.MessageDialogFragment
import com.dravono.apps.core.ui.web.web.WebViewActivity
import com.dravono.apps.feature.login.LoginWebViewActivity
import com.dravono.apps.feature.people.PeopleCarouselActivity
import com.dravono.apps.feature.people.mask.Mask
import com.dravono.apps.feature.people.mask.ProfileMask
import com.dravono.apps.feature.people.person.MaskedPersonHolder
import java.util.Locale
import javax.inject.Inject
import app.logging.Logger
import settings.SetupOptionsFragment
import utils.toUrl

/**
 * Acts as a HasToolbar by looking up R.id.toolbarView in the current view, so toolbar is null
 * before onCreateView and after the view is destroyed.
 */
class MeFragment : BaseStateFragment<MeViewState, MeViewModel>(), HasToolbar {

    /**
     * Returned from getScreenName as this tab's name.
     */
    private val tabScreenName = "MeTab"

    /**
     * Its maskedPerson stream is subscribed in onViewCreated and tied to the pause disposables
     * through bindPauseDisposable.
     */
    @Inject
    lateinit var maskedPersonCommunicator: MaskedPersonHolder

    @Inject
    lateinit var config: Config

    @Inject
    lateinit var preferencesManager: PreferencesManager

    /**
     * Assigned in onCreateView, and every later access in this class reads views through it, so it
     * must not be touched before the view exists.
     */
    private var binding: FragmentMeBinding by fragmentViewBinding()

    /**
     * Holds the last mismatch dialog shown and is only read for isShowing, so repeated renders
     * cannot stack dialogs. It is never reset to null after dismissal.
     */
    private var languageMismatchDialog: Dialog? = null

    override val toolbar: Toolbar?
        get() = view?.findViewById<Toolbar>(R.id.toolbarView)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Without this call the fragment's menu callbacks, and so the scan action, would not run.
        setHasOptionsMenu(true)
        viewModel.refresh()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_fragment_settings, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // The scan action appears only for logged-in users and only when config.isNotDravono is
        // false.
        menu.findItem(R.id.actionScan)?.isVisible = viewModel.isLoggedIn() && !config.isCustomApp
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        binding = FragmentMeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        showAppVersion()
        binding.poweredByText.isVisible = config.isCustomApp
        // Tapping the profile card opens the people carousel for the current user only.
        binding.meLayout.root.setOnClickListener { openPeopleCarousel() }

        // rateButton opens the setup-options dialog.
        binding.rateButton.setOnClickListener { showSettingsDialog() }
        binding.loginButton.setOnClickListener {
            startActivity(LoginWebViewActivity.createIntent(view.context, config, null, true))
        }

        binding.logoutButton.setOnClickListener { showLogoutDialog() }
        // These help and legal items go to the view model rather than being opened here. The only
        // event this fragment handles is MeEvent.OpenWebView in onMeEvent.
        binding.contactUsButton.setOnClickListener { viewModel.onMenuItemClicked(MeMenuItem.CONTACT_US) }
        binding.resourceCenterButton.setOnClickListener { viewModel.onMenuItemClicked(MeMenuItem.RESOURCE_CENTER) }

        binding.termsOfUseButton.setOnClickListener { viewModel.onMenuItemClicked(MeMenuItem.TERMS_OF_USE) }
        binding.privacyPolicyButton.setOnClickListener { viewModel.onMenuItemClicked(MeMenuItem.PRIVACY_POLICY) }
        binding.cookiePolicyButton.setOnClickListener { viewModel.onMenuItemClicked(MeMenuItem.COOKIE_POLICY) }
        binding.legalNoticeButton.setOnClickListener { viewModel.onMenuItemClicked(MeMenuItem.LEGAL_NOTICE) }

        binding.settingsButton.setOnClickListener { findNavController().navigate(MeDirections.toSettings()) }
        binding.contactsButton.setOnClickListener { findNavController().navigate(MeDirections.toContacts()) }
        binding.exhibitorButton.setOnClickListener {
            // If appConfig or its teamWebDomain is null, the tap does nothing.
            val teamWebDomain = viewModel.appConfig?.teamWebDomain
            teamWebDomain?.let { openUrl(it.toUrl()) }
        }
        binding.organizerButton.setOnClickListener { openUrl("https://studio.example") }

        // Errors are only logged. Each emitted mask shows the indicator just when it is a
        // ProfileMask.
        maskedPersonCommunicator.maskedPerson.subscribeBy(
            onError = ::onMaskLoadingError,
            onNext = ::onMaskLoaded
        ).bindPauseDisposable()

        binding.licenseButton.setOnClickListener {
            requireActivity().startActivity(Intent(requireContext(), OssLicensesMenuActivity::class.java))
        }

        // Bound to viewLifecycleOwner, so events stop once the view is destroyed.
        viewModel.viewState.observe(viewLifecycleOwner) { onMeEvent(it) }
    }

    override fun render(state: MeViewState) {
        val me = state.user
        // The avatar is cleared when there is no image, so a previous user's picture is not left
        // behind.
        if (me?.image != null) {
            binding.meLayout.avatar.loadOptimizedImage(me.image)
        } else {
            binding.meLayout.avatar.setImageDrawable(null)
        }
        binding.meLayout.userName.text = me?.name
        // Placeholders appear when the field is null and also when there is no user at all.
        binding.meLayout.firstTitle.text = me?.position ?: getString(R.string.add_job_placeholder)
        binding.meLayout.company.text = me?.company ?: getString(R.string.add_company_placeholder)
        // Takes only the first character, e.g. "Anna" gives "A". An empty or null name leaves the
        // letter null.
        binding.meLayout.nameLetter.text = me?.name?.firstOrNull()?.toString()

        binding.exhibitorButton.isVisible = state.displayExhibitorButton
        binding.organizerButton.isVisible = state.displayOrganizerButton
        // The separator shows if either of the two buttons is visible.
        binding.organizerSeparator.root.isVisible = state.displayExhibitorButton || state.displayOrganizerButton

        // This runs on every render, but no new dialog is shown while one is still on screen.
        // The comparison uses the enum's toString against
        // the stored preference string.
        state.backendLanguage?.let { backendLanguage ->
            if (backendLanguage.toString() != preferencesManager.appLanguage) {
                // When the stored string matches no Language, findLanguage returns null and
                // showLanguageMismatchDialog shows nothing.
                showLanguageMismatchDialog(findLanguage(preferencesManager.appLanguage), backendLanguage)
            }
        }

        // The profile card, logout and contacts are shown only when logged in, and login is shown
        // only when logged out.
        listOf(binding.meLayout.root, binding.logoutButton, binding.contactsButton).forEach { view ->
            view.isVisible = state.isLoggedIn
        }
        binding.loginButton.isVisible = !state.isLoggedIn
        // The skeleton and the main layout are mutually exclusive, so exactly one is visible per
        // render.
        binding.skeletonIncluded.root.isVisible = state.isLoading
        binding.mainLayout.isVisible = !state.isLoading
    }

    override fun onColoringChanged(coloring: AppColoring) {
        super.onColoringChanged(coloring)
        // Only buttons whose tag equals this string get their start drawable tinted below.
        val textColorableText = context?.getString(R.string.tag_colorable_text)
        // Start-side compound drawable: right (2) in RTL layouts, left (0) otherwise
        val compoundDrawableIndex =
            if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                2
            } else {
                0
            }
        // The general coloring runs first, so the tints that follow override it.
        binding.root.applyColoring(coloring)
        (binding.root as? ViewGroup)?.allChildren()?.forEach { view ->
            if (view is Button && view.tag == textColorableText) {
                // Deferred with post, so the tint is set in a later main-thread message.
                // compoundDrawables is ordered left, top, right, bottom, and the safe call skips a
                // button with no drawable on that side.
                view.post {
                    view.compoundDrawables[compoundDrawableIndex]
                        ?.colorFilter =
                            PorterDuffColorFilter(coloring.textColor, PorterDuff.Mode.SRC_ATOP)
                }
            }
        }
        // SRC_OVER draws the secondary color over the background, unlike the SRC_ATOP tint used on
        // the icons.
        binding.loginButton.background.colorFilter =
            PorterDuffColorFilter(coloring.secondaryColor, PorterDuff.Mode.SRC_OVER)
    }

    /**
     * Scoped to this fragment through ViewModelProvider and the base class's viewModelFactory.
     */
    override fun createViewModel(): MeViewModel =
        ViewModelProvider(this, viewModelFactory).get(MeViewModel::class.java)

    override fun getScreenName() = tabScreenName

    override fun onResume() {
        super.onResume()
        // Refreshing on each resume picks up changes made in activities opened from this screen,
        // such as login.
        viewModel.refresh()
    }

    @SuppressLint("SetTextI18n")
    private fun showAppVersion() {
        context?.let {
            try {
                // For an app named MyApp with version 1.2.0 and code 42, the label reads "MyApp
                // 1.2.0 / 42".
                val pInfo: PackageInfo =
                    it.packageManager.getPackageInfo(it.packageName, 0)
                val version = pInfo.versionName
                val code = pInfo.versionCode
                val name = it.getApplicationName()

                binding.buildVersionText.text = "$name $version / $code"
            } catch (e: PackageManager.NameNotFoundException) {
                // If the package lookup fails, the label keeps whatever text the layout gave it.
                Logger.d(e, "Error reading version name")
            }
        }
    }

    private fun onMaskLoaded(mask: Mask) {
        binding.meLayout.maskIndicator.isVisible = mask is ProfileMask
    }

    private fun onMaskLoadingError(throwable: Throwable) {
        Logger.d(throwable, "Error getting the masked profile!")
    }

    /**
     * Linear scan matching each enum's toString against the stored string, with null or no match
     * giving null.
     */
    private fun findLanguage(languageString: String?): Language? {
        if (languageString == null) {
            return null
        }
        for (language in Language.values()) {
            if (language.toString() == languageString) {
                return language
            }
        }
        return null
    }

    /**
     * Written as a when expression over MeEvent. The OpenWebView case builds a WebViewActivity
     * intent from the event's url and title.
     */
    private fun onMeEvent(event: MeEvent) = when (event) {
        is MeEvent.OpenWebView -> WebViewActivity.createIntent(
            requireContext(), event.url, event.title
        ).let { startActivity(it) }
    }

    private fun showSettingsDialog() {
        val fragment = SetupOptionsFragment()
        // The normal style, with the theme from R.style.CustomDialog.
        fragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialog)
        // Shown with a null tag on the child fragment manager.
        fragment.show(childFragmentManager, null)
    }

    private fun showLanguageMismatchDialog(appLanguage: Language?, backendLanguage: Language) {
        // This guard is what keeps repeated renders from opening a second dialog.
        if (languageMismatchDialog?.isShowing == true) return
        // With no known app language there is nothing to offer, so no dialog appears.
        appLanguage?.let { localLanguage ->
            val dialogBinding = DialogLanguagePreferenceBinding.inflate(LayoutInflater.from(requireContext()), null, false)
            dialogBinding.title.text = getString(R.string.languages_dont_match_title)
            dialogBinding.message.text = getString(R.string.languages_dont_match_explanation)
            dialogBinding.backendLanguageButton.text = getString(backendLanguage.languageName)
            dialogBinding.appLanguageButton.text = getString(localLanguage.languageName)

            val alertDialog = ColoringAlertDialogBuilder(requireContext())
                .setView(dialogBinding.root).create()
            alertDialog.show()
            // Stored right after show so the next render sees isShowing as true.
            languageMismatchDialog = alertDialog

            // Picking the backend language tracks the change and restarts MainActivity in a
            // cleared task, rather than dismissing the dialog.
            dialogBinding.backendLanguageButton.setOnClickListener {
                viewModel.trackLanguageChange(backendLanguage)
                openMainActivity()
            }
            // Picking the app language asks the view model to update it, then closes the dialog.
            dialogBinding.appLanguageButton.setOnClickListener {
                viewModel.updateLanguage(localLanguage)
                alertDialog.dismiss()
            }
        }
    }

    private fun openMainActivity() {
        // With no context attached, nothing is started.
        context?.let { context ->
            startActivity(
                MainActivity.createIntent(context)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }

    private fun openPeopleCarousel() {
        context?.let { c ->
            val me = viewModel.state.user ?: return
            startActivity(
                PeopleCarouselActivity.createIntentForUsers(c, listOf(me), 0, viewModel.appVersion)
            )
        }
    }

    private fun showLogoutDialog() {
        context?.let { c ->
            val dialogFragment = MessageDialogFragment.Factory.newMinimalInstance()
            ColoringAlertDialogBuilder(c, R.style.AlertDialogTheme)
                .setTitle(R.string.common_log_out)
                .setMessage(R.string.logout_title_message)
                .setNegativeButton(R.string.common_cancel) { dialog, _ ->
                    dialog.dismiss()
                }
                .setPositiveButton(R.string.common_log_out) { dialog, _ ->
                    dialog.dismiss()
                    // The minimal dialog fragment is shown before logOut is called, so it is on
                    // screen while the logout runs.
                    dialogFragment.show(childFragmentManager, null)
                    viewModel.logOut()
                }
                .show()
        }
    }

    private fun openUrl(url: String) {
        // The URL is wrapped in an ACTION_VIEW intent, and with no context attached nothing is
        // started.
        val uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        context?.startActivity(intent)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The scan item navigates to the swapcode screen. Other items fall through to the default
        // handling.
        return if (item.itemId == R.id.actionScan) {
            findNavController().navigate(MeDirections.toSwapcode())
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
