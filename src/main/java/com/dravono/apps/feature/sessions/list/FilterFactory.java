/*
 * Produces SessionListPresenter objects from an AnalyticsTracker provider. The get method resolves
 * the tracker on each call and forwards it to newInstance, which calls the presenter constructor,
 * so every get returns a new presenter.
 */
package com.dravono.apps.feature.sessions.list;

import com.dravono.apps.tracking.AnalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FilterFactory implements Factory<SessionListPresenter> {
  private final Provider<AnalyticsTracker> trackerProvider;

  public FilterFactory(Provider<AnalyticsTracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  @Override
  public SessionListPresenter get() {
    return newInstance(trackerProvider.get());
  }

  public static FilterFactory create(Provider<AnalyticsTracker> trackerProvider) {
    return new FilterFactory(trackerProvider);
  }

  public static SessionListPresenter newInstance(AnalyticsTracker tracker) {
    return new SessionListPresenter(tracker);
  }
}
