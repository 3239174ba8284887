/*
 * Member injector for ExhibitorProgramFragment; Builder is the AndroidInjector.Factory that
 * creates it from the fragment.
 */
package app.inject;

import com.dravono.apps.feature.bravano.program.ExhibitorProgramFragment;
import dagger.android.AndroidInjector;

public interface ExhibitorProgramFragmentSubcomponent extends AndroidInjector<ExhibitorProgramFragment> {
  interface Builder extends AndroidInjector.Factory<ExhibitorProgramFragment> {}
}
