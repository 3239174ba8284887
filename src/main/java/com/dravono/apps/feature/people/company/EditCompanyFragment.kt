/*
 * Edits one company record held in the view model and saves it automatically. The form is filled
 * from viewModel.company, and each edit (debounced text, spinner choice, tag added or removed,
 * photo change) rebuilds a Company copy through buildCompany and passes it to updateCompany.
 * render maps the view-state step to a blocking dialog, an error snackbar with retry, a
 * saving/saved status line or navigation back. The photo path runs from the options dialog to the
 * gallery, then UCrop, then onPhotoSelected, with onActivityResult routing each step by request
 * code. onAttach must run first, because it sets the company, suggestion adapter and autocomplete
 * manager that onViewCreated and bindCompany use.
 */
package com.dravono.apps.feature.people.company

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.transition.TransitionManager
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.dravono.apps.core.ui.adapter.tags.TextTag
import com.dravono.apps.core.ui.base.BaseStateFragment as BaseViewModelFragment
import com.dravono.apps.core.ui.base.HasToolbar
import com.dravono.apps.core.ui.base.MessageListener
import com.dravono.apps.core.ui.base.fragmentViewBinding
import com.dravono.apps.core.ui.base.generic.MessageDialogFragment
import com.dravono.apps.core.ui.base.ColoringAlertDialogBuilder
import com.dravono.apps.core.ui.model.Company
import com.dravono.apps.core.ui.utils.autocomplete.AutocompleteManager
import com.dravono.apps.core.ui.utils.autocomplete.SuggestionAdapter
import com.dravono.apps.feature.people.R
import com.dravono.apps.feature.people.databinding.FragmentEditCompanyBinding
import com.yalantis.ucrop.UCrop
import extensions.getColorFromAttr
import app.imagepicker.loadOptimizedImageDefaults as load
import viewutils.makeSnackbar
import app.imagepicker.addDebouncedTextListener as onTextChangedDebounced
import extensions.withBackgroundColor
import extensions.getUrl
import app.ui.diff.SpacingItemDecoration
import strings.nullIfBlank
import util.nullIfEmpty
import app.tag.TextTagAdapter
import java.io.File

/**
 * Acts as the selection listener for the industry and size spinners, so every selection callback
 * becomes an auto-save.
 */
class EditCompanyFragment : BaseViewModelFragment<EditCompanyViewState, EditCompanyViewModel>(), HasToolbar,
    AdapterView.OnItemSelectedListener {

    /**
     * Kept so that a render with any step other than UI_BLOCKED can dismiss the dialog shown
     * earlier.
     */
    private var messageDialog: MessageDialogFragment? = null
    /**
     * Kept so that a render with a step other than UPDATE_ERROR can dismiss the indefinite error
     * snackbar.
     */
    private var statusSnackbar: Snackbar? = null

    /**
     * Both are created in onAttach, which is why they can be lateinit yet used safely in
     * onViewCreated.
     */
    private lateinit var autocompleteManger: AutocompleteManager
    private lateinit var adapter: SuggestionAdapter
    /**
     * Holds the chosen tags; its items become Company.tags in buildCompany, and clicking an item
     * removes it.
     */
    private val tagAdapter = TextTagAdapter(R.layout.item_company_tag)

    private var binding: FragmentEditCompanyBinding by fragmentViewBinding()

    override fun createViewModel(): EditCompanyViewModel =
        ViewModelProvider(this, viewModelFactory).get(EditCompanyViewModel::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Suggestions chosen from the dropdown go through addTag, so they face the same length and
        // duplicate checks as typed tags.
        autocompleteManger.attach(binding.tags, adapter)
        binding.tags.setAdapter(adapter)
        binding.tags.setOnItemClickListener { _, _, position, _ ->
            adapter.getItem(position)?.let { item ->
                addTag(item)
            }
        }

        // The form is filled before the debounced text listeners below are attached, so the
        // initial setText calls do not start saves.
        bindCompany()

        binding.image.setOnClickListener {
            showPhotoOptions()
        }
        binding.addPhotoButton.setOnClickListener {
            showPhotoOptions()
        }
        binding.askUnlinkCompanyButton.setOnClickListener {
            setUnlinkMode(true)
        }
        binding.cancelUnlinkButton.setOnClickListener {
            setUnlinkMode(false)
        }

        binding.tagsList.addItemDecoration(
            SpacingItemDecoration(view.context, right = 8f, bottom = 4f)
        )
        binding.tagsList.adapter = tagAdapter
        binding.tagsList.layoutManager = FlexboxLayoutManager(view.context)
        // Removing a tag saves at once, with no debounce.
        tagAdapter.itemClickListener = { textTag, _ ->
            tagAdapter.removeItem(textTag)
            submitCompany()
        }

        binding.askAdminPermissionButton.setOnClickListener {
            requestAdminAccess()
        }
        binding.unlinkButton.setOnClickListener {
            viewModel.leaveCompany()
        }

        // Returning false lets the keyboard handle the action when no tag was added
        binding.tags.setOnEditorActionListener { _, _, _ ->
            addTag(binding.tags.text.toString())
        }

        // Each field saves only after 800 ms without further typing, so one update is sent per
        // pause rather than per keystroke.
        listOf(
            binding.description,
            binding.website,
            binding.name
        ).forEach { view -> view.onTextChangedDebounced(800L) { submitCompany() } }

        // Spinner listeners are attached in a later main-thread message, after bindCompany has
        // already set the initial selections.
        Handler(Looper.getMainLooper()).post {
            listOf(
                binding.industry,
                binding.size
            ).forEach { spinner ->
                spinner.onItemSelectedListener = this
            }

            (activity as? MessageListener)?.onMessage(getString(R.string.common_my_company))
        }
    }

    /**
     * NAVIGATE_BACK pops to company_return_destination, keeping that destination, and returns
     * before any view is touched.
     */
    override fun render(state: EditCompanyViewState) {
        when (state.step) {
            EditCompanyViewState.EditCompanyStep.NAVIGATE_BACK -> {
                findNavController().popBackStack(R.id.company_return_destination, false)
                return
            }
            else -> {
                // Do nothing
            }
        }

        // Only UI_BLOCKED shows the minimal dialog; every other step dismisses it and clears the
        // reference.
        if (state.step == EditCompanyViewState.EditCompanyStep.UI_BLOCKED) {
            messageDialog = MessageDialogFragment.newMinimalInstance()
            messageDialog?.show(childFragmentManager, null)
        } else {
            messageDialog?.dismiss()
            messageDialog = null
        }
        if (state.step == EditCompanyViewState.EditCompanyStep.UPDATE_ERROR) {
            // Without a view, the rest of render, including the status text, is skipped for this
            // state.
            val rootView = view ?: return
            statusSnackbar =
                    makeSnackbar(rootView, R.string.company_update_error, Snackbar.LENGTH_INDEFINITE)
                        .setAction(R.string.retry) {
                            // Retry sends the form as it stands when the action is tapped, through
                            // saveCompany rather than updateCompany.
                            viewModel.saveCompany(buildCompany())
                        }
                        .withBackgroundColor(rootView.context.getColorFromAttr(R.attr.errorColor))
            statusSnackbar?.show()
        } else {
            statusSnackbar?.dismiss()
        }

        // The status line shows only while UPDATING or UPDATED.
        binding.statusText.visibility =
                if (listOf(
                    EditCompanyViewState.EditCompanyStep.UPDATING,
                    EditCompanyViewState.EditCompanyStep.UPDATED
                ).contains(state.step)
            ) VISIBLE
            else GONE

        if (state.step == EditCompanyViewState.EditCompanyStep.UPDATING) {
            // Cancels a hide still pending from an earlier UPDATED, which would otherwise hide
            // "saving" partway through the next save.
            binding.statusText.handler.removeCallbacksAndMessages(null)
            binding.statusText.text = getString(R.string.company_saving)
        } else if (state.step == EditCompanyViewState.EditCompanyStep.UPDATED) {
            binding.statusText.text = getString(R.string.company_saved)
            binding.statusText.handler.removeCallbacksAndMessages(null)
            // Each UPDATED restarts the 3000 ms timer, because the previous pending hide was
            // removed on the line above.
            binding.statusText.postDelayed({ hideStatusText() }, 3000)
        }
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        submitCompany()
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        submitCompany()
    }

    override val toolbar: Toolbar get() = binding.toolbarView

    /**
     * The create action sends the current form to createCompany and reports the item as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        R.id.action_create_company -> {
            viewModel.createCompany(buildCompany())
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.edit_company, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        // The create action is offered only while the company does not exist yet.
        menu.findItem(R.id.action_create_company).isVisible = !viewModel.company.exists
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentEditCompanyBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    /**
     * Clearing the drawable first also clears the view's stored URI, so the same crop file URI
     * loads again instead of being ignored.
     */
    private fun onPhotoSelected(uri: Uri?) {
        binding.image.setImageDrawable(null)
        binding.image.post {
            binding.image.setImageURI(uri)
        }

        viewModel.setLogoUri(uri)
        // A null URI, for example from a crop that returned no output, brings back the add-photo
        // button.
        binding.addPhotoButton.visibility = if (uri == null) VISIBLE else GONE

        submitCompany()
    }

    /**
     * Returns whether the value was used as a tag. "ab" is rejected because it is too short, while
     * "abc" is added unless an equal tag exists. The input is cleared only on success.
     */
    private fun addTag(value: String): Boolean {
        val textTag = TextTag(value, followAppColoring = true)

        return if (value.length > 2 && !tagAdapter.containsItem(textTag)) {
            binding.tags.setText("")
            tagAdapter.addItem(textTag)
            submitCompany()
            true
        } else {
            false
        }
    }

    /**
     * Fills every form control from the view-model company and sets which controls are visible for
     * a new company, an admin or a non-admin.
     */
    private fun bindCompany() {
        val company = viewModel.company

        binding.name.setText(company.name)
        binding.website.setText(company.website)
        binding.description.setText(company.description)
        binding.image.load(company.logoUrl)
        tagAdapter.setItems(company.tags.orEmpty())

        // Size is matched by parsed range rather than text, so a stored "10-50" selects an item
        // "10 - 50". An unparsable stored size leaves the spinner unchanged.
        company.size?.let { companySize ->
            parseSizeRange(companySize)?.let { companySizeRange ->
                for (i in 0 until binding.size.adapter.count) {
                    val item = binding.size.adapter.getItem(i)
                    if (parseSizeRange(item.toString()) == companySizeRange) {
                        binding.size.setSelection(i)
                        // Leaves the outer let at the first match, so later equal ranges are not
                        // checked.
                        return@let // break
                    }
                }
            }
        }

        // Industry needs an exact string match with an item's text.
        company.industry?.let { companyIndustry ->
            for (i in 0 until binding.industry.adapter.count) {
                val item = binding.industry.adapter.getItem(i)
                val itemIndustry = item.toString()
                if (itemIndustry == companyIndustry) {
                    binding.industry.setSelection(i)
                    return@let // break
                }
            }
        }

        // A new company hides every unlink and admin-request control plus the company info. An
        // existing admin loses only the admin request and its explanation.
        if (!company.exists) {
            arrayOf(
                binding.cancelUnlinkButton,
                binding.askAdminPermissionButton,
                binding.unlinkButton,
                binding.askUnlinkCompanyButton,
                binding.explanation,
                binding.companyInfo.container
            ).forEach { it.visibility = GONE }
        } else if (company.isAdmin) {
            binding.askAdminPermissionButton.visibility = GONE
            binding.explanation.visibility = GONE
        }

        // Non-admins get the overlay.
        binding.overlay.visibility = if (company.isAdmin) GONE else VISIBLE
        binding.addPhotoButton.visibility = if (company.logoUrl == null) VISIBLE else GONE
    }

    private fun submitCompany() {
        viewModel.updateCompany(buildCompany())
    }

    /**
     * Copies the view-model company, so fields the form does not edit are kept. Blank text and an
     * empty tag list become null, and a spinner with no selection gives a null industry or size.
     */
    private fun buildCompany(): Company {
        return viewModel.company.copy(
            name = binding.name.text?.toString().nullIfBlank(),
            website = binding.website.getUrl(true)?.nullIfBlank(),
            industry = binding.industry.selectedItem?.toString(),
            size = binding.size.selectedItem?.toString(),
            tags = tagAdapter.items.nullIfEmpty(),
            description = binding.description.text?.toString().nullIfBlank()
        )
    }

    /**
     * Index 0 of the dialog items opens the gallery and index 1 removes the photo.
     */
    private fun showPhotoOptions() {
        context?.let { context ->
            ColoringAlertDialogBuilder(context)
                .setItems(
                    arrayOf(
                        getString(R.string.choose_photo_from_gallery),
                        getString(R.string.profile_edit_remove_photo)
                    )
                ) { _, which ->
                    when (which) {
                        0 -> pickImageFromGallery()
                        1 -> removePhoto()
                    }
                }
                .show()
        }
    }

    /**
     * The picked image comes back in onActivityResult under PICK_FROM_GALLERY_REQUEST.
     */
    private fun pickImageFromGallery() {
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)

        startActivityForResult(intent, PICK_FROM_GALLERY_REQUEST)
    }

    /**
     * Every crop writes to the same cache file, replacing the last one. It starts at a 2:1 ratio,
     * which free-style cropping lets the user change, and the output is capped at 2048×1024. The
     * result returns under CROP_IMAGE_REQUEST.
     */
    private fun startCrop(uri: Uri) {
        context?.let { context ->
            val outputFile = File(context.cacheDir, "crop_company.png")
            val ucropOptions = UCrop.Options().apply {
                setToolbarColor(getColoring2().primaryColor)
                setHideBottomControls(true)
                setCompressionFormat(Bitmap.CompressFormat.JPEG)
                withMaxResultSize(2048, 1024)
                setFreeStyleCropEnabled(true)
            }
            UCrop.of(uri, Uri.fromFile(outputFile))
                .withOptions(ucropOptions)
                .withAspectRatio(2f, 1f)
                .start(context, this, CROP_IMAGE_REQUEST)
        }
    }

    private fun hideStatusText() {
        // The transition is begun on the toolbar so that hiding the status text there is animated.
        TransitionManager.beginDelayedTransition(binding.toolbarView)
        binding.statusText.visibility = GONE
    }

    /**
     * An existing company is saved at once with no logo. A new one only has its in-memory copy
     * replaced, so a later create goes without the logo.
     */
    private fun removePhoto() {
        val company = viewModel.company.copy(logoUrl = null)

        viewModel.setLogoUri(null)
        binding.image.setImageDrawable(null)
        binding.addPhotoButton.visibility =
                VISIBLE

        if (company.exists) {
            viewModel.updateCompany(company)
        } else {
            viewModel.company = company
        }
    }

    private fun requestAdminAccess() {
        // Builds a mailto intent whose subject names the current company, and the chooser lets the
        // user pick a mail app.
        val emailIntent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "support@app.example", null)).apply {
            putExtra(Intent.EXTRA_SUBJECT, "I would like to become an admin of ${viewModel.company.name}")
        }
        startActivity(Intent.createChooser(emailIntent, getString(R.string.send_email_chooser_title)))
    }

    // Open-ended sizes get Int.MAX_VALUE as upper bound
    private fun parseSizeRange(companySize: String): IntRange? {
        // Traced: "25" gives 25..25, and "10-50" splits to ["10","50"] and gives 10..50. "1000+"
        // splits to ["1000",""], whose blank second part gives 1000..Int.MAX_VALUE. "1-2-3" gives
        // three parts and returns null, as does a non-number first part.
        val companySizeValue = companySize.toIntOrNull()
        return if (companySizeValue != null) {
            companySizeValue..companySizeValue
        } else {
            val values = companySize.split('-', '+')
            when (values.size) {
                1 -> {
                    values[0].trim().toIntOrNull()?.let { from ->
                        from..Int.MAX_VALUE
                    }
                }
                2 -> {
                    values[0].trim().toIntOrNull()?.let { from ->
                        from..(values[1].trim().nullIfBlank()?.toIntOrNull() ?: Int.MAX_VALUE)
                    }
                }
                else -> null
            }
        }
    }

    /**
     * Visibility changes only when the root view is a ViewGroup, which beginDelayedTransition
     * needs.
     */
    private fun setUnlinkMode(unlinkEnabled: Boolean) {
        val rootView = view

        if (rootView is ViewGroup) {
            TransitionManager.beginDelayedTransition(rootView)
            binding.askUnlinkCompanyButton.visibility = if (!unlinkEnabled) VISIBLE else GONE
            binding.cancelUnlinkButton.visibility = if (unlinkEnabled) VISIBLE else GONE
            binding.unlinkButton.visibility =
                    if (!unlinkEnabled) GONE else VISIBLE
        }
    }

    /**
     * Cancelled results and results without data are ignored. A gallery result goes on to
     * cropping, and a crop result goes to onPhotoSelected.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK && data != null) {
            when (requestCode) {
                PICK_FROM_GALLERY_REQUEST -> data.data?.let { imageUri ->
                    startCrop(imageUri)
                }
                CROP_IMAGE_REQUEST -> {
                    onPhotoSelected(UCrop.getOutput(data))
                }
            }
        }
    }

    /**
     * Runs before onViewCreated, which depends on everything set here.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        setHasOptionsMenu(true)

        // A missing company argument starts editing a new, empty Company.
        viewModel.company = requireArguments().run { EditCompanyFragmentArgs.fromBundle(this).company ?: Company() }
        adapter = SuggestionAdapter(context)
        autocompleteManger = AutocompleteManager(viewModel)
    }

    private companion object {
        /**
         * These codes only need to differ from each other, so onActivityResult can tell the
         * gallery result from the crop result.
         */
        private const val CROP_IMAGE_REQUEST: Int = 31
        private const val PICK_FROM_GALLERY_REQUEST: Int = 251
    }
}
