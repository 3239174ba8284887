/*
 * Loads one community and turns it into view states. invoke checks login, posts a loading state,
 * then fetches on the IO scheduler and handles results on the computation scheduler. A successful
 * result applies community coloring and builds the sections. Errors and completion fall back to
 * the sections already shown or to default ones.
 */
package com.dravono.apps.feature.community.details

import com.dravono.apps.android.coreapi.CommunityQuery
import com.dravono.apps.android.coreapi.fragment.Community
import com.dravono.apps.core.data.PreferencesManager
import com.dravono.apps.core.ui.base.ActionCallback
import com.dravono.apps.core.ui.base.BaseEventViewModel
import app.logging.Logger
import sections.CommunitySection
import appstate.AppStateManager

class CommunityPresenter(
    private val sectionGenerator: CommunityPageSectionsGenerator,
    private val joinEventSectionGenerator: CommunitySectionProvider,
    private val stateManager: AppStateManager,
    private val preferencesManager: PreferencesManager,
    private val communityColoringAdjustment: CommunityColoringHelper,
) : BaseEventViewModel<CommunityViewState>(),
    ActionCallback {
    /**
     * Set through setCommunityId, which must run before invoke, or reading this property throws.
     */
    private lateinit var communityId: String

    override fun invoke() {
        // Disposes any earlier fetch so that a repeated invoke leaves only one subscription
        // posting state.
        clearDisposables()

        val isLoggedIn = stateManager.isLoggedIn()
        // A logged-out user gets a non-loading state flagged as having no network, and no fetch
        // starts.
        if (!isLoggedIn) {
            postState(
                CommunityViewState(
                    isLoading = false,
                    isNetworkAvailable = false
                )
            )
            return
        }
        // Keeps the sections already shown while reloading, so a refresh does not blank the page.
        postState(
            if (hasState()) {
                CommunityViewState(sections = state.sections, isLoading = true)
            } else {
                CommunityViewState(isLoading = true)
            }
        )
        val singleFetchObservable =
            eventsRepository.getCommunity(communityId)
                .subscribeOn(schedulerProvider.ioScheduler)
                .observeOn(schedulerProvider.computationScheduler)

        addDisposable(
            singleFetchObservable.subscribe(
                this::onCommunityFetched,
                this::onError,
                this::onRefreshCompleted
            )
        )
    }

    fun setCommunityId(communityId: String) {
        this.communityId = communityId
        eventsRepository.setSelectedCommunity(communityId)
        // Records in preferences that a single community has been opened.
        preferencesManager.alreadyLaunchedSingleCommunity = true
    }

    private fun onCommunityFetched(data: CommunityQuery.Data) {
        val communityInfo: Community = data.core_communities.nodes.first().fragments.community
        // Coloring is applied before the sections are built from the same data.
        communityColoringAdjustment.applyColoring(info = communityInfo)

        val sections: List<CommunitySection?> = sectionGenerator.buildSections(data)
        postState(
            CommunityViewState(
                sections = sections.filterNotNull(),
                name = communityInfo.name
            )
        )
    }

    private fun onError(e: Throwable) {
        Logger.d(e, "Error fetching community details!")

        val message: String? = exceptionHandler.getErrorMessage(e)
        // On error the sections already shown are kept, together with the error message.
        var sections: List<CommunitySection?> = state.sections

        // With no sections yet, fall back to the default ones
        if (sections.isEmpty()) {
            sections = joinEventSectionGenerator.buildSections()
        }
        postState(
            CommunityViewState(
                sections = sections.filterNotNull(),
                isLoading = false,
                errorMessage = message
            )
        )
    }

    private fun onRefreshCompleted() {
        // Completion only clears the loading flag when sections exist; otherwise it shows the
        // default sections.
        if (state.sections.isNotEmpty()) {
            postState(state.copy(isLoading = false))
        } else {
            val sections: List<CommunitySection?> = joinEventSectionGenerator.buildSections()
            postState(
                CommunityViewState(
                    sections = sections.filterNotNull(),
                    isLoading = false,
                )
            )
        }
    }
}
