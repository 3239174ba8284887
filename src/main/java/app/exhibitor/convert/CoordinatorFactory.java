/*
 * Supplies MeetingGenerator objects from a MeetingMapper and a MeetingSlotConverter, the type
 * HelperFactory builds. get() resolves both providers on every call and passes the mapper first.
 */
package app.exhibitor.convert;

import dagger.internal.Factory;

import telrarix.MeetingMapper;

import javax.inject.Provider;

public final class CoordinatorFactory implements Factory<MeetingGenerator> {
  private final Provider<MeetingMapper> provider;

  /**
   * provider2 feeds the second constructor argument, the slot converter.
   */
  private final Provider<MeetingSlotConverter> provider2;

  public CoordinatorFactory(Provider<MeetingMapper> provider,
      Provider<MeetingSlotConverter> provider2) {
    this.provider = provider;
    this.provider2 = provider2;
  }

  public static CoordinatorFactory create(Provider<MeetingMapper> provider,
      Provider<MeetingSlotConverter> provider2) {
    return new CoordinatorFactory(provider, provider2);
  }

  public static MeetingGenerator newInstance(MeetingMapper meetingInformationMapper,
      MeetingSlotConverter meetingSlotsMapper) {
    return new MeetingGenerator(meetingInformationMapper, meetingSlotsMapper);
  }

  @Override
  public MeetingGenerator get() {
    return newInstance(provider.get(), provider2.get());
  }
}
