/*
 * Produces SettingsViewModel objects for Dagger. Five Providers are stored at construction, and
 * every get() resolves each one and forwards the values to newInstance, which invokes the view
 * model constructor. create wraps the constructor, and newInstance builds the view model from
 * dependencies a caller already holds.
 */
package com.dravono.apps.android.ui.me.settings;

import dagger.internal.Factory;

import com.dravono.apps.core.data.AppConfigRepository;
import com.dravono.apps.core.data.AuthRepository;
import com.dravono.apps.core.data.ContactRepository;

import javax.inject.Provider;
import appstate.AppStateManager;
import resources.StringResourceProvider;

public final class SettingsFactory implements Factory<SettingsViewModel> {
  /**
   * Field names here do not match their types: this one yields the AppStateManager, and
   * preferencesProvider yields the AppConfigRepository.
   */
  private final Provider<AppStateManager> sessionProvider;

  private final Provider<ContactRepository> repositoryProvider;

  private final Provider<AuthRepository> userProvider;

  private final Provider<AppConfigRepository> preferencesProvider;

  /**
   * Yields the StringResourceProvider, which newInstance takes as its last argument under the name
   * context.
   */
  private final Provider<StringResourceProvider> contextProvider;

  public SettingsFactory(Provider<AppStateManager> sessionProvider,
      Provider<ContactRepository> repositoryProvider, Provider<AuthRepository> userProvider,
      Provider<AppConfigRepository> preferencesProvider,
      Provider<StringResourceProvider> contextProvider) {
    this.sessionProvider = sessionProvider;
    this.repositoryProvider = repositoryProvider;
    this.userProvider = userProvider;
    this.preferencesProvider = preferencesProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SettingsViewModel get() {
    // The argument order mirrors the SettingsViewModel constructor. Because the five types all
    // differ, a swapped pair would fail to compile.
    return newInstance(sessionProvider.get(), repositoryProvider.get(), userProvider.get(), preferencesProvider.get(), contextProvider.get());
  }

  public static SettingsFactory create(Provider<AppStateManager> sessionProvider,
      Provider<ContactRepository> repositoryProvider, Provider<AuthRepository> userProvider,
      Provider<AppConfigRepository> preferencesProvider,
      Provider<StringResourceProvider> contextProvider) {
    return new SettingsFactory(sessionProvider, repositoryProvider, userProvider, preferencesProvider, contextProvider);
  }

  public static SettingsViewModel newInstance(AppStateManager session,
      ContactRepository repository, AuthRepository user, AppConfigRepository preferences,
      StringResourceProvider context) {
    return new SettingsViewModel(session, repository, user, preferences, context);
  }
}
