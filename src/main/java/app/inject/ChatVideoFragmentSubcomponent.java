/*
 * Injects members into ChatVideoFragment; Builder is the AndroidInjector.Factory creating this
 * injector per instance.
 */
package app.inject;

import app.chat.video.ChatVideoFragment;

import dagger.android.AndroidInjector;

public interface ChatVideoFragmentSubcomponent extends AndroidInjector<ChatVideoFragment> {


  interface Builder extends AndroidInjector.Factory<ChatVideoFragment> {

  }
}
