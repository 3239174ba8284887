/*
 * Backs the language picker. showLanguages builds LanguageItem rows under headers, and
 * updateSelection moves the selected flag to one row. changeLanguage saves the chosen code on the
 * user through userRepository and applies it locally once that succeeds. Each step publishes a
 * LanguageViewState with postStateImmediately. The error and success paths copy the current state,
 * which keeps the shown list.
 */
package com.dravono.apps.android.ui.me.language

import android.content.Context
import io.reactivex.rxjava3.kotlin.subscribeBy
import com.dravono.apps.android.coreapi.type.Core_LanguageEnum
import com.dravono.apps.android.coreapi.type.Core_UserInput
import com.dravono.apps.android.gulfood.R
import com.dravono.apps.core.data.ContactRepository
import com.dravono.apps.core.data.LocaleRepository
import com.dravono.apps.core.ui.base.BaseEventViewModel
import com.apollographql.apollo.api.Input
import resources.StringResourceProvider
import timber.log.Timber
import java.util.Locale

class LanguageViewModel(
    private val userRepository: ContactRepository,
    private val utilityRepository: LocaleRepository,
    private val stringResourceProvider: StringResourceProvider,
    private val context: Context
) : BaseEventViewModel<LanguageViewState>() {

    /**
     * Returns every Language, ordered by native name, with isSelected set where it matches the
     * default Locale read at call time.
     */
    private fun buildLanguageItems(): List<LanguageItem> {
        val currentLanguage = Locale.getDefault()
        return Language.values()
            .sortedBy { it.languageNameNative }
            .map { LanguageItem(it, isSelected = it.matches(currentLanguage)) }
    }

    /**
     * Logs the throwable, then posts the current state with loading and localeChanged cleared and
     * exceptionHandler's message added.
     */
    private fun onError(e: Throwable) {
        Timber.e(e)
        state.let {
            val errorMessage = exceptionHandler.getErrorMessage(e)
            it.copy(isLoading = false, localeChanged = false, errorMessage = errorMessage)
        }.let { state ->
            postStateImmediately(state)
        }
    }

    fun showLanguages() {
        // Entries are compared with each Language's toString(), so both must use the same form for
        // a language to count as an event language.
        val eventLanguages = eventsRepository.getTranslationLanguages()
        val contentList = mutableListOf<LanguageListItem>()
        // Event languages come first, followed by interface-only languages
        val groupedLanguages = buildLanguageItems()
            .map { item ->
                item.copy(
                    eventLanguage = eventLanguages.contains(item.language.toString())
                )
            }
            .groupBy { it.eventLanguage }
            .entries
            .sortedByDescending { it.key }

        // Sorting keys descending puts the true group first, so headerText holds the tooltip
        // before the interface-only header is added. With no event languages, that header gets a
        // null tooltip.
        var headerText: String? = null
        groupedLanguages.forEach { entry ->
            if (entry.key) {
                headerText = stringResourceProvider.getString(R.string.settings_language_header_interface_only_tooltip)
                contentList.add(Header(stringResourceProvider.getString(R.string.settings_language_header_event), null))
            } else {
                contentList.add(Header(stringResourceProvider.getString(R.string.settings_language_header_interface_only), headerText))
            }
            contentList.addAll(entry.value)
        }

        val state = LanguageViewState(
            languageList = contentList
        )
        postStateImmediately(state)
    }

    /**
     * Sets isSelected only on the LanguageItems whose native name matches the selection and leaves
     * headers untouched. A null list or selection posts nothing. A fresh state drops any
     * errorMessage.
     */
    fun updateSelection(itemList: List<LanguageListItem>?, selectedItem: LanguageItem?) {
        itemList ?: return
        val newList = mutableListOf<LanguageListItem>()
        if (selectedItem == null) return
        for (i in itemList) {
            if (i is LanguageItem && selectedItem.language.languageNameNative == i.language.languageNameNative) {
                newList.add(i.copy(isSelected = true))
            } else if (i is LanguageItem && selectedItem.language.languageNameNative != i.language.languageNameNative) {
                newList.add(i.copy(isSelected = false))
            } else {
                newList.add(i)
            }
        }
        val state = LanguageViewState(isLoading = false,
            languageList = newList,
            localeChanged = false
        )
        postStateImmediately(state)
    }

    /**
     * The codes are joined with an underscore, so "en" and "US" give "en_US".
     */
    fun changeLanguage(languageCode: String, languageCountryCode: String) {
        postStateImmediately(state.copy(isLoading = true))
        addDisposable(
            userRepository.updateUser(Core_UserInput(language = Input.optional(Core_LanguageEnum.safeValueOf("${languageCode}_$languageCountryCode"))))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainScheduler)
                .doOnError { showLanguages() }
                .subscribeBy(::onError) {
                    state.let {
                        utilityRepository.applyLanguage("${languageCode}_$languageCountryCode", context)
                        it.copy(isLoading = false, localeChanged = true)
                    }.let { state ->
                        postStateImmediately(state)
                    }
                }
        )
    }
}
