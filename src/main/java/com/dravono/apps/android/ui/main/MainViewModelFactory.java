package com.dravono.apps.android.ui.main;

import ci.e_2;

import com.dravono.apps.core.data.AuthRepository;
import com.dravono.apps.core.data.NotificationRepository;
import com.dravono.apps.core.data.ContactRepository;
import com.dravono.apps.core.data.ChatRepository;

/**
 * Produces a MainViewModel from the notification, chat, auth and contact repositories.
 */
public final class MainViewModelFactory implements e_2<MainViewModel> {
    private final ij.a_2<NotificationRepository> notificationRepository;
    private final ij.a_2<ChatRepository> chatRepository;
    private final ij.a_2<AuthRepository> authRepository;
    private final ij.a_2<ContactRepository> contactRepository;

    public MainViewModelFactory(
            ij.a_2<NotificationRepository> notificationRepository,
            ij.a_2<ChatRepository> chatRepository,
            ij.a_2<AuthRepository> authRepository,
            ij.a_2<ContactRepository> contactRepository) {
        this.notificationRepository = notificationRepository;
        this.chatRepository = chatRepository;
        this.authRepository = authRepository;
        this.contactRepository = contactRepository;
    }

    public static MainViewModelFactory create(
            ij.a_2<NotificationRepository> notificationRepository,
            ij.a_2<ChatRepository> chatRepository,
            ij.a_2<AuthRepository> authRepository,
            ij.a_2<ContactRepository> contactRepository) {
        return new MainViewModelFactory(notificationRepository, chatRepository, authRepository, contactRepository);
    }

    /**
     * The order must match the MainViewModel constructor: notification, chat, auth, contact. Each
     * type differs, so a swap will not compile.
     */
    public static MainViewModel newInstance(NotificationRepository notificationRepository, ChatRepository chatRepository, AuthRepository authRepository, ContactRepository contactRepository) {
        return new MainViewModel(notificationRepository, chatRepository, authRepository, contactRepository);
    }

    @Override
    public MainViewModel get() {
        // A new MainViewModel on every call. The four get() calls run left to right.
        return newInstance(notificationRepository.get(), chatRepository.get(), authRepository.get(), contactRepository.get());
    }
}
