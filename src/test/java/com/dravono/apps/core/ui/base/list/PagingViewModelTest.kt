/*
 * Drives PagingViewModel through a subclass whose page source replays a fixed list of observables,
 * one per call, and records the cursor key each call saw. The tests check four things: pages
 * append until one says there is no next page, an empty first page gives an empty list, a failed
 * page keeps earlier items and is retried with the same cursor, and reset starts again from a null
 * cursor.
 */
package com.dravono.apps.core.ui.base.list

import android.app.Application
import app.paging.CursorPaginatedResponse
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import scheduler.SchedulerProvider

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PagingViewModelTest {

    private class Pages(val pages: List<Observable<CursorPaginatedResponse<String>>>) : PagingViewModel<String, ListState<String>>() {
        val keys = mutableListOf<String?>()

        init {
            // Trampoline schedulers let each page finish inside loadNextPage, so state can be
            // asserted right after the call.
            schedulerProvider = SchedulerProvider(Schedulers.trampoline(), Schedulers.trampoline())
            postStateImmediately(createState())
        }

        override fun nextPageSource(): Observable<CursorPaginatedResponse<String>> {
            // The n-th call returns the n-th observable, so each test's list needs one entry per
            // expected request or the index goes out of range.
            keys += currentKey
            return pages[keys.size - 1]
        }

        override fun publishItems(items: List<String>) = postStateImmediately(ListState(items))

        override fun onPageError(exception: Throwable) = postStateImmediately(state.copy(errorMessage = exception.message))

        override fun notifyItemsInserted(position: Int, size: Int) {}

        override fun createState() = ListState<String>()
    }

    private fun page(next: Boolean, cursor: String?, vararg items: String) =
        Observable.just(CursorPaginatedResponse(next, false, null, cursor, items.size, null, items.toList()))

    @Test
    fun pagesAppendFromTheLastCursorUntilNoNextPage() {
        val vm = Pages(listOf(page(true, "c1", "a", "b"), page(false, "c2", "c")))
        vm.loadNextPage()
        vm.loadNextPage()
        vm.loadNextPage()
        assertEquals(listOf("a", "b", "c"), vm.state.items)
        // The third loadNextPage makes no request because the second page reported no next page,
        // so only two keys are recorded.
        assertEquals(listOf(null, "c1"), vm.keys)
        assertNull(vm.state.errorMessage)
    }

    @Test
    fun emptyFirstPageLeavesAnEmptyList() {
        val vm = Pages(listOf(page(false, null)))
        vm.loadNextPage()
        assertEquals(emptyList<String>(), vm.state.items)
    }

    @Test
    fun errorKeepsItemsAndTheNextPageCanBeRetried() {
        val vm = Pages(listOf(page(true, "c1", "a"), Observable.error(IllegalStateException("offline")), page(false, "c2", "b")))
        vm.loadNextPage()
        vm.loadNextPage()
        assertEquals("offline", vm.state.errorMessage)
        assertEquals(listOf("a"), vm.state.items)
        vm.loadNextPage()
        assertEquals(listOf("a", "b"), vm.state.items)
        // The retry reuses c1, because the failed page did not advance the cursor.
        assertEquals(listOf(null, "c1", "c1"), vm.keys)
    }

    @Test
    fun resetReloadsFromTheFirstPage() {
        val vm = Pages(listOf(page(false, "c1", "a"), page(false, "c9", "z")))
        vm.loadNextPage()
        vm.reset()
        assertEquals(listOf("z"), vm.state.items)
        // Both keys are null: reset drops the c1 cursor, so the reload asks for the first page
        // again.
        assertEquals(listOf(null, null), vm.keys)
    }
}
