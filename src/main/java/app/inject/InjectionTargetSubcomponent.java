/*
 * Dagger Android injector for InjectionTarget; Builder creates one from the instance to inject.
 */
package app.inject;

import injection.InjectionTarget;
import dagger.android.AndroidInjector;

public interface InjectionTargetSubcomponent extends AndroidInjector<InjectionTarget> {
  interface Builder extends AndroidInjector.Factory<InjectionTarget> {}
}
