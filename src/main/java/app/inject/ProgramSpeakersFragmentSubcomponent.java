package app.inject;

import com.dravono.apps.feature.sessions.details.speakers.ProgramSpeakersFragment;

/**
 * Bound to ProgramSpeakersFragment; keep the outer and Builder type arguments matching.
 */
public interface ProgramSpeakersFragmentSubcomponent extends ai.b_2<ProgramSpeakersFragment> {
  interface Builder extends ai.b_2.a_2<ProgramSpeakersFragment> {}
}
