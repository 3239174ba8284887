/*
 * Dagger Android injector for ExhibitorFragment; Builder's create returns it for a given fragment.
 */
package app.inject;

import com.dravono.apps.feature.bravano.details.ExhibitorFragment;
import dagger.android.AndroidInjector;

public interface ExhibitorFragmentSubcomponent extends AndroidInjector<ExhibitorFragment> {
  interface Builder extends AndroidInjector.Factory<ExhibitorFragment> {}
}
