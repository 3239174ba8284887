/*
 * Injects members into JoinCompanyFragment; Builder is the AndroidInjector.Factory creating this
 * injector from an instance.
 */
package app.inject;

import com.dravono.apps.feature.people.company.JoinCompanyFragment;

import dagger.android.AndroidInjector;

public interface JoinCompanyFragmentSubcomponent extends AndroidInjector<JoinCompanyFragment> {


  interface Builder extends AndroidInjector.Factory<JoinCompanyFragment> {

  }
}
