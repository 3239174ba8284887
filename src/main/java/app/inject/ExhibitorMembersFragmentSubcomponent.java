/*
 * Injects ExhibitorMembersFragment through Dagger Android; the nested Builder creates the injector
 * from a fragment instance.
 */
package app.inject;

import com.dravono.apps.feature.bravano.members.ExhibitorMembersFragment;
import dagger.android.AndroidInjector;

public interface ExhibitorMembersFragmentSubcomponent extends AndroidInjector<ExhibitorMembersFragment> {
  interface Builder extends AndroidInjector.Factory<ExhibitorMembersFragment> {}
}
