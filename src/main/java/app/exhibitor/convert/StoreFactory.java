/*
 * Supplies CustomFieldsGenerator objects from a FieldMapper resolved on each get().
 * ProviderWrapperFactory takes the same FieldMapper type for CustomFieldConverter, and both
 * results are inputs of ExhibitorSectionsGenerator.
 */
package app.exhibitor.convert;

import customfield.FieldMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoreFactory implements Factory<CustomFieldsGenerator> {
  private final Provider<FieldMapper> provider;

  public StoreFactory(Provider<FieldMapper> provider) {
    this.provider = provider;
  }

  public static StoreFactory create(Provider<FieldMapper> provider) {
    return new StoreFactory(provider);
  }

  public static CustomFieldsGenerator newInstance(FieldMapper customFieldsMapper) {
    return new CustomFieldsGenerator(customFieldsMapper);
  }

  @Override
  public CustomFieldsGenerator get() {
    return newInstance(provider.get());
  }
}
