/*
 * Supplies ProgramConverter objects, which need no inputs. create() returns one shared factory
 * from a nested holder class, and get() builds a new converter on each call.
 */
package app.exhibitor.convert;

import dagger.internal.Factory;

public final class AdapterStateFactory implements Factory<ProgramConverter> {
  @Override
  public ProgramConverter get() {
    return newInstance();
  }

  public static AdapterStateFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ProgramConverter newInstance() {
    return new ProgramConverter();
  }

  private static final class InstanceHolder {
    private static final AdapterStateFactory INSTANCE = new AdapterStateFactory();
  }
}
