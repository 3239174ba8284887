/*
 * Supplies a WorkManager to Dagger by passing a Context from its provider to
 * WorkModule.workManager, rejecting a null result.
 */
package app.inject;

import android.content.Context;
import androidx.work.WorkManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideWorkManagerFactory implements Factory<WorkManager> {
  private final WorkModule module;

  private final Provider<Context> contextProvider;

  public ProvideWorkManagerFactory(WorkModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public WorkManager get() {
    // Every get() fetches the Context again and calls the module; no WorkManager is kept here.
    return provideWorkManager(module, contextProvider.get());
  }

  public static ProvideWorkManagerFactory create(WorkModule module,
      Provider<Context> contextProvider) {
    return new ProvideWorkManagerFactory(module, contextProvider);
  }

  public static WorkManager provideWorkManager(WorkModule module, Context context) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(module.workManager(context));
  }
}
