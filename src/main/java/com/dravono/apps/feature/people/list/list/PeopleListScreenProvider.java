/*
 * Supplies OnlinePeopleListViewModel instances, which need no dependencies. A single shared
 * factory instance is held in a nested holder class, but every get() or newInstance() call still
 * builds a new view model.
 */
package com.dravono.apps.feature.people.list.list;

import dagger.internal.Factory;

public final class PeopleListScreenProvider implements Factory<OnlinePeopleListViewModel> {
  @Override
  public OnlinePeopleListViewModel get() {
    return newInstance();
  }

  public static PeopleListScreenProvider getInstance() {
    return PeopleListScreenProvider.InstanceHolder.INSTANCE;
  }

  public static OnlinePeopleListViewModel newInstance() {
    return new OnlinePeopleListViewModel();
  }

  /**
   * Holder idiom: the JVM initialises this class, and so creates INSTANCE, only on the first
   * getInstance() call, and does so once even across threads.
   */
  private static final class InstanceHolder {
    private static final PeopleListScreenProvider INSTANCE = new PeopleListScreenProvider();
  }
}
