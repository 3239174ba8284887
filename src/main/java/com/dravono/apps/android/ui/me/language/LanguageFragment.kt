/*
 * onViewCreated wires the adapter to the list and asks LanguageViewModel for the languages. A tap
 * on a language updates the selection and requests the locale change. render then pushes each
 * state into the adapter and the loader, and starts a new main screen once the locale has changed.
 */
package com.dravono.apps.android.ui.me.language

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.FragmentLanguageBinding
import com.dravono.apps.android.gulfood.R
import com.dravono.apps.android.ui.main.MainActivity
import com.dravono.apps.core.ui.base.BaseStateFragment
import com.dravono.apps.core.ui.base.HasToolbar
import com.dravono.apps.core.ui.base.fragmentViewBinding

/**
 * Lists the app languages; picking one saves it on the account, applies it and restarts the main
 * screen in it.
 */
class LanguageFragment : BaseStateFragment<LanguageViewState, LanguageViewModel>(), HasToolbar {

    /**
     * The binding is assigned in onCreateView and read in onViewCreated and render, so both depend
     * on the view having been inflated.
     */
    private var binding: FragmentLanguageBinding by fragmentViewBinding()

    private val adapter = LanguageAdapter()

    /** The toolbar of the layout's app bar; MainActivity binds every destination's toolbar to the navigation. */
    override val toolbar: Toolbar?
        get() = view?.findViewById(R.id.toolbarView)

    /**
     * The view model is scoped to this fragment through the shared factory.
     */
    override fun createViewModel(): LanguageViewModel =
        ViewModelProvider(this, viewModelFactory)[LanguageViewModel::class.java]

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentLanguageBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(view.context)
        binding.recyclerView.adapter = adapter
        // The adapter's current items are passed so the view model can rebuild the selection
        // around the tapped row. Rows that are not LanguageItem are ignored.
        adapter.itemClickListener = { item, _ ->
            if (item is LanguageItem) {
                viewModel.updateSelection(adapter.items, item)
                viewModel.changeLanguage(item.language.languageCode, item.language.languageCountry)
            }
        }
        // The list is requested on each view creation, after the adapter and click listener are in
        // place.
        viewModel.showLanguages()
    }

    override fun render(state: LanguageViewState) {
        adapter.setItems(state.languageList)
        if (state.isLoading) binding.loader.show() else binding.loader.hide()
        // Each rendered state with localeChanged set starts MainActivity again.
        if (state.localeChanged) {
            startActivity(MainActivity.createIntent(requireContext()))
        }
    }
}
