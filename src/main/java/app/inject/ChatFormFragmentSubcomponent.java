/*
 * Injects members into PlanningFormFragment; Builder is the AndroidInjector.Factory creating this
 * injector from an instance.
 */
package app.inject;

import com.dravono.apps.feature.chat.form.PlanningFormFragment;

import dagger.android.AndroidInjector;

public interface ChatFormFragmentSubcomponent extends AndroidInjector<PlanningFormFragment> {


  interface Builder extends AndroidInjector.Factory<PlanningFormFragment> {

  }
}
