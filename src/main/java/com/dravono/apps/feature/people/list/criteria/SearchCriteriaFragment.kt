/*
 * Shows the user's matchmaking search criteria as removable tags and adds new ones through an
 * autocompleting text field. Setup follows the lifecycle: onAttach creates the suggestion adapter
 * and autocomplete manager and starts a refresh, and onViewCreated wires the views. onResume
 * attaches autocomplete to the field and onPause detaches it. Adding and removing criteria go
 * through MatchmakingCriteriaViewModel, which drives render with a ListState of tags.
 */
package com.dravono.apps.feature.people.list.criteria

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.ViewModelProvider
import app.coloring.AppColoring
import app.imagepicker.colorEditText
import app.imagepicker.colorSwipeRefresh
import app.imagepicker.addTextListener
import extensions.toColorStateList
import app.tag.TextTagAdapter
import app.ui.diff.SpacingItemDecoration
import com.google.android.flexbox.FlexboxLayoutManager
import com.dravono.apps.core.ui.adapter.tags.TextTag
import com.dravono.apps.core.ui.base.BaseStateFragment
import com.dravono.apps.core.ui.base.MessageListener
import com.dravono.apps.core.ui.base.fragmentViewBinding
import com.dravono.apps.core.ui.base.list.ListState
import com.dravono.apps.core.ui.utils.autocomplete.AutocompleteManager
import com.dravono.apps.core.ui.utils.autocomplete.SuggestionAdapter
import com.dravono.apps.feature.people.PeopleStrings
import com.dravono.apps.feature.people.PeopleTagConfig
import com.dravono.apps.feature.people.databinding.FragmentSearchCriteriaBinding

/**
 * Fragment to display the search criteria and add new ones.
 */
class SearchCriteriaFragment : BaseStateFragment<ListState<TextTag>, MatchmakingCriteriaViewModel>() {

    /**
     * Valid only while the view exists; it is assigned in onCreateView.
     */
    private var binding: FragmentSearchCriteriaBinding by fragmentViewBinding()

    private val tagAdapter = TextTagAdapter(layoutId = PeopleTagConfig.config)
    private lateinit var adapter: SuggestionAdapter
    /**
     * Shared by the button check and submitQuery, so queries shorter than two characters after
     * trimming are never sent.
     */
    private val minQueryLength = 2
    /**
     * Assigned in onAttach; as a lateinit property, any use before that throws.
     */
    private lateinit var autocompleteManger: AutocompleteManager

    override fun createViewModel(): MatchmakingCriteriaViewModel {
        return ViewModelProvider(
            this,
            viewModelFactory
        ).get(MatchmakingCriteriaViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (requireActivity() as? MessageListener)?.onMessage(
            getString(
                PeopleStrings.matchingEditLookingFor
            )
        )

        // Starts disabled because the field is empty. The text listener in setupSearch enables it
        // once the input reaches minQueryLength.
        binding.searchButton.isEnabled = false

        // Depends on adapter, created in onAttach, which runs before onViewCreated.
        setupSearch()


        // Flexbox wraps tags across rows, and the decoration adds right and bottom spacing of 8
        // between them.
        binding.tagList.layoutManager = FlexboxLayoutManager(requireContext())
        binding.tagList.adapter = tagAdapter

        binding.tagList.addItemDecoration(
            SpacingItemDecoration(
                view.context,
                right = 8f,
                bottom = 8f
            )
        )

        // swipe to refresh
        binding.swipeRefresh.setOnRefreshListener {
            // Pull-to-refresh reloads the criteria, and render clears the spinner through
            // state.isRefreshing.
            viewModel.refresh()
        }


        // delete tag item
        tagAdapter.itemClickListener = { tag, _ ->
            viewModel.removeCriteria(tag)
        }


    }

    override fun render(state: ListState<TextTag>) {
        binding.swipeRefresh.isRefreshing = state.isRefreshing

        // Replaces the whole tag list with the state's items on every render.
        tagAdapter.setItems(state.items)
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        adapter = SuggestionAdapter(context)
        autocompleteManger = AutocompleteManager(viewModel)
        // Requests the criteria as soon as the fragment attaches, before its view is created.
        viewModel.refresh()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without attaching to the container, because the fragment framework adds the
        // returned root itself.
        return FragmentSearchCriteriaBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    private fun setupSearch() {
        binding.editText.setAdapter(adapter)

        binding.editText.addTextListener {
            // Button state follows the raw text length. For example, "  a" enables it, but
            // submitQuery still rejects it after trimming to "a".
            binding.searchButton.isEnabled = it.length >= minQueryLength
        }

        binding.editText.setOnItemClickListener { _, _, position, _ ->
            val selectedItem = adapter.getItem(position) ?: return@setOnItemClickListener
            submitQuery(query = selectedItem)
        }

        binding.searchButton.setOnClickListener {
            submitQuery(query = binding.editText.text.toString())
        }

        binding.editText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                submitQuery(query = binding.editText.text.toString())
            }
            // Returning false leaves the keyboard's default handling of the action in place, even
            // after a send.
            return@setOnEditorActionListener false
        }
    }

    private fun submitQuery(query: String) {
        val trimmedQuery = query.trim()
        if (trimmedQuery.length < minQueryLength) {
            return
        }
        // The field is cleared only after the query passes the length check, and then the trimmed
        // text is added. For example, " sales " is added as "sales".
        binding.editText.setText(null)
        viewModel.addNewCriteria(trimmedQuery)
    }

    override fun onColoringChanged(coloring: AppColoring) {
        super.onColoringChanged(coloring)
        // Pushes the app coloring into both adapters, then into the swipe refresh, the button tint
        // and the text field.
        adapter.setColoring(coloring)
        tagAdapter.coloring = coloring

        binding.swipeRefresh.colorSwipeRefresh(coloring)
        binding.searchButton.backgroundTintList =
            coloring.secondaryColor.toColorStateList()
        binding.editText.colorEditText(coloring)
    }

    override fun onResume() {
        super.onResume()
        // Binds the field to the shared suggestion adapter each time the fragment resumes.
        autocompleteManger.attach(binding.editText, adapter)
    }

    override fun onPause() {
        // Detached before super.onPause; attach happens in onResume.
        autocompleteManger.detach()
        super.onPause()
    }



}
