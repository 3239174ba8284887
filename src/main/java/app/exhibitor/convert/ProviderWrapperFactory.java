/*
 * Supplies CustomFieldConverter objects from a FieldMapper resolved on each get(). StoreFactory
 * takes the same FieldMapper type to build CustomFieldsGenerator, so both depend on how that one
 * binding is provided.
 */
package app.exhibitor.convert;

import customfield.FieldMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProviderWrapperFactory implements Factory<CustomFieldConverter> {
  private final Provider<FieldMapper> provider;

  public ProviderWrapperFactory(Provider<FieldMapper> provider) {
    this.provider = provider;
  }

  public static ProviderWrapperFactory create(Provider<FieldMapper> provider) {
    return new ProviderWrapperFactory(provider);
  }

  public static CustomFieldConverter newInstance(FieldMapper customFieldMapper) {
    return new CustomFieldConverter(customFieldMapper);
  }

  @Override
  public CustomFieldConverter get() {
    return newInstance(provider.get());
  }
}
