/*
 * Builds MeViewModel objects for Dagger. The constructor stores seven Providers, and each get()
 * call asks every Provider for a value and passes the values to newInstance, which calls the view
 * model constructor. create is a static shortcut for the constructor. newInstance can also be
 * called directly when the dependencies are already in hand. The stored Providers are the only
 * state kept between calls.
 */
package com.dravono.apps.android.ui.me;

import android.content.Context;

import dagger.internal.Factory;

import com.dravono.apps.core.data.AppConfigRepository;
import com.dravono.apps.core.data.AuthRepository;
import com.dravono.apps.core.data.ContactRepository;
import com.dravono.apps.core.data.LocaleRepository;

import javax.inject.Provider;
import appstate.AppStateManager;
import resources.StringResourceProvider;

public final class MeFactory implements Factory<MeViewModel> {
  private final Provider<Context> contextProvider;

  /**
   * Holds the StringResourceProvider source. Field names in this class do not follow the injected
   * types, so the argument order in get() decides which value reaches which constructor parameter.
   */
  private final Provider<StringResourceProvider> preferencesProvider;

  private final Provider<ContactRepository> userRepositoryProvider;

  private final Provider<AppConfigRepository> profileRepositoryProvider;

  private final Provider<AuthRepository> settingsRepositoryProvider;

  private final Provider<AppStateManager> analyticsProvider;

  private final Provider<LocaleRepository> sessionProvider;

  public MeFactory(Provider<Context> contextProvider,
      Provider<StringResourceProvider> preferencesProvider,
      Provider<ContactRepository> userRepositoryProvider,
      Provider<AppConfigRepository> profileRepositoryProvider,
      Provider<AuthRepository> settingsRepositoryProvider,
      Provider<AppStateManager> analyticsProvider, Provider<LocaleRepository> sessionProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public MeViewModel get() {
    // All seven Providers are resolved in the order of the MeViewModel constructor's parameters.
    // Since all seven types differ, a misordered argument list fails to compile instead of
    // silently swapping values.
    return newInstance(contextProvider.get(), preferencesProvider.get(), userRepositoryProvider.get(), profileRepositoryProvider.get(), settingsRepositoryProvider.get(), analyticsProvider.get(), sessionProvider.get());
  }

  public static MeFactory create(Provider<Context> contextProvider,
      Provider<StringResourceProvider> preferencesProvider,
      Provider<ContactRepository> userRepositoryProvider,
      Provider<AppConfigRepository> profileRepositoryProvider,
      Provider<AuthRepository> settingsRepositoryProvider,
      Provider<AppStateManager> analyticsProvider, Provider<LocaleRepository> sessionProvider) {
    return new MeFactory(contextProvider, preferencesProvider, userRepositoryProvider, profileRepositoryProvider, settingsRepositoryProvider, analyticsProvider, sessionProvider);
  }

  /**
   * Constructs the view model from dependencies that are already resolved, without touching any
   * Provider. get() goes through here, so both paths build it the same way.
   */
  public static MeViewModel newInstance(Context context, StringResourceProvider preferences,
      ContactRepository userRepository, AppConfigRepository profileRepository,
      AuthRepository settingsRepository, AppStateManager analytics, LocaleRepository session) {
    return new MeViewModel(context, preferences, userRepository, profileRepository, settingsRepository, analytics, session);
  }
}
