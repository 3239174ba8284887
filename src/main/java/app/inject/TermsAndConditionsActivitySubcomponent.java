/*
 * Dagger Android injector for TermsAndConditionsActivity; Builder's create takes that activity and
 * returns the injector.
 */
package app.inject;

import com.dravono.apps.android.ui.main.termsandconditions.TermsAndConditionsActivity;
import dagger.android.AndroidInjector;

public interface TermsAndConditionsActivitySubcomponent extends AndroidInjector<TermsAndConditionsActivity> {
  interface Builder extends AndroidInjector.Factory<TermsAndConditionsActivity> {}
}
