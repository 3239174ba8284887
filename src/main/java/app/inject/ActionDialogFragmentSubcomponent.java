package app.inject;

import app.fragments.ActionDialogFragment;

/**
 * Bound to ActionDialogFragment from app.fragments, not a feature package.
 */
public interface ActionDialogFragmentSubcomponent extends ai.b_2<ActionDialogFragment> {
  interface Builder extends ai.b_2.a_2<ActionDialogFragment> {}
}
