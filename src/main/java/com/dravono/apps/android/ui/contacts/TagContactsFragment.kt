/*
 * Lists the contacts carrying one tag and opens a people carousel when one is tapped. On attach,
 * it reads the tag from the navigation arguments into ContactsViewModel and starts loading. Each
 * rendered ListState replaces the adapter's items. The adapter is created with the fragment and
 * attached again to each new RecyclerView.
 */
package com.dravono.apps.android.ui.contacts

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.TagContactsBinding as FragmentTagContactsBinding
import com.dravono.apps.android.gulfood.R
import com.dravono.apps.core.ui.base.BaseStateFragment
import com.dravono.apps.core.ui.base.HasToolbar
import com.dravono.apps.core.ui.base.fragmentViewBinding
import com.dravono.apps.core.ui.base.list.ListState
import com.dravono.apps.feature.people.PeopleCarouselActivity
import app.model2.User2
import app.people.PeopleSectionAdapter

class TagContactsFragment : BaseStateFragment<ListState<User2>, ContactsViewModel>(), HasToolbar,
    PeopleSectionAdapter.PeopleSectionCallbacks {

    private val adapter = PeopleSectionAdapter(this)
    private var binding: FragmentTagContactsBinding by fragmentViewBinding()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTagContactsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(view.context)
    }

    /**
     * Runs at attach, before any view exists. A view recreated when returning from the back stack
     * does not start another load.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModel.tag = TagContactsFragmentArgs.fromBundle(requireArguments()).tag
        viewModel.loadContacts()
    }

    /**
     * Hands the carousel the full list and the tapped index; person itself is not used.
     */
    override fun onPersonSelected(person: User2, people: List<User2>, position: Int) {
        startActivity(
            PeopleCarouselActivity.createIntentForUsers(
                requireContext(), people, position
            )
        )
    }

    /**
     * Scoped to this fragment, so the view model lives across configuration changes but belongs to
     * this screen alone.
     */
    override fun createViewModel(): ContactsViewModel =
        ViewModelProvider(this, viewModelFactory).get(ContactsViewModel::class.java)

    override fun render(state: ListState<User2>) {
        adapter.setItems(state.items)
    }

    /**
     * Looks the toolbar up by id in the current view, giving null when there is no view.
     */
    override val toolbar: Toolbar?
        get() = view?.findViewById(R.id.toolbarView)
}
