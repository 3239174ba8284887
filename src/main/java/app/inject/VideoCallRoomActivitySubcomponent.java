package app.inject;

import com.dravono.apps.feature.chat.VideoCallRoomActivity;

/**
 * Serves VideoCallRoomActivity; VonageVideoActivity has its own separate interface.
 */
public interface VideoCallRoomActivitySubcomponent extends ai.b_2<VideoCallRoomActivity> {
  interface Builder extends ai.b_2.a_2<VideoCallRoomActivity> {}
}
