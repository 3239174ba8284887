/*
 * Injects members into EditCompanyFragment; Builder is the AndroidInjector.Factory creating this
 * injector from an instance.
 */
package app.inject;

import com.dravono.apps.feature.people.company.EditCompanyFragment;

import dagger.android.AndroidInjector;

public interface EditCompanyFragmentSubcomponent extends AndroidInjector<EditCompanyFragment> {


  interface Builder extends AndroidInjector.Factory<EditCompanyFragment> {

  }
}
