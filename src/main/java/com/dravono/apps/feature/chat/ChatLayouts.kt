/*
 * Names the layout resource ids used across the chat feature, read from its R. Several names point
 * to one layout: loadingItem, sectionItem, SHIMMER_ITEM and shimmerItem all give
 * chat_loading_item.
 */
package com.dravono.apps.feature.chat

/**
 * Layout ids of the chat feature.
 */
object ChatLayouts {
    // chat form and participants
    val formContainer = R.layout.chat_form_container
    val formRadio = R.layout.chat_form_radio
    val formRadioOption = R.layout.chat_form_radio_option
    val formCheckbox = R.layout.chat_form_checkbox
    val formCheckboxOption = R.layout.chat_form_checkbox_option
    val formText = R.layout.chat_form_text
    val formProgressItem = R.layout.chat_form_progress_item
    val itemParticipant = R.layout.chat_item_participant
    val fragmentParticipants = R.layout.chat_fragment_participants
    val accountItem = R.layout.chat_account_item
    val accountList = R.layout.chat_account_list
    val chatList = R.layout.chat_list
    val conversationItem = R.layout.chat_conversation_item
    /**
     * chip, participantTile and userItem point at video_ layouts, not chat_ ones.
     */
    val chip = R.layout.video_chip
    val groupChatDetails = R.layout.group_chat_details
    val loadingItem = R.layout.chat_loading_item
    val participantItem = R.layout.chat_participant_item
    val sectionItem = R.layout.chat_loading_item
    val participantTile = R.layout.video_participant_tile
    val userItem = R.layout.video_user_item
    // chat room
    @JvmField val chatRoom = R.layout.chat_room
    val QUESTION_ITEM = R.layout.chat_question_item
    val SHIMMER_ITEM = R.layout.chat_loading_item
    val chatDetails = R.layout.chat_details
    val shimmerItem = R.layout.chat_loading_item
    val descriptionItem = R.layout.chat_description_item
    // chat bindings
    @JvmField val chatHeader = R.layout.chat_header
    @JvmField val chatLabel = R.layout.chat_label
    @JvmField val chatSpacer = R.layout.chat_spacer
}
