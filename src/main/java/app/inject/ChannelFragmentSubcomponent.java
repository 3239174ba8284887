package app.inject;

import com.dravono.apps.feature.chat.chatroom.channel.ChannelFragment;

/**
 * Serves ChannelFragment; keep the outer and Builder type arguments in step.
 */
public interface ChannelFragmentSubcomponent extends ai.b_2<ChannelFragment> {
  interface Builder extends ai.b_2.a_2<ChannelFragment> {}
}
