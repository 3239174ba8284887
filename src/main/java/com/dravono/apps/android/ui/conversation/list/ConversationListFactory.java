/*
 * Dagger factory for ConversationsViewModel, which takes a ChatRepository and a
 * StringResourceProvider. get resolves both providers in that order and passes them to
 * newInstance, which builds a new view model on each call. create wraps the providers without
 * resolving them.
 */
package com.dravono.apps.android.ui.conversation.list;

import com.dravono.apps.core.data.ChatRepository;

import javax.inject.Provider;

import resources.StringResourceProvider;
import dagger.internal.Factory;

public final class ConversationListFactory implements Factory<ConversationsViewModel> {
    private final Provider<ChatRepository> chatRepository;
    private final Provider<StringResourceProvider> stringResourceProvider;

    public ConversationListFactory(
            Provider<ChatRepository> chatRepository,
            Provider<StringResourceProvider> stringResourceProvider) {
        this.chatRepository = chatRepository;
        this.stringResourceProvider = stringResourceProvider;
    }

    public static ConversationListFactory create(
            Provider<ChatRepository> chatRepository,
            Provider<StringResourceProvider> stringResourceProvider) {
        return new ConversationListFactory(chatRepository, stringResourceProvider);
    }

    public static ConversationsViewModel newInstance(ChatRepository chatRepository, StringResourceProvider stringResourceProvider) {
        return new ConversationsViewModel(chatRepository, stringResourceProvider);
    }

    @Override
    public ConversationsViewModel get() {
        // No caching: two calls give two view models, which share a repository only if its
        // provider returns the same object.
        return newInstance(chatRepository.get(), stringResourceProvider.get());
    }
}
