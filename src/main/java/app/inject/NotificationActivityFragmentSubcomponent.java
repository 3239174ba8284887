/*
 * Its type argument is RateSessionDialogFragment, so inject and Builder's create both take that
 * dialog fragment.
 */
package app.inject;

import com.dravono.apps.android.ui.notification.activity.RateSessionDialogFragment;
import dagger.android.AndroidInjector;

public interface NotificationActivityFragmentSubcomponent extends AndroidInjector<RateSessionDialogFragment> {
  interface Builder extends AndroidInjector.Factory<RateSessionDialogFragment> {}
}
