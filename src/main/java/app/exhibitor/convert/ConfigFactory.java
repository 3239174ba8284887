/*
 * Supplies SocialNetworkConverter objects, which need no inputs. create() returns one shared
 * factory held in a nested holder class, and get() builds a new converter on each call.
 */
package app.exhibitor.convert;

import dagger.internal.Factory;

public final class ConfigFactory implements Factory<SocialNetworkConverter> {
  @Override
  public SocialNetworkConverter get() {
    return newInstance();
  }

  public static ConfigFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SocialNetworkConverter newInstance() {
    return new SocialNetworkConverter();
  }

  private static final class InstanceHolder {
    private static final ConfigFactory INSTANCE = new ConfigFactory();
  }
}
