/*
 * Lists the exhibitors linked to one exhibitor within an event, using BaseListFragment with an
 * ExhibitorAdapter and LinkedBravanoViewModel. onAttach reads the navigation arguments, binds the
 * injected filter communicator and then initializes the view model with the event and exhibitor
 * ids. A click turns the whole list into detail items and opens BravanoActivity at the clicked
 * position. Bookmark changes go to the view model. render picks the toolbar title from the shown
 * items.
 */
package com.dravono.apps.feature.bravano.linked

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.SimpleItemAnimator
import com.dravono.apps.core.ui.base.filter.FilterCommunicator
import com.dravono.apps.core.ui.base.list.BaseListFragment
import com.dravono.apps.core.ui.base.list.ListState
import com.dravono.apps.feature.bravano.ExhibitorFragmentFactory
import com.dravono.apps.feature.bravano.ExhibitorResources
import com.dravono.apps.feature.bravano.BravanoActivity
import com.dravono.apps.feature.bravano.details.ExhibitorDetailsItem
import com.dravono.apps.feature.bravano.details.model.InfoSection
import decoration.ExhibitorDividerDecoration
import bravano.Exhibitor
import bravano.ExhibitorAdapter
import bravano.Header as HeaderItem
import bravano.ListItem
import javax.inject.Inject

class LinkedBravanoListFragment :
    BaseListFragment<
            /* UI Model*/ ListItem,
            /* List State*/ ListState<ListItem>,
            /* ViewModel */ LinkedBravanoViewModel>(),
    ExhibitorAdapter.ExhibitorCallbacks {

    @Inject
    lateinit var filterCommunicator: FilterCommunicator

    /**
     * Lazy, so the bundle is parsed on first use in onAttach; requireArguments throws if the
     * fragment has no arguments.
     */
    private val args: LinkedBravanoListFragmentArgs by lazy {
        LinkedBravanoListFragmentArgs.fromBundle(requireArguments())
    }

    /**
     * createAdapter returns this same instance, so the base class and the divider decoration work
     * with one adapter.
     */
    private val exhibitorAdapter = ExhibitorAdapter(callbacks = this)

    override val noResultsLottieAnim: Int get() = ExhibitorResources.emptyStateImage

    override val noResultsMessage: Int get() = ExhibitorResources.emptyStateMessage

    override val noResultsTitle: Int get() = ExhibitorResources.emptyStateTitle

    override val errorMessage: Int get() = ExhibitorResources.errorStateMessage

    override fun createViewModel(): LinkedBravanoViewModel {
        return ViewModelProvider(this, viewModelFactory).get(LinkedBravanoViewModel::class.java)
    }

    override fun createAdapter(): ExhibitorAdapter {
        return exhibitorAdapter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false

        recyclerView.addItemDecoration(ExhibitorDividerDecoration(createAdapter()))
    }

    /**
     * Maps each exhibitor to a details item in list order: image becomes the logo, group the
     * category and booth the location. This keeps each index equal to the clicked position.
     */
    private fun List<Exhibitor>.toFragmentFactory(): ExhibitorFragmentFactory {
        return ExhibitorFragmentFactory(map { element ->
            with(element) {
                val infoSection = with(element) {
                    InfoSection(
                        name = name,
                        logo = image,
                        category = group,
                        location = booth,
                        isBookmarked = isBookmarked
                    )
                }

                ExhibitorDetailsItem(
                    id = id,
                    eventId = eventId,
                    infoSection = infoSection
                )
            }
        })
    }

    /**
     * If the fragment has no context, such as after detach, nothing is started.
     */
    private fun openBravano(fragmentFactory: ExhibitorFragmentFactory, pos: Int) {
        context?.let { nonNullContext ->
            startActivity(
                BravanoActivity.createIntent(
                    context = nonNullContext,
                    args = BravanoActivity.createArguments(fragmentFactory, pos),
                    primaryColor = appColoringManager.getColoring().primaryColor
                )
            )
        }
    }

    /**
     * The position indexes allBravano, and the factory keeps that order, so the activity opens on
     * the clicked exhibitor.
     */
    override fun onExhibitorClicked(
        exhibitor: Exhibitor,
        allBravano: List<Exhibitor>,
        position: Int
    ) {
        openBravano(allBravano.toFragmentFactory(), position)
    }

    /**
     * The filter communicator is bound before initialize, and both run on every attach.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        viewModel.bindFilterCommunicator(filterCommunicator)
        viewModel.initialize(args.eventId, args.exhibitorId)
    }

    /**
     * Only the exhibitor is forwarded; the new bookmark state is left to the view model.
     */
    override fun onBookmarkChanged(exhibitor: Exhibitor, isBookmarked: Boolean) {
        viewModel.bookmarkExhibitor(exhibitor)
    }

    /**
     * If the items contain exhibitors but no header, the title is the first exhibitor's groupBy.
     * For example, [A(groupBy "X"), B] gives "X". Any header, or an empty list, gives args.label.
     * With no support action bar the title is not set.
     */
    override fun render(state: ListState<ListItem>) {
        super.render(state)
        if (
            state.items.filterIsInstance<HeaderItem>().isEmpty() &&
            state.items.filterIsInstance<Exhibitor>().isNotEmpty()
        ) {
            (activity as? AppCompatActivity)?.supportActionBar?.let { toolbar ->
                toolbar.title = state.items.filterIsInstance<Exhibitor>().first().groupBy
            } ?: return
        } else {
            (activity as? AppCompatActivity)?.supportActionBar?.let { toolbar ->
                toolbar.title = args.label
            }
        }
    }
}
