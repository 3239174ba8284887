/*
 * Dagger Android injector for ProgramCarouselActivity; Builder's create takes that activity and
 * returns the injector.
 */
package app.inject;

import com.dravono.apps.feature.sessions.details.ProgramCarouselActivity;
import dagger.android.AndroidInjector;

public interface ProgramCarouselActivitySubcomponent extends AndroidInjector<ProgramCarouselActivity> {
  interface Builder extends AndroidInjector.Factory<ProgramCarouselActivity> {}
}
