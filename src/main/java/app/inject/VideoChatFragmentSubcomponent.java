/*
 * Injects members into ParticipantsDialogFragment; Builder is the AndroidInjector.Factory that
 * creates this injector from an instance.
 */
package app.inject;

import com.dravono.apps.feature.chat.video.ParticipantsDialogFragment;

import dagger.android.AndroidInjector;

public interface VideoChatFragmentSubcomponent extends AndroidInjector<ParticipantsDialogFragment> {


  interface Builder extends AndroidInjector.Factory<ParticipantsDialogFragment> {

  }
}
