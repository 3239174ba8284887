package app.inject;

import com.dravono.apps.feature.chat.video.VonageVideoActivity;

/**
 * Serves VonageVideoActivity, which is separate from VideoCallRoomActivity's interface.
 */
public interface VonageVideoActivitySubcomponent extends ai.b_2<VonageVideoActivity> {
  interface Builder extends ai.b_2.a_2<VonageVideoActivity> {}
}
