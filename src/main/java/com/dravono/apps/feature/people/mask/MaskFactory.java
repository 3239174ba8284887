/*
 * Builds an EventActionsViewModel from an AppStateManager for Dagger. The constructor and create()
 * only store the provider. Each get() resolves the AppStateManager and passes it to the static
 * newInstance, which callers holding one can also call directly.
 */
package com.dravono.apps.feature.people.mask;

import appstate.AppStateManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MaskFactory implements Factory<EventActionsViewModel> {
  private final Provider<AppStateManager> sourceProvider;

  public MaskFactory(Provider<AppStateManager> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  @Override
  public EventActionsViewModel get() {
    // The AppStateManager is looked up on every call, and each call returns a new view model. A
    // null provider fails here.
    return newInstance(sourceProvider.get());
  }

  public static MaskFactory create(Provider<AppStateManager> sourceProvider) {
    return new MaskFactory(sourceProvider);
  }

  public static EventActionsViewModel newInstance(AppStateManager source) {
    return new EventActionsViewModel(source);
  }
}
