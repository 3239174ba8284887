/*
 * Supplies a new MyVideosViewModel on each get call, built from the BookmarkToggleUseCase that the
 * single provider returns at that moment.
 */
package com.dravono.apps.feature.myvisits.video;

import app.agenda.ui.BookmarkToggleUseCase;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * The produced type is MyVideosViewModel even though the factory is named for a presenter; create
 * and newInstance follow the same static pattern as the other factories in this feature.
 */
public final class VideoPresenterFactory implements Factory<MyVideosViewModel> {
  private final Provider<BookmarkToggleUseCase> bookmarkToggleUseCaseProvider;

  public VideoPresenterFactory(Provider<BookmarkToggleUseCase> bookmarkToggleUseCaseProvider) {
    this.bookmarkToggleUseCaseProvider = bookmarkToggleUseCaseProvider;
  }

  public static VideoPresenterFactory create(
      Provider<BookmarkToggleUseCase> bookmarkToggleUseCaseProvider) {
    return new VideoPresenterFactory(bookmarkToggleUseCaseProvider);
  }

  public static MyVideosViewModel newInstance(BookmarkToggleUseCase bookmarkToggleUseCase) {
    return new MyVideosViewModel(bookmarkToggleUseCase);
  }

  @Override
  public MyVideosViewModel get() {
    return newInstance(bookmarkToggleUseCaseProvider.get());
  }
}
