package com.dravono.apps.feature.people.person;

import dagger.internal.Factory;

/**
 * Supplies ScoreClassifier instances, which need no dependencies. A single shared factory sits in
 * a lazily initialised holder class, while every get() builds a new ScoreClassifier, the type
 * PersonProviderFactory consumes.
 */
public final class PersonModelFactory implements Factory<ScoreClassifier> {
  @Override
  public ScoreClassifier get() {
    return newInstance();
  }

  public static PersonModelFactory getInstance() {
    return PersonModelFactory.InstanceHolder.INSTANCE;
  }

  public static ScoreClassifier newInstance() {
    return new ScoreClassifier();
  }

  private static final class InstanceHolder {
    private static final PersonModelFactory INSTANCE = new PersonModelFactory();
  }
}
