/*
 * Supplies RequestMapper instances, which need no dependencies. A single shared factory is created
 * lazily in a nested holder class, but each get() builds a new RequestMapper, the type
 * PersonPresenterFactory consumes through its stateProvider.
 */
package com.dravono.apps.feature.people.person;

import dagger.internal.Factory;

public final class PersonStateFactory implements Factory<RequestMapper> {
  @Override
  public RequestMapper get() {
    return newInstance();
  }

  public static PersonStateFactory getInstance() {
    return PersonStateFactory.InstanceHolder.INSTANCE;
  }

  public static RequestMapper newInstance() {
    return new RequestMapper();
  }

  private static final class InstanceHolder {
    private static final PersonStateFactory INSTANCE = new PersonStateFactory();
  }
}
