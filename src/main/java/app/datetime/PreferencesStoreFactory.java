/*
 * Supplies EventDateAdjuster objects from an EventRepository, a PreferencesManager and a deferred
 * EventRepository2. The first two inputs are taken from their providers when get() runs. The third
 * is handed over as a Lazy, so its lookup waits until the adjuster asks for it.
 */
package app.datetime;

import com.dravono.apps.core.data.EventRepository;
import com.dravono.apps.core.data.PreferencesManager;
import com.dravono.apps.core.data.EventRepository2;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import dagger.Lazy;

import javax.inject.Provider;

public final class PreferencesStoreFactory implements Factory<EventDateAdjuster> {
  private final Provider<EventRepository> contextProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  /**
   * Kept as a Provider and not called anywhere in this class; get() only wraps it.
   */
  private final Provider<EventRepository2> userProvider;

  public PreferencesStoreFactory(Provider<EventRepository> contextProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<EventRepository2> userProvider) {
    this.contextProvider = contextProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.userProvider = userProvider;
  }

  public static PreferencesStoreFactory create(Provider<EventRepository> contextProvider,
      Provider<PreferencesManager> preferencesManagerProvider,
      Provider<EventRepository2> userProvider) {
    return new PreferencesStoreFactory(contextProvider, preferencesManagerProvider, userProvider);
  }

  /**
   * Takes a Lazy rather than a plain EventRepository2, so a direct caller has to supply the
   * wrapper itself, for example by calling DoubleCheck.lazy on its own provider.
   */
  public static EventDateAdjuster newInstance(EventRepository context,
      PreferencesManager preferencesManager, Lazy<EventRepository2> user) {
    return new EventDateAdjuster(context, preferencesManager, user);
  }

  @Override
  public EventDateAdjuster get() {
    // userProvider.get() is not called here. DoubleCheck.lazy wraps the provider, so the adjuster
    // decides when the EventRepository2 is fetched. The other two inputs are resolved now, on every
    // get().
    return newInstance(contextProvider.get(), preferencesManagerProvider.get(), DoubleCheck.lazy(userProvider));
  }
}
