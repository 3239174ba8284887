package com.dravono.apps.core.ui.utils.autocomplete

import android.widget.AutoCompleteTextView
import bj.l
import app.imagepicker.addTextListener
import si.m_2
import si.n_2
import si.r_2
import ti.b_2
import ti.c_2
import java.util.concurrent.TimeUnit
import timber.log.Timber

class AutocompleteManager(
    private val source: SuggestionSource,
    private val scheduler: r_2 = ej.a_2.d()
) {

    interface SuggestionSource {
        fun getSuggestions(query: String): m_2<List<String>>
    }

    private var view: AutoCompleteTextView? = null
    private var adapter: SuggestionAdapter? = null
    private val disposables = b_2()
    private var suggestionsSubscription: c_2? = null

    fun attach(view: AutoCompleteTextView, adapter: SuggestionAdapter) {
        detach()
        this.view = view
        this.adapter = adapter

        val textChange = m_2.n<String> { emitter ->
            view.observeTextChanges(emitter)
        }.o(500, TimeUnit.MILLISECONDS)

        val subscription = textChange.l {
            requestSuggestions(it)
        }

        disposables.b(subscription)
    }

    fun detach() {
        this.view = null
        this.adapter = null
        disposables.d()
    }

    private fun AutoCompleteTextView.observeTextChanges(emitter: n_2<String>) {
        addTextListener {
            emitter.g(it.toString())
        }
    }

    private fun requestSuggestions(query: String) {
        suggestionsSubscription?.dispose()

        if (this.view != null && this.adapter != null) {
            val subscription = source.getSuggestions(query)
                .r0(scheduler)
                .f0(ri.b_2.c())
                .l({
                    Timber.e(it, "Error fetching suggestions")
                }) { applySuggestions(it) }

            suggestionsSubscription = subscription
            disposables.b(subscription)
        } else {
            Timber.w("AutocompleteManager is not attached to view or adapter, ignoring request.")
        }
    }

    private fun applySuggestions(suggestions: List<String>) {
        adapter?.setItems(suggestions)
    }

}
