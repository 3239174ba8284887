/*
 * Injects ChatListFragment members; the nested Builder is the factory that creates this injector.
 */
package app.inject;

import com.dravono.apps.feature.chat.list.ChatListFragment;
import dagger.android.AndroidInjector;

public interface ChatListFragmentSubcomponent extends AndroidInjector<ChatListFragment> {
  interface Builder extends AndroidInjector.Factory<ChatListFragment> {}
}
