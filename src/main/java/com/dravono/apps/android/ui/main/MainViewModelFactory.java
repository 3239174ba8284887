/*
 * Dagger factory for MainViewModel, combining notification, chat, auth and contact repositories,
 * each from its own provider. get resolves all four and passes them to newInstance, which calls
 * the constructor and returns a new view model. create builds the factory from the providers
 * alone, deferring every lookup until get.
 */
package com.dravono.apps.android.ui.main;

import dagger.internal.Factory;

import com.dravono.apps.core.data.AuthRepository;
import com.dravono.apps.core.data.NotificationRepository;
import com.dravono.apps.core.data.ContactRepository;
import com.dravono.apps.core.data.ChatRepository;
import javax.inject.Provider;

public final class MainViewModelFactory implements Factory<MainViewModel> {
    private final Provider<NotificationRepository> notificationRepository;
    private final Provider<ChatRepository> chatRepository;
    private final Provider<AuthRepository> authRepository;
    private final Provider<ContactRepository> contactRepository;

    public MainViewModelFactory(
            Provider<NotificationRepository> notificationRepository,
            Provider<ChatRepository> chatRepository,
            Provider<AuthRepository> authRepository,
            Provider<ContactRepository> contactRepository) {
        this.notificationRepository = notificationRepository;
        this.chatRepository = chatRepository;
        this.authRepository = authRepository;
        this.contactRepository = contactRepository;
    }

    public static MainViewModelFactory create(
            Provider<NotificationRepository> notificationRepository,
            Provider<ChatRepository> chatRepository,
            Provider<AuthRepository> authRepository,
            Provider<ContactRepository> contactRepository) {
        return new MainViewModelFactory(notificationRepository, chatRepository, authRepository, contactRepository);
    }

    /**
     * The four parameters all have different types, so passing them in the wrong order fails to
     * compile rather than silently swapping values.
     */
    public static MainViewModel newInstance(NotificationRepository notificationRepository, ChatRepository chatRepository, AuthRepository authRepository, ContactRepository contactRepository) {
        return new MainViewModel(notificationRepository, chatRepository, authRepository, contactRepository);
    }

    @Override
    public MainViewModel get() {
        // Providers are read in constructor order on every call, and no instance is kept between
        // calls.
        return newInstance(notificationRepository.get(), chatRepository.get(), authRepository.get(), contactRepository.get());
    }
}
