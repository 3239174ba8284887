/*
 * Supplies InfoSectionGenerator objects from a SessionManager, a BannerVideoConverter and an
 * ExhibitorMapViewGenerator. All three providers are resolved on every get() and passed in that
 * order. The result type is the last input of ExhibitorSectionsGenerator.
 */
package app.exhibitor.convert;

import com.dravono.apps.data.SessionManager;
import com.dravono.apps.feature.bravano.details.ExhibitorMapViewGenerator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionHandlerFactory implements Factory<InfoSectionGenerator> {
  private final Provider<SessionManager> sessionProvider;

  /**
   * This provider supplies the BannerVideoConverter, the type MapperFactory builds from a
   * VideoSourceMapper.
   */
  private final Provider<BannerVideoConverter> provider;

  private final Provider<ExhibitorMapViewGenerator> detailsProvider;

  public SessionHandlerFactory(Provider<SessionManager> sessionProvider,
      Provider<BannerVideoConverter> provider, Provider<ExhibitorMapViewGenerator> detailsProvider) {
    this.sessionProvider = sessionProvider;
    this.provider = provider;
    this.detailsProvider = detailsProvider;
  }

  public static SessionHandlerFactory create(Provider<SessionManager> sessionProvider,
      Provider<BannerVideoConverter> provider, Provider<ExhibitorMapViewGenerator> detailsProvider) {
    return new SessionHandlerFactory(sessionProvider, provider, detailsProvider);
  }

  public static InfoSectionGenerator newInstance(SessionManager sessionHandler,
      BannerVideoConverter bannerVideoSource, ExhibitorMapViewGenerator exhibitorMapView) {
    return new InfoSectionGenerator(sessionHandler, bannerVideoSource, exhibitorMapView);
  }

  @Override
  public InfoSectionGenerator get() {
    // Argument order is checked by type here; the three types all differ, so a mix-up would not
    // compile.
    return newInstance(sessionProvider.get(), provider.get(), detailsProvider.get());
  }
}
