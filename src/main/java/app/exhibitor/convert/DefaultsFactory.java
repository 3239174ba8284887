/*
 * Supplies OnDemandProgramGenerator objects, which need no inputs. A nested holder keeps the one
 * factory that create() returns, and get() builds a new generator on each call.
 */
package app.exhibitor.convert;

import dagger.internal.Factory;

public final class DefaultsFactory implements Factory<OnDemandProgramGenerator> {
  @Override
  public OnDemandProgramGenerator get() {
    return newInstance();
  }

  public static DefaultsFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OnDemandProgramGenerator newInstance() {
    return new OnDemandProgramGenerator();
  }

  private static final class InstanceHolder {
    private static final DefaultsFactory INSTANCE = new DefaultsFactory();
  }
}
