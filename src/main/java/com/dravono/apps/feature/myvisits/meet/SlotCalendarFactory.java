/*
 * Supplies DeviceTimezoneTextGenerator instances, which need no dependencies, through one shared
 * factory object.
 */
package com.dravono.apps.feature.myvisits.meet;

import dagger.internal.Factory;

public final class SlotCalendarFactory implements Factory<DeviceTimezoneTextGenerator> {
  public static SlotCalendarFactory getInstance() {
    // The holder class creates the shared factory on first use, exactly once, under the JVM's
    // class-initialization rules. get still builds a new generator on each call.
    return InstanceHolder.INSTANCE;
  }

    public static DeviceTimezoneTextGenerator newInstance() {
    return new DeviceTimezoneTextGenerator();
  }

  @Override
  public DeviceTimezoneTextGenerator get() {
    return newInstance();
  }

  private static final class InstanceHolder {
    private static final SlotCalendarFactory INSTANCE = new SlotCalendarFactory();
    }
  }
