/*
 * Serves a paged list of a session's forms and handles replies to them. setSessionId must be
 * called before any page is requested. nextPageSource fetches a page of forms and expands each
 * form node into list items. onReset shows two placeholders while loading; merging, page errors
 * and removePlaceholder take them out. submitReply first marks the form as submitted, then sends
 * the selected options. On success it merges the returned items; on failure it restores the form.
 */
package com.dravono.apps.feature.chat.form

import com.dravono.apps.android.coreapi.type.Core_ReplyFormFieldInput
import com.dravono.apps.core.data.toPageResultWithLimit
import com.dravono.apps.core.ui.base.list.BaseListViewModel
import com.dravono.apps.core.ui.base.list.ListState
import app.chat.model.FormListItem as FormElement
import app.chat.model.FormItem as FormEntryItem
import app.chat.model.FormItem
import app.chat.model.FormUpdate
import app.chat.model.ShimmerItem as PlaceholderItem
import app.chat.model.RadioFormItem
import app.logging.Logger

class ChatFormFragment(
    private val mapper: FormItemMapper
) : BaseListViewModel<FormElement>() {

    /**
     * This is read when a page is requested, so it must be set first. Reading it before assignment
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var sessionId: String
    private var endReached: Boolean = false
    override fun nextPageSource() =
        eventsRepository
            .getSessionForms(sessionId, currentKey)
            .map { data ->
                val forms = data.core_planning.forms
                val contentList: List<FormElement> =
                    forms.nodes.map { mapper.buildFormItems(it.fragments.formFragment) }.flatten()
                forms.pageInfo.fragments.pageInfoBis.toPageResultWithLimit(contentList, forms.totalCount)
            }

    fun removePlaceholder() {
        val allButPlaceholder = state.items.filter { it !is PlaceholderItem }
        postState(state.copy(items = allButPlaceholder))
    }

    override fun onPageError(throwable: Throwable) {
        Logger.d(throwable, "Error fetching forms!")
        val errorMessage = exceptionHandler.getErrorMessage(throwable)
        // Clears the placeholders and stops refreshing, so loading rows don't stay on screen next
        // to the error message.
        postState(state.copy(items = state.items.filter { it !is PlaceholderItem }, isRefreshing = false, errorMessage = errorMessage))
    }

    override fun onReset() {
        super.onReset()
        postState(
            ListState(
                items = listOf(PlaceholderItem, PlaceholderItem),
                isRefreshing = true
            )
        )
    }


    fun setSessionId(sessionId: String) {
        this.sessionId = sessionId
    }

    private fun showReplyError(throwable: Throwable, form: FormUpdate) {
        Logger.d(throwable, "Error replying to form: $form")
        val errorMessage = exceptionHandler.getErrorMessage(throwable)
        // For a radio form, every option is set to unselected, so the restored form shows no
        // pending choice. Any other form goes back unchanged.
        val form = if (form is RadioFormItem) {
            // unselect all choices
            val choices2 = form.options.map {
                it.copy(
                    selected = false
                )
            }
            form.copy(options = choices2)
        } else {
            form
        }
        val items = state.items.map {
            // This matches the optimistically submitted FormItem by id and puts the original form
            // back in its place.
            if (it is FormEntryItem && it.id == form.id) {
                form as FormElement
            } else {
                it
            }
        }
        postState(state.copy(items = items, errorMessage = errorMessage))
    }

    private fun onReplySubmitted(replies: List<FormItem>) {
        val items = state.items.toMutableList()

        replies.forEach { reply ->
            val existingIndex = items.indexOfFirst { it is FormItem && it.id == reply.id }

            if (existingIndex >= 0) {
                items[existingIndex] = reply
            } else {
                items.add(reply)
            }

        }
        postState(state.copy(errorMessage = null, items = items))
    }

    fun submitReply(form: FormUpdate) {
        // Each selected option becomes its own reply, with its fieldId as the question and its id
        // as the only answer. Two selected options give two replies.
        val choicesSelected = form.options.filter { it.selected }
        val replies = choicesSelected.map {
            Core_ReplyFormFieldInput(
                questionId = it.fieldId,
                answerIds = listOf(it.id)
            )
        }
        // When nothing is selected, no request is sent and the state is left as it is.
        if (replies.isEmpty()) return // nothing to reply

        // update UI optimistically, while we wait for the reply to be sent
        val submittedItem = form.toFormItem(isSubmitted = true)
        // Only the FormUpdate whose id matches is swapped for its submitted version. All other
        // items stay as they are.
        val optimisticUpdateItems = state.items.map {
            if (it is FormUpdate && it.id == form.id) {
                submittedItem
            } else {
                it
            }
        }
        postState(state.copy(errorMessage = null, items = optimisticUpdateItems))

        // The request runs on the io scheduler. Its result is mapped into list items, and any
        // error goes to showReplyError along with the original form.
        eventsRepository
            .addReplyToForm(form.id, replies = replies)
            .subscribeOn(schedulerProvider.io())
            .map { mapper.buildFormItems(it.reply.form.fragments.formFragment) }
            .subscribe(
                { onReplySubmitted(it) },
                { showReplyError(it, form) })
    }


    override fun mergeItems(current: List<FormElement>, new: List<FormElement>): List<FormElement> {
        // placeholders are dropped from the merged list
        return super.mergeItems(current, new)
            .filterNot { it is PlaceholderItem }
    }

    fun isEndReached(): Boolean {
        return endReached
    }

    fun onItemsMoved(fromPosition: Int, toPosition: Int) {
        // do nothing
    }
}
