/*
 * Dagger Android injector for ScansCarouselFragment; the nested Builder creates one from a
 * fragment instance.
 */
package app.inject;

import com.dravono.apps.feature.scan.offline.details.ScansCarouselFragment;
import dagger.android.AndroidInjector;

public interface ScansCarouselFragmentSubcomponent extends AndroidInjector<ScansCarouselFragment> {
  interface Builder extends AndroidInjector.Factory<ScansCarouselFragment> {}
}
