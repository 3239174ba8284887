/*
 * Supplies LanguageViewModel objects to Dagger. It holds four Providers, and on each get() it
 * resolves them and passes the results to newInstance, which calls the view model constructor.
 * create is a static wrapper around the constructor, and newInstance lets a caller build the view
 * model from dependencies it already holds.
 */
package com.dravono.apps.android.ui.me.language;

import android.content.Context;

import dagger.internal.Factory;

import com.dravono.apps.core.data.ContactRepository;
import com.dravono.apps.core.data.LocaleRepository;

import javax.inject.Provider;
import resources.StringResourceProvider;

public final class LanguageFactory implements Factory<LanguageViewModel> {
  private final Provider<ContactRepository> repositoryProvider;

  private final Provider<LocaleRepository> settingsProvider;

  /**
   * Despite its name, this Provider yields the StringResourceProvider, which is passed third to
   * the view model.
   */
  private final Provider<StringResourceProvider> preferencesProvider;

  private final Provider<Context> contextProvider;

  public LanguageFactory(Provider<ContactRepository> repositoryProvider,
      Provider<LocaleRepository> settingsProvider,
      Provider<StringResourceProvider> preferencesProvider, Provider<Context> contextProvider) {
    this.repositoryProvider = repositoryProvider;
    this.settingsProvider = settingsProvider;
    this.preferencesProvider = preferencesProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public LanguageViewModel get() {
    // Providers are resolved in the order the LanguageViewModel constructor expects: contact
    // repository, locale repository, strings, then context.
    return newInstance(repositoryProvider.get(), settingsProvider.get(), preferencesProvider.get(), contextProvider.get());
  }

  public static LanguageFactory create(Provider<ContactRepository> repositoryProvider,
      Provider<LocaleRepository> settingsProvider,
      Provider<StringResourceProvider> preferencesProvider, Provider<Context> contextProvider) {
    return new LanguageFactory(repositoryProvider, settingsProvider, preferencesProvider, contextProvider);
  }

  public static LanguageViewModel newInstance(ContactRepository repository,
      LocaleRepository settings, StringResourceProvider preferences, Context context) {
    return new LanguageViewModel(repository, settings, preferences, context);
  }
}
