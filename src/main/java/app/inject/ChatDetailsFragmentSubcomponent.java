/*
 * Dagger Android injector for ChatDetailsFragment; Builder's create takes the fragment and returns
 * this injector.
 */
package app.inject;

import com.dravono.apps.feature.chat.chatroom.detail.live.ChatDetailsFragment;
import dagger.android.AndroidInjector;

public interface ChatDetailsFragmentSubcomponent extends AndroidInjector<ChatDetailsFragment> {
  interface Builder extends AndroidInjector.Factory<ChatDetailsFragment> {}
}
