/*
 * Turns one server form fragment into list items: each select or multiple-select field becomes a
 * radio or checkbox item, or a TextFormItem with per-option percentages when results should be
 * shown. buildFormItems works out form-wide flags once (own creator, already replied, expired,
 * reply allowed) and applies them to every field. It then sends each field to
 * buildMultipleSelectField or buildSingleSelectField. Those build the options and hand off to
 * buildPollResults when results are shown. Fields that have neither definition are dropped by
 * mapNotNull.
 */
package com.dravono.apps.feature.chat.form

import android.content.res.Resources
import com.dravono.apps.android.coreapi.fragment.FormFragment
import com.dravono.apps.android.coreapi.fragment.MultipleSelectFieldDefinition
import com.dravono.apps.android.coreapi.fragment.SelectFieldDefinition
import com.dravono.apps.android.coreapi.fragment.SelectOptionsValue
import com.dravono.apps.android.coreapi.type.Core_FormType
import network.toDate
import time.DateProvider
import com.dravono.apps.feature.chat.R
import app.chat.model.CheckboxFormItem
import app.chat.model.ChoiceOption
import app.chat.model.FormFieldData
import app.chat.model.FormItem
import app.chat.model.FormUpdate
import app.chat.model.ProgressItem
import app.chat.model.RadioFormItem
import app.chat.model.TextFormItem

class FormItemMapper(
        private val res: Resources,
        private val dateProvider: DateProvider
) {

    fun buildFormItems(fragment: FormFragment): List<FormItem> {
        // The creator counts as self only when it resolves to the Core_SelfUser variant.
        val isCreatorSelf = fragment.creator.asCore_SelfUser != null
        // True when any reply group holds an entry flagged as the user's own; a null flag counts
        // as not own.
        val hasReplied = fragment.replies !== null && fragment.replies!!.any {
            it.replies.any {
                it.isMyOwnReply == true
            }
        }
        val toDate = fragment.availableUntil?.let { it.toDate() }
        // With no availableUntil the form never counts as expired; otherwise it is compared with
        // dateProvider.now().
        val isExpired = toDate !== null && toDate.isBefore(dateProvider.now())
        val isPoll = fragment.type == Core_FormType.POLL_QUIZ
        // Replying is blocked only when all three hold; e.g. a POLL_QUIZ created by this user who
        // may manage it gives canReply false, which also forces results on.
        val canReply = !(isCreatorSelf && fragment.isAllowedToManage && isPoll)
        // Results are shown to the creator, to users who already replied, once the form is closed,
        // or when the form cannot be replied to.
        val shouldShowResults = isCreatorSelf || hasReplied || isExpired || !canReply

        return fragment.formFields.mapNotNull {
            val fieldDef = it.fieldDefinition.fragments
            val multiSelectDef = fieldDef.multipleSelectFieldDefinition
            val selectDef = fieldDef.selectFieldDefinition
            // Multi-select name wins over select name; if neither exists, the localized
            // common_poll string is used.
            val fieldName = multiSelectDef?.name ?: selectDef?.name ?: res.getString(R.string.common_poll)

            // Holds form-level values, so every field of one form carries the same dates, counts
            // and canReply.
            val fieldData = FormFieldData(
                    formId = fragment.id,
                    fieldName = fieldName,
                    totalAttendees = fragment.uniqueUserRepliesCount ?: 0,
                    createdAt = fragment.createdAt.toDate(),
                    availableFrom = fragment.availableFrom?.let { it.toDate() },
                    availableUntil = fragment.availableUntil?.let { it.toDate() },
                    isAdminOrModerator = fragment.isAllowedToManage,
                    canReply = canReply,
            )

            when {
                // The multi-select check comes first, so a definition exposing both fragments is
                // treated as a checkbox field.
                multiSelectDef !== null -> {
                    // The reply is matched by definition id and is null when there are no replies
                    // or none matches.
                    val reply = fragment.replies?.find {
                        it.definition.fragments.multipleSelectFieldDefinition?.id == multiSelectDef.id
                    }
                    buildMultipleSelectField(fieldData, multiSelectDef, reply, shouldShowResults)
                }
                selectDef !== null -> {
                    val reply = fragment.replies?.find {
                        it.definition.fragments.selectFieldDefinition?.id == selectDef.id
                    }
                    buildSingleSelectField(fieldData, selectDef, reply, shouldShowResults)
                }
                else -> null
            }
        }
    }

    private fun buildMultipleSelectField(
        fieldData: FormFieldData,
        multiSelectDef: MultipleSelectFieldDefinition,
        reply: FormFragment.Reply?,
        shouldShowResults: Boolean
    ): FormItem {
        val options = multiSelectDef.selectOptions.map {
            it.fragments.selectOptionsValue.toOption(multiSelectDef.id)
        }

        val field = CheckboxFormItem(
            fieldData = fieldData,
            options = options
        )
        // When results are shown, the checkbox item is wrapped in a TextFormItem, which is why the
        // return type is the wider FormItem.
        return if (shouldShowResults) buildPollResults(field, reply) else field
    }

    private fun buildSingleSelectField(
        fieldData: FormFieldData,
        selectDef: SelectFieldDefinition,
        reply: FormFragment.Reply?,
        shouldShowResults: Boolean
    ): FormItem {
        val options = selectDef.selectOptions.map {
            it.fragments.selectOptionsValue.toOption(selectDef.id)
        }

        val field = RadioFormItem(
            fieldData = fieldData,
            options = options
        )
        return if (shouldShowResults) buildPollResults(field, reply) else field
    }

    private fun buildPollResults(
        field: FormUpdate,
        reply: FormFragment.Reply?,
    ): TextFormItem {
        // The denominator is the reply's unique user count, or 0 when there is no reply.
        val userRepliesCount = reply?.uniqueUserReplyCount ?: 0
        // If the reply or its replies list is null, the elvis below falls back to one row per
        // option with no percentage and nothing selected; an empty but non-null list yields no
        // rows at all.
        val progressItems = reply?.replies?.mapNotNull {
            val percentage = it.totalCount
            // The share is totalCount * 100 / unique users, e.g. 3 of 8 gives 37.5, which toInt
            // below cuts to 37; it stays null when there are no users, which avoids dividing by
            // zero.
            val visualPercentage = when {
                userRepliesCount > 0 && percentage !== null -> {
                    val percent = (percentage * 100f) / userRepliesCount
                    percent
                }
                else -> null
            }
            // Entries without select-field text are skipped, so there can be fewer rows than
            // options.
            val itemText = it.value?.asCore_SelectFieldValue?.text ?: return@mapNotNull null

            ProgressItem(
                name = itemText,
                percentage = visualPercentage?.toInt(),
                isSelected = it.isMyOwnReply ?: false,
                isCorrectAnswer = it.isCorrectAnswer ?: false,
            )
        } ?: field.options.map {
            ProgressItem(
                name = it.itemText,
                percentage = null,
                isSelected = false,
                isCorrectAnswer = false
            )
        }

        return TextFormItem(field, progressItems)
    }

    /**
     * Every option starts enabled and not correct; its id is the option value, and fieldId ties it
     * back to its field.
     */
    private fun SelectOptionsValue.toOption(fieldId: String) = ChoiceOption(
        id = value,
        fieldId = fieldId,
        itemText = text,
        isCorrect = false,
        isEnabled = true
    )
}
