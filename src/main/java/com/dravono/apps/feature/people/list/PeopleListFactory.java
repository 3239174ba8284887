/*
 * Builds a PeopleListMapper from an Android Context for Dagger. get() resolves the context through
 * the stored provider and passes it to the static newInstance. PeopleListMapper is the same type
 * that PeopleListPresenterFactory takes as its adapter dependency.
 */
package com.dravono.apps.feature.people.list;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PeopleListFactory implements Factory<PeopleListMapper> {
  private final Provider<Context> contextProvider;

  public PeopleListFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PeopleListMapper get() {
    // The Context is looked up on each call, and each call returns a new mapper.
    return newInstance(contextProvider.get());
  }

  public static PeopleListFactory create(Provider<Context> contextProvider) {
    return new PeopleListFactory(contextProvider);
  }

  public static PeopleListMapper newInstance(Context context) {
    return new PeopleListMapper(context);
  }
}
