/*
 * Supplies SocialNetworksConverter objects that wrap one SocialNetworkConverter, the type
 * ConfigFactory builds with no inputs. get() resolves that provider on each call, so whether the
 * inner converter is shared depends on that binding.
 */
package app.exhibitor.convert;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WrapperFactory implements Factory<SocialNetworksConverter> {
  private final Provider<SocialNetworkConverter> provider;

  public WrapperFactory(Provider<SocialNetworkConverter> provider) {
    this.provider = provider;
  }

  public static WrapperFactory create(Provider<SocialNetworkConverter> provider) {
    return new WrapperFactory(provider);
  }

  public static SocialNetworksConverter newInstance(SocialNetworkConverter socialNetworksMapper) {
    return new SocialNetworksConverter(socialNetworksMapper);
  }

  @Override
  public SocialNetworksConverter get() {
    return newInstance(provider.get());
  }
}
