package app.inject;

import com.dravono.apps.feature.sessions.playlist.ProgramPlaylistFragment;

/**
 * Serves ProgramPlaylistFragment; the outer and Builder type arguments must stay identical.
 */
public interface ProgramPlaylistFragmentSubcomponent extends ai.b_2<ProgramPlaylistFragment> {
  interface Builder extends ai.b_2.a_2<ProgramPlaylistFragment> {}
}
