/*
 * Injects members into ChatRoomActivity; Builder is the AndroidInjector.Factory creating this
 * injector per activity.
 */
package app.inject;

import com.dravono.apps.feature.chat.chatroom.ChatRoomActivity;

import dagger.android.AndroidInjector;

public interface ChatRoomActivitySubcomponent extends AndroidInjector<ChatRoomActivity> {


  interface Builder extends AndroidInjector.Factory<ChatRoomActivity> {

  }
}
