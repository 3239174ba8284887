/*
 * Feeds the company search list and runs the join request. `setSearchQuery` stores the query and
 * calls `invoke()`. `nextPageSource` then fetches a page for that query and the current cursor,
 * and maps each company to a `CompanyItem`. While a page loads, `onNextPageStart` appends shimmer
 * placeholders, which `publishItems` and `onPageError` remove again. `joinCompany` moves the state
 * through `isJoining` to either `joined` or `errorMessage`, and it remembers the company for the
 * fragment's success message.
 */
package com.dravono.apps.feature.people.company

import com.dravono.apps.android.coreapi.type.Core_CompanyUserStatus
import com.dravono.apps.core.data.ContactRepository
import com.dravono.apps.core.ui.adapter.tags.TextTag
import com.dravono.apps.core.ui.base.list.PagingViewModel
import com.dravono.apps.core.ui.model.Company
import extensions.listOfCopies
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.logging.Logger
import app.paging.CursorPaginatedResponse as CursorPaginatedListResponse

class JoinCompanyViewModel(
    private val userRepository: ContactRepository,
) : PagingViewModel<HeaderItem, JoinCompanyViewState>() {

    /**
     * Set by `joinCompany` and read through `getCompany` after the state reports `joined`.
     */
    private var company: Company? = null
    private var searchQuery: String? = null

    private val initialState = JoinCompanyViewState()

    override fun createState() = initialState

    override fun nextPageSource(): Observable<CursorPaginatedListResponse<HeaderItem>> {
        val query = searchQuery
        // A blank or null query produces an empty page without calling the repository.
        if (query.isNullOrBlank()) {
            return Observable.just(CursorPaginatedListResponse.empty())
        }
        return userRepository.getCompanies(query, currentKey)
            .map { page -> mapCompaniesPage(page) }
    }

    fun getCompany() = company

    fun getSearchQuery() = searchQuery

    fun setSearchQuery(query: String) {
        searchQuery = query
        invoke()
    }

    fun joinCompany(company: Company) {
        this.company = company
        // Join the new company
        postState(state.copy(isJoining = true))
        // `companyId` must be non-null here; the request runs on the io scheduler.
        userRepository.joinCompany(company.companyId!!)
            .subscribeOn(schedulerProvider.ioScheduler)
            .subscribeBy(
                onError = ::onJoinError,
                onComplete = {
                    postState(state.copy(isJoining = false, joined = true))
                },
            )
    }

    private fun mapCompaniesPage(
        page: CursorPaginatedListResponse<com.dravono.apps.android.coreapi.fragment.Company>,
    ): CursorPaginatedListResponse<HeaderItem> {
        // Companies whose mapped model `isEmpty()` are dropped, so a page can hold fewer items
        // than the response did.
        return page.mapNotNull { company ->
            val item = CompanyItem(mapCompany(company))
            item.takeUnless { it.company.isEmpty() }
        }
    }

    private fun mapCompany(company: com.dravono.apps.android.coreapi.fragment.Company): Company {
        // A null tag list stays null; null entries inside the list are skipped.
        val tags = company.tags?.filterNotNull()?.map { tag -> TextTag(tag, followAppColoring = true) }
        return Company(
            company.id,
            company.name,
            company.description,
            company.websiteUrl,
            company.industry,
            company.logoUrl,
            company.size,
            tags,
            company.userStatus == Core_CompanyUserStatus.ADMIN,
        )
    }

    private fun onJoinError(error: Throwable) {
        Logger.d(error, "Error joining company")
        val errorMessage = exceptionHandler.getErrorMessage(error)
        // Clearing `isJoining` lets the fragment dismiss its dialog, while `joined` stays
        // unchanged.
        postState(state.copy(isJoining = false, errorMessage = errorMessage))
    }

    override fun onNextPageStart() {
        super.onNextPageStart()
        var list = state.items
        // The trailing-shimmer check prevents adding placeholders twice. A reload appends 7 of
        // them, for example 0 items become 7 placeholders. A next-page load appends one, for
        // example 20 items become 21 rows.
        if (list.lastOrNull() !is ShimmerItem) {
            val shimmerItems = listOfCopies(ShimmerItem, if (isReloading) 7 else 1)
            list = list + shimmerItems
        }
        postState(state.copy(items = list, isRefreshing = isReloading))
    }

    override fun publishItems(items: List<HeaderItem>) {
        // The state is rebuilt from `JoinCompanyViewState(list)`, so every field except `items`
        // takes its constructor default.
        val list = items.filterNot { it is ShimmerItem }
        postState(JoinCompanyViewState(list))
    }

    override fun onPageError(throwable: Throwable) {
        Logger.d(throwable, "Error fetching companies")
        val message = exceptionHandler.getErrorMessage(throwable)
        // Keeps the items already shown, drops the placeholders and stops only the refresh indicator.
        val list = state.items.filterNot { it is ShimmerItem }
        // The `copy` keeps the `isJoining` and `joined` flags as they were.
        postState(state.copy(items = list, isRefreshing = false, errorMessage = message))
    }

    override fun notifyItemsInserted(position: Int, size: Int) {
        // Nothing to do for this list
    }
}
