/*
 * Injects ProgramSpeakersFragment members; Builder's create takes that fragment and returns this
 * injector.
 */
package app.inject;

import com.dravono.apps.feature.sessions.details.speakers.ProgramSpeakersFragment;
import dagger.android.AndroidInjector;

public interface ProgramSpeakersFragmentSubcomponent extends AndroidInjector<ProgramSpeakersFragment> {
  interface Builder extends AndroidInjector.Factory<ProgramSpeakersFragment> {}
}
