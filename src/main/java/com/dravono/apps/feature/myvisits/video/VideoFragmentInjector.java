/*
 * Assigns a MyVisitsIntents to a MyVideosFragment's navigator field; the fragment keeps the
 * reference as passed.
 */
package com.dravono.apps.feature.myvisits.video;

import com.dravono.apps.feature.myvisits.MyVisitsIntents;

public final class VideoFragmentInjector {
  public static void injectRouter(MyVideosFragment instance, MyVisitsIntents router) {
    instance.navigator = router;
  }
}
