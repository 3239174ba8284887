/*
 * Dagger Android injector for BookMeetingFragment; its Builder factory builds one for a given
 * fragment instance.
 */
package app.inject;

import com.dravono.apps.feature.myvisits.meet.BookMeetingFragment;
import dagger.android.AndroidInjector;

public interface BookMeetingFragmentSubcomponent extends AndroidInjector<BookMeetingFragment> {
  interface Builder extends AndroidInjector.Factory<BookMeetingFragment> {}
}
