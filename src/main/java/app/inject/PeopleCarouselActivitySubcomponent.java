/*
 * Dagger Android injector for PeopleCarouselActivity; Builder creates it from the activity
 * instance to inject.
 */
package app.inject;

import com.dravono.apps.feature.people.PeopleCarouselActivity;
import dagger.android.AndroidInjector;

public interface PeopleCarouselActivitySubcomponent extends AndroidInjector<PeopleCarouselActivity> {
  interface Builder extends AndroidInjector.Factory<PeopleCarouselActivity> {}
}
