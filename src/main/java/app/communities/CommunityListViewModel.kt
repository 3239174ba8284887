/*
 * Pages through the community list and emits one-shot navigation events. nextPageSource fetches a
 * page for the base class's currentKey and converts it into a CursorPaginatedResponse.
 * onNextPageStart appends skeleton rows while a page loads, and publishItems and onPageError strip
 * them again. onStart clears the list and, unless a single community was already launched, listens
 * to the app config so that a configured singleCommunityId selects that community and emits
 * ShowCommunity. events is a SingleEventLiveData, so each event is delivered as a single
 * occurrence.
 */
package app.communities

import androidx.lifecycle.LiveData
import com.dravono.apps.android.coreapi.CommunityListQuery
import com.dravono.apps.core.data.AppConfigRepository
import com.dravono.apps.core.data.PreferencesManager
import com.dravono.apps.core.data.model.AppConfig
import com.dravono.apps.core.data.toPageResultWithLimit
import com.dravono.apps.core.ui.base.list.BaseListViewModel
import com.dravono.apps.core.ui.base.list.ListState
import app.coloring.ColoringManager
import app.extensions.repeatItem
import app.items.CommunityItem
import app.items.EmptyItem
import app.items.ListItem
import app.items.LoadingItem
import app.items.SkeletonItem
import app.liveevent.SingleEventLiveData
import app.paging.CursorPaginatedResponse
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import timber.log.Timber

class CommunityListViewModel(
    private val configRepository: AppConfigRepository,
    private val preferencesManager: PreferencesManager,
    private val appColoringManager: ColoringManager
) : BaseListViewModel<ListItem>() {

    /**
     * Holds the app-config subscription. onStart disposes and clears it each time, so repeated
     * starts never stack subscriptions.
     */
    private var subscription: Disposable? = null

    /**
     * events exposes this same object, typed as read-only LiveData.
     */
    private val mutableState = SingleEventLiveData<CommunityEvent>()
    val events: LiveData<CommunityEvent> = mutableState

    override fun nextPageSource(): Observable<CursorPaginatedResponse<ListItem>> =
        eventsRepository
            .getCommunityList(currentKey)
            .map { data -> data.toCommunityListState() }

    fun onRangeChanged(startPosition: Int, itemCount: Int) = Unit

    /**
     * Example: with 3 communities loaded and more pages left, the list grows to 3 + 7 skeletons =
     * 10 rows; on the last page only 1 skeleton is added.
     */
    override fun onNextPageStart() {
        super.onNextPageStart()

        var list = state.items
        // Checking the last item stops a second call, made before the page arrives, from appending
        // skeletons twice.
        if (list.lastOrNull() !is SkeletonItem) {
            list = list + repeatItem(SkeletonItem, if (hasMorePages()) 7 else 1)
        }

        // isRefreshing follows hasMorePages, so it is false while the final page loads.
        postState(state.copy(items = list, isRefreshing = hasMorePages()))
    }

    /**
     * Builds a fresh ListState, so any fields not passed take ListState's defaults rather than the
     * previous state's values.
     */
    override fun publishItems(items: List<ListItem>) {
        val cleanItems = items.filterNot { it is SkeletonItem }
        postState(ListState(items = cleanItems))
    }

    /**
     * Keeps the items already loaded and removes only the skeletons, then attaches the mapped
     * error text with refreshing turned off.
     */
    override fun onPageError(throwable: Throwable) {
        Timber.e(throwable, "Error fetching communities next page!")
        val error = exceptionHandler.getErrorMessage(throwable)
        val cleanItems = state.items.filterNot { it is SkeletonItem }
        postState(ListState(items = cleanItems, isRefreshing = false, errorMessage = error))
    }

    /**
     * An id from getSelectedCommunityId produces ShowPendingCommunity. Failing that, the stored
     * config's singleCommunityId produces ShowCommunity. If both are null, nothing is emitted.
     */
    fun openPendingCommunity() {
        eventsRepository.getSelectedCommunityId()?.let {
            mutableState.setValue(CommunityEvent.ShowPendingCommunity(it))
        } ?: preferencesManager.appConfig?.singleCommunityId?.let {
            mutableState.setValue(CommunityEvent.ShowCommunity(it))
        }
    }

    override fun onStart() {
        super.onStart()
        subscription?.dispose()
        subscription = null
        postState(ListState(items = emptyList()))
        if (!preferencesManager.alreadyLaunchedSingleCommunity) {
            // observeOn the main scheduler is needed because onNewAppConfig calls
            // LiveData.setValue, which must run on the main thread.
            subscription = configRepository.getAppConfigStream()
                .observeOn(schedulerProvider.mainScheduler)
                .subscribeBy(
                    onError = { Timber.e(it, "Error subscribing on new app config!") },
                    onNext = ::onNewAppConfig
                ).addTo()
        }

        // Resets the coloring on every start, whether or not the config subscription is made.
        appColoringManager.resetToDefault()
    }

    /**
     * A config without singleCommunityId is ignored. Otherwise the id is passed to
     * setSelectedCommunity before the event is emitted.
     */
    private fun onNewAppConfig(config: AppConfig) {
        val communityId = config.singleCommunityId ?: return
        eventsRepository.setSelectedCommunity(communityId)
        mutableState.setValue(CommunityEvent.ShowCommunity(communityId))
    }

    /**
     * totalCount and pageInfo come from the same response and are handed with the items to
     * toPageResultWithLimit.
     */
    private fun CommunityListQuery.Data.toCommunityListState(): CursorPaginatedResponse<ListItem> {
        val totalCount = core_communities.totalCount
        val pageInfo = core_communities.pageInfo.fragments.pageInfoBis
        val nodes = core_communities.nodes
            .map { node -> CommunityItem.from(node.fragments.basicCommunity) }
            .toMutableList<ListItem>()

        // Without any community, show the empty-state items instead
        if (totalCount <= 0) {
            nodes.add(LoadingItem)
            nodes.add(EmptyItem)
        }

        // When totalCount is zero or negative, nodes holds only the LoadingItem and EmptyItem
        // appended above.
        return pageInfo.toPageResultWithLimit(nodes, totalCount)
    }
}
