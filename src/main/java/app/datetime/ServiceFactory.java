/*
 * Supplies AdjustedDateFormatter objects that combine a DateFormatter with an EventDateAdjuster,
 * both taken from their providers on each get().
 */
package app.datetime;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceFactory implements Factory<AdjustedDateFormatter> {
  private final Provider<DateFormatter> clientProvider;

  private final Provider<EventDateAdjuster> sessionProvider;

  public ServiceFactory(Provider<DateFormatter> clientProvider,
      Provider<EventDateAdjuster> sessionProvider) {
    this.clientProvider = clientProvider;
    this.sessionProvider = sessionProvider;
  }

  public static ServiceFactory create(Provider<DateFormatter> clientProvider,
      Provider<EventDateAdjuster> sessionProvider) {
    return new ServiceFactory(clientProvider, sessionProvider);
  }

  public static AdjustedDateFormatter newInstance(DateFormatter client,
      EventDateAdjuster session) {
    return new AdjustedDateFormatter(client, session);
  }

  @Override
  public AdjustedDateFormatter get() {
    // Client goes first and session second, matching the constructor; the two types differ, so
    // swapping them would not compile.
    return newInstance(clientProvider.get(), sessionProvider.get());
  }
}
