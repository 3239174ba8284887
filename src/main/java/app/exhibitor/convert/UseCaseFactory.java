/*
 * Supplies MembersGenerator objects from a BasicEventPersonMapper. get() takes the mapper from the
 * stored provider on every call and hands it straight to the constructor. The result is the eighth
 * input of ExhibitorSectionsGenerator.
 */
package app.exhibitor.convert;

import dagger.internal.Factory;

import data.people.mapper.BasicEventPersonMapper;

import javax.inject.Provider;

public final class UseCaseFactory implements Factory<MembersGenerator> {
  private final Provider<BasicEventPersonMapper> provider;

  public UseCaseFactory(Provider<BasicEventPersonMapper> provider) {
    this.provider = provider;
  }

  public static UseCaseFactory create(Provider<BasicEventPersonMapper> provider) {
    return new UseCaseFactory(provider);
  }

  public static MembersGenerator newInstance(BasicEventPersonMapper basicEventPersonMapper) {
    return new MembersGenerator(basicEventPersonMapper);
  }

  @Override
  public MembersGenerator get() {
    return newInstance(provider.get());
  }
}
