package app.inject;

import com.dravono.apps.feature.bravano.BravanoCarouselFragment;

/**
 * Bound to BravanoCarouselFragment; the Builder must repeat this type argument.
 */
public interface BravanoCarouselFragmentSubcomponent extends ai.b_2<BravanoCarouselFragment> {
  interface Builder extends ai.b_2.a_2<BravanoCarouselFragment> {}
}
