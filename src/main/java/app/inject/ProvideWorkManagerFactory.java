package app.inject;

import android.content.Context;
import androidx.work.WorkManager;

/**
 * get() reads a Context on every call and asks the module again; nothing is cached.
 */
public final class ProvideWorkManagerFactory implements ci.e_2<WorkManager> {
  private final WorkModule module;

  private final ij.a_2<Context> contextProvider;

  public ProvideWorkManagerFactory(WorkModule module, ij.a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public WorkManager get() {
    return provideWorkManager(module, contextProvider.get());
  }

  public static ProvideWorkManagerFactory create(WorkModule module,
      ij.a_2<Context> contextProvider) {
    return new ProvideWorkManagerFactory(module, contextProvider);
  }

  /**
   * get() runs through this; callers that already hold a Context can call it directly.
   */
  public static WorkManager provideWorkManager(WorkModule module, Context context) {
    return ci.i_2.e(module.workManager(context));
  }
}
