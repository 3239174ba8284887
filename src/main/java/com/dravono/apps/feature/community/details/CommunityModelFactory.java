/*
 * Builds CommunitySummaryGenerator, which needs no dependencies, so one shared factory held in
 * InstanceHolder is enough while get() still returns a new generator on each call.
 */
package com.dravono.apps.feature.community.details;

import dagger.internal.Factory;

public final class CommunityModelFactory implements Factory<CommunitySummaryGenerator> {
  @Override
  public CommunitySummaryGenerator get() {
    return newInstance();
  }

  public static CommunityModelFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static CommunitySummaryGenerator newInstance() {
    return new CommunitySummaryGenerator();
  }

  /**
   * The JVM initializes this class on first access, so the single factory is created lazily.
   */
  private static final class InstanceHolder {
    private static final CommunityModelFactory INSTANCE = new CommunityModelFactory();
  }
}
