/*
 * Supplies MaskedPersonHolder instances, which need no dependencies. A single shared factory lives
 * in a lazily loaded holder class, yet every get() builds a new holder. The shown injectors write
 * this type into PersonMaskFragment and PersonFragment.
 */
package com.dravono.apps.feature.people.person;

import dagger.internal.Factory;

public final class PersonFactory implements Factory<MaskedPersonHolder> {
  @Override
  public MaskedPersonHolder get() {
    return newInstance();
  }

  public static PersonFactory getInstance() {
    return PersonFactory.InstanceHolder.INSTANCE;
  }

  public static MaskedPersonHolder newInstance() {
    return new MaskedPersonHolder();
  }

  private static final class InstanceHolder {
    private static final PersonFactory INSTANCE = new PersonFactory();
  }
}
