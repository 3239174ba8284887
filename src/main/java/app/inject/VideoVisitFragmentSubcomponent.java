/*
 * Typed on MyVideosFragment; inject and Builder's create both take that fragment.
 */
package app.inject;

import com.dravono.apps.feature.myvisits.video.MyVideosFragment;
import dagger.android.AndroidInjector;

public interface VideoVisitFragmentSubcomponent extends AndroidInjector<MyVideosFragment> {
  interface Builder extends AndroidInjector.Factory<MyVideosFragment> {}
}
