/*
 * Member injector for ChannelFragment; Builder turns a ChannelFragment instance into its
 * AndroidInjector.
 */
package app.inject;

import com.dravono.apps.feature.chat.chatroom.channel.ChannelFragment;
import dagger.android.AndroidInjector;

public interface ChannelFragmentSubcomponent extends AndroidInjector<ChannelFragment> {
  interface Builder extends AndroidInjector.Factory<ChannelFragment> {}
}
