/*
 * Injects members into SessionRateFragment; Builder is the AndroidInjector.Factory creating this
 * injector from an instance.
 */
package app.inject;

import com.dravono.apps.feature.sessions.rate.SessionRateFragment;

import dagger.android.AndroidInjector;

public interface SessionRateFragmentSubcomponent extends AndroidInjector<SessionRateFragment> {


  interface Builder extends AndroidInjector.Factory<SessionRateFragment> {

  }
}
