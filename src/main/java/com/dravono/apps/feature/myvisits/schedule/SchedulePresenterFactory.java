/*
 * Builds a new SchedulePresenter on every get call. The factory holds six providers, get asks each
 * for one value, and the static newInstance passes them to the presenter constructor in a fixed
 * order. create is a static shortcut to the constructor, and no presenter is cached between calls.
 */
package com.dravono.apps.feature.myvisits.schedule;

import app.agenda.ui.BookmarkToggleUseCase;
import android.content.Context;
import app.meeting2.TelraRixMapper;
import dagger.internal.Factory;
import time.DateProvider;
import javax.inject.Provider;
import app.meeting.booking.MeetingActions;
import telrarix.MeetingBookedConverter;

/**
 * Context comes last here, unlike ProductPresenterFactory where it comes first; each factory
 * follows its own presenter's constructor order, so the fields, create, newInstance and get must
 * all keep the same sequence.
 */
public final class SchedulePresenterFactory implements Factory<SchedulePresenter> {
  private final Provider<DateProvider> dateProviderProvider;

  private final Provider<MeetingActions> meetingActionsProvider;

  private final Provider<BookmarkToggleUseCase> bookmarkToggleUseCaseProvider;

  private final Provider<TelraRixMapper> telraRixMapperProvider;

  private final Provider<MeetingBookedConverter> meetingBookedConverterProvider;

  private final Provider<Context> contextProvider;

  public SchedulePresenterFactory(Provider<DateProvider> dateProviderProvider,
      Provider<MeetingActions> meetingActionsProvider,
      Provider<BookmarkToggleUseCase> bookmarkToggleUseCaseProvider,
      Provider<TelraRixMapper> telraRixMapperProvider,
      Provider<MeetingBookedConverter> meetingBookedConverterProvider,
      Provider<Context> contextProvider) {
    this.dateProviderProvider = dateProviderProvider;
    this.meetingActionsProvider = meetingActionsProvider;
    this.bookmarkToggleUseCaseProvider = bookmarkToggleUseCaseProvider;
    this.telraRixMapperProvider = telraRixMapperProvider;
    this.meetingBookedConverterProvider = meetingBookedConverterProvider;
    this.contextProvider = contextProvider;
  }

  public static SchedulePresenterFactory create(Provider<DateProvider> dateProviderProvider,
      Provider<MeetingActions> meetingActionsProvider,
      Provider<BookmarkToggleUseCase> bookmarkToggleUseCaseProvider,
      Provider<TelraRixMapper> telraRixMapperProvider,
      Provider<MeetingBookedConverter> meetingBookedConverterProvider,
      Provider<Context> contextProvider) {
    return new SchedulePresenterFactory(dateProviderProvider, meetingActionsProvider, bookmarkToggleUseCaseProvider, telraRixMapperProvider, meetingBookedConverterProvider, contextProvider);
  }

  /**
   * Static, so a presenter can be built from already resolved values without any providers; get
   * calls it with one fresh value from each of the six providers.
   */
  public static SchedulePresenter newInstance(DateProvider dateProvider,
      MeetingActions meetingActions, BookmarkToggleUseCase bookmarkToggleUseCase,
      TelraRixMapper telraRixMapper, MeetingBookedConverter meetingBookedConverter,
      Context context) {
    return new SchedulePresenter(dateProvider, meetingActions, bookmarkToggleUseCase, telraRixMapper, meetingBookedConverter, context);
  }

  @Override
  public SchedulePresenter get() {
    // Each get resolves all six providers once, left to right. A provider that hands back one
    // shared object makes that object shared between presenters, while one that builds new objects
    // gives each presenter its own. If any provider throws, no presenter is built and later
    // providers are not asked.
    return newInstance(dateProviderProvider.get(), meetingActionsProvider.get(), bookmarkToggleUseCaseProvider.get(), telraRixMapperProvider.get(), meetingBookedConverterProvider.get(), contextProvider.get());
  }
}
