package app.inject;

import com.dravono.apps.feature.people.PeopleCarouselActivity;

/**
 * Bound to PeopleCarouselActivity; change the outer and Builder type arguments together.
 */
public interface PeopleCarouselActivitySubcomponent extends ai.b_2<PeopleCarouselActivity> {
  interface Builder extends ai.b_2.a_2<PeopleCarouselActivity> {}
}
