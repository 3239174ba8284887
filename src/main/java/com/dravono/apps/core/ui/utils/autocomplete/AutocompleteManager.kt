/*
 * Turns typing in an AutoCompleteTextView into suggestion lookups. attach wraps the view's text
 * listener in an Observable debounced by 500 ms, and each settled query goes to
 * requestSuggestions. requestSuggestions disposes the previous lookup, then asks the
 * SuggestionSource on the given scheduler and hands results to the adapter's setItems on the
 * Android main thread. The view and adapter fields hold the attached state: detach nulls them and
 * clears every subscription, and attach calls detach first, so a second attach replaces the first.
 */
package com.dravono.apps.core.ui.utils.autocomplete

import android.widget.AutoCompleteTextView
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.imagepicker.addTextListener
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import timber.log.Timber

/**
 * scheduler is where getSuggestions is subscribed; it defaults to Schedulers.io().
 */
class AutocompleteManager(
    private val source: SuggestionSource,
    private val scheduler: Scheduler = Schedulers.io()
) {

    interface SuggestionSource {
        fun getSuggestions(query: String): Observable<List<String>>
    }

    private var view: AutoCompleteTextView? = null
    private var adapter: SuggestionAdapter? = null
    private val disposables = CompositeDisposable()
    /**
     * Holds only the latest lookup, so a newer query can cancel an older one before its results
     * reach the adapter.
     */
    private var suggestionsSubscription: Disposable? = null

    fun attach(view: AutoCompleteTextView, adapter: SuggestionAdapter) {
        detach()
        this.view = view
        this.adapter = adapter

        // Typing "ab" and then "abc" within 500 ms yields a single query, "abc", sent 500 ms after
        // the last change.
        val textChange = Observable.create<String> { emitter ->
            view.observeTextChanges(emitter)
        }.debounce(500, TimeUnit.MILLISECONDS)

        val subscription = textChange.subscribeBy {
            requestSuggestions(it)
        }

        disposables.add(subscription)
    }

    fun detach() {
        this.view = null
        this.adapter = null
        // clear disposes the text subscription and any running lookup, but leaves the composite
        // usable for a later attach.
        disposables.clear()
    }

    private fun AutoCompleteTextView.observeTextChanges(emitter: ObservableEmitter<String>) {
        addTextListener {
            emitter.onNext(it.toString())
        }
    }

    private fun requestSuggestions(query: String) {
        suggestionsSubscription?.dispose()

        // A query that arrives without an attached view and adapter is logged and dropped rather
        // than fetched.
        if (this.view != null && this.adapter != null) {
            val subscription = source.getSuggestions(query)
                .subscribeOn(scheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy({
                    // Errors are only logged, so the adapter keeps the items it already had.
                    Timber.e(it, "Error fetching suggestions")
                }) { applySuggestions(it) }

            suggestionsSubscription = subscription
            disposables.add(subscription)
        } else {
            Timber.w("AutocompleteManager is not attached to view or adapter, ignoring request.")
        }
    }

    private fun applySuggestions(suggestions: List<String>) {
        adapter?.setItems(suggestions)
    }

}
