package app.inject;

import com.dravono.apps.feature.bravano.program.ExhibitorProgramFragment;

/**
 * Bound to ExhibitorProgramFragment; both type arguments must name this class.
 */
public interface ExhibitorProgramFragmentSubcomponent extends ai.b_2<ExhibitorProgramFragment> {
  interface Builder extends ai.b_2.a_2<ExhibitorProgramFragment> {}
}
