package app.inject;

import com.dravono.apps.feature.bravano.members.ExhibitorMembersFragment;

/**
 * Serves ExhibitorMembersFragment; the Builder type argument must name the same class.
 */
public interface ExhibitorMembersFragmentSubcomponent extends ai.b_2<ExhibitorMembersFragment> {
  interface Builder extends ai.b_2.a_2<ExhibitorMembersFragment> {}
}
