/*
 * Supplies SimpleStorage instances from a Context and a Gson, the same two inputs
 * PreferencesManagerFactory uses for PreferencesManager. get() resolves both providers and calls
 * newInstance, creating a new SimpleStorage per call; UserManagerFactory takes a SimpleStorage as
 * one of its inputs.
 */
package com.dravono.apps.core.data;

import android.content.Context;

import dagger.internal.Factory;

import com.google.gson.Gson;

import javax.inject.Provider;

public final class SimpleStorageFactory implements Factory<SimpleStorage> {
    private final Provider<Context> contextProvider;

    private final Provider<Gson> gsonProvider;

    public SimpleStorageFactory(Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
        this.contextProvider = contextProvider;
        this.gsonProvider = gsonProvider;
    }

    public static SimpleStorageFactory create(Provider<Context> contextProvider,
                                              Provider<Gson> gsonProvider) {
        return new SimpleStorageFactory(contextProvider, gsonProvider);
    }

    public static SimpleStorage newInstance(Context context, Gson gson) {
        return new SimpleStorage(context, gson);
    }

    @Override
    public SimpleStorage get() {
        return newInstance(contextProvider.get(), gsonProvider.get());
    }
}
