/*
 * Assigns the injected ContactRepository to GenericEditActivity's userRepository field, which must
 * therefore be visible from this package.
 */
package com.dravono.apps.android.ui.edit;

import com.dravono.apps.core.data.ContactRepository;

public final class GenericEditActivityInjector {
    public static void injectRepository(GenericEditActivity instance,
                                        ContactRepository repository) {
        instance.userRepository = repository;
    }
}
