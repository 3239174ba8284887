/*
 * Injects members into GroupChatDetailsFragment; Builder is the AndroidInjector.Factory that
 * creates this injector from an instance.
 */
package app.inject;

import com.dravono.apps.feature.chat.chatroom.detail.group.GroupChatDetailsFragment;

import dagger.android.AndroidInjector;

public interface GroupChatDetailsFragmentSubcomponent extends AndroidInjector<GroupChatDetailsFragment> {


  interface Builder extends AndroidInjector.Factory<GroupChatDetailsFragment> {

  }
}
