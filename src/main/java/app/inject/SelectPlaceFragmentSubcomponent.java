/*
 * Injects SelectPlaceFragment members; the nested Builder creates this injector from a fragment
 * instance.
 */
package app.inject;

import com.dravono.apps.feature.myvisits.meet.SelectPlaceFragment;
import dagger.android.AndroidInjector;

public interface SelectPlaceFragmentSubcomponent extends AndroidInjector<SelectPlaceFragment> {
  interface Builder extends AndroidInjector.Factory<SelectPlaceFragment> {}
}
