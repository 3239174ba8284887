package com.dravono.apps.feature.sessions.list;

import com.dravono.apps.tracking.AnalyticsTracker;

import ci.e_2;

import ij.a_2;

/**
 * Builds a SessionListPresenter whose only dependency is an AnalyticsTracker.
 */
public final class FilterFactory implements e_2<SessionListPresenter> {
  private final a_2<AnalyticsTracker> trackerProvider;

  public FilterFactory(a_2<AnalyticsTracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  @Override
  public SessionListPresenter get() {
    // Creates a new presenter per call. Nothing is reused between calls.
    return newInstance(trackerProvider.get());
  }

  public static FilterFactory create(a_2<AnalyticsTracker> trackerProvider) {
    return new FilterFactory(trackerProvider);
  }

  public static SessionListPresenter newInstance(AnalyticsTracker tracker) {
    return new SessionListPresenter(tracker);
  }
}
