package app.inject;

import com.dravono.apps.feature.bravano.BravanoCarouselFragment;
import dagger.android.AndroidInjector;

/**
 * Bound to BravanoCarouselFragment; the Builder must repeat this type argument.
 */
public interface BravanoCarouselFragmentSubcomponent extends AndroidInjector<BravanoCarouselFragment> {
  interface Builder extends AndroidInjector.Factory<BravanoCarouselFragment> {}
}
