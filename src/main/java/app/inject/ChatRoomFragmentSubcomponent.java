/*
 * Dagger Android injector for ChatRoomFragment; Builder creates it from the fragment to be
 * injected.
 */
package app.inject;

import com.dravono.apps.feature.chat.chatroom.ChatRoomFragment;
import dagger.android.AndroidInjector;

public interface ChatRoomFragmentSubcomponent extends AndroidInjector<ChatRoomFragment> {
  interface Builder extends AndroidInjector.Factory<ChatRoomFragment> {}
}
