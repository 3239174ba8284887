/*
 * Emits SearchView query events to a subscriber, one event per text change and one per submit.
 * Subscribing must happen on the main thread. The listener both receives the view's callbacks and
 * serves as the subscriber's disposable, so disposing it unregisters it from the view.
 * produceValue builds a non-submitted event from the view's current query.
 */
package app.search

import androidx.appcompat.widget.SearchView
import io.reactivex.rxjava3.android.MainThreadDisposable
import app.mainthread.requireMainThread
import app.observable.ObservableValue
import io.reactivex.rxjava3.core.Observer

internal class SearchViewQueryTextObservable(
    private val view: SearchView
) : ObservableValue<SearchViewQueryTextEvent>() {

    /**
     * If requireMainThread reports false, nothing is registered. The observer gets the disposable
     * before the listener is attached, so it can dispose before any event arrives.
     */
    override fun subscribeSource(observer: Observer<in SearchViewQueryTextEvent>) {
        if (!requireMainThread(observer)) {
            return
        }

        val listener = Listener(view, observer)
        observer.onSubscribe(listener)
        view.setOnQueryTextListener(listener)
    }

    /**
     * This builds a snapshot from the view's current query, always marked as not submitted.
     */
    override fun produceValue(): SearchViewQueryTextEvent {
        return SearchViewQueryTextEvent(
            view = view,
            queryText = view.query,
            isSubmitted = false
        )
    }

    private class Listener(
        private val view: SearchView,
        private val observer: Observer<in SearchViewQueryTextEvent>
    ) : MainThreadDisposable(), SearchView.OnQueryTextListener {

        /**
         * Returning true marks the change as handled. After disposal it returns false and no event
         * is sent.
         */
        override fun onQueryTextChange(s: String): Boolean {
            if (!isDisposed) {
                observer.onNext(
                    SearchViewQueryTextEvent(
                        view = view,
                        queryText = s,
                        isSubmitted = false
                    )
                )
                return true
            }

            return false
        }

        /**
         * The event takes its text from view.query rather than the callback argument, and it is
         * flagged as submitted.
         */
        override fun onQueryTextSubmit(query: String): Boolean {
            if (!isDisposed) {
                observer.onNext(
                    SearchViewQueryTextEvent(
                        view = view,
                        queryText = view.query,
                        isSubmitted = true
                    )
                )
                return true
            }

            return false
        }

        /**
         * MainThreadDisposable runs this on the main thread. Clearing the view's listener stops
         * further callbacks.
         */
        override fun onDispose() {
            view.setOnQueryTextListener(null)
        }
    }
}
