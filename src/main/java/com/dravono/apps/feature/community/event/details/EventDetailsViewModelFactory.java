/*
 * Creates EventDetailsViewModel objects from an AnalyticsTracker, an EventDetailsMapper, an
 * ExhibitorMapper and a BadgeScanEligibility. get() takes one value from each provider in
 * constructor order and passes them to newInstance, and create() is a static wrapper for the
 * constructor. The EventDetailsMapper can come from EventDetailsPresenterFactory, so building each
 * view model this way may also construct that mapper and its own dependencies.
 */
package com.dravono.apps.feature.community.event.details;

import dagger.internal.Factory;

import app.event.model.BadgeScanEligibility;

import com.dravono.apps.tracking.AnalyticsTracker;

import bravano.ExhibitorMapper;

import javax.inject.Provider;

public final class EventDetailsViewModelFactory implements Factory<EventDetailsViewModel> {
  private final Provider<AnalyticsTracker> trackerProvider;

  private final Provider<EventDetailsMapper> presenterProvider;

  /**
   * Yields the ExhibitorMapper, the third constructor argument.
   */
  private final Provider<ExhibitorMapper> repositoryProvider;

  /**
   * Yields the BadgeScanEligibility, the fourth constructor argument.
   */
  private final Provider<BadgeScanEligibility> analyticsProvider;

  public EventDetailsViewModelFactory(Provider<AnalyticsTracker> trackerProvider,
      Provider<EventDetailsMapper> presenterProvider,
      Provider<ExhibitorMapper> repositoryProvider,
      Provider<BadgeScanEligibility> analyticsProvider) {
    this.trackerProvider = trackerProvider;
    this.presenterProvider = presenterProvider;
    this.repositoryProvider = repositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public EventDetailsViewModel get() {
    // Each call produces a separate view model, and view models share state only if the providers
    // hand out shared objects.
    return newInstance(trackerProvider.get(), presenterProvider.get(), repositoryProvider.get(), analyticsProvider.get());
  }

  public static EventDetailsViewModelFactory create(Provider<AnalyticsTracker> trackerProvider,
      Provider<EventDetailsMapper> presenterProvider,
      Provider<ExhibitorMapper> repositoryProvider,
      Provider<BadgeScanEligibility> analyticsProvider) {
    return new EventDetailsViewModelFactory(trackerProvider, presenterProvider, repositoryProvider, analyticsProvider);
  }

  public static EventDetailsViewModel newInstance(AnalyticsTracker analyticsTracker,
      EventDetailsMapper eventDetailsMapper, ExhibitorMapper exhibitorMapper,
      BadgeScanEligibility badgeScanEligibility) {
    return new EventDetailsViewModel(analyticsTracker, eventDetailsMapper, exhibitorMapper, badgeScanEligibility);
  }
}
