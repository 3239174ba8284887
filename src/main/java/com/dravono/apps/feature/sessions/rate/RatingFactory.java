/*
 * Supplies SessionRateViewModel objects, which need no dependencies. The factory is one shared
 * instance, created by the JVM when the nested holder class is first touched through getInstance,
 * and each get builds a fresh view model.
 */
package com.dravono.apps.feature.sessions.rate;

import dagger.internal.Factory;

public final class RatingFactory implements Factory<SessionRateViewModel> {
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
