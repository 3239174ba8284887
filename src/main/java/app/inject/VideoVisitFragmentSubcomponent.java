package app.inject;

import com.dravono.apps.feature.myvisits.video.MyVideosFragment;

/**
 * Targets MyVideosFragment; the interface name does not match the class.
 */
public interface VideoVisitFragmentSubcomponent extends ai.b_2<MyVideosFragment> {
  interface Builder extends ai.b_2.a_2<MyVideosFragment> {}
}
