/*
 * Supplies NonPurgeableDatabase to Dagger by handing the current Context to
 * DatabaseModule.provideNonPurgeableDatabase and rejecting a null result. Instances come from
 * create, and get() delegates to the static provideNonPurgeableDatabase. Each get() pulls a fresh
 * Context from the provider and asks the module again, so this class holds no database instance
 * itself.
 */
package app.inject;

import android.content.Context;

import com.dravono.apps.core.data.db.room.NonPurgeableDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NonPurgeableDatabaseFactory implements Factory<NonPurgeableDatabase> {
  private final DatabaseModule module;

  private final Provider<Context> contextProvider;

  public NonPurgeableDatabaseFactory(DatabaseModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NonPurgeableDatabase get() {
    return provideNonPurgeableDatabase(module, contextProvider.get());
  }

  public static NonPurgeableDatabaseFactory create(DatabaseModule module,
      Provider<Context> contextProvider) {
    return new NonPurgeableDatabaseFactory(module, contextProvider);
  }

  /**
   * Usable without a factory instance; checkNotNullFromProvides throws NullPointerException if the
   * module returns null, so callers never receive null from here.
   */
  public static NonPurgeableDatabase provideNonPurgeableDatabase(DatabaseModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideNonPurgeableDatabase(context));
  }
}
