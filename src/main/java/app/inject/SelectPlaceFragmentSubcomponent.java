package app.inject;

import com.dravono.apps.feature.myvisits.meet.SelectPlaceFragment;

/**
 * Serves SelectPlaceFragment; keep the outer and Builder type arguments identical.
 */
public interface SelectPlaceFragmentSubcomponent extends ai.b_2<SelectPlaceFragment> {
  interface Builder extends ai.b_2.a_2<SelectPlaceFragment> {}
}
