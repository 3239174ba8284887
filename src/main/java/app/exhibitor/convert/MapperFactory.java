/*
 * Supplies BannerVideoConverter objects around a VideoSourceMapper, taken from the provider on
 * each get(). SessionHandlerFactory uses this converter type as the second input of
 * InfoSectionGenerator.
 */
package app.exhibitor.convert;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.presentation.VideoSourceMapper;

public final class MapperFactory implements Factory<BannerVideoConverter> {
  private final Provider<VideoSourceMapper> provider;

  public MapperFactory(Provider<VideoSourceMapper> provider) {
    this.provider = provider;
  }

  public static MapperFactory create(Provider<VideoSourceMapper> provider) {
    return new MapperFactory(provider);
  }

  public static BannerVideoConverter newInstance(VideoSourceMapper videoSourceMapper) {
    return new BannerVideoConverter(videoSourceMapper);
  }

  @Override
  public BannerVideoConverter get() {
    return newInstance(provider.get());
  }
}
