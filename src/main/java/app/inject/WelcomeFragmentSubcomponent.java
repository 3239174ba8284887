/*
 * Injects members into WelcomeSlideFragment; Builder is the AndroidInjector.Factory creating this
 * injector from an instance.
 */
package app.inject;

import com.dravono.apps.feature.login.welcome.WelcomeSlideFragment;

import dagger.android.AndroidInjector;

public interface WelcomeFragmentSubcomponent extends AndroidInjector<WelcomeSlideFragment> {


  interface Builder extends AndroidInjector.Factory<WelcomeSlideFragment> {

  }
}
