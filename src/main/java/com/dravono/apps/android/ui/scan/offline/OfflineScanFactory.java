/*
 * Builds OfflineScanListViewModel objects from a Context, a LocaleRepository and a
 * ContactRepository for the Dagger graph. The three providers are stored at construction. Each
 * get() call resolves all three and passes them to newInstance, which calls the view model
 * constructor in that fixed order.
 */
package com.dravono.apps.android.ui.scan.offline;

import android.content.Context;

import dagger.internal.Factory;

import com.dravono.apps.core.data.ContactRepository;
import com.dravono.apps.core.data.LocaleRepository;

import javax.inject.Provider;

public final class OfflineScanFactory implements Factory<OfflineScanListViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<LocaleRepository> localeRepositoryProvider;

  private final Provider<ContactRepository> contactRepositoryProvider;

  public OfflineScanFactory(Provider<Context> contextProvider,
      Provider<LocaleRepository> localeRepositoryProvider,
      Provider<ContactRepository> contactRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.localeRepositoryProvider = localeRepositoryProvider;
    this.contactRepositoryProvider = contactRepositoryProvider;
  }

  public static OfflineScanFactory create(Provider<Context> contextProvider,
      Provider<LocaleRepository> localeRepositoryProvider,
      Provider<ContactRepository> contactRepositoryProvider) {
    return new OfflineScanFactory(contextProvider, localeRepositoryProvider, contactRepositoryProvider);
  }

  /**
   * Static, so code that already holds the three dependencies can build a view model without going
   * through the providers; the argument order must match the view model constructor.
   */
  public static OfflineScanListViewModel newInstance(Context context,
      LocaleRepository localeRepository, ContactRepository contactRepository) {
    return new OfflineScanListViewModel(context, localeRepository, contactRepository);
  }

  @Override
  public OfflineScanListViewModel get() {
    return newInstance(contextProvider.get(), localeRepositoryProvider.get(), contactRepositoryProvider.get());
  }
}
