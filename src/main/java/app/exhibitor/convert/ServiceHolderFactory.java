/*
 * Supplies DocumentSectionGenerator objects, which need no inputs. create() returns the single
 * factory kept in a nested holder class, and get() constructs a new generator on each call.
 */
package app.exhibitor.convert;

import dagger.internal.Factory;

public final class ServiceHolderFactory implements Factory<DocumentSectionGenerator> {
  @Override
  public DocumentSectionGenerator get() {
    return newInstance();
  }

  public static ServiceHolderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DocumentSectionGenerator newInstance() {
    return new DocumentSectionGenerator();
  }

  private static final class InstanceHolder {
    private static final ServiceHolderFactory INSTANCE = new ServiceHolderFactory();
  }
}
