/*
 * Injects members into MeetingActionsDialogFragment; Builder is the AndroidInjector.Factory that
 * creates this injector from an instance.
 */
package app.inject;

import com.dravono.apps.feature.myvisits.meet.MeetingActionsDialogFragment;

import dagger.android.AndroidInjector;

public interface MeetFragmentSubcomponent extends AndroidInjector<MeetingActionsDialogFragment> {


  interface Builder extends AndroidInjector.Factory<MeetingActionsDialogFragment> {

  }
}
