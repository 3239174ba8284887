package app.inject;

import com.dravono.apps.feature.sessions.details.ProgramCarouselActivity;

/**
 * Serves ProgramCarouselActivity; keep the outer and Builder type arguments identical.
 */
public interface ProgramCarouselActivitySubcomponent extends ai.b_2<ProgramCarouselActivity> {
  interface Builder extends ai.b_2.a_2<ProgramCarouselActivity> {}
}
