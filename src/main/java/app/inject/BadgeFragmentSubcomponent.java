package app.inject;

import com.dravono.apps.feature.community.badge.BadgeDialogFragment;

/**
 * Bound to BadgeDialogFragment; the Builder repeats that type, keep both aligned.
 */
public interface BadgeFragmentSubcomponent extends ai.b_2<BadgeDialogFragment> {
  interface Builder extends ai.b_2.a_2<BadgeDialogFragment> {}
}
