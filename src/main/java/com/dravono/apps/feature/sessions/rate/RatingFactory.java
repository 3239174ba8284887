package com.dravono.apps.feature.sessions.rate;

import ci.e_2;

/**
 * Has no dependencies, so one lazily created factory is shared. Each get() still returns a new
 * SessionRateViewModel.
 */
public final class RatingFactory implements e_2<SessionRateViewModel> {
  @Override
  public SessionRateViewModel get() {
    return newInstance();
  }

  public static RatingFactory getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public static SessionRateViewModel newInstance() {
    return new SessionRateViewModel();
  }

  private static final class SingletonHolder {
    private static final RatingFactory INSTANCE = new RatingFactory();
  }
}
