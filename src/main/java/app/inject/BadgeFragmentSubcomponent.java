/*
 * Injects members into BadgeDialogFragment; Builder's create takes the fragment and returns this
 * injector.
 */
package app.inject;

import com.dravono.apps.feature.community.badge.BadgeDialogFragment;
import dagger.android.AndroidInjector;

public interface BadgeFragmentSubcomponent extends AndroidInjector<BadgeDialogFragment> {
  interface Builder extends AndroidInjector.Factory<BadgeDialogFragment> {}
}
