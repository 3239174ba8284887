/*
 * Builds a PeopleListPresenter from a Context, AnalyticsTracker, PeopleListMapper and
 * ContactRepository for Dagger. The constructor and create() only keep the four providers. Each
 * get() resolves all four and passes them to the static newInstance in the same order its
 * parameters and the presenter's constructor expect. The PeopleListMapper dependency is the type
 * that PeopleListFactory builds.
 */
package com.dravono.apps.feature.people.list.list;

import android.content.Context;

import dagger.internal.Factory;

import com.dravono.apps.core.data.ContactRepository;
import com.dravono.apps.feature.people.list.PeopleListMapper;
import com.dravono.apps.tracking.AnalyticsTracker;

import javax.inject.Provider;

public final class PeopleListPresenterFactory implements Factory<PeopleListPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<AnalyticsTracker> trackingProvider;

  private final Provider<PeopleListMapper> adapterProvider;

  private final Provider<ContactRepository> repositoryProvider;

  public PeopleListPresenterFactory(Provider<Context> contextProvider,
      Provider<AnalyticsTracker> trackingProvider, Provider<PeopleListMapper> adapterProvider,
      Provider<ContactRepository> repositoryProvider) {
    // Only stores the providers. No dependency is resolved until get(), so creating this factory
    // has no side effects.
    this.contextProvider = contextProvider;
    this.trackingProvider = trackingProvider;
    this.adapterProvider = adapterProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PeopleListPresenter get() {
    // Java evaluates the arguments left to right, so the providers are called in this order:
    // context, tracker, mapper, repository. Each is called once per get(). If one throws, the
    // providers after it are not called and no presenter is built. Every call returns a new
    // PeopleListPresenter.
    return newInstance(contextProvider.get(), trackingProvider.get(), adapterProvider.get(), repositoryProvider.get());
  }

  public static PeopleListPresenterFactory create(Provider<Context> contextProvider,
      Provider<AnalyticsTracker> trackingProvider, Provider<PeopleListMapper> adapterProvider,
      Provider<ContactRepository> repositoryProvider) {
    return new PeopleListPresenterFactory(contextProvider, trackingProvider, adapterProvider, repositoryProvider);
  }

  /**
   * The argument order here must match the PeopleListPresenter constructor, because get() and
   * other direct callers rely on this signature.
   */
  public static PeopleListPresenter newInstance(Context context, AnalyticsTracker tracking,
      PeopleListMapper adapter, ContactRepository repository) {
    return new PeopleListPresenter(context, tracking, adapter, repository);
  }
}
