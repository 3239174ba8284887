package com.dravono.apps.feature.community.event.details;

import ci.e_2;

import app.event.model.BadgeScanEligibility;

import com.dravono.apps.tracking.AnalyticsTracker;

import bravano.ExhibitorMapper;

import ij.a_2;

/**
 * Supplies EventDetailsViewModel from four providers. Field names do not reflect the held types,
 * so match each field by its type parameter.
 */
public final class EventDetailsViewModelFactory implements e_2<EventDetailsViewModel> {
  private final a_2<AnalyticsTracker> trackerProvider;

  private final a_2<EventDetailsMapper> presenterProvider;

  private final a_2<ExhibitorMapper> repositoryProvider;

  private final a_2<BadgeScanEligibility> analyticsProvider;

  public EventDetailsViewModelFactory(a_2<AnalyticsTracker> trackerProvider,
      a_2<EventDetailsMapper> presenterProvider,
      a_2<ExhibitorMapper> repositoryProvider,
      a_2<BadgeScanEligibility> analyticsProvider) {
    this.trackerProvider = trackerProvider;
    this.presenterProvider = presenterProvider;
    this.repositoryProvider = repositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public EventDetailsViewModel get() {
    // A new view model on every call. The four providers are read in constructor order, and an
    // exception from any of them prevents construction.
    return newInstance(trackerProvider.get(), presenterProvider.get(), repositoryProvider.get(), analyticsProvider.get());
  }

  public static EventDetailsViewModelFactory create(a_2<AnalyticsTracker> trackerProvider,
      a_2<EventDetailsMapper> presenterProvider,
      a_2<ExhibitorMapper> repositoryProvider,
      a_2<BadgeScanEligibility> analyticsProvider) {
    return new EventDetailsViewModelFactory(trackerProvider, presenterProvider, repositoryProvider, analyticsProvider);
  }

  public static EventDetailsViewModel newInstance(AnalyticsTracker analyticsTracker,
      EventDetailsMapper eventDetailsMapper, ExhibitorMapper exhibitorMapper,
      BadgeScanEligibility badgeScanEligibility) {
    return new EventDetailsViewModel(analyticsTracker, eventDetailsMapper, exhibitorMapper, badgeScanEligibility);
  }
}
