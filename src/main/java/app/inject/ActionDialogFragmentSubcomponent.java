/*
 * Dagger Android member injector for ActionDialogFragment; Builder creates one from a fragment
 * instance.
 */
package app.inject;

import app.fragments.ActionDialogFragment;
import dagger.android.AndroidInjector;

public interface ActionDialogFragmentSubcomponent extends AndroidInjector<ActionDialogFragment> {
  interface Builder extends AndroidInjector.Factory<ActionDialogFragment> {}
}
