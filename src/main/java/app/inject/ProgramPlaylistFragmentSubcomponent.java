/*
 * Dagger Android injector for ProgramPlaylistFragment; Builder, an AndroidInjector.Factory,
 * creates it from the fragment.
 */
package app.inject;

import com.dravono.apps.feature.sessions.playlist.ProgramPlaylistFragment;
import dagger.android.AndroidInjector;

public interface ProgramPlaylistFragmentSubcomponent extends AndroidInjector<ProgramPlaylistFragment> {
  interface Builder extends AndroidInjector.Factory<ProgramPlaylistFragment> {}
}
