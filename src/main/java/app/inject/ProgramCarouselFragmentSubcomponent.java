/*
 * Injects members into ProgramCarouselFragment; Builder is the AndroidInjector.Factory that
 * creates this injector from an instance.
 */
package app.inject;

import com.dravono.apps.feature.sessions.details.ProgramCarouselFragment;

import dagger.android.AndroidInjector;

public interface ProgramCarouselFragmentSubcomponent extends AndroidInjector<ProgramCarouselFragment> {


  interface Builder extends AndroidInjector.Factory<ProgramCarouselFragment> {

  }
}
