package app.inject;

import injection.InjectionTarget;

/**
 * Serves InjectionTarget from package injection, unlike the UI targets nearby.
 */
public interface InjectionTargetSubcomponent extends ai.b_2<InjectionTarget> {
  interface Builder extends ai.b_2.a_2<InjectionTarget> {}
}
