/*
 * Injects VideoCallRoomActivity members; the nested Builder creates this injector from an activity
 * instance.
 */
package app.inject;

import com.dravono.apps.feature.chat.VideoCallRoomActivity;
import dagger.android.AndroidInjector;

public interface VideoCallRoomActivitySubcomponent extends AndroidInjector<VideoCallRoomActivity> {
  interface Builder extends AndroidInjector.Factory<VideoCallRoomActivity> {}
}
