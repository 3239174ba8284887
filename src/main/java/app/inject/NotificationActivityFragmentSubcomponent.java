package app.inject;

import com.dravono.apps.android.ui.notification.activity.RateSessionDialogFragment;

/**
 * Despite the name, this targets RateSessionDialogFragment; go by the type argument.
 */
public interface NotificationActivityFragmentSubcomponent extends ai.b_2<RateSessionDialogFragment> {
  interface Builder extends ai.b_2.a_2<RateSessionDialogFragment> {}
}
