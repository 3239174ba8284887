/*
 * Its type argument is ReactionsDialogFragment, so inject and Builder's create both take that
 * dialog fragment.
 */
package app.inject;

import com.dravono.apps.feature.chat.chatroom.ReactionsDialogFragment;
import dagger.android.AndroidInjector;

public interface ChatRoomScreenSubcomponent extends AndroidInjector<ReactionsDialogFragment> {
  interface Builder extends AndroidInjector.Factory<ReactionsDialogFragment> {}
}
