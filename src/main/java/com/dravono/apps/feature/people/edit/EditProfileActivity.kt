/*
 * Hosts a ViewPager2 of profile-editing pages and shows the save status for the profile passed in
 * its launch intent. The companion builds that intent with a serialized EditPeopleState under
 * "profile" and a start page under "page". onCreate hands the profile to the communicator and
 * starts the view model observing it. renderState then turns UPDATING, UPDATED and UPDATE_ERROR
 * states into a status line or a retry snackbar. PageChangeListener attaches this activity as each
 * shown fragment's prev/next listener and sets the page title.
 */
package com.dravono.apps.feature.people.edit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.imagepicker.getContentView
import viewutils.makeSnackbar
import app.imagepicker.resolveColor
import viewutils.setSnackbarColor
import uiutils.ToolbarUtils
import com.google.android.material.snackbar.Snackbar
import com.dravono.apps.core.ui.base.ActivityViewBindingDelegate
import com.dravono.apps.core.ui.base.BaseMvvmActivity
import com.dravono.apps.feature.people.PeopleColors
import com.dravono.apps.feature.people.PeopleStrings
import com.dravono.apps.feature.people.databinding.ActivityEditProfileBinding
import com.dravono.apps.feature.people.edit.EditProfileViewState.EditProfileState
import com.dravono.apps.feature.people.edit.fragment.PageNavigationListener
import profileedit.Communicator
import profileedit.EditPagerAdapter
import profileedit.EditPeopleState
import profileedit.ProfileEditPresenter
import resources.StringResourceProvider

class EditProfileActivity : BaseMvvmActivity<EditProfileViewState, ProfileEditPresenter>(), PageNavigationListener {
    private val binding by ActivityViewBindingDelegate(this, ActivityEditProfileBinding::inflate)

    /**
     * Both lateinit fields are read in onCreate, so they must be assigned before it runs or Kotlin
     * throws UninitializedPropertyAccessException.
     */
    lateinit var communicator: Communicator

    lateinit var stringResourceProvider: StringResourceProvider

    private var snackbar: Snackbar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The cast throws if the extra is absent or not an EditPeopleState.
        val profile = intent.getSerializableExtra("profile") as EditPeopleState
        communicator.setProfile(profile)

        viewModel.observeProfile(communicator)

        val sections = profile.customFields?.sectionNames.orEmpty()
        val adapter = EditPagerAdapter(stringResourceProvider, sections, supportFragmentManager, lifecycle)
        binding.viewPager.adapter = adapter

        // Setting the limit to the page count puts every page inside ViewPager2's offscreen range.
        binding.viewPager.offscreenPageLimit = adapter.itemCount
        val pageChangeListener = PageChangeListener(adapter)
        binding.viewPager.registerOnPageChangeCallback(pageChangeListener)
        // onPageSelected returns early when getFragmentAt gives null. Re-running it after the
        // queued main-thread work gives the current page another chance to receive the listener
        // and title.
        Handler(Looper.getMainLooper()).post {
            pageChangeListener.onPageSelected(binding.viewPager.currentItem)
        }

        // Set after the callback is registered, so a non-zero start page reaches
        // PageChangeListener too.
        binding.viewPager.setCurrentItem(intent.getIntExtra("page", 0))
    }

    private fun hideStatusText() {
        ToolbarUtils.resetToolbar(toolbar)
        binding.statusText.visibility = View.GONE
    }

    private fun onRetryClicked() {
        viewModel.startProfileUpdate()
    }

    override fun onPrevPage() {
        binding.viewPager.setCurrentItem(binding.viewPager.currentItem - 1)
    }

    override fun onNextPage() {
        binding.viewPager.setCurrentItem(binding.viewPager.currentItem + 1)
    }

    override val toolbar: Toolbar
        get() = binding.toolbarView

    override fun createViewModel(): ProfileEditPresenter {
        return ViewModelProvider(this, viewModelFactory).get(ProfileEditPresenter::class.java)
    }

    override fun renderState(state: EditProfileViewState) {
        ToolbarUtils.resetToolbar(toolbar)
        binding.statusText.visibility =
            if (state.state in listOf(EditProfileState.UPDATING, EditProfileState.UPDATED)) View.VISIBLE
            else View.GONE

        if (state.state == EditProfileState.UPDATING) {
            // Cancels a pending hide posted by an earlier UPDATED state, so it cannot hide this
            // new text.
            binding.statusText.handler.removeCallbacksAndMessages(null)
            binding.statusText.text = getString(PeopleStrings.updatingText)
        } else if (state.state == EditProfileState.UPDATED) {
            binding.statusText.text = getString(PeopleStrings.updatedText)
            binding.statusText.handler.removeCallbacksAndMessages(null)
            // Shows the updated text for 3000 ms, then hideStatusText resets the toolbar and
            // removes the line.
            binding.statusText.postDelayed({ hideStatusText() }, 3000)
        }

        val errorState = state.state == EditProfileState.UPDATE_ERROR

        if (errorState) {
            // The indefinite snackbar stays until a non-error state dismisses it or Retry restarts
            // the update.
            val snackBar = makeSnackbar(getContentView(), PeopleStrings.updateErrorText, Snackbar.LENGTH_INDEFINITE)
                .setAction(PeopleStrings.retryText) { onRetryClicked() }

            snackbar = setSnackbarColor(snackBar, resolveColor(this, PeopleColors.ERROR))
            snackbar?.show()
        } else {
            snackbar?.dismiss()
        }
    }

    inner class PageChangeListener(private val adapter: EditPagerAdapter) : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            val fragment = adapter.getFragmentAt(position) ?: return
            fragment.setNavigationListener(this@EditProfileActivity)
            title = adapter.getPageTitle(position)
        }
    }

    companion object IntentFactory {
        fun createIntent(context: Context, profile: EditPeopleState, index: Int): Intent {
            val i = Intent(context, EditProfileActivity::class.java)
            i.putExtra("profile", profile)
            i.putExtra("page", pageIndex(profile, index))

            return i
        }

        fun createIntentForSection(context: Context, profile: EditPeopleState, section: String): Intent {
            val i = Intent(context, EditProfileActivity::class.java)
            i.putExtra("profile", profile)
            i.putExtra("page", sectionPageIndex(profile, section))

            return i
        }

        /**
         * The first two page indexes are left as they are, and higher ones are shifted past the
         * section pages. Example: with 3 sections, index 2 becomes page 5 and index 1 stays 1.
         */
        private fun pageIndex(profile: EditPeopleState, index: Int) : Int {
            val sectionsCount = profile.customFields?.sectionNames?.count() ?: 0
            return if (index >= 2) index + sectionsCount else index
        }

        /**
         * Section pages begin at index 2. Example: a section at position 1 in sectionNames maps to
         * page 3, and an unknown section or missing customFields maps to page 0.
         */
        private fun sectionPageIndex(profile: EditPeopleState, section: String): Int {
            val sectionsIndex = profile.customFields?.sectionNames?.indexOf(section) ?: -1
            return if (sectionsIndex < 0) 0 else sectionsIndex + 2
        }
    }
}
