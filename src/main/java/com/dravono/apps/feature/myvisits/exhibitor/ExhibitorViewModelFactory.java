/*
 * Builds MyVisitsExhibitorViewModel instances for Dagger from two providers, an
 * ExhibitorBookmarkToggle and an ExhibitorMapper. Both are stored at construction and resolved in
 * get. newInstance is the direct path when both values are already at hand.
 */
package com.dravono.apps.feature.myvisits.exhibitor;

import dagger.internal.Factory;
import javax.inject.Provider;
import bravano.ExhibitorMapper;
import app.presentation.ExhibitorBookmarkToggle;

public final class ExhibitorViewModelFactory implements Factory<MyVisitsExhibitorViewModel> {
  private final Provider<ExhibitorBookmarkToggle> exhibitorRepository;

  private final Provider<ExhibitorMapper> visitRepository;

  public ExhibitorViewModelFactory(Provider<ExhibitorBookmarkToggle> exhibitorRepository,
      Provider<ExhibitorMapper> visitRepository) {
    this.exhibitorRepository = exhibitorRepository;
    this.visitRepository = visitRepository;
  }

  public static ExhibitorViewModelFactory create(
      Provider<ExhibitorBookmarkToggle> exhibitorRepository,
      Provider<ExhibitorMapper> visitRepository) {
    return new ExhibitorViewModelFactory(exhibitorRepository, visitRepository);
  }

  public static MyVisitsExhibitorViewModel newInstance(ExhibitorBookmarkToggle exhibitorRepository,
      ExhibitorMapper visitRepository) {
    return new MyVisitsExhibitorViewModel(exhibitorRepository, visitRepository);
  }

  @Override
  public MyVisitsExhibitorViewModel get() {
    // Both providers are resolved on every call, so each get returns a new view model. The
    // arguments go in constructor order: toggle first, then mapper.
    return newInstance(exhibitorRepository.get(), visitRepository.get());
  }
}
