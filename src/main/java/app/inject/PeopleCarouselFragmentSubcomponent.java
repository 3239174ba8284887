/*
 * Injects members into PeopleCarouselFragment; Builder is the AndroidInjector.Factory creating
 * this injector from an instance.
 */
package app.inject;

import com.dravono.apps.feature.people.PeopleCarouselFragment;

import dagger.android.AndroidInjector;

public interface PeopleCarouselFragmentSubcomponent extends AndroidInjector<PeopleCarouselFragment> {


  interface Builder extends AndroidInjector.Factory<PeopleCarouselFragment> {

  }
}
