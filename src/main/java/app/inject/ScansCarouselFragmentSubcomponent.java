package app.inject;

import com.dravono.apps.feature.scan.offline.details.ScansCarouselFragment;

/**
 * Bound to ScansCarouselFragment; keep the outer and Builder type arguments matching.
 */
public interface ScansCarouselFragmentSubcomponent extends ai.b_2<ScansCarouselFragment> {
  interface Builder extends ai.b_2.a_2<ScansCarouselFragment> {}
}
