package com.dravono.apps.android.ui.conversation.list;

import com.dravono.apps.core.data.ChatRepository;

import ij.a_2;

import resources.StringResourceProvider;

/**
 * Produces a ConversationsViewModel from a chat repository and a string resource provider.
 */
public final class ConversationListFactory implements ci.e_2<ConversationsViewModel> {
    private final a_2<ChatRepository> chatRepository;
    private final a_2<StringResourceProvider> stringResourceProvider;

    public ConversationListFactory(
            a_2<ChatRepository> chatRepository,
            a_2<StringResourceProvider> stringResourceProvider) {
        this.chatRepository = chatRepository;
        this.stringResourceProvider = stringResourceProvider;
    }

    public static ConversationListFactory create(
            a_2<ChatRepository> chatRepository,
            a_2<StringResourceProvider> stringResourceProvider) {
        return new ConversationListFactory(chatRepository, stringResourceProvider);
    }

    public static ConversationsViewModel newInstance(ChatRepository chatRepository, StringResourceProvider stringResourceProvider) {
        return new ConversationsViewModel(chatRepository, stringResourceProvider);
    }

    @Override
    public ConversationsViewModel get() {
        // Builds a new view model on each call, resolving both fields left to right.
        return newInstance(chatRepository.get(), stringResourceProvider.get());
    }
}
