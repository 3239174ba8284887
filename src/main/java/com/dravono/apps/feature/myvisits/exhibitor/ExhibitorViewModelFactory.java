package com.dravono.apps.feature.myvisits.exhibitor;

import ci.e_2;
import ij.a_2;
import bravano.ExhibitorMapper;
import app.presentation.ExhibitorBookmarkToggle;

/**
 * Each get() builds a new MyVisitsExhibitorViewModel from the toggle and mapper fetched at that
 * call.
 */
public final class ExhibitorViewModelFactory implements e_2<MyVisitsExhibitorViewModel> {
  private final a_2<ExhibitorBookmarkToggle> exhibitorRepository;

  private final a_2<ExhibitorMapper> visitRepository;

  public ExhibitorViewModelFactory(a_2<ExhibitorBookmarkToggle> exhibitorRepository,
      a_2<ExhibitorMapper> visitRepository) {
    this.exhibitorRepository = exhibitorRepository;
    this.visitRepository = visitRepository;
  }

  public static ExhibitorViewModelFactory create(
      a_2<ExhibitorBookmarkToggle> exhibitorRepository,
      a_2<ExhibitorMapper> visitRepository) {
    return new ExhibitorViewModelFactory(exhibitorRepository, visitRepository);
  }

  /**
   * The toggle goes before the mapper to match the constructor. The parameter names do not
   * describe these types.
   */
  public static MyVisitsExhibitorViewModel newInstance(ExhibitorBookmarkToggle exhibitorRepository,
      ExhibitorMapper visitRepository) {
    return new MyVisitsExhibitorViewModel(exhibitorRepository, visitRepository);
  }

  @Override
  public MyVisitsExhibitorViewModel get() {
    return newInstance(exhibitorRepository.get(), visitRepository.get());
  }
}
