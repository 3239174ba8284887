/*
 * Supplies MeetingSlotConverter objects wrapping a DateTimeConverter, taken from the stored
 * provider on each get(). The result type is the second input CoordinatorFactory passes to
 * MeetingGenerator.
 */
package app.exhibitor.convert;

import converter.DateTimeConverter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HelperFactory implements Factory<MeetingSlotConverter> {
  private final Provider<DateTimeConverter> provider;

  public HelperFactory(Provider<DateTimeConverter> provider) {
    this.provider = provider;
  }

  public static HelperFactory create(Provider<DateTimeConverter> provider) {
    return new HelperFactory(provider);
  }

  public static MeetingSlotConverter newInstance(DateTimeConverter dateTimeMapper) {
    return new MeetingSlotConverter(dateTimeMapper);
  }

  @Override
  public MeetingSlotConverter get() {
    return newInstance(provider.get());
  }
}
